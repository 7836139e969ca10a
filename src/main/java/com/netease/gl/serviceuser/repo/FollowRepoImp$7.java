/*
 * Callback for a FollowProto request. When the server reports success, it syncs follow cache data
 * for the uid given at construction, passing 1L as the second argument. Failed results cause no
 * action.
 */
package com.netease.gl.serviceuser.repo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.serviceuser.proto.follow.FollowProto;

public class FollowRepoImp$7 extends GLProtoExecutor.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp outer;
    final String uid;

    FollowRepoImp$7(FollowRepoImp followRepoImp, String uid) {
        this.outer = followRepoImp;
        this.uid = uid;
    }

    public void onPostExecute(FollowProto proto) {
        if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 124614, new Class[]{FollowProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
            // The sync runs only after the server confirms, so a failed request leaves local
            // follow data unchanged by this callback.
            this.outer.syncFollowCacheData(this.uid, 1L);
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124615, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // Raw callback bridge: it casts and delegates to the typed overload, and any other
            // result type throws ClassCastException.
            onPostExecute((FollowProto) obj);
        }
    }
}
