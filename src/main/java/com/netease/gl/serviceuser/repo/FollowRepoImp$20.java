/*
 * Relays each Integer from an observed source to the exposed MutableLiveData unchanged, null
 * included. Unlike the one-shot observers, it keeps no source reference and does not unregister
 * itself, so every emission is forwarded until the caller removes it.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FollowRepoImp$20 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp repo;
    final MutableLiveData exposed;

    FollowRepoImp$20(FollowRepoImp followRepoImp, MutableLiveData mutableLiveData) {
        this.repo = followRepoImp;
        this.exposed = mutableLiveData;
    }

    public void onChanged(@Nullable Integer num) {
        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 124575, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        // postValue allows the source to emit on any thread; values posted in quick succession
        // before the main thread runs may collapse to the last one.
        this.exposed.postValue(num);
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124576, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((Integer) obj);
    }
}
