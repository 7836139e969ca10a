package com.netease.epay.sdk.base.hybrid;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.qconfig.HybridConfig;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge between a page and the SDK's handlers. A page calls through prompt(): the message is
 * the call's envelope {"command", "callbackId", "data"} and the default value is PROMPT_TAG. The
 * handler for the command answers through a JsCallback: the first answer confirms the prompt,
 * later ones go to the page's executeCallbacks.
 */
public class Hybrid {

    public static final String PROMPT_TAG = "EPNB";

    private static final Map<String, Class<? extends HybridHandler>> handlerMap = new HashMap<>();

    protected HybridConfig hybridConfig;

    public Hybrid() {
        hybridConfig = HybridConfig.query();
    }

    public static void addHandlerType(String command, Class<? extends HybridHandler> handlerClass) {
        handlerMap.put(command, handlerClass);
    }

    /**
     * Whether a handler is registered for the command.
     */
    public static boolean has(String command) {
        return command != null && handlerMap.containsKey(command);
    }

    /**
     * {"currentIndex": n, "list": [{"url", "title"} ...]}; null without a web view.
     */
    public static JSONObject getBackForwardList(WebView webView) {
        if (webView == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        WebBackForwardList list = webView.copyBackForwardList();
        JSONArray items = new JSONArray();
        for (int i = 0; i < list.getSize(); i++) {
            WebHistoryItem item = list.getItemAtIndex(i);
            JSONObject json = new JSONObject();
            LogicUtil.jsonPut(json, "url", item.getUrl());
            LogicUtil.jsonPut(json, "title", item.getTitle());
            items.put(json);
        }
        LogicUtil.jsonPut(result, "currentIndex", list.getCurrentIndex());
        LogicUtil.jsonPut(result, "list", items);
        return result;
    }

    /**
     * 0 when the envelope names a registered command, 3 when it names none, 1 when no handler is
     * registered for it.
     */
    public int checkValidity(JSONObject envelope) {
        String command = envelope == null ? null : envelope.optString("command");
        if (TextUtils.isEmpty(command)) {
            return 3;
        }
        return has(command) ? 0 : 1;
    }

    /**
     * A new handler for the command; one that answers code 1 when it cannot be made.
     */
    public HybridHandler createHandlerByCommand(String command) {
        Class<? extends HybridHandler> clazz = handlerMap.get(command);
        if (clazz != null) {
            try {
                return clazz.newInstance();
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0120");
            }
        }
        return new HybridHandler() {
            @Override
            public void handle(WebView webView, String cmd, JSONObject data, JsCallback callback) {
                callback.confirm(FinanceRep.createRep(1, cmd));
            }
        };
    }

    public JsCallback generateCallback(WebView webView, String callbackId, JsPromptResult jsPromptResult, Hybrid hybrid, HybridHandler handler) {
        return new PromptJsCallback(webView, callbackId, jsPromptResult);
    }

    /**
     * True when the prompt is a bridge call; it is then answered through its callback.
     */
    public boolean handlePrompt(WebView webView, String message, String defaultValue, JsPromptResult result) {
        if (!PROMPT_TAG.equals(defaultValue) || TextUtils.isEmpty(message)) {
            return false;
        }
        JSONObject envelope;
        try {
            envelope = new JSONObject(message);
        } catch (JSONException e) {
            ExceptionUtil.handleException(e, "EP0118_P");
            result.confirm(FinanceRep.createRep(3, null).toString());
            return true;
        }
        String command = envelope.optString("command");
        String callbackId = envelope.optString("callbackId");
        int code = checkValidity(envelope);
        if (code != 0) {
            generateCallback(webView, callbackId, result, this, null).confirm(FinanceRep.createRep(code, command));
            return true;
        }
        HybridHandler handler = createHandlerByCommand(command);
        JsCallback callback = generateCallback(webView, callbackId, result, this, handler);
        if (!HybridRateLimitManager.process(command, webView.getUrl(), callback)) {
            handler.handle(webView, command, envelope.optJSONObject("data"), callback);
        }
        return true;
    }

    /**
     * Called as a page loads; the prompt bridge needs no set-up.
     */
    public void initJSBridge(WebView webView, int progress) {
    }

    /**
     * Called when a page has finished loading; the prompt bridge needs no check.
     */
    public void checkByH5Js(WebView webView, String url) {
    }

    /**
     * Answers the prompt once, then calls the page's executeCallbacks for later answers.
     */
    static class PromptJsCallback extends JsCallback {
        private final WebView webView;
        private final String callbackId;
        private JsPromptResult promptResult;

        PromptJsCallback(WebView webView, String callbackId, JsPromptResult promptResult) {
            this.webView = webView;
            this.callbackId = callbackId;
            this.promptResult = promptResult;
        }

        @Override
        public void confirm(FinanceRep rep) {
            rep.isPermanent = isPermanent;
            String json = rep.toString();
            if (promptResult != null) {
                JsPromptResult result = promptResult;
                promptResult = null;
                result.confirm(json);
            } else if (webView != null && !TextUtils.isEmpty(callbackId)) {
                webView.evaluateJavascript("javascript:window.EPNB&&window.EPNB.executeCallbacks(" + JSONObject.quote(callbackId) + "," + json + ")", null);
            }
        }

        @Override
        public JsCallback newInstance(String callbackId) {
            return new PromptJsCallback(webView, callbackId, null);
        }
    }
}
