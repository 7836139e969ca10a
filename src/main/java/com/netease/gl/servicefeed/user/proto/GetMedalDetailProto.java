/*
 * Asks for the detail of one medal, optionally for a given user, and parses the reply array into
 * HonorMedalInfo items. packParams always sends the medal id, even when it is null, but sends the
 * uid only when it is non-empty. getHonorList returns null before a reply is unpacked.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * desc: 获取勋章信息
 */
public class GetMedalDetailProto extends GLExpProto {

    private String medalId;
    private String uid;
    private List<HonorMedalInfo> honorList;

    public GetMedalDetailProto(String medalId, String uid) {
        this.medalId = medalId;
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), medalId);
        // An empty or null uid leaves the parameter out of the request.
        if (!TextUtils.isEmpty(uid)) {
            params.addProperty(Util.d(""), uid);
        }
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        // Each call builds a new anonymous TypeToken to carry the List<HonorMedalInfo> type to
        // Gson.
        honorList = JsonUtil.fromJson(results, new TypeToken<List<HonorMedalInfo>>() {
        });
    }

    public List<HonorMedalInfo> getHonorList() {
        return honorList;
    }
}
