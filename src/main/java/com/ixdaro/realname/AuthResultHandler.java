/*
 * Turns the server reply into callback calls. A transport error or a nonzero "code" calls
 * onFailure and shows an error toast. Code 0 reads status and isAdult, calls onVerified, then
 * dismisses the dialog.
 */
package com.ixdaro.realname;

import com.ixdaro.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResultHandler implements ViewUtils.ResponseCallback {

    AuthResultHandler(AuthDialog dialog) {
        this.dialog = dialog;
    }

    final AuthDialog dialog;

    @Override
    public void onError(String error) {
        dialog.callback.onFailure();
        dialog.showToast("实名认证出错");
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject root = new JSONObject(body);
            if (root.getInt("code") == 0) {
                JSONObject data = root.getJSONObject("data");
                int status = data.getInt("status");
                boolean isAdult = data.getBoolean("isAdult");
                dialog.showToast("实名认证成功");
                dialog.callback.onVerified(status, isAdult);
                // The dialog closes only after onVerified has run.
                dialog.dismiss();
            } else {
                dialog.callback.onFailure();
                dialog.showToast("实名认证出错");
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key, such as "isAdult", only prints the trace. No
            // callback fires and the dialog stays open.
            e.printStackTrace();
        }
    }
}
