/*
 * Checks a player's real-name verification status with a remote service and limits playtime for
 * minors. query sends the request, and QueryCallback passes the result to handleStatus.
 * handleStatus shows AuthDialog when authentication is needed and, for verified minors, requests
 * playtime. PlaytimeStatusCallback then starts a polling PlaytimeTimer while play is allowed, or
 * shows ExitDialog when it is not. The timer lives in a static field shared by every manager.
 */
package com.ixdaro.antiaddiction;

import android.os.CountDownTimer;

import com.unity3d.player.UnityPlayer;
import com.ixdaro.ViewUtils;
import com.ixdaro.realname.AuthDialog;

import java.util.HashMap;
import java.util.Map;

public class AntiAddictionManager {
    public static final String BASE_URL = "http://anti-addiction.example";
    /**
     * Static, so at most one polling timer exists across all instances; query cancels it and
     * clears it.
     */
    static CountDownTimer timer;

    final void startTimer() {
        // With a duration of Long.MAX_VALUE the timer effectively never finishes; it ticks every
        // 60,000 ms and each tick requests playtime again.
        timer = new PlaytimeTimer(this, Long.MAX_VALUE, 60 * 1000);
        timer.start();
    }

    final void requestPlaytime() {
        ViewUtils.sendRequest(BASE_URL + "/auth/Playtime",
                "utf-8",
                new PlaytimeStatusCallback(this));
    }

    private void showAuthDialog(String bizId, String uid) {
        // The dialog is built and shown on the UI thread, because this can be reached from a
        // network callback.
        UnityPlayer.currentActivity.runOnUiThread(() -> {
            new AuthDialog(
                    UnityPlayer.currentActivity,
                    bizId,
                    uid,
                    new AuthListener(this, bizId, uid)
            ).show();
        });
    }

    public void query(String bizId, String uid) {
        // Stops any earlier polling, so a new query starts the flow fresh for this user.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("bizId", bizId);
        // The uid is sent with an "sdk_" prefix, but the callback keeps the unprefixed uid for the
        // dialog.
        params.put("uid", "sdk_" + uid);
        ViewUtils.sendRequestWithParams(BASE_URL + "/auth/Query",
                params,
                "utf-8",
                new QueryCallback(this, bizId, uid));
    }

    // status 1: verified (minors get playtime checks), 2 or 3: authentication required
    final void handleStatus(int status, boolean adult, String bizId, String uid) {
        // Any status other than 1, 2 or 3 does nothing. A verified adult gets no playtime polling.
        if (status == 1) {
            if (!adult) {
                this.requestPlaytime();
            }
        } else if (status == 2 || status == 3) {
            this.showAuthDialog(bizId, uid);
        }
    }
}
