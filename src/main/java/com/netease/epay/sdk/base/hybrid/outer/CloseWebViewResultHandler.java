package com.netease.epay.sdk.base.hybrid.outer;

import android.content.Context;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;

import org.json.JSONObject;

/**
 * "closeWebviewResult": a web page that closes hands its result on; it reaches OuterHybrid's
 * listener as a success carrying the command's parameters.
 */
public class CloseWebViewResultHandler extends OuterHybridHandler {

    @Override
    public void handle(Context context, String command, JSONObject data, JsCallback callback) {
        FinanceRep rep = FinanceRep.createRep(0, command);
        rep.result = data;
        callback.confirm(rep);
    }
}
