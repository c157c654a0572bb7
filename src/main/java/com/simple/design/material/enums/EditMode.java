/*
 * Two-value enum separating edits of existing text from new text.
 */
package com.simple.design.material.enums;

public enum EditMode {
    EDIT_TEXT, NEW_TEXT
}
