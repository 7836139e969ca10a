package com.netease.epay.sdk.base.hybrid.outer;

import android.content.Context;

import com.netease.epay.sdk.base.hybrid.JsCallback;

import org.json.JSONObject;

/**
 * Runs one command that reaches the SDK from outside (a URL's biz), with its parameters; the
 * answer goes to OuterHybrid's listener through the callback.
 */
public abstract class OuterHybridHandler {
    public abstract void handle(Context context, String command, JSONObject data, JsCallback callback);
}
