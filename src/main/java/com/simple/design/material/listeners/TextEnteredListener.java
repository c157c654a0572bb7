/*
 * Callback receiving one String of entered text from its caller.
 */
package com.simple.design.material.listeners;

public interface TextEnteredListener {
    void onTextEntered(String text);
}
