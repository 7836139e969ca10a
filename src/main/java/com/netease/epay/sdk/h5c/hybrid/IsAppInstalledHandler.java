/*
 * Tells the page whether the app named by the message's id is installed on the device.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.msg.IsAppInstalledMsg;

import org.json.JSONObject;

public class IsAppInstalledHandler extends FinanceHandler<IsAppInstalledMsg> {

    @Override
    protected IsAppInstalledMsg buildMsgFromJson(JSONObject jsonObject) {
        return new IsAppInstalledMsg(jsonObject);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, IsAppInstalledMsg msg, JsCallback jsCallback) {
        // A null message or an empty app id gives status 3 with no result.
        if (msg == null || TextUtils.isEmpty(msg.getAppId())) {
            jsCallback.confirm(createRep(3, null));
        } else {
            // The id is passed to AppUtils.isPackageInstalled as the package name. The answer is
            // wrapped as result.data, giving {"data":true} or {"data":false}.
            boolean isInstalled = AppUtils.isPackageInstalled(msg.getAppId(), context);
            JSONObject result = new JSONObject();
            LogicUtil.jsonPut(result, "data", isInstalled);
            jsCallback.confirm(createRep(0, result));
        }
    }

}
