/*
 * Single-method callback that receives one int value from its caller.
 */
package com.simple.design.material.listeners;

public interface IntValueListener {
    void onValueChanged(int value);
}
