/*
 * Maps a GetFollowersProto response into a Pair of a page and the proto's hide value, posted into
 * exposed. A success gives a page of user infos. Result code 837 gives a page with a null user
 * list but still carries the next score and hide value. Any other failure posts null.
 */
package com.netease.gl.serviceuser.repo;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.proto.follow.GetFollowersProto;

public class FollowRepoImp$30 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp outer;
    final MutableLiveData exposed;
    /**
     * Paging state; result(...) combines a user list with the server's next score.
     */
    final Paging paging;

    FollowRepoImp$30(FollowRepoImp followRepoImp, MutableLiveData mutableLiveData, Paging paging) {
        this.outer = followRepoImp;
        this.exposed = mutableLiveData;
        this.paging = paging;
    }

    public void onChanged(GetFollowersProto proto) {
        if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 124604, new Class[]{GetFollowersProto.class}, Void.TYPE).isSupported) {
            if (proto.getResult().isSuccess()) {
                this.exposed.postValue(new Pair(this.paging.result(proto.getUserInfos(), proto.getNextScore()), proto.getHide()));
            } else if (proto.getResult().getCode() == 837) {
                // For code 837 the items passed to result are null, so consumers must handle a
                // page without items while still reading the hide value.
                this.exposed.postValue(new Pair(this.paging.result(null, proto.getNextScore()), proto.getHide()));
            } else {
                // Apart from 837, null is the only signal that the request failed.
                this.exposed.postValue(null);
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124605, new Class[]{Object.class}, Void.TYPE).isSupported) {
            onChanged((GetFollowersProto) obj);
        }
    }
}
