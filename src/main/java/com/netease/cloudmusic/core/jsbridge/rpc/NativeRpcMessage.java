package com.netease.cloudmusic.core.jsbridge.rpc;

import android.text.TextUtils;

import com.netease.cloudmusic.core.jsbridge.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One RPC call between JS and native: module, method, parameters and the meta that ties a reply or
 * an event to it (seq, object id, event name).
 */
public class NativeRpcMessage {
    private String module;
    private String method;
    private JSONObject params = new JSONObject();
    private Meta meta = new Meta();

    /**
     * An event message for JS; params is JSON object text (empty: no parameters).
     */
    public static NativeRpcMessage configEvent(String module, String event, String params) {
        NativeRpcMessage message = new NativeRpcMessage();
        message.module = module;
        message.meta.event = event;
        if (!TextUtils.isEmpty(params)) {
            try {
                message.params = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return message;
    }

    /**
     * The RPC form of a parsed bridge call.
     */
    public static NativeRpcMessage convertMessage(Message msg) {
        NativeRpcMessage message = new NativeRpcMessage();
        message.module = msg.method.first;
        message.method = msg.method.second;
        if (msg.params != null) {
            message.params = msg.params;
        }
        message.meta.event = msg.event;
        message.meta.seq = msg.seq;
        message.meta.objectId = msg.objectId;
        message.meta.dataInfoArray = msg.traps;
        return message;
    }

    /**
     * A message from its JSON form: module, method, params and "_meta" (event, seq, objectId, traps).
     */
    public static NativeRpcMessage parse(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        NativeRpcMessage message = new NativeRpcMessage();
        message.module = obj.optString("module");
        message.method = obj.optString("method");
        JSONObject params = obj.optJSONObject("params");
        if (params != null) {
            message.params = params;
        }
        JSONObject meta = obj.optJSONObject("_meta");
        if (meta != null) {
            message.meta.event = meta.optString("event");
            message.meta.seq = meta.optLong("seq");
            message.meta.objectId = meta.optString("objectId");
            message.meta.dataInfoArray = meta.optJSONArray("traps");
        }
        return message;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getEvent() {
        return meta.event;
    }

    public long getSeq() {
        return meta.seq;
    }

    public String getObjectId() {
        return meta.objectId;
    }

    /**
     * An event that is sent even when JS registered no listener for it.
     */
    public boolean isEventForce() {
        return meta.eventForce;
    }

    @Override
    public String toString() {
        return "NativeRpcMessage{module=" + module + ", method=" + method + ", event=" + meta.event
                + ", seq=" + meta.seq + ", objectId=" + meta.objectId + ", params=" + params + "}";
    }

    public static class Meta {
        public String event;
        public long seq;
        private String objectId;
        private JSONArray dataInfoArray;
        private boolean eventForce;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public JSONArray getDataInfoArray() {
            return dataInfoArray;
        }

        public void setDataInfoArray(JSONArray dataInfoArray) {
            this.dataInfoArray = dataInfoArray;
        }

        public void setEventForce(boolean eventForce) {
            this.eventForce = eventForce;
        }
    }
}
