/*
 * Gson model for one social recommendation card: a card type plus a list of recommended users.
 * Each user combines an SNS profile, a user record and a record entity. Only @Expose fields are
 * mapped, using the names in @SerializedName. After parsing, the class gives read-only access.
 */
package com.netease.gl.service.base.proto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;

import java.util.List;

public class SocialRecommendEntity{

    /**
     * Expected values for cardType; the field is a free string and is not checked against them.
     */
    public static final String CARD_TYPE_SMALL = "SMALL";
    public static final String CARD_TYPE_BIG = "BIG";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("cardType")
    private String cardType;

    @Expose
    @SerializedName("recommendSnsUserList")
    private List<RecommendUser> recommendSnsUserList;

    public class RecommendUser {
        @Expose
        @SerializedName("userSnsInfo")
        public UserSnsInfoFullEntity snsInfo;

        @Expose
        @SerializedName("user")
        public UserInfoEntity userInfo;

        @Expose
        @SerializedName("record")
        public RecordEntity record;
    }


    public String getCardType() {
        return cardType;
    }

    /**
     * Returns the parsed list as is, which is null when the JSON had no recommendSnsUserList.
     */
    public List<RecommendUser> getRecommendUserList() {
        return recommendSnsUserList;
    }

}
