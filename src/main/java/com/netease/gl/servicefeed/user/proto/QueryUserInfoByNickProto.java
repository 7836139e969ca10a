/*
 * Searches users by nickname one page at a time. packParams sends the nick, the caller's offset
 * and a page size, and unpackResults turns the returned array into UserInfo objects.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class QueryUserInfoByNickProto extends GLApiProto {

    private List<? extends UserInfo> userInfoList;
    private String nick;
    private int offset;

    public QueryUserInfoByNickProto(String nick, int offset) {
        this.nick = nick;
        this.offset = offset;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), nick);
        params.addProperty(Util.d(""), offset);
        // The page size is fixed at 20 here; callers choose only the offset.
        params.addProperty(Util.d(""), 20);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        String key = Util.d("");
        if (results.has(key)) {
            userInfoList = JsonUtil.fromJson(results.getAsJsonArray(key), UserInfoPojoProto.LIST_TYPE_TOKEN);
        } else {
            // An absent key gives an empty list, so the getter returns an empty list rather than
            // null in that case.
            userInfoList = new ArrayList<>(0);
        }
    }

    public List<? extends UserInfo> getUserInfoList() {
        return userInfoList;
    }
}
