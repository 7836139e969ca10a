/*
 * Fetches a user's medal info for one uid and squareId pair and decodes it into UserMedalInfo.
 * After decoding, it copies the worn frame onto the embedded user info entity, so readers of that
 * entity see the same frame. It extends GLExpProto rather than GLApiProto.
 */
package com.netease.gl.serviceuser.proto;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserMedalInfo;
import com.netease.xcrash.Util;

public class CircleMedalUserInfoProto extends GLExpProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private UserMedalInfo info;
    private String squareId;
    private String uid;

    public CircleMedalUserInfoProto(String uid, String squareId) {
        this.uid = uid;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 123979, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), this.uid);
        params.addProperty(Util.d(""), this.squareId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 123980, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        this.info = JsonUtil.fromJson(results, UserMedalInfo.class);
        // Each link of the chain is checked for null. If decoding yields nothing, no wore entry is
        // present, or no user entity is embedded, the copy is skipped and info is kept as decoded.
        UserMedalInfo userMedalInfo = this.info;
        if (userMedalInfo != null) {
            UserMedalInfo.Wore wore = userMedalInfo.wore;
            if (wore != null) {
                UserInfoEntity userInfoEntity = userMedalInfo.userInfoEntity;
                if (userInfoEntity != null) {
                    // wore.frame is passed as it stands, so a null frame overwrites whatever frame
                    // the entity held.
                    userInfoEntity.setFrame(wore.frame);
                }
            }
        }
    }

    /**
     * Returns null before unpackResults runs, or when decoding produced nothing.
     */
    @Nullable
    public UserMedalInfo getInfo() {
        return this.info;
    }
}
