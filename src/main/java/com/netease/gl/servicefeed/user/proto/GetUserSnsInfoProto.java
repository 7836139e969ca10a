/*
 * Loads a user's social profile by uid. packParams sends the uid. For a non-null reply,
 * unpackResults maps it onto a UserSnsInfoFullEntity, stamps the entity with the requested uid,
 * and stores its JSON text in the cache SDK's common config. The getter returns null until that
 * has happened.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetUserSnsInfoProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String uid;
    private UserSnsInfoFullEntity userSnsInfoEntity;

    public GetUserSnsInfoProto(String uid) {
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94652,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), uid);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94653,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
        if (result != null) {
            userSnsInfoEntity = JsonUtil.fromJson(result, UserSnsInfoFullEntity.class);
            // The uid comes from the request, overwriting whatever uid the reply carried.
            userSnsInfoEntity.setUid(uid);
            // The key comes from a constant Util.d call, so each successful reply replaces the
            // previously stored profile, whichever user it belonged to.
            Sdks.getServiceCacheSdk().getCommonConfig().put(Util.d(""), JsonUtil.toJsonString(userSnsInfoEntity));
        }
    }

    public UserSnsInfoFullEntity getUserSnsInfoFullEntity() {
        return userSnsInfoEntity;
    }
}
