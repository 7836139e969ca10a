package com.netease.epay.sdk.base.hybrid.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.HybridHandler;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import org.json.JSONObject;

/**
 * A handler whose call carries its parameters under "msg": they are read into T (null when the
 * call has none or they cannot be read) and handed to handleRequest with the web view's context.
 */
public abstract class FinanceHandler<T> implements HybridHandler {

    protected String command;

    protected T buildMsgFromJson(JSONObject json) {
        return null;
    }

    protected abstract void handleRequest(WebView webView, Context context, T msg, JsCallback callback);

    @Override
    public void handle(WebView webView, String command, JSONObject data, JsCallback callback) {
        this.command = command;
        T msg = null;
        JSONObject msgJson = data == null ? null : data.optJSONObject("msg");
        if (msgJson != null) {
            try {
                msg = buildMsgFromJson(msgJson);
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0117_P");
            }
        }
        handleRequest(webView, webView == null ? null : webView.getContext(), msg, callback);
    }

    protected FinanceRep createRep(int code, JSONObject result) {
        FinanceRep rep = FinanceRep.createRep(code, command);
        rep.result = result;
        return rep;
    }

    /**
     * The activity behind a context that wraps it (a web view's context may be a wrapper).
     */
    protected Context getRealContext(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
            Context base = ((ContextWrapper) ctx).getBaseContext();
            if (base == null || base == ctx) {
                break;
            }
            ctx = base;
        }
        return ctx instanceof Activity ? ctx : context;
    }
}
