/*
 * Runnable that does the same recommendation-to-follow matching as FollowRepoImp$31, but on a list
 * already in hand. It queries the current user's follows once. It pairs each recommended user with
 * the follow whose fid equals the user's uid, or with null, and posts the list of pairs into
 * exposed. When it runs it posts even for null or empty input, giving an empty list.
 */
package com.netease.gl.serviceuser.repo;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import java.util.ArrayList;
import java.util.List;

public class FollowRepoImp$32 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp outer;
    /**
     * Raw list expected to hold RecommendUserEntity items; any other element type throws
     * ClassCastException during the loop.
     */
    final List source;
    final MutableLiveData exposed;

    FollowRepoImp$32(FollowRepoImp followRepoImp, List list, MutableLiveData mutableLiveData) {
        this.outer = followRepoImp;
        this.source = list;
        this.exposed = mutableLiveData;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124608, new Class[0], Void.TYPE).isSupported) {
            List<Pair<RecommendUserEntity, FollowEntity>> items = new ArrayList();
            // A null or empty source skips the database query entirely, since there is nothing to
            // match.
            if (!(this.source == null || this.source.size() <= 0 || this.source == null)) {
                // Follows are loaded once, and each recommendation then scans them in order.
                List<FollowEntity> followEntities = this.outer.database.followDao().queryFollow(RepoHelper.getUid(), 1L);
                for (RecommendUserEntity item : (List<RecommendUserEntity>) this.source) {
                    FollowEntity findFollow = null;
                    for (FollowEntity followEntity : followEntities) {
                        if (item != null) {
                            UserInfoEntity userInfo = item.userInfo;
                            if (userInfo != null && followEntity != null) {
                                // TextUtils.equals also matches when both uid and fid are null.
                                if (TextUtils.equals(userInfo.getUid(), followEntity.getFid())) {
                                    findFollow = followEntity;
                                    break;
                                }
                            }
                        }
                    }
                    // Unmatched and null items are still appended with a null follow, so the
                    // output has one pair per source element, in the same order.
                    items.add(new Pair(item, findFollow));
                }
            }
            // postValue lets this run off the main thread; observers receive the list on the main
            // thread.
            this.exposed.postValue(items);
        }
    }
}
