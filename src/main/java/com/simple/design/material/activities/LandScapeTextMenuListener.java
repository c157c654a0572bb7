/*
 * Carries out each action of the floating element menu on one text view of a landscape canvas
 * editor: moving it in 50, 5 or 1 pixel steps, rotating, resizing its pixel text size, aligning,
 * flipping, duplicating, deleting, locking, editing and recoloring it. Actions reach the view and
 * its host activity through the shared click listener held in outer. The view's tag holds a
 * SaveViewModelResName. Most actions change the view, then write the matching margins, rotation,
 * z-index or font size into that model and set it back as the tag, so the model keeps pace with
 * what is on screen.
 */
package com.simple.design.material.activities;

import android.util.TypedValue;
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
import com.simple.design.material.model.SaveViewModelResName;
import com.simple.design.material.utils.NetworkUtils;
import com.simple.design.material.utils.ViewUtils;

import java.util.Random;

/**
 * Holds no state besides outer, so each callback acts on whichever text view outer.target points
 * at when the callback runs, and reaches the activity's canvas group, sticker id list and dialogs
 * through outer.activity.
 */
class LandScapeTextMenuListener implements ElementMenuView.ElementMenuListener {
    /**
     * Shared with the click listener that created this one; its target field is the TextView the
     * menu is open for, and its activity field is the editor that owns the canvas group,
     * stickerIds and the dialogs.
     */
    final LandScapeTextClickListener outer;

    /**
     * Keeps the reference itself, so later changes to the listener's target are seen by every
     * callback.
     */
    LandScapeTextMenuListener(LandScapeTextClickListener landScapeTextClickListener) {
        this.outer = landScapeTextClickListener;
    }

    /**
     * Raises the view in its parent's drawing order and gives it the next z-index. The canvas
     * group's tag must already hold an Integer counting the highest z-index handed out, since it
     * is unboxed here. Example: with the counter at 7 the view's model gets 8 and the counter
     * becomes 8, so the next view raised gets 9.
     */
    @Override
    public void bringToTop(int currentIndex) {
        this.outer.target.bringToFront();
        // The tag is cast without a null check here and in nearly every other action, so the view
        // must carry a SaveViewModelResName tag before the menu is used.
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setzIndex((Integer) this.outer.activity.canvasGroup.getTag() + 1);
        // Writing the new value back on the canvas keeps each later raise above this one.
        this.outer.activity.canvasGroup.setTag(saveViewModelResName.getzIndex());
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Moves the view 50 px up by rewriting its top margin. The start point is getTop(), the
     * laid-out position, not the current margin: with getTop() at 200 the params and the model's
     * top both become 150. Calls made before the next layout pass all start from the same
     * getTop().
     */
    @Override
    public void moveUp50px(int currentIndex) {
        int top = this.outer.target.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        // The left margin is copied unchanged so the saved model matches the layout params on both
        // axes.
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(top - 50);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.topMargin = top - 50;
        // setLayoutParams requests a new layout, which is what moves the view; changing the field
        // alone would not.
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * Same scheme downward: getTop() 200 gives a top margin of 250. Nothing clamps the result, so
     * the view can be pushed past the canvas edge.
     */
    @Override
    public void moveDown50px(int currentIndex) {
        int top = this.outer.target.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(top + 50);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.topMargin = top + 50;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * Horizontal counterpart: the new left margin comes from getLeft(), so getLeft() 120 gives 70,
     * while the top margin is copied from the params into the model unchanged.
     */
    @Override
    public void moveLeft50px(int currentIndex) {
        int left = this.outer.target.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(left - 50);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.leftMargin = left - 50;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * getLeft() 120 gives a left margin of 170.
     */
    @Override
    public void moveRight50px(int currentIndex) {
        int left = this.outer.target.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(left + 50);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.leftMargin = left + 50;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * Finer step of the same scheme: getTop() 12 gives 7, and a top of 3 gives -2, which is stored
     * and applied as is.
     */
    @Override
    public void moveUp5px(int currentIndex) {
        int top = this.outer.target.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(top - 5);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.topMargin = top - 5;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * getTop() 12 gives a top margin of 17.
     */
    @Override
    public void moveDown5px(int currentIndex) {
        int top = this.outer.target.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(top + 5);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.topMargin = top + 5;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * getLeft() 40 gives a left margin of 35.
     */
    @Override
    public void moveLeft5px(int currentIndex) {
        int left = this.outer.target.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(left - 5);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.leftMargin = left - 5;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * getLeft() 40 gives a left margin of 45.
     */
    @Override
    public void moveRight5px(int currentIndex) {
        int left = this.outer.target.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(left + 5);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.leftMargin = left + 5;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * Single-pixel nudge: getTop() 100 gives a top margin of 99, and the model and params get the
     * same value.
     */
    @Override
    public void moveUp1px(int currentIndex) {
        int top = this.outer.target.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(top - 1);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.topMargin = top - 1;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * getTop() 100 gives a top margin of 101.
     */
    @Override
    public void moveDown1px(int currentIndex) {
        int top = this.outer.target.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(top + 1);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.topMargin = top + 1;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * getLeft() 100 gives a left margin of 99.
     */
    @Override
    public void moveLeft1px(int currentIndex) {
        int left = this.outer.target.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(left - 1);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.leftMargin = left - 1;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * getLeft() 100 gives a left margin of 101.
     */
    @Override
    public void moveRight1px(int currentIndex) {
        int left = this.outer.target.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(left + 1);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.leftMargin = left + 1;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * Turns the view by one degree through setRotation and stores the new angle as the model's
     * current rotation, together with the present margins. Example: unflipped at 30 degrees it
     * goes to 31; with rotationX 180 and rotationY 0 the step is -1 and it goes to 29. With both
     * axes at 180 the step stays +1, since only a flip on exactly one axis counts.
     */
    @Override
    public void rotatePlus1(int currentIndex) {
        float rotation = this.outer.target.getRotation();
        float rotationX = this.outer.target.getRotationX();
        float rotationY = this.outer.target.getRotationY();
        // a view mirrored on one axis turns the other way
        int step = rotationX == 180.0f && rotationY == 0.0f || rotationX == 0.0f && rotationY == 180.0f ? -1 : 1;
        float newRotation = rotation + step;
        this.outer.target.setRotation(newRotation);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setCurrentRotate(newRotation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Subtracts the same signed step rotatePlus1 adds, so the pair undo each other in any flip
     * state: at 30 degrees with rotationY 180 the step is -1 and the angle becomes 31.
     */
    @Override
    public void rotateMinus1(int currentIndex) {
        float rotation = this.outer.target.getRotation();
        float rotationX = this.outer.target.getRotationX();
        float rotationY = this.outer.target.getRotationY();
        int step = rotationX == 180.0f && rotationY == 0.0f || rotationX == 0.0f && rotationY == 180.0f ? -1 : 1;
        float newRotation = rotation - step;
        this.outer.target.setRotation(newRotation);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setCurrentRotate(newRotation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Same rule with a 5-degree step: 30 becomes 35 unflipped, or 25 when exactly one axis is at
     * 180.
     */
    @Override
    public void rotatePlus5(int currentIndex) {
        float rotation = this.outer.target.getRotation();
        float rotationX = this.outer.target.getRotationX();
        float rotationY = this.outer.target.getRotationY();
        int step = rotationX == 180.0f && rotationY == 0.0f || rotationX == 0.0f && rotationY == 180.0f ? -5 : 5;
        float newRotation = rotation + step;
        this.outer.target.setRotation(newRotation);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setCurrentRotate(newRotation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Reads the flip state before the current angle; that order has no effect on the result. 30
     * becomes 25 unflipped, or 35 when mirrored.
     */
    @Override
    public void rotateMinus5(int currentIndex) {
        float rotationX = this.outer.target.getRotationX();
        float rotationY = this.outer.target.getRotationY();
        int step = rotationX == 180.0f && rotationY == 0.0f || rotationX == 0.0f && rotationY == 180.0f ? -5 : 5;
        float rotation = this.outer.target.getRotation();
        float newRotation = rotation - step;
        this.outer.target.setRotation(newRotation);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setCurrentRotate(newRotation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * 10-degree step: 30 becomes 40, or 20 when mirrored. The angle is never wrapped, so repeated
     * turns can pass 360 and the model stores the raw sum.
     */
    @Override
    public void rotatePlus10(int currentIndex) {
        float rotation = this.outer.target.getRotation();
        float rotationX = this.outer.target.getRotationX();
        float rotationY = this.outer.target.getRotationY();
        int step = rotationX == 180.0f && rotationY == 0.0f || rotationX == 0.0f && rotationY == 180.0f ? -10 : 10;
        float newRotation = rotation + step;
        this.outer.target.setRotation(newRotation);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setCurrentRotate(newRotation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * 30 becomes 20 unflipped, or 40 when mirrored.
     */
    @Override
    public void rotateMinus10(int currentIndex) {
        float rotation = this.outer.target.getRotation();
        float rotationX = this.outer.target.getRotationX();
        float rotationY = this.outer.target.getRotationY();
        int step = rotationX == 180.0f && rotationY == 0.0f || rotationX == 0.0f && rotationY == 180.0f ? -10 : 10;
        float newRotation = rotation - step;
        this.outer.target.setRotation(newRotation);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setCurrentRotate(newRotation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * 45-degree step: 30 becomes 75 unflipped, or -15 when mirrored.
     */
    @Override
    public void rotatePlus45(int currentIndex) {
        float rotation = this.outer.target.getRotation();
        float rotationX = this.outer.target.getRotationX();
        float rotationY = this.outer.target.getRotationY();
        int step = rotationX == 180.0f && rotationY == 0.0f || rotationX == 0.0f && rotationY == 180.0f ? -45 : 45;
        float newRotation = rotation + step;
        this.outer.target.setRotation(newRotation);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setCurrentRotate(newRotation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * 30 becomes -15 unflipped, or 75 when mirrored. Only the rotation is written into the model
     * here; its saved margins stay as they were before the call.
     */
    @Override
    public void rotateMinus45(int currentIndex) {
        float rotation = this.outer.target.getRotation();
        float rotationX = this.outer.target.getRotationX();
        float rotationY = this.outer.target.getRotationY();
        int step = rotationX == 180.0f && rotationY == 0.0f || rotationX == 0.0f && rotationY == 180.0f ? -45 : 45;
        float newRotation = rotation - step;
        this.outer.target.setRotation(newRotation);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setCurrentRotate(newRotation);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Grows the text by 3 px and saves the size read back from the view into the model. No upper
     * limit is checked, unlike the zoom-out actions.
     */
    @Override
    public void zoomIn(int currentIndex) {
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        // COMPLEX_UNIT_PX is the unit getTextSize() returns, so the step
        // is in raw pixels. For example, 36 px becomes 39 px. The model stores that pixel value.
        this.outer.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.outer.target.getTextSize() + 3.0f);
        saveViewModelResName.setFontSize(this.outer.target.getTextSize());
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Same as zoomIn with a 6 px step: 36 px becomes 42 px.
     */
    @Override
    public void zoomIn2x(int currentIndex) {
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        this.outer.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.outer.target.getTextSize() + 6.0f);
        saveViewModelResName.setFontSize(this.outer.target.getTextSize());
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Same as zoomIn with a 12 px step: 36 px becomes 48 px.
     */
    @Override
    public void zoomIn4x(int currentIndex) {
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        this.outer.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.outer.target.getTextSize() + 12.0f);
        saveViewModelResName.setFontSize(this.outer.target.getTextSize());
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Shrinks the text by 3 px unless the measured view is already small compared with the screen;
     * then it shows a centered "Max Zoom-Out !" toast built from the custom_toast layout instead.
     * Thresholds are one twentieth of AppConstants.screenHeight and screenWidth in integer
     * division, e.g. 1080 gives 54 and 1920 gives 96. Measured sizes come from the last measure
     * pass, so a view not yet measured reads 0 by 0 and is refused.
     */
    @Override
    public void zoomOut(int currentIndex) {
        // Both sides under their thresholds: refuse. Example: a 40 by 50 px view with thresholds
        // 96 and 54.
        if (this.outer.target.getMeasuredHeight() < AppConstants.screenHeight / 20 && this.outer.target.getMeasuredWidth() < AppConstants.screenWidth / 20) {
            View layout = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(this.outer.activity);
            // The custom layout supplies the message view.
            toast.setGravity(Gravity.CENTER, 0, 0);
            ((TextView) layout.findViewById(R.id.toast_message)).setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else if (this.outer.target.getMeasuredWidth() <= this.outer.target.getMeasuredHeight() && this.outer.target.getMeasuredHeight() < AppConstants.screenHeight / 20) {
            View layout = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(this.outer.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ((TextView) layout.findViewById(R.id.toast_message)).setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else if (this.outer.target.getMeasuredWidth() < this.outer.target.getMeasuredHeight() || this.outer.target.getMeasuredWidth() >= AppConstants.screenWidth / 20) {
            SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
            this.outer.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.outer.target.getTextSize() - 3.0f);
            saveViewModelResName.setFontSize(this.outer.target.getTextSize());
            this.outer.target.setTag(saveViewModelResName);
        } else {
            View layout = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(this.outer.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ((TextView) layout.findViewById(R.id.toast_message)).setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }

    @Override
    public void zoomOut2x(int currentIndex) {
        // Same thresholds and branches as zoomOut, with a 6 px step.
        if (this.outer.target.getMeasuredHeight() < AppConstants.screenHeight / 20 && this.outer.target.getMeasuredWidth() < AppConstants.screenWidth / 20) {
            View layout = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(this.outer.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ((TextView) layout.findViewById(R.id.toast_message)).setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else if (this.outer.target.getMeasuredWidth() <= this.outer.target.getMeasuredHeight() && this.outer.target.getMeasuredHeight() < AppConstants.screenHeight / 20) {
            View layout = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(this.outer.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ((TextView) layout.findViewById(R.id.toast_message)).setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else if (this.outer.target.getMeasuredWidth() < this.outer.target.getMeasuredHeight() || this.outer.target.getMeasuredWidth() >= AppConstants.screenWidth / 20) {
            SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
            // Example: 36 px becomes 30 px.
            this.outer.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.outer.target.getTextSize() - 6.0f);
            saveViewModelResName.setFontSize(this.outer.target.getTextSize());
            this.outer.target.setTag(saveViewModelResName);
        } else {
            View layout = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(this.outer.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ((TextView) layout.findViewById(R.id.toast_message)).setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }

    @Override
    public void zoomOut4x(int currentIndex) {
        // Same thresholds and branches as zoomOut, with a 12 px step.
        if (this.outer.target.getMeasuredHeight() < AppConstants.screenHeight / 20 && this.outer.target.getMeasuredWidth() < AppConstants.screenWidth / 20) {
            View layout = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(this.outer.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ((TextView) layout.findViewById(R.id.toast_message)).setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else if (this.outer.target.getMeasuredWidth() <= this.outer.target.getMeasuredHeight() && this.outer.target.getMeasuredHeight() < AppConstants.screenHeight / 20) {
            View layout = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(this.outer.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ((TextView) layout.findViewById(R.id.toast_message)).setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else if (this.outer.target.getMeasuredWidth() < this.outer.target.getMeasuredHeight() || this.outer.target.getMeasuredWidth() >= AppConstants.screenWidth / 20) {
            SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
            // Example: 36 px becomes 24 px.
            this.outer.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.outer.target.getTextSize() - 12.0f);
            saveViewModelResName.setFontSize(this.outer.target.getTextSize());
            this.outer.target.setTag(saveViewModelResName);
        } else {
            View layout = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(this.outer.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ((TextView) layout.findViewById(R.id.toast_message)).setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }

    /**
     * Hides the menu and, 500 ms later, runs a LandScapeTextRemoveRunnable given this listener and
     * the parent group. With no target, only the menu is hidden.
     */
    @Override
    public void delete(int currentIndex) {
        if (this.outer.target == null) {
            ElementMenuManager.getInstance().hide();
            return;
        }
        // The id, as the string form lock() adds, is taken out of stickerIds when present, so a
        // deleted view leaves no lock entry behind.
        if (this.outer.activity.stickerIds.contains(String.valueOf(this.outer.target.getId()))) {
            this.outer.activity.stickerIds.remove(String.valueOf(this.outer.target.getId()));
        }
        // The cast needs the parent to be a ViewGroup; that group both posts the delayed task and
        // is handed to it.
        ViewGroup viewGroup = (ViewGroup) this.outer.target.getParent();
        viewGroup.postDelayed(new LandScapeTextRemoveRunnable(this, viewGroup), 500);
        ElementMenuManager.getInstance().hide();
    }

    /**
     * Copies the view's model and passes the copy to the activity's addTextViewFromName. The
     * current text size is written into the original model first, so the clone carries the size on
     * screen.
     */
    @Override
    public void duplicate(int currentIndex) {
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setFontSize(this.outer.target.getTextSize());
        SaveViewModelResName copy = (SaveViewModelResName) saveViewModelResName.clone();
        // nextInt(40) yields 0 to 39, so the copy sits 20 to 59 px below the original's saved top
        // margin: a top of 100 becomes somewhere from 120 to 159, and repeated duplicates land at
        // varied heights.
        copy.setTopMargin(copy.getTopMargin() + 20 + new Random().nextInt(40));
        // A fresh view id keeps the copy from sharing the original's id.
        copy.setViewId(ViewUtils.generateNewId(this.outer.activity.getApplicationContext()));
        this.outer.activity.addTextViewFromName(copy);
    }

    /**
     * Puts the view at the canvas top by setting the model's and the params' top margin to 0; the
     * left margin is copied unchanged.
     */
    @Override
    public void alignTop(int currentIndex) {
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(0);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.topMargin = 0;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * Left margin 0 on both model and params. Here the params are applied before the tag is set
     * back; the order has no effect, since the tag object is the one already mutated.
     */
    @Override
    public void alignLeft(int currentIndex) {
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(0);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        layoutParams.leftMargin = 0;
        this.outer.target.setLayoutParams(layoutParams);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Places the view's bottom on the canvas group's bottom: top margin = canvas measured height
     * minus view measured height, e.g. 900 - 100 = 800. A view taller than the canvas gets a
     * negative margin.
     */
    @Override
    public void alignBottom(int currentIndex) {
        int measuredHeight = this.outer.target.getMeasuredHeight();
        int canvasHeight = this.outer.activity.canvasGroup.getMeasuredHeight();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(canvasHeight - measuredHeight);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.topMargin = canvasHeight - measuredHeight;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * Right-aligns against AppConstants.screenWidth rather than the canvas group's width: with
     * screenWidth 1920 and a 300 px wide view the left margin becomes 1620.
     */
    @Override
    public void alignRight(int currentIndex) {
        int measuredWidth = this.outer.target.getMeasuredWidth();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(AppConstants.screenWidth - measuredWidth);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.leftMargin = AppConstants.screenWidth - measuredWidth;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * Centers on AppConstants.screenWidth with each half taken in integer division: 1920 / 2 - 301
     * / 2 = 960 - 150 = 810.
     */
    @Override
    public void centerHorizontally(int currentIndex) {
        int measuredWidth = this.outer.target.getMeasuredWidth();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(AppConstants.screenWidth / 2 - measuredWidth / 2);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.leftMargin = AppConstants.screenWidth / 2 - measuredWidth / 2;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * Centers within the canvas group's measured height: 900 / 2 - 100 / 2 = 400. Each half is an
     * integer division, so odd sizes round down before subtracting.
     */
    @Override
    public void centerVertically(int currentIndex) {
        int measuredHeight = this.outer.target.getMeasuredHeight();
        int canvasHeight = this.outer.activity.canvasGroup.getMeasuredHeight();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(canvasHeight / 2 - measuredHeight / 2);
        this.outer.target.setTag(saveViewModelResName);
        layoutParams.topMargin = canvasHeight / 2 - measuredHeight / 2;
        this.outer.target.setLayoutParams(layoutParams);
    }

    /**
     * Mirrors the view top to bottom by subtracting 180 from a positive rotationX and adding 180
     * otherwise: 0 becomes 180, 180 becomes 0, and -180 becomes 0. Starting from 0 it only
     * alternates between 0 and 180, the values the rotate actions test. The new angle and the
     * current margins go into the model.
     */
    @Override
    public void flipVertical(int currentIndex) {
        float newRotationX;
        float rotationX = this.outer.target.getRotationX();
        if (rotationX > 0.0f) {
            newRotationX = rotationX - 180.0f;
        } else {
            newRotationX = rotationX + 180.0f;
        }
        this.outer.target.setRotationX(newRotationX);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setRotationX(newRotationX);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Mirrors the view left to right by the same rule on rotationY: 0 becomes 180 and 180 becomes
     * 0, and the new angle plus the current margins are saved in the model.
     */
    @Override
    public void flipHorizontal(int currentIndex) {
        float newRotationY;
        float rotationY = this.outer.target.getRotationY();
        if (rotationY > 0.0f) {
            newRotationY = rotationY - 180.0f;
        } else {
            newRotationY = rotationY + 180.0f;
        }
        this.outer.target.setRotationY(newRotationY);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        saveViewModelResName.setRotationY(newRotationY);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.outer.target.getLayoutParams();
        saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
        saveViewModelResName.setTopMargin(layoutParams.topMargin);
        this.outer.target.setTag(saveViewModelResName);
    }

    /**
     * Adds the view's id to stickerIds as a string, the form delete() removes. Then it drops the
     * touch listener, swaps the click listener for a LandScapeTextEditClickListener built on this
     * listener, hides the menu and has the activity show the lock icon.
     */
    @Override
    public void lock(int currentIndex) {
        this.outer.activity.stickerIds.add(String.valueOf(this.outer.target.getId()));
        this.outer.target.setOnTouchListener(null);
        this.outer.target.setOnClickListener(new LandScapeTextEditClickListener(this));
        ElementMenuManager.getInstance().hide();
        this.outer.activity.toggleLockIcon(this.outer.target, true);
    }

    /**
     * Opens the activity's bubble dialog prefilled with the view's current text and the font saved
     * in its model, passing the view id and null as the first argument.
     */
    @Override
    public void editText(int currentIndex) {
        String text = this.outer.target.getText().toString();
        String font = ((SaveViewModelResName) this.outer.target.getTag()).getFont();
        this.outer.activity.showBubbleDialogWithText(null, text, font, this.outer.target.getId());
    }

    /**
     * Gates the color picker. Subscribed or day-subscribed users go straight to it. Others need a
     * network connection and a positive RewardTime value in preferences. Offline shows "Network
     * Offline !" and returns; a value of 0 or less shows the upgrade toast and the subscription
     * dialog. Example: RewardTime 3 is saved as 2 and the picker opens.
     */
    @Override
    public void changeColor(int i) {
        if (!this.outer.activity.isSubscribed()) {
            if (!this.outer.activity.isDaySubscribed()) {
                if (!NetworkUtils.isNetworkConnected(this.outer.activity)) {
                    View inflate = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
                    Toast toast = new Toast(this.outer.activity);
                    // 17 is Gravity.CENTER and a duration of 0 is Toast.LENGTH_SHORT, matching the
                    // zoom-out toasts.
                    toast.setGravity(17, 0, 0);
                    ((TextView) inflate.findViewById(R.id.toast_message)).setText("Network Offline !");
                    toast.setDuration(0);
                    toast.setView(inflate);
                    toast.show();
                    return;
                }
                // free users spend one reward credit per color change
                int rewardTime = PrefsHelper.getInt(this.outer.activity.getApplicationContext(), "RewardTime", 0);
                // A preference never written reads as the default 0 and also lands here.
                if (rewardTime <= 0) {
                    View inflate2 = View.inflate(this.outer.activity, R.layout.custom_toast, this.outer.activity.findViewById(R.id.toast_layout));
                    Toast toast2 = new Toast(this.outer.activity);
                    toast2.setGravity(17, 0, 0);
                    ((TextView) inflate2.findViewById(R.id.toast_message)).setText("Require upgrade to premium !");
                    toast2.setDuration(0);
                    toast2.setView(inflate2);
                    toast2.show();
                    this.outer.activity.showSubscriptionDialog(true);
                    return;
                }
                // The count drops before the picker opens, so the credit is spent whether or not a
                // color is then chosen.
                PrefsHelper.setInt(this.outer.activity.getApplicationContext(), "RewardTime", rewardTime - 1);
            }
        }
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) this.outer.target.getTag();
        // The picker reports back through a LandScapeTextColorCallback built on this listener; a
        // model with no color opens it at "#ffffffff", opaque white in ARGB.
        this.outer.activity.showColorPicker(new LandScapeTextColorCallback(this), saveViewModelResName.getColor() == null ? "#ffffffff" : saveViewModelResName.getColor());
    }

    /**
     * Answers the menu's query at once with the canvas group's measured height, which is 0 if the
     * canvas has not been measured yet.
     */
    @Override
    public void adjustTopMargin(ElementMenuView.TopPositionCallback topPositionCallback) {
        topPositionCallback.onPosition(this.outer.activity.canvasGroup.getMeasuredHeight());
    }

    /**
     * Only hides the shared menu; the view and its model are left as they are.
     */
    @Override
    public void cancel(int currentIndex) {
        ElementMenuManager.getInstance().hide();
    }

}
