/*
 * Runnable that runs queryFollowerAliasBlock for one fId on whatever thread executes it and posts
 * the result into exposed. A caller can therefore return exposed at once and deliver the value
 * later on the main thread.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FollowRepoImp$4 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp outer;
    final MutableLiveData exposed;
    /**
     * Follow id passed unchanged to queryFollowerAliasBlock.
     */
    final String fId;

    FollowRepoImp$4(FollowRepoImp followRepoImp, MutableLiveData mutableLiveData, String fId) {
        this.outer = followRepoImp;
        this.exposed = mutableLiveData;
        this.fId = fId;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124611, new Class[0], Void.TYPE).isSupported) {
            this.exposed.postValue(this.outer.queryFollowerAliasBlock(this.fId));
        }
    }
}
