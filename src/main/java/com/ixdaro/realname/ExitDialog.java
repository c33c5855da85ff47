/*
 * Dialog that cannot be cancelled. Its only bound button dismisses it and ends the process.
 */
package com.ixdaro.realname;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mintgames.triplefun3d.R;

public class ExitDialog extends Dialog {
    public ExitDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    private void bindExitButton() {
        findViewById(R.id.exit_btn).setOnClickListener(
                (View v) -> {
                    dismiss();
                    System.exit(0);
                }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        // Must follow setContentView, since exit_btn exists only once the layout is set.
        bindExitButton();
    }
}
