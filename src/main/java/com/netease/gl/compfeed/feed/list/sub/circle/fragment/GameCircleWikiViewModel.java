/*
 * Builds the data behind a game circle wiki page: a block of wiki rows from a remote config tree,
 * then a paged feed list drawn from one config entry in that tree. loadWikiData loads the circle
 * config and ads together, then handleWikiData turns the config into wrapper rows in mWikiData,
 * records where the feed starts, and calls loadFeedList for the first page. Later pages go from
 * fetchFromRepoImpl to loadFeedList, which uses the page or time cursor that getMinValue and
 * getMaxValue move. On refresh, hookAfterFetchData puts the wiki rows at the head of the list, and
 * the LiveData fields report errors, team info and the configs used. Every method first asks
 * PatchProxy.proxy and, when isSupported is true, returns the redirected result and skips its own
 * body.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle2025.DualStyleUtils;
import com.netease.gl.compfeed.circle2025.DualStyleV2Utils;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.GameStrategyEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;
import com.netease.gl.servicefeed.feed.repo.AdRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GameCircleWikiViewModel extends FeedDataSourceViewModel {
    /**
     * Passed to every PatchProxy.proxy call in this class, including the calls inside lambdas and
     * the static ones that pass null as the target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = Util.d("") + this.hashCode();
    /**
     * Set only through setIsWikiOnlyShowDualFeed, before data is loaded; when true,
     * hookAfterFetchData keeps only the feed items and two wiki wrapper types.
     */
    private boolean isWikiOnlyShowDualFeed;
    private boolean isCommunityFeedShowDual;
    private boolean isRedBookV2;
    /**
     * Index in the combined list where the feed part begins, equal to the number of wiki rows
     * built by handleWikiData; 0 when no feed config exists.
     */
    private int mFeedPosition;
    /**
     * Index of the header row (type 11) put above the feed, or -1 when there is no feed config or
     * its name is hidden.
     */
    private int mStickPosition;
    /**
     * Result of getListType for the feed config; it selects the paging mode (6 pages by time,
     * others by page number) and how feed entities are converted.
     */
    private int listType;
    /**
     * Page counter for list types other than 6: getMaxValue sets it to 0 and each getMinValue call
     * raises it by one before returning it.
     */
    private long page = 0;
    /**
     * Time cursor used only when listType is 6; it holds the create time of the last loaded
     * FeedEntity and is Long.MAX_VALUE on a fresh start.
     */
    private long nextMaxTime = Long.MAX_VALUE;
    /**
     * Value of the feed config that goes to the feed repository; when null or empty, loadFeedList
     * posts an empty success result and makes no request.
     */
    private String queryString;
    private String mSquareId;
    /**
     * Set from the config passed to setPageParams and used as the circle id when the first page
     * (offset 0) is fetched.
     */
    private String mWikiConfigId;
    @GameCircleWikiFragment.From
    private int mPageFrom = 0;
    private AppConfigEntity mWikiConfig;
    /**
     * Wiki rows built from the latest config; hookAfterFetchData copies them to the head of the
     * list on each refresh, and resetWikiState clears them.
     */
    private final List<IFeed> mWikiData = new ArrayList<>();
    /**
     * Highest-weight ad per ad type, filled by fillBeidouAdMap before handleWikiData runs, so
     * wrapWikiData can attach this load's ads to rows.
     */
    private final Map<String, BeidouAdEntity> mBeidouAdMap = new HashMap<>();

    /**
     * Emits only a non-empty map of team id to Team; teams whose lookup returned null are left
     * out.
     */
    private final MutableLiveData<Map<String, Team>> mTeamMapLd = new MutableLiveData<>();
    /**
     * true when the circle config could not be loaded or was empty, false after a usable config
     * has been handled.
     */
    private final MutableLiveData<Boolean> mErrorPageLd = new MutableLiveData<>();
    private final MutableLiveData<AppConfigEntity> mFeedConfigLd = new MutableLiveData<>();
    private final MutableLiveData<AppConfigEntity> mWikiConfigLd = new MutableLiveData<>();


    /**
     * Config types that can serve as the feed config in handleWikiData; getListType gives each one
     * its list type.
     */
    final static private Set<Integer> sSupportType = new HashSet<>();

    static {
        sSupportType.add(62);
        sSupportType.add(71);
        sSupportType.add(91);
        sSupportType.add(72);
        sSupportType.add(110);
        sSupportType.add(118);
    }

    public GameCircleWikiViewModel(Application application) {
        super(application);
    }

    /**
     * 处理Wiki配置数据
     */
    public void handleWikiData(@Nullable AppConfigEntity configRootData, MutableLiveData<GLResult<List<IFeed>>> result) {
        if (PatchProxy.proxy(new Object[]{configRootData, result}, this, changeQuickRedirect, false, 43229, new Class[]{AppConfigEntity.class, MutableLiveData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (configRootData == null) {
            return;
        }
        // loadGroupInfo reads mWikiConfig, not configRootData, so team lookup follows the config
        // stored by loadWikiData.
        loadGroupInfo();
        // Rebuilt from scratch so rows from an earlier load never remain; each top-level config
        // adds zero or more rows in item order.
        mWikiData.clear();
        ListUtils.foreach(configRootData.getItemList(), config -> wrapWikiData(mWikiData, config));
        // Picks the entry whose config type is in sSupportType; that entry becomes the feed source
        // and is not wrapped as wiki rows by wrapWikiData.
        AppConfigEntity queryStringConfig = ListUtils.find(configRootData.getItemList(), config -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 43239, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            } else {
                return sSupportType.contains(Sdks.serviceConfigSdk.configManager().configType(config));
            }
        });
        queryString = queryStringConfig != null ? queryStringConfig.value : null;
        // Runs even when no feed config was found, so listType is updated on every call.
        listType = getListType(queryStringConfig);

        if (queryStringConfig != null) {
            // Recorded before the header row is added, so the feed position points at the header
            // when there is one. For example, with 4 wiki rows, mFeedPosition and mStickPosition
            // are both 4 and mWikiData grows to 5.
            mFeedPosition = mWikiData.size();
            if (!queryStringConfig.hideName) {
                mWikiData.add(new GameWikiWrapData(11, queryStringConfig));
                mStickPosition = mWikiData.size() - 1;
            } else {
                mStickPosition = -1;
            }
            // Posted before the feed request starts, so observers learn the feed config even when
            // the request fails.
            mFeedConfigLd.postValue(queryStringConfig);
            // Offset 0 asks for the first page; for list type 6 the request uses nextMaxTime
            // instead of the offset.
            loadFeedList(result, 0L);
        } else {
            // With no feed config the page is only wiki rows, so the result is an empty success
            // list and no header position exists.
            mStickPosition = -1;
            mFeedPosition = 0;
            mFeedConfigLd.postValue(null);
            result.postValue(new GLResult<>(GLProtoResult.SUCCESS, new ArrayList<>()));
        }
        mErrorPageLd.postValue(false);
    }


    /**
     * 封装Wiki数据
     */
    private void wrapWikiData(List<IFeed> feedList, AppConfigEntity wikiConfig) {
        if (PatchProxy.proxy(new Object[]{feedList, wikiConfig}, this, changeQuickRedirect, false, 43231, new Class[]{List.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A config with no child items adds nothing, not even a title, whatever its type.
        if (wikiConfig == null || CollectionUtil.isEmpty(wikiConfig.getItemList())) {
            return;
        }
        int configType = Sdks.serviceConfigSdk.configManager().configType(wikiConfig);
        // wrapType 0 means the type is unhandled; colCount is how many child items share one row,
        // and the row count comes from it below.
        int wrapType = 0;
        int colCount = 1;
        switch (configType) {
            // Types 39 and 41 put all children in one row, because colCount equals the item count
            // and the division below gives exactly 1.
            case 39:
                colCount = wikiConfig.getItemList().size();
                wrapType = 5;
                break;
            case 41:
                colCount = wikiConfig.getItemList().size();
                wrapType = 1;
                break;
            case 42:
                wrapType = 2;
                break;
            case 43:
                colCount = 2;
                wrapType = 3;
                break;
            case 52:
                wrapType = 7;
                break;
            case 53:
                // Types 53, 67, 164 and 165 add a single row after the optional title and return
                // early, so the row splitting below never runs for them.
                tryAddTitle(feedList, wikiConfig);
                feedList.add(new GameWikiWrapData(8, 0, wikiConfig));
                return;
            case 66:
                colCount = 3;
                wrapType = 10;
                break;
            case 67:
                tryAddTitle(feedList, wikiConfig);
                AppConfigWrapData wrapData = new AppConfigWrapData(wikiConfig);
                // Each ad lookup uses the same key expression, so every ad-bearing row in a load
                // gets the same map entry, or null when the ad was not loaded.
                wrapData.beidouAdEntity = mBeidouAdMap.get(Util.d(""));
                feedList.add(wrapData);
                return;
            case 164:
                // 特殊处理 轮播
                tryAddTitle(feedList, wikiConfig);
                feedList.add(new GameWikiWrapData(13, wikiConfig));
                return;
            case 165:
                tryAddTitle(feedList, wikiConfig);
                feedList.add(new GameWikiWrapData(14, wikiConfig));
                return;
            default:
                break;
        }
        // Types not handled by the switch leave wrapType at 0 and add neither a title nor a row.
        if (wrapType == 0) {
            return;
        }
        tryAddTitle(feedList, wikiConfig);
        // 广告位只加一个
        if (wrapType == 10) {
            // Index 0 stands for the whole config; the colCount of 3 set above does not reach this
            // row because of the early return.
            GameWikiWrapData wikiWrapData = new GameWikiWrapData(wrapType, 0, wikiConfig);
            wikiWrapData.beidouAdEntity = mBeidouAdMap.get(Util.d(""));
            feedList.add(wikiWrapData);
            return;
        }
        // Integer division gives the number of full rows, and the check below adds one last row
        // for the remainder. For example, type 43 with 5 items: count is 5/2 = 2, rows 0 and 1 are
        // full, and 5 > 4 adds row 2.
        int count = wikiConfig.getItemList().size() / colCount;
        for (int i = 0; i < count; i++) {
            GameWikiWrapData wikiWrapData = new GameWikiWrapData(wrapType, i, wikiConfig);
            if (wrapType == 3) {
                wikiWrapData.beidouAdEntity = mBeidouAdMap.get(Util.d(""));
            }
            feedList.add(wikiWrapData);
        }
        // The remainder row gets index count, so row indexes stay 0 to count with no gap.
        if (wikiConfig.getItemList().size() > count * colCount) {
            GameWikiWrapData wikiWrapData = new GameWikiWrapData(wrapType, count, wikiConfig);
            if (wrapType == 3) {
                wikiWrapData.beidouAdEntity = mBeidouAdMap.get(Util.d(""));
            }
            feedList.add(wikiWrapData);
        }

    }

    /**
     * 只有在指定条件 加标题
     */
    private void tryAddTitle(List<IFeed> feedList, AppConfigEntity wikiConfig) {
        if (PatchProxy.proxy(new Object[]{feedList, wikiConfig}, this, changeQuickRedirect, false, 43232, new Class[]{List.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // For page sources 1 and 5 a title also needs child items; in other sources only hideName
        // decides.
        if (mPageFrom == 1 || mPageFrom == 5) {
            // 板块有数据且未隐藏名称才展示标题
            if (CollectionUtil.isNoEmpty(wikiConfig.getItemList()) && !wikiConfig.hideName) {
                feedList.add(new GameWikiWrapData(0, wikiConfig));
            }
        } else {
            // 未隐藏名称就展示标题
            if (!wikiConfig.hideName) {
                feedList.add(new GameWikiWrapData(0, wikiConfig));
            }
        }
    }

    /**
     * 加载wiki信息
     */
    @SuppressLint("CheckResult")
    public void loadWikiData(String circleId, MutableLiveData<GLResult<List<IFeed>>> result) {
        if (PatchProxy.proxy(new Object[]{circleId, result}, this, changeQuickRedirect, false, 43228, new Class[]{String.class, MutableLiveData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a discovery repository the page shows the error state but still posts an empty
        // success result, so the caller's LiveData always gets a value.
        if (RepoHelper.getDiscoveryRepo() == null) {
            mErrorPageLd.postValue(true);
            result.postValue(new GLResult<>(GLProtoResult.SUCCESS, new ArrayList<>()));
            return;
        }
        LogUtil.i(tag, Util.d("") + circleId);
        // zip waits for both the circle config and the ad list. The ad source never fails (see
        // buildBeidouAdObservable), so only a config error reaches the error handler below.
        Observable.zip(
                RepoHelper.getDiscoveryRepo()
                        .getGameCircleDetail2(circleId)
                        .subscribeOn(Schedulers.io()),
                buildBeidouAdObservable(),
                (configRootData, beidouAdEntityList) -> {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configRootData, beidouAdEntityList}, this, changeQuickRedirect, false, 43243, new Class[]{GLResult.class, List.class}, GLResult.class);
                    if (proxyResult.isSupported) {
                        return (GLResult<AppConfigEntity>) proxyResult.result;
                    } else {
                        fillBeidouAdMap(beidouAdEntityList);
                        return configRootData;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())  //刷新
                .subscribe((GLResult<AppConfigEntity> configRootData) -> {
                            if (PatchProxy.proxy(new Object[]{result, configRootData}, this, changeQuickRedirect, false, 43242, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            LogUtil.i(tag, Util.d("") + (configRootData != null && configRootData.getSpecific() != null));
                            // A null result or a result with no config body is treated like a
                            // failure: error page on, empty list posted.
                            if (configRootData == null || configRootData.getSpecific() == null) {
                                mErrorPageLd.postValue(true);
                                result.postValue(new GLResult<>(GLProtoResult.SUCCESS, new ArrayList<>()));
                                return;
                            }
                            mErrorPageLd.postValue(false);
                            // Stored before handleWikiData because loadGroupInfo reads this field,
                            // not the method argument.
                            mWikiConfig = configRootData.getSpecific();
                            handleWikiData(mWikiConfig, result);
                            mWikiConfigLd.postValue(mWikiConfig);
                        },
                        throwable -> {
                            if (PatchProxy.proxy(new Object[]{result, throwable}, this, changeQuickRedirect, false, 43241, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            LogUtil.e(tag, Util.d(""), throwable);
                            mErrorPageLd.postValue(true);
                            result.postValue(new GLResult<>(GLProtoResult.SUCCESS, new ArrayList<>()));
                        });
    }

    /**
     * Longest wait for the ad request; past it, timeout raises an error that onErrorReturn below
     * turns into an empty list.
     */
    private static final long BEIDOU_AD_TIMEOUT_SECONDS = 3L;

    //超时的话返回空列表,不返回异常
    private Observable<List<BeidouAdEntity>> buildBeidouAdObservable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43226, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        } else if (mSquareId == null || !RepoHelper.isLogined()) {
            LogUtil.i(tag, Util.d("") + mSquareId);
            return Observable.just(Collections.emptyList());
        }
        AdRepo adRepo = RepoHelper.getAdRepo();
        if (adRepo == null) {
            LogUtil.i(tag, Util.d(""));
            return Observable.just(Collections.emptyList());
        }
        List<String> supportedAdTypeList = Arrays.asList(Util.d(""), Util.d(""), Util.d(""));
        // The three ad type names sent here limit which ad types can reach mBeidouAdMap.
        return adRepo.loadBeidouAdRx(mSquareId, supportedAdTypeList)
                .subscribeOn(Schedulers.io())
                .timeout(BEIDOU_AD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .doOnNext(list -> {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 43245, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    LogUtil.i(tag, Util.d("") + ((list != null) ? list.size() : 0) + Util.d(""));
                })
                .onErrorReturn(throwable -> {
                    PatchProxyResult errorProxyResult = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 43244, new Class[]{Throwable.class}, List.class);
                    if (errorProxyResult.isSupported) {
                        return (List) errorProxyResult.result;
                    } else {
                        LogUtil.e(tag, Util.d(""), throwable);
                        return Collections.emptyList();
                    }
                });
    }

    private void fillBeidouAdMap(List<BeidouAdEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 43227, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared first, so ads from an earlier load never mix with the new list; a null list
        // leaves the map empty.
        mBeidouAdMap.clear();
        if (list == null) {
            return;
        }
        for (BeidouAdEntity each : list) {
            // Entries with no type cannot be keyed and are skipped.
            if (each == null || each.getType() == null) {
                continue;
            }
            BeidouAdEntity oldEntity;
            // A missing weight counts as 0, both for the stored entry and for the new one.
            int oldAdWeight = (oldEntity = mBeidouAdMap.get(each.getType())) != null && oldEntity.getWeight() != null ? oldEntity.getWeight() : 0;
            int currentEntityWeight = each.getWeight() != null ? each.getWeight() : 0;
            // Keeps the highest weight per type; on a tie the earlier entry stays. For example,
            // A(2) then A(5) keeps A(5); A(null) then A(0) keeps the first, since 0 is not greater
            // than 0.
            if (oldEntity != null) {
                if (currentEntityWeight > oldAdWeight) {
                    mBeidouAdMap.put(each.getType(), each);
                }
            } else {
                mBeidouAdMap.put(each.getType(), each);
            }
        }
        LogUtil.i(tag, Util.d("") + mBeidouAdMap.size());
    }

    //是否为双列和视频方式展示
    public boolean isDual() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43222, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // isRedBookV2 and isWikiOnlyShowDualFeed do not affect this result.
        return isVideoFeedStream() || isCommunityFeedShowDual;
    }

    //是否以视频方式展示
    public boolean isVideoFeedStream() {
        // getListType returns 3 for any config type it does not list, such as 72 and 91, so those
        // feeds also count as video streams.
        return listType == 2 || listType == 3 || listType == 5;
    }

    public int getFeedPosition() {
        return mFeedPosition;
    }

    public int getStickPosition() {
        return mStickPosition;
    }

    public LiveData<Boolean> getErrorPageLd() {
        return mErrorPageLd;
    }

    public LiveData<Map<String, Team>> getTeamMapLd() {
        return mTeamMapLd;
    }

    public LiveData<AppConfigEntity> getFeedConfigLd() {
        return mFeedConfigLd;
    }

    public LiveData<AppConfigEntity> getWikiConfigLd() {
        return mWikiConfigLd;
    }

    public int getListType() {
        return listType;
    }

    public String getQueryString() {
        return queryString;
    }

    public void resetWikiState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets the feed mode, query and both cursors and drops cached wiki rows and ads;
        // mFeedPosition, mStickPosition and mWikiConfig keep their values until the next
        // handleWikiData.
        listType = 0;
        this.queryString = null;
        page = 0L;
        nextMaxTime = Long.MAX_VALUE;
        mWikiData.clear();
        mBeidouAdMap.clear();
    }

    /**
     * 设置feed是否只以双列样式展示
     */
    public void setIsWikiOnlyShowDualFeed(boolean isShowDual, boolean isCommunityFeedShowDual, boolean isRedBookV2) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowDual ? (byte) 1 : (byte) 0), new Byte(isCommunityFeedShowDual ? (byte) 1 : (byte) 0), new Byte(isRedBookV2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43235, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // These flags are read when data is loaded, so changes take effect on the next fetch, not
        // on rows already built.
        this.isWikiOnlyShowDualFeed = isShowDual;
        this.isCommunityFeedShowDual = isCommunityFeedShowDual;
        this.isRedBookV2 = isRedBookV2;
        LogUtil.i(tag, Util.d("") + isWikiOnlyShowDualFeed);
    }

    public void setPageParams(String squareId, AppConfigEntity configEntity, int pageFrom) {
        mSquareId = squareId;
        // configEntity must be non-null, since its value is read directly.
        mWikiConfigId = configEntity.value;
        mPageFrom = pageFrom;
    }

    @Override
    public LiveData fetchFromRepoImpl(Object offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 43236, new Class[]{Object.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else {
            // The cast needs a Long offset; any other type throws ClassCastException.
            return fetchFromRepoImpl((Long) offset);
        }
    }

    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 43219, new Class[]{Long.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else {
            MutableLiveData<GLResult<List<IFeed>>> exposed = new MutableLiveData<>();
            // Comparing unboxes offset, so a null offset throws NullPointerException. Offset 0
            // reloads the whole page (config, ads, wiki rows and first feed page); any other value
            // loads only the next feed page.
            if (offset == 0L) {
                //第一页加载wiki信息
                loadWikiData(mWikiConfigId, exposed);
            } else {
                loadFeedList(exposed, offset);
            }
            return exposed;
        }
    }

    public Object getMinValue_2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43237, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            return getMinValue();
        }
    }

    public Object getMaxValue_2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43238, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            return getMaxValue();
        }
    }

    public Long getMinValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43218, new Class[0], Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        } else if (listType == 6) {
            List<IFeed> feedList = getList();
            if (feedList.size() > 0) {
                IFeed feed = feedList.get(feedList.size() - 1);
                if (feed instanceof FeedEntity) {
                    nextMaxTime = ((FeedEntity) feed).getCreateTime();
                }
            }
            // Long.MAX_VALUE is non-zero, so fetchFromRepoImpl sends it to loadFeedList rather
            // than reloading the wiki.
            return Long.MAX_VALUE;
        } else {
            // Pre-increment: after getMaxValue sets page to 0, the next calls return 1, 2, 3 and
            // so on.
            return ++page;
        }
    }

    public Long getMaxValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43217, new Class[0], Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        } else if (listType == 6) {
            // In time-based mode the returned Long.MAX_VALUE is non-zero, so fetchFromRepoImpl
            // goes to loadFeedList with the cursor reset, not to loadWikiData.
            nextMaxTime = Long.MAX_VALUE;
            return Long.MAX_VALUE;
        } else {
            // Returns 0, which fetchFromRepoImpl treats as a full reload through loadWikiData.
            page = 0L;
            return 0L;
        }
    }

    private void loadFeedList(MutableLiveData<GLResult<List<IFeed>>> result, Long offset) {
        if (PatchProxy.proxy(new Object[]{result, offset}, this, changeQuickRedirect, false, 43220, new Class[]{MutableLiveData.class, Long.class}, Void.TYPE).isSupported) {
            return;
        }
        if (queryString != null && !queryString.isEmpty()) {
            LiveData<GLResult<List<FeedEntity>>> feedStream;
            // List type 6 pages by comment time from nextMaxTime and ignores offset; other types
            // page by offset within the square given by mSquareId.
            if (listType == 6) {
                feedStream = feedRepo.getSquareGroupFeedsByCommentTime(queryString, nextMaxTime);
            } else {
                feedStream = feedRepo.getRecommendationList(queryString, mSquareId, offset);
            }
            // Observed forever because no lifecycle owner is available here; the observer removes
            // itself after the first value, so each call forwards exactly one result.
            feedStream.observeForever(new Observer<GLResult<List<FeedEntity>>>() {
                @Override
                public void onChanged(@Nullable GLResult<List<FeedEntity>> listGLResult) {
                    List<FeedEntity> list = listGLResult != null ? listGLResult.getSpecific() : null;
                    List<? extends IFeed> feedEntityList = handleFetchFeedEntities(list);
                    GLProtoResult state = listGLResult != null ? listGLResult.getResult() : GLProtoResult.UNKNOWN;
                    // setValue works here because LiveData calls observers on the main thread; a
                    // null repository result is passed on as UNKNOWN with whatever the conversions
                    // return for a null list.
                    result.setValue(new GLResult<>(state, Sdks.serviceFeedSdk.feedUtil().transFeedEntities(feedEntityList)));
                    feedStream.removeObserver(this);
                }
            });
        } else {
            // No query means there is no feed to load, so an empty success list ends paging
            // quietly.
            result.postValue(new GLResult<>(GLProtoResult.SUCCESS, new ArrayList<>()));
        }
    }

    private int getListType(AppConfigEntity wikiConfig) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wikiConfig}, this, changeQuickRedirect, false, 43230, new Class[]{AppConfigEntity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        } else {
            int configType = Sdks.serviceConfigSdk.configManager().configType(wikiConfig);
            // Config types 72 and 91 are in sSupportType but have no case here, so they fall to
            // the default.
            switch (configType) {
                case 62:
                    return 1;
                case 71:
                    return 2;
                case 110:
                    return 6;
                case 118:
                    return 7;
                case 164:
                    return 8;
                case 165:
                    return 9;
                default:
                    return 3;
            }
        }
    }

    @Override
    public List hookAfterFetchData(List list, boolean isRef) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, new Byte(isRef ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43233, new Class[]{List.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else {
            // The base class result is not used; this method goes on with the list it was given.
            super.hookAfterFetchData(list, isRef);
            if (list == null) {
                return null;
            }
            // Only on refresh: the predicate selects the wiki wrapper types so that stale wiki
            // rows and fresh mWikiData are not both in the list, then the fresh rows go in at
            // index 0.
            if (isRef) {
                //去除旧的wiki分组数据,防止和新的数据重复
                ListUtils.filter(list, iFeed -> {
                    return (iFeed instanceof GameWikiWrapData) || (iFeed instanceof AppConfigWrapData);
                });
                if (CollectionUtil.isNoEmpty(mWikiData)) {
                    list.addAll(0, mWikiData);
                }
            }
            // Keeps feed entities and only two wiki wrapper types, dropping every other wiki row;
            // AppConfigWrapData rows are always dropped.
            if (isWikiOnlyShowDualFeed) {     //全部双列展示
                LogUtil.i(tag, Util.d(""));
                List<IFeed> dualFeedList = new ArrayList<>();
                IFeed item;
                for (int i = 0; i < list.size(); ++i) {
                    item = (IFeed) list.get(i);
                    if (item instanceof FeedEntity) {
                        dualFeedList.add(item);
                    } else if (item instanceof GameWikiWrapData) {
                        GameWikiWrapData wikiWrapData = (GameWikiWrapData) item;
                        if (wikiWrapData.getType() == 19799 || wikiWrapData.getType() == 19800) {
                            dualFeedList.add(item);
                        }
                    }
                }
                // If nothing matches, the unfiltered list is returned, so this step never empties
                // a non-empty list.
                if (!dualFeedList.isEmpty()) {
                    list = dualFeedList;
                }
            }
            return list;
        }
    }

    public List<Long> extractLiveCcIdList(AppConfigEntity configRootData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configRootData}, this, changeQuickRedirect, false, 43225, new Class[]{AppConfigEntity.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (configRootData == null || CollectionUtil.isEmpty(configRootData.getItemList())) {
            return new ArrayList<>();
        } else {
            // Only the matching entry of type 164 or 165 is read; other carousel-like entries are
            // ignored.
            AppConfigEntity config2Rd = ListUtils.find(configRootData.getItemList(), (AppConfigEntity config) -> {
                PatchProxyResult findProxyResult = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 43247, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (findProxyResult.isSupported) {
                    return (boolean) findProxyResult.result;
                } else {
                    int configType = Sdks.serviceConfigSdk.configManager().configType(config);
                    return configType == 164 || configType == 165;
                }
            });
            if (config2Rd == null || CollectionUtil.isEmpty(config2Rd.getItemList())) {
                return new ArrayList<>();
            } else {
                List<Long> ccIdList = new ArrayList<>();
                ListUtils.foreach(config2Rd.getItemList(), (circleItem) -> {
                    if (PatchProxy.proxy(new Object[]{ccIdList, circleItem}, this, changeQuickRedirect, false, 43246, new Class[]{List.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Each child value must parse as a positive long. For example, "123" gives
                    // 123, "0" and "-5" are dropped without a log, and "abc" is logged and
                    // skipped.
                    if (circleItem.value != null && !circleItem.value.isEmpty()) {
                        try {
                            long ccId = Long.parseLong(circleItem.value);
                            if (ccId > 0) {
                                ccIdList.add(ccId);
                            }
                        } catch (NumberFormatException e) {
                            LogUtil.e(tag, Util.d("") + circleItem.value);
                        }
                    }
                });
                LogUtil.i(tag, Util.d("") + ccIdList.size() + Util.d(""));
                return ccIdList;
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadGroupInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWikiConfig == null || mWikiConfig.getItemList() == null) {
            return;
        }
        // Copied so that filtering does not change the item list of the stored config.
        List<AppConfigEntity> findGroups = new ArrayList<>(mWikiConfig.getItemList());
        // Keeps or drops groups by whether their config type is 53; every child value of the
        // remaining groups is then treated as a team id.
        ListUtils.filter(findGroups, (item) -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 43252, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            } else {
                return Sdks.serviceConfigSdk.configManager().configType(item) != 53;
            }
        });
        if (CollectionUtil.isEmpty(findGroups)) {
            return;
        }
        // A set, so a team id that appears in several groups is looked up only once.
        Set<String> teamIds = new HashSet<>();
        for (AppConfigEntity group : findGroups) {
            ListUtils.foreach(group.getItemList(), (item) -> {
                if (!PatchProxy.proxy(new Object[]{teamIds, item}, null, changeQuickRedirect, true, 43251, new Class[]{Set.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
                    teamIds.add(item.value);
                }
            });
        }
        if (teamIds.isEmpty()) {
            return;
        }
        String[] teamIdArray = teamIds.toArray(new String[0]);
        // Starts one team search per id and merges their emissions in any order.
        Observable.fromArray(teamIdArray)
                .flatMap((teamId) -> {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{teamId}, null, changeQuickRedirect, true, 43250, new Class[]{String.class}, ObservableSource.class);
                    if (proxyResult.isSupported) {
                        return (ObservableSource<Pair<String, Team>>) proxyResult.result;
                    } else {
                        return com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().searchTeamRx(teamId);
                    }
                })
                .buffer(teamIdArray.length)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe((idTeamRelation) -> {
                    if (!PatchProxy.proxy(new Object[]{idTeamRelation}, this, changeQuickRedirect, false, 43248, new Class[]{List.class}, Void.TYPE).isSupported) {
                        Map<String, Team> teamMap = new HashMap<>();
                        ListUtils.foreach(idTeamRelation, (relation) -> {
                            if (!PatchProxy.proxy(new Object[]{teamMap, relation}, null, changeQuickRedirect, true, 43249, new Class[]{Map.class, Pair.class}, Void.TYPE).isSupported
                                    && relation.second != null) {
                                teamMap.put(relation.first, relation.second);
                            }
                        });
                        if (!teamMap.isEmpty()) {
                            mTeamMapLd.postValue(teamMap);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 新版圈子Feed流逻辑
     */
    private List<? extends IFeed> handleFetchFeedEntities(List<FeedEntity> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 43221, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (list == null || list.isEmpty()) {
            return list;
        } else {
            // Order of checks: video stream first, then RedBookV2, then community dual, then list
            // type 7; only the first matching mode applies.
            if (isVideoFeedStream()) {
                //双列视频方式
                handleVideoFeed(list);
            } else {
                // These two dual paths build new lists and drop any entity for which the helper
                // returns null, so a page can come back shorter than the server's.
                if (isRedBookV2) {
                    // 红书2.0样式, 转换为双列类型
                    final List<IFeed> dualList = new ArrayList<>();
                    for (FeedEntity entity : list) {
                        FeedEntity dualFeedEntity = DualStyleV2Utils.INSTANCE.filterAndTranTypeToDualFeedType(entity);
                        if (dualFeedEntity != null) {
                            dualList.add(dualFeedEntity);
                        }
                    }
                    return dualList;
                } else if (isCommunityFeedShowDual) {
                    //两列图文方式
                    final List<IFeed> dualList = new ArrayList<>();
                    for (FeedEntity entity : list) {
                        FeedEntity dualFeedEntity = DualStyleUtils.INSTANCE.filterAndTranTypeToDualFeedType(entity);
                        if (dualFeedEntity != null) {
                            dualList.add(dualFeedEntity);
                        }
                    }
                    return dualList;
                } else if (listType == 7) {
                    // 转为攻略类型
                    final List<IFeed> dualList = new ArrayList<>();
                    ListUtils.foreach(list, (feedEntity) -> {
                        if (!PatchProxy.proxy(new Object[]{dualList, feedEntity}, null, changeQuickRedirect, true, 43253, new Class[]{List.class, FeedEntity.class}, Void.TYPE).isSupported) {
                            dualList.add(new GameStrategyEntity(feedEntity));
                        }
                    });
                    return dualList;
                }
            }
            // Reached by the video path, which changed the entities in place, and by feeds that
            // match no mode, which are returned as they came.
            return list;
        }
    }

    private void handleVideoFeed(List<FeedEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 43223, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Changes the view type of every entity in place; isRedBookV2 picks which of the two video
        // view types is used.
        for (FeedEntity entity : list) {
            if (isRedBookV2) {
                entity.setViewType(19794);
            } else {
                entity.setViewType(19757);
            }
        }
    }

}
