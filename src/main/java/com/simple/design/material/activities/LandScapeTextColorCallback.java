/*
 * Applies a picked color to the landscape text sticker reached through the menu listener's outer
 * reference, storing it in the view's SaveViewModelResName tag and setting it as the text color.
 */
package com.simple.design.material.activities;

import android.graphics.Color;

import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.model.SaveViewModelResName;

class LandScapeTextColorCallback implements ColorSelectListener {

    final LandScapeTextMenuListener actionHandler;

    LandScapeTextColorCallback(LandScapeTextMenuListener actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void onColorSelected(String color) {
        // The TextView's tag must already be a SaveViewModelResName.
        SaveViewModelResName saveViewModel = (SaveViewModelResName) this.actionHandler.outer.target.getTag();
        saveViewModel.setColor(color);
        this.actionHandler.outer.target.setTag(saveViewModel);
        // Color.parseColor accepts forms such as "#0000FF" or "#800000FF" and throws
        // IllegalArgumentException for other strings.
        this.actionHandler.outer.target.setTextColor(Color.parseColor(color));
    }
}
