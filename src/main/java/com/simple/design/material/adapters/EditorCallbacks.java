/*
 * Declares the nested listener an editor screen implements so its dialogs can open an image detail
 * view with delete and select callbacks, report a screen view, switch tracking on or off and open
 * the image dialog.
 */
package com.simple.design.material.adapters;

import android.os.Bundle;

import com.simple.design.material.listeners.IntValueListener;
import com.simple.design.material.listeners.TextEnteredListener;

/**
 * Callbacks a sticker editor screen offers its dialogs.
 */
public interface EditorCallbacks {

    interface StickerEventListener {
        void showImageDetail(String imageName, String imagePath, IntValueListener deleteListener,
                             TextEnteredListener selectListener);

        void trackScreen(String screenName, Bundle bundle);

        void setTrackingEnabled(boolean enable);

        void showImageDialog();
    }
}
