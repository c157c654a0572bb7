/*
 * When run, removes the text sticker held by the edit actions' click listener from the given
 * parent view group.
 */
package com.simple.design.material.activities;

import android.view.ViewGroup;

class TextRemoveRunnable implements Runnable {

    final TextStickerEditActions editActions;
    final ViewGroup parent;

    TextRemoveRunnable(TextStickerEditActions actions, ViewGroup parent) {
        this.editActions = actions;
        this.parent = parent;
    }

    @Override
    public void run() {
        // Any Throwable thrown during the removal is caught and ignored, so run never passes an
        // error up to whoever runs it.
        try {
            this.parent.removeView(this.editActions.clickListener.target);
        } catch (Throwable throwable) {
        }
    }
}
