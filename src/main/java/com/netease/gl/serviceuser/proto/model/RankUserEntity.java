package com.netease.gl.serviceuser.proto.model;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

/**
 * 影响力榜单上的一位用户：用户信息及其在榜单上的数据
 */
public class RankUserEntity {
    @SerializedName("userInfo")
    public UserInfoEntity userInfoEntity;
    @SerializedName("rankingInfo")
    public RankingInfo rankingInfo;

    public static class RankingInfo {
        @SerializedName("uid")
        public String uid;
        @SerializedName("influence")
        public long influence;
        @SerializedName("kolRankingId")
        public String kolRankingId;
        @SerializedName("ranking")
        public int ranking;
        @SerializedName("squareId")
        public String squareId;
        @SerializedName("rankingType")
        public String rankingType;
        @SerializedName("cycleType")
        public String cycleType;
        @SerializedName("tagName")
        public String tagName;
    }
}
