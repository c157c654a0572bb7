/*
 * Creates its single instance lazily on the first getInstance call. That constructor's one Log.d
 * line is the only output this class produces.
 */
package com.simple.design.material.utils2;

import android.util.Log;

/**
 * Singleton logger; its logging methods do nothing.
 */
public class AppLogger {

    private AppLogger() {
        Log.d(AppLogger.class.getName(), "Init Logger");
    }

    private static AppLogger instance;

    public static AppLogger getInstance() {
        if (instance == null) instance = new AppLogger();
        return instance;
    }

    public void logInfo(Class<?> classObj, String logString) {

    }

    public void logWarning(Class<?> classObj, String logString) {

    }
}
