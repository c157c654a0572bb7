/*
 * Applies the element menu's editing commands to the sticker image that the shared click listener
 * currently holds as imageView. Nearly every command follows one sequence: read the
 * SaveViewModelResName stored in the view's tag, change the view's layout params, rotation or
 * z-order, copy the resulting margins or angles into that model, and store it back as the tag, so
 * the tag stays in step with what is on screen. Size changes are counted in zoomTimes, where each
 * unit is one tenth of the model's initial width and height, and limits taken from AppConstants
 * screen dimensions bound them. Lock, duplicate, delete and color change hand off to the activity,
 * to the menu singletons and to listener, runnable and callback classes built around this
 * instance.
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
 * Lớp xử lý logic các thao tác chỉnh sửa/thực hiện lên một Sticker Image
 */
class StickerEditActions implements ElementMenuView.ElementMenuListener {
    /**
     * Source of all shared state: imageView is the sticker being edited, and activity supplies
     * stickerContainer, selectedViewIds, the color picker and the subscription dialog. Each
     * callback reads imageView at call time, so it acts on whichever sticker the listener holds
     * when the menu fires. The callbacks that touch the sticker, other than delete, assume it is
     * non-null and tagged with a SaveViewModelResName.
     */
    final ImageStickerClickListener clickListener;

    /**
     * Keeps a reference to the listener itself rather than copies of its fields, so a later change
     * to the listener's imageView is seen by every callback here.
     */
    StickerEditActions(ImageStickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shrinks the sticker by four tenths of its initial size, behind the same two-level limit as
     * zoomOut2x. With an initial 200 by 150, 4*200/10 = 80 comes off the current height and 60 off
     * the width, and zoomTimes drops by 4. The multiplication happens before the integer division,
     * so an initial height of 205 removes 82.
     */
    @Override
    public void zoomOut4x(int id) {//zoom out x4

        // These casts throw unless the tag is a SaveViewModelResName and the view sits in a
        // FrameLayout, which every sticker callback in this class relies on.
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();

        // First limit: the sticker counts as fully shrunk only when it is under a tenth of the
        // screen height and under a twentieth of the screen width at the same time, e.g. below 192
        // tall and 54 wide on a 1080 by 1920 screen. Both limits are checked on the size before
        // this step is taken.
        if (layoutParams.height < AppConstants.screenHeight / 10 && layoutParams.width < AppConstants.screenWidth / 20) {//đã nhỏ tới giới hạn thì hiện thông báo
            // Builds the app's own toast layout instead of using Toast.makeText, sets its message
            // view and shows it centered for the short duration; the same block recurs wherever
            // this class reports a size limit.
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                    (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else {
            // Second limit, on the longer side only: && binds tighter than ||, so this reads
            // (height at least the width and height under screenHeight/20) or (width at least the
            // height and width under screenWidth/20). On 1080 by 1920, a sticker 100 wide and 120
            // tall passes, since 120 is not under 96.
            if (layoutParams.width <= layoutParams.height && (layoutParams.height < (AppConstants.screenHeight / 20))
                    || layoutParams.width >= layoutParams.height && (layoutParams.width < (AppConstants.screenWidth / 20))) {
                View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                        (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
                Toast toast = new Toast(clickListener.activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView text = layout.findViewById(R.id.toast_message);
                text.setText("Max Zoom-Out !");
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            } else {
                // Width and height are reduced from their current values rather than rebuilt from
                // zoomTimes, the way zoomIn rebuilds them, so the count and the size agree only up
                // to integer rounding.
                layoutParams.height = layoutParams.height - 4 * mSaveModel1.getInitHeight() / 10;
                layoutParams.width = layoutParams.width - 4 * mSaveModel1.getInitWidth() / 10;
                // The margins are not changed, so the sticker keeps its left and top margins while
                // its size shrinks; the margins are read back only to refresh the model.
                clickListener.imageView.setLayoutParams(layoutParams);
                // zoomTimes may go below zero, meaning smaller than the initial size. zoomIn uses
                // the signed count: at -4 with an initial height of 200 it rebuilds 200 +
                // (-3)*200/10 = 140.
                mSaveModel1.setZoomTimes(mSaveModel1.getZoomTimes() - 4);
                FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
                mSaveModel1.setLeftMargin(newParams.leftMargin);
                mSaveModel1.setTopMargin(newParams.topMargin);
                // Writing the model back as the tag keeps the tag in step with the view; the same
                // final step closes every sticker callback below.
                clickListener.imageView.setTag(mSaveModel1);
            }
        }
    }


    /**
     * Hàm đưa vật thể lên trên cùng của vùng chứa
     */
    @Override
    public void bringToTop(int id) {
        // bringToFront moves the sticker to the end of its parent's child list, so it draws above
        // its siblings right away; the zIndex below records that order in the model.
        clickListener.imageView.bringToFront();
        SaveViewModelResName mSaveModel = (SaveViewModelResName) clickListener.imageView.getTag();
        // stickerContainer's tag holds the highest z-index handed out so far and must be an Integer, or
        // the cast and unboxing fail. Writing topZIndex + 1 back makes the next bringToTop land above
        // this sticker.
        final int topZIndex = (int) clickListener.activity.stickerContainer.getTag();
        mSaveModel.setzIndex(topZIndex + 1);
        clickListener.activity.stickerContainer.setTag(mSaveModel.getzIndex());
        clickListener.imageView.setTag(mSaveModel);

    }

    /**
     * Every move method shares one pattern: start from the view's current laid-out edge (getTop or
     * getLeft), offset it by the step, and write the result both as the margin and into the model,
     * with the other axis copied unchanged from the layout params. A sticker laid out at top 300
     * gets a topMargin of 299 here.
     */
    @Override
    public void moveUp1px(int id) {//di chuyển lên trên 1px
        // getTop reflects the last layout pass, so if two moves arrive before the next pass, both
        // read the same edge and the second does not add to the first.
        int oldMargin = clickListener.imageView.getTop();
        SaveViewModelResName mSaveModel = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel.setLeftMargin(layoutParams.leftMargin);
        mSaveModel.setTopMargin(oldMargin - 1);
        clickListener.imageView.setTag(mSaveModel);

        // setLayoutParams requests a new layout, and the new margin takes effect on that pass.
        layoutParams.topMargin = oldMargin - 1;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Same pattern as moveUp1px with the top edge increased by 1. No bound against the container
     * is applied, so repeated moves can carry the sticker past the container's bottom, and upward
     * moves can make the margin negative.
     */
    @Override
    public void moveDown1px(int id) {//di chuyển xuống dưới 1px
        int oldMargin = clickListener.imageView.getTop();
        SaveViewModelResName mSaveModel = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel.setLeftMargin(layoutParams.leftMargin);
        mSaveModel.setTopMargin(oldMargin + 1);
        clickListener.imageView.setTag(mSaveModel);
        layoutParams.topMargin = oldMargin + 1;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Horizontal counterpart of moveUp1px: the left edge from getLeft minus 1 becomes leftMargin,
     * and topMargin is copied from the params so the model holds both coordinates.
     */
    @Override
    public void moveLeft1px(int id) {//di chuyển sang trái 1px
        int oldMargin = clickListener.imageView.getLeft();
        SaveViewModelResName mSaveModel = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel.setLeftMargin(oldMargin - 1);
        mSaveModel.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel);
        layoutParams.leftMargin = oldMargin - 1;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Adds 1 to the laid-out left edge, e.g. 40 becomes a leftMargin of 41, and keeps topMargin as
     * it is.
     */
    @Override
    public void moveRight1px(int id) {//di chuyển sang phải 1px
        int oldMargin = clickListener.imageView.getLeft();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(oldMargin + 1);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.leftMargin = oldMargin + 1;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Five-pixel step upward; a sticker at top 12 ends with a topMargin of 7, and one at top 3
     * ends with -2, since no lower bound is applied.
     */
    @Override
    public void moveUp5px(int id) {//di chuyển lên trên 5px
        int oldMargin = clickListener.imageView.getTop();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(oldMargin - 5);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.topMargin = oldMargin - 5;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Five-pixel step downward from getTop, with the left margin copied unchanged into the model.
     */
    @Override
    public void moveDown5px(int id) {//di chuyển xuống dưới 5px
        int oldMargin = clickListener.imageView.getTop();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(oldMargin + 5);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.topMargin = oldMargin + 5;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Five-pixel step left from getLeft; a left edge of 100 becomes a leftMargin of 95.
     */
    @Override
    public void moveLeft5px(int id) {//di chuyển sang trái 5px
        int oldMargin = clickListener.imageView.getLeft();
        SaveViewModelResName mSaveModel = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel.setLeftMargin(oldMargin - 5);
        mSaveModel.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel);
        layoutParams.leftMargin = oldMargin - 5;
        clickListener.imageView.setLayoutParams(layoutParams);


    }

    /**
     * Five-pixel step right from getLeft, with topMargin kept from the layout params.
     */
    @Override
    public void moveRight5px(int id) {//di chuyển sang phải 5px
        int oldMargin = clickListener.imageView.getLeft();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(oldMargin + 5);

        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.leftMargin = oldMargin + 5;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Fifty-pixel step upward; the step size is the only difference from the 1 and 5 pixel
     * versions.
     */
    @Override
    public void moveUp50px(int id) {//di chuyển lên trên 50px
        int oldMargin = clickListener.imageView.getTop();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(oldMargin - 50);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.topMargin = oldMargin - 50;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Fifty-pixel step downward from the laid-out top edge.
     */
    @Override
    public void moveDown50px(int id) {//di chuyển xuống dưới 50px
        int oldMargin = clickListener.imageView.getTop();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(oldMargin + 50);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.topMargin = oldMargin + 50;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Fifty-pixel step left; a left edge of 30 gives a margin of -20.
     */
    @Override
    public void moveLeft50px(int id) {//di chuyển sang trái 50px
        int oldMargin = clickListener.imageView.getLeft();
        SaveViewModelResName mSaveModel = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel.setLeftMargin(oldMargin - 50);
        mSaveModel.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel);
        layoutParams.leftMargin = oldMargin - 50;
        clickListener.imageView.setLayoutParams(layoutParams);


    }

    /**
     * Fifty-pixel step right from the laid-out left edge.
     */
    @Override
    public void moveRight50px(int id) {//di chuyển sang phải 50px
        int oldMargin = clickListener.imageView.getLeft();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(oldMargin + 50);

        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.leftMargin = oldMargin + 50;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Xoay một vật thể sang trái một góc 1 độ
     */
    @Override
    public void rotateMinus1(int id) {//xoay sang trai 1 độ
        // The angle is lowered by delta, but the check below can flip the sign of delta so that
        // the angle rises instead.
        float oldAngle = clickListener.imageView.getRotation();
        float oldRotationX = clickListener.imageView.getRotationX();
        float oldRotationY = clickListener.imageView.getRotationY();
        int delta = 1;
        // Exactly one of rotationX and rotationY at 180 means the sticker is mirrored by a single
        // flip, which reverses how a z rotation looks on screen, so delta is negated to keep the
        // visible turn in the direction the button names. With both at 180, or both at 0, the sign
        // stays. The comparison is exact and matches the values the flip methods produce when
        // starting from 0.
        if (oldRotationX == 180.f && oldRotationY == 0 || oldRotationX == 0 && oldRotationY == 180.f) {
            delta = delta * (-1);
        }
        // The angle is not wrapped into 0 to 360: 0 minus 1 stores -1, and the model receives the
        // same unwrapped value.
        clickListener.imageView.setRotation(oldAngle - delta);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        mSaveModel1.setCurrentRotate(oldAngle - delta);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        // Margins are copied even though rotation leaves them unchanged, so the model holds
        // current margins after any menu action.
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);


    }

    /**
     * Raises the angle by delta, with the same flip-based sign reversal as rotateMinus1: with
     * rotationY at 180 and rotationX at 0, an angle of 30 becomes 29 instead of 31.
     */
    @Override
    public void rotatePlus1(int id) {//xoay sang phai 1 độ
        float oldAngle = clickListener.imageView.getRotation();
        float oldRotationX = clickListener.imageView.getRotationX();
        float oldRotationY = clickListener.imageView.getRotationY();
        int delta = 1;
        if (oldRotationX == 180.f && oldRotationY == 0 || oldRotationX == 0 && oldRotationY == 180.f) {
            delta = delta * (-1);
        }
        clickListener.imageView.setRotation(oldAngle + delta);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        mSaveModel1.setCurrentRotate(oldAngle + delta);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);

    }

    /**
     * Same steps with a delta of 5; with both flips applied (180 and 180) the condition is false
     * and the sign stays, so 20 becomes 15.
     */
    @Override
    public void rotateMinus5(int id) {//xoay sang trai 5 độ
        float oldAngle = clickListener.imageView.getRotation();
        float oldRotationX = clickListener.imageView.getRotationX();
        float oldRotationY = clickListener.imageView.getRotationY();
        int delta = 5;
        if (oldRotationX == 180.f && oldRotationY == 0 || oldRotationX == 0 && oldRotationY == 180.f) {
            delta = delta * (-1);
        }
        clickListener.imageView.setRotation(oldAngle - delta);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        mSaveModel1.setCurrentRotate(oldAngle - delta);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);

    }

    /**
     * Five-degree increase, e.g. 355 becomes 360 rather than wrapping to 0, with the single-flip
     * reversal applied first.
     */
    @Override
    public void rotatePlus5(int id) {//xoay sang phai 5 độ
        float oldAngle = clickListener.imageView.getRotation();
        float oldRotationX = clickListener.imageView.getRotationX();
        float oldRotationY = clickListener.imageView.getRotationY();
        int delta = 5;
        if (oldRotationX == 180.f && oldRotationY == 0 || oldRotationX == 0 && oldRotationY == 180.f) {
            delta = delta * (-1);
        }
        clickListener.imageView.setRotation(oldAngle + delta);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        mSaveModel1.setCurrentRotate(oldAngle + delta);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);
    }

    /**
     * Ten-degree decrease; with one flip active, 10 becomes 20 instead of 0.
     */
    @Override
    public void rotateMinus10(int id) {//xoay sang trai 10 độ
        float oldAngle = clickListener.imageView.getRotation();
        float oldRotationX = clickListener.imageView.getRotationX();
        float oldRotationY = clickListener.imageView.getRotationY();
        int delta = 10;//xoay một lượng góc
        if (oldRotationX == 180.f && oldRotationY == 0 || oldRotationX == 0 && oldRotationY == 180.f) {
            delta = delta * (-1);
        }
        clickListener.imageView.setRotation(oldAngle - delta);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        mSaveModel1.setCurrentRotate(oldAngle - delta);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);

    }

    /**
     * Ten-degree increase, sign reversed when exactly one flip is active.
     */
    @Override
    public void rotatePlus10(int id) {//xoay sang phai 10 độ
        float oldAngle = clickListener.imageView.getRotation();
        float oldRotationX = clickListener.imageView.getRotationX();
        float oldRotationY = clickListener.imageView.getRotationY();
        int delta = 10;
        if (oldRotationX == 180.f && oldRotationY == 0 || oldRotationX == 0 && oldRotationY == 180.f) {
            delta = delta * (-1);
        }
        clickListener.imageView.setRotation(oldAngle + delta);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        mSaveModel1.setCurrentRotate(oldAngle + delta);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);
    }

    /**
     * Forty-five-degree decrease: 0 becomes -45 without a flip, or 45 with exactly one flip.
     */
    @Override
    public void rotateMinus45(int id) {//xoay sang trai 45 độ
        float oldAngle = clickListener.imageView.getRotation();
        float oldRotationX = clickListener.imageView.getRotationX();
        float oldRotationY = clickListener.imageView.getRotationY();
        int delta = 45;
        if (oldRotationX == 180.f && oldRotationY == 0 || oldRotationX == 0 && oldRotationY == 180.f) {
            delta = delta * (-1);
        }
        clickListener.imageView.setRotation(oldAngle - delta);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setCurrentRotate(oldAngle - delta);
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);

    }

    /**
     * Forty-five-degree increase with the same single-flip reversal as the smaller steps.
     */
    @Override
    public void rotatePlus45(int id) {//xoay sang phai 45 độ
        float oldAngle = clickListener.imageView.getRotation();
        float oldRotationX = clickListener.imageView.getRotationX();
        float oldRotationY = clickListener.imageView.getRotationY();
        int delta = 45;
        if (oldRotationX == 180.f && oldRotationY == 0 || oldRotationX == 0 && oldRotationY == 180.f) {
            delta = delta * (-1);
        }
        clickListener.imageView.setRotation(oldAngle + delta);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        mSaveModel1.setCurrentRotate(oldAngle + delta);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);
    }

    /**
     * Grows the sticker by one tenth of its initial size. Unlike zoomIn2x and zoomIn4x, it
     * rebuilds width and height from zoomTimes instead of adding to the current size, which drops
     * any rounding drift left by other steps.
     */
    @Override
    public void zoomIn(int id) {//phóng to hình ảnh

        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();

        // Limit: either side at or above 1.41 times screenHeight, compared as doubles; on a
        // 1920-pixel-tall screen that is 2707.2. Both sides are compared with the screen height,
        // and the check uses the size before this step.
        if (layoutParams.height >= (AppConstants.screenHeight * 1.41) || layoutParams.width >= (AppConstants.screenHeight * 1.41)) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                    (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-In !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else {
            // zoomTimes is read before it is incremented, so the new size is the old count plus
            // one: initial 200 by 150 at count 3 gives 200 + 4*200/10 = 280 tall and 150 +
            // 4*150/10 = 210 wide.
            layoutParams.height = mSaveModel1.getInitHeight() + (mSaveModel1
                    .getZoomTimes() + 1) * mSaveModel1.getInitHeight() / 10;
            layoutParams.width = mSaveModel1.getInitWidth() + (mSaveModel1
                    .getZoomTimes() + 1) * mSaveModel1.getInitWidth() / 10;
            // The count advances only after the size has been built from it, keeping the two
            // consistent for the next zoomIn.
            mSaveModel1.setZoomTimes(mSaveModel1.getZoomTimes() + 1);
            clickListener.imageView.setLayoutParams(layoutParams);
            mSaveModel1.setLeftMargin(layoutParams.leftMargin);
            mSaveModel1.setTopMargin(layoutParams.topMargin);
            clickListener.imageView.setTag(mSaveModel1);

        }
    }

    /**
     * Adds two tenths of the initial size to the current size and 2 to zoomTimes; 280 by 210 from
     * an initial 200 by 150 becomes 320 by 240.
     */
    @Override
    public void zoomIn2x(int id) {//zoom in x2

        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        if (layoutParams.height >= (AppConstants.screenHeight * 1.41) || layoutParams.width >= (AppConstants.screenHeight * 1.41)) {
            final View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                    (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-In !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else {
            layoutParams.height = layoutParams.height + 2 * mSaveModel1.getInitHeight() / 10;
            layoutParams.width = layoutParams.width + 2 * mSaveModel1.getInitWidth() / 10;
            mSaveModel1.setZoomTimes(mSaveModel1.getZoomTimes() + 2);
            clickListener.imageView.setLayoutParams(layoutParams);
            mSaveModel1.setLeftMargin(layoutParams.leftMargin);
            mSaveModel1.setTopMargin(layoutParams.topMargin);
            clickListener.imageView.setTag(mSaveModel1);
        }
    }

    /**
     * Adds four tenths of the initial size to the current size and 4 to zoomTimes; an initial
     * height of 205 adds 4*205/10 = 82.
     */
    @Override
    public void zoomIn4x(int id) {//zoom in x4

        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        if (layoutParams.height >= (AppConstants.screenHeight * 1.41) || layoutParams.width >= (AppConstants.screenHeight * 1.41)) {
            final View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                    (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-In !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else {
            layoutParams.height = layoutParams.height + 4 * mSaveModel1.getInitHeight() / 10;
            layoutParams.width = layoutParams.width + 4 * mSaveModel1.getInitWidth() / 10;
            mSaveModel1.setZoomTimes(mSaveModel1.getZoomTimes() + 4);
            clickListener.imageView.setLayoutParams(layoutParams);
            mSaveModel1.setLeftMargin(layoutParams.leftMargin);
            mSaveModel1.setTopMargin(layoutParams.topMargin);
            clickListener.imageView.setTag(mSaveModel1);
        }

    }

    /**
     * Hàm khoá một vật thể
     */
    @Override
    public void lock(int id) {

        // Marks the sticker as locked by storing its id as a decimal string, the same form delete
        // uses to find and remove it.
        clickListener.activity.selectedViewIds.add(String.valueOf(clickListener.imageView.getId()));
        // Removing the touch listener stops the sticker from being dragged; the click listener
        // installed next is built around this instance.
        clickListener.imageView.setOnTouchListener(null);
        clickListener.imageView.setOnClickListener(new ImageStickerEditClickListener(this));
        // The element menu is closed once the sticker is locked, and the activity then updates its
        // lock icon.
        ElementMenuManager.getInstance().hide();
        clickListener.activity.toggleLockIcon(clickListener.imageView, true);

    }

    /**
     * Hàm nhân đôi một vật thể hiện tại
     */
    @Override
    public void duplicate(int id) {//nhân đôi
        // Works on a clone of the tag model, so the edits below go to the copy and not to the
        // source sticker's own tag.
        SaveViewModelResName newModel = (SaveViewModelResName) ((SaveViewModelResName) clickListener.imageView
                .getTag()).clone();//modify duplicate element from current view
        // A newly generated view id keeps the copy from carrying the source's id, which
        // selectedViewIds and delete key on.
        newModel.setViewId(ViewUtils.generateNewId(clickListener.activity.getApplicationContext()));
        // The left margin is untouched, so the copy lands straight below the source: a top margin
        // of 300 becomes 320 to 359. A new Random is made on each call.
        newModel.setTopMargin(newModel.getTopMargin() + 20 + (new Random()).nextInt(40));//xuất hiện thấp hơn khoảng 20->59px
        // restoreView receives only the model, so everything about the new sticker comes from the
        // cloned and adjusted values.
        clickListener.activity.restoreView(newModel);
    }

    /**
     * Clears the sticker's lock entry, schedules its removal from the parent half a second later
     * through ImageStickerRemoveRunnable, and hides the element menu at once. With no sticker
     * selected, it only hides both the image and text menus.
     */
    @Override
    public void delete(int id) {//xóa
        //remove from lock list first
        if (clickListener.imageView == null) {
            ElementMenuManager.getInstance().hide();
            TextElementMenuManager.getInstance().hide();
            return;
        }

        // The id is matched as the decimal string that lock stored.
        if (clickListener.activity.selectedViewIds != null && clickListener.activity.selectedViewIds.contains(String.valueOf(clickListener.imageView.getId()))) {
            clickListener.activity.selectedViewIds.remove(String.valueOf(clickListener.imageView.getId()));
        }
        try {
            ViewGroup parent = (ViewGroup) clickListener.imageView.getParent();

            // The removal runs 500 ms later on the parent's message queue, while the menu hides
            // straight away; the menu is hidden whether or not the scheduling succeeds.
            parent.postDelayed(new ImageStickerRemoveRunnable(this, parent), 500);
        } catch (Throwable t) {

        }
        ElementMenuManager.getInstance().hide();
    }

    /**
     * Shrinks the sticker by one tenth of its initial size. Its first limit uses a twentieth of
     * both screen dimensions instead of the tenth of screen height used by zoomOut2x and
     * zoomOut4x: on 1080 by 1920, a sticker 50 wide and 150 tall can still take this step, while
     * the larger steps refuse it.
     */
    @Override
    public void zoomOut(int id) {//thu nhỏ hình ảnh

        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();

        if (layoutParams.height < AppConstants.screenHeight / 20 && layoutParams.width < AppConstants.screenWidth / 20) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                    (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else {
            if (layoutParams.width <= layoutParams.height && (layoutParams.height < (AppConstants.screenHeight / 20))
                    || layoutParams.width >= layoutParams.height && (layoutParams.width < (AppConstants.screenWidth / 20))) {
                View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                        (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
                Toast toast = new Toast(clickListener.activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView text = layout.findViewById(R.id.toast_message);
                text.setText("Max Zoom-Out !");
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            } else {
                // An initial 200 by 150 at 280 by 210 becomes 260 by 195, and zoomTimes goes from
                // 4 to 3.
                layoutParams.height = layoutParams.height - mSaveModel1.getInitHeight() / 10;
                layoutParams.width = layoutParams.width - mSaveModel1.getInitWidth() / 10;
                clickListener.imageView.setLayoutParams(layoutParams);
                mSaveModel1.setZoomTimes(mSaveModel1.getZoomTimes() - 1);
                FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
                mSaveModel1.setLeftMargin(newParams.leftMargin);
                mSaveModel1.setTopMargin(newParams.topMargin);
                clickListener.imageView.setTag(mSaveModel1);
            }
        }
    }

    /**
     * Two-tenths shrink with the same limits as zoomOut4x; 280 by 210 from an initial 200 by 150
     * becomes 240 by 180, and zoomTimes drops by 2.
     */
    @Override
    public void zoomOut2x(int id) {//zoom out x2
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        if (layoutParams.height < AppConstants.screenHeight / 10 && layoutParams.width < AppConstants.screenWidth / 20) {
            View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                    (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else {
            if (layoutParams.width <= layoutParams.height && (layoutParams.height < (AppConstants.screenHeight / 20))
                    || layoutParams.width >= layoutParams.height && (layoutParams.width < (AppConstants.screenWidth / 20))) {
                View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                        (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
                Toast toast = new Toast(clickListener.activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView text = layout.findViewById(R.id.toast_message);
                text.setText("Max Zoom-Out !");
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            } else {
                layoutParams.height = layoutParams.height - 2 * mSaveModel1.getInitHeight() / 10;
                layoutParams.width = layoutParams.width - 2 * mSaveModel1.getInitWidth() / 10;
                clickListener.imageView.setLayoutParams(layoutParams);
                mSaveModel1.setZoomTimes(mSaveModel1.getZoomTimes() - 2);
                FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
                mSaveModel1.setLeftMargin(newParams.leftMargin);
                mSaveModel1.setTopMargin(newParams.topMargin);
                clickListener.imageView.setTag(mSaveModel1);
            }
        }
    }

    /**
     * Closes the element menu and leaves the sticker and its tag as they are.
     */
    @Override
    public void cancel(int id) {

        ElementMenuManager.getInstance().hide();
    }

    @Override
    public void editText(int id) {


    }

    @Override
    public void changeColor(int id) {//đổi màu

        // Users with either subscription skip this block and spend nothing. Everyone else must be
        // online and hold at least one reward credit.
        if (!clickListener.activity.isSubscribed() && !clickListener.activity.isDaySubscribed()) {//require user to purchase
            // Offline, the custom toast layout is shown without setting its message, and the
            // method stops before any credit is read or spent.
            if (!NetworkUtils.isNetworkConnected(clickListener.activity)) {
                View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                        (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

                Toast toast = new Toast(clickListener.activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
                return;

            }
            // RewardTime is a stored credit count that reads as 0 when it has never been saved.
            int rewardTime = PrefsHelper.getInt(clickListener.activity.getApplicationContext(), "RewardTime", 0);
            if (rewardTime <= 0) {
                View layout = View.inflate(clickListener.activity, R.layout.custom_toast,
                        (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));

                Toast toast = new Toast(clickListener.activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView text = layout.findViewById(R.id.toast_message);
                text.setText("Require upgrade to premium !");
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                // With no credits left, the activity's subscription dialog opens after the toast,
                // and the color picker is not shown.
                clickListener.activity.showSubscriptionDialog(true);//CAN NOT REWARD TIME, should opened the Premium version
                return;
            }
            // One credit is spent as the picker is about to open, not when a color is applied, so
            // 3 becomes 2 even if the picker is then dismissed.
            PrefsHelper.putInt(clickListener.activity.getApplicationContext(), "RewardTime", rewardTime - 1);

        }
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();

        // Opens the activity's color picker with the sticker's stored color, or opaque white in
        // ARGB hex when the model has none; the choice comes back through
        // ImageStickerColorCallback.
        clickListener.activity.showColorPicker(new ImageStickerColorCallback(this), mSaveModel1.getColor() == null ? "#ffffffff" : mSaveModel1.getColor());

    }

    /**
     * Toggles rotationY by 180: positive values drop by 180, and zero or negative ones rise by
     * 180, so starting from 0 the value alternates 0, 180, 0. The rotate methods test for those
     * exact values to reverse their direction.
     */
    @Override
    public void flipHorizontal(int id) {//flip horizontal

        float currentRotateY = clickListener.imageView.getRotationY();
        if (currentRotateY > 0) {
            currentRotateY = currentRotateY - 180;
        } else {
            currentRotateY = currentRotateY + 180;
        }
        clickListener.imageView.setRotationY(currentRotateY);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        // The model keeps the flip angle separately from currentRotate, so restoring a sticker
        // needs both.
        mSaveModel1.setRotationY(currentRotateY);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);
    }

    /**
     * Same toggle on rotationX: 0 becomes 180 and 180 becomes 0, and the value is stored in the
     * model the same way.
     */
    @Override
    public void flipVertical(int id) {//flip veritcal.Xoay tung

        float currentRotateX = clickListener.imageView.getRotationX();
        if (currentRotateX > 0) {
            currentRotateX = currentRotateX - 180;
        } else {
            currentRotateX = currentRotateX + 180;
        }
        clickListener.imageView.setRotationX(currentRotateX);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        mSaveModel1.setRotationX(currentRotateX);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);
    }

    /**
     * setLeft(0) changes the view's left edge right away, ahead of the layout pass that the zero
     * leftMargin below triggers and then holds.
     */
    @Override
    public void alignLeft(int id) {//căn lề trái

        clickListener.imageView.setLeft(0);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(0);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        layoutParams.leftMargin = 0;
        clickListener.imageView.setLayoutParams(layoutParams);

        clickListener.imageView.setTag(mSaveModel1);

    }

    /**
     * Centers against AppConstants.screenWidth, not the container's width, using the sticker's
     * measured width from the last layout: 1080/2 - 300/2 = 390. Each half is divided separately,
     * so a 301-pixel width also gives 540 - 150 = 390. Rotation and flips are drawing transforms
     * and do not change the measured width.
     */
    @Override
    public void centerHorizontally(int id) {//center horizontal

        int currentEleWidth = clickListener.imageView.getMeasuredWidth();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(AppConstants.screenWidth / 2 - currentEleWidth / 2);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.leftMargin = AppConstants.screenWidth / 2 - currentEleWidth / 2;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Places the right edge at the screen width: 1080 - 300 = 780, using the measured width from
     * the last layout and keeping topMargin.
     */
    @Override
    public void alignRight(int id) {//căn lề phải

        int currentEleWidth = clickListener.imageView.getMeasuredWidth();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(AppConstants.screenWidth - currentEleWidth);
        mSaveModel1.setTopMargin(layoutParams.topMargin);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.leftMargin = AppConstants.screenWidth - currentEleWidth;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * setTop(0) changes the top edge at once, and the zero topMargin below keeps it there after
     * the next layout.
     */
    @Override
    public void alignTop(int id) {//căn lề trên

        clickListener.imageView.setTop(0);
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(0);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.topMargin = 0;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Puts the sticker's bottom edge on the container's measured bottom and keeps its left margin.
     */
    @Override
    public void alignBottom(int id) {//căn lề dưới

        int currentEleHeight = clickListener.imageView.getMeasuredHeight();
        // This uses stickerContainer's measured height, e.g. 1600 - 300 = 1300. Both heights are 0
        // before the first layout.
        final int parentViewHeight = clickListener.activity.stickerContainer.getMeasuredHeight();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(parentViewHeight - currentEleHeight);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.topMargin = parentViewHeight - currentEleHeight;
        clickListener.imageView.setLayoutParams(layoutParams);

    }

    /**
     * Centers against stickerContainer's measured height: 1600/2 - 300/2 = 650. An odd height
     * rounds down per half, so 1601 and 301 also give 800 - 150 = 650. Both heights are 0 before
     * the first layout, which gives a margin of 0.
     */
    @Override
    public void centerVertically(int id) {//căn giữa theo chiều dọc

        int currentEleHeight = clickListener.imageView.getMeasuredHeight();
        int parentViewHeight = clickListener.activity.stickerContainer.getMeasuredHeight();
        SaveViewModelResName mSaveModel1 = (SaveViewModelResName) clickListener.imageView.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.imageView.getLayoutParams();
        mSaveModel1.setLeftMargin(layoutParams.leftMargin);
        mSaveModel1.setTopMargin(parentViewHeight / 2 - currentEleHeight / 2);
        clickListener.imageView.setTag(mSaveModel1);
        layoutParams.topMargin = parentViewHeight / 2 - currentEleHeight / 2;
        clickListener.imageView.setLayoutParams(layoutParams);


    }

    /**
     * Callback for ElementMenuView.adjustTopMargin
     *
     * @param callback void onPosition(int rootHeight);
     */
    @Override
    public void adjustTopMargin(ElementMenuView.TopPositionCallback callback) {
        // The measured height is 0 until stickerContainer has been laid out.
        callback.onPosition(clickListener.activity.stickerContainer.getMeasuredHeight());
    }
}
