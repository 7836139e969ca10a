/*
 * Loads the moments feed page by page through a long cursor, where Long.MAX_VALUE and
 * Long.MAX_VALUE - 1 both mean the newest page, and posts each page to LiveData. Each fetch runs
 * filterByOnlyFollow, asks the repository for a page, keeps only entries that survive the
 * dual-style conversion and mirrors successful pages into cacheMomentItems. A fetch cancels any
 * earlier fetch and any pending anchor load first, since both share the disposables cleared by
 * disposable(). After the list is merged, hookAfterFetchData keeps exactly one empty-state
 * placeholder only when nothing but call or filter rows is left. A separate path loads followed
 * living anchors into liveFollowedLd.
 */
package com.netease.gl.compfeed.feed.list.sub.moments;

import android.app.Application;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.compfeed.circle2025.DualStyleV2Utils;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.discovery.helper.LiveSpotlightTabSwitchHelper;
import com.netease.gl.compfeed.discovery.viewmodel.FeedFriendInteractRepository;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.bean.FeedCallBean;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicecc.entity.CCLivingAnchor;
import com.netease.gl.servicefeed.feed.bean.FeedFilterEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class FeedMomentsViewModel extends FeedDataSourceViewModel<Long> {
    public static final String FEED_MOMENT_FILTER_KEY = "";
    private LocationPoint locationPoint = null;
    public boolean isSkipRequestCallIfHas = false;
    /**
     * Only ever set to false in the code here.
     */
    public AtomicBoolean isRequestLocationCompleted = new AtomicBoolean(false);
    /**
     * Set on the first result delivered to onNext, including the failure result built in
     * fetchFromRepoImpl; a thrown error leaves it unchanged.
     */
    public AtomicBoolean isFirstFetchCompleted = new AtomicBoolean(false);
    /**
     * Mirrors the fetched pages: a refresh replaces it and a later page is appended.
     */
    public List<IFeed> cacheMomentItems = new ArrayList<>();
    private Disposable fetchDisposable;
    private final MutableLiveData<List<CCLivingAnchor>> liveFollowedLd = new MutableLiveData<>();
    private Disposable livingAnchorsDisposable;
    public boolean onlyFollow;
    private final FeedFriendInteractRepository feedFriendInteractRepository;

    public FeedMomentsViewModel(Application application) {
        super(application);
        // Built around the live list returned by getList(), so its cache follows that list; it is
        // cleared on every refresh in hookCurrentFetchData.
        feedFriendInteractRepository = new FeedFriendInteractRepository(getList());
    }

    private Observable<GLResult<List<IFeed>>> getMomentObservable(long value, boolean needIdsFilter) {
        // The flag sent to the repository is true for any cursor below the two newest-page values.
        // The value Long.MAX_VALUE - 1, which findMinData returns when it finds no FeedEntity, is
        // then moved back to Long.MAX_VALUE.
        boolean refresh = value!=getMaxValue() && value!=Long.MAX_VALUE - 1;
        if(value==Long.MAX_VALUE - 1)
            value = getMaxValue();

        return feedRepo
                .getMomentObservable(value,refresh, needIdsFilter? Util.d("") : Util.d(""))
                .flatMap(feedListGLResult -> {
                    List<IFeed> feedList = Sdks.serviceFeedSdk.feedUtil().transFeedEntities(feedListGLResult.getSpecific());
                    List<IFeed> filteredList = filterAndTransformToV2(feedList);
                    // The page is returned as it is when the flag is true, the raw page is empty,
                    // or at least one entry survived filtering.
                    if(refresh || CollectionUtil.isEmpty(feedList) || !CollectionUtil.isEmpty(filteredList)){
                        return Observable.just(new GLResult<List<IFeed>>(feedListGLResult.getResult(), filteredList));
                    }

                    // every feed on this page was filtered out, so load the next page
                    long minValue = findMinData(feedList);
                    // Retries once from the createTime of the last FeedEntity on the discarded
                    // page. The retried page is filtered but never retried again, so it may still
                    // come back empty.
                    return feedRepo.getMomentObservable(minValue,true, Util.d(
                            ""))
                            .map(feedListGLResultTemp -> {
                                List<IFeed> feedListTemp = Sdks.serviceFeedSdk.feedUtil().transFeedEntities(feedListGLResultTemp.getSpecific());
                                feedListTemp = filterAndTransformToV2(feedListTemp);
                                return new GLResult<List<IFeed>>(feedListGLResultTemp.getResult(), feedListTemp);
                            });
                });

    }

    /**
     * Returns a new list, and an empty one for null input. Entries that are not FeedEntity pass
     * through unchanged; a FeedEntity is replaced by its converted form or dropped when the
     * conversion returns null.
     */
    private List<IFeed> filterAndTransformToV2(List<IFeed> originFeeds) {
        if(originFeeds == null)
            return new ArrayList<>();

        List<IFeed> list = new ArrayList<>();
        for(IFeed ifeed : originFeeds) {
            if(!(ifeed instanceof FeedEntity)) {
                list.add(ifeed);
                continue;
            }

            FeedEntity feed = (FeedEntity) ifeed;
            feed = DualStyleV2Utils.INSTANCE.filterAndTranTypeToDualFeedType(feed);
            if (feed == null) {
                continue;
            }
            list.add(feed);
        }
        return list;
    }

    private long findMinData(){
        return findMinData(getList());
    }

    /**
     * Scans from the end and returns the createTime of the last FeedEntity, skipping other entry
     * types. An empty list, or one with no FeedEntity, gives Long.MAX_VALUE - 1.
     */
    private long findMinData(List<IFeed> data){
        if(data==null || data.isEmpty())
            return Long.MAX_VALUE -1;

        for(int index = data.size()-1;index >=0; index--){
            if(data.get(index) instanceof FeedEntity){
                return ((FeedEntity) data.get(index)).getCreateTime();
            }
        }

        return Long.MAX_VALUE -1;
    }

    @WorkerThread
    private boolean filterByOnlyFollow(){
        return false;
    }

    @Override
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(final Long value) {
        MutableLiveData<GLResult<List<IFeed>>> liveData = new MutableLiveData<>();
        disposable();
        // This refresh check counts both newest-page values as a refresh. It decides whether the
        // cache is replaced or appended, and it is separate from the flag computed in
        // getMomentObservable.
        boolean refresh = value.equals(getMaxValue()) || value.equals(getMaxValue() - 1);
        Observable<GLResult<List<IFeed>>> observable = Rx2Creator.createObservable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        onlyFollow = filterByOnlyFollow();
                        return onlyFollow;
                    }
                })

                .flatMap(filter -> getMomentObservable(value, filter))

                .map(glResult -> {
                    // Copies the page into a new list, so the cache and the posted result do not
                    // share the repository's list.
                    List<IFeed> feeds = new LinkedList<>();
                    if(glResult.getResult()!=null && glResult.getResult().isSuccess()){

                        feeds.addAll(glResult.getSpecific());
                        if(refresh){
                            replaceCacheData(feeds);
                        }else {
                            addCacheData(feeds);
                        }

                    }else {
                        // A non-success or null result becomes a GLCommError result with an empty
                        // list, and the cache is left untouched.
                        return new GLResult<>(new GLProtoResult(new GLCommError()), new ArrayList<>());
                    }

                    return new GLResult<>(glResult.getResult(), feeds);
                });


        if(observable!=null) {
            isSkipRequestCallIfHas = false;
            fetchDisposable = observable.compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(glListResult -> {
                        liveData.postValue(glListResult);
                        isFirstFetchCompleted.set(true);
                    }, throwable -> {
                        throwable.printStackTrace();
                        // Stream errors are posted as the same failure shape as a non-success
                        // result, so observers see a single error form.
                        liveData.postValue(new GLResult<>(new GLProtoResult(new GLCommError()), new ArrayList()));
                    });
        }
        return liveData;

    }

    public void addCacheData(List<IFeed> data) {
        if(data == null || data.isEmpty())
            return;

        cacheMomentItems.addAll(data);
    }

    /**
     * Clears the cache even when the new data is null or empty, so an empty refresh leaves the
     * cache empty.
     */
    public void replaceCacheData(List<IFeed> data) {
        cacheMomentItems.clear();
        if(data == null || data.isEmpty())
            return;

        cacheMomentItems.addAll(data);
    }

    @Override
    public boolean filterShield() {
        return true;
    }

    /**
     * Cancels both the current feed fetch and the anchor A/B check. fetchFromRepoImpl calls this,
     * so starting a fetch also drops a pending anchor load.
     */
    public void disposable() {
        if (fetchDisposable != null && !fetchDisposable.isDisposed()) {
            fetchDisposable.dispose();
        }

        if (livingAnchorsDisposable != null && !livingAnchorsDisposable.isDisposed()) {
            livingAnchorsDisposable.dispose();
        }
    }

    public Long getMaxValue() {
        return Long.MAX_VALUE;
    }

    public Long getMinValue(){
        // An empty list gives Long.MAX_VALUE. A list that holds no FeedEntity gives Long.MAX_VALUE
        // - 1, which getMomentObservable treats as the newest page.
        return getList().size()>0 ? findMinData() : Long.MAX_VALUE;
    }

    public void setLocationPoint(LocationPoint locationPoint) {
        this.locationPoint = locationPoint;
    }



    public LiveData<List<CCLivingAnchor>> liveFollowedLd() {
        return liveFollowedLd;
    }



    public void loadLivingAnchors(String type) {
        if (livingAnchorsDisposable != null && !livingAnchorsDisposable.isDisposed()) {
            livingAnchorsDisposable.dispose();
        }

        // The followed-anchor request runs only when the A/B callback receives true. The lambda
        // returns null because the callback expects a return value.
        addDispose(livingAnchorsDisposable = LiveSpotlightTabSwitchHelper.INSTANCE.checkFollowedLiveAbTest(aBoolean -> {
            if (aBoolean) {
                addDispose(ccRepo.getFollowingLivingAnchors(type)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(liveFollowedLd::postValue, throwable -> {
                            // Failures post null, so observers of liveFollowedLd must handle a
                            // null list.
                            liveFollowedLd.postValue(null);
                            throwable.printStackTrace();
                        }));
            }
            return null;
        }));
    }


    @Override
    public List hookCurrentFetchData(List newData, boolean isRefresh) {
        if (isRefresh) {
            feedFriendInteractRepository.clearCache();
        }
        return super.hookCurrentFetchData(newData, isRefresh);
    }


    @Override
    public List hookAfterFetchData(List newData, boolean isRefresh) {
        // The superclass result is discarded; this method mutates newData in place and returns it,
        // so newData must be a mutable list.
        super.hookAfterFetchData(newData, isRefresh);
        if(newData!=null){
            boolean hasEmpty = false;
            boolean hasData = false;
            for(int index = 0;index < newData.size(); index++) {
                Object o = newData.get(index);

                if(o instanceof FeedEmptyVH.FeedEmptyEntity){
                   hasEmpty = true;
                   continue;
                }
                // Call and filter rows count as neither data nor empty state. For example, a list
                // holding only a FeedFilterEntity gets an empty placeholder appended.
                boolean isEmptyEffect = o instanceof FeedCallBean || o instanceof FeedFilterEntity;
                if(isEmptyEffect){
                    continue;
                }
                hasData  = true;
            }

            boolean shouldAdd = !hasEmpty && !hasData;
            if(shouldAdd){
                newData.add(new FeedEmptyVH.FeedEmptyEntity(Util.d("")));
            }else  if(hasData && hasEmpty){
                for(int index = 0;index < newData.size(); index++) {
                    Object o = newData.get(index);
                    if(o instanceof FeedEmptyVH.FeedEmptyEntity){
                        newData.remove(index);
                        break;
                    }
                }
            }

        }

        return newData;
    }
}
