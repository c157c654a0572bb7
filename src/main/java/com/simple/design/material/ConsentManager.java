/*
 * Keeps one UMP ConsentInformation for the whole app and runs the consent flow through it.
 * getInstance builds the object on its first call. gatherConsent refreshes the consent status and
 * only then loads and shows the form if one is required. canRequestAds reads the status those
 * steps leave behind, so it is best read after the listener fires.
 */
package com.simple.design.material;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's ad consent through the UMP SDK and tells whether ads may be requested.
 */
public class ConsentManager {
    private static ConsentManager instance;
    private final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static ConsentManager getInstance(Context context) {
        // The context given on the first call builds the instance, and contexts passed on later
        // calls are ignored.
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Updates the consent information, shows the consent form when one is required, and then
     * calls the listener with the error, if any.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // The form step is chained as the success callback, so it runs only after a successful
        // update. A failed update skips the form and hands its error straight to the listener.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }
}
