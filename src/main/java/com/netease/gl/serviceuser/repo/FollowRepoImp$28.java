/*
 * Adapts a GetFollowsProto response into one page of results. On success it combines the user
 * infos and next score through paging.result and posts that page into exposed. On failure it posts
 * null, so observers can tell a failed request apart from a page.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.proto.follow.GetFollowsProto;

public class FollowRepoImp$28 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp outer;
    final MutableLiveData exposed;
    /**
     * Paging state for this request; result(...) pairs the returned user infos with the server's
     * next score.
     */
    final Paging paging;

    FollowRepoImp$28(FollowRepoImp followRepoImp, MutableLiveData mutableLiveData, Paging paging) {
        this.outer = followRepoImp;
        this.exposed = mutableLiveData;
        this.paging = paging;
    }

    public void onChanged(GetFollowsProto proto) {
        if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 124599, new Class[]{GetFollowsProto.class}, Void.TYPE).isSupported) {
            // This observer only publishes; unlike FollowRepoImp$29 it writes nothing to the
            // follow or user-info stores.
            this.exposed.postValue(proto.getResult().isSuccess() ? this.paging.result(proto.getUserInfos(), proto.getNextScore()) : null);
        }
    }

    @Override
    public void onChanged(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124600, new Class[]{Object.class}, Void.TYPE).isSupported) {
            onChanged((GetFollowsProto) obj);
        }
    }
}
