/*
 * Applies a picked color to the landscape curved-text sticker reached through the menu callback's
 * binding, recording it in the sticker's SaveViewModelResName tag and on the view.
 */
package com.simple.design.material.activities;

import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.model.SaveViewModelResName;

class LandScapeCurveTextColorCallback implements ColorSelectListener {

    final StickerMenuCallback menuCallback;

    LandScapeCurveTextColorCallback(StickerMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void onColorSelected(String color) {
        // The tag must hold a SaveViewModelResName: a null tag fails at setColor, and a tag of any
        // other type fails the cast.
        SaveViewModelResName saveViewModel = (SaveViewModelResName) this.menuCallback.binding.stickerView.getTag();
        saveViewModel.setColor(color);
        this.menuCallback.binding.stickerView.setTag(saveViewModel);
        this.menuCallback.binding.stickerView.setColor(color);
        // reapply is called only after the new color has been set on the view.
        this.menuCallback.binding.stickerView.reapply();
    }
}
