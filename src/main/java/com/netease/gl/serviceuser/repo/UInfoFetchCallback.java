/*
 * Saves the user infos from a successful get-user-info reply through the repo. A failed reply is
 * dropped with no further action.
 */
package com.netease.gl.serviceuser.repo;

import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.serviceuser.proto.GetUserInfoProto;

class UInfoFetchCallback extends ProtoExecutor.ProtoCallback<GetUserInfoProto> {
    final UInfoRepoImp repo;

    UInfoFetchCallback(UInfoRepoImp repo) {
        this.repo=repo;
    }

    @Override
    public void onResult(GetUserInfoProto proto) {
        if(proto.getResult().isSuccess()) {
            repo.saveUserInfos(proto.getUserInfos());
        }
    }
}
