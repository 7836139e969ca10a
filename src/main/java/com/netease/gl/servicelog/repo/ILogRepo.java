/*
 * Declares a per-uid log store: inserts report through LiveData, retry and stored lookups emit
 * lists of strings through RxJava Observables, and deletes come in a LiveData form and a
 * synchronous worker-thread form.
 */
package com.netease.gl.servicelog.repo;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import java.util.List;

public interface ILogRepo {

    void init();

    LiveData<Boolean> insertLogInfo(@NonNull String identityPrefix, String uid, String logContent, int logType);

    Observable<List<String>> findLogsToRetry(String uid);

    Observable<List<String>> getStoredLogs(String uid);

    LiveData<Integer> deleteLogInfo(@NonNull String logId);

    @WorkerThread
    int deleteLogInfoSync(@NonNull String logId);

    void clearStoredLogs(String uid);

    void deleteEarlyLogInfo(int maxNumberOfItemsToDelete);
}
