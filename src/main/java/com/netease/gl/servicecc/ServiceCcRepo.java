/*
 * Declares cc requests that return raw LiveData and Observable types, so the element type goes
 * unchecked and callers must cast what they receive.
 */
package com.netease.gl.servicecc;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * Cc requests. The observe methods return LiveData, and the others return Observable.
 */
public interface ServiceCcRepo extends RequestExecutor {
    LiveData observeCcInfo(String id);

    /**
     * page and size are ints; requestCcRange takes the same two plus key, but no value.
     */
    Observable requestCcPage(int page, int size, String key, String value);

    Observable requestCcInfo(String id);

    Observable requestCcBatch(List<String> list);

    Observable requestCcConfig();

    /**
     * Takes six arguments, id, a list, key, value, extra and a second list, in that order.
     */
    Observable submitCcForm(String id, List<String> list, String key, String value, String extra, List<String> extraList);

    Observable requestCcDetail(String id);

    Observable requestCcByType(int type);

    Observable submitCcBatch(List<String> list);

    LiveData observeCcStatus(String id);

    Observable requestCcRange(int page, int size, String key);

    Observable requestCcStatus(String id);

    Observable requestCcState(String id);

    /**
     * time is a long that travels with the id and the list.
     */
    Observable submitCcRecord(String id, long time, List<String> list);
}
