/*
 * Holds the state every analytics provider shares and defines the contract AnalyticsRegistry
 * relies on. A provider is initialized with the host activity and a refer string, then receives
 * reportEvent calls, and its getName value serves as the registry key.
 */
package com.ixdaro.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * Base of the analytics providers. AnalyticsRegistry sets logEnabled before initialize; a provider
 * sets initialized once its SDK is set up, and reports nothing before that.
 */
public abstract class AnalyticsProvider {
    boolean logEnabled;
    boolean initialized;
    Context context;

    public void initialize(Activity activity, String refer) {
        context = activity;
    }

    public abstract void reportEvent(String eventId, HashMap<String, Object> paras);

    public abstract String getName();
}
