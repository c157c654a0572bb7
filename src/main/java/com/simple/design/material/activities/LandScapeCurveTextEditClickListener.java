/*
 * Forwards a click to the landscape activity's toggleLockIcon with the clicked view and true,
 * reaching the activity through the menu callback's binding.
 */
package com.simple.design.material.activities;

import android.view.View;

class LandScapeCurveTextEditClickListener implements View.OnClickListener {

    final StickerMenuCallback menuCallback;

    LandScapeCurveTextEditClickListener(StickerMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void onClick(View v) {
        this.menuCallback.binding.activity.toggleLockIcon(v, true);
    }
}
