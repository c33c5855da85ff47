// Stand-in for the AppLovin SDK, an ad service not rebuilt here: only the members this project uses.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    /**
     * This does nothing here, while the AppLovin SDK writes verbose logs once this is set to true.
     */
    public void setVerboseLogging(boolean verboseLogging) {
    }
}
