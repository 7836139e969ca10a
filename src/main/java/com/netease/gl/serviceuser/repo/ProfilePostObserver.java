/*
 * One-shot observer that forwards a finished ProfilePostProto's data to exposed. The result state
 * is not checked, so exposed receives whatever getData returns, even after a failure.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceuser.proto.ProfilePostProto;

class ProfilePostObserver implements Observer<ProfilePostProto> {
    final UInfoRepoImp outer;

    final LiveData liveData; // 请求的LiveData

    final MutableLiveData exposed; // 转化结果实体类

    ProfilePostObserver(UInfoRepoImp outer, LiveData liveData, MutableLiveData exposed) {
        this.outer = outer;
        this.liveData = liveData;
        this.exposed = exposed;
    }

    @Override
    public void onChanged(ProfilePostProto protoRequest) {
        // Detaching first stops later emissions of the request from reaching exposed.
        liveData.removeObserver(this);
        exposed.postValue(protoRequest.getData());
    }
}
