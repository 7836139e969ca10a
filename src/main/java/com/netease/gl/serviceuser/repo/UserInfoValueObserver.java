/*
 * One-shot observer that copies a finished UserInfoValueProto's data into exposed, or null when
 * the proto is null.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceuser.proto.UserInfoValueProto;

class UserInfoValueObserver implements Observer<UserInfoValueProto> {

    final UInfoRepoImp outer;

    final LiveData liveData; // 请求的LiveData

    final MutableLiveData exposed; // 转化结果实体类

    UserInfoValueObserver(UInfoRepoImp outer, LiveData liveData, MutableLiveData exposed) {
        this.outer = outer;
        this.liveData = liveData;
        this.exposed = exposed;
    }

    @Override
    public void onChanged(UserInfoValueProto userInfoLRequest) {
        liveData.removeObserver(this);
        // setValue must run on the main thread; that holds here because LiveData delivers
        // onChanged on the main thread.
        exposed.setValue(userInfoLRequest != null ? userInfoLRequest.getData() : null);
    }
}
