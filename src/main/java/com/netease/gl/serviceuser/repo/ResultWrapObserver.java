/*
 * One-shot observer that wraps a finished DataResultProto's result and data into an ApiResult and
 * posts it to exposed. A null proto posts nothing, so observers of exposed then see no update at
 * all.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceuser.proto.DataResultProto;

import api.ApiResult;

class ResultWrapObserver implements Observer<DataResultProto> {

    final UInfoRepoImp outer;

    final LiveData liveData; // 请求的LiveData

    final MutableLiveData exposed; // ApiResult / 转化结果实体类

    ResultWrapObserver(UInfoRepoImp outer, LiveData liveData, MutableLiveData exposed) {
        this.outer = outer;
        this.liveData = liveData;
        this.exposed = exposed;
    }

    @Override
    public void onChanged(DataResultProto protoRequest) {
        // Detaching first keeps this observer from firing more than once per request.
        liveData.removeObserver(this);
        if (protoRequest != null) {
            exposed.postValue(new ApiResult<>(protoRequest.getResult(), protoRequest.getData()));
        }
    }
}
