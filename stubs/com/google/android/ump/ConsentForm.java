/* Stand-in for Google UMP consent (not served by any registry): no consent form is ever required, so every request ends with consent gathered. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
