/*
 * Shows a non-cancellable centered dialog with a message, a close icon, a recharge action and an
 * install action, reporting each to an ICallback. Callers set content, url and callback and then
 * show it; onCreate lays out the window and initViews wires the clicks. Only the close icon
 * dismisses the dialog; recharge and install leave it open.
 */
package com.netease.mkey.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.mkey.R;

import tracking.ViewClickTracker;

public class DialogUnionRecharge extends SafeAppCompatDialog {
    private TextView tvContent;
    private ImageView ivClose;
    private Button tvInstall;
    private TextView tvRecharge;
    /**
     * May stay null; every click handler checks it before calling.
     */
    private ICallback callback;
    private String content;
    private String url;

    public static interface ICallback {
        void onRecharge();
        void onInstall();
        void onCancel();
    }

    public DialogUnionRecharge(Context context) {
        this(context, R.style.GlDialog);
    }

    /**
     * The one-argument constructor passes R.style.GlDialog here.
     */
    public DialogUnionRecharge(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvInstall = (Button) findViewById(R.id.tv_install);
        tvRecharge = (TextView) findViewById(R.id.tv_recharge);
        // Close is the only handler that dismisses, and it does so before onCancel runs.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                dismiss();
                if(callback != null) {
                    callback.onCancel();
                }
            }
        });

        // Leaves the dialog showing; closing it is up to the callback.
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if(callback != null) {
                    callback.onRecharge();
                }
            }
        });

        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // url is read at click time, so setUrl may be called any time before the tap; the
                // dialog stays open after launching.
                WebComponentLaunchUtil.launch(getContext(), url, "", true, false, true, true);
                if(callback != null) {
                    callback.onInstall();
                }
            }
        });

        // content is read once here, so setContent must be called before the dialog is first
        // shown; null or empty keeps the layout's own text.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_union_recharge);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams wl = window.getAttributes();
            // The animation and WRAP_CONTENT size only take effect through setAttributes below.
            window.setWindowAnimations(R.style.bottomDialogStyle);
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wl);
        }
        // Back and outside taps are both disabled, leaving the three controls as the only exits.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
