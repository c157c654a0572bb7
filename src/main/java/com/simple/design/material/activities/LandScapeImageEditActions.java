/*
 * Carries out the element menu's commands on the sticker in clickListener.image, and reaches the
 * canvas, the sticker id list, dialogs and copy creation through clickListener.activity. Position
 * commands set new margins, and rotation and flip commands change the view's angles. Zoom commands
 * resize the layout params in steps of a tenth of the sticker's initial size, while a zoom count
 * in the model tracks those steps. Each handler reads clickListener.image when it runs, so a
 * command acts on whichever sticker is selected at that moment, and delete is the only handler
 * that checks for no sticker.
 */
package com.simple.design.material.activities;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.simple.design.material.R;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.PrefsHelper;
import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.ElementMenuView;
import com.simple.design.material.elementmenu.TextElementMenuManager;
import com.simple.design.material.model.SaveViewModelResName;
import com.simple.design.material.utils.NetworkUtils;
import com.simple.design.material.utils.ViewUtils;

import java.util.Random;

/**
 * Menu actions for the sticker held in clickListener.image. Every action that changes the view also writes
 * the result into the SaveViewModelResName kept as the view's tag, so the tag matches what is on
 * screen. The layout params are cast to FrameLayout.LayoutParams, so the sticker must sit directly
 * in a FrameLayout.
 */
class LandScapeImageEditActions implements ElementMenuView.ElementMenuListener {
    /**
     * The shared selection state: image is the sticker acted on and activity is the hosting
     * editor. This class reads both fields but never reassigns them.
     */
    final LandScapeImageClickListener clickListener;

    LandScapeImageEditActions(LandScapeImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Snaps the sticker to the top edge and keeps its left margin. Because setTop(0) moves it at
     * once, a move issued right after reads a top of 0.
     */
    @Override
    public void alignTop(int itemId) {
        // setTop moves the bounds immediately. The zero top margin set below is what the next
        // layout pass keeps.
        clickListener.image.setTop(0);

        // getTag returns the sticker's own model object, so the setters below change it in place,
        // and setTag stores the same reference back.
        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(0);

        clickListener.image.setTag(viewModel);

        params.topMargin = 0;

        // setLayoutParams requests a new layout, so the changed margin takes effect on the next
        // layout pass.
        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void alignRight(int itemId) {
        // Aligning to the right keeps the current top margin and changes only the left margin.
        int width = clickListener.image.getMeasuredWidth();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        // Right alignment measures against the screen width, not the canvas width. For example, a
        // 1080 px screen and a 300 px sticker give a left margin of 780. The measured width is 0
        // until the view has been measured.
        viewModel.setLeftMargin(AppConstants.screenWidth - width);
        viewModel.setTopMargin(params.topMargin);

        clickListener.image.setTag(viewModel);

        // The params receive the same value as the model, so the drawn position and the saved
        // state agree.
        params.leftMargin = AppConstants.screenWidth - width;

        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void rotatePlus5(int itemId) {
        // Angles are read from the view, not from the model, so the view's current state is always
        // the base for the step.
        float currentRotation = clickListener.image.getRotation();
        float currentRotationX = clickListener.image.getRotationX();
        float currentRotationY = clickListener.image.getRotationY();

        // Only a flip on exactly one axis reverses the step. Rotation X and Y both at 180 count as
        // unflipped. The comparison is exact, so the flip methods must keep these values at
        // exactly 0 or 180.
        int plusDegree = 5;

        // reverse direction of rotation when the view is flipped
        if (currentRotationX == 180 && currentRotationY == 0 || currentRotationX == 0 && currentRotationY == 180) {
            plusDegree = -5;
        }

        // The view and the model both take currentRotation + plusDegree from the same read, so the
        // two stay equal.
        clickListener.image.setRotation(currentRotation + plusDegree);

        SaveViewModelResName stickerViewModelResName = (SaveViewModelResName) clickListener.image.getTag();
        // The stored rotation is the plain sum and is not wrapped into 0..360. For example, 350 +
        // 5 gives 355, and 358 + 5 gives 363.
        stickerViewModelResName.setCurrentRotate(currentRotation + plusDegree);

        // Rotating does not move the sticker, but the margins are copied into the model here as
        // well, so its position is kept up to date.
        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();
        stickerViewModelResName.setLeftMargin(marginLayoutParams.leftMargin);
        stickerViewModelResName.setTopMargin(marginLayoutParams.topMargin);

        clickListener.image.setTag(stickerViewModelResName);
    }

    @Override
    public void moveDown5px(int itemId) {
        // Moves start from getTop(), the last laid-out position, rather than from
        // params.topMargin. The tag and the params both receive the same new value.
        int currentY = clickListener.image.getTop();

        // Vertical moves keep the left margin and change only the top margin.
        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(currentY + 5);

        clickListener.image.setTag(viewModel);

        // For example, a sticker laid out at top 120 gets a top margin of 125. Two presses handled
        // before the next layout pass both read the same getTop(), so together they move 5 px, not
        // 10.
        params.topMargin = currentY + 5;

        clickListener.image.setLayoutParams(params);
    }

    /**
     * Same steps as rotatePlus5 with a step of 10. On a sticker flipped on one axis, a rotation of
     * 30 becomes 20.
     */
    @Override
    public void rotatePlus10(int itemId) {
        float currentRotation = clickListener.image.getRotation();
        float currentRotationX = clickListener.image.getRotationX();
        float currentRotationY = clickListener.image.getRotationY();

        int plusDegree = 10;

        // reverse direction of rotation when the view is flipped
        if (currentRotationX == 180 && currentRotationY == 0 || currentRotationX == 0 && currentRotationY == 180) {
            plusDegree = -10;
        }

        clickListener.image.setRotation(currentRotation + plusDegree);

        SaveViewModelResName stickerViewModelResName = (SaveViewModelResName) clickListener.image.getTag();
        stickerViewModelResName.setCurrentRotate(currentRotation + plusDegree);

        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();
        stickerViewModelResName.setLeftMargin(marginLayoutParams.leftMargin);
        stickerViewModelResName.setTopMargin(marginLayoutParams.topMargin);

        clickListener.image.setTag(stickerViewModelResName);
    }

    @Override
    public void moveUp1px(int itemId) {
        // No lower bound is applied, so a sticker at top 0 gets a top margin of -1 and can move
        // above the canvas edge.
        int currentY = clickListener.image.getTop();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(currentY - 1);

        clickListener.image.setTag(viewModel);

        params.topMargin = currentY - 1;

        clickListener.image.setLayoutParams(params);
    }


    @Override
    public void zoomOut(int itemId) {
        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        // Height is taken as a double, so the limit checks compare the exact side against the
        // screen fractions.
        double viewHeight = params.height;

        // Zoom-out is refused once the sticker is small. With a 1920×1080 screen the limits are 96
        // px high and 54 px wide. This first check fires when both sides are under those limits.
        // The second fires when height is the longer side and is under 96. The third fires when
        // width is the longer side and is under 54. Each check shows the toast and leaves the size
        // and zoom count unchanged.
        if (viewHeight < AppConstants.screenHeight / 20 && params.width < AppConstants.screenWidth / 20) {
            // Builds the centered, short custom toast that every refused size change and the
            // paid-color checks show; only the message text differs between them.
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }
        // For example, on a 1920×1080 screen a sticker 90 high and 60 wide passes the first check,
        // because 60 is not under 54. It is refused here because 60 <= 90 and 90 < 96.
        if (params.width <= viewHeight && viewHeight < AppConstants.screenHeight / 20) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }

        if (params.width >= viewHeight && params.width < AppConstants.screenWidth / 20) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }

        // Each step shrinks by a tenth of the initial size, not of the current size, so every step
        // removes the same amount. For example, an initial size of 200×100 loses 20 px of height
        // and 10 px of width per step. The zoom count drops by one to match.
        params.height = (int) (viewHeight - (viewModel.getInitHeight() / 10));
        params.width = params.width - (viewModel.getInitWidth() / 10);
        // The count goes down by one per step, so zoomIn can later rebuild the size from the same
        // count.
        viewModel.setZoomTimes(viewModel.getZoomTimes() - 1);

        // The attached params object has already been changed in place. setLayoutParams is what
        // makes the view lay out again at the new size.
        clickListener.image.setLayoutParams(params);

        // newParams is the same object as params, so the recorded margins are the ones the resize
        // left unchanged.
        FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();
        viewModel.setLeftMargin(newParams.leftMargin);
        viewModel.setTopMargin(newParams.topMargin);
        clickListener.image.setTag(viewModel);
    }

    @Override
    public void moveRight50px(int itemId) {
        // The horizontal move starts from getLeft(), the last laid-out position. The new left
        // margin is that position plus 50, and the top margin is kept.
        int currentX = clickListener.image.getLeft();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        // Horizontal moves keep the top margin and change only the left margin.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(currentX + 50);
        viewModel.setTopMargin(params.topMargin);

        clickListener.image.setTag(viewModel);

        // For example, a sticker laid out at left 300 gets 350. No upper bound is applied, so it
        // can move past the right edge.
        params.leftMargin = currentX + 50;

        clickListener.image.setLayoutParams(params);
    }

    /**
     * With no flip, four presses starting from 0 reach 180. With one axis flipped, 0 becomes -45.
     */
    @Override
    public void rotatePlus45(int itemId) {
        float currentRotation = clickListener.image.getRotation();
        float currentRotationX = clickListener.image.getRotationX();
        float currentRotationY = clickListener.image.getRotationY();

        int plusDegree = 45;

        // reverse direction of rotation when the view is flipped
        if (currentRotationX == 180 && currentRotationY == 0 || currentRotationX == 0 && currentRotationY == 180) {
            plusDegree = -45;
        }

        clickListener.image.setRotation(currentRotation + plusDegree);

        SaveViewModelResName stickerViewModelResName = (SaveViewModelResName) clickListener.image.getTag();
        stickerViewModelResName.setCurrentRotate(currentRotation + plusDegree);

        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();
        stickerViewModelResName.setLeftMargin(marginLayoutParams.leftMargin);
        stickerViewModelResName.setTopMargin(marginLayoutParams.topMargin);

        clickListener.image.setTag(stickerViewModelResName);
    }

    @Override
    public void alignBottom(int itemId) {
        // Bottom alignment uses the canvas height. For example, a 1500 px canvas and a 300 px
        // sticker give a top margin of 1200. Both measured heights are 0 before measurement.
        int viewHeight = clickListener.image.getMeasuredHeight();
        int layoutHeight = clickListener.activity.canvasGroup.getMeasuredHeight();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(layoutHeight - viewHeight);

        clickListener.image.setTag(viewModel);

        // The params and the model get the same top margin, and the left margin is not touched.
        params.topMargin = layoutHeight - viewHeight;

        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void rotateMinus45(int itemId) {
        float currentRotation = clickListener.image.getRotation();
        float currentRotationX = clickListener.image.getRotationX();
        float currentRotationY = clickListener.image.getRotationY();

        int plusDegree = 45;

        // reverse direction of rotation when the view is flipped
        if (currentRotationX == 180 && currentRotationY == 0 || currentRotationX == 0 && currentRotationY == 180) {
            plusDegree = -45;
        }

        // The step is subtracted here, so when the view is flipped on one axis the rotation grows
        // by 45 instead of shrinking.
        clickListener.image.setRotation(currentRotation - plusDegree);

        SaveViewModelResName stickerViewModelResName = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        // The model records the same subtracted value as the view. On an unflipped sticker, 90
        // becomes 45 in both.
        stickerViewModelResName.setCurrentRotate(currentRotation - plusDegree);

        stickerViewModelResName.setLeftMargin(marginLayoutParams.leftMargin);
        stickerViewModelResName.setTopMargin(marginLayoutParams.topMargin);

        clickListener.image.setTag(stickerViewModelResName);
    }

    @Override
    public void cancel(int itemId) {
        // Only the element menu is hidden here. Deleting with no current sticker also hides the
        // text element menu.
        ElementMenuManager.getInstance().hide();
    }

    /**
     * The reverse of rotatePlus10: an unflipped sticker at 0 goes to -10, and one flipped on one
     * axis goes to 10.
     */
    @Override
    public void rotateMinus10(int itemId) {
        float currentRotation = clickListener.image.getRotation();
        float currentRotationX = clickListener.image.getRotationX();
        float currentRotationY = clickListener.image.getRotationY();

        int plusDegree = 10;

        // reverse direction of rotation when the view is flipped
        if (currentRotationX == 180 && currentRotationY == 0 || currentRotationX == 0 && currentRotationY == 180) {
            plusDegree = -10;
        }

        clickListener.image.setRotation(currentRotation - plusDegree);

        SaveViewModelResName stickerViewModelResName = (SaveViewModelResName) clickListener.image.getTag();

        stickerViewModelResName.setCurrentRotate(currentRotation - plusDegree);

        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();
        stickerViewModelResName.setLeftMargin(marginLayoutParams.leftMargin);
        stickerViewModelResName.setTopMargin(marginLayoutParams.topMargin);

        clickListener.image.setTag(stickerViewModelResName);
    }

    @Override
    public void adjustTopMargin(ElementMenuView.TopPositionCallback callback) {
        // The menu receives the canvas's measured height, which is 0 if the canvas has not been
        // measured yet.
        callback.onPosition(clickListener.activity.canvasGroup.getMeasuredHeight());
    }

    @Override
    public void zoomIn4x(int itemId) {
        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        double viewHeight = params.height;

        // Both height and width are compared against 1.41 times the screen height. On a 1920 px
        // tall screen, either side reaching 2707.2 blocks further zoom-in, and the size and zoom
        // count stay unchanged.
        if (viewHeight >= AppConstants.screenHeight * 1.41 || params.width >= AppConstants.screenHeight * 1.41) {
            // The same centered custom toast as the zoom-out refusals, with the zoom-in message.
            // Neither the size nor the count changes.
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-In !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }

        // This grows by four tenths of the initial size and adds four to the zoom count, so zoomIn
        // can later rebuild the same size from the count. For example, an initial height of 200
        // adds 80 px.
        params.height = (int) (viewHeight + (4 * viewModel.getInitHeight() / 10));
        // Width grows by four tenths of the initial width. For example, an initial width of 100
        // adds 40.
        params.width = params.width + (4 * viewModel.getInitWidth() / 10);
        viewModel.setZoomTimes(viewModel.getZoomTimes() + 4);

        clickListener.image.setLayoutParams(params);

        // Resizing leaves the margins as they were, so they are read straight from params with no
        // second getLayoutParams call.
        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(params.topMargin);
        clickListener.image.setTag(viewModel);
    }

    @Override
    public void zoomOut4x(int itemId) {
        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        double viewHeight = params.height;

        // This first check compares against a tenth of the screen height, not a twentieth. On a
        // 1920 px tall screen, a sticker under 192 high and under 54 wide cannot shrink further.
        if (viewHeight < AppConstants.screenHeight / 10 && params.width < AppConstants.screenWidth / 20) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }
        // The later checks use a twentieth of the screen height. For example, on a 1920×1080
        // screen a sticker 150 high and 60 wide passes all three checks and is shrunk.
        if (params.width <= viewHeight && viewHeight < AppConstants.screenHeight / 20) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }

        if (params.width >= viewHeight && params.width < AppConstants.screenWidth / 20) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }
        // Each press removes four tenths of the initial size, and the count drops by 4. For
        // example, an initial size of 200×100 loses 80 and 40. The checks only look at the size
        // before the step, so the size after it is not checked.
        params.height = (int) (viewHeight - (4 * viewModel.getInitHeight() / 10));
        params.width = params.width - (4 * viewModel.getInitWidth() / 10);
        viewModel.setZoomTimes(viewModel.getZoomTimes() - 4);

        clickListener.image.setLayoutParams(params);

        FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(newParams.leftMargin);
        viewModel.setTopMargin(newParams.topMargin);
        clickListener.image.setTag(viewModel);
    }

    @Override
    public void zoomIn2x(int itemId) {
        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        double viewHeight = params.height;

        // The limit is checked before growing. A sticker 2700 high on a 1920 px tall screen is
        // still under 2707.2, so this step is allowed and takes it past the limit.
        if (viewHeight >= AppConstants.screenHeight * 1.41 || params.width >= AppConstants.screenHeight * 1.41) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-In !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }

        // For example, an initial size of 200×100 adds 40 to the height and 20 to the width, and
        // the count rises by 2.
        params.height = (int) (viewHeight + (2 * viewModel.getInitHeight() / 10));
        params.width = params.width + (2 * viewModel.getInitWidth() / 10);
        viewModel.setZoomTimes(viewModel.getZoomTimes() + 2);

        clickListener.image.setLayoutParams(params);

        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(params.topMargin);
        clickListener.image.setTag(viewModel);
    }

    @Override
    public void alignLeft(int itemId) {
        // setLeft moves the bounds immediately. The zero left margin set below is what the next
        // layout pass keeps.
        clickListener.image.setLeft(0);

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(0);
        viewModel.setTopMargin(params.topMargin);

        params.leftMargin = 0;

        clickListener.image.setLayoutParams(params);
        // Here setTag comes after setLayoutParams. Since the tag is the same model object, the
        // order makes no difference.
        clickListener.image.setTag(viewModel);
    }

    @Override
    public void moveUp50px(int itemId) {
        // For example, a top of 30 gives -20, because no bound is applied.
        int currentY = clickListener.image.getTop();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(currentY - 50);

        clickListener.image.setTag(viewModel);

        params.topMargin = currentY - 50;

        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void moveUp5px(int itemId) {
        // As with the other vertical moves, two presses before the next layout pass both start
        // from the same top.
        int currentY = clickListener.image.getTop();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(currentY - 5);

        clickListener.image.setTag(viewModel);

        params.topMargin = currentY - 5;

        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void duplicate(int itemId) {
        SaveViewModelResName oldModel = (SaveViewModelResName) clickListener.image.getTag();
        // The copy is made from a clone, so the original sticker's model is not changed. The copy
        // keeps the same left margin and is shifted down 20 to 59 px, since nextInt(40) returns 0
        // to 39. It then gets a newly generated view id.
        SaveViewModelResName newModel = (SaveViewModelResName) oldModel.clone();

        // place the copy slightly below the original
        newModel.setTopMargin(newModel.getTopMargin() + 20 + new Random().nextInt(40));

        // A fresh id keeps the copy apart from the original, so lock and delete, which record ids
        // in stickerIds, affect only one of them.
        newModel.setViewId(ViewUtils.generateNewId(clickListener.activity.getApplicationContext()));
        // The activity creates and places the new sticker from this model. Nothing in this method
        // writes to the original's view.
        clickListener.activity.addSavedView(newModel);
    }

    @Override
    public void centerVertically(int itemId) {
        int viewHeight = clickListener.image.getMeasuredHeight();
        int layoutHeight = clickListener.activity.canvasGroup.getMeasuredHeight();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(params.leftMargin);
        // Each half is taken with integer division. For example, a 1501 px canvas and a 301 px
        // sticker give 750 - 150 = 600. Vertical centering uses the canvas height, while
        // horizontal centering uses the screen width.
        viewModel.setTopMargin((layoutHeight / 2) - (viewHeight / 2));

        clickListener.image.setTag(viewModel);

        params.topMargin = (layoutHeight / 2) - (viewHeight / 2);

        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void delete(int itemId) {
        // With no current sticker there is nothing to remove. Both the element menu and the text
        // element menu are hidden.
        if (clickListener.image == null) {
            ElementMenuManager.getInstance().hide();
            TextElementMenuManager.getInstance().hide();
            return;
        }

        // Ids are stored as strings, in the same form that lock() adds them, so a deleted sticker
        // no longer stays in stickerIds.
        if (clickListener.activity.stickerIds.contains(String.valueOf(clickListener.image.getId()))) {
            clickListener.activity.stickerIds.remove(String.valueOf(clickListener.image.getId()));
        }

        try {
            ViewGroup vg = (ViewGroup) clickListener.image.getParent();
            // The view is removed half a second later by a runnable posted on its parent. If the
            // sticker has no parent, the resulting exception is caught and ignored, and the menu
            // is still hidden below.
            vg.postDelayed(new LandScapeImageRemoveRunnable(this, vg), 500);
        } catch (Throwable e) {
        }

        // The menu is hidden at once, while the delayed removal runs half a second later, so the
        // sticker stays on screen briefly without its menu.
        ElementMenuManager.getInstance().hide();
    }

    @Override
    public void zoomOut2x(int itemId) {
        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        double viewHeight = params.height;

        // As in zoomOut4x, this first check uses a tenth of the screen height, and the other two
        // checks match zoomOut.
        if (viewHeight < AppConstants.screenHeight / 10 && params.width < AppConstants.screenWidth / 20) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }

        if (params.width <= viewHeight && viewHeight < AppConstants.screenHeight / 20) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }

        if (params.width >= viewHeight && params.width < AppConstants.screenWidth / 20) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }

        // For example, an initial 200×100 sticker at 240×120 goes back to 200×100, and the count
        // drops by 2.
        params.height = (int) (viewHeight - (2 * viewModel.getInitHeight() / 10));
        params.width = params.width - (2 * viewModel.getInitWidth() / 10);
        viewModel.setZoomTimes(viewModel.getZoomTimes() - 2);

        clickListener.image.setLayoutParams(params);

        FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(newParams.leftMargin);
        viewModel.setTopMargin(newParams.topMargin);
        clickListener.image.setTag(viewModel);
    }

    /**
     * Subtracts 5, or adds 5 on a sticker flipped on exactly one axis. With X and Y both at 180 it
     * subtracts.
     */
    @Override
    public void rotateMinus5(int itemId) {
        float currentRotation = clickListener.image.getRotation();
        float currentRotationX = clickListener.image.getRotationX();
        float currentRotationY = clickListener.image.getRotationY();

        int plusDegree = 5;

        // reverse direction of rotation when the view is flipped
        if (currentRotationX == 180 && currentRotationY == 0 || currentRotationX == 0 && currentRotationY == 180) {
            plusDegree = -5;
        }

        clickListener.image.setRotation(currentRotation - plusDegree);

        SaveViewModelResName stickerViewModelResName = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        stickerViewModelResName.setCurrentRotate(currentRotation - plusDegree);

        stickerViewModelResName.setLeftMargin(marginLayoutParams.leftMargin);
        stickerViewModelResName.setTopMargin(marginLayoutParams.topMargin);

        clickListener.image.setTag(stickerViewModelResName);
    }

    @Override
    public void flipHorizontal(int itemId) {
        float rotationY = clickListener.image.getRotationY();
        // This toggles between 0 and 180: 180 becomes 0 and 0 becomes 180, while a negative value
        // such as -180 becomes 0. It keeps rotationY at one of the values the rotate methods test
        // for.
        rotationY = rotationY > 0 ? rotationY - 180 : rotationY + 180;
        // rotationY turns the sticker around its vertical axis, which mirrors it left to right.
        // Its 2D rotation is left as it is.
        clickListener.image.setRotationY(rotationY);

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        // The flip is saved in the model as well, so the flipped state read by the rotate methods
        // matches what is stored.
        viewModel.setRotationY(rotationY);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();
        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(params.topMargin);

        clickListener.image.setTag(viewModel);
    }

    @Override
    public void changeColor(int itemId) {
        // users without the upgrade spend one reward credit per color change
        if (!clickListener.activity.isSubscribed() && !clickListener.activity.isDaySubscribed()) {
            // This is reached only for users with neither subscription. Subscribers get the picker
            // below with no network check and no credit spent.
            if (NetworkUtils.isNetworkConnected(clickListener.activity)) {
                // This is the same RewardTime preference that a rewarded video adds to.
                int rewardTime = PrefsHelper.getInt(clickListener.activity.getApplicationContext(), "RewardTime", 0);
                if (rewardTime > 0) {
                    // The credit is spent here, before the picker opens, so closing the picker
                    // without choosing a color still uses it up. A stored value of 0 or less shows
                    // the upgrade prompt instead, and an unset value reads as 0.
                    PrefsHelper.putInt(clickListener.activity.getApplicationContext(), "RewardTime", rewardTime - 1);
                } else {
                    View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

                    Toast toast = new Toast(clickListener.activity);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView text = layout.findViewById(R.id.toast_message);
                    text.setText("Require upgrade to premium !");
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();

                    // The upgrade toast and the subscription dialog both appear, and no color
                    // picker opens.
                    clickListener.activity.showSubscriptionDialog(true);
                    return;
                }
            } else {
                // Offline users without a subscription get only this toast, and no credit is read
                // or spent.
                View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

                Toast toast = new Toast(clickListener.activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView text = layout.findViewById(R.id.toast_message);
                text.setText("Network Offline !");
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
                return;
            }
        }
        // The color is read from the sticker's model, so the picker opens at the color last stored
        // for it.
        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        // With no stored color, the picker starts at opaque white.
        String colorStr = viewModel.getColor() == null ? "#ffffffff" : viewModel.getColor();
        
        // The callback is built around this instance. Nothing in this method writes a color to the
        // model.
        clickListener.activity.showColorPicker(new LandScapeImageColorCallback(this), colorStr);
    }

    @Override
    public void moveRight5px(int itemId) {
        // For example, a left of 100 gives 105, with the top margin unchanged.
        int currentX = clickListener.image.getLeft();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(currentX + 5);
        viewModel.setTopMargin(params.topMargin);

        clickListener.image.setTag(viewModel);

        params.leftMargin = currentX + 5;

        clickListener.image.setLayoutParams(params);
    }

    /**
     * Fine step: an unflipped sticker at 0.5 goes to -0.5, because angles are floats.
     */
    @Override
    public void rotateMinus1(int itemId) {
        float currentRotation = clickListener.image.getRotation();
        float currentRotationX = clickListener.image.getRotationX();
        float currentRotationY = clickListener.image.getRotationY();

        int plusDegree = 1;

        // reverse direction of rotation when the view is flipped
        if (currentRotationX == 180 && currentRotationY == 0 || currentRotationX == 0 && currentRotationY == 180) {
            plusDegree = -1;
        }

        clickListener.image.setRotation(currentRotation - plusDegree);

        SaveViewModelResName stickerViewModelResName = (SaveViewModelResName) clickListener.image.getTag();
        stickerViewModelResName.setCurrentRotate(currentRotation - plusDegree);

        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();
        stickerViewModelResName.setLeftMargin(marginLayoutParams.leftMargin);
        stickerViewModelResName.setTopMargin(marginLayoutParams.topMargin);

        clickListener.image.setTag(stickerViewModelResName);
    }

    @Override
    public void moveLeft1px(int itemId) {
        // No lower bound is applied, so a left of 0 gives -1.
        int currentX = clickListener.image.getLeft();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(currentX - 1);
        viewModel.setTopMargin(params.topMargin);

        clickListener.image.setTag(viewModel);

        params.leftMargin = currentX - 1;

        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void centerHorizontally(int itemId) {
        // The measured width is 0 before the first measure, and then the sticker's left edge goes
        // to the middle, 540 on a 1080 px screen.
        int width = clickListener.image.getMeasuredWidth();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        // For example, a 1080 px screen and a 301 px sticker give 540 - 150 = 390.
        viewModel.setLeftMargin((AppConstants.screenWidth / 2) - (width / 2));
        viewModel.setTopMargin(params.topMargin);

        clickListener.image.setTag(viewModel);

        params.leftMargin = (AppConstants.screenWidth / 2) - (width / 2);

        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void zoomIn(int itemId) {
        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        double viewHeight = params.height;

        // Uses the same limit as zoomIn2x and zoomIn4x, 1.41 screen heights for either side.
        if (viewHeight >= AppConstants.screenHeight * 1.41 || params.width >= AppConstants.screenHeight * 1.41) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-In !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }

        // The size is rebuilt from the initial size and the zoom count rather than added to the
        // current size, which brings it back in line with the count. For example, with an initial
        // height of 200 and a zoom count of 2, the height becomes 200 + 3*200/10 = 260 and the
        // count becomes 3. The multiplication runs before the division.
        params.height = viewModel.getInitHeight() + (((viewModel.getZoomTimes()) + 1) * viewModel.getInitHeight() / 10);
        // Width is rebuilt the same way from the same count. A negative count shrinks instead:
        // count -2 and an initial size of 200 give 200 + (-1*200/10) = 180, and the count becomes
        // -1.
        params.width = viewModel.getInitWidth() + (((viewModel.getZoomTimes()) + 1) * viewModel.getInitWidth() / 10);
        viewModel.setZoomTimes(viewModel.getZoomTimes() + 1);

        clickListener.image.setLayoutParams(params);

        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(params.topMargin);
        clickListener.image.setTag(viewModel);

    }

    @Override
    public void bringToTop(int itemId) {
        // bringToFront changes the drawing order immediately. The z index below records that order
        // in the model.
        clickListener.image.bringToFront();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        // The canvas tag holds the highest z index handed out so far, as an Integer. Unboxing it
        // throws if the tag was never set. For example, a tag of 7 gives this sticker 8 and the
        // canvas tag becomes 8.
        viewModel.setzIndex((int) clickListener.activity.canvasGroup.getTag() + 1);
        // The canvas tag and the sticker's model both hold the new index, so the next bringToTop
        // on any sticker goes one higher.
        clickListener.activity.canvasGroup.setTag(viewModel.getzIndex());
        clickListener.image.setTag(viewModel);
    }

    @Override
    public void moveRight1px(int itemId) {
        // For example, a left of 100 gives 101. Two presses before the next layout pass move it
        // only 1 px.
        int currentX = clickListener.image.getLeft();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(currentX + 1);
        viewModel.setTopMargin(params.topMargin);

        clickListener.image.setTag(viewModel);

        params.leftMargin = currentX + 1;

        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void flipVertical(int itemId) {
        float rotationX = clickListener.image.getRotationX();
        // The same toggle applies to rotationX: a positive value loses 180 and anything else gains
        // 180.
        rotationX = rotationX > 0 ? rotationX - 180 : rotationX + 180;
        // rotationX turns the sticker around its horizontal axis, so a value of 180 shows it
        // upside down.
        clickListener.image.setRotationX(rotationX);

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        viewModel.setRotationX(rotationX);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();
        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(params.topMargin);

        clickListener.image.setTag(viewModel);
    }

    @Override
    public void moveLeft5px(int itemId) {
        // For example, a left of 20 gives 15, with no lower bound.
        int currentX = clickListener.image.getLeft();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(currentX - 5);
        viewModel.setTopMargin(params.topMargin);

        clickListener.image.setTag(viewModel);

        params.leftMargin = currentX - 5;

        clickListener.image.setLayoutParams(params);
    }

    /**
     * The smallest clockwise-step handler: an unflipped sticker goes from 0 to 1, and one flipped
     * on one axis goes from 0 to -1.
     */
    @Override
    public void rotatePlus1(int itemId) {
        float currentRotation = clickListener.image.getRotation();
        float currentRotationX = clickListener.image.getRotationX();
        float currentRotationY = clickListener.image.getRotationY();

        int plusDegree = 1;

        // reverse direction of rotation when the view is flipped
        if (currentRotationX == 180 && currentRotationY == 0 || currentRotationX == 0 && currentRotationY == 180) {
            plusDegree = -1;
        }

        clickListener.image.setRotation(currentRotation + plusDegree);

        SaveViewModelResName stickerViewModelResName = (SaveViewModelResName) clickListener.image.getTag();
        stickerViewModelResName.setCurrentRotate(currentRotation + plusDegree);

        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();
        stickerViewModelResName.setLeftMargin(marginLayoutParams.leftMargin);
        stickerViewModelResName.setTopMargin(marginLayoutParams.topMargin);

        clickListener.image.setTag(stickerViewModelResName);
    }

    @Override
    public void moveDown50px(int itemId) {
        // No upper bound is applied, so the margin can pass the canvas height.
        int currentY = clickListener.image.getTop();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(currentY + 50);

        clickListener.image.setTag(viewModel);

        params.topMargin = currentY + 50;

        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void moveLeft50px(int itemId) {
        // For example, a left of 30 gives -20, so the sticker can move past the left edge.
        int currentX = clickListener.image.getLeft();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(currentX - 50);
        viewModel.setTopMargin(params.topMargin);

        clickListener.image.setTag(viewModel);

        params.leftMargin = currentX - 50;

        clickListener.image.setLayoutParams(params);
    }

    @Override
    public void lock(int itemId) {
        // locked views no longer react to dragging, only to clicks
        clickListener.activity.stickerIds.add(String.valueOf(clickListener.image.getId()));
        // Removing the touch listener is what stops dragging, and the click listener takes its
        // place. The id string added above is the one delete() removes.
        clickListener.image.setOnTouchListener(null);
        // The click listener that replaces the touch listener is built around this same actions
        // object.
        clickListener.image.setOnClickListener(new LandScapeImageEditClickListener(this));
        ElementMenuManager.getInstance().hide();
        // The lock icon is switched on for this sticker, and nothing in this class switches it
        // off.
        clickListener.activity.toggleLockIcon(clickListener.image, true);
    }

    @Override
    public void moveDown1px(int itemId) {
        // For example, a top of 200 gives 201, with the left margin kept.
        int currentY = clickListener.image.getTop();

        SaveViewModelResName viewModel = (SaveViewModelResName) clickListener.image.getTag();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clickListener.image.getLayoutParams();

        viewModel.setLeftMargin(params.leftMargin);
        viewModel.setTopMargin(currentY + 1);

        clickListener.image.setTag(viewModel);

        params.topMargin = currentY + 1;

        clickListener.image.setLayoutParams(params);
    }

    /**
     * Left empty, so this command does nothing for the sticker.
     */
    @Override
    public void editText(int itemId) {

    }
}
