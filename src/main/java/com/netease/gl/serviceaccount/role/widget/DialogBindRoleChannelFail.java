/*
 * Shows a dismissible, centered dialog that reports a failed channel role bind. The message given
 * to the public constructor replaces the layout's text only when it is non-empty; otherwise the
 * layout's own content stays. The button, the back key or an outside tap all close it.
 */
package com.netease.gl.serviceaccount.role.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.serviceaccount.R;

public class DialogBindRoleChannelFail extends SafeAppCompatDialog {
    private String errorMsg;

    /**
     * Private, so every instance goes through the public constructor and gets the fixed GlDialog
     * theme.
     */
    private DialogBindRoleChannelFail(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * errorMsg is stored here and read only in onCreate, which runs when the dialog is first
     * shown.
     */
    public DialogBindRoleChannelFail(@NonNull Context context, String errorMsg) {
        this(context, R.style.GlDialog);
        this.errorMsg = errorMsg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_channel_role_fail);

        Window window = getWindow();
        if (window != null) {

            window.setGravity(Gravity.CENTER);//使dialog居中显示

            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.bottomDialogStyle);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                know();
            }
        });
        TextView tv_content = findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(errorMsg)) {
            tv_content.setText(errorMsg);
        }
    }

    /**
     * Public, so callers can close the dialog the same way the button does.
     */
    public void know() {

        dismiss();
    }
}
