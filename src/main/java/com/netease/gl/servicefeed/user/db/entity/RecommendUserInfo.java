/*
 * Adapts two sources to the UserInfo interface: an existing UserInfo, or a GLNotificationEntity
 * wrapped in the nested Notification2UserInfo. RecommendUserInfo forwards nearly every getter to
 * the wrapped targetInfo and caches only the UserInfoEntity; toNotificationEntity gives a caller
 * the original notification back when that was the source. Notification2UserInfo supplies a uid
 * and, for type 13 notifications, a parsed UserInfoEntity. Apart from the two square getters,
 * which go through SquareUserInfoHelper, its other getters return null or zero. As in the other
 * files, each patchable method first asks PatchProxy and returns the patched result when
 * isSupported is set.
 */
package com.netease.gl.servicefeed.user.db.entity;


import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.bean.RecommendRelatedBean;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.SquareLevelAndSignInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.servicefeed.user.proto.model.SquareUserInfoHelper;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import java.util.List;

public class RecommendUserInfo implements UserInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same as the UserInfo constructor, but a patch can replace the object it returns.
     */
    public static RecommendUserInfo create(@NonNull UserInfo userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, null, changeQuickRedirect, true, 94411, new Class[]{UserInfo.class}, RecommendUserInfo.class);
        if (result.isSupported) {
            return (RecommendUserInfo) result.result;
        }
        return new RecommendUserInfo(userInfo);
    }

    /**
     * Wraps the notification in a Notification2UserInfo adapter, so its data is read through the
     * UserInfo getters.
     */
    public static RecommendUserInfo create(@NonNull GLNotificationEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 94412, new Class[]{GLNotificationEntity.class}, RecommendUserInfo.class);
        if (result.isSupported) {
            return (RecommendUserInfo) result.result;
        }
        return new RecommendUserInfo(entity);
    }

    /**
     * The delegate that every forwarding getter reads; it is set only in the constructor, and most
     * getters fall back to null or zero when it is null.
     */
    private UserInfo targetInfo;

    public RecommendUserInfo(@NonNull UserInfo userInfo) {
        this.targetInfo = userInfo;
    }

    /**
     * Chains to the UserInfo constructor, so toNotificationEntity can later recognise the adapter
     * and return the notification.
     */
    public RecommendUserInfo(@NonNull GLNotificationEntity notification) {
        this(new Notification2UserInfo(notification));
    }

    @Override
    public String getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94413, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return targetInfo != null ? targetInfo.getUid() : null;
    }

    /**
     * Cache for getUinfo, filled from targetInfo on first use.
     */
    private UserInfoEntity userInfo;

    @Override
    public UserInfoEntity getUinfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94414, new Class[0], UserInfoEntity.class);
        if (result.isSupported) {
            return (UserInfoEntity) result.result;
        }
        // Only a null cache triggers a lookup. A null answer from targetInfo is asked for again on
        // the next call, while a non-null one is kept even if targetInfo would later return
        // something else. With a notification source, this means the body JSON is parsed once
        // instead of on every call.
        if (userInfo == null) {
            userInfo = targetInfo != null ? targetInfo.getUinfo() : null;
        }
        return userInfo;
    }

    @Override
    public UserSnsInfoFullEntity getUserSnsInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94421, new Class[0], UserSnsInfoFullEntity.class);
        if (result.isSupported) {
            return (UserSnsInfoFullEntity) result.result;
        }
        // Called on targetInfo with no null check, so a null targetInfo raises
        // NullPointerException here; getCCLiveEntity, getCcUid and getImInfo behave the same way.
        return targetInfo.getUserSnsInfo();
    }

    /**
     * Passes this wrapper rather than targetInfo, so any getter the helper calls on it runs
     * through this class's forwarding and caching, and there is no PatchProxy check here.
     */
    @Override
    public SquareLevelAndSignInfo getSquareLvAndSignInfo() {
        return SquareUserInfoHelper.getSquareLvAndSignInfo(this);
    }

    @Override
    public List getSquareMedals() {
        return SquareUserInfoHelper.getSquareMedals(this);
    }

    @Override
    public int getRoleCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94415, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // With no delegate the wrapper reports zero roles, so a loop bounded by getRoleCount never
        // calls getRole.
        return targetInfo != null ? targetInfo.getRoleCount() : 0;
    }

    @Override
    public RoleEntity getRole(int index) {
        // index is passed through unchanged, so its valid range is whatever targetInfo accepts.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 94416, new Class[]{Integer.TYPE}, RoleEntity.class);
        if (result.isSupported) {
            return (RoleEntity) result.result;
        }
        return targetInfo != null ? targetInfo.getRole(index) : null;
    }

    @Override
    public RecordEntity getRecord() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94417, new Class[0], RecordEntity.class);
        if (result.isSupported) {
            return (RecordEntity) result.result;
        }
        return targetInfo != null ? targetInfo.getRecord() : null;
    }

    @Override
    public FeedEntity getLastFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94418, new Class[0], FeedEntity.class);
        if (result.isSupported) {
            return (FeedEntity) result.result;
        }
        return targetInfo != null ? targetInfo.getLastFeed() : null;
    }

    @Override
    public CCLiveEntity getCCLiveEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94419, new Class[0], CCLiveEntity.class);
        if (result.isSupported) {
            return (CCLiveEntity) result.result;
        }
        return targetInfo.getCCLiveEntity();
    }

    @Override
    public String getCcUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94420, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return targetInfo.getCcUid();
    }

    @Override
    public ImInfoEntity getImInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94422, new Class[0], ImInfoEntity.class);
        if (result.isSupported) {
            return (ImInfoEntity) result.result;
        }
        return targetInfo.getImInfo();
    }

    @Override
    public double getSnsInfoPercentage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94423, new Class[0], Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        return targetInfo != null ? targetInfo.getSnsInfoPercentage() : 0d;
    }

    @Override
    public long getDistance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94424, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return targetInfo != null ? targetInfo.getDistance() : 0;
    }

    /**
     * Returns the source notification only for wrappers built around a Notification2UserInfo; a
     * wrapper around any other UserInfo gives null.
     */
    public GLNotificationEntity toNotificationEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94425, new Class[0], GLNotificationEntity.class);
        if (result.isSupported) {
            return (GLNotificationEntity) result.result;
        }
        if (targetInfo != null && targetInfo instanceof Notification2UserInfo) {
            return ((Notification2UserInfo) targetInfo).getNotificationEntity();
        }
        return null;
    }

    /**
     * Read-only view of a notification as a UserInfo: the entity is held as given, may be null,
     * and is never reassigned.
     */
    public static class Notification2UserInfo implements UserInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private GLNotificationEntity mGLNotificationEntity;

        public Notification2UserInfo(GLNotificationEntity entity) {
            this.mGLNotificationEntity = entity;
        }

        @Override
        public String getUid() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94426, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return mGLNotificationEntity != null ? mGLNotificationEntity.getUid() : null;
        }

        @Override
        public UserInfoEntity getUinfo() {
            // Each call parses the body again, and RecommendUserInfo.getUinfo is what caches the
            // result; a notification of type 12, for example, returns null without parsing.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94427, new Class[0], UserInfoEntity.class);
            if (result.isSupported) {
                return (UserInfoEntity) result.result;
            }
            // type 13 notifications carry a RecommendRelatedBean as body
            return mGLNotificationEntity != null && mGLNotificationEntity.getType() == 13 ?
                    JsonUtil.fromJson(mGLNotificationEntity.getBody(), RecommendRelatedBean.class) : null;
        }

        /**
         * This getter and the others below, except the two square ones, take nothing from the
         * notification and return null or zero, so a getRoleCount of 0 tells callers there are no
         * roles to fetch.
         */
        @Override
        public UserSnsInfoFullEntity getUserSnsInfo() {
            return null;
        }

        @Override
        public SquareLevelAndSignInfo getSquareLvAndSignInfo() {
            return SquareUserInfoHelper.getSquareLvAndSignInfo(this);
        }

        @Override
        public List getSquareMedals() {
            return SquareUserInfoHelper.getSquareMedals(this);
        }

        @Override
        public int getRoleCount() {
            return 0;
        }

        @Override
        public RoleEntity getRole(int index) {
            return null;
        }

        @Override
        public RecordEntity getRecord() {
            return null;
        }

        @Override
        public FeedEntity getLastFeed() {
            return null;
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
        public ImInfoEntity getImInfo() {
            return null;
        }

        @Override
        public double getSnsInfoPercentage() {
            return 0;
        }

        @Override
        public long getDistance() {
            return 0;
        }

        /**
         * Returns the exact entity passed to the constructor, which toNotificationEntity uses to
         * recover the source.
         */
        public GLNotificationEntity getNotificationEntity() {
            return mGLNotificationEntity;
        }
    }
}
