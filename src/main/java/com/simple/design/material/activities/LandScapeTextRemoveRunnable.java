/*
 * When run, removes the landscape text sticker held by the menu listener's outer reference from
 * the given parent view group, deferring the removal until execution.
 */
package com.simple.design.material.activities;

import android.view.ViewGroup;

class LandScapeTextRemoveRunnable implements Runnable {

    final LandScapeTextMenuListener actionHandler;
    final ViewGroup parent;

    LandScapeTextRemoveRunnable(LandScapeTextMenuListener actionHandler, ViewGroup parent) {
        this.actionHandler = actionHandler;
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.removeView(this.actionHandler.outer.target);
    }
}
