/*
 * Callback run after a GetFollowsProto request finishes. On a successful result it saves the
 * returned follow list, but only when the request was for the current user. For every successful
 * result it also updates user infos through the user-info repository. Failed results are ignored.
 */
package com.netease.gl.serviceuser.repo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.serviceuser.proto.follow.GetFollowsProto;

public class FollowRepoImp$29 extends GLProtoExecutor.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp outer;
    final String uid;

    FollowRepoImp$29(FollowRepoImp followRepoImp, String uid) {
        this.outer = followRepoImp;
        this.uid = uid;
    }

    public void onPostExecute(GetFollowsProto proto) {
        if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 124601, new Class[]{GetFollowsProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
            // uid may be null, so it is tested before equals; another user's follows are never
            // passed to updateFollows.
            if (this.uid != null && this.uid.equals(this.outer.getUid())) {
                this.outer.updateFollows(proto.getFollows());
            }
            // Runs for any uid, so user infos from other users' follow lists are still stored.
            this.outer.repos.getUInfoRepo().updateUserInfos(proto.getUserInfos());
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124602, new Class[]{Object.class}, Void.TYPE).isSupported) {
            onPostExecute((GetFollowsProto) obj);
        }
    }
}
