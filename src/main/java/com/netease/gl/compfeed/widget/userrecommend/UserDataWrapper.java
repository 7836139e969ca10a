/*
 * Pairs a source object, either a recommendation entry or a user record, with the user entity that
 * rows display. Both list builders skip entries that are null or lack user info, and return an
 * empty list for null input. The recommendation-only getters read from the source when it is a
 * RecommendUserEntity and return "" for any other source.
 */
package com.netease.gl.compfeed.widget.userrecommend;

import androidx.annotation.Nullable;

import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserDataWrapper {
    /**
     * The runtime type of this object decides whether the recommendation getters return real
     * fields or "".
     */
    private Object data;
    private UserInfoEntity userInfo;

    public UserDataWrapper(Object data, UserInfoEntity userInfo) {
        this.data = data;
        this.userInfo = userInfo;
    }

    /**
     * The result never holds null wrappers or wrappers without user info, so getUserInfoEntity is
     * non-null for every wrapper it creates.
     */
    public static List<UserDataWrapper> listFromRecommendUserEntity(List<RecommendUserEntity> recommendUserEntityList) {
        List<UserDataWrapper> userDataWrapperList = new ArrayList<>();

        if (recommendUserEntityList != null) {
            for (RecommendUserEntity recommendUserEntity : recommendUserEntityList) {
                if (recommendUserEntity == null || recommendUserEntity.userInfo == null) {
                    continue;
                }
                userDataWrapperList.add(new UserDataWrapper(recommendUserEntity, recommendUserEntity.userInfo));
            }
        }

        return userDataWrapperList;
    }

    /**
     * Entries whose getUinfo is null are skipped, so each wrapper starts with a non-null entity.
     */
    public static List<UserDataWrapper> listFromUserInfo(List<? extends UserInfo> userInfoList) {
        List<UserDataWrapper> userDataWrapperList = new ArrayList<>();
        if (userInfoList != null) {
            for (UserInfo userInfo : userInfoList) {
                if (userInfo == null || userInfo.getUinfo() == null) {
                    continue;
                }
                userDataWrapperList.add(new UserDataWrapper(userInfo, userInfo.getUinfo()));
            }
        }
        return userDataWrapperList;
    }

    /**
     * The "" fallback applies only to other source types; a RecommendUserEntity with a null reason
     * returns null.
     */
    public String getRecommendReason() {
        if (data instanceof RecommendUserEntity) {
            return ((RecommendUserEntity) data).recommendReason;
        } else {
            return "";
        }
    }

    public String getRelationSourceData() {
        if (data instanceof RecommendUserEntity) {
            return ((RecommendUserEntity) data).relationSourceData;
        } else {
            return "";
        }
    }

    public String getSubDesc() {
        if (data instanceof RecommendUserEntity) {
            return ((RecommendUserEntity) data).subDesc;
        } else {
            return "";
        }
    }

    @Nullable
    public UserInfoEntity getUserInfoEntity() {
        return userInfo;
    }

    @Nullable
    public String getUid() {
        // Null only when the entity was set to null through the constructor or setUserInfoEntity.
        return userInfo == null ? null : userInfo.getUid();
    }

    public String getUserSourceType() {
        if (data instanceof RecommendUserEntity) {
            return ((RecommendUserEntity) data).userSourceType;
        } else {
            return "";
        }
    }

    /**
     * Returns this so calls can be chained. Only the entity changes; the getters still read the
     * original source object.
     */
    public UserDataWrapper setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfo = userInfoEntity;
        return this;
    }
}
