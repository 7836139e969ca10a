/*
 * Requests user info for a list of app keys: packParams copies every app key into one JSON array
 * parameter, and unpackResults parses the array reply into AppUserInfos items through the
 * Gson-based JsonUtil. getAppUserInfos returns null until a reply array has been unpacked.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.AppUserInfos;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetGameGodlikesProto extends GLApiProto {
    private List<AppUserInfos> appUserInfos;
    /**
     * Must be non-null when packParams runs, since it is iterated directly; an empty list sends an
     * empty array.
     */
    private final List<String> appKeys;

    public GetGameGodlikesProto(List<String> appKeys) {
        this.appKeys = appKeys;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonArray array = new JsonArray();
        // Keys go into the array in the list's order.
        for (String appKey : appKeys) {
            array.add(appKey);
        }
        params.add(Util.d(""), array);
    }

    @Override
    public void unpackResults(JsonArray results) {
        appUserInfos = JsonUtil.fromJson(results, AppUserInfos.LIST_TYPE_TOKEN);
    }

    public List<AppUserInfos> getAppUserInfos() {
        return appUserInfos;
    }
}
