/*
 * Calls requestPlaytime on the manager at every tick, at the interval chosen by the caller.
 * onFinish is empty because the caller passes a duration that never runs out.
 */
package com.ixdaro.antiaddiction;

import android.os.CountDownTimer;

class PlaytimeTimer extends CountDownTimer {
    final AntiAddictionManager manager;

    PlaytimeTimer(AntiAddictionManager mgr, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = mgr;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.manager.requestPlaytime();
    }

    @Override
    public void onFinish() {
    }
}
