/*
 * Loads the list of game configs for a selection screen and publishes it through two LiveData
 * values: one holds the list and the other is a flag that is true after a load failed.
 * loadGameListConfig picks the source. With true it reads the entry list from the service config
 * SDK, and otherwise it queries the home repository. Both paths deliver on the main thread and add
 * their subscription to a shared CompositeDisposable, which onCleared disposes.
 * updateSelectGameConfig writes the chosen config back through the same repository.
 */
package com.netease.gl.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.app.Sdks;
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

  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Set to false alongside each successful list and to true alongside a null list, so observers
   * can tell a failed load from an empty result.
   */
  private final MutableLiveData<Boolean> errorStateLD = new MutableLiveData<>();
  private final MutableLiveData<List<AppConfigEntity>> gameListConfigLD = new MutableLiveData<>();
  private final HomeRepo homeRepo = getGlobalRepos().getHomeRepo();

  public CbgGameSelectViewModel(Application application) {
    super(application);
  }

  public LiveData<Boolean> errorStateLiveData() {
    return errorStateLD;
  }

  public LiveData<List<AppConfigEntity>> gameListConfigLiveData() {
    return gameListConfigLD;
  }

  public void loadGameListConfig(boolean loadForEditUrs) {
    Disposable dis = null;
    // Both branches share the same success and error handling; only the source observable differs.
    if (loadForEditUrs) {
      dis = Rx2Creator.createObservable(new Callable<List<AppConfigEntity>>() {

        @Override
        public List<AppConfigEntity> call() throws Exception {
          // Runs inside the Callable, so the config lookup happens on the scheduler applied below
          // rather than on the caller's thread.
          return Sdks.getServiceConfigSdk().configManager()
              .getConfigEntityList(AppProfile.getContext(), 103);
        }
      })
          .compose(Rx2Schedulers.observableIoToMain())
          .subscribe(gameConfigs -> {
            errorStateLD.postValue(false);
            gameListConfigLD.postValue(gameConfigs);
          }, throwable -> {
            // postValue is used, so the flag and the null list reach observers asynchronously on
            // the main thread.
            errorStateLD.postValue(true);
            gameListConfigLD.postValue(null);
          });
    } else {
      dis = homeRepo.queryCbgGameListConfig()
          .compose(Rx2Schedulers.observableIoToMain())
          .subscribe(gameConfigs -> {
            errorStateLD.postValue(false);
            gameListConfigLD.postValue(gameConfigs);
          }, throwable -> {
            errorStateLD.postValue(true);
            gameListConfigLD.postValue(null);
          });
    }
    // One of the branches always assigns dis; registering it lets onCleared cancel a load still in
    // flight when the screen goes away.
    if (dis != null) {
      compositeDisposable.add(dis);
    }
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // Disposing the composite also disposes every subscription added to it so far.
    if (!compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
  }

  public void updateSelectGameConfig(String selectedGameConfig) {
    homeRepo.updateSetting(Util.d(""), selectedGameConfig);
  }
}
