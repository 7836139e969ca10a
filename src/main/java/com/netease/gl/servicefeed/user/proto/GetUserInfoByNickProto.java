/*
 * Looks up a user by nickname. packParams sends the nick under a single key, and unpackResults
 * maps the whole JSON reply onto a UserInfoPojoProto. Unlike the detail lookup, the result is not
 * put in any cache. getUserInfo returns null until a reply has been unpacked.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetUserInfoByNickProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String nick;
    private UserInfoPojoProto userInfo;

    public GetUserInfoByNickProto(String nick) {
        this.nick = nick;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // When PatchProxy reports the call as supported, this body is skipped.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94643,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), nick);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94644,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
        // The whole reply object is mapped, not a nested field of it.
        userInfo = JsonUtil.fromJson(result, UserInfoPojoProto.class);
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }
}
