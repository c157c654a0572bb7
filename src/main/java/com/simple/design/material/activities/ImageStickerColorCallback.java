/*
 * Applies a picked color to the image sticker reached through the edit actions' click listener,
 * storing it in the view's SaveViewModelResName tag and tinting the image with a color filter.
 */
package com.simple.design.material.activities;

import android.graphics.Color;

import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.model.SaveViewModelResName;

class ImageStickerColorCallback implements ColorSelectListener {

    final StickerEditActions editActions;

    ImageStickerColorCallback(StickerEditActions actions) {
        this.editActions = actions;
    }

    @Override
    public void onColorSelected(String color) {
        // The image's tag must already be a SaveViewModelResName.
        SaveViewModelResName saveViewModel = (SaveViewModelResName) this.editActions.clickListener.imageView.getTag();
        saveViewModel.setColor(color);
        this.editActions.clickListener.imageView.setTag(saveViewModel);
        // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException for strings it cannot read.
        this.editActions.clickListener.imageView.setColorFilter(Color.parseColor(color));
    }
}
