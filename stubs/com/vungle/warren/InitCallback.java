/*
 * Stand-in for the Vungle SDK (com.vungle.warren), an ad service that is not rebuilt here: only
 * the members this project calls or overrides.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);
}
