/*
 * Asks the server which games have updates. The constructor captures a device fingerprint, the app
 * keys to check and a flag, and packParams writes them into the request. The array response
 * becomes UpdatableGame items, read through getUpdateList. When the flag is set, packParams adds a
 * field with the value true; when it is not, that field is left out rather than sent as false.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicegamecenter.bean.UpdatableGame;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GameCenterUpdatableProto extends GLApiProto {

    private String deviceFinger;
    private List<String> appKeyList;
    private boolean justNewVersionUpdate;

    public GameCenterUpdatableProto(String deviceFinger, List<String> appKeyList, boolean justNewVersionUpdate) {
        this.deviceFinger = deviceFinger;
        this.appKeyList = appKeyList;
        this.justNewVersionUpdate = justNewVersionUpdate;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonArray jsonArray = new JsonArray();
        // A null or empty key list still sends an empty array, so the key is always present in the
        // request.
        if (CollectionUtil.isNoEmpty(appKeyList)) {
            for (String pkg : appKeyList) {
                jsonArray.add(pkg);
            }
        }
        if (justNewVersionUpdate){
            params.addProperty(Util.d(""), true);
        }

        params.add(Util.d(""), jsonArray);
        params.addProperty(Util.d(""), deviceFinger);
    }

    @Override
    public void unpackResults(JsonArray record) {
        super.unpackResults(record);
        updateList = JsonUtil.fromJson(record, new TypeToken<List<UpdatableGame>>() {});
    }

    private List<UpdatableGame> updateList;

    public List<UpdatableGame> getUpdateList() {
        return updateList;
    }
}
