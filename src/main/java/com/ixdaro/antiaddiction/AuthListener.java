/*
 * Connects AuthDialog results to AntiAddictionManager. The bizId and uid given at construction are
 * passed to handleStatus together with the verified status and the adult flag.
 */
package com.ixdaro.antiaddiction;

import com.ixdaro.realname.AuthDialog;

/**
 * Hands a verified status from AuthDialog back to the manager. Cancel and failure need nothing
 * more here: the dialog has already told the user.
 */
class AuthListener implements AuthDialog.AuthCallback {
    final AntiAddictionManager manager;
    final String bizId, uid;

    AuthListener(AntiAddictionManager mgr, String biz, String id) {
        this.manager = mgr;
        this.bizId = biz;
        this.uid = id;
    }

    @Override
    public void onVerified(int status, boolean isAdult) {
        this.manager.handleStatus(status, isAdult, this.bizId, this.uid);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onFailure() {
    }
}
