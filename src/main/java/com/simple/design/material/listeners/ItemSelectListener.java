/*
 * Callback receiving the LabelHolder that describes a selected item.
 */
package com.simple.design.material.listeners;

public interface ItemSelectListener {
    void onItemSelected(LabelHolder labelHolder);
}
