/*
 * Wraps the single private SharedPreferences file named after the package. Every getter and setter
 * opens it through prefs, and each write uses apply. The alias methods all end in getString or
 * putString, keeping both argument orders, either context first or context last. setLanguage
 * stores the language and then switches the process default locale and this context's resources.
 */
package com.simple.design.material.utils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's one preference store. Callers use several names for the same read or write; each
 * form below is one of those names. A string read without a default gives "".
 */
public class PrefsHelper {

    /**
     * Looked up on each call instead of cached; the same name and mode mean every method reads and
     * writes the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * A missing boolean reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory value at once and the disk copy later, so a read right after
        // sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Argument order here is key, default, context, unlike the two-argument forms that take the
     * context first.
     */
    public static String getString(String key, String defValue, Context context) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * A missing key gives an empty string, not null.
     */
    public static String getString(Context context, String key) {
        return getString(key, "", context);
    }

    public static String getStringWithDefault(String key, String defValue, Context context) {
        return getString(key, defValue, context);
    }

    public static String getStringPrefOrDefault(String key, String defValue, Context context) {
        return getString(key, defValue, context);
    }

    public static String loadStringOrDefault(String key, String defValue, Context context) {
        return getString(key, defValue, context);
    }

    public static String getStringPref(Context context, String key) {
        return getString(context, key);
    }

    public static String loadString(Context context, String key) {
        return getString(context, key);
    }

    public static String getSavedString(Context context, String key) {
        return getString(context, key);
    }

    /**
     * A null value removes the key, which is how FileUtils.deleteImageData clears an image's
     * design.
     */
    public static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        putString(key, value, context);
    }

    public static void saveString(String key, String value, Context context) {
        putString(key, value, context);
    }

    /**
     * Stores the language key under lang_cr and applies it to the context's resources.
     */
    public static void setLanguage(Context context, String language) {
        putString("lang_cr", language, context);
        // The stored string is used as a language code, and the default locale changes for the
        // whole process, not just this context.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // The locale is set on the current configuration and pushed with the current display
        // metrics, so later lookups through these resources use the new language.
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static void applyLanguage(Context context, String language) {
        setLanguage(context, language);
    }
}
