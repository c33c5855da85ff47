/*
 * Every request opens a fresh thread and reports exactly one of onSuccess or onError on that
 * thread. GET with params appends them as a query string, and post sends the same encoding as a
 * form body. Errors from encoding the parameters are reported earlier, on the caller's thread,
 * before any thread starts. The preference helpers all share one private file, so any two callers
 * using the same key overwrite each other.
 */
package com.ixdaro;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Small helpers shared by the ads, analytics and real-name code: views, one preferences file and
 * HTTP requests. A request runs on a background thread and answers there; callers move to the UI
 * thread themselves.
 */
public class ViewUtils {
    /**
     * Single file shared by every getLong/putFloat/removeKey caller, so keys form one namespace.
     */
    private static final String PREFS_NAME = "ixdaro_sdk";
    /**
     * Used for both the connect and the read timeout, so a stalled request can take about 30 s
     * before onError.
     */
    private static final int TIMEOUT_MS = 15 * 1000;

    public interface ResponseCallback {
        void onSuccess(String body);

        void onError(String message);
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** A preloaded build's package name ends in ".preload". */
    public static boolean isPreloadPackage(String packageName) {
        return packageName != null && packageName.endsWith(".preload");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply() writes to disk asynchronously, but a get through the same preferences sees the
        // new value at once.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return prefs(context).getFloat(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static void removeKey(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void sendRequest(String url, String charset, ResponseCallback callback) {
        request("GET", url, null, charset, callback);
    }

    public static void sendRequestWithParams(String url, Map<String, String> params, String charset, ResponseCallback callback) {
        try {
            // Always appends "?", so the URL must not already carry a query. Empty params leave a
            // trailing "?".
            request("GET", url + "?" + encode(params, charset), null, charset, callback);
        } catch (UnsupportedEncodingException e) {
            callback.onError(e.toString());
        }
    }

    public static void post(String url, Map<String, String> params, String charset, ResponseCallback callback) {
        try {
            request("POST", url, encode(params, charset), charset, callback);
        } catch (UnsupportedEncodingException e) {
            callback.onError(e.toString());
        }
    }

    /**
     * Joins entries in the map's iteration order. For example, {a:"x y", b:"1"} in UTF-8 gives
     * "a=x+y&b=1", because URLEncoder turns spaces into "+".
     */
    private static String encode(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0)
                sb.append('&');
            sb.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), charset));
        }
        return sb.toString();
    }

    private static void request(String method, String url, String body, String charset, ResponseCallback callback) {
        new Thread(() -> {
            String result = null, error = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                // Only post passes a body; GET requests send none.
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(charset));
                    }
                }
                int code = conn.getResponseCode();
                // Any 2xx counts as success. A 204 gives an empty-string body to onSuccess, while
                // a 404 gives "HTTP 404" to onError.
                if (code / 100 == 2) {
                    result = new String(conn.getInputStream().readAllBytes(), charset);
                } else {
                    error = "HTTP " + code;
                }
                conn.disconnect();
            } catch (IOException e) {
                // Catches malformed URLs, timeouts, connection failures and unsupported charsets,
                // since all are IOExceptions.
                error = e.toString();
            }
            // result stays null exactly when an error was recorded, so one branch always fires.
            if (result != null)
                callback.onSuccess(result);
            else
                callback.onError(error);
        }).start();
    }
}
