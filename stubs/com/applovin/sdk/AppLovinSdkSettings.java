/*
 * Stand-in for the AppLovin SDK (com.applovin), an ad service that is not rebuilt here: only the
 * members this project calls or overrides.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
