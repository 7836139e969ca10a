/*
 * Runnable that calls mUserServiceQueryHelper.query() on the enclosing repository when run, so the
 * query can be posted to an executor; a patch installed through the proxy can replace the body.
 */
package com.netease.gl.serviceuser.repo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FollowRepoImp$3 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp outer;

    FollowRepoImp$3(FollowRepoImp followRepoImp) {
        this.outer = followRepoImp;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124603, new Class[0], Void.TYPE).isSupported) {
            this.outer.mUserServiceQueryHelper.query();
        }
    }
}
