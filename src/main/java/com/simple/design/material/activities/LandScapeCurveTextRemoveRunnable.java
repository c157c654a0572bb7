/*
 * When run, removes the curved-text sticker held by the menu callback's binding from the given
 * parent view group, deferring the removal until the runnable executes.
 */
package com.simple.design.material.activities;

import android.view.ViewGroup;

class LandScapeCurveTextRemoveRunnable implements Runnable {

    final StickerMenuCallback menuCallback;
    final ViewGroup parent;

    LandScapeCurveTextRemoveRunnable(StickerMenuCallback menuCallback, ViewGroup parent) {
        this.menuCallback = menuCallback;
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.removeView(this.menuCallback.binding.stickerView);
    }
}
