/*
 * Requests details for a list of uids, with a lastFeed value and an optional square id, and parses
 * an array reply into UserInfoPojoProto objects. The constructors chain down to the three-argument
 * one, defaulting lastFeed to 0 and squareId to null. Parsed users are added to the service user
 * SDK's cache when that SDK is available.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.sdk.Sdks;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 向服务器请求列表中用户的信息
 */
public class GetUserInfosProto extends GLApiProto{
    private String squareId;
    /**
     * Must not be null, because packParams iterates it without a check.
     */
    private final List<String> uids;
    private final int lastFeed;

    // out
    private List<UserInfoPojoProto> userInfos;

    public GetUserInfosProto(List<String> uids) {
        this(uids, 0);
    }

    public GetUserInfosProto(List<String> uids, int lastFeed) {
        this(uids, lastFeed, null);
    }

    public GetUserInfosProto(List<String> uids, int lastFeed, String squareId) {
        this.uids = uids;
        this.lastFeed = lastFeed;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public final List<? extends UserInfo> getUserInfos() {
        return userInfos;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonArray array = new JsonArray();
        for (String uid : uids) {
            array.add(uid);
        }
        // lastFeed is sent on every request, as 0 when one of the shorter constructors was used.
        params.addProperty(Util.d(""), lastFeed);
        params.add(Util.d(""), array);
       // A null or empty square id leaves its key out of the request entirely.
       if(!TextUtils.isEmpty(squareId)){
           params.addProperty(Util.d(""), squareId);
       }
    }

    @Override
    public void unpackResults(JsonObject response) {
        super.unpackResults(response);
    }

    @Override
    public void unpackResults(JsonArray response) {
        // Only the array form of the reply is parsed. The object and primitive overloads just
        // delegate to the base class, so userInfos stays null for those replies.
        userInfos = JsonUtil.fromJson(response, UserInfoPojoProto.LIST_TYPE_TOKEN);
        // The cache update is skipped when no service user SDK is registered, while userInfos is
        // still set.
        if (Sdks.getServiceUserSdk() != null) {
            Sdks.getServiceUserSdk().userInfoCache().addCCLiveCache(userInfos);
        }
    }

    @Override
    public void unpackResults(JsonPrimitive response) {
        super.unpackResults(response);
    }
}
