package com.netease.epay.sdk.base.hybrid.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * The one-key add-card page's result: whether the card was added, the new card's quick pay id,
 * and the reason of a failure.
 */
public class OneKeyAddCardResult extends BaseMsg {
    public boolean success;
    public String quickPayId;
    public String errorDesc;

    public OneKeyAddCardResult(JSONObject json) {
        super(json);
        success = json.optBoolean("isSuccess");
        quickPayId = json.optString("quickPayId");
        errorDesc = json.optString("errorDesc");
    }

    public boolean isSuccess() {
        return success;
    }
}
