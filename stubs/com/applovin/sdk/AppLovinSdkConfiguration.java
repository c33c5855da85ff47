/*
 * Stand-in for the AppLovin SDK (com.applovin), an ad service that is not rebuilt here: only the
 * members this project calls or overrides.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
