/*
 * Builds calling parameters for the universal and pre-authorisation pay pages, with PayPreAction
 * as the before-action. The scene key is pay.preAuth when the core business type is BIZ_PREAUTHPAY
 * and pay.ue otherwise.
 */
package com.netease.epay.sdk.h5c.mapper;

import androidx.annotation.NonNull;

import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.ControllerUrlMapping;
import com.netease.epay.sdk.model.BizType;

import org.json.JSONObject;

public class UniversalPayControllerUrlMapper extends ControllerUrlMapping {
    public UniversalPayControllerUrlMapper(String urlMapKey) {
        super(urlMapKey);
        action = new PayPreAction(this);
    }

    @NonNull
    @Override
    public JSONObject convert(JSONObject params) {
        // Set on params before jsonPutAll, so the copy into data carries the same scene.
        LogicUtil.jsonPut(params, "h5cScene", getUrlMappingKey());

        JSONObject data = new JSONObject();
        LogicUtil.jsonPut(data, "h5cScene", getUrlMappingKey());
        // Absent quickPayId or orderId become empty strings through optString.
        LogicUtil.jsonPut(data, "pay_quickPayId", params.optString("quickPayId"));
        LogicUtil.jsonPut(data, "pay_orderId", params.optString("orderId"));

        LogicUtil.jsonPutAll(data, params);

        LogicUtil.jsonPut(params, "callingParam", data);//router-mapping：camelCase，h5C:smallCase
        return params;
    }

    @Override
    public String getUrlMappingKey() {
        if (CoreData.biz == BizType.BIZ_PREAUTHPAY) {
            return "pay.preAuth";
        }
        return "pay.ue";
    }
}
