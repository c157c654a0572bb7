/*
 * An AppCompatEditText subclass with only the attribute-set constructor, so it can be inflated
 * from layouts but not built in code from a context alone.
 */
package com.simple.design.material.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field in layouts.
 */
public class EditText extends AppCompatEditText {
    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
