/*
 * Stand-in for Firebase Remote Config's settings (com.google.firebase.remoteconfig): only the
 * members this project calls. The stand-in fetches nothing, so the interval has no effect.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
