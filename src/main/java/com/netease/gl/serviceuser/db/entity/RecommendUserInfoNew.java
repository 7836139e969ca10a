/*
 * Presents a RecommendUserEntity through the UserInfo interface so a recommendation can be handled
 * like other user records. Only getUid and getUinfo read the wrapped entity. Every other UserInfo
 * method returns a fixed null, 0 or 0L, and getRecommendUserEntity hands back the wrapped object
 * itself.
 */
package com.netease.gl.serviceuser.db.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;

public class RecommendUserInfoNew implements UserInfo {
    /**
     * Robust hot-patch hook shared by all instances; getUid passes it to PatchProxy.proxy before
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RecommendUserEntity recommendUserEntity;

    /**
     * The argument is not checked for null, so a null entity only fails later, when getUid or
     * getUinfo dereferences it.
     */
    public RecommendUserInfoNew(RecommendUserEntity recommendUserEntity) {
        this.recommendUserEntity = recommendUserEntity;
    }

    @Override
    public String getCcUid() {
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
    public CCLiveEntity getCCLiveEntity() {
        return null;
    }

    @Override
    public UserSnsInfoFullEntity getUserSnsInfo() {
        return null;
    }

    @Override
    public String getUid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, RecommendUserInfoNew.changeQuickRedirect, false, 123862, new Class[0], String.class);
        // When a registered patch handles the call, its result replaces the body below.
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        return recommendUserEntity.getUid();
    }

    @Override
    public long getDistance() {
        return 0L;
    }

    @Override
    public double getSnsInfoPercentage() {
        return 0;
    }

    @Override
    public ImInfoEntity getImInfo() {
        return null;
    }

    @Override
    public UserInfoEntity getUinfo() {
        // Reads the userInfo field directly, not through a getter, and returns whatever object
        // that field holds without copying it.
        return recommendUserEntity.userInfo;
    }

    public RecommendUserEntity getRecommendUserEntity() {
        return recommendUserEntity;
    }
}
