/*
 * Carries one text value, read through its getter, for item-selection callbacks.
 */
package com.simple.design.material.listeners;

public class LabelHolder {
    String text;

    public LabelHolder(boolean isNew, String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
