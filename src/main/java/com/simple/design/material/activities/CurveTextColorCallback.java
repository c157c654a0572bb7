/*
 * Applies a color picked in the color selector to the curved-text sticker reached through the
 * action handler's listener, storing it both in the sticker's SaveViewModelResName tag and on the
 * view.
 */
package com.simple.design.material.activities;

import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.model.SaveViewModelResName;

class CurveTextColorCallback implements ColorSelectListener {

    final StickerActionHandler actionHandler;

    CurveTextColorCallback(StickerActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void onColorSelected(String color) {
        // The tag must already hold a SaveViewModelResName: a null tag fails at setColor, and any
        // other type fails the cast.
        SaveViewModelResName saveViewModel = (SaveViewModelResName) this.actionHandler.listener.sticker.getTag();
        saveViewModel.setColor(color);
        this.actionHandler.listener.sticker.setTag(saveViewModel);
        this.actionHandler.listener.sticker.setColor(color);
        // reapply runs last, after the new color is set on the view.
        this.actionHandler.listener.sticker.reapply();
    }
}
