/*
 * Reports connectivity from the first context passed; an empty call throws
 * ArrayIndexOutOfBoundsException, and having no active network gives false.
 */
package com.simple.design.material.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils
{
    public static boolean isNetworkConnected(Context... cxt)
    {
        ConnectivityManager cm = (ConnectivityManager) cxt[0]
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }
}
