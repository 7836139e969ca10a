/*
 * Loads the list of selectable games and exposes it to a UI as LiveData, together with an error
 * flag. With isMini, loadGameListConfig reads entries from the service-config SDK through a
 * Callable, passing argument 103; otherwise it queries the home repo. Both paths are composed with
 * observableIoToMain before subscribing. On success they post false to the error flag and then the
 * list; on failure they post true and null. Subscriptions are collected in a CompositeDisposable
 * that onCleared disposes, and updateSelectGameConfig writes a setting through the same repo.
 */
package com.netease.gl.compfeed.cbg.game.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.Callable;

public class CbgGameSelectViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set while the instance is built, after the GLViewModel super constructor returns, so
     * getGlobalRepos must already work at that point.
     */
    private final HomeRepo homeRepo = getGlobalRepos().getHomeRepo();
    /**
     * Holds every subscription made by loadGameListConfig so that onCleared can cancel them
     * together; once it is disposed, RxJava disposes anything added later straight away.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * True after a failed load and false after a successful one; it holds no value until the first
     * load ends.
     */
    private final MutableLiveData<Boolean> errorStateLD = new MutableLiveData<>();
    private final MutableLiveData<List<AppConfigEntity>> gameListConfigLD = new MutableLiveData<>();

    /**
     * These getters hand out read-only LiveData, so only this ViewModel can post values.
     */
    public LiveData<Boolean> errorStateLiveData() {
        return errorStateLD;
    }

    public LiveData<List<AppConfigEntity>> gameListConfigLiveData() {
        return gameListConfigLD;
    }

    /**
     * A new call does not cancel earlier loads; each one posts its own result when it finishes.
     */
    public void loadGameListConfig(boolean isMini) {
        if (PatchProxy.proxy(new Object[]{isMini ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 14872, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Disposable disposable;
        if (isMini) {
            CbgGameSelectViewModel vm = CbgGameSelectViewModel.this;
            disposable = Rx2Creator.createObservable(new Callable<List<AppConfigEntity>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public List<AppConfigEntity> call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14880, new Class[0], Object.class);
                    if (result.isSupported) {
                        return (List<AppConfigEntity>) result.result;
                    }
                    return loadConfigList();
                }

                private List<AppConfigEntity> loadConfigList() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14879, new Class[0], List.class);
                    if (result.isSupported) {
                        return (List<AppConfigEntity>) result.result;
                    }
                    return Sdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 103);
                }
            }).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(appConfigEntities -> {
                        if (PatchProxy.proxy(new Object[]{appConfigEntities}, this, changeQuickRedirect, false, 14878, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The error flag is cleared before the list is posted, and an empty list
                        // still counts as success.
                        vm.errorStateLD.postValue(false);
                        vm.gameListConfigLD.postValue(appConfigEntities);
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14877, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the list is reset to null, so observers see no stale list
                        // alongside the error flag.
                        vm.errorStateLD.postValue(true);
                        vm.gameListConfigLD.postValue(null);
                    });
        } else {
            CbgGameSelectViewModel vm = CbgGameSelectViewModel.this;
            // Non-mini path: the list comes from the home repo query, and success and failure are
            // handled the same way as above.
            disposable = homeRepo.queryCbgGameListConfig()
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(appConfigEntities -> {
                        if (PatchProxy.proxy(new Object[]{appConfigEntities}, this, changeQuickRedirect, false, 14876, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        vm.errorStateLD.postValue(false);
                        vm.gameListConfigLD.postValue(appConfigEntities);
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14875, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        vm.errorStateLD.postValue(true);
                        vm.gameListConfigLD.postValue(null);
                    });
        }

        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCleared();
        // Disposing cancels any load still running, so its handlers no longer post to the
        // LiveData.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public CbgGameSelectViewModel(Application application) {
        super(application);
    }

    /**
     * Stores content as a setting through the home repo, under a key from Util.d; no result or
     * error from the write is observed here.
     */
    public void updateSelectGameConfig(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 14873, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        homeRepo.updateSetting(Util.d(""), content);
    }
}
