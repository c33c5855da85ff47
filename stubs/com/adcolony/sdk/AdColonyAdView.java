// Stand-in for the AdColony SDK, an ad service not rebuilt here: only the members this project uses.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A filled banner: a solid blue placeholder, visible as a new view is, shown once the app adds it. */
public class AdColonyAdView extends View {
    AdColonyAdView(Context context, AdColonyAdSize size) {
        super(context);
        setBackgroundColor(0xFF1565C0);
        setMinimumHeight(size.height);
    }

    /**
     * Only detaches the view here; the SDK also releases the ad.
     */
    public boolean destroy() {
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).removeView(this);
        return true;
    }
}
