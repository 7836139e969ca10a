/*
 * Fetches a user's social info by uid and keeps the parsed entity. It also writes the entity as a
 * JSON string into the cache SDK's common config.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.serviceuser.sdk.Sdks;
import com.netease.xcrash.Util;

public class GetUserSnsInfoProto extends GLApiProto {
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
        super.packParams(params);
        params.addProperty(Util.d(""), uid);
    }

    @Override
    public void unpackResults(JsonObject response) {
        super.unpackResults(response);
        // A null response leaves the entity unset and skips the cache write.
        if (response != null) {
            userSnsInfoEntity = JsonUtil.fromJson(response, UserSnsInfoFullEntity.class);
            // The entity's uid is set from the request's uid before it is serialized, so the
            // cached copy carries the uid that was asked for.
            userSnsInfoEntity.setUid(uid);
            Sdks.getServiceCacheSdk().getCommonConfig().put(Util.d(""), JsonUtil.toJsonString(userSnsInfoEntity));
        }
    }

    public UserSnsInfoFullEntity getUserSnsInfoFullEntity() {
        return userSnsInfoEntity;
    }
}
