/* Stand-in for Google Mobile Ads (not served by any registry): never serves an ad; every load ends in the caller's own failure callback. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = Collections::emptyMap;
        listener.onInitializationComplete(status);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
