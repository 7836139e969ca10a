/*
 * Routes password reset and password setting to H5C pages. getH5cUrl picks the scene key from the
 * params and stores it in currentUrlMappingKey, which getUrlMappingKey returns. As a result,
 * convert writes into callingParam and h5cScene whatever key the latest getH5cUrl call chose.
 */
package com.netease.epay.sdk.h5c.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.ControllerUrlMapping;
import com.netease.epay.sdk.h5c.H5cRouteUtil;

import org.json.JSONObject;

/**
 * 重置密码 & 设置支付密码
 */
public class ResetPwdUrlMapper extends ControllerUrlMapping {
    /**
     * Null until getH5cUrl has chosen a key.
     */
    private String currentUrlMappingKey;

    public ResetPwdUrlMapper(String urlMapKey) {
        super(urlMapKey);
    }

    @NonNull
    @Override
    public JSONObject convert(JSONObject originParams) {
        JSONObject callingParams = new JSONObject();
        LogicUtil.jsonPut(callingParams, "businessType", originParams.optString("businessType"));
        LogicUtil.jsonPut(callingParams, "h5cScene", getUrlMappingKey());

        LogicUtil.jsonPut(originParams, "callingParam", callingParams);
        LogicUtil.jsonPut(originParams, "h5cScene", getUrlMappingKey());
        return originParams;
    }

    @Nullable
    @Override
    public String getH5cUrl(@NonNull JSONObject params) {
        // Type 1 takes precedence over useH5cScene, and the key is set before the base lookup so
        // that getUrlMappingKey already reports it.
        if (params != null && params.optInt("type") == 1) {
            currentUrlMappingKey = "wallet.findPassword";
            return super.getH5cUrl(params);
        } else if (params.optBoolean("useH5cScene")) {
            currentUrlMappingKey = "internal.passwd.set";
            // The route for internal.passwd.set under the current activity, with the bus orderId
            // and the caller's h5cScene appended.
            return  LogicUtil.addUrlParam(
                    LogicUtil.addUrlParam(H5cRouteUtil.getH5cUrl(FrameworkActivityManager.getInstance().currentActivity(), getUrlMappingKey()),
                            "orderId", BaseData.getBus().orderId),
                    "h5cScene", params.optString("h5cScene"));
        }
        return null;
    }

    @Override
    public String getUrlMappingKey() {
        return currentUrlMappingKey;
    }
}
