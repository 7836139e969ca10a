/*
 * Discover-friend page whose recommendations come from a list set by the caller. initData passes
 * that list to the follow repository, which returns it as pairs of recommended user and follow
 * record. Each emission goes to the inherited onLoaded, and load-more is given an empty list.
 */
package com.netease.gl.ui.fragment;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.circle.user.DiscoverFriendFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import java.util.ArrayList;
import java.util.List;

public class FixedDiscoverFriendFragment extends DiscoverFriendFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty by default; setSource swaps the reference.
     */
    private List<RecommendUserEntity> source = new ArrayList<>();

    @Override
    public void initData()   {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134437, new Class[0], Void.TYPE).isSupported) {
            // Called before the repository check, so if getFollowRepo returns null the loading
            // state stays and nothing is observed.
            onLoading();
            if (RepoHelper.getFollowRepo() != null) {
                RepoHelper.getFollowRepo().getFixedRecommendFriend(source).observe(this, new Observer<List<Pair<RecommendUserEntity, FollowEntity>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(List<Pair<RecommendUserEntity, FollowEntity>> discoverFriendEntityList) {
                        if (!PatchProxy.proxy(new Object[]{discoverFriendEntityList}, this, changeQuickRedirect, false, 134438, new Class[]{List.class}, Void.TYPE).isSupported) {
                            onLoaded(discoverFriendEntityList);

                            //加载更多要设置为空
                            onLoadMore(new ArrayList<>());
                        }
                    }
                });
            }
        }
    }

    /**
     * Must be called before initData. initData hands the current list reference to the repository,
     * so reassigning the field later does not change the list already passed.
     */
    public void setSource(List<RecommendUserEntity> entities)   {
        source = entities;
    }
}
