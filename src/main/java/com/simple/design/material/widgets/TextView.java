/*
 * A layout text view that loads its typeface from an asset path through FontCache when it is
 * built, and loads it again whenever setFontName changes the path.
 */
package com.simple.design.material.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import typeface.FontCache;

public class TextView extends AppCompatTextView {
    /**
     * Path relative to the assets folder; every instance starts with it until setFontName replaces
     * it.
     */
    private String fontPath = "fonts/verdana.ttf";

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // If FontCache returns null, the current typeface stays.
        final Typeface typeface = FontCache.get(fontPath, context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    public void setFontName(final String value) {
        // value must be an asset path like the default, not a font family name.
        fontPath = value;
        applyFont(getContext());
        // A new font can change text size, so both redraw and relayout are requested.
        invalidate();
        requestLayout();
    }
}
