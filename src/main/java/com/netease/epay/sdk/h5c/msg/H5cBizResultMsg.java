/*
 * Carries a business result reported by the web page: exit flag, success flag, code, message,
 * optional data object and a finish-all flag. Values are read leniently from JSON, so absent keys
 * become false or empty strings; toJson writes the message back and merge overlays a later result.
 */
package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONObject;

public class H5cBizResultMsg extends BaseMsg {
    public boolean shouldExit;
    public JSONObject data;
    public boolean isSuccess;
    public String code;
    public String msg;
    public boolean finishAllBiz;

    public H5cBizResultMsg(JSONObject jsonObject) {
        super(jsonObject);
        shouldExit = jsonObject.optBoolean("shouldExit");
        data = jsonObject.optJSONObject("data");
        isSuccess = jsonObject.optBoolean("isSuccess");
        code = jsonObject.optString("code");
        msg = jsonObject.optString("msg");
        finishAllBiz=jsonObject.optBoolean("finishAllBiz");

    }

    /**
     * Returns null for a null message; put failures go to ExceptionUtil, and the partly filled
     * object is still returned.
     */
    public static JSONObject toJson(H5cBizResultMsg eventMsg) {
        if (eventMsg == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("shouldExit", eventMsg.shouldExit);
            json.put("data", eventMsg.data);
            json.put("isSuccess", eventMsg.isSuccess);
            json.put("code", eventMsg.code);
            json.put("msg", eventMsg.msg);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C01");
        }
        return json;
    }

    /**
     * Message, code and both flags are overwritten by another's even when empty, while data is
     * combined: it is adopted outright when this has none, otherwise merged key by key through
     * LogicUtil. finishAllBiz keeps this message's value.
     */
    public void merge(H5cBizResultMsg another) {
        if (another != null) {
            this.msg = another.msg;
            this.code = another.code;
            this.shouldExit = another.shouldExit;
            this.isSuccess = another.isSuccess;

            if (this.data == null) {
                this.data = another.data;
            } else if (another.data != null) {
                LogicUtil.jsonPutAll(this.data, another.data);
            }
        }
    }
}
