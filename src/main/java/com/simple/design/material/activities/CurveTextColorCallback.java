package com.simple.design.material.activities;

import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.model.SaveViewModelResName;

/**
 * Records a picked color in the curved text's tag model and applies it to the view.
 */
class CurveTextColorCallback implements ColorSelectListener {

    final StickerActionHandler actionHandler;

    CurveTextColorCallback(StickerActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void onColorSelected(String color) {
        // The tag must be a SaveViewModelResName. Unlike the plain text path, the color string
        // goes to the widget without Color.parseColor.
        SaveViewModelResName saveViewModel = (SaveViewModelResName) this.actionHandler.owner.curveText.getTag();
        saveViewModel.setColor(color);
        this.actionHandler.owner.curveText.setTag(saveViewModel);
        this.actionHandler.owner.curveText.setColor(color);
        this.actionHandler.owner.curveText.reapply();
    }
}
