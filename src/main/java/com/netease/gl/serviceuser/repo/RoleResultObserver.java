/*
 * A one-shot LiveData observer for a role-sync request. On the first result it detaches from the
 * request LiveData, then posts the result code and role entity as an ApiResult to the exposed
 * LiveData.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import api.ApiResult;

import roleproto.RoleSyncProto;

class RoleResultObserver implements Observer<RoleSyncProto> {
    final UInfoRepoImp repo;

    /**
     * 网络请求.
     */
    final LiveData liveData;

    /**
     * 最终结果.
     */
    final MutableLiveData exposed;

    RoleResultObserver(UInfoRepoImp repo, LiveData liveData, MutableLiveData exposed) {
        this.repo=repo;
        this.liveData=liveData;
        this.exposed = exposed;
    }

    @Override
    public void onChanged(RoleSyncProto proto) {
        // Detaching before posting means any later emission from the same request is ignored.
        liveData.removeObserver(this);
        exposed.postValue(new ApiResult<>(proto.getResult(),proto.getRoleEntity()));
    }
}
