/*
 * Decides from stored purchase data whether to show app open ads, and loads and shows them through
 * AdMob. onCreate always sets up attribution logging. Only when neither subscription check passes
 * does it register the activity and process lifecycle callbacks and create the AppOpenAdManager,
 * so every ad path needs adManager to be non-null. Started activities are remembered in
 * currentActivity, and each time the process comes to the foreground the manager shows a cached ad
 * there or starts loading one. Screens can also call showAdIfAvailable and loadAd directly, and
 * each dismissal or failed show triggers a reload.
 */
package com.simple.design.material;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.simple.design.material.icons.MaterialIconLists;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.PrefsHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class VintageApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private AppOpenAdManager adManager;
    private Activity currentActivity;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so that secondary dex files are loaded before
        // onCreate touches any class inside them.
        MultiDex.install(this);
    }


    /**
     * A stored purchase flag wins outright. Otherwise subscription_type selects a window length
     * that starts at subscription_time, and the result is true only while the current time lies
     * strictly inside that window. Any other type, or missing data, gives false.
     */
    public boolean hasActiveSubscription() {

        if (PrefsHelper.getBoolean(getApplicationContext(), AppConstants.alreadyPurchaseKey, false)) {
            return true;

        } else {
            int type = PrefsHelper.getInt(getApplicationContext(), "subscription_type", 0);
            long time = PrefsHelper.getLong(getApplicationContext(), "subscription_time", 0);

            // Both defaults are 0, so this branch is taken only when a type and a start time have
            // actually been saved.
            if (type != 0 && time > 0) {

                if (type == 1) {
                    // 2678400000 ms is 31 days. A start stamped 10 days ago passes both tests and
                    // returns true, while one stamped 40 days ago fails the upper bound.
                    if (time < System.currentTimeMillis() && time + 2678400000L > System.currentTimeMillis()) {
                        return true;
                    }
                }

                if (type == 3) {
                    // 8035200000 ms is 93 days, checked the same way as type 1.
                    if (time < System.currentTimeMillis() && time + 8035200000L > System.currentTimeMillis()) {
                        return true;
                    }
                }

                if (type == 6) {
                    // 16070400000 ms is 186 days, checked the same way.
                    if (time < System.currentTimeMillis() && time + 16070400000L > System.currentTimeMillis()) {
                        return true;
                    }
                }
            } else {
                return false;
            }


            return false;
        }

    }


    /**
     * Uses its own preference keys, separate from hasActiveSubscription. In this class it is read
     * only by onCreate, so a day pass suppresses ad setup only when it is active at launch.
     */
    public boolean hasActiveDaySubscription() {
        int type = PrefsHelper.getInt(getApplicationContext(), "subscription_type_day", 0);
        long time = PrefsHelper.getLong(getApplicationContext(), "subscription_time_day", 0);

        if (type != 0 && time > 0) {


            if (type == 11) {
                // 86400000 ms is 24 hours. A pass stamped 23 hours ago is active, and one stamped
                // 25 hours ago is not.
                if (time < System.currentTimeMillis() && time + 86400000L > System.currentTimeMillis()) {
                    return true;
                }
            }

            if (type == 33) {
                // 259200000 ms is 72 hours, which is three days.
                if (time < System.currentTimeMillis() && time + 259200000L > System.currentTimeMillis()) {
                    return true;
                }
            }
        } else {
            return false;
        }


        return false;
    }

    public interface AdProceedListener {
        void onProceed();
    }

    /**
     * Reports false while no manager exists, which is the case when either subscription check
     * passed at launch.
     */
    public boolean isShowingAd() {
        return adManager != null ? adManager.isShowingAd : false;
    }

    public boolean isAdAvailable() {
        return adManager != null ? adManager.isAdAvailable() : false;
    }

    /**
     * When a subscription is active, the listener is never called. Otherwise showAd decides
     * whether an ad is shown or the listener runs at once.
     */
    public void showAppOpenAd(Activity activity, AdProceedListener listener) {
        if (!hasActiveSubscription()) {
            adManager.showAd(activity, listener);
        }
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * The splash screen's entry to showAppOpenAd. Without an ad manager (a day pass was active at
     * start) there is no ad to wait for.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (adManager == null) {
            listener.onShowAdComplete();
            return;
        }
        // The method reference adapts OnShowAdCompleteListener to AdProceedListener, so the splash
        // listener fires when showAd proceeds.
        showAppOpenAd(activity, listener::onShowAdComplete);
    }

    /**
     * Does nothing when ad setup was skipped at launch.
     */
    public void loadAd(Activity activity) {
        if (adManager != null) {
            adManager.loadAd(activity);
        }
    }

    /**
     * Inner class that loads and shows app open ads.
     */
    private class AppOpenAdManager {

        /**
         * isLoadingAd is true from the moment a request is sent until either load callback runs,
         * and it blocks duplicate requests.
         */
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        /**
         * loadTime holds the wall-clock milliseconds at the last successful load, and
         * wasLoadedWithinHours reads it.
         */
        private long loadTime = 0;

        private AppOpenAd appOpenAd = null;

        public AppOpenAdManager() {

        }

        /**
         * A cached ad only counts for four hours after it loaded. After that, loadAd is allowed to
         * replace it.
         */
        private boolean isAdAvailable() {
            return (appOpenAd != null) && wasLoadedWithinHours(4);
        }

        private void loadAd(final Context context) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            if (hasActiveSubscription()) {
                return;
            }
            // The flag is set before the asynchronous request, so overlapping calls return early
            // until one of the callbacks clears it.
            isLoadingAd = true;


            String adUnitId = getString(R.string.admob_ads_open_app);

            AdRequest request = new AdRequest.Builder().build();


            // The listed device ID is registered globally as a test device through MobileAds
            // before every load request.
            List<String> testDeviceId = Arrays.asList("21E49437940AA24F621ACEB613CABFF8");
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceId).build();
            MobileAds.setRequestConfiguration(configuration);


            AppOpenAdLoadCallback callback = new AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    // Called when an app open ad has loaded.
                    appOpenAd = ad;
                    isLoadingAd = false;
                    // The timestamp starts the four-hour freshness window checked by
                    // isAdAvailable.
                    loadTime = (new Date()).getTime();



                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Called when an app open ad has failed to load.
                    isLoadingAd = false;

                }
            };

            AppOpenAd.load(
                    context, adUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callback);
        }


        /**
         * Called by the foreground observer. Nothing waits on the result, so the listener is
         * empty.
         */
        private void showAdIfAvailable(final Activity activity) {


            if (!hasActiveSubscription()) {
                showAd(activity, new AdProceedListener() {
                    @Override
                    public void onProceed() {

                    }
                });
            }


        }

        /**
         * The checks run in this order: an ad already on screen, then an active subscription (both
         * return without calling the listener), then no usable ad, where the listener runs at once
         * so the caller is not held up and a load starts for next time.
         */
        private void showAd(final Activity activity, AdProceedListener listener) {
            if (isShowingAd) {
                return;
            }

            if (hasActiveSubscription()) {
                return;
            }

            if (!isAdAvailable()) {
                listener.onProceed();
                loadAd(activity);
                return;
            }

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Load the next ad once this one is dismissed.
                            appOpenAd = null;
                            isShowingAd = false;
                            listener.onProceed();

                            loadAd(activity);

                            AppConstants.lastAdShownTime = System.currentTimeMillis();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            isShowingAd = false;
                            // The same clearing happens on a failed show, so the reload below is
                            // not skipped.
                            appOpenAd = null;
                            listener.onProceed();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    };



            // isShowingAd is set before show, so a foreground event or a second call during the
            // show returns early instead of showing twice.
            isShowingAd = true;
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(activity);
            // AppConstants.lastAdShownTime is stamped when the ad opens and again when it is
            // dismissed.
            AppConstants.lastAdShownTime = System.currentTimeMillis();
        }

        private boolean wasLoadedWithinHours(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            // With numHours 4 the limit is 14400000 ms. An ad loaded three hours ago (10800000 ms)
            // passes, and one loaded five hours ago fails.
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // currentActivity is left unchanged while an ad is on screen, so the foreground observer
        // targets the last activity started outside an ad.
        if (!hasActiveSubscription()) {
            if (!adManager.isShowingAd) {
                currentActivity = activity;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Icon lists are preloaded at process start, before any activity is created.
        MaterialIconLists.preloadAll();


        // The listener only logs attribution results under the LOG_TAG tag.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d(
                            "LOG_TAG",
                            "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };
        AppsFlyerLib.getInstance()
                .init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this);


        // If either check passes, no lifecycle callbacks are registered and adManager stays null
        // for the rest of the process, which turns every ad method into a no-op or a direct
        // proceed.
        if (!hasActiveSubscription() && !hasActiveDaySubscription()) {
            registerActivityLifecycleCallbacks(this);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // The process-level ON_START fires when the app as a whole returns to the foreground
            // and routes to onMoveToForeground.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            adManager = new AppOpenAdManager();
        }

    }


    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        if (!hasActiveSubscription()) {
            // Shows on the activity last recorded by onActivityStarted.
            adManager.showAdIfAvailable(currentActivity);
        }
    }
}
