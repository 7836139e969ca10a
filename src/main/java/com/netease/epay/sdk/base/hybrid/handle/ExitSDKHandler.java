/*
 * Handles a page's request to close the SDK. It answers the page first, then clears the
 * temporarily kept activity classes. It then reports success or failure to the exit listeners,
 * based on the parsed message.
 */
package com.netease.epay.sdk.base.hybrid.handle;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.core.SdkExitKeeper;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.hybrid.msg.ExitSDKMsg;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;

import org.json.JSONObject;

public class ExitSDKHandler extends FinanceHandler<ExitSDKMsg> {
    @Override
    protected ExitSDKMsg buildMsgFromJson(JSONObject json) {
        return new ExitSDKMsg(json);
    }

    @Override
    protected void handleRequest(WebView webview, Context context, ExitSDKMsg msg, JsCallback callback) {
        // A missing message, or a web view without a context, gets reply code 3 and nothing is
        // closed.
        if (msg == null || webview.getContext() == null) {
            callback.confirm(createRep(3, null));
        } else {
            callback.confirm(FinanceRep.createRep(0, command));

            FrameworkActivityManager.getInstance().removeAllTempKeepActivityClass();
            // 告知外部SDK要关闭了
            if (msg.isSuccess()) {
                SdkExitKeeper.callExitSucc(null, null);
            } else {
                SdkExitKeeper.callExitFailed(msg.code, msg.message);
            }
        }
    }
}
