/*
 * Parses an app-configuration response into an AppConfigEntity. The inherited handling runs first
 * for every body shape, and only the array form is mapped further: its first element is read as
 * JSON and converted with JsonUtil. Callers read the result through getConfig after unpacking.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.proto.AppConfigProto;

public class CommonModuleConfigProto extends AppConfigProto{
    private AppConfigEntity config;

    public CommonModuleConfigProto(String appKey) {
        super(appKey);
    }

    public AppConfigEntity getConfig() {
        return config;
    }

    @Override
    public void unpackResults(JsonArray body) {
        super.unpackResults(body);
        try {
            //只解析第一个，没返回或者有多个也不管
            if (body.size() > 0) {
                // An empty array leaves config untouched. If the first element is not an object,
                // or the conversion fails, the error is printed and config keeps its earlier
                // value.
                config = JsonUtil.fromJson(body.get(0).getAsJsonObject().toString(), AppConfigEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unpackResults(JsonObject body) {
        super.unpackResults(body);
    }

    @Override
    public void unpackResults(JsonPrimitive body) {
        super.unpackResults(body);
    }
}
