/*
 * RxJava mapping step that turns one SocialRelationPageProto into a single-item Observable holding
 * a page of pairs. Each pair joins a recommended user with the current user's matching follow
 * entry, or null when there is none. On success it loads the current user's follows from the
 * database once and matches recommendations by comparing the user uid with the follow fid. On
 * failure it emits paging.failed(). Its ObservableSource return type fits a flatMap-style
 * operator.
 */
package com.netease.gl.serviceuser.repo;

import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.SocialRelationPageProto;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FollowRepoImp$31 implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access to the database for the follow lookup.
     */
    final FollowRepoImp outer;
    /**
     * Builds the emitted page through result(...) or failed().
     */
    final Paging paging;

    FollowRepoImp$31(FollowRepoImp followRepoImp, Paging paging) {
        this.outer = followRepoImp;
        this.paging = paging;
    }

    public ObservableSource<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>> apply(SocialRelationPageProto proto) throws Exception {
        ObservableSource result;
        ObservableSource observe;
        // When a patch handles this call, its result is returned in place of the body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 124606, new Class[]{SocialRelationPageProto.class}, ObservableSource.class);
        if (proxyResult.isSupported) {
            result = (ObservableSource) proxyResult.result;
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
                // A null recommendation list still yields a successful, empty page rather than a
                // failure.
                if (recommendUsers != null) {
                    // Follows are read once per response, with 1L as the second argument; each
                    // recommendation then scans this list linearly.
                    List<FollowEntity> followEntities = this.outer.database.followDao().queryFollow(RepoHelper.getUid(), 1L);
                    for (RecommendUserEntity item : recommendUsers) {
                        FollowEntity findFollow = null;
                        for (FollowEntity followEntity : followEntities) {
                            // Null items and items without userInfo never match, but they are
                            // still added below with a null follow.
                            if (item != null) {
                                UserInfoEntity userInfo = item.userInfo;
                                if (userInfo != null && followEntity != null) {
                                    // TextUtils.equals treats two nulls as equal, so a null uid
                                    // matches a follow whose fid is also null.
                                    if (TextUtils.equals(userInfo.getUid(), followEntity.getFid())) {
                                        // The first match wins, and break stops the inner scan.
                                        findFollow = followEntity;
                                        break;
                                    }
                                }
                            }
                        }
                        // Every recommendation is kept in order, matched or not; for example,
                        // recommendations A and B with a follow only for B give [(A, null), (B,
                        // followB)].
                        items.add(new Pair(item, findFollow));
                    }
                }
                // Observable.just emits exactly this one page and then completes.
                observe = Observable.just(this.paging.result(items, proto.getNextScore()));
            } else {
                // Failure is emitted as a value, not as an error, so downstream onError is not
                // triggered by a failed response.
                observe = Observable.just(this.paging.failed());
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
        // Raw Function bridge: it casts and delegates to the typed apply, and any other input type
        // throws ClassCastException.
        return apply((SocialRelationPageProto) obj);
    }
}
