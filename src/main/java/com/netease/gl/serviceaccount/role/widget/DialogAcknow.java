package com.netease.gl.serviceaccount.role.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.serviceaccount.R;

public class DialogAcknow extends SafeAppCompatDialog {

    /**
     * The layout resource for the body, read only in `onCreate`. It has no default layout, so it
     * must be set beforehand.
     */
    private int resId;

    public DialogAcknow(Context context) {
        this(context, R.style.GlDialog);
    }

    public DialogAcknow(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_acknow);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Wrap-content sizing lets the dialog take the size of the injected layout rather than
            // filling the screen.
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.bottomDialogStyle);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        View innerView = LayoutInflater.from(getContext()).inflate(resId, container, false);
        // Any existing children are cleared so the container holds exactly the one injected view.
        container.removeAllViews();
        container.addView(innerView);

        findViewById(R.id.tv_iknow).setOnClickListener((v) -> {
            know();
        });
    }

    public void setInnerView(int resId) {
        this.resId = resId;
    }

    /**
     * Public so callers can close the dialog the same way the button does.
     */
    public void know() {
        dismiss();
    }
}
