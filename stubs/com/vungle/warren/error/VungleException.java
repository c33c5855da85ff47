/*
 * Stand-in for the Vungle SDK (com.vungle.warren), an ad service that is not rebuilt here: only
 * the members this project calls or overrides.
 */
package com.vungle.warren.error;

public class VungleException extends Exception {
    public VungleException(String message) {
        super(message);
    }
}
