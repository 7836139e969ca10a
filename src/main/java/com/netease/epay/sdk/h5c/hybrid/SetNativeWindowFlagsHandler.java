/*
 * Turns screen capture blocking on or off for the activity hosting an H5cWebView, at the page's
 * request. The activity is taken from the web view's own context, not from the context argument,
 * and must be an SdkActivity. A null message, a wrong view type or a wrong host each reply with
 * code 3 and no message.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.h5c.msg.NativeWindowFlagsMsg;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class SetNativeWindowFlagsHandler extends FinanceHandler<NativeWindowFlagsMsg> {
    @Override
    protected NativeWindowFlagsMsg buildMsgFromJson(JSONObject params) {
        return new NativeWindowFlagsMsg(params);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, NativeWindowFlagsMsg msg, JsCallback jsCallback) {
        if (msg == null) {
            jsCallback.confirm(createRep(3, null));
            return;
        }

        if (!(webView instanceof H5cWebView)) {
            jsCallback.confirm(createRep(3, null));
            return;
        }

        // The context argument is not used here. Only the web view's context, after
        // getRealContext, must be an SdkActivity.
        Context pageContext = getRealContext(webView.getContext());
        if (!(pageContext instanceof SdkActivity)) {
            jsCallback.confirm(createRep(3, null));
            return;
        }
        SdkActivity activity = (SdkActivity) pageContext;

        //处理安全相关,是否禁止截屏
        if (!TextUtils.isEmpty(msg.forbidScreenCapture)) {
            // An empty flag leaves the window unchanged. Only the exact value "Y" adds
            // FLAG_SECURE, and any other non-empty value, such as "N" or "y", clears it.
            handleSecurity(activity, TextUtils.equals("Y", msg.forbidScreenCapture));
        }

        jsCallback.confirm(createRep(0, null));
    }

    /**
     * Exceptions from changing window flags are logged and not rethrown, so the page still gets
     * the success reply.
     */
    private void handleSecurity(SdkActivity activity, boolean forbidScreenCapture) {
        try {
            //只处理防截屏
            if (forbidScreenCapture) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
            LogUtil.w("Hybrid", "SetNativeWindowFlagsHandler", e);
        }
    }
}
