/*
 * Handles a click on an image sticker in LLStickerActivityLandScape. It closes the text element
 * menu, then toggles the element menu at the clicked view with a new LandScapeImageEditActions
 * bound to this listener.
 */
package com.simple.design.material.activities;

import android.view.View;
import android.widget.ImageView;

import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.TextElementMenuManager;

class LandScapeImageClickListener implements View.OnClickListener {

    final LLStickerActivityLandScape activity;
    final ImageView image;

    LandScapeImageClickListener(LLStickerActivityLandScape activity, ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        TextElementMenuManager.getInstance().dismiss();
        // The image variant passes true, where the text variant passes false.
        ElementMenuManager.getInstance().toggle(v, true, new LandScapeImageEditActions(this));
    }
}
