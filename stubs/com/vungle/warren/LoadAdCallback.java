// Stand-in for the Vungle SDK, an ad service not rebuilt here: only the members this project uses.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
