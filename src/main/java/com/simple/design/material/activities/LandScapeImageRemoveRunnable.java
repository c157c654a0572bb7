/*
 * When run, removes the landscape image sticker held by the edit actions' click listener from the
 * given parent, so the removal happens only when the runnable executes.
 */
package com.simple.design.material.activities;

import android.view.ViewGroup;

class LandScapeImageRemoveRunnable implements Runnable {

    final LandScapeImageEditActions editActions;
    final ViewGroup parent;

    LandScapeImageRemoveRunnable(LandScapeImageEditActions actions, ViewGroup parent) {
        this.editActions = actions;
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.removeView(this.editActions.clickListener.image);
    }
}
