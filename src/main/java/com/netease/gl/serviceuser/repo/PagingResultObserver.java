/*
 * One-shot observer that turns a finished PagingListProto into a paged value on exposed. On the
 * first change it detaches from the request LiveData. On success it posts paging.result(pageInfo,
 * data); on failure it posts null.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.proto.PagingListProto;

class PagingResultObserver implements Observer<PagingListProto> {

    final UInfoRepoImp outer;

    final LiveData liveData; // 请求的LiveData

    final MutableLiveData exposed; // 转化结果实体类

    final Paging paging; // 分页配置

    PagingResultObserver(UInfoRepoImp outer, LiveData liveData, MutableLiveData exposed, Paging paging) {
        this.outer = outer;
        this.liveData = liveData;
        this.exposed = exposed;
        this.paging = paging;
    }

    @Override
    public void onChanged(PagingListProto pagingRequest) {
        // Detaching first makes this observer fire only once per request.
        liveData.removeObserver(this);

        Object value = null;
        // Expects a non-null proto, since getResult is called without a null check.
        if (pagingRequest.getResult().isSuccess()) {
            value = paging.result(pagingRequest.getPageInfo(), pagingRequest.getData());
        }
        // postValue may be called from any thread, but the value reaches observers later on the
        // main thread.
        exposed.postValue(value);
    }

}
