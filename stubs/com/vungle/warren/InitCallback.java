// Stand-in for the Vungle SDK, an ad service not rebuilt here: only the members this project uses.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);
}
