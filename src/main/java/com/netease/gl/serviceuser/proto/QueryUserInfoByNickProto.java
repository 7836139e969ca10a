/*
 * Searches users by nickname one page at a time. packParams sends the nick, the caller's offset
 * and a fixed page size. unpackResults turns the returned array into UserInfo objects using the
 * list type token from UserInfoPojoProto. getUserInfoList returns null before a response is
 * unpacked.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class QueryUserInfoByNickProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String nick;
    private List<? extends UserInfo> userInfoList;
    private int offset;

    public QueryUserInfoByNickProto(String nick, int offset) {
        super();
        this.nick = nick;
        this.offset = offset;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<? extends UserInfo> getUserInfoList() {
        return userInfoList;
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124141, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), nick);
            params.addProperty(Util.d(""), offset);
            // The page size is fixed here at 20, and the caller has no way to change it.
            params.addProperty(Util.d(""), 20);
        }

    }

    @Override
    public void unpackResults(JsonObject res) {
        if (!PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 124142, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.unpackResults(res);
            String key = Util.d("");
            if (res.has(key)) {
                userInfoList = JsonUtil.fromJson(res.getAsJsonArray(key), UserInfoPojoProto.LIST_TYPE_TOKEN);
            } else {
                // A missing key yields an empty list rather than null.
                userInfoList = new ArrayList<>(0);
            }
        }

    }
}
