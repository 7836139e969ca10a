/*
 * Gathers ads from two sources and publishes them together as one list through LiveData: up to
 * three feed ads and at most one cbg recommendation. queryAd resets a shared counter and cache,
 * then merges the two source observables, turning a source error into an empty list. Each emitted
 * list, or an error reaching the subscriber, goes to checkNotify, which caches the ads and bumps
 * the counter. When the counter reaches two, a sorted copy is posted. Subscriptions are disposed
 * in onCleared.
 */
package com.netease.mkey.gl.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.serviceuser.bean.cbg.CbgCoupon;
import com.netease.gl.serviceuser.bean.cbg.CbgEquipInfoNew;
import com.netease.gl.serviceuser.bean.cbg.CbgRecommendData;
import com.netease.mkey.component.Sdks;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MkeyAdViewModel extends GLViewModel {
    private final MutableLiveData<List<MkeyAd>> exposedAd = new MutableLiveData<>();
    /**
     * The counter runs from 0 (idle or not yet reported) up to 2 (both sources reported).
     */
    private static final int COUNTER_INITIAL = 0;
    private static final int COUNTER_COMPLETE = 2;
    private final AtomicInteger mCompleteCounter = new AtomicInteger(COUNTER_INITIAL);
    /**
     * Collects ads from both sources between a reset in queryAd and the publish in checkNotify.
     */
    private final List<MkeyAd> mAdCache = new CopyOnWriteArrayList<>();
    private static final int MAX_FEED_AD_COUNT = 3;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public MkeyAdViewModel(Application application) {
        super(application);
    }

    public interface MkeyAd {

    }

    public static class CbgAd implements MkeyAd {
        public CbgCoupon coupon;
        public CbgEquipInfoNew equips;
        public String recommendUrl;
        public String recommendReason;

        /**
         * Rebuilds the recommendation shape from the single kept equip; a null equip gives an
         * empty equips list, not a null one.
         */
        public CbgRecommendData toRecommend() {
            CbgRecommendData data = new CbgRecommendData();
            data.setCoupon(this.coupon);
            List<CbgEquipInfoNew> list = new ArrayList<>();
            if (equips != null) {
                list.add(equips);
            }
            data.setEquips(list);
            data.setRecommendReason(this.recommendReason);
            data.setRecommendUrl(this.recommendUrl);
            return data;
        }
    }

    public static class FeedAd implements MkeyAd {
        public AdData adData;
    }

    public MutableLiveData<List<MkeyAd>> observeAd() {
        return exposedAd;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
    }

    /**
     * Records a report that brought no ads, so the counter still advances.
     */
    private void checkNotify() {
        checkNotify(null);
    }

    private void checkNotify(List<MkeyAd> list) {
        // Caching and counting under one lock means the report that takes the counter to 2 sees
        // the other source's ads already cached.
        synchronized (this) {
            if (list != null && !list.isEmpty()) {
                mAdCache.addAll(list);
            }
            // Publish only once both the feed and the cbg source have reported.
            int count = mCompleteCounter.addAndGet(1);
            if (count == COUNTER_COMPLETE) {
                // Publishes a snapshot, so a later clear of the cache in queryAd does not change
                // the list observers already hold.
                List<MkeyAd> copy = new ArrayList<>(mAdCache);
                try {
                    Collections.sort(copy, (ad1, ad2) -> {
                        if (ad1 instanceof CbgAd) return -1;
                        else if (ad2 instanceof FeedAd) return 1;
                        else return 0;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                exposedAd.setValue(copy);
            }
        }
    }

    public void queryAd() {
        int count = mCompleteCounter.get();
        // A query starts only when idle or finished; while the counter is 1, the call returns
        // without doing anything.
        if (count == COUNTER_INITIAL || count == COUNTER_COMPLETE) {
            mCompleteCounter.set(COUNTER_INITIAL);
            mAdCache.clear();
            Disposable disposable = Observable.merge(queryFeedAd().onErrorReturnItem(new ArrayList<>()),
                    queryCbgAd().onErrorReturnItem(new ArrayList<>()))
                    .compose(Rx2Schedulers.observableNewThreadToMain())
                    .subscribe(this::checkNotify, throwable -> checkNotify());
            mDisposables.add(disposable);
        }
    }

    private Observable<List<MkeyAd>> queryCbgAd() {
        // If the cbg ad config is invalid or no user is logged in, this source reports an empty
        // list at once.
        if (Sdks.serviceCbgSdk.cbgAdConfigHelper().isValid() && RepoHelper.isLogined()) {
            return getUserRepos().getUserFeedInfoRepo().queryCbgRecommendBySquare(Sdks.serviceFeedSdk.squareCache().getLastGameSquareIdStrict())
                    .flatMap(result -> {
                        List<MkeyAd> list = new ArrayList<>();
                        // A failed or empty result becomes an empty list, not an error, so it
                        // still counts toward completion.
                        if (result.isSuccess() && result.getSpecific() != null) {
                            CbgRecommendData data = result.getSpecific();
                            List<CbgEquipInfoNew> equips = data.getEquips();
                            if (equips != null && !equips.isEmpty()) {
                                CbgAd ad = new CbgAd();
                                // Only the first recommended equip is kept; any others are
                                // dropped.
                                ad.equips = equips.get(0);
                                ad.coupon = data.getCoupon();
                                ad.recommendReason = data.getRecommendReason();
                                ad.recommendUrl = data.getRecommendUrl();
                                list.add(ad);
                            }
                        }
                        return Observable.just(list);
                    });
        }
        return Observable.just(new ArrayList<>());
    }

    private Observable<List<MkeyAd>> queryFeedAd() {
        List<String> key = new ArrayList<>(1);
        key.add("MKEY_FEEDS_AD");
        // Loads ads stored under a single fixed key.
        return Observable.just(key).flatMap(s -> getUserRepos().getAdRepo().loadAdDataRx(key))
                .flatMap(list -> {
                    List<MkeyAd> list1 = new ArrayList<>();
                    // Caps feed ads at MAX_FEED_AD_COUNT: five loaded ads give three FeedAds, and
                    // two give two.
                    int size = Math.min(list.size(), MAX_FEED_AD_COUNT);
                    for (int i = 0; i < size; i++) {
                        FeedAd ad = new FeedAd();
                        ad.adData = list.get(i);
                        list1.add(ad);
                    }
                    return Observable.just(list1);
                });
    }
}
