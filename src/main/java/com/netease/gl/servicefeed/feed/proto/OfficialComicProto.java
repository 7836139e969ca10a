/*
 * Requests a list of comic entries for a group and keeps the parsed list for callers: packParams
 * sends the group id, unpackResults turns the response array into OfficialComicEntity objects, and
 * getList hands them out afterwards.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.comic.OfficialComicEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 对应接口@GL官方推荐动漫
 */
public class OfficialComicProto extends GLApiProto {
    private String mGroupId;

    // resp
    private List<OfficialComicEntity> mList;

    public OfficialComicProto(String groupId) {
        mGroupId = groupId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
       // A null or empty group id is sent as an empty string rather than being left out.
       jsonObject.addProperty(Util.d(""),  TextUtils.isEmpty(mGroupId)?"":mGroupId);
    }

    @Override
    public void unpackResults(JsonArray data) {
        super.unpackResults(data);
        mList = JsonUtil.fromJson(data, OfficialComicEntity.LIST_TYPE_TOKEN);
    }

    /**
     * Returns null until unpackResults has run.
     */
    public List<OfficialComicEntity> getList() {
        return mList;
    }
}
