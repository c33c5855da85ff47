/*
 * Shows a dialog that cannot be cancelled and collects a name and an ID number. It posts them,
 * with bizId and a prefixed uid, to a check endpoint through ViewUtils.post. AuthResultHandler
 * handles the reply and reports through AuthCallback. The exit button ends the process instead.
 */
package com.ixdaro.realname;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mintgames.triplefun3d.R;
import com.ixdaro.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthDialog extends Dialog {

    private final Context context;
    private final String bizId;
    private final String uid;
    /**
     * Package-private so AuthResultHandler can call it through the dialog.
     */
    final AuthCallback callback;
    private EditText nameInput;
    private EditText idInput;

    public interface AuthCallback {
        void onVerified(int status, boolean isAdult);

        //用户点击退出
        void cancel();

        //认证失败
        void onFailure();
    }

    public AuthDialog(Context context, String bizId, String uid, AuthCallback callback) {
        super(context);
        this.context = context;
        this.bizId = bizId;
        this.uid = uid;
        this.callback = callback;
        // Back presses and outside taps cannot close it, so only the exit button or a successful
        // check ends it.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auth);
        // findViewById only finds the views after setContentView, so initViews must run here.
        initViews();
    }

    private void initViews() {
        nameInput = findViewById(R.id.auth_et_namet);
        idInput = findViewById(R.id.auth_et_id);
        Button exitButton = findViewById(R.id.cancel_btn);
        Button authButton = findViewById(R.id.auth_btn);

        // cancel runs first because System.exit(0) ends the process and nothing after it runs.
        exitButton.setOnClickListener(v -> {
            callback.cancel();
            System.exit(0);
        });

        authButton.setOnClickListener(v -> {
            String name = nameInput.getText().toString();
            String id = idInput.getText().toString();

            // TextUtils.isEmpty is true only for zero length, so whitespace-only input is still
            // submitted.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
                showToast("请输入姓名和身份证号码");
            } else {
                submitAuth(name, id);
            }
        });
    }


    public void showToast(String str) {
        // With a non-Activity context no toast appears. runOnUiThread lets the response handler
        // call this from any thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            });
        }
    }

    private void submitAuth(String name, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("bizId", bizId);
        // The uid is prefixed, so uid "42" is sent as "sdk_42".
        map.put("uid", "sdk_" + uid);
        map.put("idName", name);
        map.put("idNum", id);
        ViewUtils.post("https://auth-service.example/auth/Check", map, "utf-8",
                new AuthResultHandler(this));
    }
}
