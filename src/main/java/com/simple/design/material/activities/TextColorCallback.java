/*
 * Applies a picked color to the text sticker reached through the edit actions' click listener,
 * saving it in the view's SaveViewModelResName tag and setting it as the text color.
 */
package com.simple.design.material.activities;

import android.graphics.Color;

import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.model.SaveViewModelResName;

class TextColorCallback implements ColorSelectListener {

    final TextStickerEditActions editActions;

    TextColorCallback(TextStickerEditActions actions) {
        this.editActions = actions;
    }

    @Override
    public void onColorSelected(String color) {
        // The TextView's tag must already be a SaveViewModelResName.
        SaveViewModelResName saveViewModel = (SaveViewModelResName) this.editActions.clickListener.target.getTag();
        saveViewModel.setColor(color);
        this.editActions.clickListener.target.setTag(saveViewModel);
        // Color.parseColor reads forms such as "#FFFFFF" or "#80FFFFFF" and throws
        // IllegalArgumentException for any unreadable string.
        this.editActions.clickListener.target.setTextColor(Color.parseColor(color));
    }
}
