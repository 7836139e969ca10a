/*
 * Backs a game-circle feed page: it completes the circle's config, loads its topic list and pages
 * the circle's posts, then reshapes each page for display. loadGameCircleData starts a chain that
 * may fetch the circle detail (loadDiscoveryInfo), then may fetch topics (loadGlogTopics). Each
 * branch of that chain ends by posting a config to mSyncGlogLd. Paging runs through the base
 * class: getMaxValue and getMinValue move the nextMaxTime cursor, fetchFromRepoImpl reads it, and
 * hookAfterFetchData strips three item types and inserts an order header and an entry item built
 * from the current config and topics. The remaining methods wrap booking, phone and circle-detail
 * requests as LiveData that carries null on failure.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.proto.model.FeedOrderEntity;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.GlogEntryEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicegamecenter.repo.GameCenterRepo;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

import qn.OrderType;

public class GameCircleViewModel extends FeedDataSourceViewModel<Long> {
    /**
     * Positions used by hookAfterFetchData: the order header always goes first, and the entry item
     * goes at index 4 when the page is long enough, otherwise at its end.
     */
    private static final int INSERT_STICKY_ITEM_INDEX = 0;
    private static final int INSERT_GLOG_ITEM_INDEX = 4;
    /**
     * Paging cursor for fetchFromRepoImpl, which ignores its own start key. getMaxValue resets it
     * to Long.MAX_VALUE for a refresh, and getMinValue moves it to the create time of the last
     * loaded FeedEntity for the next page.
     */
    private long nextMaxTime = Long.MAX_VALUE;
    /**
     * Current circle, set by setGameCircleConfig or replaced by the fetched detail in
     * onGlogConfigLoaded; supplies the id, tag, name and item list used by paging and by
     * hookAfterFetchData.
     */
    private AppConfigEntity mGameCircleConfig;
    /**
     * Gets the circle config when the topic-loading chain ends, on success and on failure alike,
     * so observers can go on either way.
     */
    private MutableLiveData<AppConfigEntity> mSyncGlogLd = new MutableLiveData<>();
    private final MutableLiveData<AppConfigEntity> mGameCircleDetailLd = new MutableLiveData<>();
    /**
     * Left as it was when a topic request fails or returns no payload; handed to each entry item
     * that hookAfterFetchData builds.
     */
    private List<TopicEntity> mTopicList;

    @OrderType
    private int orderType;

    public GameCircleViewModel(Application application) {
        super(application);
    }

    private String getGameCircleId() {
        return mGameCircleConfig == null ? null : mGameCircleConfig.id;
    }

    private String getGameCircleTag() {
        return mGameCircleConfig == null ? "" : mGameCircleConfig.getTag();
    }

    /**
     * True for three fixed feed type codes; hookAfterFetchData removes items of these types from
     * each page.
     */
    private static boolean isHandpickItem(IFeed feedEntity) {
        int itemType = feedEntity.getType();
        return itemType == 19714
                || itemType == 19701
                || itemType == 19702;
    }

    private static boolean isHandpickConfig(AppConfigEntity config) {
        return Sdks.serviceConfigSdk.configManager().configType(config) == 55;
    }

    /**
     * On success the fetched config becomes the current circle and the topic step runs on it. A
     * null config instead posts the config that was passed in and ends the chain.
     */
    private void onGlogConfigLoaded(AppConfigEntity gameCircleConfig, AppConfigEntity result) {
        if (result == null) {
            mSyncGlogLd.postValue(gameCircleConfig);
            return;
        }
        mGameCircleConfig = result;
        loadGlogTopics(mGameCircleConfig);
    }

    private void onGlogConfigError(AppConfigEntity gameCircleConfig, Throwable throwable) {
        mSyncGlogLd.postValue(gameCircleConfig);
    }

    private static boolean isGlogEntryConfig(AppConfigEntity config) {
        return Sdks.serviceConfigSdk.configManager().configType(config) == 55;
    }

    /**
     * Keeps the earlier topic list when the result or its payload is null, but posts either way so
     * the chain always ends.
     */
    private void onTopicsLoaded(AppConfigEntity gameCircleConfig, GLResult<List<TopicEntity>> result) {
        if (result != null && result.getSpecific() != null) {
            mTopicList = result.getSpecific();
        }
        mSyncGlogLd.postValue(gameCircleConfig);
    }

    private void onTopicsError(AppConfigEntity gameCircleConfig, Throwable throwable) {
        mSyncGlogLd.postValue(gameCircleConfig);
    }

    private void loadDiscoveryInfo(AppConfigEntity gameCircleConfig) {
        if (gameCircleConfig == null) {
            return;
        }
        // The circle detail carries the circle's full config (its item list).
        addDispose(RepoHelper.getDiscoveryRepo().getGameCircleDetailNewRx(gameCircleConfig.id)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(proto -> onGlogConfigLoaded(gameCircleConfig, proto.getConfig()),
                        throwable -> onGlogConfigError(gameCircleConfig, throwable)));
    }

    /**
     * Topics are requested only when the item list holds an entry whose config type matches and
     * the config lists topic ids. Otherwise the config is posted right away.
     */
    private void loadGlogTopics(AppConfigEntity gameCircleConfig) {
        AppConfigEntity glogConfig = ListUtil.find(gameCircleConfig.getItemList(), item -> isGlogEntryConfig(item));
        if (glogConfig == null
                || CollectionUtils.isEmpty(gameCircleConfig.getGlogTopics())) {
            mSyncGlogLd.postValue(gameCircleConfig);
        } else {
            addDispose(getUserRepos().getTopicRepo().getTopicList(gameCircleConfig.getGlogTopics())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(result -> onTopicsLoaded(gameCircleConfig, (GLResult) result),
                            throwable -> onTopicsError(gameCircleConfig, throwable)));
        }
    }

    /**
     * Returns true only when the value changes. For example, 1 then 3 gives true, and 3 again
     * gives false, so a caller can skip reloading when nothing changed.
     */
    public boolean updateOrderType(int newType) {
        if (this.orderType != newType) {
            this.orderType = newType;
            return true;
        }
        return false;
    }

    public void loadGameCircleData(AppConfigEntity gameCircleConfig) {
        // A config with no items is first completed from the detail request. A config that already
        // has items goes straight to the topic step.
        if (CollectionUtils.isEmpty(gameCircleConfig.getItemList())) {
            loadDiscoveryInfo(gameCircleConfig);
        } else {
            loadGlogTopics(gameCircleConfig);
        }
    }

    /**
     * Runs after each page is fetched and edits the list in place. It drops the three item types,
     * puts a FeedOrderEntity at index 0, and may add an entry item when the circle's matching item
     * config has its wall switch set to 1.
     */
    @Override
    public List hookAfterFetchData(List data, boolean isRefresh) {
        super.hookAfterFetchData(data, isRefresh);
        if (data == null || data.isEmpty()) {
            return data;
        }
        // The handpick items of the page are dropped; the handpick header stands for them.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i) instanceof IFeed && isHandpickItem((IFeed) data.get(i))) {
                data.remove(i);
            }
        }

        TopicTabInfo tabInfo = TopicTabInfo.PIAZZA_TAB();
        // Only order type 3 is passed through; any other value, including the default 0, shows as
        // 1.
        if (this.orderType == 3) {
            tabInfo.orderType = 3;
        } else {
            tabInfo.orderType = 1;
        }
        tabInfo.spKey = "sp_key_circle_order_type";
        data.add(INSERT_STICKY_ITEM_INDEX, new FeedOrderEntity(tabInfo));

        AppConfigEntity handpickConfig = ListUtil.find(mGameCircleConfig.getItemList(),
                GameCircleViewModel::isHandpickConfig);
        if (handpickConfig != null &&
                handpickConfig.getExt() != null &&
                handpickConfig.getExt().GlogConfig != null &&
                handpickConfig.getExt().GlogConfig.getOpenHandpickWall() == 1) {
            // The header is already in place, so index 4 follows three feed items. For example, a
            // list of 6 gets the entry at index 4, while a list of 3 gets it appended at index 3.
            if (data.size() >= INSERT_GLOG_ITEM_INDEX) {
                data.add(INSERT_GLOG_ITEM_INDEX, new GlogEntryEntity(mGameCircleConfig.id,
                        mGameCircleConfig.name,
                        handpickConfig,
                        mTopicList));
            } else {
                data.add(new GlogEntryEntity(mGameCircleConfig.id,
                        mGameCircleConfig.name,
                        handpickConfig,
                        mTopicList));
            }
        }
        return data;
    }

    @Override
    public LiveData fetchFromRepoImpl(Long start) {
        // Adapts the repo's FeedEntity result to the IFeed list the base class expects, carrying
        // over the result status.
        MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();
        LiveData<GLResult<List<FeedEntity>>> liveData;
        // Order type 3 sorts by comment time; any other value sorts by post time. Both start below
        // nextMaxTime.
        if (orderType == 3) {
            liveData = feedRepo.getGameCircleSquareFeedsByCommentTime(getGameCircleTag(), getGameCircleId(), nextMaxTime);
        } else {
            liveData = feedRepo.getGameCircleSquareFeedsByTime(getGameCircleTag(), getGameCircleId(), nextMaxTime);
        }
        // One-shot forever observer: it converts the first value, sets it on the returned
        // LiveData, and then removes itself so the repo LiveData is not held any longer.
        liveData.observeForever(new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(GLResult<List<FeedEntity>> listApiResult) {
                GLResult<List<IFeed>> apiResult = new GLResult<>(listApiResult.getResult(),
                        Sdks.serviceFeedSdk.feedUtil().<FeedEntity>transFeedEntities(listApiResult.getSpecific()));
                resultLiveData.setValue(apiResult);
                liveData.removeObserver(this);
            }
        });
        return resultLiveData;
    }

    @Override
    public boolean filterShield() {
        return true;
    }

    /**
     * A refresh restarts the cursor at Long.MAX_VALUE so the first page starts from the newest
     * posts.
     */
    @Override
    public Long getMaxValue() {
        nextMaxTime = Long.MAX_VALUE;
        return Long.MAX_VALUE;
    }

    /**
     * The return value is always Long.MAX_VALUE. The real next-page position is kept in
     * nextMaxTime, taken from the last item only when that item is a FeedEntity; otherwise the
     * cursor stays as it was.
     */
    @Override
    public Long getMinValue() {
        if (getList().size() > 0) {
            IFeed baseEntity = getList().get(getList().size() - 1);
            if (baseEntity instanceof FeedEntity) {
                nextMaxTime = ((FeedEntity) baseEntity).getCreateTime();
            }
        }
        return Long.MAX_VALUE;
    }

    public MutableLiveData<AppConfigEntity> getSyncGlogLiveData() {
        return mSyncGlogLd;
    }

    public void setGameCircleConfig(AppConfigEntity config) {
        mGameCircleConfig = config;
    }

    /**
     * The circle this shared model was set to (setGameCircleConfig), or null.
     */
    public AppConfigEntity getCurrCircleConfig() {
        return mGameCircleConfig;
    }

    /**
     * The current circle's tag, which posts go under; null without a circle.
     */
    public String getCurrCircleTagId() {
        return mGameCircleConfig == null ? null : mGameCircleConfig.getTag();
    }

    /**
     * Booking state of the given games; the value is null when the request fails.
     */
    public LiveData<GLResult<List<GameBookingResultEntity>>> getGameBookingList(List<String> squareIds) {
        MutableLiveData<GLResult<List<GameBookingResultEntity>>> liveData = new MutableLiveData<>();
        GameCenterRepo repo = RepoHelper.getGameCenterRepo();
        // The null is set synchronously, and LiveData hands its latest value to an observer added
        // later, so the caller still gets null after observing.
        if (repo == null) {
            liveData.setValue(null);
            return liveData;
        }
        addDispose(repo.getGameBookingList(squareIds)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(liveData::setValue, throwable -> liveData.setValue(null)));
        return liveData;
    }

    /**
     * Books the activity; verifyCode is the phone code, empty when none is asked for. The value
     * is null when the request fails.
     */
    public LiveData<GLResult<GameBookingResultEntity>> getGameBooingResult(String actId, String verifyCode) {
        MutableLiveData<GLResult<GameBookingResultEntity>> liveData = new MutableLiveData<>();
        GameCenterRepo repo = RepoHelper.getGameCenterRepo();
        if (repo == null) {
            liveData.setValue(null);
            return liveData;
        }
        addDispose(repo.getBookingResult(actId, verifyCode)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(liveData::setValue, throwable -> liveData.setValue(null)));
        return liveData;
    }

    /**
     * The phone bound to the logged-in account, for the booking that asks for a phone code. The
     * value is null when the request fails.
     */
    public LiveData<GLResult<String>> getUrsPhone() {
        MutableLiveData<GLResult<String>> liveData = new MutableLiveData<>();
        if (RepoHelper.getDiscoveryRepo() == null) {
            liveData.setValue(null);
            return liveData;
        }
        // No account cipher: the request is for the logged-in account.
        addDispose(RepoHelper.getDiscoveryRepo().getUrsPhone(null)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(liveData::setValue, throwable -> liveData.setValue(null)));
        return liveData;
    }

    /** Sends the phone code for the booking to the logged-in account's phone; null when it fails. */
    public LiveData<GLResult<Boolean>> getVerifyCode() {
        MutableLiveData<GLResult<Boolean>> liveData = new MutableLiveData<>();
        if (RepoHelper.getDiscoveryRepo() == null) {
            liveData.setValue(null);
            return liveData;
        }
        addDispose(RepoHelper.getDiscoveryRepo().getVerifyCode(null, com.netease.xcrash.Util.d(""))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(liveData::setValue, throwable -> liveData.setValue(null)));
        return liveData;
    }

    public void observerGameCircleDetail(LifecycleOwner owner, Observer<AppConfigEntity> observer) {
        mGameCircleDetailLd.observe(owner, observer);
    }

    /**
     * Loads the circle's config by its id; observers get null when it can't be had.
     */
    public void loadGameCircleDetail(String circleId) {
        // The result is delivered on the main thread, which is why setValue is used; observers
        // registered through observerGameCircleDetail get the cast entity or null.
        addDispose(GameCircleHelper.fetchCircleObservable(circleId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(entity -> mGameCircleDetailLd.setValue((AppConfigEntity) entity),
                        throwable -> mGameCircleDetailLd.setValue(null)));
    }
}
