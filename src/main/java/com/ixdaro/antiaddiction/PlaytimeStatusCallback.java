/*
 * Handles the playtime response. Code 0 with status 0 means play is allowed, and a timer is
 * started if none exists. Any other status shows ExitDialog and cancels the timer. Other codes,
 * parse errors and onError responses are ignored.
 */
package com.ixdaro.antiaddiction;

import com.unity3d.player.UnityPlayer;
import com.ixdaro.ViewUtils;
import com.ixdaro.realname.ExitDialog;

import org.json.JSONException;
import org.json.JSONObject;

class PlaytimeStatusCallback implements ViewUtils.ResponseCallback {
    final AntiAddictionManager manager;

    PlaytimeStatusCallback(AntiAddictionManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void onSuccess(String res) {
        try {
            JSONObject response = new JSONObject(res);
            int code = response.getInt("code");
            if (code == 0) {
                JSONObject data = response.getJSONObject("data");
                int status = data.getInt("status");
                // The timer is created and the dialog shown on the UI thread, whatever thread
                // delivered the response.
                UnityPlayer.currentActivity.runOnUiThread(() -> {
                    if (status == 0) {
                        // Every tick lands here again, so the null check keeps a second timer from
                        // being started.
                        if (AntiAddictionManager.timer == null) {
                            this.manager.startTimer();
                        }
                    } else {
                        new ExitDialog(UnityPlayer.currentActivity).show();
                        if (AntiAddictionManager.timer != null) {
                            // The timer is cancelled but the field stays set, so a later status 0
                            // does not restart polling until query clears it.
                            AntiAddictionManager.timer.cancel();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String res) {
    }
}
