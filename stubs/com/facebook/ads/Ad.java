/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not rebuilt
 * here: only the members this project calls or overrides.
 */
package com.facebook.ads;

public interface Ad {
}
