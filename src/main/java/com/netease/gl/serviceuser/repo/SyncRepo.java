package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import com.netease.gl.serviceuser.bean.sync.SyncTag;

public interface SyncRepo {

    int getSyncedCount(SyncTag tag);

    LiveData<Boolean> getSyncing(SyncTag tag);

    void init();

    void requestSync(SyncTag tag);

    void syncInfo();
}
