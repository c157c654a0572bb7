/*
 * Forwards a click to the landscape activity's toggleLockIcon with the clicked view and true,
 * reaching the activity through the edit actions' click listener.
 */
package com.simple.design.material.activities;

import android.view.View;

class LandScapeImageEditClickListener implements View.OnClickListener {

    final LandScapeImageEditActions editActions;

    LandScapeImageEditClickListener(LandScapeImageEditActions actions) {
        this.editActions = actions;
    }

    @Override
    public void onClick(View v) {
        this.editActions.clickListener.activity.toggleLockIcon(v, true);
    }
}
