/*
 * Shared helpers that the editor activities inherit on top of LifecycleAdActivity. They load a
 * banner into the layout's container, play rewarded videos that credit the RewardTime count in
 * preferences, open the reward dialog, ask for storage write permission, write exported text to
 * the app's files folder and log keywords. RewardTime is the same preference the sticker menus
 * spend from, one credit per color change. initRemoteConfig must run before fetchRemoteConfig,
 * which uses the field it sets.
 */
package com.simple.design.material.activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simple.design.material.R;
import com.simple.design.material.dialogs.RewardPremiumDialog;
import com.simple.design.material.listeners.ActionListener;
import com.simple.design.material.utils2.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editors' base: ads, rewarded videos, premium dialogs, remote config, keyword logging and
 * the export file.
 */
public abstract class BaseAdActivity extends LifecycleAdActivity {

    /**
     * Opens the reward dialog, where points buy a VIP pass.
     */
    public void showFreeSubscriptionDialog() {
        RewardPremiumDialog.newInstance().show(getSupportFragmentManager(), "Subscriptions Free");
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no request is
     * made this time.
     */
    public void requestPermission(Activity activity, int requestId) {
        // Nothing happens when the permission is already granted. requestId is what identifies
        // this request when the result comes back to the activity.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "Enable Write External Storage permission allows us to save image. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();

            } else {
                // The user's answer arrives later in the activity's permission result callback,
                // tagged with requestId, and this method returns before the user decides.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestId);
            }
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Plays a rewarded video. An earned reward adds its amount to the RewardTime points, then the
     * listener, if any, is told.
     */
    public void showRewardedAd(final ActionListener listener) {
        // A new ad is loaded on every call and shown as soon as it loads. Nothing is cached, so
        // each call waits for a fresh load.
        RewardedAd.load(this, "ca-app-pub-3940256099942544/5224354917", new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // The reward callback runs only when the reward is earned. A video closed
                        // early adds no points and does not call the listener.
                        rewardedAd.show(BaseAdActivity.this, rewardItem -> {
                            // For example, 2 stored points and a reward amount of 1 leave 3. With
                            // no stored value the count starts from 0.
                            int points = PrefsHelper.getInt(getApplicationContext(), "RewardTime", 0);
                            PrefsHelper.putInt(getApplicationContext(), "RewardTime", points + rewardItem.getAmount());
                            if (listener != null) {
                                listener.onAction();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On a failed load only this toast appears, and the listener is not
                        // called.
                        showMessage("No video is available now, please try again later");
                    }
                });
    }

    /**
     * The banner goes into the layout's ad container; the layout without ads has none.
     */
    public void loadBannerAd() {
        ViewGroup container = findViewById(R.id.ad_view_container);
        if (container == null) {
            return;
        }
        // A new AdView is created and appended on every call, so calling this twice puts two
        // banners in the container.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Null until initRemoteConfig runs. fetchRemoteConfig uses it without a check, so calling that
     * first throws a NullPointerException.
     */
    private FirebaseRemoteConfig remoteConfig;

    public void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public void fetchRemoteConfig() {
        // The returned task is not observed, so neither success nor failure of the fetch is
        // reported here.
        remoteConfig.fetchAndActivate();
    }

    /**
     * Logs a keyword the user chose or typed.
     */
    public void logKeyword(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        // Each call logs one event carrying the keyword as its only parameter.
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("keyword", bundle);
    }

    /**
     * Writes text to fileName in the app's external files folder; null when it can't be written.
     */
    public File writeExportFile(String text, String fileName) {
        // getExternalFilesDir(null) is the app-specific external folder. A file already there with
        // the same name is replaced, because FileOutputStream truncates it.
        File file = new File(getExternalFilesDir(null), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            out.write(text.getBytes());
            return file;
        } catch (IOException e) {
            // try-with-resources closes the stream on both paths. A failure to open or write
            // yields null, so callers must check the result.
            return null;
        }
    }
}
