/* Stand-in for Google UMP consent (not served by any registry): no consent form is ever required, so every request ends with consent gathered. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
