/*
 * Handles a click on a plain text sticker in LLStickerActivityLandScape. It closes the text
 * element menu, then toggles the element menu at the clicked view with a new
 * LandScapeTextMenuListener bound to this listener.
 */
package com.simple.design.material.activities;

import android.view.View;
import android.widget.TextView;

import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.TextElementMenuManager;

class LandScapeTextClickListener implements View.OnClickListener {

    final LLStickerActivityLandScape activity;
    final TextView target;

    LandScapeTextClickListener(LLStickerActivityLandScape activity, TextView textView) {
        this.activity = activity;
        this.target = textView;
    }

    @Override
    public void onClick(View v) {
        TextElementMenuManager.getInstance().dismiss();
        // Text stickers pass false here, whereas image stickers pass true.
        ElementMenuManager.getInstance().toggle(v, false, new LandScapeTextMenuListener(this));
    }
}
