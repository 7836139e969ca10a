/*
 * Presents a recommended user through the UserInfo interface by delegating each call to a wrapped
 * UserInfo. When built from a notification, the notification is first wrapped in
 * Notification2UserInfo. That adapter answers the uid from the notification, parses the user
 * entity from the body, and returns null or zero for everything else. toNotificationEntity
 * recovers the notification, and the user entity is cached after the first non-null read.
 */
package com.netease.gl.serviceuser.db.entity;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceuser.bean.RecommendRelatedBean;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;

public class RecommendUserInfo implements UserInfo {
    /**
     * Delegate for every interface call, set only by the constructors.
     */
    private UserInfo targetInfo;
    /**
     * Cache for getUinfo that stays null until the delegate returns a non-null entity.
     */
    private UserInfoEntity userInfo;

    public static RecommendUserInfo create(@NonNull UserInfo userInfo) {
        return new RecommendUserInfo(userInfo);
    }

    public static RecommendUserInfo create(@NonNull GLNotificationEntity recommendUserInfo) {
        return new RecommendUserInfo(recommendUserInfo);
    }

    public RecommendUserInfo(@NonNull UserInfo targetInfo) {
        this.targetInfo = targetInfo;
    }

    public RecommendUserInfo(@NonNull GLNotificationEntity recommendUserInfo) {
        // The notification is adapted first, so every other method can treat both sources alike
        // through the delegate.
        this(new Notification2UserInfo(recommendUserInfo));
    }

    @Override
    public CCLiveEntity getCCLiveEntity() {
        return targetInfo.getCCLiveEntity();
    }

    @Override
    public String getCcUid() {
        return targetInfo.getCcUid();
    }

    @Override
    public long getDistance() {
        // Returns 0 when there is no delegate, as do the other guarded numeric getters here.
        return targetInfo == null ? 0 : targetInfo.getDistance();
    }

    @Override
    public ImInfoEntity getImInfo() {
        return targetInfo.getImInfo();
    }

    @Override
    public RecordEntity getRecord() {
        return targetInfo == null ? null : targetInfo.getRecord();
    }

    @Override
    public RoleEntity getRole(int index) {
        return targetInfo == null ? null : targetInfo.getRole(index);
    }

    @Override
    public int getRoleCount() {
        return targetInfo == null ? 0 : targetInfo.getRoleCount();
    }

    @Override
    public double getSnsInfoPercentage() {
        return targetInfo == null ? 0 : targetInfo.getSnsInfoPercentage();
    }

    @Override
    public String getUid() {
        return targetInfo == null ? null : targetInfo.getUid();
    }

    @Override
    public UserInfoEntity getUinfo() {
        // Only a non-null result is cached, so for a type-13 notification whose body parses to
        // null, each call parses the body again.
        if (userInfo == null) {
            userInfo = targetInfo == null ? null : targetInfo.getUinfo();
        }
        return userInfo;
    }

    @Override
    public UserSnsInfoFullEntity getUserSnsInfo() {
        return targetInfo.getUserSnsInfo();
    }

    public GLNotificationEntity toNotificationEntity() {
        // Returns the original notification only when this wrapper was built from one; a wrapper
        // around any other UserInfo gives null.
        return targetInfo != null && targetInfo instanceof Notification2UserInfo
                ? ((Notification2UserInfo) targetInfo).getNotificationEntity()
                : null;
    }

    /**
     * Adapter that lets a notification stand in for a UserInfo: only getUid and getUinfo read the
     * notification, and every other method returns null or 0.
     */
    public static class Notification2UserInfo implements UserInfo {
        private GLNotificationEntity mGLNotificationEntity;

        public Notification2UserInfo(GLNotificationEntity mGLNotificationEntity) {
            this.mGLNotificationEntity = mGLNotificationEntity;
        }

        public GLNotificationEntity getNotificationEntity() {
            return mGLNotificationEntity;
        }

        @Override
        public CCLiveEntity getCCLiveEntity() {
            return null;
        }

        @Override
        public String getCcUid() {
            return null;
        }

        @Override
        public long getDistance() {
            return 0;
        }

        @Override
        public ImInfoEntity getImInfo() {
            return null;
        }

        @Override
        public RecordEntity getRecord() {
            return null;
        }

        @Override
        public RoleEntity getRole(int index) {
            return null;
        }

        @Override
        public int getRoleCount() {
            return 0;
        }

        @Override
        public double getSnsInfoPercentage() {
            return 0;
        }

        @Override
        public String getUid() {
            // A null notification gives a null uid instead of throwing.
            return mGLNotificationEntity == null ? null : mGLNotificationEntity.getUid();
        }

        @Override
        public UserInfoEntity getUinfo() {
            // only notifications of type 13 carry a recommended user in their body
            return (mGLNotificationEntity == null || mGLNotificationEntity.getType() != 13)
                    ? null : JsonUtil.fromJson(mGLNotificationEntity.getBody(), RecommendRelatedBean.class);
        }

        @Override
        public UserSnsInfoFullEntity getUserSnsInfo() {
            return null;
        }
    }
}
