/*
 * Requests a user list whose reply arrives as a top-level JSON array, so this class overrides the
 * array form of unpackResults, not the object form. The base class sees the array first, then the
 * whole array is decoded into user records.
 */
package com.netease.gl.serviceadmin.admin.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class AdminGetModifyUsersProto extends GLApiProto {
    /**
     * Starts empty, so getUserList returns an empty list rather than null before any reply.
     */
    private List<UserInfoPojoProto> mUserList = new ArrayList<>();
    private String mUserListString;

    @Override
    public String api() {
        return Util.d("");
    }

    public List<UserInfoPojoProto> getUserList() {
        return mUserList;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);
        // Decoding builds a new list that replaces the current one, so a second reply replaces the
        // first instead of adding to it.
        mUserList = JsonUtil.fromJson(jsonArray, new TypeToken<List<UserInfoPojoProto>>(){});
    }
}
