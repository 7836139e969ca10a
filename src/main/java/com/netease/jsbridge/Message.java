package com.netease.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the bridge, in either direction: a call (handlerName, data, callbackId) or the
 * answer to one (responseId, responseData).
 */
public class Message {

    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CALLBACK_ID, callbackId);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
            json.put(RESPONSE_DATA, responseData);
            json.put(RESPONSE_ID, responseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static String str(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    private static Message fromJson(JSONObject json) {
        Message m = new Message();
        m.callbackId = str(json, CALLBACK_ID);
        m.handlerName = str(json, HANDLER_NAME);
        m.responseId = str(json, RESPONSE_ID);
        m.responseData = str(json, RESPONSE_DATA);
        m.data = str(json, DATA);
        return m;
    }

    public static Message toObject(String jsonStr) {
        try {
            return fromJson(new JSONObject(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
            return new Message();
        }
    }

    /** The queue that the page hands over: a JSON array of messages; an unreadable one gives none. */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        if (jsonStr == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
