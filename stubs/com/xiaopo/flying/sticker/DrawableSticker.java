/* Stand-in for the sticker view library com.xiaopo.flying.sticker (not served by any registry): holds and draws the stickers it is given; while unlocked a sticker can be dragged. */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    int getWidth() {
        // A drawable with no intrinsic size counts as 200 pixels here, while the library uses the
        // intrinsic size unchanged.
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 200;
    }

    @Override
    int getHeight() {
        return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 200;
    }

    @Override
    void drawContent(Canvas canvas) {
        drawable.draw(canvas);
    }
}
