package com.netease.cloudmusic.core.jsbridge.rpc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a NativeRpcMessage (or an event for JS): the message's module, method, seq, object
 * id and event, a code (200: success) with its message, the data, and whether the JS side keeps the
 * callback for later answers (false once the call is fired: answered for the last time).
 */
public class NativeRpcResult {
    public static final int CODE_SUCCESS = 200;

    private String module;
    private String method;
    private long seq;
    private String objectId;
    private String event;
    private int code;
    private String message;
    private JSONObject data = new JSONObject();
    private boolean keepLive = true;

    private static NativeRpcResult config(NativeRpcMessage msg, int code, String message, JSONObject data) {
        NativeRpcResult result = new NativeRpcResult();
        if (msg != null) {
            result.module = msg.getModule();
            result.method = msg.getMethod();
            result.seq = msg.getSeq();
            result.objectId = msg.getObjectId();
            result.event = msg.getEvent();
        }
        result.code = code;
        result.message = message;
        if (data != null) {
            result.data = data;
        }
        return result;
    }

    public static NativeRpcResult configSuccess(NativeRpcMessage msg) {
        return config(msg, CODE_SUCCESS, "", null);
    }

    public static NativeRpcResult configSuccess(NativeRpcMessage msg, JSONObject data) {
        return config(msg, CODE_SUCCESS, "", data);
    }

    public static NativeRpcResult configSuccessWithData(NativeRpcMessage msg, String key, Object value) {
        JSONObject data = new JSONObject();
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config(msg, CODE_SUCCESS, "", data);
    }

    public static NativeRpcResult configError(NativeRpcMessage msg, int code) {
        return config(msg, code, "", null);
    }

    public static NativeRpcResult configError(NativeRpcMessage msg, int code, String message) {
        return config(msg, code, message, null);
    }

    /**
     * An error that also ends the call: the JS side drops its callback.
     */
    public static NativeRpcResult configErrorAndFire(NativeRpcMessage msg, int code) {
        NativeRpcResult result = config(msg, code, "", null);
        result.keepLive = false;
        return result;
    }

    /**
     * The old callback form: error and data as JSON text (null: none); an error gives code 400.
     */
    public static NativeRpcResult compatConfigCallback(long seq, String error, String data, boolean fire, String objectId) {
        NativeRpcResult result = new NativeRpcResult();
        result.seq = seq;
        result.objectId = objectId;
        result.keepLive = !fire;
        result.code = error == null ? CODE_SUCCESS : 400;
        result.message = error;
        if (data != null) {
            try {
                result.data = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public String getModule() {
        return module;
    }

    public String getMethod() {
        return method;
    }

    public long getSeq() {
        return seq;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getEvent() {
        return event;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }

    public boolean keepLive() {
        return keepLive;
    }

    /**
     * The same envelope as an incoming message: module, method, "_meta" and "params".
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            JSONObject meta = new JSONObject();
            meta.put("seq", seq);
            meta.put("objectId", objectId);
            meta.put("keepLive", keepLive);
            meta.put("event", event);
            JSONObject params = new JSONObject();
            params.put("code", code);
            params.put("message", message);
            params.put("data", data);
            json.put("module", module);
            json.put("method", method);
            json.put("_meta", meta);
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
