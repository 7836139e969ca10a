/*
 * Fetches one page of the users that uid follows. packParams sends the uid, page size and score
 * cursor. unpackResults parses the follow list into FollowEntity objects and the user list into
 * UserInfoPojoProto, then sets the next cursor from the update time of the last follow entry.
 */
package com.netease.gl.servicefeed.user.proto.follow;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.user.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

@NeteaseJ2CProtect
public class GetFollowsProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String uid;
    /**
     * The one-argument constructor gives a page size of 20 and a score of 0, unlike the followers
     * request, which starts at Long.MAX_VALUE.
     */
    private int count = 20;
    private long score;

    private List<FollowEntity> follows;
    private long nextScore;
    private List<UserInfoPojoProto> userInfos;

    public GetFollowsProto(String uid) {
        this.uid = uid;
    }

    public GetFollowsProto(String uid, int count, long score) {
        this.uid = uid;
        this.count = count;
        this.score = score;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public final List<FollowEntity> getFollows() {
        return this.follows;
    }

    public final long getNextScore() {
        return this.nextScore;
    }

    public final List<? extends UserInfo> getUserInfos() {
        return this.userInfos;
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94727,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), uid);
            params.addProperty(Util.d(""), count);
            params.addProperty(Util.d(""), score);
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        // Returns early when a redirect handled the call; the base unpackResults is not called in
        // this method.
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94728,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }

        String followsKey = Util.d("");
        if (jsonObject.has(followsKey)) {
            follows = JsonUtil.fromJson(jsonObject.getAsJsonArray(followsKey), FollowEntity.LIST_TYPE_TOKEN);
        }

        String userInfoKey = Util.d("");
        if (jsonObject.has(userInfoKey)) {
            userInfos = JsonUtil.fromJson(jsonObject.getAsJsonArray(userInfoKey), UserInfoPojoProto.LIST_TYPE_TOKEN);
        }

        // Runs after both lists are parsed, so nextScore depends only on follows. With no follows
        // key or an empty list it keeps its previous value, which is 0 on a fresh instance. For
        // example, entries whose update times end with 150 give nextScore 150.
        if (follows != null && follows.size() > 0) {
            nextScore = follows.get(follows.size() - 1).getUpdateTime();
        }
    }
}
