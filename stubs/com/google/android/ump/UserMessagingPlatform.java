/* Stand-in for Google UMP consent (not served by any registry): no consent form is required, so every request ends with consent gathered, unless a test's own call (requireForm) opens a form that stays until dismissForm. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    private static boolean formRequired;
    private static ConsentForm.OnConsentFormDismissedListener openForm;

    /** Only a test calls this: the next request shows a form that stays open until dismissForm. */
    public static void requireForm() {
        formRequired = true;
    }

    /** The user closes the open form. */
    public static void dismissForm() {
        openForm.onConsentFormDismissed(null);
    }

    /** Without a required form the listener is told at once that the (absent) form is done. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (formRequired) {
            formRequired = false;
            openForm = listener;
            return;
        }
        listener.onConsentFormDismissed(null);
    }
}
