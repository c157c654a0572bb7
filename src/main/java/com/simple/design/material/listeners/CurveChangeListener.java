/*
 * Callback handed a TextCurveModel when a curve setting is reported.
 */
package com.simple.design.material.listeners;

import com.simple.design.material.model.TextCurveModel;

public interface CurveChangeListener {
    void onCurveChanged(TextCurveModel textCurveModel);
}
