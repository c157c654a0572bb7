/* Stand-in for Firebase Remote Config (not served by any registry): there is no server, so a fetch brings no values. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Returns void and fetches nothing here; Firebase's version returns a Task.
     */
    public void fetchAndActivate() {
    }
}
