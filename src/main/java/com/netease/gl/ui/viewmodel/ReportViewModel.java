/*
 * Loads a user's stored info off the main thread and hands it to observers through LiveData.
 * queryUserInfo creates an empty MutableLiveData, schedules queryUserInfoBlock on the database I/O
 * executor and returns at once; the worker then posts the looked-up entity, so observers see a
 * value only after the query finishes.
 */
package com.netease.gl.ui.viewmodel;

import android.app.Application;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

public class ReportViewModel extends DefaultViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReportViewModel(Application application) {
        super(application);
    }

    /**
     * Blocking repository lookup that must run on a worker thread. A missing row is replaced by a
     * new empty UserInfoEntity, so mockIfEmpty is always called on a non-null object.
     */
    @WorkerThread
    private UserInfoEntity queryUserInfoBlock(String uid) {
        UserInfoEntity userInfoEntity;
        // Robust hot-patch hook: a loaded patch replaces the method body
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 135779, new Class[]{String.class}, UserInfoEntity.class);
        if (proxyResult.isSupported) {
            userInfoEntity = (UserInfoEntity) proxyResult.result;
        } else {
            UserInfoEntity storedEntity = getUserRepos().getFeedRepo().queryUserInfo(uid);
            if (storedEntity == null) {
                storedEntity = new UserInfoEntity();
            }
            userInfoEntity = storedEntity.mockIfEmpty();
        }
        return userInfoEntity;
    }

    public LiveData<UserInfoEntity> queryUserInfo(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 135780, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Returned before the query runs, so observers first see no value.
        final MutableLiveData<UserInfoEntity> exposed = new MutableLiveData<>();
        getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135782, new Class[0], Void.TYPE).isSupported) {
                    // postValue rather than setValue because this runs on the executor thread, not
                    // the main thread.
                    exposed.postValue(ReportViewModel.this.queryUserInfoBlock(uid));
                }
            }
        });
        return exposed;
    }
}
