/*
 * Requests medal information for a user id and a square id through the GLExpProto base and parses
 * the object response into UserMedalInfo. It then copies the worn frame onto the embedded user
 * info so that object carries the frame too. getInfo is nullable: it returns null before a
 * response arrives or when parsing yields nothing.
 */
package com.netease.gl.servicefeed.user.proto;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.UserMedalInfo;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

public class CircleMedalUserInfoProto extends GLExpProto {
    private UserMedalInfo info;
    private String uid;
    private String squareId;

    public CircleMedalUserInfoProto(String uid, String squareId) {
        this.uid = uid;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Nullable
    public UserMedalInfo getInfo() {
        return info;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), uid);
        params.addProperty(Util.d(""), squareId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        info = JsonUtil.fromJson(results, UserMedalInfo.class);
        // The frame is copied only when the info, its worn entry and its user entity all exist.
        // Otherwise the user entity keeps the frame it was parsed with.
        if (info != null && info.wore != null && info.userInfoEntity != null) {
            info.userInfoEntity.setFrame(info.wore.frame);
        }
    }

}
