/*
 * Admin request that sends only the base parameters and expects response data that is a JSON
 * array, which unpackResults turns into the user list returned by getUserList.
 */
package com.netease.gl.servicefeed.admin.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class AdminGetModifyUsersProto extends GLApiProto {
    /**
     * Starts as an empty list so getUserList returns non-null before any response is unpacked;
     * unpackResults then replaces it with whatever JsonUtil returns.
     */
    private List<UserInfoPojoProto> mUserList = new ArrayList<UserInfoPojoProto>();
    private String mUserListString;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject parent) {
        super.packParams(parent);
    }

    public List<UserInfoPojoProto> getUserList() {
        return mUserList;
    }

    @Override
    public void unpackResults(JsonArray data) {
        super.unpackResults(data);
        mUserList = JsonUtil.fromJson(
                data,
                new TypeToken<List<UserInfoPojoProto>>() {}
        );
    }

}
