package com.netease.gl.serviceuser.repo;

import android.text.TextUtils;
import android.util.Pair;

import be.m_2;
import be.p_2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.SocialRelationPageProto;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import ee.k_2;

import java.util.ArrayList;
import java.util.List;

public class FollowRepoImp$31 implements k_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp outer;
    final Paging paging;

    FollowRepoImp$31(FollowRepoImp followRepoImp, Paging paging) {
        this.outer = followRepoImp;
        this.paging = paging;
    }

    public p_2<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>> apply(SocialRelationPageProto proto) throws Exception {
        p_2 result;
        p_2 observe;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 124606, new Class[]{SocialRelationPageProto.class}, p_2.class);
        if (proxyResult.isSupported) {
            result = (p_2) proxyResult.result;
        } else {
            boolean success;
            if (proto.getResult().isSuccess()) {
                success = true;
            } else {
                success = false;
            }
            if (success) {
                List<Pair<RecommendUserEntity, FollowEntity>> items = new ArrayList();
                List<RecommendUserEntity> recommendUsers = proto.getRecommendUserList();
                if (recommendUsers != null) {
                    List<FollowEntity> followEntities = this.outer.database.followDao().queryFollow(RepoHelper.getUid(), 1L);
                    for (RecommendUserEntity item : recommendUsers) {
                        FollowEntity findFollow = null;
                        for (FollowEntity followEntity : followEntities) {
                            if (item != null) {
                                UserInfoEntity userInfo = item.userInfo;
                                if (userInfo != null && followEntity != null) {
                                    if (TextUtils.equals(userInfo.getUid(), followEntity.getFid())) {
                                        findFollow = followEntity;
                                        break;
                                    }
                                }
                            }
                        }
                        items.add(new Pair(item, findFollow));
                    }
                }
                observe = m_2.w0(this.paging.result(items, proto.getNextScore()));
            } else {
                observe = m_2.w0(this.paging.failed());
            }
            result = observe;
        }
        return result;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124607, new Class[]{Object.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return apply((SocialRelationPageProto) obj);
    }
}
