package com.netease.gl.servicecbg.repo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

import cbg.ShareItemResult;
import cbg.ShareListResult;

import api.ApiResult;

/**
 * Share and key requests. The get methods return their results directly. requestFlag and
 * requestKeyStream return e, and the rest return Observable.
 */
public interface CbgRepo extends RequestExecutor {
    Observable requestKeyData(String id);

    Flowable requestFlag(String id, boolean flag);

    Flowable requestKeyStream(String id);

    Observable requestBoolResult();

    ApiResult getSellerShareId();

    ShareListResult getShareList(String id, List<String> first, List<String> second);

    Observable requestResultEntry(String id);

    Observable requestKeyInfo(String id);

    ShareItemResult getShareItem(String id, List<String> list);

    Observable requestPageLog(String id);
}
