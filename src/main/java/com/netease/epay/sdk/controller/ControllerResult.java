package com.netease.epay.sdk.controller;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.event.BaseEvent;

import org.json.JSONObject;

/**
 * What a controller hands back to the caller that routed to it: the result code ("000000" is
 * success), its message, the data of the business in otherParams, and the activity to go on from.
 */
public class ControllerResult {
    public String code;
    public String msg;
    public boolean isSuccess;
    public JSONObject otherParams;
    public Object obj;
    public FragmentActivity activity;

    public ControllerResult(String code, String msg) {
        this(code, msg, null, null);
    }

    public ControllerResult(String code, String msg, JSONObject otherParams, FragmentActivity activity) {
        this.code = code;
        this.msg = msg;
        this.otherParams = otherParams;
        this.obj = otherParams;
        this.activity = activity;
        this.isSuccess = "000000".equals(code);
    }

    /**
     * The result of an event: its code, message and activity; its data as otherParams when the
     * data is a JSON object.
     */
    public ControllerResult(BaseEvent event) {
        this(event.code, event.msg, event.obj instanceof JSONObject ? (JSONObject) event.obj : null, event.activity);
        this.obj = event.obj;
        this.isSuccess = event.isSuccess || this.isSuccess;
    }

    @Override
    public String toString() {
        return code + "&" + msg;
    }
}
