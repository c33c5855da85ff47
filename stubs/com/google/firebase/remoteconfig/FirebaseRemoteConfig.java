/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), whose package is not
 * served here: only the members this project calls. The published values are the JSON object in
 * remote_config.json beside the stand-ins (on the class path); a key that is not there reads 0.
 */
package com.google.firebase.remoteconfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final JSONObject values;

    private FirebaseRemoteConfig(JSONObject values) {
        this.values = values;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.json")) {
                instance = new FirebaseRemoteConfig(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException | NullPointerException e) {
                instance = new FirebaseRemoteConfig(new JSONObject());
            }
        }
        return instance;
    }

    /**
     * This returns nothing and applies nothing here, while Firebase Remote Config returns a Task
     * that completes once the settings are set.
     */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    public double getDouble(String key) {
        return values.optDouble(key, 0);
    }
}
