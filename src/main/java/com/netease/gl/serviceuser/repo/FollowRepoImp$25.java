/*
 * Maps each emitted user list to the list of its uids and posts it, so callers receive plain uid
 * values instead of user objects. It keeps no source reference and stays registered for every
 * emission.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FollowRepoImp$25 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp repo;
    final MutableLiveData exposed;

    FollowRepoImp$25(FollowRepoImp followRepoImp, MutableLiveData mutableLiveData) {
        this.repo = followRepoImp;
        this.exposed = mutableLiveData;
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124590, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((List) obj);
    }

    public void onChanged(@Nullable List<? extends UserInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 124589, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null and empty inputs both post a new empty list rather than null, so observers need no
        // null check for this value.
        if (list == null || list.isEmpty()) {
            this.exposed.postValue(new ArrayList<String>());
            return;
        }
        List arrayList = new ArrayList();
        // Null entries are dropped and order follows the input, e.g. [A, null, B] posts [uid of A,
        // uid of B].
        for (UserInfo userInfo : list) {
            if (userInfo != null) {
                arrayList.add(userInfo.getUid());
            }
        }
        this.exposed.postValue(arrayList);
    }
}
