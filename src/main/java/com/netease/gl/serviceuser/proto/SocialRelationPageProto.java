package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

@NeteaseJ2CProtect
public class SocialRelationPageProto extends GLApiProto {

    // 推荐用户列表
    private List<RecommendUserEntity> recommendUserList = new ArrayList<>();
    private final List<UserInfo> recommendUserInfoList = new ArrayList<>();

    private final int count;

    private final long page;

    private long nextScore;

    private List<String> tag;
    private String squareId;

    public static final String PAGE = "page";
    public static final String COUNT = "count";
    public static final String RECOMMEND_USERS = "recommendUsers";
    public static final String TAGS = "tags";
    public static final String SQUARE_ID = "squareId";




    public SocialRelationPageProto(long page, int count ) {
        this.count = count;
        this.page = page;
    }


    public native SocialRelationPageProto setTag(List<String> tags);

    public native SocialRelationPageProto setSquareId(String squareId);



    @Override
    public native void packParams(JsonObject params);

    @Override
    public native void unpackResults(JsonObject result);

    public native List<UserInfo> getRecommendUserInfoList();

    public native List<RecommendUserEntity> getRecommendUserList();

    public final native long getNextScore();

    @Override
    public native String api();
}
