package com.netease.epay.sdk.h5c.mapper;

import androidx.annotation.NonNull;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.ControllerUrlMapping;

import org.json.JSONObject;

/**
 * 修改免密支付限额: the controller's parameters go to the H5C page as they are, with the scene.
 */
public class UpdateLimitPasswordFreePayControllerUrlMapper extends ControllerUrlMapping {

    public UpdateLimitPasswordFreePayControllerUrlMapper(String urlMapKey) {
        super(urlMapKey);
    }

    @NonNull
    @Override
    public JSONObject convert(JSONObject params) {
        JSONObject data = new JSONObject();
        LogicUtil.jsonPutAll(data, params);
        LogicUtil.jsonPut(data, "h5cScene", getUrlMappingKey());

        LogicUtil.jsonPut(params, "callingParam", data);//router-mapping：camelCase，h5C:smallCase
        LogicUtil.jsonPut(params, "h5cScene", getUrlMappingKey());//router-mapping：camelCase，h5C:smallCase
        return params;
    }
}
