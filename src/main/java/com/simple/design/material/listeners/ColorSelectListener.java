/*
 * Callback for a chosen color string; the picker dialog passes "#"-prefixed hex codes.
 */
package com.simple.design.material.listeners;

public interface ColorSelectListener {
    void onColorSelected(String colorCode);
}
