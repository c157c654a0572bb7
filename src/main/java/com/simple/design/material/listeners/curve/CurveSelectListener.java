/*
 * Callback receiving the TextCurveModel of a chosen curve option.
 */
package com.simple.design.material.listeners.curve;

import com.simple.design.material.model.TextCurveModel;

public interface CurveSelectListener {
    void onCurveSelected(TextCurveModel textCurveModel);
}
