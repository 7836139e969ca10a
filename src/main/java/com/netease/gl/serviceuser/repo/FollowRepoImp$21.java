/*
 * Converts an alias-update response into its result object on the exposed LiveData, posting null
 * when the response or its result is missing. It keeps no source reference and stays registered,
 * so it handles every emission of its source.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.proto.follow.UpdateAliasProto;

public class FollowRepoImp$21 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp repo;
    final MutableLiveData exposed;

    FollowRepoImp$21(FollowRepoImp followRepoImp, MutableLiveData mutableLiveData) {
        this.repo = followRepoImp;
        this.exposed = mutableLiveData;
    }

    public void onChanged(@Nullable UpdateAliasProto updateAliasProto) {
        if (PatchProxy.proxy(new Object[]{updateAliasProto}, this, changeQuickRedirect, false, 124577, new Class[]{UpdateAliasProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both null cases collapse to a posted null, so callers cannot tell a missing response
        // from a missing result.
        if (updateAliasProto == null || updateAliasProto.getResult() == null) {
            this.exposed.postValue(null);
        } else {
            this.exposed.postValue(updateAliasProto.getResult());
        }
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124578, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((UpdateAliasProto) obj);
    }
}
