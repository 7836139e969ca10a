/*
 * Requests one user's details by uid, optionally with a location point. The reply is parsed into a
 * UserInfoPojoProto and added to the shared user info cache. The constructor supplies both inputs,
 * packParams sends them, and unpackResults fills the field that getUserInfo returns.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.cache.UserInfoCache;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户信息
 */
public class GetUserDetailProto extends GLApiProto {
    private String uid;
    private UserInfoPojoProto userInfo;
    private LocationPoint locationPoint;

    public GetUserDetailProto(String uid, LocationPoint locationPoint) {
        this.uid = uid;
        this.locationPoint = locationPoint;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), uid);

        // The location is sent as a nested JSON object only when one was given. A null point
        // leaves its key out of the request.
        if (locationPoint != null) {
            params.add(Util.d(""), JsonUtil.toJsonObject(locationPoint));
        }
    }

    @Override
    public void unpackResults(JsonObject response) {
        super.unpackResults(response);
        userInfo = JsonUtil.fromJson(response, UserInfoPojoProto.class);
        // The cache method takes a list, so the single parsed user is wrapped in a one-element
        // list before being added.
        List<UserInfoPojoProto> list = new ArrayList<>();
        list.add(userInfo);
        UserInfoCache.getInstance().addCCLiveCache(list);
    }
}
