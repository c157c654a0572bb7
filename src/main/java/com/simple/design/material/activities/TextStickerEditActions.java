/*
 * Applies the element menu's commands to one selected text sticker: flips, rotations in steps of
 * 1, 5, 10 and 45 degrees, moves of 1, 5 or 50 px, alignment and centring against the screen width
 * or the canvas height, text resizing in fixed pixel steps, duplicate, colour, text edit, lock,
 * z-order and delete. The selected view and the host activity are reached through the
 * TextClickListener passed in. Each handler first changes the view and then writes the matching
 * values into the tag model, so later saving or duplicating sees the same state. Deletion and
 * colour picking hand on work to TextRemoveRunnable and TextColorCallback, which are given this
 * object.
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
import com.simple.design.material.elementmenu.ElementMenuView.ElementMenuListener;
import com.simple.design.material.elementmenu.ElementMenuView.TopPositionCallback;
import com.simple.design.material.model.SaveViewModelResName;
import com.simple.design.material.utils.NetworkUtils;
import com.simple.design.material.utils.ViewUtils;

import java.util.Random;

/**
 * Handles the element menu's actions for the sticker held in clickListener.target. Each change goes
 * both to the view and to the SaveViewModelResName kept in the view's tag, so the tag always holds
 * what is shown. Apart from cancel and delete, every action expects target to be set, its tag to
 * be a SaveViewModelResName and its layout params to be FrameLayout.LayoutParams.
 */
class TextStickerEditActions implements ElementMenuListener {
    /**
     * Shared with the listener that selects the sticker. Target and activity are read through it
     * on every call rather than copied here, so each action works on whichever sticker is selected
     * when the menu button is pressed.
     */
    final TextClickListener clickListener;

    TextStickerEditActions(TextClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only closes the menu and leaves the sticker and its model untouched. The type argument is
     * not read by this handler or by any other handler below.
     */
    @Override
    public void cancel(int type) {
        ElementMenuManager.getInstance().hide();
    }

    /**
     * Unlike the other actions, delete checks for a missing target first and only closes the menu
     * in that case.
     */
    @Override
    public void delete(int type) {
        // With no selected sticker, the menu is just closed.
        if (clickListener.target == null) {
            ElementMenuManager.getInstance().hide();
            return;
        }
        // The id is dropped from the lock list so the list does not keep an entry for a removed
        // sticker.
        if(clickListener.activity.selectedViewIds.contains(String.valueOf(clickListener.target.getId()))){
            // Ids are kept as strings, so the int view id is converted the same way as in lock. A
            // sticker that was never locked is skipped by the contains check.
            clickListener.activity.selectedViewIds.remove(String.valueOf(clickListener.target.getId()));
        }


        // The parent is captured now and the removal runs from TextRemoveRunnable 500 ms later.
        // Hiding the menu does not wait for it.
        final ViewGroup parent = ((ViewGroup) clickListener.target.getParent());
        // The runnable is given this object and the captured parent. The actual removal happens
        // inside TextRemoveRunnable once the delay has passed on the parent's message queue.
        parent.postDelayed(new TextRemoveRunnable(this, parent), 500);
        ElementMenuManager.getInstance().hide();
    }

    /**
     * Mirrors the sticker left to right through a rotation about the Y axis. Its Z rotation and
     * text size are left alone.
     */
    @Override
    public void flipHorizontal(int type) {
        // Toggles the Y flip between 0 and 180: 0 becomes 180 and 180 becomes 0. A value of -180
        // also goes to 0.
        float ry = clickListener.target.getRotationY();
        float newRy = 0;
        // Only values above 0 are reduced, so 90 would become -90 and -90 would become 90.
        if (ry > 0) {
            newRy = ry - 180;
        } else {
            newRy = ry + 180;
        }

        clickListener.target.setRotationY(newRy);
        // Margins are written into the model too, so it keeps the position alongside the new flip.
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        // The setter changes the model held in the tag directly, since getTag returns that same
        // object.
        vm.setRotationY(newRy);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(layoutParams.topMargin);
        // Setting the tag again with the same object keeps the view attached to the updated model.
        clickListener.target.setTag(vm);
    }

    /**
     * Mirrors the sticker top to bottom about the X axis, with the same model update as
     * flipHorizontal.
     */
    @Override
    public void flipVertical(int type) {
        // Toggles the X flip the same way, so 0 and 180 swap.
        float rx = clickListener.target.getRotationX();
        float newRx = 0;
        if (rx > 0) {
            newRx = rx - 180;
        } else {
            newRx = rx + 180;
        }

        // Only rotationX changes, so a sticker flipped both ways ends with 180 on both axes, which
        // the rotate actions treat as unmirrored.
        clickListener.target.setRotationX(newRx);
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        vm.setRotationX(newRx);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
    }

    /**
     * Turns the sticker 1 degree on screen. The sign of the step depends on the flip state read
     * below.
     */
    @Override
    public void rotatePlus1(int type) {
        float rotate = clickListener.target.getRotation();

        float rx = clickListener.target.getRotationX();
        float ry = clickListener.target.getRotationY();
        // This starting value is always replaced by the branch below.
        int add = 1;

        // Exactly one of rotationX or rotationY at 180 means the sticker is mirrored, so a Z
        // rotation looks reversed on screen. The step sign is flipped so the on-screen turn still
        // matches the button. With both at 180 the two flips cancel, and the normal sign applies.
        // For example, with ry 180, rx 0 and rotation 30, this gives 29. The exact comparison
        // works because the flip actions only produce 0 or 180 from a starting angle of 0.
        if ((rx == 180 && ry == 0f) || (rx == 0f && ry == 180)) {
            add = -1;
        } else {
            add = 1;
        }

        // The angle is never wrapped, so it can pass 360 or go below 0. For example, 359 becomes
        // 360 on a plain sticker, and 0 becomes -1 on a mirrored one.
        float newRotate = rotate + add;
        clickListener.target.setRotation(newRotate);
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        // The model keeps the raw, unwrapped angle, the same value that was set on the view.
        vm.setCurrentRotate(newRotate);

        // Every rotation also refreshes the margins from the layout params, so the model's
        // position matches the last position assigned to the view.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
    }

    /**
     * Turns the sticker 1 degree the opposite way from rotatePlus1.
     */
    @Override
    public void rotateMinus1(int type) {
        float rotate = clickListener.target.getRotation();
        float rx = clickListener.target.getRotationX();
        float ry = clickListener.target.getRotationY();
        int add = 1;

        // Same mirrored-sticker sign inversion as in rotatePlus1. Here the step is subtracted, so
        // a mirrored sticker turns the other way on screen.
        if ((rx == 180 && ry == 0f) || (rx == 0f && ry == 180)) {
            add = -1;
        } else {
            add = 1;
        }

        // With a plain sticker, rotation 30 gives 29. With one axis flipped, add is -1, so 30
        // gives 31.
        float newRotate = rotate - add;
        clickListener.target.setRotation(newRotate);
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        vm.setCurrentRotate(newRotate);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
    }

    /**
     * Same steps as rotatePlus1, with a 5 degree turn.
     */
    @Override
    public void rotatePlus5(int type) {
        float rotate = clickListener.target.getRotation();

        float rx = clickListener.target.getRotationX();
        float ry = clickListener.target.getRotationY();
        int add = 5;

        // Same mirrored-sticker sign inversion as in rotatePlus1, with a 5 degree step.
        if ((rx == 180 && ry == 0f) || (rx == 0f && ry == 180)) {
            add = -5;
        } else {
            add = 5;
        }

        // For example, rotation 30 becomes 35 on a plain sticker and 25 on a mirrored one.
        float newRotate = rotate + add;
        clickListener.target.setRotation(newRotate);
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        vm.setCurrentRotate(newRotate);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
    }

    @Override
    public void rotateMinus5(int type) {
        float rotate = clickListener.target.getRotation();
        float rx = clickListener.target.getRotationX();
        float ry = clickListener.target.getRotationY();
        int add = 5;

        // Same mirrored-sticker sign inversion, with a 5 degree step that is subtracted.
        if ((rx == 180 && ry == 0f) || (rx == 0f && ry == 180)) {
            add = -5;
        } else {
            add = 5;
        }

        // For example, rotation 30 becomes 25 on a plain sticker and 35 on a mirrored one.
        float newRotate = rotate - add;
        clickListener.target.setRotation(newRotate);
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        vm.setCurrentRotate(newRotate);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
    }

    @Override
    public void rotatePlus10(int type) {
        float rotate = clickListener.target.getRotation();
        float rx = clickListener.target.getRotationX();
        float ry = clickListener.target.getRotationY();
        int add = 10;


        // Same mirrored-sticker sign inversion, with a 10 degree step.
        if ((rx == 180 && ry == 0f) || (rx == 0f && ry == 180)) {
            add = -10;
        } else {
            add = 10;
        }

        // For example, rotation 355 becomes 365 on a plain sticker, since nothing wraps the value.
        float newRotate = rotate + add;
        clickListener.target.setRotation(newRotate);
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        vm.setCurrentRotate(newRotate);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
    }

    @Override
    public void rotateMinus10(int type) {
        float rotate = clickListener.target.getRotation();

        float rx = clickListener.target.getRotationX();
        float ry = clickListener.target.getRotationY();
        int add = 10;

        // Same mirrored-sticker sign inversion, with a 10 degree step that is subtracted.
        if ((rx == 180 && ry == 0f) || (rx == 0f && ry == 180)) {
            add = -10;
        } else {
            add = 10;
        }

        // For example, rotation 5 becomes -5 on a plain sticker and 15 on a mirrored one.
        float newRotate = rotate - add;
        clickListener.target.setRotation(newRotate);
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        vm.setCurrentRotate(newRotate);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
    }

    @Override
    public void rotateMinus45(int type) {
        float rotate = clickListener.target.getRotation();

        float rx = clickListener.target.getRotationX();
        float ry = clickListener.target.getRotationY();
        int add = 45;

        // Same mirrored-sticker sign inversion, with a 45 degree step that is subtracted.
        if ((rx == 180 && ry == 0f) || (rx == 0f && ry == 180)) {
            add = -45;
        } else {
            add = 45;
        }

        // For example, rotation 10 becomes -35 on a plain sticker and 55 on a mirrored one.
        float newRotate = rotate - add;
        clickListener.target.setRotation(newRotate);
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        vm.setCurrentRotate(newRotate);
        clickListener.target.setTag(vm);
    }

    @Override
    public void rotatePlus45(int type) {
        float rotate = clickListener.target.getRotation();

        float rx = clickListener.target.getRotationX();
        float ry = clickListener.target.getRotationY();
        int add = 45;

        // Same mirrored-sticker sign inversion, with a 45 degree step.
        if ((rx == 180 && ry == 0f) || (rx == 0f && ry == 180)) {
            add = -45;
        } else {
            add = 45;
        }

        // For example, rotation 10 becomes 55 on a plain sticker and -35 on a mirrored one.
        float newRotate = rotate + add;
        clickListener.target.setRotation(newRotate);
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        vm.setCurrentRotate(newRotate);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
    }

    /**
     * Moves the sticker by rewriting its top margin, so the sticker must sit in a FrameLayout
     * whose margins position it.
     */
    @Override
    public void moveUp1px(int type) {
        // The new margin comes from the laid-out top, not from the margin in the params. A margin
        // change that has not been laid out yet is therefore not added to. For example, top 120
        // gives a margin of 119.
        int top = clickListener.target.getTop();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        // In this action the model's left margin comes from the laid-out left edge rather than
        // from the params.
        vm.setLeftMargin(clickListener.target.getLeft());
        vm.setTopMargin(top - 1);
        clickListener.target.setTag(vm);
        // The params object is changed in place and then passed to setLayoutParams, which requests
        // a new layout so the move shows on screen.
        layoutParams.topMargin = top - 1;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveDown1px(int type) {
        // The step is added to the laid-out top, so top 120 gives a margin of 121.
        int top = clickListener.target.getTop();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        // The model's left margin is copied from the params, which vertical moves leave unchanged.
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(top + 1);
        clickListener.target.setTag(vm);
        layoutParams.topMargin = top + 1;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveUp5px(int type) {
        // Same pattern as moveUp1px with a 5 px step: top 120 gives 115.
        int top = clickListener.target.getTop();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(top - 5);
        clickListener.target.setTag(vm);
        layoutParams.topMargin = top - 5;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveDown5px(int type) {
        // Same pattern with a 5 px step down: top 120 gives 125.
        int top = clickListener.target.getTop();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(top + 5);
        clickListener.target.setTag(vm);
        layoutParams.topMargin = top + 5;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveUp50px(int type) {
        // Nothing bounds the result, so a top of 30 gives a margin of -20.
        int top = clickListener.target.getTop();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(top - 50);
        clickListener.target.setTag(vm);
        layoutParams.topMargin = top - 50;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveDown50px(int type) {
        // Nothing checks the result against the canvas height: top 1400 gives 1450 whatever the
        // canvas size.
        int top = clickListener.target.getTop();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(top + 50);
        clickListener.target.setTag(vm);
        layoutParams.topMargin = top + 50;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveLeft1px(int type) {
        // The new left margin comes from the laid-out left edge. For example, left 200 gives 199.
        int left = clickListener.target.getLeft();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(left - 1);
        // The model's top margin is copied from the params, which horizontal moves leave
        // unchanged.
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
        layoutParams.leftMargin = left - 1;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveRight1px(int type) {
        // The step is added to the laid-out left, so 200 gives 201.
        int left = clickListener.target.getLeft();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(left + 1);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
        layoutParams.leftMargin = left + 1;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveLeft5px(int type) {
        // Same pattern as moveLeft1px with a 5 px step: left 200 gives 195.
        int left = clickListener.target.getLeft();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(left - 5);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
        layoutParams.leftMargin = left - 5;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveRight5px(int type) {
        // Same pattern with a 5 px step right: left 200 gives 205.
        int left = clickListener.target.getLeft();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(left + 5);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
        layoutParams.leftMargin = left + 5;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveLeft50px(int type) {
        // Nothing bounds the result, so left 30 gives -20.
        int left = clickListener.target.getLeft();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(left - 50);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
        layoutParams.leftMargin = left - 50;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void moveRight50px(int type) {
        // Nothing checks the result against the screen width: left 1000 gives 1050.
        int left = clickListener.target.getLeft();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(left + 50);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
        layoutParams.leftMargin = left + 50;
        clickListener.target.setLayoutParams(layoutParams);
    }

    /**
     * Puts the sticker against the left edge. Unlike the move actions, the result depends neither
     * on the current position nor on whether layout has run.
     */
    @Override
    public void alignLeft(int type) {
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(0);
        vm.setTopMargin(layoutParams.topMargin);
        layoutParams.leftMargin = 0;
        clickListener.target.setLayoutParams(layoutParams);
        // The tag is set last here. The order does not matter, because the model was already
        // changed in place.
        clickListener.target.setTag(vm);
    }

    @Override
    public void alignRight(int type) {
        // Measured width is 0 until the sticker has been measured. The right edge used is the
        // screen width, not the canvas width. For example, screen 1080 and width 300 give a left
        // margin of 780.
        int width = clickListener.target.getMeasuredWidth();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(AppConstants.screenWidth - width);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
        // A sticker wider than the screen gets a negative margin: width 1200 on a 1080 screen
        // gives -120.
        layoutParams.leftMargin = AppConstants.screenWidth - width;
        clickListener.target.setLayoutParams(layoutParams);
    }

    /**
     * The callback is called directly, so it receives the height before this method returns.
     */
    @Override
    public void adjustTopMargin(TopPositionCallback callback) {
        // Reports the canvas's measured height, which is 0 before the canvas has been measured.
        callback.onPosition(clickListener.activity.stickerContainer.getMeasuredHeight());
    }

    /**
     * Puts the sticker against the top of its container. The left margin is kept from the params.
     */
    @Override
    public void alignTop(int type) {
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(0);
        clickListener.target.setTag(vm);
        layoutParams.topMargin = 0;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void alignBottom(int type) {
        // The bottom is the canvas's measured height. For example, canvas 1500 and sticker 200
        // give a top margin of 1300.
        int height = clickListener.target.getMeasuredHeight();
        int canvasHeight = clickListener.activity.stickerContainer.getMeasuredHeight();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(canvasHeight - height);
        clickListener.target.setTag(vm);
        // A sticker taller than the canvas gets a negative margin, and a canvas that has not been
        // measured gives 0 minus the sticker height.
        layoutParams.topMargin = canvasHeight - height;
        clickListener.target.setLayoutParams(layoutParams);
    }

    /**
     * Makes a second sticker from the selected sticker's model. The selected sticker stays where
     * it is.
     */
    @Override
    public void duplicate(int type) {
        // The live text size is saved into the model before cloning, so the copy gets the size as
        // shown.
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        vm.setFontSize(clickListener.target.getTextSize());
        SaveViewModelResName old = (SaveViewModelResName) vm.clone();
        // The clone needs its own view id so the two stickers stay separate in the canvas.
        old.setViewId(ViewUtils.generateNewId(clickListener.activity.getApplicationContext()));
        // The copy is shifted 20 to 59 px down and keeps its left margin, so it does not land
        // exactly on top of the original.
        old.setTopMargin(old.getTopMargin() + 20 + new Random().nextInt(40));
        // The activity's restoreView builds the new sticker from the changed clone.
        clickListener.activity.restoreView(old);
    }

    /**
     * Opens the colour picker for the sticker after a gate for users without either kind of
     * subscription.
     */
    @Override
    public void changeColor(int type) {
        // Subscribers, daily or full, skip this gate.
        if (!clickListener.activity.isSubscribed() && !clickListener.activity.isDaySubscribed()) {
            if (NetworkUtils.isNetworkConnected(clickListener.activity)) {
                // When online, each color change by a non-subscriber uses up one "RewardTime"
                // credit. With no credits left, the picker is refused and the purchase dialog opens.
                int rTime = PrefsHelper.getInt(clickListener.activity.getApplicationContext(), "RewardTime", 0);
                // The credit is taken before the picker opens, so closing the picker without
                // choosing still uses it. For example, 3 credits become 2.
                if (rTime > 0) {
                    PrefsHelper.putInt(clickListener.activity.getApplicationContext(), "RewardTime", rTime - 1);
                } else {
                    View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
                    // The toast is built by hand with setView so that the custom layout is shown,
                    // centred on screen.
                    Toast toast = new Toast(clickListener.activity);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    TextView textView = (TextView) view.findViewById(R.id.toast_message);
                    textView.setText("Require upgrade to premium !");
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                    toast.show();
                    // After the toast, the purchase dialog opens with its option flag set to true,
                    // and the method returns without touching the model.
                    clickListener.activity.showSubscriptionDialog(true);
                    return;
                }
            } else {
                // When offline, the toast shows its layout text unchanged and the picker does not
                // open.
                View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
                Toast toast = new Toast(clickListener.activity);
                toast.setGravity(Gravity.CENTER, 0, 0);

                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.show();
                return;
            }
        }

        // The model is read only after the gate, so a refused change leaves the sticker and its
        // tag as they were.
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();

        // When the model has no color yet, the picker starts from opaque white.
        clickListener.activity.showColorPicker(new TextColorCallback(this), vm.getColor() == null ? "#ffffffff" : vm.getColor());
    }


    @Override
    public void centerHorizontally(int type) {
        // Each half is truncated on its own in integer division. For example, screen 1080 and
        // width 301 give 540 - 150 = 390.
        int width = clickListener.target.getMeasuredWidth();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(AppConstants.screenWidth / 2 - width / 2);
        vm.setTopMargin(layoutParams.topMargin);
        clickListener.target.setTag(vm);
        // A sticker wider than the screen gets a negative margin: width 1200 on a 1080 screen
        // gives 540 - 600 = -60.
        layoutParams.leftMargin = AppConstants.screenWidth / 2 - width / 2;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void centerVertically(int type) {
        // Uses the canvas height with the same integer halving. For example, canvas 1500 and
        // height 201 give 750 - 100 = 650.
        int height = clickListener.target.getMeasuredHeight();
        int canvasHeight = clickListener.activity.stickerContainer.getMeasuredHeight();
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickListener.target.getLayoutParams();
        vm.setLeftMargin(layoutParams.leftMargin);
        vm.setTopMargin(canvasHeight / 2 - height / 2);
        clickListener.target.setTag(vm);
        // Before the canvas is measured, its height is 0, so the margin becomes minus half the
        // sticker height.
        layoutParams.topMargin = canvasHeight / 2 - height / 2;
        clickListener.target.setLayoutParams(layoutParams);
    }

    @Override
    public void zoomIn(int type) {
        // For example, a 40 px size becomes 43 px. The sticker's measured size only follows after
        // the next layout pass.
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        // Pixel units are used because getTextSize returns pixels. Writing the value back in the
        // default sp unit would rescale it. The model reads the size back from the view so it
        // holds the value actually applied.
        clickListener.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, clickListener.target.getTextSize() + 3);
        vm.setFontSize(clickListener.target.getTextSize());
        clickListener.target.setTag(vm);
    }

    @Override
    public void zoomOut(int type) {
        // Shrinking stops once the sticker's larger side is under 1/20 of the matching screen
        // side. For example, a 1920 px screen height gives a limit of 96 px. The checks use the
        // size from the last measure, so one more step can still take it below the limit.
        if (clickListener.target.getMeasuredHeight() < AppConstants.screenHeight / 20 && clickListener.target.getMeasuredWidth() < AppConstants.screenWidth / 20) {
            View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.toast_message);
            textView.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            return;
        } else if (clickListener.target.getMeasuredWidth() <= clickListener.target.getMeasuredHeight() && clickListener.target.getMeasuredHeight() < AppConstants.screenHeight / 20) {
            View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.toast_message);
            textView.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            return;
        } else if (clickListener.target.getMeasuredWidth() >= clickListener.target.getMeasuredHeight() && clickListener.target.getMeasuredWidth() < AppConstants.screenWidth / 20) {
            View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.toast_message);
            textView.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            return;
        }
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        // Reduces the size by 3 px, in pixel units to match getTextSize.
        clickListener.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, clickListener.target.getTextSize() - 3);
        vm.setFontSize(clickListener.target.getTextSize());
        clickListener.target.setTag(vm);
    }

    @Override
    public void zoomIn2x(int type) {
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        // The 2x step is a fixed 6 px, not a doubling of the current size.
        clickListener.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, clickListener.target.getTextSize() + 6);
        vm.setFontSize(clickListener.target.getTextSize());
        clickListener.target.setTag(vm);
    }

    @Override
    public void zoomOut2x(int type) {
        // Uses the same minimum-size limit as zoomOut.
        if (clickListener.target.getMeasuredHeight() < AppConstants.screenHeight / 20 && clickListener.target.getMeasuredWidth() < AppConstants.screenWidth / 20) {
            View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.toast_message);
            textView.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            return;
        } else if (clickListener.target.getMeasuredWidth() <= clickListener.target.getMeasuredHeight() && clickListener.target.getMeasuredHeight() < AppConstants.screenHeight / 20) {
            View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.toast_message);
            textView.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            return;
        } else if (clickListener.target.getMeasuredWidth() >= clickListener.target.getMeasuredHeight() && clickListener.target.getMeasuredWidth() < AppConstants.screenWidth / 20) {
            View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.toast_message);
            textView.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            return;
        }
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        // Reduces the size by a fixed 6 px.
        clickListener.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, clickListener.target.getTextSize() - 6);
        vm.setFontSize(clickListener.target.getTextSize());
        clickListener.target.setTag(vm);
    }

    @Override
    public void zoomIn4x(int type) {
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        // The 4x step is a fixed 12 px.
        clickListener.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, clickListener.target.getTextSize() + 12);
        vm.setFontSize(clickListener.target.getTextSize());
        clickListener.target.setTag(vm);
    }

    @Override
    public void zoomOut4x(int type) {
        // Uses the same minimum-size limit as zoomOut.
        if (clickListener.target.getMeasuredHeight() < AppConstants.screenHeight / 20 && clickListener.target.getMeasuredWidth() < AppConstants.screenWidth / 20) {
            View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.toast_message);
            textView.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            return;
        } else if (clickListener.target.getMeasuredWidth() <= clickListener.target.getMeasuredHeight() && clickListener.target.getMeasuredHeight() < AppConstants.screenHeight / 20) {
            View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.toast_message);
            textView.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            return;
        } else if (clickListener.target.getMeasuredWidth() >= clickListener.target.getMeasuredHeight() && clickListener.target.getMeasuredWidth() < AppConstants.screenWidth / 20) {
            View view = View.inflate(clickListener.activity, R.layout.custom_toast, (ViewGroup) clickListener.activity.findViewById(R.id.toast_layout));
            Toast toast = new Toast(clickListener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.toast_message);
            textView.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            return;
        }
        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        // Reduces the size by a fixed 12 px.
        clickListener.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, clickListener.target.getTextSize() - 12);
        vm.setFontSize(clickListener.target.getTextSize());
        clickListener.target.setTag(vm);
    }

    /**
     * Opens the text editor filled in with the sticker's current text and the font path kept in
     * its model.
     */
    @Override
    public void editText(int type) {
        String txt = clickListener.target.getText().toString();

        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();

        String fontPath = vm.getFont();
        // The target id lets the editor apply the result to this sticker. The callback is the
        // activity's bubbleCallback, which edits the view with that id.
        clickListener.activity.showBubbleTextDialogWithCallback(null, txt, fontPath, clickListener.activity.bubbleCallback, clickListener.target.getId());
    }

    @Override
    public void lock(int type) {
        // delete removes this id again, so the lock list only holds stickers that still exist.
        clickListener.activity.selectedViewIds.add(String.valueOf(clickListener.target.getId()));
        // With no touch listener, a locked sticker can no longer be dragged. A click listener is
        // installed in its place.
        clickListener.target.setOnTouchListener(null);

        // The new click listener is given this object in place of the removed touch listener.
        clickListener.target.setOnClickListener(new TextEditClickListener(this));
        ElementMenuManager.getInstance().hide();

        // The lock icon is switched on for this sticker after the menu has been hidden.
        clickListener.activity.toggleLockIcon(clickListener.target, true);
    }

    /**
     * Raises the sticker above its siblings and records a new z-index in both its model and the
     * canvas tag.
     */
    @Override
    public void bringToTop(int type) {
        // bringToFront changes the child order so drawing matches the new z-index.
        clickListener.target.bringToFront();

        SaveViewModelResName vm = (SaveViewModelResName) clickListener.target.getTag();
        // The canvas tag holds the highest z-index handed out so far and must be an Integer. For
        // example, a tag of 4 gives this sticker 5, and the canvas tag becomes 5.
        vm.setzIndex(((int) clickListener.activity.stickerContainer.getTag()) + 1);
        // Writing the new value back keeps the canvas tag at the highest index, so a bringToTop on
        // another sticker right after gives 6.
        clickListener.activity.stickerContainer.setTag(vm.getzIndex());
        clickListener.target.setTag(vm);
    }
}
