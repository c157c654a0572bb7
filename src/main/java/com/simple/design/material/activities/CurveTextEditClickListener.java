/*
 * Forwards a click to the activity's toggleLockIcon, passing the clicked view and true; the
 * activity is reached through the action handler's listener.
 */
package com.simple.design.material.activities;

import android.view.View;

class CurveTextEditClickListener implements View.OnClickListener {

    final StickerActionHandler actionHandler;

    CurveTextEditClickListener(StickerActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void onClick(View v) {
        this.actionHandler.listener.activity.toggleLockIcon(v, true);
    }
}
