// Stand-in for the AdColony SDK, an ad service not rebuilt here: only the members this project uses.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    boolean keepScreenOn;

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }
}
