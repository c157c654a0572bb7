/*
 * Handles a click on an image sticker in LLStickerActivity. It closes the text element menu, then
 * toggles the element menu at the clicked view with a new StickerEditActions bound to this
 * listener.
 */
package com.simple.design.material.activities;

import android.view.View;
import android.widget.ImageView;

import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.TextElementMenuManager;

class ImageStickerClickListener implements View.OnClickListener {

    final LLStickerActivity activity;
    final ImageView imageView;

    ImageStickerClickListener(LLStickerActivity activity, ImageView image) {
        this.activity = activity;
        this.imageView = image;
    }

    @Override
    public void onClick(View v) {
        TextElementMenuManager.getInstance().dismiss();
        // Image stickers pass true here, while plain text stickers pass false.
        ElementMenuManager.getInstance().toggle(v, true, new StickerEditActions(this));
    }
}
