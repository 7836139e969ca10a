package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.speed.SpeedManager;

/**
 * Answers the page with the H5C pages' measured load timings (SpeedManager).
 */
public class GetPerformanceInfoHandler extends FinanceHandler<Object> {
    @Override
    protected void handleRequest(WebView webView, Context context, Object msg, JsCallback callback) {
        callback.confirm(createRep(0, SpeedManager.getInstance().getH5cPerformanceInfo()));
    }
}
