/*
 * Loads the game center's app configuration: only the base class's parameters are sent, and
 * unpackResults parses one array from the response object into AppConfigEntity items for
 * getConfigList.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GameCenterConfigProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
    }

    @Override
    public void unpackResults(JsonObject record) {
        super.unpackResults(record);
        // A missing key or a malformed array throws inside the try and is swallowed, leaving
        // mConfigList as it was, so callers must handle null.
        try {
            if (record != null) {
                mConfigList = JsonUtil.fromJson(record.getAsJsonArray(Util.d("")),
                        new TypeToken<List<AppConfigEntity>>() {});
            }
        } catch (Exception e) {

        }

    }

    private List<AppConfigEntity> mConfigList;

    public List<AppConfigEntity> getConfigList() {
        return mConfigList;
    }
}
