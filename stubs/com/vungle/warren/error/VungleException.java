// Stand-in for the Vungle SDK, an ad service not rebuilt here: only the members this project uses.
package com.vungle.warren.error;

public class VungleException extends Exception {
    /**
     * Takes a message, unlike the SDK's exception, which takes a code.
     */
    public VungleException(String message) {
        super(message);
    }
}
