/*
 * Asks whether the player has unlocked medals that are not yet claimed. It sends only the base
 * parameters and parses the reply array into HonorMedalInfo items.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * desc: 查询玩家是否有未领取的勋章信息
 */
public class GetNewUnlockMedalProto extends GLExpProto {

    /**
     * Null until a reply array has been unpacked.
     */
    private List<HonorMedalInfo> honorList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        honorList = JsonUtil.fromJson(results, new TypeToken<List<HonorMedalInfo>>() {
        });
    }

    public List<HonorMedalInfo> getHonorList() {
        return honorList;
    }
}
