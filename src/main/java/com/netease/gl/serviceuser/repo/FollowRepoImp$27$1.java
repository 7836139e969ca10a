/*
 * Second stage of a two-step lookup. It watches the user-info LiveData built from a follow list
 * and removes itself on the first emission. It then forwards that list to the exposed
 * MutableLiveData held by the enclosing FollowRepoImp$27 observer, so only one emission ever
 * reaches callers.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;

import java.util.List;

public class FollowRepoImp$27$1 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Enclosing first stage; its exposed field is the LiveData callers observe.
     */
    final FollowRepoImp$27 outer;
    final LiveData userInfoResult;

    FollowRepoImp$27$1(FollowRepoImp$27 followRepoImp$27, LiveData liveData) {
        this.outer = followRepoImp$27;
        this.userInfoResult = liveData;
    }

    /**
     * Removal happens before posting, so later changes to the user-info query push nothing more; a
     * null list is forwarded unchanged.
     */
    public void onChanged(@Nullable List<UserInfoPojoDbFull> users) {
        if (!PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 124597, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.userInfoResult.removeObserver(this);
            this.outer.exposed.postValue(users);
        }
    }

    @Override
    public void onChanged(@Nullable Object obj) {
        // Bridge for the raw Observer interface: it casts and delegates to the typed overload, and
        // any non-List value throws ClassCastException.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124598, new Class[]{Object.class}, Void.TYPE).isSupported) {
            onChanged((List) obj);
        }
    }
}
