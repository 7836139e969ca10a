/*
 * Asks for per-app user info for a set of app keys. packParams sends the keys as a JSON array, and
 * unpackResults deserializes the array response into AppUserInfos.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.AppUserInfos;
import com.netease.xcrash.Util;

import java.util.List;

public class GetGameGodlikesProto extends GLApiProto {
    /**
     * Must be non-null, because packParams iterates over it without a check.
     */
    private final List<String> appKeys;
    private List<AppUserInfos> appUserInfos;

    public GetGameGodlikesProto(List<String> appKeys) {
        this.appKeys = appKeys;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<AppUserInfos> getAppUserInfos() {
        return appUserInfos;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        JsonArray appkeyArray = new JsonArray();
        for (String appKey : appKeys) {
            appkeyArray.add(appKey);
        }
        jsonObject.add(Util.d(""), appkeyArray);
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        // appUserInfos stays null until an array response is unpacked.
        appUserInfos = JsonUtil.fromJson(jsonArray, AppUserInfos.LIST_TYPE_TOKEN);

    }
}
