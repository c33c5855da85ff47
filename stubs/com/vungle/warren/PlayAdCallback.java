// Stand-in for the Vungle SDK, an ad service not rebuilt here: only the members this project uses.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdRewarded(String placementId);

    void onAdClick(String placementId);

    void onAdEnd(String placementId);

    void onError(String placementId, VungleException exception);
}
