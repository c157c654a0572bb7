/*
 * Gives the editing screens a shared base for opening the saved-images gallery and the purchase
 * dialog, for checking subscription state through the application object, for sharing a file path
 * to one app package, and for showing an interstitial ad. Both subscription checks feed
 * showAdAfterShare, which returns before any ad request when either one is true. Each share method
 * passes its path and a package name to the inherited shareTo, and null stands for no particular
 * app.
 */
package com.simple.design.material.activities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.simple.design.material.VintageApplication;
import com.simple.design.material.dialogs.FavoriteGalleryDialog;
import com.simple.design.material.dialogs.PurchaseDialog;
import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.TextElementMenuManager;

/**
 * What the dialogs ask of their host: the saved-images gallery, the purchase dialog, sharing to
 * one app, and an interstitial ad after an action.
 */
public abstract class LifecycleAdActivity extends ImageActionsActivity {

    /**
     * Opens the saved-images gallery. Dismissing the element menus is best effort; the favourite
     * gallery opens in any case.
     */
    public void showSavedImages() {
        try {
            // Both menu managers are singletons. Any throwable from either dismiss is swallowed,
            // and if the first one throws, the second is skipped.
            ElementMenuManager.getInstance().dismiss();
            TextElementMenuManager.getInstance().dismiss();
        } catch (Throwable ignore) {
        }

        // A new dialog instance is created and shown on every call, under the "Image Dialog" tag
        // of the support fragment manager.
        FavoriteGalleryDialog favoriteGalleryDialog = FavoriteGalleryDialog.newInstance();
        favoriteGalleryDialog.show(getSupportFragmentManager(), "Image Dialog");
    }

    /**
     * The flag is passed unchanged to PurchaseDialog.newInstance, and the dialog is shown under
     * the "Subscriptions" tag.
     */
    public void showSubscriptionDialog(boolean option) {
        PurchaseDialog.newInstance(option).show(getSupportFragmentManager(), "Subscriptions");
    }

    /**
     * A lasting subscription or purchase, with the windows VintageApplication gives.
     */
    public boolean isSubscribed() {
        // The cast requires the app's Application class to be VintageApplication. Any other class
        // throws ClassCastException here.
        return ((VintageApplication) getApplication()).hasActiveSubscription();
    }

    /**
     * A 1-day or 3-day VIP pass.
     */
    public boolean isDaySubscribed() {
        return ((VintageApplication) getApplication()).hasActiveDaySubscription();
    }

    /**
     * Shows an interstitial ad, unless the user is a subscriber.
     */
    public void showAdAfterShare() {
        if (isSubscribed() || isDaySubscribed()) {
            return;
        }
        // An ad is requested on every call, with no cached instance. Only a successful load is
        // handled, so a failed load shows nothing.
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Loading finishes asynchronously and the activity may be closing by then.
                        // In that case the loaded ad is dropped.
                        if (!isFinishing()) {
                            interstitialAd.show(LifecycleAdActivity.this);
                        }
                    }
                });
    }

    public void shareToFacebook(String path) {
        shareTo(path, "com.facebook.katana");
    }

    public void shareToTwitter(String path) {
        shareTo(path, "com.twitter.android");
    }

    public void shareToInstagram(String path) {
        shareTo(path, "com.instagram.android");
    }

    public void shareToGooglePlus(String path) {
        shareTo(path, "com.google.android.apps.plus");
    }

    public void shareToAnyApp(String path) {
        // Passes null as the package, so shareTo is not asked for any single app.
        shareTo(path, null);
    }
}
