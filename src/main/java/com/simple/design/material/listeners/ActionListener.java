/*
 * Single-method callback taking no arguments, signaling that something happened.
 */
package com.simple.design.material.listeners;

public interface ActionListener {
    void onAction();
}
