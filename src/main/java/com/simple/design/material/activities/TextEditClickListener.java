/*
 * Forwards a click to the activity's toggleLockIcon with the clicked view and true, reaching the
 * activity through the edit actions' click listener.
 */
package com.simple.design.material.activities;

import android.view.View;

class TextEditClickListener implements View.OnClickListener {

    final TextStickerEditActions editActions;

    TextEditClickListener(TextStickerEditActions actions) {
        this.editActions = actions;
    }

    @Override
    public void onClick(View v) {
        this.editActions.clickListener.activity.toggleLockIcon(v, true);
    }
}
