/*
 * Forwards a click to the landscape activity's toggleLockIcon with the clicked view and true,
 * reaching the activity through the menu listener's outer reference.
 */
package com.simple.design.material.activities;

import android.view.View;

class LandScapeTextEditClickListener implements View.OnClickListener {

    final LandScapeTextMenuListener actionHandler;

    LandScapeTextEditClickListener(LandScapeTextMenuListener actionHandler) {
        this.actionHandler = actionHandler;
    }


    @Override
    public void onClick(View v) {
        this.actionHandler.outer.activity.toggleLockIcon(v, true);
    }
}
