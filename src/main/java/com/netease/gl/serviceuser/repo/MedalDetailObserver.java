/*
 * One-shot observer that converts a finished GetMedalDetailProto into an ApiResult on exposed. If
 * medal detail is present, the ApiResult carries both result and detail. Otherwise it carries only
 * the result, with NetResult.UNKNOWN when the proto itself is null.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.proto.GetMedalDetailProto;

import api.ApiResult;

class MedalDetailObserver implements Observer<GetMedalDetailProto> {
    final UInfoRepoImp outer;

    final LiveData liveData; // 请求的LiveData

    final MutableLiveData exposed; // ApiResult / 转化结果实体类

    MedalDetailObserver(UInfoRepoImp outer, LiveData liveData, MutableLiveData exposed) {
        this.outer = outer;
        this.liveData = liveData;
        this.exposed = exposed;
    }

    @Override
    public void onChanged(GetMedalDetailProto protoRequest) {
        // Detaching before setting the value keeps this observer from firing more than once per
        // request.
        liveData.removeObserver(this);

        if (protoRequest != null && protoRequest.getMedalDetail() != null) {
            exposed.setValue(new ApiResult<>(protoRequest.getResult(), protoRequest.getMedalDetail()));
        } else {
            final NetResult result = protoRequest != null ? protoRequest.getResult() : NetResult.UNKNOWN;
            exposed.setValue(new ApiResult<>(result));
        }
    }

}
