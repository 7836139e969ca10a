/*
 * Requests one page of entries for a uid and parses the reply into a FollowEntity list and a
 * user-info list. It then takes the next-page cursor from the last entry's update time. Unlike
 * GetFollowersProto it writes nothing to a cache and reads no hide value. To fetch the following
 * page, pass getNextScore back as score in a new instance.
 */
package com.netease.gl.serviceuser.proto.follow;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.List;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect()
public class GetFollowsProto extends GLApiProto {
    // Robust hot-patch entry point
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String uid;
    /**
     * With the one-argument constructor, count stays 20 and score stays 0.
     */
    private int count = 20;
    private long score;
    private List<UserInfoPojoProto> userInfos;
    private long nextScore;
    private List<FollowEntity> follows;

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

    public final List<? extends UserInfo> getUserInfos() {
        return this.userInfos;
    }

    public final List<FollowEntity> getFollows() {
        return this.follows;
    }

    public final long getNextScore() {
        return this.nextScore;
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94727,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), uid);
            // Gson's Number overload of addProperty boxes count and score, so they are sent as
            // JSON numbers.
            params.addProperty(Util.d(""), count);
            params.addProperty(Util.d(""), score);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94728,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }

        String followsKey = Util.d("");
        if (results.has(followsKey)) {
            // Each list is assigned only when its key is present, so an absent key leaves that
            // getter returning null.
            follows = JsonUtil.fromJson(results.getAsJsonArray(followsKey), FollowEntity.LIST_TYPE_TOKEN);
        }

        String userInfoKey = Util.d("");
        if (results.has(userInfoKey)) {
            userInfos = JsonUtil.fromJson(results.getAsJsonArray(userInfoKey), UserInfoPojoProto.LIST_TYPE_TOKEN);
        }

        // The cursor is the last entry's update time. For example, update times 500, 400, 300 give
        // nextScore 300. A null or empty list leaves nextScore at 0 on a fresh instance.
        if (follows != null && follows.size() > 0) {
            nextScore = follows.get(follows.size() - 1).getUpdateTime();
        }
    }

}
