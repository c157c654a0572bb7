/*
 * Handles a click on a plain text sticker in LLStickerActivity. It closes the text element menu,
 * then toggles the element menu at the clicked view with a new TextStickerEditActions bound to
 * this listener.
 */
package com.simple.design.material.activities;

import android.view.View;
import android.widget.TextView;

import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.TextElementMenuManager;

class TextClickListener implements View.OnClickListener {

    final LLStickerActivity activity;
    final TextView target;

    TextClickListener(LLStickerActivity activity, TextView textView) {
        this.activity = activity;
        this.target = textView;
    }

    @Override
    public void onClick(View v) {
        TextElementMenuManager.getInstance().dismiss();
        // Text stickers pass false, while image and curved stickers pass true.
        ElementMenuManager.getInstance().toggle(v, false, new TextStickerEditActions(this));
    }
}
