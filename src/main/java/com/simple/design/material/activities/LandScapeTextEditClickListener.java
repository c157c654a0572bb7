package com.simple.design.material.activities;

import android.view.View;

/**
 * Asks the landscape activity to show the lock icon for the clicked text view.
 */
class LandScapeTextEditClickListener implements View.OnClickListener {

    final LandScapeTextActionHandler actionHandler;

    LandScapeTextEditClickListener(LandScapeTextActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }


    @Override
    public void onClick(View v) {
        this.actionHandler.owner.activity.showLockIcon(v, true);
    }
}
