/*
 * Styles the status bar and title bar of the activity hosting a web view, at the page's request.
 * statusBarStyle sets the light status bar flag, and an optional backgroundColor string colors
 * both the title bar and the status bar. A null view, a null message or a host that is not an
 * Activity gets code 7.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.inbar.InnerBarUtils;
import com.netease.epay.sdk.h5c.R;
import com.netease.epay.sdk.h5c.msg.SetWindowMsg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SetWindowHandler extends FinanceHandler<SetWindowMsg> {
    @Override
    protected SetWindowMsg buildMsgFromJson(JSONObject params) {
        return new SetWindowMsg(params);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, SetWindowMsg setWindowMsg, JsCallback jsCallback) {
        if (webView == null || setWindowMsg == null) {
            jsCallback.confirm(createRep(7, null));
            return;
        }
        // Only the exact value "light" sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Any other value, null
        // included, clears it.
        boolean lightTheme = TextUtils.equals("light", setWindowMsg.statusBarStyle);
        Context pageContext = getRealContext(webView.getContext());
        if (!(pageContext instanceof Activity)) {
            jsCallback.confirm(createRep(7, null));
            return;
        }
        applyStyle(!lightTheme, (Activity) pageContext, setWindowMsg);
        jsCallback.confirm(createRep(0, null));
    }

    private void applyStyle(boolean darkStatusBar, Activity activity, SetWindowMsg setWindowMsg) {
        View decorView = activity.getWindow().getDecorView();
        // Only the light status bar bit is changed. Other system UI flags already set on the decor
        // view are kept.
        int flag = decorView.getSystemUiVisibility();
        if (darkStatusBar) {
            flag = flag & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            flag = flag | (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        decorView.setSystemUiVisibility(flag);
        if (!TextUtils.isEmpty(setWindowMsg.backgroundColor)) {
            // The title bar is looked up by id atb and may be missing, in which case only the
            // status bar color is set.
            View titleBar = activity.findViewById(R.id.atb);
            try {
                // parseColor accepts strings such as "#RRGGBB". An unparsable value throws and is
                // uploaded with both message fields. The icon style already applied stays, and the
                // page still gets success.
                int color = Color.parseColor(setWindowMsg.backgroundColor);
                if (titleBar != null) {
                    titleBar.setBackgroundColor(color);
                }
                InnerBarUtils.initStatusBarColor(activity, color);
            } catch (Exception e) {
                Map<String, String> data = new HashMap<>();
                data.put("backgroundColor", setWindowMsg.backgroundColor);
                data.put("statusBarStyle", setWindowMsg.statusBarStyle);
                ExceptionUtil.uploadSentry("setWindowHandler", "setWindowMsg.backgroundColor:" + setWindowMsg.backgroundColor, data);
            }
        }
    }
}
