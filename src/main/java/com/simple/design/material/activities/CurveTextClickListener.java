/*
 * Handles a click on a curved-text sticker in LLStickerActivity. It first closes the element menu,
 * then toggles the text element menu anchored at the clicked view, giving it a new
 * StickerActionHandler bound to this listener and the sticker's current text.
 */
package com.simple.design.material.activities;

import android.view.View;

import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.TextElementMenuManager;
import com.simple.design.material.widgets.CurveTextView;

class CurveTextClickListener implements View.OnClickListener {

    final LLStickerActivity activity;
    final CurveTextView sticker;

    CurveTextClickListener(LLStickerActivity activity, CurveTextView curveText) {
        this.activity = activity;
        this.sticker = curveText;
    }

    @Override
    public void onClick(View v) {
        ElementMenuManager.getInstance().dismiss();

        // curText stays empty when no sticker is attached, so the text menu still opens, just with
        // empty text.
        String curText = "";
        if (this.sticker != null) {
            curText = this.sticker.getText();
        }
        TextElementMenuManager.getInstance().toggle(v, true, new StickerActionHandler(this), curText);
    }
}
