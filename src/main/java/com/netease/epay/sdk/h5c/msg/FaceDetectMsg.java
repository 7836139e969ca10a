package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks for a face check.
 */
public class FaceDetectMsg extends BaseMsg {
    public String faceDetectBizType;
    public String sceneType;
    public JSONObject h5cFaceBizInfo;

    public FaceDetectMsg(JSONObject json) {
        super(json);
        faceDetectBizType = json.optString("faceDetectBizType", null);
        sceneType = json.optString("sceneType", null);
        h5cFaceBizInfo = json.optJSONObject("h5cFaceBizInfo");
    }
}
