/*
 * Supplies the feed list for a game-circle page on top of FeedDataSourceViewModel, and adds extra
 * entries to each loaded page before it is shown. fetchFromRepoImpl starts the extension-ad loads,
 * then picks one loader from orderType and params.location. Each loader posts one GLResult into a
 * fresh MutableLiveData, and the recommend-style loaders also keep the server's recommendCards.
 * hookCurrentFetchData records the paging anchor and splices in those cards. hookAfterFetchData,
 * for the recommend order only, adds extension ads, config blocks, the global ad and a header card
 * on a clean load, or places pending indexed blocks on a later load. getMaxValue and getMinValue
 * reset or advance the cursors that the time-, comment- and hot-ordered loaders read.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.adapter.block.BlockStateManager;
import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockHelper;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdPicTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.GameCircleHarryPotterHolder;
import com.netease.gl.compfeed.feed.list.sub.circle.DefaultFetchDataCallback;
import com.netease.gl.compfeed.feed.list.sub.circle.DefaultFilterInsertConfigCallback;
import com.netease.gl.compfeed.feed.list.sub.circle.IFetchDataCallback;
import com.netease.gl.compfeed.feed.list.sub.circle.IFilterInsertConfigCallback;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.medal.CircleMedalUtils;
import com.netease.gl.service.base.proto.model.GameCircleHarryPotterEntity;
import com.netease.gl.service.base.proto.model.GameCircleUnlockMedalEntity;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.FeedPicTextInfo;
import com.netease.gl.serviceconfig.config.RecommendGroupCard;
import com.netease.gl.servicefeed.feed.bean.FeedGlobalAdData;
import com.netease.gl.servicefeed.feed.bean.square.FamilyInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedProtoExt;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.gl.servicefeed.feed.model.anno.TopicListOrderType;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class GameCircleHomePageSubViewModel extends FeedDataSourceViewModel {
    /**
     * Shared guard at the top of every method and lambda below: when this static is set and
     * PatchProxy reports support for that method id, the call goes to PatchProxy.accessDispatch
     * with the same arguments. Its return value, if any, is used and the rest of the body does not
     * run. While it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Head of the list: config blocks and the global ad go in at this index, and the header card
     * at a literal 0.
     */
    private static final int INSERT_ORDER_ITEM_INDEX = 0;

    /**
     * Page parameters read on every load (squareId, tag, config, location, layout flags).
     * setParams replaces this default, which is built from a location alone.
     */
    private CirclePageExtras.Params params = CirclePageExtras.Params.onlyLocation(Util.d(""));

    /**
     * Time cursor for the time- and comment-ordered loads: Long.MAX_VALUE after getMaxValue, then
     * the createTime of the last listed FeedEntity after each getMinValue.
     */
    private long nextMaxTime = Long.MAX_VALUE;

    /**
     * Config blocks with a positive showIndex that wait for the list to be long enough.
     * insertConfigList refills this list on each clean load and tryAddConfigToIndex drains it.
     */
    private final List<AppConfigEntity> remainingBlockData = new ArrayList<>();

    /**
     * Extension ad cards from checkAndLoadExtAd that wait to be placed. The list is cleared at the
     * start of each fetch and filled asynchronously, so insertExtAdData sees only cards whose
     * loads have already finished.
     */
    private final List<AdCard<?>> extPrepareIndexAdList = new ArrayList<>();

    /**
     * Cards that insertExtAdData actually placed, kept so the next call can take them out of the
     * list before inserting again.
     */
    private final List<AdCard<?>> extConsumeIndexAdList = new ArrayList<>();

    /**
     * Circle config from setCircleConfig. Its item list supplies the config blocks on a clean
     * load, and it is the base for the header card.
     */
    private AppConfigEntity mRootConfig;

    private FamilyInfo mFamilyInfo;

    private List<AdData> mGLAds;

    /**
     * Set when hookCurrentFetchData places a card of the third card type. Nothing in this class
     * sets it back to false, and while it is true fetchFromRepoImpl passes isRefresh as false.
     */
    private boolean hasTopVideoCard = false;

    /**
     * Page counter for the hot-ordered load: 0 after getMaxValue, incremented by each getMinValue.
     */
    private int mPage = 0;

    /**
     * Hook that hookCurrentFetchData runs on every fetched page before recommend cards are
     * inserted. The setter may replace it with null, which skips the hook.
     */
    private IFetchDataCallback mFetchDataCallback = new DefaultFetchDataCallback();

    /**
     * Extra filter that insertConfigList applies to the copied config list after
     * ConfigBlockHelper.filter; null skips it.
     */
    private IFilterInsertConfigCallback mFilterInsertConfigCallback = new DefaultFilterInsertConfigCallback();

    /**
     * Holds the Rx subscriptions started here. onCleared disposes it, so pending loads stop
     * delivering into this view model.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Id of the last FeedEntity of the previous page, sent with the interest and game-recommend
     * requests.
     */
    private String lastFeedId;

    /**
     * Request parameters from the last FeedEntity's feedProtoExt, sent with the circle-home
     * recommend request. The value is left unchanged when that entity has no ext.
     */
    private String lastReqParams;

    /**
     * Cards returned with the feeds by the recommend-style loaders. The next hookCurrentFetchData
     * uses them and then clears the list.
     */
    private List<AdCard> recommendCards;

    /**
     * Selects the loader in fetchFromRepoImpl: 0 chooses recommend or interest by location, 1
     * loads by time, 3 by comment time and 4 by hot. Any other value starts no load.
     */
    @TopicListOrderType
    private int orderType = 0;

    public GameCircleHomePageSubViewModel(Application application) {
        super(application);
    }

    // <editor-fold desc="get or set">
    public void setParams(CirclePageExtras.Params params) {
        this.params = params;
    }

    public void setFilterInsertConfigCallback(IFilterInsertConfigCallback filterInsertConfigCallback) {
        mFilterInsertConfigCallback = filterInsertConfigCallback;
    }

    public void setFetchDataCallback(IFetchDataCallback fetchDataCallback) {
        mFetchDataCallback = fetchDataCallback;
    }

    public void setFamilyInfo(FamilyInfo familyInfo) {
        mFamilyInfo = familyInfo;
    }

    public void setGLAds(List<AdData> GLAds) {
        mGLAds = GLAds;
    }

    public void setCircleConfig(AppConfigEntity circleConfig) {
        mRootConfig = circleConfig;
    }
    // </editor-fold>

    /*
     *  拉取数据时首先执行，加载扩展广告卡片（推荐群组卡片、图文广告卡片）
     */
    private void checkAndLoadExtAd(AppConfigEntity appConfig) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{appConfig}, this, changeQuickRedirect, false, 49155, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appConfig}, this, changeQuickRedirect, false, 49155, new Class[]{AppConfigEntity.class}, Void.TYPE);
            return;
        }
        // When the config or its ext is missing, the method returns before the clear, so cards
        // from an earlier fetch stay pending.
        if (appConfig == null || appConfig.getExt() == null) return;
        extPrepareIndexAdList.clear();
        //  每次加载前先清空待插入的扩展广告
        if (appConfig.getExt() != null && appConfig.getExt().recommendGroupCard != null) {
            final RecommendGroupCard recommendGroupCard = appConfig.getExt().recommendGroupCard ;

            // Loads the group feeds for the recommend group card. A card is built only when the
            // config gives an index and at least one group feed comes back. It goes to the front
            // of the pending list, ahead of any pic-text card already queued.
            Disposable disposable = feedRepo.loadAdGroupData(params.squareId, recommendGroupCard.getGroupQuery())
                    .subscribe(
                            groupFeeds -> {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recommendGroupCard, groupFeeds}, this, changeQuickRedirect, false, 49180, new Class[]{RecommendGroupCard.class, List.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{recommendGroupCard, groupFeeds}, this, changeQuickRedirect, false, 49180, new Class[]{RecommendGroupCard.class, List.class}, Void.TYPE);
                            return;
                        }
                        if (recommendGroupCard.getGroupCardIndex() == null || groupFeeds.isEmpty())
                            return;
                        AdData data = new AdData();
                        data.setExt(recommendGroupCard.getGroupCardUnread());
                        try {
                            // The position comes from the index string in the config. A
                            // non-numeric value throws NumberFormatException, which the catch
                            // below prints, and no group card is queued.
                            AdCard<?> adCard = new AdCard<>(
                                    groupFeeds,
                                    Util.d(""),
                                    data,
                                    Integer.parseInt(recommendGroupCard.getGroupCardIndex()),
                                    "",
                                    recommendGroupCard.getGroupCardTitle());

                            // Skips a card whose content matches one already pending, so repeated
                            // loads do not queue duplicates.
                            if (ListUtils.find(extPrepareIndexAdList, adCard::isContentSame) == null)
                                extPrepareIndexAdList.add(0, adCard);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    Throwable::printStackTrace
            );

            // Kept in compositeDisposable so onCleared can cancel the group request.
            compositeDisposable.add(disposable);
        }

        if (appConfig.getExt().adPicInfo != null) {
            final FeedPicTextInfo adPicInfo = appConfig.getExt().adPicInfo;
            // The pic-text ad needs both an index and a non-empty version, because the version is
            // what marks it as read.
            if (adPicInfo != null && adPicInfo.getAdPicIndex() != null
                    && !TextUtils.isEmpty(adPicInfo.getVersion())) {
                Disposable disposable = Rx2Creator.createObservable(new Callable<AdCard<?>>() {
                    @Override
                    public AdCard<?> call() throws Exception {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adPicInfo}, null, changeQuickRedirect, true, 49179, new Class[]{FeedPicTextInfo.class}, AdCard.class)) {
                            return (AdCard) PatchProxy.accessDispatch(new Object[]{adPicInfo}, null, changeQuickRedirect, true, 49179, new Class[]{FeedPicTextInfo.class}, AdCard.class);
                        }
                        // Versions stored for the current uid through FeedAdPicTextHolder. When
                        // this ad's version is among them, null is returned instead of a card.
                        Set<String> readedAdVersions = FeedAdPicTextHolder.getFeedPicTextAdVersionFromSP(RepoHelper.getUid());
                        if (readedAdVersions != null && readedAdVersions.contains(adPicInfo.getVersion())) {
                            return null;
                        } else {
                            AdData data = new AdData();
                            data.setExt(adPicInfo.getVersion());
                            // Example: adPicIndex "3" gives position 3, which insertExtAdData
                            // turns into list index 2.
                            AdCard<FeedPicTextInfo> adCard = new AdCard<>(
                                    adPicInfo,
                                    Util.d(""),
                                    data,
                                    Integer.parseInt(adPicInfo.getAdPicIndex()),
                                    adPicInfo.getPicUrl(),
                                    "");
                            return adCard;
                        }
                    }
                }).compose(Rx2Schedulers.observableIoToMain()).subscribe(
                        new Consumer<AdCard<?>>() {
                            @Override
                            public void accept(AdCard<?> adCard) throws Exception {
                                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adCard}, this, changeQuickRedirect, false, 49185, new Class[]{AdCard.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{adCard}, this, changeQuickRedirect, false, 49185, new Class[]{AdCard.class}, Void.TYPE);
                                    return;
                                }
                                // Pic-text cards go to the end of the pending list, after any
                                // group card.
                                if (ListUtils.find(extPrepareIndexAdList, adCard::isContentSame) == null)
                                    extPrepareIndexAdList.add(adCard);
                            }
                        },
                        Rx2Creator.emptyThrowable());
                compositeDisposable.add(disposable);
            }
        }
    }

    /**
     * 在列表头部插入配置区块
     * <p>
     * 按序号布局时，带序号的区块先暂存，由 tryAddConfigToIndex 插入到对应位置
     */
    private void insertConfigList(List<IFeed> resultData, List<AppConfigEntity> data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resultData, data}, this, changeQuickRedirect, false, 49153, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultData, data}, this, changeQuickRedirect, false, 49153, new Class[]{List.class, List.class}, Void.TYPE);
            return;
        }

        // Cleared first so blocks deferred by the previous clean load are not placed a second time
        // next to the new ones.
        remainingBlockData.clear();
        // ListUtils.filter runs with a predicate that matches AppConfigWrapData and
        // FeedGlobalAdData, the two entry types that this method and insertAdData put into the
        // list.
        ListUtils.filter(resultData, ent ->
                ent instanceof AppConfigWrapData || ent instanceof FeedGlobalAdData);
        if (data == null || data.isEmpty())
            return;

        // Filtering works on a copy, so mRootConfig's own item list keeps its entries from one
        // clean load to the next.
        List<AppConfigEntity> clonedList = new ArrayList<>(data);
        ConfigBlockHelper.filter(clonedList);
        if (mFilterInsertConfigCallback != null) {
            mFilterInsertConfigCallback.filterConfigList(clonedList);
        }

        if (params.shouldLayoutBlockByIndex) {
            // Sorts ascending by showIndex, so head blocks keep their relative order and deferred
            // blocks are later placed lowest index first. A null config or ext compares equal to
            // everything.
            Collections.sort(clonedList, (config1, config2) -> {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{config1, config2}, null, changeQuickRedirect, true, 49183, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Integer.TYPE)) {
                    return (int) PatchProxy.accessDispatch(new Object[]{config1, config2}, null, changeQuickRedirect, true, 49183, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Integer.TYPE);
                }
                if (config1 == null || config1.getExt() == null || config2 == null || config2.getExt() == null)
                    return 0;
                int index1 = config1.getExt().showIndex;
                int index2 = config2.getExt().showIndex;
                return Integer.compare(index1, index2);
            });

            List<IFeed> configEntityList = new ArrayList<>();
            ListUtils.foreach(clonedList, ent -> {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{configEntityList, ent}, this, changeQuickRedirect, false, 49182, new Class[]{List.class, AppConfigEntity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{configEntityList, ent}, this, changeQuickRedirect, false, 49182, new Class[]{List.class, AppConfigEntity.class}, Void.TYPE);
                    return;
                }
                // showIndex is 1-based. A showIndex of 0 or less, or a missing ext, puts the block
                // in the head group; showIndex 3 gives index 2 and defers the block to
                // tryAddConfigToIndex.
                int index = ent.getExt() != null ? ent.getExt().showIndex - 1 : -1;
                if (index < 0) {
                    AppConfigWrapData item = new AppConfigWrapData(ent);
                    item.packUp = params.enablePackUp && BlockStateManager.isNeedPackUp(params.squareId, ent.id);
                    configEntityList.add(item);
                } else {
                    remainingBlockData.add(ent);
                }
            });

            if (!configEntityList.isEmpty()) {
                // The whole head group goes in at position 0 in one step, which keeps its sorted
                // order.
                resultData.addAll(INSERT_ORDER_ITEM_INDEX, configEntityList);
            }
        } else {
            // Without index layout, every block goes to the head in filtered order and
            // remainingBlockData stays empty.
            List<IFeed> configEntityList = ListUtils.map(clonedList, ent -> {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ent}, this, changeQuickRedirect, false, 49181, new Class[]{AppConfigEntity.class}, AppConfigWrapData.class)) {
                    return (AppConfigWrapData) PatchProxy.accessDispatch(new Object[]{ent}, this, changeQuickRedirect, false, 49181, new Class[]{AppConfigEntity.class}, AppConfigWrapData.class);
                }
                AppConfigWrapData item = new AppConfigWrapData(ent);
                item.packUp = params.enablePackUp && BlockStateManager.isNeedPackUp(params.squareId, ent.id);
                return item;
            });

            if (CollectionUtil.isNoEmpty(configEntityList)) {
                resultData.addAll(INSERT_ORDER_ITEM_INDEX, configEntityList);
            }
        }
    }

    /**
     * 在列表最上面插入游戏相关的广告
     */
    private void insertAdData(List<IFeed> resultData) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, 49156, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultData}, this, changeQuickRedirect, false, 49156, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (CollectionUtil.isEmpty(mGLAds))
            return;
        // Only the first game ad is used. It goes in at position 0, above the config blocks
        // already at the head.
        final AdData adData = mGLAds.get(0);
        FeedGlobalAdData feedGlobalAdData = new FeedGlobalAdData(adData);
        resultData.add(INSERT_ORDER_ITEM_INDEX, feedGlobalAdData);
    }

    /**
     * 添加扩展广告卡片
     * 先移除上次插入的卡片，再按卡片的 position 插入
     */
    private void insertExtAdData(List<IFeed> resultData) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, 49157, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultData}, this, changeQuickRedirect, false, 49157, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // With nothing pending, the method returns before the removal loop, so cards placed by an
        // earlier call stay in the list.
        if (resultData == null || extPrepareIndexAdList.isEmpty())
            return;

        try {
            //  回收死掉的数据
            Iterator<AdCard<?>> iterator1 = extConsumeIndexAdList.iterator();
            while (iterator1.hasNext()) {
                AdCard<?> k = iterator1.next();
                if (k != null) {
                    resultData.remove(k);
                }
                iterator1.remove();
            }

            //  将 ext 的数据添加进来
            for (AdCard<?> ent : extPrepareIndexAdList) {
                if (ent != null) {
                    // position is 1-based and must point inside the current list. With 10 feeds,
                    // position 1 goes to index 0, while position 11 is skipped for this call but
                    // stays pending. Each insert shifts the cards that follow it.
                    int index = ent.position - 1;
                    if (index >= 0 && index < resultData.size()) {
                        resultData.add(index, ent);
                        extConsumeIndexAdList.add(ent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts one header card at position 0 after the global ad is added, so the header ends up
     * first. It uses the header entity when the holder's check passes for the circle config and
     * family info. Otherwise it uses a medal card for the user's highest-weight unlocked medal in
     * this circle, and failing both it adds nothing.
     */
    private void insertHeadCard(List<IFeed> resultData) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, 49160, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultData}, this, changeQuickRedirect, false, 49160, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (mRootConfig == null)
            return;
        AppConfigEntity mCircleInfo = mRootConfig;
        // When neither card applies, removeCardIfExist is not called, so a header entry already in
        // the list is kept.
        if (GameCircleHarryPotterHolder.Companion.checkNeedShow(mCircleInfo, mFamilyInfo)) {
            GameCircleHarryPotterEntity entity = new GameCircleHarryPotterEntity(mCircleInfo, mFamilyInfo);
            removeCardIfExist(resultData);
            resultData.add(0, entity);
        } else {
            UInfoRepo UInfoRepo = RepoHelper.getUInfoRepo();
            if (UInfoRepo != null) {
                // Medals are looked up by the circle config's id, and only the highest-weight one
                // is turned into a card.
                List<NewUnlockMedalEntity> allMedals = UInfoRepo.getUnlockMedalBySquareId(mCircleInfo.id);
                NewUnlockMedalEntity maxWeightMedal = CircleMedalUtils.getWeightMaxMedal(allMedals);
                if (maxWeightMedal != null) {// 只取用户权重最高的一枚徽章展示
                    GameCircleUnlockMedalEntity entity = new GameCircleUnlockMedalEntity(mCircleInfo, maxWeightMedal);
                    removeCardIfExist(resultData);
                    resultData.add(0, entity);
                }
            }
        }
    }

    /**
     * Takes header-card entries (either of the two type values below) out of the list before
     * insertHeadCard adds the new one at position 0.
     */
    private void removeCardIfExist(List<IFeed> resultData) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, 49161, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultData}, this, changeQuickRedirect, false, 49161, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (resultData == null || 0 == resultData.size()) return;
        try {
            for (IFeed k : resultData) {
                if (k != null) {
                    // 头部卡片类型
                    if (k.getType() == 19745 || k.getType() == 19744) {
                        resultData.remove(k);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places deferred config blocks at showIndex - 1 and removes each placed block from
     * remainingBlockData. Blocks that do not fit stay for the next non-clean hookAfterFetchData
     * call, which runs this method again.
     */
    private void tryAddConfigToIndex(List<IFeed> resultData) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, 49154, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultData}, this, changeQuickRedirect, false, 49154, new Class[]{List.class}, Void.TYPE);
            return;
        }
        Iterator<AppConfigEntity> iterator = remainingBlockData.iterator();
        while (iterator.hasNext()) {
            AppConfigEntity ent = iterator.next();
            int index = ent.getExt() != null ? ent.getExt().showIndex - 1 : 0;
            if (index < 0) index = 0;
            // The index must be smaller than the current size, so a block never lands after the
            // last item. The sorted order counts earlier inserts: with showIndex 2 and 4 and five
            // items, the first block goes to index 1 and the second to index 3 of the six-item
            // list.
            if (index < resultData.size()) {
                AppConfigWrapData item = new AppConfigWrapData(ent);
                item.packUp = params.enablePackUp && BlockStateManager.isNeedPackUp(params.squareId, ent.id);
                resultData.add(index, item);
                iterator.remove();
            }
        }
    }

    @Override
    public boolean appendRefreshDataToListHead() {
        return false;
    }

    @Override
    public boolean filterShield() {
        return true;
    }

    /**
     * Starts one asynchronous load and returns the LiveData that load will post to. Each call
     * creates a new MutableLiveData.
     */
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long curNextMaxValue) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{curNextMaxValue}, this, changeQuickRedirect, false, 49158, new Class[]{Long.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{curNextMaxValue}, this, changeQuickRedirect, false, 49158, new Class[]{Long.class}, LiveData.class);
        }
        final MutableLiveData<GLResult<List<IFeed>>> mutableLiveData = new MutableLiveData<>();
        String refreshTag = Util.d("");
        // getMinValue() 返回 0，表示加载更多
        String lastTag = curNextMaxValue == 0L ? Util.d("") : refreshTag;
        // A cursor other than 0, such as getMaxValue's Long.MAX_VALUE, keeps lastTag equal to
        // refreshTag, so isRefresh is true unless a top video card has been placed. A cursor of 0
        // selects the tag from the other lookup.
        boolean isRefresh = refreshTag.equals(lastTag) && !hasTopVideoCard;

        // Runs on every fetch, clean or not, and resets the pending extension ads before their
        // loads start again.
        checkAndLoadExtAd(params.config);
        if (orderType == 0) {
            String location = params.location;
            // location chooses between the recommend branch and the interest branch. A location
            // that matches neither, or a null config in the recommend branch, starts no load, and
            // the returned LiveData gets no value.
            if (location.equals(Util.d(""))) {
                if (params.config != null) {
                    // Config type 61 uses the circle-home recommend request with lastReqParams.
                    // Every other type uses the game recommend request with lastFeedId.
                    if (Sdks.serviceConfigSdk.configManager().configType(params.config) == 61) {
                        loadCircleHomeRecommendFeed(lastTag, mutableLiveData);
                    } else {
                        loadGameRecommendFeed(lastTag, mutableLiveData, isRefresh);
                    }
                }
            } else if (location.equals(Util.d(""))) {
                loadInterestFeed(lastTag, mutableLiveData, isRefresh);
            }
        } else if (orderType == 3) {
            loadFeedByCommentTime(mutableLiveData);
        } else if (orderType == 1) {
            loadFeedByTime(mutableLiveData);
        } else if (orderType == 4) {
            loadFeedByHot(mutableLiveData);
        }
        return mutableLiveData;
    }

    @Override
    public LiveData fetchFromRepoImpl(Object obj) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 49172, new Class[]{Object.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 49172, new Class[]{Object.class}, LiveData.class);
        }
        // Connects the untyped base-class entry point to the Long overload. An argument of any
        // other type fails the cast.
        return fetchFromRepoImpl((Long) obj);
    }

    //
    // <editor-fold desc="多种type获取数据">
    //

    /**
     * 游戏圈主页推荐请求
     */
    private void loadCircleHomeRecommendFeed(final String lastTag, final MutableLiveData<GLResult<List<IFeed>>> exposed) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{lastTag, exposed}, this, changeQuickRedirect, false, 49163, new Class[]{String.class, MutableLiveData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lastTag, exposed}, this, changeQuickRedirect, false, 49163, new Class[]{String.class, MutableLiveData.class}, Void.TYPE);
            return;
        }
        // The observer removes itself on the first value it receives, so each call handles one
        // result and ignores later updates of liveData.
        final LiveData<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> liveData = feedRepo.getCircleHomeRecommendFeedList(lastTag, params.squareId, lastReqParams, params.tag);
        liveData.observeForever(new Observer<GLResult<Pair<List<FeedEntity>, List<AdCard>>>>() {
            @Override
            public void onChanged(@Nullable GLResult<Pair<List<FeedEntity>, List<AdCard>>> result) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 49187, new Class[]{GLResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 49187, new Class[]{GLResult.class}, Void.TYPE);
                    return;
                }
                liveData.removeObserver(this);
                // On success the cards are kept for hookCurrentFetchData and the feeds go on
                // through filterSheildData. Any other result posts GLProtoResult.UNKNOWN with no
                // list.
                if (result != null && result.getSpecific() != null && result.getResult().isSuccess()) {
                    List<FeedEntity> feeds = result.getSpecific().first;
                    recommendCards = result.getSpecific().second;
                    filterSheildData(feeds, exposed);
                } else {
                    exposed.postValue(new GLResult<List<IFeed>>(GLProtoResult.UNKNOWN));
                }
            }
        });
    }

    /**
     * 关注
     */
    private void loadInterestFeed(final String lastTag, final MutableLiveData<GLResult<List<IFeed>>> exposed, boolean isRefresh) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{lastTag, exposed, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49165, new Class[]{String.class, MutableLiveData.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lastTag, exposed, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49165, new Class[]{String.class, MutableLiveData.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Interest feeds are paged by lastFeedId and params.tag. The disposable is kept so
        // onCleared can cancel the request.
        Disposable disposable = feedRepo.getInterestTabFeedListRx(lastTag, params.squareId, lastFeedId, params.tag, isRefresh)
                .compose(Rx2Schedulers.<GLResult<Pair<List<FeedEntity>, List<AdCard>>>>observableIoToMain())
                .subscribe(
                        result ->  {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{exposed, result}, this, changeQuickRedirect, false, 49175, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{exposed, result}, this, changeQuickRedirect, false, 49175, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE);
                                return;
                            }
                            if (result != null && result.getResult().isSuccess()) {
                                List<FeedEntity> feeds = result.getSpecific().first;
                                recommendCards = result.getSpecific().second;
                                filterSheildData(feeds, exposed);
                            } else {
                                exposed.postValue(new GLResult<List<IFeed>>(GLProtoResult.UNKNOWN));
                            }
                        }
                );
        compositeDisposable.add(disposable);
    }

    private void loadGameRecommendFeed(String lastTag, final MutableLiveData<GLResult<List<IFeed>>> exposed, boolean isRefresh) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{lastTag, exposed, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49164, new Class[]{String.class, MutableLiveData.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lastTag, exposed, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49164, new Class[]{String.class, MutableLiveData.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The A/B flag decides whether an image-size parameter is sent at all. When the flag is
        // true, the value depends on whether staggered dual-column layout is supported for this
        // order type and square; when it is false, null is passed.
        Disposable disposable = Sdks.serviceConfigSdk.abtestV2().isLiveStreamCoverImageSize(false).flatMap(
                checked -> {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{lastTag, new Byte(isRefresh ? (byte) 1 : (byte) 0), checked}, GameCircleHomePageSubViewModel.this, changeQuickRedirect, false, 49177, new Class[]{String.class, Boolean.TYPE, Boolean.class}, ObservableSource.class)) {
                        return (ObservableSource<GLResult<Pair<List<FeedEntity>, List<AdCard>>>>) PatchProxy.accessDispatch(new Object[]{lastTag, new Byte(isRefresh ? (byte) 1 : (byte) 0), checked}, GameCircleHomePageSubViewModel.this, changeQuickRedirect, false, 49177, new Class[]{String.class, Boolean.TYPE, Boolean.class}, ObservableSource.class);
                    }
                    String liveStreamImgSizeParam =
                            FeedDualColumnHelper.INSTANCE.isSupportCircleStaggered(orderType, params.squareId) ?
                                    Util.d("") : Util.d("");
                    return feedRepo.getGameRecommendFeedListRx(lastTag, params.squareId, lastFeedId, params.tag, isRefresh, checked ? liveStreamImgSizeParam : null);
                })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(GLResult -> {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{lastTag, exposed, GLResult}, this, changeQuickRedirect, false, 49176, new Class[]{String.class, MutableLiveData.class, GLResult.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{lastTag, exposed, GLResult}, this, changeQuickRedirect, false, 49176, new Class[]{String.class, MutableLiveData.class, GLResult.class}, Void.TYPE);
                        return;
                    }
                    if (GLResult.getSpecific() != null && GLResult.getResult().isSuccess()) {
                        List<FeedEntity> feeds = GLResult.getSpecific().first;
                        recommendCards = GLResult.getSpecific().second;
                        // Feeds are cached for the square through ComponentCacheHelper only when
                        // lastTag matches the tag checked here.
                        if (TextUtils.equals(Util.d(""), lastTag)) {
                            ComponentCacheHelper.cacheRecommendFeeds(params.squareId, feeds);
                        }
                        filterSheildData(feeds, exposed);
                    } else {
                        exposed.postValue(new GLResult<List<IFeed>>(GLProtoResult.UNKNOWN));
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 按时间排序
     */
    private void loadFeedByTime(final MutableLiveData<GLResult<List<IFeed>>> exposed) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{exposed}, this, changeQuickRedirect, false, 49167, new Class[]{MutableLiveData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exposed}, this, changeQuickRedirect, false, 49167, new Class[]{MutableLiveData.class}, Void.TYPE);
            return;
        }
        // Time-ordered pages use the nextMaxTime cursor set by getMaxValue or getMinValue. The
        // observer posts the converted list with the repo's own result status, success or not, and
        // then removes itself.
        final LiveData<GLResult<List<FeedEntity>>> liveData = feedRepo.getGameCircleSquareFeedsByTime(
                getCircleTag(), getSquareId(), nextMaxTime);
        liveData.observeForever(new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(GLResult<List<FeedEntity>> entityList) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entityList}, this, changeQuickRedirect, false, 49191, new Class[]{GLResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{entityList}, this, changeQuickRedirect, false, 49191, new Class[]{GLResult.class}, Void.TYPE);
                    return;
                }
                exposed.postValue(new GLResult<>(entityList.getResult(), Sdks.serviceFeedSdk.feedUtil().transFeedEntities(entityList.getSpecific())));
                liveData.removeObserver(this);
            }
        });
    }

    /**
     * 最新评论
     */
    private void loadFeedByCommentTime(final MutableLiveData<GLResult<List<IFeed>>> exposed) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{exposed}, this, changeQuickRedirect, false, 49166, new Class[]{MutableLiveData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exposed}, this, changeQuickRedirect, false, 49166, new Class[]{MutableLiveData.class}, Void.TYPE);
            return;
        }
        // Uses the same one-shot observer pattern as loadFeedByTime, but requests the comment-time
        // feed against the same nextMaxTime cursor.
        final LiveData<GLResult<List<FeedEntity>>> liveData = feedRepo.getGameCircleSquareFeedsByCommentTime(getCircleTag(), getSquareId(), nextMaxTime);
        liveData.observeForever(new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(GLResult<List<FeedEntity>> entityList) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entityList}, this, changeQuickRedirect, false, 49189, new Class[]{GLResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{entityList}, this, changeQuickRedirect, false, 49189, new Class[]{GLResult.class}, Void.TYPE);
                    return;
                }
                exposed.postValue(new GLResult<>(entityList.getResult(), Sdks.serviceFeedSdk.feedUtil().transFeedEntities(entityList.getSpecific())));
                liveData.removeObserver(this);
            }
        });
    }

    /**
     * 最热
     */
    private void loadFeedByHot(final MutableLiveData<GLResult<List<IFeed>>> exposed) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{exposed}, this, changeQuickRedirect, false, 49168, new Class[]{MutableLiveData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exposed}, this, changeQuickRedirect, false, 49168, new Class[]{MutableLiveData.class}, Void.TYPE);
            return;
        }
        // The hot order pages by mPage instead of a time cursor: 0 after getMaxValue, 1 after the
        // first getMinValue, and so on.
        final LiveData<GLResult<List<FeedEntity>>> liveData = feedRepo.getGameCircleSquareFeedsByHot(mPage, getSquareId(), getCircleTag());
        liveData.observeForever(new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(GLResult<List<FeedEntity>> entityList) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entityList}, this, changeQuickRedirect, false, 49193, new Class[]{GLResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{entityList}, this, changeQuickRedirect, false, 49193, new Class[]{GLResult.class}, Void.TYPE);
                    return;
                }
                exposed.postValue(new GLResult<>(entityList.getResult(), Sdks.serviceFeedSdk.feedUtil().transFeedEntities(entityList.getSpecific())));
                liveData.removeObserver(this);
            }
        });
    }
    //
    // </editor-fold>
    //

    private void filterSheildData(final List<FeedEntity> gameFeeds, final MutableLiveData<GLResult<List<IFeed>>> exposed) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{gameFeeds, exposed}, this, changeQuickRedirect, false, 49169, new Class[]{List.class, MutableLiveData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameFeeds, exposed}, this, changeQuickRedirect, false, 49169, new Class[]{List.class, MutableLiveData.class}, Void.TYPE);
            return;
        }
        // The feeds are posted only after the shield query emits once. The observer then removes
        // itself so later shield changes do not post the same feeds again.
        final LiveData<List<SheildEntity>> liveData = homeRepo.query();
        liveData.observeForever(new Observer<List<SheildEntity>>() {
            @Override
            public void onChanged(@Nullable List<SheildEntity> sheildEntities) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{sheildEntities}, this, changeQuickRedirect, false, 49195, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sheildEntities}, this, changeQuickRedirect, false, 49195, new Class[]{List.class}, Void.TYPE);
                    return;
                }
                liveData.removeObserver(this);
                // Converts the FeedEntity list to IFeed and always posts it as SUCCESS, whatever
                // the shield query returned.
                List<IFeed> feeds = Sdks.serviceFeedSdk.feedUtil().transFeedEntities(gameFeeds);
                exposed.postValue(new GLResult<>(GLProtoResult.SUCCESS, feeds));
            }
        });
    }

    /**
     * Uses the last item of the fetched page as the paging anchor. If it is a FeedEntity, its id
     * becomes lastFeedId and its feedProtoExt request parameters become lastReqParams. An empty
     * page, or a last item that is not a FeedEntity, leaves both unchanged.
     */
    private void saveLastFeedInfoToRequestMore(List<IFeed> listDataIFeed) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{listDataIFeed}, this, changeQuickRedirect, false, 49170, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listDataIFeed}, this, changeQuickRedirect, false, 49170, new Class[]{List.class}, Void.TYPE);
            return;
        }
        //记录本次请求的最后一个feed
        try {
            if (CollectionUtil.isNoEmpty(listDataIFeed)) {
                IFeed currentFeed = listDataIFeed.get(listDataIFeed.size() - 1);
                if (currentFeed instanceof FeedEntity) {
                    lastFeedId = ((FeedEntity) currentFeed).getId();
                    FeedProtoExt feedProtoExt = ((FeedEntity) currentFeed).feedProtoExt;
                    if (feedProtoExt != null) {
                        lastReqParams = feedProtoExt.getReqParams();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // <editor-fold desc="数据监听">

    @Override
    public List hookAfterFetchData(List listData, boolean clean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{listData, new Byte(clean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49159, new Class[]{List.class, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{listData, new Byte(clean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49159, new Class[]{List.class, Boolean.TYPE}, List.class);
        }
        // The base hook runs first. Pages with a home-page recommend of type 1 return straight
        // after it, with no extra entries.
        super.hookAfterFetchData(listData, clean);
        if (params.hasHomePageRecommend && params.type == 1) {
            return listData;
        }
        // Extension ads go in before hookAfterRefresh, so their positions count only the fetched
        // feeds, not the config blocks, global ad or header card added afterwards.
        if (orderType == 0 && clean) {
            insertExtAdData(listData);
        }
        // Only the recommend order (0) gets these entries. A clean load rebuilds them from
        // mRootConfig's item list, while a non-clean load only tries to place blocks still
        // deferred from the last clean load.
        if (orderType == 0) {
            if (clean) {
                List<AppConfigEntity> remainingData = mRootConfig != null ? mRootConfig.getItemList() : null;
                hookAfterRefresh(listData, remainingData);
            } else {
                tryAddConfigToIndex(listData);
            }
        }
        return listData;
    }

    @Override
    public List hookCurrentFetchData(List listData, boolean clean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{listData, new Byte(clean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49162, new Class[]{List.class, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{listData, new Byte(clean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49162, new Class[]{List.class, Boolean.TYPE}, List.class);
        }
        //记录本次请求的最后一个feed
        saveLastFeedInfoToRequestMore(listData);
        // The fetch callback may return a different list, and that list is what the rest of this
        // method edits and returns.
        if (mFetchDataCallback != null) {
            listData = mFetchDataCallback.hookAfterFetchData(listData, clean);
        }
        // ListUtils.filter is applied to the whole current list from getList(), not to the new
        // page, with a predicate on view type 19801.
        ListUtils.filter(getList(), (IFeed node) -> {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{node}, null, changeQuickRedirect, true, 49178, new Class[]{IFeed.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{node}, null, changeQuickRedirect, true, 49178, new Class[]{IFeed.class}, Boolean.TYPE);
            }
            return node.getViewType() == 19801;
        });
        // Server cards are inserted at position - 1 in the order returned. Each insert shifts the
        // later entries, and a position outside the current page is skipped.
        if (CollectionUtil.isNoEmpty(recommendCards)) {
            for (AdCard adCard : recommendCards) {
                if (adCard != null) {
                    int index = adCard.position - 1;
                    if (index < 0 || index >= listData.size())
                        continue;
                    String cardType = adCard.cardType;
                    if (cardType.equals(Util.d(""))) {
                        // The first card type needs the circle recommend-user stream switch and a
                        // non-empty user list. It is shown while the exposure count does not
                        // exceed the configured maximum: a maximum of 3 with 3 exposures inserts
                        // it, and with 4 exposures skips it. Without params.config the maximum
                        // stays -1 and the count 0, so it is not shown.
                        if (GameCircleHelper.recommendUserIsCircleStreamOpen()) {
                            if (adCard.obj instanceof List && CollectionUtil.isEmpty((List) adCard.obj)) {
                                continue;
                            }
                            int times = 0;
                            int maxTimes = -1;
                            if (params != null && params.config != null) {
                                maxTimes = params.config.getUserRecommendMaxTimes();
                                times = GameCircleHelper.getRecommendUserExposedCount(params.config.id);
                            }
                            if (maxTimes >= times) {
                                listData.add(index, adCard);
                            }
                        }
                    } else if (cardType.equals(Util.d(""))) {
                        // The second type is replaced by its first FeedEntity, flagged isAd and
                        // carrying the card's adResource as JSON. An empty or missing feed list
                        // inserts nothing.
                        if (adCard.obj instanceof AdFeedData) {
                            AdFeedData adFeedData = (AdFeedData) adCard.obj;
                            if (adFeedData.feedEntitys != null && !adFeedData.feedEntitys.isEmpty() && adFeedData.feedEntitys.get(0) != null) {
                                FeedEntity adFeedEntity = adFeedData.feedEntitys.get(0);
                                adFeedEntity.isAd = true;
                                adFeedEntity.adCardResource = JsonUtil.toJsonString(adCard.adResource);
                                listData.add(index, adFeedEntity);
                            }
                        }
                    } else if (cardType.equals(Util.d(""))) {
                        // The third type also sets hasTopVideoCard, which keeps isRefresh false on
                        // later fetches.
                        hasTopVideoCard = true;
                        listData.add(index, adCard);
                    } else {
                        listData.add(index, adCard);
                    }
                }
            }
            // Cleared after use so the same cards are not inserted into the next page.
            recommendCards.clear();
        }
        return listData;
    }

    /**
     * Adds the clean-load entries in a fixed order. Config blocks come first, so
     * tryAddConfigToIndex places deferred ones against the feed list; then the global ad and the
     * header card go in at position 0. The ad and the header therefore push indexed blocks down by
     * up to two places, and the header ends up above the ad.
     */
    public void hookAfterRefresh(List<IFeed> resultData, List<AppConfigEntity> data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resultData, data}, this, changeQuickRedirect, false, 49152, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultData, data}, this, changeQuickRedirect, false, 49152, new Class[]{List.class, List.class}, Void.TYPE);
            return;
        }
        insertConfigList(resultData, data);
        tryAddConfigToIndex(resultData);
        insertAdData(resultData);
        insertHeadCard(resultData);
    }

    /**
     * Returns true only when the value changes. Nothing else is reset here, so nextMaxTime and
     * mPage keep their values until getMaxValue runs.
     */
    public boolean setOrderType(@TopicListOrderType int orderType) {
        if (this.orderType != orderType) {
            this.orderType = orderType;
            return true;
        }
        return false;
    }

    /**
     * Starting point for a clean load: resets both cursors and returns Long.MAX_VALUE, which
     * fetchFromRepoImpl treats as a refresh.
     */
    public Long getMaxValue() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49150, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49150, new Class[0], Long.class);
        }
        nextMaxTime = Long.MAX_VALUE;
        mPage = 0;
        return Long.MAX_VALUE;
    }

    /**
     * Starting point for loading more. If the last listed item is a FeedEntity, its createTime
     * becomes nextMaxTime: a last createTime of 5000 makes the next time-ordered request use 5000.
     * Otherwise the previous cursor is kept. mPage advances by one either way.
     */
    public Long getMinValue() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49151, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49151, new Class[0], Long.class);
        }
        if (getList().size() > 0) {
            IFeed iFeed = (IFeed) getList().get(getList().size() - 1);
            if (iFeed instanceof FeedEntity) {
                nextMaxTime = ((FeedEntity) iFeed).getCreateTime();
            }
        }
        mPage++;
        return 0L;
    }
    // </editor-fold>

    // <editor-fold desc="其他">

    private String getCircleTag() {
        return params.tag;
    }

    public boolean isRecommendListOrderType() {
        return orderType == 0;
    }

    public String getSquareId() {
        return params.squareId;
    }

    @Override
    public void onCleared() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49171, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49171, new Class[0], Void.TYPE);
            return;
        }
        // Disposes the Rx loads started by this view model. The observeForever observers are not
        // tracked here; each removes itself when it gets its first value.
        compositeDisposable.dispose();
    }
    // </editor-fold>
}
