// Stand-in for the Chartboost SDK, an ad service not rebuilt here: only the members this project uses.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }

    public enum CBClickError {
        URI_INVALID
    }
}
