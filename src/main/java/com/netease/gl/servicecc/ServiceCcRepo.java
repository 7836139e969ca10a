package com.netease.gl.servicecc;

import androidx.lifecycle.LiveData;

import b00.m_2;

import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * Cc requests. The observe methods return LiveData, and the others return m_2.
 */
public interface ServiceCcRepo extends RequestExecutor {
    LiveData observeCcInfo(String id);

    /**
     * page and size come before key and value. requestCcRange takes the same first three
     * parameters.
     */
    m_2 requestCcPage(int page, int size, String key, String value);

    m_2 requestCcInfo(String id);

    m_2 requestCcBatch(List<String> list);

    m_2 requestCcConfig();

    m_2 submitCcForm(String id, List<String> list, String key, String value, String extra, List<String> extraList);

    m_2 requestCcDetail(String id);

    m_2 requestCcByType(int type);

    m_2 submitCcBatch(List<String> list);

    LiveData observeCcStatus(String id);

    m_2 requestCcRange(int page, int size, String key);

    m_2 requestCcStatus(String id);

    m_2 requestCcState(String id);

    /**
     * time is a long.
     */
    m_2 submitCcRecord(String id, long time, List<String> list);
}
