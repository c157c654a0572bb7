/*
 * Reads and removes the design JSON kept for a saved image, both through PrefsHelper.
 */
package com.simple.design.material.utils2;

import android.content.Context;

import java.io.File;

/**
 * The design JSON of a saved image, stored in the preferences under the image's base name (the
 * file name without folder and ".jpg").
 */
public class FileUtils {

    /**
     * name must already be the base name; an image with nothing stored gives an empty string.
     */
    public static String getImageData(Context context, String name) {
        return PrefsHelper.getString(context, name);
    }

    /**
     * path is the image's full file path; its base name is the preference key removed.
     */
    public static void deleteImageData(Context context, String path) {
        // For example, /dir/img1.jpg becomes the key img1, and writing null for it removes the
        // entry.
        PrefsHelper.putString(context, new File(path).getName().replace(".jpg", ""), null);
    }
}
