/*
 * Error page for the H5 container that inflates its own layout into the base error view and wires
 * the inherited retry button plus an optional exit view.
 */
package com.netease.epay.sdk.h5c.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.netease.epay.sdk.base.view.ErrorView;
import com.netease.epay.sdk.h5c.R;

/**
 * 加载错误页面
 */
public class H5CErrorView extends ErrorView {
    private View bntExit;

    public H5CErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getExitButton() {
        return bntExit;
    }

    @Override
    protected void initContentView() {
        View.inflate(getContext(), R.layout.epaysdk_h5c_webview_error, this);
        btnTry = (Button) findViewById(R.id.base_btn_retry);
        bntExit = findViewById(R.id.exit);
    }

    /**
     * Does nothing when the inflated layout has no exit view, because findViewById then left the
     * field null.
     */
    public void setExitListener(OnClickListener exitListener) {
        if (bntExit != null) {
            bntExit.setOnClickListener(exitListener);
        }
    }


}
