/*
 * When run, removes the curved-text sticker held by the action handler's listener from the given
 * parent, packaged as a Runnable so the removal can happen after creation.
 */
package com.simple.design.material.activities;

import android.view.ViewGroup;

class CurveTextRemoveRunnable implements Runnable {

    final StickerActionHandler actionHandler;
    final ViewGroup parent;

    CurveTextRemoveRunnable(StickerActionHandler actionHandler, ViewGroup parent) {
        this.actionHandler = actionHandler;
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.removeView(this.actionHandler.listener.sticker);
    }
}
