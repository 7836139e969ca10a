/*
 * The view model behind a personal profile screen: it fetches grow-up config, experience, creator,
 * influence, role and ad data through the user, home and ad repositories and publishes the results
 * in LiveData fields that screens subscribe to through the observe methods. intervalReqGrowUpInfo
 * works on an IO thread, saves matching privilege config items and caches the privilege and
 * achievement URLs that the two getters return later; onDestroy cancels that subscription. Ad data
 * flows from loadAdDataIfNeed to syncAdConfig to syncIconAdData, which posts the corner ad and a
 * red dot flag derived from click records that syncRedDotClkRecord stores. Several decisions
 * compare values held as settings strings, so a stored value decides whether a bubble, dot or
 * dialog is shown again.
 */
package com.netease.gl.service.base.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.lifecycle.TransformationsEx;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.GLAdRecord;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.CreatorActivityConfig;
import com.netease.gl.serviceuser.bean.CreatorDataEntity;
import com.netease.gl.serviceuser.db.entity.AchievementEntity;
import com.netease.gl.serviceuser.db.entity.InfluenceEntity;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.gl.serviceuser.proto.GetExpHomeInfoV2Proto;
import com.netease.gl.serviceuser.proto.GetWritingCenterConfigurationProto;
import com.netease.gl.serviceuser.proto.GrowUpConfigProto;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@NeteaseJ2CProtect
public class MyselfViewModel extends DefaultViewModel {


    private final String HAS_SHOW_FANS_DIALOG = Util.d("");
    /**
     * Holds the first icon-type ad when it is inside its time window, otherwise null; only
     * syncIconAdData writes it.
     */
    private final MutableLiveData<AdData> mIconAdLd = new MutableLiveData<>();
    /**
     * True when the current icon ad has no stored click record; false whenever there is no active
     * ad.
     */
    private final MutableLiveData<Boolean> mAdRedDot = new MutableLiveData<>();
    /**
     * Privilege config from the latest grow-up response, posted before the version check so
     * observers get it even when no URL is cached.
     */
    private MutableLiveData<AppConfigEntity> mPrivilegeAppConfigEntityLD = new MutableLiveData<>();
    private MutableLiveData<CreatorActivityConfig> mExposedCreatorActivityConfig = new MutableLiveData<>();
    private MutableLiveData<InfluenceEntity> mInfluenceLD = new MutableLiveData<>();
    private MutableLiveData<AchievementEntity> mAchievementLD = new MutableLiveData<>();
    /**
     * Taken from the user SDK's VIP cache when the view model is built; this class only observes
     * it and never posts to it.
     */
    private LiveData<NeteaseVipInfo> mNeteaseVipInfoLD = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData();
    private MutableLiveData<CreatorDataEntity> creatorDataEntityLd = new MutableLiveData<>();

    private AppInfoEntity appInfoEntity;

    private NeteaseVipInfo neteaseVipInfo;

    public void setAppInfoEntity(AppInfoEntity appInfoEntity) {
        this.appInfoEntity = appInfoEntity;
    }

    public MyselfViewModel(Application application) {
        super(application);
    }

    /**
     * Subscription of the latest intervalReqGrowUpInfo run, kept so that a new run or onDestroy
     * can cancel it.
     */
    private Disposable intervalDisposable;

    //我的特权配置链接
    private String mPrivilegeUrl;
    /**
     * Static, so the value is shared by all instances and can be read through getAchievementUrl
     * without one; it is set by the latest response that passes the checks and is never cleared.
     */
    private static String mAchievementUrl;


    //软广告是否显示有效的
    private boolean isAdActive(AdData adData) {
        if (adData != null) {
            long currentTime = System.currentTimeMillis();
            // Both ends of the window are inclusive: with start 1000, end 2000 and now 2000 the ad
            // counts as active, at 2001 it does not; a null ad is never active.
            if (adData.getStartTime() <= currentTime && adData.getEndTime() >= currentTime) {
                return true;
            }
        }
        return false;
    }

    //当前版本是否在配置的版本列表中
    private boolean isContainVersion(AppConfigEntity appConfigEntity) {

        if (appConfigEntity != null && !TextUtils.isEmpty(appConfigEntity.version)) {
            // The version field is split into entries compared by exact string equality with the
            // build name; a null config or empty version field returns false without splitting.
            String[] versions = appConfigEntity.version.split(Util.d(""));
            String appVersion = YXFBuildInfo.getBuildName();
            for (String s : versions) {
                if (s.equals(appVersion)) {
                    return true;
                }
            }
        }
        return false;
    }


    public Map loadConfigExt(AppConfigEntity configEntity) {

        if (configEntity != null && !TextUtils.isEmpty(configEntity.getExtString())) {

            // Parsed as a raw Map with no typed fields; a null config or empty ext string gives
            // null, so callers must check for it.
            return JsonUtil.fromJson(configEntity.getExtString(), Map.class);
        }
        return null;
    }


    //是否禁止操作成长值，配置为空时视为禁止
    private boolean isAccessForbidden(AppConfigEntity configEntity) {

        // A null config counts as forbidden, a config without ext counts as allowed, and otherwise
        // the ext flag decides.
        if (configEntity != null) {
            if (configEntity.getExt() == null) {
                return false;
            } else {
                return configEntity.getExt().accessForbidden;
            }
        }

        return true;
    }

    //查询是否需要显示红点
    private void checkPrivilegeConfigRedDotVisible(GrowUpConfigProto configProto) {
        if (configProto == null || configProto.getPrivilegeConfig() == null) {
            return;
        }
        AppConfigEntity appConfigEntity = configProto.getPrivilegeConfig();
        // Posted before any check, so privilege views update even when the URL below is not
        // replaced.
        mPrivilegeAppConfigEntityLD.postValue(appConfigEntity);
        boolean versionFlag = isContainVersion(appConfigEntity);
        boolean emptyFlag = appConfigEntity == null || TextUtils.isEmpty(appConfigEntity.value);
        // The URL is cached only when the build name is not listed in the config's versions and
        // the value is non-empty; if the running build is listed, the field keeps whatever an
        // earlier response set.
        if (!versionFlag && !emptyFlag) {
            mPrivilegeUrl = appConfigEntity.getValue();
        }
    }

    //查询是否需要显示红点
    private void checkAchievementConfigRedDotVisible(GrowUpConfigProto configProto) {
        if (configProto == null || configProto.getAchievementConfig() == null) {
            return;
        }
        AppConfigEntity appConfigEntity = configProto.getAchievementConfig();

        boolean versionFlag = isContainVersion(appConfigEntity);
        boolean emptyFlag = appConfigEntity == null || TextUtils.isEmpty(appConfigEntity.value);
        // Same rule as for the privilege URL, but the result goes to the static field and nothing
        // is posted to LiveData.
        if (!versionFlag && !emptyFlag) {
            mAchievementUrl = appConfigEntity.getValue();
        }
    }

    /**
     * 请求等级信息
     */
    public void intervalReqGrowUpInfo() {
        // Cancels a run still in flight so two responses cannot both reach the URL fields.
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }

        intervalDisposable = getUInfoRepo()
                .growUpConfigProtoProtoObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<GrowUpConfigProto, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(GrowUpConfigProto growUpConfigProto) throws Exception {
                        // Each privilege sub-item whose name equals the localized privilege-page
                        // config name is saved through the config manager; a null proto, config or
                        // empty item list skips saving but still reaches the checks below.
                        if (growUpConfigProto != null && growUpConfigProto.getPrivilegeConfig() != null && growUpConfigProto.getPrivilegeConfig().getItemList() != null && !growUpConfigProto.getPrivilegeConfig().getItemList().isEmpty()) {
                            for (AppConfigEntity item : growUpConfigProto.getPrivilegeConfig().getItemList()) {
                                if (TextUtils.equals(AppProfile.getContext().getString(com.netease.gl.modulebase.R.string.service_grow_up_config_configuration_for_privilege_page), item.name)) {
                                    Sdks.serviceConfigSdk.configManager().saveConfigEntity(AppProfile.getContext(), item, 57);
                                }
                            }
                        }

                        //查询是否需要显示红点
                        checkPrivilegeConfigRedDotVisible(growUpConfigProto);
                        checkAchievementConfigRedDotVisible(growUpConfigProto);

                        // Emits a single TRUE only to finish the chain; both subscriber callbacks
                        // ignore it and any error, so a failed request leaves the URLs and
                        // LiveData as they were.
                        return Observable.just(Boolean.TRUE);
                    }
                }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public String getPrivilegeUrl() {
        return mPrivilegeUrl;
    }


    public static String getAchievementUrl() {
        return mAchievementUrl;
    }

    public void reqGetExpHomeInfo() {
        // Nothing is requested for a logged-out user, so the influence and achievement LiveData
        // keep their old values.
        if (RepoHelper.isLogined()) {
            getUInfoRepo()
                    .getExpHomeInfoProtoObservable()
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(new io.reactivex.Observer<GetExpHomeInfoV2Proto>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(GetExpHomeInfoV2Proto proto) {
                            // A null proto or an unsuccessful result posts nothing, keeping the
                            // previous values.
                            if (proto == null || !proto.getResult().isSuccess()) {
                                return;
                            }

                            // Both entities are posted even when null, so observers may receive
                            // null; only a non-null influence entity is serialized to JSON and
                            // written as a setting.
                            mInfluenceLD.postValue(proto.getInfluenceEntity());
                            mAchievementLD.postValue(proto.getAchievementEntity());

                            if (proto.getInfluenceEntity() != null) {

                                String influenceEntity = JsonUtil.toJsonString(proto.getInfluenceEntity());
                                getUInfoRepo().insertSetting(new SettingEntity(Util.d(""), influenceEntity));
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    public void observePrivilegeInfo(LifecycleOwner owner, Observer<InfluenceEntity> observer) {
        mInfluenceLD.observe(owner, observer);
    }

    public void observeAchievementInfo(LifecycleOwner owner, Observer<AchievementEntity> observer) {
        mAchievementLD.observe(owner, observer);
    }


//   ===========   创作活动 start  =======

    public void observerCreationCenterConfig(LifecycleOwner lifecycleOwner, Observer<GLResult<GetWritingCenterConfigurationProto>> observer, String source) {
        // Each call registers the observer on the LiveData the repo returns for the given source.
        getUserRepos().getCreationCenterRepo().getCreationCenterConfig(source).observe(lifecycleOwner, observer);
    }

    public Observable<GLResult<GetWritingCenterConfigurationProto>> getCreatorConfig(String token) {
        return getUserRepos().getCreationCenterRepo().rxCreationCenterConfig(token);
    }

    public MutableLiveData<CreatorActivityConfig> observeCreatorActivityConfig() {
        return mExposedCreatorActivityConfig;
    }


    public void getCreatorActivityConfig() {


        // The map decides the bubble: an empty bubble gives no bubble and false; a bubble
        // different from the stored one is saved, a second setting is reset, and the config is
        // returned with true; an unchanged bubble is shown with false only while the second
        // setting still holds its reset value, otherwise an empty bubble is returned.
        getCreatorConfig(Util.d("")).map(new Function<GLResult<GetWritingCenterConfigurationProto>, CreatorActivityConfig>() {
            @Override
            public CreatorActivityConfig apply(GLResult<GetWritingCenterConfigurationProto> getWritingCenterConfigurationProtoGLResult) throws Exception {
                if (getWritingCenterConfigurationProtoGLResult.isSuccess() && getWritingCenterConfigurationProtoGLResult.getSpecific() != null) {

                    String signSaveBlock = getHomeRepo().querySettingBlock(Util.d(""));

                    GetWritingCenterConfigurationProto specific = getWritingCenterConfigurationProtoGLResult.getSpecific();
                    if (!TextUtils.isEmpty(specific.getBubble())) {

                        if (!TextUtils.equals(specific.getBubble(), signSaveBlock)) {
                            // Both writes happen before the result is emitted, so a later call
                            // with the same bubble takes the unchanged branch.
                            getHomeRepo().updateSetting(Util.d(""), specific.getBubble());
                            getHomeRepo().updateSetting(Util.d(""), Util.d(""));
                            return new CreatorActivityConfig(specific.getGameGuideTemplateId(), specific.getBubble(), true);
                        } else {

                            String dialogLogSaveBlock = getHomeRepo().querySettingBlock(Util.d(""));

                            if (TextUtils.equals(dialogLogSaveBlock, Util.d(""))) {
                                return new CreatorActivityConfig(specific.getGameGuideTemplateId(), specific.getBubble(), false);
                            } else {
                                return new CreatorActivityConfig(specific.getGameGuideTemplateId(), "", false);
                            }
                        }


                    } else {
                        return new CreatorActivityConfig(specific.getGameGuideTemplateId(), "", false);
                    }


                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<CreatorActivityConfig>() {
            @Override
            public void onNext(CreatorActivityConfig mCreatorActivityConfig) {

                mExposedCreatorActivityConfig.postValue(mCreatorActivityConfig);

            }

            @Override
            public void onError(Throwable e) {
                // An error posts null so observers can clear any shown creator activity config.
                dispose();
                mExposedCreatorActivityConfig.postValue(null);

            }

            @Override
            public void onComplete() {
                dispose();
            }
        });


    }

    public void observerNeteaseVipInfo(LifecycleOwner lifecycleOwner, Observer<NeteaseVipInfo> observer) {
        mNeteaseVipInfoLD.observe(lifecycleOwner, observer);
    }


    public void removeObserverNeteaseVipInfo(Observer<NeteaseVipInfo> observer) {
        mNeteaseVipInfoLD.removeObserver(observer);
    }

    public void reqNeteaseVipInfo() {
    }

    public LiveData<NeteaseVipInfo> getmNeteaseVipInfoLD() {
        return mNeteaseVipInfoLD;
    }

    public NeteaseVipInfo getNeteaseVipInfo() {
        return neteaseVipInfo;
    }

    public void resetNeteaseVipInfo() {
    }

//   =========== 创作活动 end  =======

    //查询游戏配置
    public void observerGameCenterRedDot(LifecycleOwner lifecycleOwner, Observer<AppConfigEntity> observer) {
        Sdks.serviceConfigSdk.configState()
                .getGameCenterRedDotLd()
                .observe(lifecycleOwner, observer);
    }

    /**
     * 软广告 获取角标广告
     */
    public void observerSelfBarAdData(LifecycleOwner lifecycleOwner, Observer<AdData> observer) {
        mIconAdLd.observe(lifecycleOwner, observer);
    }


    //查询是否显示我的我的红点

    public void observerSelfAdRedDot(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        mAdRedDot.observe(lifecycleOwner, observer);
    }


    /**
     * 拉取数据
     */
    public void loadAdDataIfNeed() {

        // Ads are tied to the last server square; without its id no request is made and the ad
        // LiveData stays unchanged.
        String lastServerSquareID = Sdks.serviceIMSdk.getLastServerSquareId();
        if (TextUtils.isEmpty(lastServerSquareID)) {
            return;
        }

        // Requests a single ad resource type for that square; errors go to
        // Rx2Creator.emptyThrowable(), so a failure leaves the previous ad state in place.
        addDispose(getUserRepos().getAdRepo().loadAdDataRx(Collections.singletonList(Util.d("")), null, lastServerSquareID)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new Consumer<List<AdData>>() {
                    @Override
                    public void accept(List<AdData> list) throws Exception {
                        syncAdConfig(list);
                    }
                }, Rx2Creator.emptyThrowable()));


    }

    /**
     * 筛选出指定资源类型的广告，并同步角标广告
     */
    private void syncAdConfig(List<AdData> list) {
        List<AdData> iconAdList = new ArrayList<>();
        ListUtils.foreach(list, item -> {
            String adResourceType = item.getAdResourceType();
            // A null resource type is compared as an empty string so the equals call cannot throw.
            if ((adResourceType == null ? "" : adResourceType).equals(Util.d(""))) {
                iconAdList.add(item);
            }
        });
        syncIconAdData(iconAdList);
    }

    private void syncIconAdData(List<AdData> list) {
        // Only the first filtered ad is considered; an empty or null list gives null, which is
        // inactive and clears the ad and red dot.
        final AdData validAdData = CollectionUtil.isEmpty(list) ? null : list.get(0);

        // Reads run on the database executor, so results leave through postValue, the LiveData
        // call usable off the main thread.
        getExecutors().databaseIO().execute(new Runnable() {
            @Override
            public void run() {

                HomeRepo homeRepo = getGlobalRepos().getHomeRepo();
                //当前有有效广告才查询红点，否则不显示
                if (isAdActive(validAdData)) {
                    mIconAdLd.postValue(validAdData);
                    String lastAdId = homeRepo.querySettingBlock(Util.d(""));
                    // The stored JSON holds the click records; after GLAdRecord.filter, the red
                    // dot is shown only when no record matches the ad id, e.g. an ad whose id was
                    // clicked before yields a record and a false dot.
                    List<GLAdRecord> glAdRecords = JsonUtil.fromJson(lastAdId, GLAdRecord.TYPE_TOKEN);
                    List<GLAdRecord> filters = GLAdRecord.filter(glAdRecords);
                    GLAdRecord record = GLAdRecord.find(filters, validAdData.getId());
                    mAdRedDot.postValue(record == null);
                } else {
                    mIconAdLd.postValue(null);
                    mAdRedDot.postValue(false);
                }
            }
        });


    }


    /**
     * 被点击的值入库
     */
    public void syncRedDotClkRecord(final AdData adData) {
        getExecutors().databaseIO().execute(new Runnable() {
            @Override
            public void run() {

                // Read-modify-write of the same click-record setting that syncIconAdData reads:
                // parse, filter, append this ad with the current time, then store the list as
                // JSON.
                String lastAdId = getGlobalRepos().getHomeRepo().querySettingBlock(Util.d(""));


                List<GLAdRecord> glAdRecords = JsonUtil.fromJson(lastAdId, GLAdRecord.TYPE_TOKEN);
                List<GLAdRecord> filters = GLAdRecord.filter(glAdRecords);

                filters.add(new GLAdRecord(adData.getId(), System.currentTimeMillis()));
                getGlobalRepos().getHomeRepo().updateSetting(Util.d(""), JsonUtil.toJsonString(filters));


            }
        });


    }

    public LiveData<Boolean> observerWritingCenterVisibility() {
        return getUserRepos().getCreationCenterRepo().checkCreationVisibility();
    }


//======== 创作中心数据 start =====

    public void getRecentSevenDaysData() {
        // Success posts the entity and an error posts null, so observers can reset the seven-day
        // creator data view.
        addDispose(getUserRepos().getCreationCenterRepo().getRecentSevenDaysData()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new Consumer<CreatorDataEntity>() {
                    @Override
                    public void accept(CreatorDataEntity entity) throws Exception {
                        creatorDataEntityLd.postValue(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        creatorDataEntityLd.postValue(null);
                    }
                }));
    }

    public void observerCreatorData(LifecycleOwner lifecycleOwner, Observer<CreatorDataEntity> observer) {
        creatorDataEntityLd.observe(lifecycleOwner, observer);
    }


//======= 创作中心数据 end =====

//======= 身价数据 start =====

    public void getMyInfluenceInfo() {
        LiveData<GLResult<InfluenceEntity>> liveData = getUInfoRepo().getMyInfluenceInfo();
        // observeForever with self-removal on the first value handles exactly one result and
        // leaves no observer behind; only code 200 posts the entity, into the same LiveData that
        // reqGetExpHomeInfo fills.
        liveData.observeForever(new Observer<GLResult<InfluenceEntity>>() {
            @Override
            public void onChanged(@Nullable GLResult<InfluenceEntity> influenceEntityGLResult) {
                liveData.removeObserver(this);
                if (influenceEntityGLResult.getResult().getCode() == 200) {
                    InfluenceEntity data = influenceEntityGLResult.getSpecific();

                    mInfluenceLD.postValue(data);
                }
            }
        });
    }

//====   身价数据 end ======


//==== 角色start


    public final LiveData<List<RoleEntity>> getMyActiveRoles() {
        // The bound roles for the current uid pass through TransformationsEx.getFilterLiveData
        // before reaching observers.
        return TransformationsEx.getFilterLiveData(getUserRepos().getUInfoRepo().getBindRoles(getUid()));
    }

    public void observerPrivilegeView(LifecycleOwner lifecycleOwner, Observer<AppConfigEntity> observer) {
        mPrivilegeAppConfigEntityLD.observe(lifecycleOwner, observer);
    }

//====角色 end

    public void onDestroy() {
        // Only the grow-up subscription is cancelled here; the ad and creator data subscriptions
        // were handed to addDispose instead.
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }


    /**
     * Reads the setting synchronously, so it must not run on the main thread; true when a value is
     * stored and differs from the compared value, false for null or equal values.
     */
    @WorkerThread
    public boolean getNewFans() {
        String originCount = getUInfoRepo().getSettingSync(Util.d(""));
        if (originCount != null && !originCount.equals(Util.d(""))) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Any non-empty stored value counts as shown; null or empty means the fans dialog has not been
     * shown.
     */
    public boolean hasShowFansDialog() {
        String hasShow = getUInfoRepo().getSettingSync(Util.d(""));
        return !TextUtils.isEmpty(hasShow);
    }


    public void updateFansShowDialog() {
        // Writes the setting that hasShowFansDialog reads.
        getUInfoRepo().updateSetting(Util.d(""), Util.d(""));
    }

}
