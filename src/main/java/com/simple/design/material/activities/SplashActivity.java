/*
 * Runs the splash screen: a subscriber goes straight to ControlActivity; otherwise a ten-second
 * dot countdown runs while consent is gathered and, once ads may be requested, the ads SDK is
 * initialized on a background thread and an ad is loaded. When the countdown ends the application
 * is asked to show an ad. ControlActivity opens only after both the ad-complete callback and the
 * consent callback have fired, and whichever comes second starts it, tracked through the shared
 * atomic flags.
 */
package com.simple.design.material.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.ump.FormError;
import com.simple.design.material.ConsentManager;
import com.simple.design.material.R;
import com.simple.design.material.VintageApplication;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.PrefsHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set by the first requestAds call so SDK setup runs once, though both onCreate and the
     * consent callback may call it.
     */
    private final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
    private final AtomicBoolean consentCompleted = new AtomicBoolean(false);
    private final AtomicBoolean adCompleted = new AtomicBoolean(false);
    private CountDownTimer countdown;
    private long secondsLeft;
    private ConsentManager consentManager;

    private void startCountdown() {
        TextView tvShow = findViewById(R.id.timer);

        countdown = new CountDownTimer(10000, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onFinish() {
                secondsLeft = 0;
                tvShow.setText(".");
                ((VintageApplication) getApplication()).showAdIfAvailable(SplashActivity.this, new VintageApplication.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                        // ControlActivity is reached only once the consent callback has fired.
                        // Until then the ad closing is only noted, and the callback opens it.
                        adCompleted.set(true);
                        if (consentCompleted.get()) {
                            startControlActivity("3 onShowAdComplete");
                        }
                    }
                });
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 9500 ms left gives 9 + 1 = 10.
                secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1L;
                // Adds one dot each tick, so the text grows a dot per second until onFinish resets
                // it to a single dot.
                tvShow.setText(tvShow.getText().toString() + ".");
            }
        }.start();
    }

    private void requestAds() {
        if (adsInitStarted.getAndSet(true)) {
            return;
        }

        final RequestConfiguration configuration = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);
        // MobileAds.initialize runs off the UI thread, and loading the ad is then posted back to
        // it through runOnUiThread.
        final Thread thread = new Thread(this::initializeSdk);
        thread.start();
    }

    private static void onSdkInitialized(InitializationStatus initialization_status) {
    }

    private void proceedAfterAds() {
        ((VintageApplication) getApplication()).loadAd(this);
    }

    private void initializeSdk() {
        MobileAds.initialize(this, SplashActivity::onSdkInitialized);
        runOnUiThread(this::proceedAfterAds);
    }

    private void onConsentUpdated(FormError form_error) {
        if (form_error != null) {
            Log.w("SplashActivity", String.format("%s: %s", form_error.getErrorCode(), form_error.getMessage()));
        }
        // Set before the ad check so that a later onShowAdComplete sees it and opens
        // ControlActivity itself.
        consentCompleted.set(true);
        if (adCompleted.get()) {
            startControlActivity("2 onConsentUpdated");
        }
        // Consent may now allow ads even if the check in onCreate did not; the adsInitStarted
        // guard stops a second setup.
        if (consentManager.canRequestAds()) {
            requestAds();
        }
    }

    public boolean isSubscribed() {
        // A stored one-time purchase flag wins over any subscription data.
        if (PrefsHelper.getBoolean(getApplicationContext(), AppConstants.alreadyPurchaseKey, false))
            return true;

        final int selected_price_index = PrefsHelper.getInt(getApplicationContext(), "subscription_type", 0);
        final long subscription_end_time = PrefsHelper.getLong(getApplicationContext(), "subscription_time", 0);
        // An index of 0 or a stored time not above 0 counts as unsubscribed.
        if (selected_price_index == 0 || subscription_end_time <= 0)
            return false;
        // Indexes 1, 3 and 6 allow 31, 93 and 186 days after the stored time: index 1 with a time
        // stored 10 days ago passes, since that time is past and 10 < 31.
        if (selected_price_index == 1 && subscription_end_time < System.currentTimeMillis() && subscription_end_time + (1000L * 60 * 60 * 24 * 31) > System.currentTimeMillis())
            return true;
        if (selected_price_index == 3 && subscription_end_time < System.currentTimeMillis() && subscription_end_time + (1000L * 60 * 60 * 24 * 31 * 3) > System.currentTimeMillis())
            return true;
        // Any other index returns false.
        return
                selected_price_index == 6 &&
                subscription_end_time < System.currentTimeMillis() && subscription_end_time + (1000L * 60 * 60 * 24 * 31 * 6) > System.currentTimeMillis();
    }

    public void startControlActivity(final String value) {
        startActivity(new Intent(this, ControlActivity.class));
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would show the ad over a screen that is gone.
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splash_activity);

        // Subscribers skip consent, the countdown and ads entirely.
        if (isSubscribed()) {
            startControlActivity("1 onCreate");
            return;
        }

        startCountdown();
        consentManager = ConsentManager.getInstance(getApplicationContext());
        consentManager.gatherConsent(this, this::onConsentUpdated);

        // Checked right away as well as in the callback, so ads can start before gathering ends if
        // canRequestAds already returns true.
        if (consentManager.canRequestAds()) {
            requestAds();
        }
    }
}
