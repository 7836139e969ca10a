/*
 * A batch callback that sets state 1 on the owning repo for each uid whose account-state reply
 * succeeded. Uids with failed replies keep their previous state.
 */
package com.netease.gl.serviceuser.repo;

import accountproto.AccountStateProto;

import com.netease.gl.servicenet.proto.ProtoExecutor;

import java.util.List;

class UidReadTask extends ProtoExecutor.BatchProtoCallback<AccountStateProto> {
    final UidStateRepo owner;

    UidReadTask(UidStateRepo owner) {
        this.owner=owner;
    }

    @Override
    public void onPostExecute(List list) {
        for (AccountStateProto accountInfo : (List<AccountStateProto>) list) {
            if(accountInfo.getResult().isSuccess()) {
                owner.setUidState(accountInfo.getUid(), 1L);
            }
        }
    }
}
