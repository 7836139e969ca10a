package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.epay.sdk.base.R;

/**
 * The page a web view shows instead when its page fails to load: the error and a retry button.
 * Subclasses inflate their own content in initContentView and set btnTry.
 */
public class ErrorView extends LinearLayout {
    protected Button btnTry;
    private TextView tvErrorInfo;
    private String errorInfo;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initContentView();
    }

    protected void initContentView() {
        View.inflate(getContext(), R.layout.epaysdk_view_webview_error, this);
        btnTry = (Button) findViewById(R.id.base_btn_retry);
        tvErrorInfo = (TextView) findViewById(R.id.epaysdk_tv_web_error_info);
    }

    public void setErrorInfo(int errorCode, String description) {
        errorInfo = description == null ? "(" + errorCode + ")" : description + "(" + errorCode + ")";
        if (tvErrorInfo != null) {
            tvErrorInfo.setText(errorInfo);
        }
    }

    /** The error that setErrorInfo last showed; null before any. */
    public String getErrorInfo() {
        return errorInfo;
    }

    public void setOnRetryBtnClickListener(OnClickListener listener) {
        if (btnTry != null) {
            btnTry.setOnClickListener(listener);
        }
    }

    public Button getRetryButton() {
        return btnTry;
    }
}
