/*
 * Loads discovery, game-center and app-config data through repositories and turns each result into
 * LiveData for the UI. loadDiscoveryPage fetches the app config, keeps it in mConfig, pushes it
 * into the shared config manager and posts it to mConfigLd; onCleared sets that manager's config
 * back to null. Each one-off loader creates a fresh MutableLiveData, applies the RxSchedulers
 * schedulers, and posts either the result or a failure value into it. The follow calls pass
 * straight through to the follow repository.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

import api.ApiResult;

public class CircleRankViewModel extends DefaultViewModel {
    private MutableLiveData<AppConfigEntity> mConfigLd;
    /**
     * Never written in this class; callers get it through getRankTabLd or observe it through
     * observeRankTab.
     */
    private MutableLiveData<AppConfigEntity> mRankTabLd;
    private MutableLiveData<Boolean> mRankPeriodTabChangeLd;
    /**
     * Stays null until the first config response arrives; errors leave it unchanged.
     */
    private AppConfigEntity mConfig = null;

    public CircleRankViewModel(Application application) {
        super(application);
        mConfigLd = new MutableLiveData<>();
        mRankTabLd = new MutableLiveData<>();
        mRankPeriodTabChangeLd = new MutableLiveData<>();
    }

    /**
     * The subscription goes to addDispose. Success and error both end with a post to mConfigLd, so
     * observers always hear back.
     */
    public void loadDiscoveryPage(String type) {
        addDispose(getDiscoveryRepo().loadAppConfig(type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> applyAppConfig((ApiResult) res), error -> onConfigError((Throwable) error)));
    }

    public void observeConfig(LifecycleOwner owner, Observer<AppConfigEntity> observer) {
        mConfigLd.observe(owner, observer);
    }

    public void observeRankTab(LifecycleOwner owner, Observer<AppConfigEntity> observer) {
        mRankTabLd.observe(owner, observer);
    }

    public void observeRankPeriodTab(LifecycleOwner owner, Observer<Boolean> observer) {
        mRankPeriodTabChangeLd.observe(owner, observer);
    }

    public MutableLiveData getRankTabLd() {
        return mRankTabLd;
    }

    private void applyAppConfig(ApiResult<AppConfigEntity> res) {
        // A null response clears the config instead of keeping the old one, and the same value
        // goes to the config manager and to observers.
        mConfig = res != null ? res.getData() : null;
        ComponentRegistry.serviceCCSdk.getConfigManager().setAppConfig(mConfig);
        mConfigLd.postValue(mConfig);
    }

    private void onConfigError(Throwable error) {
        // Only observers learn of the failure; mConfig and the config manager keep their previous
        // value.
        mConfigLd.postValue(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clears the config this view model set, so the config manager doesn't keep it after the
        // view model is gone.
        ComponentRegistry.serviceCCSdk.getConfigManager().setAppConfig(null);
    }

    public MutableLiveData getNewGameBook() {
        return loadDiscoveryTab(null, "NEWGAME_BOOK");
    }

    public MutableLiveData loadDefaultDiscovery() {
        return loadDiscoveryByKey(null);
    }

    public MutableLiveData loadDiscoveryByKey(String key) {
        // Each call gets a new LiveData that receives the repository result, or null on error, so
        // callers must treat null as failure.
        MutableLiveData data = new MutableLiveData<>();
        getDiscoveryRepo().loadDiscoveryByKey(key)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> data.postValue(res), err -> data.postValue(null));
        return data;
    }

    public MutableLiveData loadDiscoveryTab(String initialCursor, String typeGrouping) {
        MutableLiveData data = new MutableLiveData<>();
        getDiscoveryRepo().loadDiscoveryTab(initialCursor, typeGrouping)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> data.postValue(res), err -> data.postValue(null));
        return data;
    }

    public LiveData loadDiscoveryList(boolean isPaginate, String lastType, String cursor) {
        MutableLiveData list = new MutableLiveData<>();
        getDiscoveryRepo().loadDiscoveryList(isPaginate, lastType, cursor)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(apiResult -> list.postValue(apiResult), err -> list.postValue(null));
        return list;
    }

    public final LiveData follow(String uid) {
        return getFollowRepo().follow(uid);
    }

    public final LiveData unfollowUser(String uid) {
        return getFollowRepo().unfollow(uid);
    }

    public final LiveData observeFollowStatus(String uid) {
        return getFollowRepo().observeFollowStatus(uid);
    }

    public AppConfigEntity getConfig() {
        return mConfig;
    }

    public String getConfigTag() {
        // Returns an empty string, not null, before any config is loaded or after a null response.
        return mConfig == null ? "" : mConfig.getTag();
    }

    public MutableLiveData loadGameCenter(String gameId, String gameIcon) {
        MutableLiveData data = new MutableLiveData<>();
        // Unlike the other loaders, an error posts an ApiResult carrying NetResult.UNKNOWN instead
        // of null, so observers get a result object either way.
        getGameCenterRepo().loadGameCenter(gameId, gameIcon)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> data.postValue(res), err -> data.postValue(new ApiResult<>(NetResult.UNKNOWN)));
        return data;
    }

    public MutableLiveData loadGameCenterList(List gameIcons) {
        MutableLiveData data = new MutableLiveData<>();
        getGameCenterRepo().loadGameCenterList(gameIcons)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> data.postValue(res), err -> data.postValue(null));
        return data;
    }

    public MutableLiveData getRankPeriodTabLd() {
        return mRankPeriodTabChangeLd;
    }
}
