// Another version's WelcomeActivityVM members, kept apart: this program's FileUploadManager keeps no app-wide
// upload or state listeners (no addUploadListener/addStateListener) and nothing here defines WelcomeUploadListener or
// WelcomeUploadStateListener; the remote file pick that config 100 (ConfigKey.ENTITY_REMOTE_FILE_PICKER) feeds through
// remote.ListUtils is gone from this program (checkRemoteFilePick here and in AboutActivity only reads the uid); no
// version's WelcomeAdViewModel has a parseIntent (its loadAd reads the intent when the ad is loaded)
// (out of the build; nothing refers to it).
package com.netease.gl.ui.activity.vm;

import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.remote.ListUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

class WelcomeActivityVMOtherVersion {

    // In WelcomeActivityVM.scheduleDelayedTasks, after the push service task:
    void scheduleDelayedTasks() {
    mCompositeDisposable.add(Observable.timer(3000, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::registerUploadCallbacks, Throwable::printStackTrace));
    }

  private void registerUploadCallbacks(Long unused) {
    FileUploadManager.getInstance().addUploadListener(new WelcomeUploadListener(this));
    FileUploadManager.getInstance().addStateListener(new WelcomeUploadStateListener(this));
  }

  private static void refreshRemoteConfig(Long aLong) {
    ListUtils.setData(Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppContextHolder.getContext(), 100));
    ListUtils.refresh();
  }

  public void scheduleRemoteRefresh() {
    Disposable disposable = Observable.timer(4000, TimeUnit.MILLISECONDS).observeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(l -> refreshRemoteConfig(l), Throwable::printStackTrace);
    mCompositeDisposable.add(disposable);
  }

    // In WelcomeActivity.onCreate, after observeAuthForLog():
    void onCreate() {
        scheduleRemoteRefresh();
    }

    // In WelcomeActivityVM.onCreate, after viewModel.setAdViewModel(adViewModel):
    void onCreateAd() {
    adViewModel.parseIntent(getIntent());
    }
}
