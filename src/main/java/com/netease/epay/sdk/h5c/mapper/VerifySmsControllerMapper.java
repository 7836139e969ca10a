/*
 * Sends SMS verification to the H5C pay.ecard page. convert puts the bus orderId and all caller
 * params into callingParam, and getH5cUrl appends the same orderId to the base URL.
 */
package com.netease.epay.sdk.h5c.mapper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.ControllerUrlMapping;

import org.json.JSONObject;

public class VerifySmsControllerMapper extends ControllerUrlMapping {

    public VerifySmsControllerMapper(String urlMapKey) {
        super(urlMapKey);
    }

    @NonNull
    @Override
    public JSONObject convert(JSONObject params) {
        JSONObject data = new JSONObject();
        // Set before jsonPutAll copies the caller's params into the same object.
        LogicUtil.jsonPut(data, "orderId", BaseData.getBus().orderId);

        LogicUtil.jsonPutAll(data, params);

        LogicUtil.jsonPut(params, "callingParam", data);//router-mapping：camelCase，h5C:smallCase

        return params;
    }

    @Nullable
    @Override
    public String getH5cUrl(@NonNull JSONObject params) {
        String h5cScene = params.optString("h5cScene");
        // An absent or empty h5cScene yields no URL, without consulting the base lookup.
        if (TextUtils.isEmpty(h5cScene))
            return null;
        String url = super.getH5cUrl(params);
        // An empty base URL is returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            url = LogicUtil.addUrlParam(url, "orderId", BaseData.getBus().orderId);
        }
        return url;
    }

    @Override
    public String getUrlMappingKey() {
        return "pay.ecard";
    }

}
