/*
 * Parses the Query response and passes status and isAdult, together with the original bizId and
 * uid, to handleStatus. A non-zero code, a missing field or an onError response leads to no
 * action.
 */
package com.ixdaro.antiaddiction;

import com.ixdaro.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

class QueryCallback implements ViewUtils.ResponseCallback {
    final AntiAddictionManager manager;
    /**
     * Keeps the uid as given to query, without the "sdk_" prefix sent to the server.
     */
    final String bizId, uid;

    QueryCallback(AntiAddictionManager mgr, String biz, String id) {
        this.manager = mgr;
        this.bizId = biz;
        this.uid = id;
    }

    @Override
    public void onSuccess(String res) {
        try {
            JSONObject response = new JSONObject(res);
            int code = response.getInt("code");
            if (code == 0) {
                JSONObject data = response.getJSONObject("data");
                int status = data.getInt("status");
                // isAdult must be present: if it is missing the JSONException is caught, so
                // handleStatus is skipped even when status was read.
                boolean adult = data.getBoolean("isAdult");
                this.manager.handleStatus(status, adult, this.bizId, this.uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String res) {
    }
}
