/*
 * Parses JSON strings from the React Native side into messages, maps dotted method names to a
 * registered module and action, and hands them to the base dispatcher's handler lookup. Incoming
 * text goes through parseMessage and then dispatchParsedMessage, which converts the message to a
 * NativeRpcMessage and dispatches it by module. Malformed or invalid input gets a 400 reply before
 * any dispatch. Every reply goes through the web container given at construction, with action 1
 * for ordinary callbacks and action 2 for the evaluate-JS path. The legacy callback overloads
 * build JSON from alternating key/value arguments and differ in error versus data and in the
 * boolean fire flag.
 */
package com.netease.cloudmusic.reactnative.rpc;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.core.jsbridge.IJSBridgeDispatcher;
import com.netease.cloudmusic.core.jsbridge.Message;
import com.netease.cloudmusic.core.jsbridge.handler.MessageHandler;
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage;
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult;
import com.netease.cloudmusic.core.rpc.webcontainer.base.IWebContainer;
import com.netease.cloudmusic.reactnative.rpc.handler.RNCommonHandler;
import com.netease.cloudmusic.reactnative.rpc.handler.RNNetHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RNJSBridgeDispatcher extends RNDispatcher implements IJSBridgeDispatcher {
    public static final String VERSION = "0.1.2";
    /**
     * Result codes sent back in callbacks: parseMessage replies 400, unmatched handlers 404, and
     * RNInnerHandler 510 when a handler throws in a release build.
     */
    public static final int CODE_OK = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_UNAUTHORIZED = 401;
    public static final int CODE_UNAUTHORIZED_LEGACY = 402;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_NOT_ACCEPTABLE = 406;
    public static final int CODE_FREQUENCY = 429;
    public static final int CODE_ERROR = 500;
    public static final int CODE_INTERNAL_ERROR = 510;

    public static final String ON_RESUME = "onResume";
    public static final String ON_PAUSE = "onPause";
    public static final String ON_PAY_AUTH_FINISHED = "onPayAuthFinished";
    public static final String ON_QUERY_CHANGE = "onQueryChange";

    /**
     * JSON keys read by parseMessage; a missing or JSON-null key is read as null, except seq,
     * which defaults to 0 through optLong.
     */
    public static final String MSG_CLASS = "class";
    public static final String MSG_METHOD = "method";
    public static final String MSG_PARAMS = "params";
    public static final String MSG_TRAPS = "traps";
    public static final String MSG_SEQ = "seq";
    public static final String MSG_OBJECT_ID = "objectId";
    public static final String MSG_EVENT = "event";

    /**
     * Set by the attach overloads and only returned by the getters here; both stay null until
     * attached.
     */
    private Activity mActivity;
    private Fragment mFragment;

    // 是否忽略WebType配置的选项，如果设置为true，那么将忽略所有的type字段配置
    //
    // NOTE：不要修改他的默认值！！！
    private boolean ignoreType = false;

    /**
     * Every callback sent from this class goes to this container, so it must not be null.
     */
    public RNJSBridgeDispatcher(@NonNull IWebContainer container) {
        mWebContainer = container;
    }

    @Override
    public void attach(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void attach(Fragment fragment) {
        this.mFragment = fragment;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    protected RNJSBridgeDispatcher getJSBridgeDispatcher() {
        return this;
    }

    @Override
    protected void initReceiver() {
        super.initReceiver();
    }

    /**
     * Module names that the first segment of a dotted method resolves to; getMethod also checks
     * this map when it applies the mp prefix rule.
     */
    @Override
    protected void initHandler() {
        mHandlerClassMap.put("net", RNNetHandler.class);
        mHandlerClassMap.put("_module", RNCommonHandler.class);
    }

    /**
     * Without class, the method string is split by getMethod into (module, action); with class,
     * the pair is (class, method) and both method and objectId must be present. A JSON syntax
     * error leaves msg null, so the reply is a 400 with seq 0 and no objectId.
     */
    @Override
    public Message parseMessage(String message) {
        Message msg = null;
        try {
            JSONObject json = new JSONObject(message);
            String event = json.isNull(MSG_EVENT) ? null : json.getString(MSG_EVENT);
            String valueClass = json.isNull(MSG_CLASS) ? null : json.getString(MSG_CLASS);
            if (TextUtils.isEmpty(valueClass)) {
                msg = new Message(json.isNull(MSG_METHOD) ? null : getMethod(json.getString(MSG_METHOD)), json.optJSONObject(MSG_PARAMS),
                        json.optJSONArray(MSG_TRAPS), json.optLong(MSG_SEQ), null, event);
            } else {
                // With "class", a missing objectId gives a null pair and a null objectId, so the
                // message keeps its own seq when it is rejected below.
                msg = new Message(json.isNull(MSG_METHOD) || json.isNull(MSG_OBJECT_ID) ? null : new Pair<>(valueClass, json.getString(MSG_METHOD)), json.optJSONObject(MSG_PARAMS),
                        json.optJSONArray(MSG_TRAPS), json.optLong(MSG_SEQ), json.isNull(MSG_OBJECT_ID) ? null : json.getString(MSG_OBJECT_ID), event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null or invalid message is answered with 400 here and the caller receives null, so
        // nothing is dispatched for it.
        if (msg == null || msg.invalid()) {
            callbackError(CODE_BAD_REQUEST, null == msg ? 0 : msg.seq, null == msg ? null : msg.objectId);
            return null;
        }
        return msg;
    }

    @Override
    public void dispatchJSMessage(String message) {
        // A null from parseMessage is ignored downstream, because the error reply was already
        // sent.
        dispatchParsedMessage(parseMessage(message));
    }

    @Override
    public void dispatchMessage(NativeRpcMessage message) {
        dispatchRpcMessage(message, message.getModule());
    }

    /**
     * Splits on dots: the first part is the module, the last the action, and any middle parts are
     * appended to the module. For example "net.fetch" gives (net, fetch) and "a.b.c.d" gives
     * (a.b.c, d). A name without a dot gives null, which leaves the message without a method.
     */
    private Pair<String, String> getMethod(String method) {
        String[] array = method.split("\\.");
        if (array.length >= 2) {
            String module = array[0];
            String action = array[array.length - 1];

            String actionExtra = null;
            // Only with three or more parts; parts 1 to n-2 are joined with dots, so "mp.x.y.z"
            // gives actionExtra "x.y".
            if (array.length > 2) {
                StringBuilder sb = new StringBuilder(array[1]);
                for (int i = 2; i < array.length - 1; i++) {
                    sb.append(".").append(array[i]);
                }
                actionExtra = sb.toString();
            }

            String realModule = null != actionExtra ? module + "." + actionExtra : module;
            // mp.xxx.yyy：若没有注册 mp.xxx 模块，则去掉 mp 前缀，按 xxx 模块匹配
            if ("mp".equals(module) && null != actionExtra && !mHandlerClassMap.containsKey(realModule)) {
                // For example "mp.net.fetch" with no "mp.net" entry becomes (net, fetch), which
                // reaches the net handler registered in initHandler.
                return new Pair<>(actionExtra, action);
            }

            return new Pair<>(realModule, action);
        } else {
            return null;
        }
    }

    /**
     * Public entry for messages that are already parsed; null is ignored.
     */
    public void dispatchParsedMessage(Message msg) {
        if (msg != null) {
            // The converted message carries the module that getMethod or the class field produced,
            // and that module picks the handler.
            NativeRpcMessage nativeRpcMessage = NativeRpcMessage.convertMessage(msg);
            dispatchRpcMessage(nativeRpcMessage, nativeRpcMessage.getModule());
        }
    }

    @Override
    protected void notFound(NativeRpcMessage message) {
        callbackResult(NativeRpcResult.configError(message, CODE_NOT_FOUND));
    }

    /**
     * Action 1 is the ordinary callback path; callbackResultForEvaJs uses action 2, which
     * RNModuleHandler picks for events whose callback type is not 1.
     */
    public void callbackResult(NativeRpcResult result) {
        mWebContainer.callbackWithAction(1, result);
    }

    public void callbackResultForEvaJs(NativeRpcResult result) {
        mWebContainer.callbackWithAction(2, result);
    }

    @Override
    protected void notFount(long seq, String objectId) {
        callbackErrorAndFire(CODE_NOT_FOUND, seq, objectId);
    }

    /**
     * Reads the arguments as alternating key/value pairs, so json("code", 404) gives {"code":404};
     * keys must be Strings and the count even. A JSONException is printed and the object built so
     * far is returned.
     */
    private String json(Object... parameters) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < parameters.length; i += 2) {
                json.put((String) parameters[i], parameters[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String code(int code) {
        return json("code", code);
    }

    /**
     * A handler counts as an event receiver when containsClass matches its class against any value
     * of mReceiverClassMap; each value must be a Class array for the cast to hold.
     */
    @Override
    protected boolean isEventReceiver(MessageHandler handler) {
        Class<?> handlerClass = handler.getClass();
        for (Map.Entry<?, ?> entry : mReceiverClassMap.entrySet()) {
            if (containsClass(handlerClass, (Class<?>[]) entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 兼容旧版回调接口，仅供内部使用
     */
    @Deprecated
    private void callback(long seq, String error, String data, boolean fire, String objectId) {
        // Every legacy overload ends here; error and data are JSON strings, and empty strings are
        // turned into a quoted literal before NativeRpcResult.compatConfigCallback builds the
        // result.
        mWebContainer.callbackWithAction(1, NativeRpcResult.compatConfigCallback(seq,
                convertEmptyString(error), convertEmptyString(data), fire, convertEmptyString(objectId)));
    }

    /**
     * null stays null, an empty string becomes the two-character JSON literal of an empty string,
     * and any other text is returned unchanged.
     */
    private String convertEmptyString(String origin) {
        if (origin == null) {
            return null;
        }
        if (TextUtils.equals("", origin)) {
            return "\"\"";
        }
        return origin;
    }

    /**
     * The callbackError and callbackResult overloads pass true as fire; the AndFire overloads pass
     * false.
     */
    @Deprecated
    public void callbackError(long seq, String objectId, Object... parameters) {
        callback(seq, json(parameters), null, true, objectId);
    }

    @Deprecated
    public void callbackError(int code, long seq, String objectId) {
        callback(seq, code(code), null, true, objectId);
    }

    @Deprecated
    public void callbackResult(long seq, String objectId, Object... parameters) {
        callbackResult(json(parameters), seq, objectId);
    }

    @Deprecated
    public void callbackResult(String data, long seq, String objectId) {
        callback(seq, null, data, true, objectId);
    }

    @Override
    @Deprecated
    public void callbackResult(int code, long seq, String objectId) {
        callbackResult(code(code), seq, objectId);
    }

    @Deprecated
    public void callbackErrorAndFire(long seq, String objectId, Object... parameters) {
        callback(seq, json(parameters), null, false, objectId);
    }

    @Deprecated
    public void callbackErrorAndFire(int code, long seq, String objectId) {
        callback(seq, code(code), null, false, objectId);
    }

    @Deprecated
    public void callbackResultAndFire(long seq, String objectId, Object... parameters) {
        callbackResultAndFire(json(parameters), seq, objectId);
    }

    @Deprecated
    public void callbackResultAndFire(String data, long seq, String objectId) {
        callback(seq, null, data, false, objectId);
    }

    @Deprecated
    public void callbackResultAndFire(int code, long seq, String objectId) {
        callbackResultAndFire(code(code), seq, objectId);
    }

    /**
     * Legacy evaluate-JS reply: data only, fire true, sent on action 2 instead of 1.
     */
    @Deprecated
    public void callbackResultForEvaJs(String data, long seq, String objectId) {
        mWebContainer.callbackWithAction(2, NativeRpcResult.compatConfigCallback(seq, null,
                convertEmptyString(data), true, convertEmptyString(objectId)));
    }

    /**
     * Read by RNModuleHandler and RNObjectHandler, which pass it to dispatchRpcMessage on each
     * message they route.
     */
    public boolean isIgnoreType() {
        return ignoreType;
    }

    public void setIgnoreType(boolean ignoreType) {
        this.ignoreType = ignoreType;
    }
}
