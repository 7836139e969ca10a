/*
 * Backs a feed screen. It loads the ordered square list, optionally dropping squares of one type
 * and checking sensitive ones against a remote config. It also fetches ads and sorts them by
 * resource type into start-page storage, the tab ad cache, a dialog candidate and an icon.
 * Background work runs on RxJava or executor threads, and results reach the UI through LiveData
 * set with postValue. Ad dialogs flow loadGlobalAdList → syncAdConfig → syncDialogAdData →
 * pickDialogAd → mAdDialog → mStartAlertRequest. Shown and clicked ads are remembered as JSON
 * record lists in HomeRepo settings, which gate red dots, tips and dialog choice.
 */
package com.netease.gl.compfeed.feed.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.compfeed.ad.AIAdCache;
import com.netease.gl.compfeed.ad.AdDialogFrequencyLimitHelper;
import com.netease.gl.compfeed.ad.MaterialItemConverter;
import com.netease.gl.compfeed.ad.TabAdCache;
import com.netease.gl.compfeed.feed.post.PostUtils;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.GLAdRecord;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.cache.ISquareCache;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AppGameInfoItem;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem;
import com.netease.gl.servicefeed.feed.model.ai.SideBarBadge;
import com.netease.gl.servicefeed.feed.repo.AdDataRepo;
import com.netease.gl.servicefeed.feed.repo.AdRepo;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicegamecenter.bean.PackageChannelInfo;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.business.system.model.PointNotificationEntity;
import com.netease.gl.servicepush.event.PointGetEvent;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

/**
 * Every LiveData below is written with postValue, so producers may run on any thread, and
 * observers see only the latest value if several are posted before the main thread runs.
 */
public class FeedFragmentViewModel extends DefaultViewModel {
    /**
     * Holds the running icon ad, or null when none is active; getAdData exposes the same object.
     */
    private final MutableLiveData<AdData> mIconLd = new MutableLiveData<>();

    /**
     * Pairs the chosen dialog ad with the square id it was picked for, and feeds
     * mStartAlertRequest.
     */
    private final MutableLiveData<Pair<AdData, String>> mAdDialog = new MutableLiveData<>();
    /**
     * First and second flags are true when the icon ad's id is absent from the first and second
     * record lists; both are false when no icon ad is active.
     */
    private final MutableLiveData<Pair<Boolean, Boolean>> mAdRedDot = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mAdTip=new MutableLiveData<>();
    private final MutableLiveData<List<String>> mSquareListLd = new MutableLiveData<>();
    private final MutableLiveData<Integer> mCircleNameSpaceLd = new MutableLiveData<>();
    public  final MutableLiveData<FeedDraftEntity> errorFeedPostTipLd=new MutableLiveData<>();
    public  final MutableLiveData<SideBarBadge> mShowAITemplateNew=new MutableLiveData<>();

    /**
     * Cleared and refilled on each syncAdConfig call with the dialog-type ads of that round.
     */
    private final List<AdData> mDialogAdList = new LinkedList<>();
    /**
     * A null pair maps to null; otherwise each posted pair becomes a new StartAlertData holding
     * the ad and square id.
     */
    private final LiveData<StartAlertData> mStartAlertRequest =
            Transformations.map(mAdDialog, pair -> pair == null ? null : new StartAlertData(pair.first, pair.second));
    private int mPostEntranceWidth;

    /**
     * The window is inclusive at both ends, so with start=1000, end=2000 and now=2000 the ad still
     * counts as active; a null ad is never active.
     */
    private boolean isAdActivity(AdData adData) {
        if (adData == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now >= adData.getStartTime() && now <= adData.getEndTime();
    }

    public FeedFragmentViewModel(Application application) {
        super(application);
    }


    /**
     * An empty list is posted as null, so observers handle null rather than an empty list.
     */
    private void handleSquareListDefault(List<String> squareList){
        if(!squareList.isEmpty()){
            mSquareListLd.postValue(squareList);
        }else{
            mSquareListLd.postValue(null);
        }
    }

    /**
     * When squareList is empty but senList is not, nothing is posted here, because the list
     * arrives later through checkGameSensitive's reload.
     */
    private void handleSquareListAndCheck(List<String> squareList, Set<String> senList){
        if(!squareList.isEmpty()){

            mSquareListLd.postValue(squareList);

        }else{
            if(senList.isEmpty()) {
                mSquareListLd.postValue(null);
            }
        }

        if(!senList.isEmpty()){
            HomeRepo repo = getGlobalRepos().getHomeRepo();
            String name = Util.d("");

            String blockKey = repo.querySettingBlock(name);


            // With an empty squareList firstId is null, and the saved setting is left as it is
            // even if it is sensitive.
            String firstId = squareList.isEmpty() ? null : squareList.get(0);
            //已保存的版块在敏感列表中时,改存第一个版块
            if(senList.contains(blockKey) && firstId!=null){
                repo.updateSetting(name, firstId);
            }

            checkGameSensitive(senList);

        }
    }

    /**
     * Reads config list 132, finds an entry by name, and asks isGameSensitiveUser only when
     * isBdUser matches the entry's item values; otherwise the result is TRUE. On TRUE or on any
     * error the sensitive squares are removed from the helper, and the list is reloaded.
     */
    @SuppressLint("CheckResult")
    public void checkGameSensitive(Set<String> senList) {
        UInfoRepo uInfoRepo = getUserRepos().getUInfoRepo();
        Rx2Creator.createObservable(() -> {
                    Context ctx = ContextProvider.getGlobalContext();
                    List<AppConfigEntity> entityList
                            = Sdks.serviceConfigSdk.configManager()
                            .getConfigEntityList(ctx, 132);
                    AppConfigEntity configEntity
                            = ListUtils.find(entityList,  it -> TextUtils.equals(Util.d(""), it.name));
                    return configEntity;
                }).flatMap(e -> {
                    if (uInfoRepo.isBdUser(ListUtils.map(e.getItemList(), it -> it.value))) {
                        return uInfoRepo.isGameSensitiveUser(e.value);
                    }
                    return Observable.just(Boolean.TRUE);
                }).subscribeOn(Schedulers.io())
                .subscribe(b -> {
                    LogUtil.d(Util.d(""), Util.d("") + b);
                    if(b){
                        CommonCircleConfigHelper.removeCircleList(senList);
                    }
                    // back=false sends the reload through handleSquareListDefault, so this call
                    // does not lead back into checkGameSensitive.
                    loadSquareTabList(false,b);
                }, e -> {
                    e.printStackTrace();
                    LogUtil.d(Util.d(""), Util.d(""));
                    CommonCircleConfigHelper.removeCircleList(senList);
                    loadSquareTabList(false,true);
                });
    }

    /**
     * back picks handleSquareListAndCheck, which may start the sensitivity check, instead of the
     * plain post. remove splits ids through filterCooperativeGame; without it every id is kept and
     * the sensitive sets stay empty.
     */
    @SuppressLint("CheckResult")
    public void loadSquareTabList(boolean back, boolean remove) {
        Rx2Creator.createObservable(CommonCircleConfigHelper::getOrderedCircleList).subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    List<String> squareList = new ArrayList<>();
                    HashSet<String> senList = new HashSet<>();
                    HashSet<String> fzhSenList = new HashSet<>();
                    if (remove) {
                        filterCooperativeGame(list, squareList, senList, fzhSenList);
                    } else {
                        squareList.addAll(list);
                    }
                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                        ISquareCache squareCache = Sdks.serviceFeedSdk.squareCache();
                        ListUtils.filter(list, id -> squareCache.getSquare(id) == null);
                    }
                    if (back) {
                        handleSquareListAndCheck(squareList, senList);
                    } else {
                        handleSquareListDefault(squareList);
                    }
                    // On the plain path with filtering, the sensitive squares are dropped from the
                    // helper straight away; the back path leaves that to checkGameSensitive.
                    if (!back && remove) {
                        CommonCircleConfigHelper.removeCircleList(senList);
                    }
                    CommonCircleConfigHelper.removeCircleList(fzhSenList);
                }, e -> {
                    e.printStackTrace();
                    // A failed load is reported the same way as an empty list.
                    mSquareListLd.postValue(null);
                });
    }


    /**
     * Ids keep their input order in resultList. An id with no cache entry is compared using an
     * empty type.
     */
    private void filterCooperativeGame(List<String> inputList, List<String> resultList, Set<String> senList, Set<String> fzhSenList) {
        // 按版块类型把 id 分到 senList 或 resultList
        final ISquareCache squareCache = Sdks.serviceFeedSdk.squareCache();
        ListUtils.foreach(inputList, id -> {
            final AppConfigEntity entity = squareCache.getSquare(id);
            final String type = entity != null ? entity.type : "";
            if (Util.d("").equals(type)) {
                senList.add(id);
            } else {
                resultList.add(id);
            }

        });
    }

    /**
     * Drafts are reset for the logged-in uid before querying. The query asks for category 1 drafts
     * newer than now minus 60*60*48*1000 = 172,800,000 ms, which is 48 hours.
     */
    private FeedDraftEntity loadErrorPostDraft() throws Exception{

        if(!TextUtils.isEmpty(RepoHelper.getUid())){
            getUserRepos().getFeedRepo().resetFeedDrafts(RepoHelper.getUid());
        }

        long now =System.currentTimeMillis();
        List<FeedDraftEntity> entities=getUserRepos().getFeedRepo().queryDraftByCategoryLimitTime(1,now-(60*60*48*1000));
        FeedDraftEntity feedDraftEntity=null;
        // The loop overwrites on each match, so the last matching draft in query order is
        // returned, or null if none matches.
        for(FeedDraftEntity entity:entities){
            if(PostUtils.isDraftHoldShow(entity)){
                feedDraftEntity=entity;
            }
        }

        return feedDraftEntity;

    }


    /**
     * Only a non-null draft is posted, so the tip LiveData is never cleared from here.
     */
    public void checkErrorPostTip(){
        addDispose(
                Rx2Creator.createFlowable(() -> loadErrorPostDraft())
                        .subscribeOn(Schedulers.io())
                        .subscribe(feedDraftEntity -> {
                            if(feedDraftEntity!=null){
                                errorFeedPostTipLd.postValue(feedDraftEntity);
                            }

                        }, Throwable::printStackTrace));
    }

    /**
     * The first step emits the square's dialog cooldown, or -1 when the user is not logged in or
     * the square's ext does not enable AI dialogs. Any negative value, a null AdRepo or a refused
     * canShowAd yields an empty list.
     */
    private Observable<List<AdData>> loadAIAdList(String squareId) {
        return Rx2Creator.createObservable(() -> {
                    AppConfigEntity square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
                    boolean showDialog = square != null && square.getExt() != null && square.getExt().showAIAdsDialog;
                    // 未登录或不展示时返回 -1
                    return RepoHelper.isLogined() && showDialog
                            ? Integer.valueOf(square.getExt().showAIAdsDialogCD) : Integer.valueOf(-1);
                })
                .flatMap(cd -> {
                    if (cd < 0) {
                        return Observable.just(Collections.<AdData>emptyList());
                    }
                    AdRepo adRepo = RepoHelper.getAdRepo();
                    if (adRepo == null) {
                        return Observable.just(Collections.<AdData>emptyList());
                    }
                    String scene = Util.d("");
                    if (!AIAdCache.INSTANCE.canShowAd(squareId, scene, cd, false)) {
                        LogUtil.d(Util.d(""), Util.d("") + squareId + Util.d("") + cd);
                        return Observable.just(Collections.<AdData>emptyList());
                    }
                    // Null entries from the game center are skipped, and each remaining one
                    // becomes an AppGameInfoItem sent with the material request.
                    List<AppGameInfoItem> gameInfos = new ArrayList<>();
                    List<PackageChannelInfo> channelInfos = Sdks.serviceGameCenterSdk.collectAppGameInfos(squareId);
                    if (channelInfos != null) {
                        for (PackageChannelInfo info : channelInfos) {
                            if (info != null) {
                                gameInfos.add(new AppGameInfoItem(info.getPackageInfo(), info.getAppChannel(),
                                        info.getVersionName(), info.getVersionCode()));
                            }
                        }
                    }
                    return adRepo.loadCpsRecMaterialRx(scene, squareId, gameInfos)
                            .map(materials -> {
                                List<AdData> ads = new ArrayList<>();
                                for (MaterialItem item : materials) {
                                    if (item != null) {
                                        ads.add(MaterialItemConverter.INSTANCE.toAdData(item));
                                    }
                                }
                                return ads;
                            })
                            .onErrorReturn(e -> {
                                LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
                                return Collections.<AdData>emptyList();
                            });
                })
                .subscribeOn(Schedulers.io())
                .onErrorReturn(e -> {
                    LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
                    return Collections.emptyList();
                });
    }

    /**
     * Requires a non-null URL whose lower-cased form contains a marker and whose host is a NOS
     * host.
     */
    private boolean needThumbnail(String url) {
        return url != null && url.toLowerCase().contains(Util.d("")) && NosUtil.containsHost(url);
    }

    /**
     * Downloads the WebP variant when needThumbnail holds, then always the original. Exceptions
     * are only printed, so a preload failure cannot abort pickDialogAd.
     */
    private void preLoadAdImage(AdData adData) {
        if (adData == null || TextUtils.isEmpty(adData.getImage())) {
            return;
        }
        try {
            String image = adData.getImage();
            if (needThumbnail(image)) {
                String webpUrl = NosUtil.toWebpUrl(image);
                GLImageLoader.build(ContextProvider.getGlobalContext()).options()
                        .download(webpUrl, Integer.MIN_VALUE, Integer.MIN_VALUE);
            }
            GLImageLoader.build(ContextProvider.getGlobalContext()).options()
                    .download(image, Integer.MIN_VALUE, Integer.MIN_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON is written at once, even for an empty list. The image and video prefetch then waits
     * 3000 ms and runs on the io scheduler.
     */
    @SuppressLint("CheckResult")
    private void saveStartPageAd(List<AdData> adList) {
        GlSharePreferencesUtil.putString(getApplication(), Util.d(""), JsonUtil.toJsonString(adList));
        // 延迟 3 秒后预下载图片和视频
        Observable.timer(3000L, TimeUnit.MILLISECONDS).observeOn(Schedulers.io())
                .subscribe(time -> {
                    if (adList != null && !adList.isEmpty()) {
                        for (AdData adData : adList) {
                            GLImageLoader.build(AppProfile.getContext()).loadIntoDiskCache(adData.getImage());
                            com.netease.gl.compfeed.component.Sdks.serviceAssetsSdk.adVideo().download(adData);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The tab cache and dialog list are cleared first, so ads from an earlier round cannot linger.
     * A null resource type is compared as empty, and ads that match none of the three types are
     * dropped.
     */
    private void syncAdConfig(String squareId, List<AdData> adList, List<AdData> aiAdList) {
        List<AdData> startPageAds = new ArrayList<>();
        TabAdCache tabAdCache = TabAdCache.INSTANCE;
        tabAdCache.clear();
        mDialogAdList.clear();
        // 按资源类型分发到启动页、tab 和弹窗
        ListUtils.foreach(adList, adData -> {
            String resourceType = adData.getAdResourceType();
            if (resourceType == null) {
                resourceType = "";
            }
            if (resourceType.equals(Util.d(""))) {
                startPageAds.add(adData);
            } else if (resourceType.equals(Util.d(""))) {
                TabAdCache.INSTANCE.add(adData);
            } else if (resourceType.equals(Util.d(""))) {
                mDialogAdList.add(adData);
            }
        });
        // Start-page ads are saved and the tab cache updated before dialog selection begins.
        saveStartPageAd(startPageAds);
        tabAdCache.update();
        syncDialogAdData(mDialogAdList, aiAdList, squareId);
    }

    /**
     * Runs on the database scheduler. It deletes expired ads, then saves this round's dialog ads,
     * before the daily-limit check, so they are stored even when no dialog may show.
     */
    private AdData pickDialogAd(AdDataRepo adDataRepo, List<AdData> dialogAds, String squareId,
                                List<AdData> aiAdList, HomeRepo homeRepo) throws Exception {
        adDataRepo.deleteExpired();
        adDataRepo.saveAll(dialogAds, squareId);
        if (AdDialogFrequencyLimitHelper.INSTANCE.isSquareAlertAdDailyLimit(squareId)) {
            return null;
        }
        List<AdData> squareAds = adDataRepo.queryBySquareIdAndResourceTypeOrderByScore(squareId, Util.d(""));
        List<AdData> candidates = new ArrayList<>();
        // AI ads go in before the stored square ads, and List.sort is stable, so AI ads stay ahead
        // among full ties.
        if (!CollectionUtil.isEmpty(aiAdList)) {
            candidates.addAll(aiAdList);
        }
        if (!CollectionUtil.isEmpty(squareAds)) {
            candidates.addAll(squareAds);
        }
        if (candidates.isEmpty()) {
            return null;
        }
        // 分数高的在前,分数相同时指定类型在前
        candidates.sort((first, second) -> {
            // Comparing second to first orders scores from high to low, e.g. AI 5, square 8,
            // square 5 becomes 8, AI 5, square 5 when the type test ties.
            int result = Integer.compare(second.getFinalScore(), first.getFinalScore());
            if (result == 0) {
                String type = Util.d("");
                // Boolean.compare(true, false) is 1, so when only the second ad has the preferred
                // type the result is positive and the second sorts ahead.
                result = Boolean.compare(type.equals(second.getAdResourceType()), type.equals(first.getAdResourceType()));
            }
            return result;
        });
        // Loads the stored record list used to skip ads that were already recorded.
        List<GLAdRecord> records = GLAdRecord.filter(GLAdRecord.fromJson(homeRepo.querySettingBlock(Util.d(""))));
        AdData target = null;
        // The first candidate in sorted order wins if it has one specific resource type, whatever
        // its records or time window say. Otherwise it must be both unrecorded and inside its
        // active window.
        for (AdData adData : candidates) {
            if (Util.d("").equals(adData.getAdResourceType())
                    || (GLAdRecord.find(records, adData.getId()) == null && isAdActivity(adData))) {
                target = adData;
                break;
            }
        }
        if (target == null) {
            return null;
        }
        preLoadAdImage(target);
        return target;
    }

    /**
     * Returns quietly on an empty square id or any missing repo. Only a non-null pick is posted,
     * so an earlier dialog value stays in mAdDialog.
     */
    private void syncDialogAdData(List<AdData> dialogAds, List<AdData> aiAdList, String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return;
        }
        GlobalRepos globalRepos = getGlobalRepos();
        if (globalRepos == null) {
            return;
        }
        UserRepos userRepos = globalRepos.getUserRepos();
        if (userRepos == null) {
            return;
        }
        AdDataRepo adDataRepo = userRepos.getAdDataRepo();
        if (adDataRepo == null) {
            return;
        }
        HomeRepo homeRepo = globalRepos.getHomeRepo();
        if (homeRepo == null) {
            return;
        }
        addDispose(Rx2Creator.createObservable(() -> pickDialogAd(adDataRepo, dialogAds, squareId, aiAdList, homeRepo))
                .subscribeOn(getExecutors().databaseIOScheduler())
                .subscribe(adData -> {
                    if (adData != null) {
                        mAdDialog.postValue(new Pair<>(adData, squareId));
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Only the first icon ad is considered. When it is active, both red-dot flags are read from
     * their record lists before addAnimatorRecord is queued, so they show the state before this
     * call.
     */
    private void syncIconAdData(List<AdData> adList) {
        AdData adData = CollectionUtil.isEmpty(adList) ? null : adList.get(0);
        getExecutors().databaseIO().execute(() -> {
            HomeRepo homeRepo = getGlobalRepos().getHomeRepo();
            if (isAdActivity(adData)) {
                mIconLd.postValue(adData);
                TypeToken token = GLAdRecord.TYPE_TOKEN;
                boolean firstUnrecorded = GLAdRecord.find(GLAdRecord.filter(
                        (List) JsonUtil.fromJson(homeRepo.querySettingBlock(Util.d("")), token)), adData.getId()) == null;
                boolean secondUnrecorded = GLAdRecord.find(GLAdRecord.filter(
                        (List) JsonUtil.fromJson(homeRepo.querySettingBlock(Util.d("")), token)), adData.getId()) == null;
                addAnimatorRecord(adData);
                mAdRedDot.postValue(new Pair<>(firstUnrecorded, secondUnrecorded));
                // The tip is shown only if this id is not yet in the third record list. The id is
                // then appended with the current time and written back, so the next call for the
                // same id posts false.
                String key = Util.d("");
                List<GLAdRecord> records = GLAdRecord.filter((List) JsonUtil.fromJson(homeRepo.querySettingBlock(key), token));
                GLAdRecord record = GLAdRecord.find(records, adData.getId());
                mAdTip.postValue(record == null);
                records.add(new GLAdRecord(adData.getId(), System.currentTimeMillis()));
                homeRepo.updateSetting(key, JsonUtil.toJsonString(records, token));
            } else {
                mIconLd.postValue(null);
                mAdRedDot.postValue(new Pair<>(Boolean.FALSE, Boolean.FALSE));
                mAdTip.postValue(Boolean.FALSE);
            }
        });
    }

    /**
     * Keeps icon-type ads in their original order, treating a null type as empty; nothing happens
     * unless syncIcon is true.
     */
    private void syncSquareAdList(List<AdData> adList, String squareId, boolean syncIcon) {
        List<AdData> iconAds = new ArrayList<>();
        ListUtils.foreach(adList, adData -> {
            String resourceType = adData.getAdResourceType();
            if ((resourceType == null ? "" : resourceType).equals(Util.d(""))) {
                iconAds.add(adData);
            }
        });
        if (syncIcon) {
            syncIconAdData(iconAds);
        }
    }

    /**
     * Read-modify-write of a JSON record list on the database executor. The new record is appended
     * without checking for an existing entry with the same id.
     */
    public void addAnimatorRecord(AdData adData) {
        getExecutors().databaseIO().execute(() -> {
            HomeRepo homeRepo = getGlobalRepos().getHomeRepo();
            String key = Util.d("");
            List<GLAdRecord> records = GLAdRecord.filter(JsonUtil.fromJson(homeRepo.querySettingBlock(key),
                    GLAdRecord.TYPE_TOKEN));
            records.add(new GLAdRecord(adData.getId(), System.currentTimeMillis()));
            getGlobalRepos().getHomeRepo().updateSetting(key, JsonUtil.toJsonString(records));
        });
    }

    /**
     * Same read-append-write pattern for the click record list; markAdClicked reaches the UI
     * through this.
     */
    public void addRedDotClkRecord(AdData adData) {
        getExecutors().databaseIO().execute(() -> {
            HomeRepo homeRepo = getGlobalRepos().getHomeRepo();
            String key = Util.d("");
            List<GLAdRecord> records = GLAdRecord.filter(JsonUtil.fromJson(homeRepo.querySettingBlock(key),
                    GLAdRecord.TYPE_TOKEN));
            records.add(new GLAdRecord(adData.getId(), System.currentTimeMillis()));
            getGlobalRepos().getHomeRepo().updateSetting(key, JsonUtil.toJsonString(records));
        });
    }

    /**
     * The observer removes itself on its first onChanged, so only one emission is handled.
     */
    public void checkPointDialog() {
        NotificationRepo notificationRepo = getUserRepos().getNotificationRepo();
        if (notificationRepo == null) {
            return;
        }
        LiveData<List<GLNotificationEntity>> liveData = notificationRepo.getPointNotificationEntity();
        liveData.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(List<GLNotificationEntity> list) {
                liveData.removeObserver(this);
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }
                List<Long> readIds = new ArrayList<>();
                Map<String, GLNotificationEntity> pointMap = new HashMap<>();
                // Only unread notifications of type 27 are handled. A valid one has a non-empty
                // square id and an end time not yet passed; any other is marked read.
                for (GLNotificationEntity entity : list) {
                    if (entity != null && entity.getType() == 27 && !entity.getRead()) {
                        PointNotificationEntity pointEntity = entity.parsePointNotificationEntity();
                        if (pointEntity != null && !TextUtils.isEmpty(pointEntity.squareId)
                                && pointEntity.getEndTime() >= System.currentTimeMillis()) {
                            // 同一版块只保留最后一条,前面的标记为已读
                            GLNotificationEntity previous = pointMap.get(pointEntity.squareId);
                            if (previous != null) {
                                readIds.add(previous.rowId);
                            }
                            pointMap.put(pointEntity.squareId, entity);
                            continue;
                        }
                        readIds.add(entity.rowId);
                    }
                }
                if (!pointMap.isEmpty()) {
                    EventbusUtil.post(new PointGetEvent(pointMap));
                }
                // Called even when readIds is empty.
                notificationRepo.setNotificationRead(readIds);
            }
        });
    }

    /**
     * Does nothing when no FeedRepo is available.
     */
    public void coldStartInitComplianceLabels() {
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo != null) {
            feedRepo.coldStartInitComplianceLabels();
        }
    }

    public LiveData<Pair<AdData, String>> getAdDialog() {
        return mAdDialog;
    }

    public LiveData<Pair<Boolean, Boolean>> getAdRedDot() {
        return mAdRedDot;
    }

    public LiveData<Boolean> getAdTip() {
        return mAdTip;
    }

    public LiveData<Integer> getCircleNameSpaceLd() {
        return mCircleNameSpaceLd;
    }

    public LiveData<AdData> getIconLd() {
        return mIconLd;
    }

    public LiveData<List<String>> getSquareListLd() {
        return mSquareListLd;
    }

    /**
     * A disabled flag or a missing FeedRepo throws inside flatMap, which ends in the error handler
     * and posts null. The cache key combines the square id and the current uid, and the cached
     * value goes to getSideBarStatus.
     */
    public void loadAITemplateNew(String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return;
        }
        addDispose(Sdks.serviceConfigSdk.abtestV2().isSidebarAiEnabled(false)
                .flatMap(enabled -> {
                    if (!enabled) {
                        throw new IllegalStateException(Util.d(""));
                    }
                    String key = Util.d("") + squareId + Util.d("") + RepoHelper.getUid();
                    String cachedValue = Sdks.serviceCacheSdk.getCommonConfig().getStringBlock(key, null);
                    FeedRepo feedRepo = RepoHelper.getFeedRepo();
                    if (feedRepo == null) {
                        throw new IllegalStateException(Util.d(""));
                    }
                    return feedRepo.getSideBarStatus(squareId, cachedValue).map(result -> {
                        SideBarBadge badge = result.getSpecific();
                        // A null badge is returned as is, and RxJava 2's map rejects null values,
                        // so that case also ends in the error handler posting null.
                        if (badge != null) {
                            badge.setSquareId(squareId);
                        }
                        return badge;
                    });
                })
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(mShowAITemplateNew::postValue, e -> mShowAITemplateNew.postValue(null)));
    }

    /**
     * zip waits for both sources. The AI source never fails, so only a failed global load skips
     * syncAdConfig for this round. A null AdRepo makes the call a no-op.
     */
    public void loadGlobalAdList(String squareId) {
        AdRepo adRepo = getAdRepo();
        if (adRepo != null) {
            addDispose(Observable.zip(adRepo.loadAdList(), loadAIAdList(squareId),
                            (adList, aiAdList) -> new Pair<>(adList, aiAdList))
                    .subscribeOn(Schedulers.io())
                    .subscribe(pair -> syncAdConfig(squareId, pair.first, pair.second), Throwable::printStackTrace));
        }
    }

    /**
     * Returns early unless syncIcon is true, and also when the square is not in the cache.
     */
    public void loadSquareAdList(String squareId, boolean syncIcon) {
        if (!syncIcon) {
            return;
        }
        AppConfigEntity square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
        if (square != null) {
            String type = square.type;
            String matchType = Util.d("");
            // A square whose type equals matchType uses matchType as the category; any other type
            // uses a second fixed category.
            String category = !TextUtils.equals(type, matchType) ? Util.d("") : matchType;
            List<String> keys = new ArrayList<>();
            keys.add(Util.d(""));
            addDispose(getUserRepos().getAdRepo().loadAdDataRx(keys, category, squareId).subscribeOn(Schedulers.io())
                    .subscribe(adList -> syncSquareAdList(adList, squareId, syncIcon), Throwable::printStackTrace));
        }
    }

    /** Cold-start work of the welcome screen. */
    public void init() {
        coldStartInitComplianceLabels();
    }

    public void loadAfterLogin() {
        checkErrorPostTip();
    }

    /**
     * Returns the same LiveData as getIconLd; getNewTipState and getNewTipVisible likewise return
     * mAdRedDot and mAdTip.
     */
    public LiveData<AdData> getAdData() {
        return mIconLd;
    }

    public LiveData<Pair<Boolean, Boolean>> getNewTipState() {
        return mAdRedDot;
    }

    public LiveData<Boolean> getNewTipVisible() {
        return mAdTip;
    }

    public LiveData<StartAlertData> getStartAlertRequest() {
        return mStartAlertRequest;
    }

    /** A queued start alert stays valid while its ad is running. */
    public boolean isStartAlertValid(StartAlertData.Request request) {
        // Checks the time window at call time, so an alert queued earlier becomes invalid once its
        // end time passes; a null request is invalid.
        return request != null && isAdActivity(request.getAdData());
    }

    public void markAdClicked(AdData adData) {
        addRedDotClkRecord(adData);
    }

    /**
     * Only stored here; no shown method reads it.
     */
    public void setPostEntranceWidth(int width) {
        mPostEntranceWidth = width;
    }

    /**
     * Uses postValue, so it may be called off the main thread.
     */
    public void setCircleNameSpace(int nameSpace) {
        mCircleNameSpaceLd.postValue(nameSpace);
    }

}
