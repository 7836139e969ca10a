package com.netease.gl.serviceuser.proto.follow;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.List;

@NeteaseJ2CProtect()
public class GetFollowersProto extends GLApiProto {
    // Robust hot-patch entry point
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String uid;
    private final int count;
    private final long score;
    private List<UserInfoPojoProto> userInfos;
    private long nextScore;
    private int hide;

    public GetFollowersProto(String uid) {
        this(uid, 20);
    }

    public GetFollowersProto(String uid, int count) {
        this(uid, count, Long.MAX_VALUE);
    }

    public GetFollowersProto(String uid, int count, long score) {
        this.uid = uid;
        this.count = count;
        this.score = score;
    }

    @Override
    public native String api();

    public final native List<? extends UserInfo> getUserInfos();

    public final native long getNextScore();

    public final native int getHide();

    @Override
    public native void packParams(JsonObject params);

    @Override
    public native void unpackResults(JsonObject results);

}
