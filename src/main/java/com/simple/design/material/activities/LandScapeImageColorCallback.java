/*
 * Applies a picked color to the landscape image sticker reached through the edit actions' click
 * listener, saving it in the view's SaveViewModelResName tag and tinting the image with a color
 * filter.
 */
package com.simple.design.material.activities;

import android.graphics.Color;

import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.model.SaveViewModelResName;

class LandScapeImageColorCallback implements ColorSelectListener {

    final LandScapeImageEditActions editActions;

    LandScapeImageColorCallback(LandScapeImageEditActions actions) {
        this.editActions = actions;
    }

    @Override
    public void onColorSelected(String color) {
        // The image's tag must already be a SaveViewModelResName.
        SaveViewModelResName saveViewModel = (SaveViewModelResName) this.editActions.clickListener.image.getTag();
        saveViewModel.setColor(color);
        this.editActions.clickListener.image.setTag(saveViewModel);
        // Color.parseColor reads forms such as "#00FF00" or "#8000FF00" and throws
        // IllegalArgumentException for any other string.
        this.editActions.clickListener.image.setColorFilter(Color.parseColor(color));
    }
}
