/*
 * Observer that reduces a GetFollowersProto response to its user-info list, posting it into
 * exposed on success and null otherwise. Unlike FollowRepoImp$30, it drops paging and the hide
 * value and treats no result code specially.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.proto.follow.GetFollowersProto;

public class FollowRepoImp$33 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp outer;
    final MutableLiveData exposed;

    FollowRepoImp$33(FollowRepoImp followRepoImp, MutableLiveData mutableLiveData) {
        this.outer = followRepoImp;
        this.exposed = mutableLiveData;
    }

    public void onChanged(GetFollowersProto proto) {
        if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 124609, new Class[]{GetFollowersProto.class}, Void.TYPE).isSupported) {
            // Every failed response posts null, including code 837, which FollowRepoImp$30 handles
            // separately.
            this.exposed.postValue(proto.getResult().isSuccess() ? proto.getUserInfos() : null);
        }
    }

    @Override
    public void onChanged(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124610, new Class[]{Object.class}, Void.TYPE).isSupported) {
            onChanged((GetFollowersProto) obj);
        }
    }
}
