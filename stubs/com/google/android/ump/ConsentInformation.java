/* Stand-in for Google UMP consent (not served by any registry): no consent form is ever required, so every request ends with consent gathered. */
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    private boolean updated;

    ConsentInformation() {
    }

    /** Ads may be requested once the consent information has been brought up to date. */
    public boolean canRequestAds() {
        return updated;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // Always succeeds at once; the real update runs asynchronously and can end in onFailure.
        updated = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
