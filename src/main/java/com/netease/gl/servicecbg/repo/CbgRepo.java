package com.netease.gl.servicecbg.repo;

import b00.e;
import b00.m_2;

import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

import cbg.ShareItemResult;
import cbg.ShareListResult;

import result.ApiResult;

/**
 * Share and key requests. The get methods return their results directly. requestFlag and
 * requestKeyStream return e, and the rest return m_2.
 */
public interface CbgRepo extends RequestExecutor {
    m_2 requestKeyData(String id);

    e requestFlag(String id, boolean flag);

    e requestKeyStream(String id);

    m_2 requestBoolResult();

    ApiResult getSellerShareId();

    ShareListResult getShareList(String id, List<String> first, List<String> second);

    m_2 requestResultEntry(String id);

    m_2 requestKeyInfo(String id);

    ShareItemResult getShareItem(String id, List<String> list);

    m_2 requestPageLog(String id);
}
