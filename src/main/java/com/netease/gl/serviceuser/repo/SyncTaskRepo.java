/*
 * Contract for syncing keyed by SyncTag: request a sync for a tag, observe whether it is running,
 * and start the initial sync.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;

import com.netease.gl.servicenet.executor.RequestExecutor;
import com.netease.gl.serviceuser.bean.sync.SyncTag;

public interface SyncTaskRepo extends RequestExecutor {
    void requestSync(SyncTag syncTag);
    LiveData getSyncingLiveData(SyncTag syncTag);
    void init();
}
