/*
 * Supplies pages of feed items for a circle feed list and merges ad cards into each page.
 * getMaxValue resets a page counter to 0 and getMinValue advances it by one, giving Long offsets
 * that fetchFromRepoImpl casts to. fetchFromRepoImpl takes one of two paths by listType: a
 * recommendation request that parks its ad cards in recommendCards, or a video request that may
 * park a top-videos ad in topVideosAdData. hookCurrentFetchData then puts the parked cards into a
 * batch and clears them. The setters configure the request and the display style and are read at
 * fetch time. Rx subscriptions are gathered in compositeDisposable and disposed in onCleared.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.app.Application;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.circle2025.DualStyleUtils;
import com.netease.gl.compfeed.circle2025.DualStyleV2Utils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.bean.CCLiveEntityWrapper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdTopVideosData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedCommissionViewModel extends FeedDataSourceViewModel {
    private static final String TAG = FeedCommissionViewModel.class.getSimpleName();
    /**
     * Counter behind getMinValueLong; getMaxValueLong resets it to 0.
     */
    private long page = 0;
    /**
     * Chooses the fetch path, where 5 goes to fetchForRecommendVideo. It also decides whether
     * processFetchedFeedList rewrites view types; a value of 1 leaves them alone.
     */
    private int listType;
    private String queryString;
    private String squareId;
    private String squareTag;
    /**
     * Ad cards from the latest recommendation response, held between the fetch callback and
     * hookCurrentFetchData. It is cleared at the start of each recommendation fetch and again
     * after each hook.
     */
    private List<AdCard> recommendCards = new ArrayList<>();
    private String squareType;
    //置顶多个视频广告
    public AdCard<AdTopVideosData> topVideosAdData;
    /**
     * Together with isRedBookV2 this picks the filter in filterFeedList. isRedBookV2 wins when
     * both are true.
     */
    private boolean isShowDual = false;
    private boolean isRedBookV2 = false;

    public FeedCommissionViewModel(Application application) {
        super(application);
    }

    @Override
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Object offset) {
        // Robust hot-patch hook: when a patch is loaded for this method, the patch's result is
        // returned instead. The same check opens the other methods here.
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, false, 42917, new Class[]{Object.class}, LiveData.class)) {
            return (LiveData<GLResult<List<IFeed>>>) PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, false, 42917, new Class[]{Object.class}, LiveData.class);
        } else {
            // Casts to Long, so an offset of any other type throws ClassCastException.
            return fetchFromRepoImpl((Long) offset);
        }
    }

    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, false, 42910, new Class[]{Long.class}, LiveData.class)) {
            return (LiveData<GLResult<List<IFeed>>>) PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, false, 42910, new Class[]{Long.class}, LiveData.class);

        }
        if (listType == 5) {
            return fetchForRecommendVideo(offset);
        }
        // Drops cards from an earlier response, so only this response's cards reach the next
        // hookCurrentFetchData.
        recommendCards.clear();
        final MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();

        // Results are observed on the main thread, so setValue and the changes to recommendCards
        // both run there.
        Disposable disposable = feedRepo.getRecommendationListWithAdCard(queryString, squareId, offset)
                .observeOn(MainThreadPoster.mainThread())
                .subscribe(result -> {
                    // A null feed list becomes an empty one, so filtering and setValue still run.
                    List<FeedEntity> feedList = result.getSpecific().first == null ? new ArrayList<>() : result.getSpecific().first;
                    feedList = filterFeedList(feedList);
                    if (CollectionUtil.isNoEmpty(result.getSpecific().second)) {
                        // In V2 style only cards whose type DualStyleV2Utils accepts are kept;
                        // otherwise every card is kept.
                        if (isRedBookV2) {
                            for (AdCard card : result.getSpecific().second) {
                                if (DualStyleV2Utils.INSTANCE.isValidAdType(card.cardType)) {
                                    recommendCards.add(card);
                                }
                            }
                        } else {
                            recommendCards.addAll(result.getSpecific().second);
                        }
                    }
                    resultLiveData.setValue(new GLResult<>(result.getResult(), processFetchedFeedList(feedList)));
                }, t -> {
                    // On error only a log entry is written, and resultLiveData gets no value for
                    // this request.
                    Log.e(TAG, Util.d(""), t);
                });
        // Tracked so that onCleared can cancel a request that is still running.
        compositeDisposable.add(disposable);

        return resultLiveData;
    }

    @NonNull
    private List<FeedEntity> filterFeedList(List<FeedEntity> feedList) {
        if (PatchProxy.isSupport(new Object[]{feedList}, this, changeQuickRedirect, false, 42911, new Class[]{List.class}, List.class)) {
            return (List<FeedEntity>) PatchProxy.accessDispatch(new Object[]{feedList}, this, changeQuickRedirect, false, 42911, new Class[]{List.class}, List.class);
        }
        // Builds a new list and leaves the caller's list untouched. A filter that returns null
        // drops that feed, so 10 feeds with 3 rejected give 7.
        List<FeedEntity> tempList = new ArrayList<>(feedList.size());
        if (isRedBookV2) {
            for (FeedEntity feed : feedList) {
                FeedEntity entity = DualStyleV2Utils.INSTANCE.filterAndTranTypeToDualFeedType(feed);
                if (entity != null) {
                    tempList.add(entity);
                }
            }
        } else if (isShowDual) {
            for (FeedEntity feed : feedList) {
                FeedEntity entity = DualStyleUtils.INSTANCE.filterAndTranTypeToDualFeedType(feed);
                if (entity != null) {
                    tempList.add(entity);
                }
            }
        } else {
            tempList.addAll(feedList);
        }
        return tempList;
    }

    private LiveData<GLResult<List<IFeed>>> fetchForCCLiveStream(Long pageNum) {
        if (PatchProxy.isSupport(new Object[]{pageNum}, this, changeQuickRedirect, false, 42912, new Class[]{Long.class}, LiveData.class)) {
            return (LiveData<GLResult<List<IFeed>>>) PatchProxy.accessDispatch(new Object[]{pageNum}, this, changeQuickRedirect, false, 42912, new Class[]{Long.class}, LiveData.class);
        }
        final MutableLiveData<GLResult<List<IFeed>>> data = new MutableLiveData<>();
        // Loads live streams for squareId with squareTag as the only tag, working on IO and
        // delivering on the main thread. Each entry is wrapped as a CCLiveEntityWrapper before the
        // feed SDK turns them into feed items.
        Disposable disposable = ccRepo.getCCLiveStream(squareId, pageNum, Collections.singletonList(squareTag))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(listResult -> {
                    // A null result or a null payload yields a result with no list; a null result
                    // is reported as UNKNOWN.
                    if (listResult == null || listResult.getSpecific() == null) {
                        data.setValue(new GLResult<>(listResult != null ? listResult.getResult() : GLProtoResult.UNKNOWN));
                    } else {
                        List<CCLiveEntityWrapper> liveEntities = ListUtils.map(listResult.getSpecific(), CCLiveEntityWrapper::new);
                        data.setValue(new GLResult<>(listResult.getResult(), Sdks.getServiceFeedSdk().feedUtil().transFeedEntities(liveEntities)));
                    }
                });
        compositeDisposable.add(disposable);
        return data;
    }

    private LiveData<GLResult<List<IFeed>>> fetchForRecommendVideo(Long offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, false, 42913, new Class[]{Long.class}, LiveData.class)) {
            return (LiveData<GLResult<List<IFeed>>>) PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, false, 42913, new Class[]{Long.class}, LiveData.class);
        }
        final MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();
        // Offset 0 marks the top of the list. offset must not be null, because it is unboxed for
        // this comparison.
        boolean isTopList = offset == 0;
        List<IFeed> dataList = getDataSource().getList();
        // lastId is empty when the current list is empty or its last item is not a FeedEntity.
        // Otherwise the request continues after that item's id.
        IFeed lastItem = CollectionUtil.isEmpty(dataList) ? null : dataList.get(dataList.size() - 1);
        String lastId = lastItem instanceof FeedEntity ? ((FeedEntity) lastItem).getId() : "";
        LiveData<GLResult<Pair<List<FeedEntity>, AdCard>>> liveData = feedRepo.getRecommendFeedVideos(isTopList, lastId, squareId, squareType, queryString, squareTag, isTopList);
        // observeForever needs no lifecycle owner. The observer removes itself on its first value,
        // so each call handles exactly one response.
        liveData.observeForever(new Observer<GLResult<Pair<List<FeedEntity>, AdCard>>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(GLResult<Pair<List<FeedEntity>, AdCard>> it) {
                if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false, 42924, new Class[]{GLResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{it}, this, changeQuickRedirect, false, 42924, new Class[]{GLResult.class}, Void.TYPE);
                    return;
                }
                liveData.removeObserver(this);
                Pair<List<FeedEntity>, AdCard> data = it.getSpecific();
                // The top-videos ad is kept only on the first page, and only when the feed list is
                // present and the payload is AdTopVideosData. hookCurrentFetchData later prepends
                // it.
                if (isTopList && data.first != null && data.second != null && data.second.obj instanceof AdTopVideosData) {
                    AdCard<AdTopVideosData> ad = data.second;
                    topVideosAdData = ad;
                }
                resultLiveData.setValue(new GLResult<>(it.getResult(), processFetchedFeedList(data.first)));
            }

        });
        return resultLiveData;
    }

    private List<IFeed> processFetchedFeedList(List<FeedEntity> fetchedList) {
        if (PatchProxy.isSupport(new Object[]{fetchedList}, this, changeQuickRedirect, false, 42915, new Class[]{List.class}, List.class)) {
            return (List<IFeed>) PatchProxy.accessDispatch(new Object[]{fetchedList}, this, changeQuickRedirect, false, 42915, new Class[]{List.class}, List.class);
        }
        // Unless listType is 1, every entity's view type is overwritten with one of two fixed
        // values chosen by isRedBookV2. A null or empty list skips the loop and goes straight to
        // conversion through the feed SDK.
        if (1 != listType && fetchedList != null && !fetchedList.isEmpty()) {
            for (FeedEntity fl : fetchedList) {
                fl.setViewType(isRedBookV2 ? 19794 : 19757);
            }
        }
        return Sdks.getServiceFeedSdk().feedUtil().transFeedEntities(fetchedList);
    }

    public Long getMaxValueLong() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 42908, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 42908, new Class[0], Long.class);
        }
        // Restarts paging: page goes back to 0 and the offset is 0, which fetchForRecommendVideo
        // treats as the top of the list.
        page = 0;
        return 0L;
    }

    @Override
    public Object getMaxValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 42919, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 42919, new Class[0], Object.class);
        }
        return getMaxValueLong();
    }

    public Long getMinValueLong() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 42909, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 42909, new Class[0], Long.class);
        }
        // Pre-increments, so after a reset the calls return 1, 2, 3 and so on. The count carries
        // across calls because page is a field.
        return page += 1;
    }

    @Override
    public Object getMinValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 42918, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 42918, new Class[0], Object.class);
        }
        return getMinValueLong();
    }

    @Override
    public List hookCurrentFetchData(List currFetch, boolean isRefresh) {
        if (PatchProxy.isSupport(new Object[]{currFetch, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 42914, new Class[]{List.class, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{currFetch, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42914, new Class[]{List.class, Boolean.TYPE}, List.class);
        }
        // The base hook runs first, and then the ad cards are added in place to the same list.
        super.hookCurrentFetchData(currFetch, isRefresh);
        // The top-videos card goes to the front, and the field is cleared so a later batch does
        // not get it again.
        if (topVideosAdData != null || !isRedBookV2) {
            currFetch.add(0, topVideosAdData);
            topVideosAdData = null;
        }
        // recommendCards is only initialized and never reassigned. Clearing it after insertion
        // keeps the same cards out of two batches.
        if (recommendCards != null) {
            insertAdCards(currFetch, recommendCards);
            recommendCards.clear();
        }
        return currFetch;
    }

    @Override
    public void onCleared() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 42916, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 42916, new Class[0], Void.TYPE);
            return;
        }
        super.onCleared();
        // Cancels Rx requests still running. The observeForever observer from
        // fetchForRecommendVideo is not in this container; only its own first callback removes it.
        compositeDisposable.dispose();
    }

    /**
     * These values are read when a fetch starts, so a change takes effect only on the next fetch.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setSquareTag(String squareTag) {
        this.squareTag = squareTag;
    }

    public void setSquareType(String squareType) {
        this.squareType = squareType;
    }

    /**
     * isShow is stored as isShowDual; both flags feed filterFeedList, and isRedBookV2 also feeds
     * the ad-card filter and the view type.
     */
    public void setObsDualFeed(boolean isShow, boolean isRedBookV2) {
        this.isShowDual = isShow;
        this.isRedBookV2 = isRedBookV2;
    }

    /**
     * Created with the instance even though it is declared last, because field initializers run
     * before the constructor body.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    public static ChangeQuickRedirect changeQuickRedirect;
}
