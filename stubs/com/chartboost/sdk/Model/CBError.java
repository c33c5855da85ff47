/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk), an ad service that is not rebuilt here:
 * only the members this project calls or overrides.
 */
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }

    public enum CBClickError {
        URI_INVALID
    }
}
