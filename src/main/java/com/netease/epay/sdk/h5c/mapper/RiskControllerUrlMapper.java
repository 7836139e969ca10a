/*
 * Routes intercepted risk-control requests to the internal.risk H5C page. convert nests the
 * intercepted request and a JSON form of the server response under callingParam with risk_ keys.
 * getH5cUrl builds the page URL only when useH5cScene is set.
 */
package com.netease.epay.sdk.h5c.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.h5c.ControllerUrlMapping;
import com.netease.epay.sdk.h5c.H5cRouteUtil;

import org.json.JSONObject;

/**
 * 风控统一路由
 */
public class RiskControllerUrlMapper extends ControllerUrlMapping {

    public RiskControllerUrlMapper(String urlMapKey) {
        super(urlMapKey);
    }

    @NonNull
    @Override
    public JSONObject convert(JSONObject params) {
        JSONObject data = new JSONObject();
        // Stored as it is, without the conversion applied to the response.
        LogicUtil.jsonPut(data, "risk_requestParam", params.opt("interceptedParams"));
        JSONObject response = new JSONObject();
        try {
            String responseString = SdkGson.getGson().toJson(params.opt("response"));
            // Gson turns an absent response into the text "null", which does not parse as an
            // object. That and any other failure is reported and leaves risk_response as an empty
            // object.
            response = new JSONObject(responseString);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C81");
        }
        LogicUtil.jsonPut(data, "risk_response", response);
        LogicUtil.jsonPut(data, "h5cScene", getUrlMappingKey());

        LogicUtil.jsonPut(params, "callingParam", data);//router-mapping：camelCase，h5C:smallCase
        LogicUtil.jsonPut(params, "h5cScene", getUrlMappingKey());//router-mapping：camelCase，h5C:smallCase

        return params;
    }

    @Nullable
    @Override
    public String getH5cUrl(@NonNull JSONObject params) {
        // optBoolean defaults to false, so an absent flag yields no URL.
        if (!params.optBoolean("useH5cScene"))
            return null;

        // The orderId comes from the bus and h5cScene from the caller's params, not from
        // getUrlMappingKey.
        return LogicUtil.addUrlParam(
                LogicUtil.addUrlParam(H5cRouteUtil.getH5cUrl(FrameworkActivityManager.getInstance().currentActivity(), "internal.risk"),
                        "orderId", BaseData.getBus().orderId),
                "h5cScene", params.optString("h5cScene"));
    }

    @Override
    public String getUrlMappingKey() {
        return "internal.risk";
    }
}
