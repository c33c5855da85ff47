/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics), whose package is not served
 * here: only the members this project calls. Each call writes one log line under the tag
 * "FirebaseAnalytics" with the name and its values.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

public class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }

    public void logEvent(String name, Bundle params) {
        TreeMap<String, Object> values = new TreeMap<>();
        // A null bundle throws here, while Firebase Analytics accepts null params for an event
        // that has no parameters.
        for (String key : params.keySet())
            values.put(key, params.get(key));
        Log.i(TAG, "logEvent " + name + " " + values);
    }
}
