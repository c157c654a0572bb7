/*
 * When run, removes the image sticker held by the edit actions' click listener from the given
 * parent view group.
 */
package com.simple.design.material.activities;

import android.view.ViewGroup;

class ImageStickerRemoveRunnable implements Runnable {

    final StickerEditActions editActions;
    final ViewGroup parent;

    ImageStickerRemoveRunnable(StickerEditActions actions, ViewGroup parent) {
        this.editActions = actions;
        this.parent = parent;
    }

    @Override
    public void run() {
        // Any Throwable raised by the removal is caught and dropped, so run never passes an error
        // on to its caller.
        try {
            this.parent.removeView(this.editActions.clickListener.imageView);
        } catch (Throwable throwable) {
        }
    }
}
