/*
 * Handles a click on a curved-text sticker in LLStickerActivityLandScape. It closes the element
 * menu, then toggles the text element menu at the clicked view, passing a new StickerMenuCallback
 * bound to this listener along with the sticker's current text.
 */
package com.simple.design.material.activities;

import android.view.View;

import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.TextElementMenuManager;
import com.simple.design.material.widgets.CurveTextView;

class LandScapeCurveTextClickListener implements View.OnClickListener {

    final LLStickerActivityLandScape activity;
    final CurveTextView stickerView;

    LandScapeCurveTextClickListener(LLStickerActivityLandScape activity, CurveTextView curveText) {
        this.activity = activity;
        this.stickerView = curveText;
    }

    @Override
    public void onClick(View v) {
        ElementMenuManager.getInstance().dismiss();

        // If stickerView is null, curText stays empty and the menu still opens with empty text.
        String curText = "";
        if (this.stickerView != null) {
            curText = this.stickerView.getText();
        }
        TextElementMenuManager.getInstance().toggle(v, true, new StickerMenuCallback(this), curText);
    }
}
