/*
 * Shares one running asynchronous lookup among many callers and caches its result. query gives
 * each caller a fresh LiveData. If a cached value exists, it is posted at once. Otherwise the
 * LiveData joins a waiting list, and the supplied Query is started when no lookup is running. When
 * the lookup's LiveData emits, the observer schedules its own removal on the main thread, stores
 * the value as the cache, clears the running flag and posts the value to every waiting LiveData.
 * reset drops the cache so a later query starts a new lookup.
 */
package com.netease.gl.servicefeed.user.helper.follow;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.servicebase.R;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import io.reactivex.functions.Consumer;

public class QueryNotifyHelper<T> {
    protected String TAG = Util.d("");
    /**
     * LiveData objects waiting for a result, added by tryUseCache and emptied by onNotify.
     */
    private List<MutableLiveData<T>> exposedList = new ArrayList<>();
    /**
     * Set while a lookup is in progress and cleared when its result arrives, so callers meanwhile
     * are queued rather than starting another lookup.
     */
    private boolean isQuerying;
    /**
     * A null value means nothing is cached, so a lookup that yields null is never served from
     * cache and is run again on the next query.
     */
    private T cached;
    public Query<T> mQuery;

    public QueryNotifyHelper(Query<T> query) {
        this.mQuery = query;
    }


    public interface Query<T> {
        LiveData<T> OnQuery();
    }

    /**
     * postValue can be called from any thread; the list is cleared afterwards so each waiter is
     * answered exactly once.
     */
    private synchronized void onNotify(T t) {
        if (exposedList.size() == 0) {
            return;
        }
        for (MutableLiveData<T> collectLiveData : exposedList) {
            if (collectLiveData != null) {
                collectLiveData.postValue(t);
            }
        }
        LogUtil.d(TAG, AppProfile.getContext().getString(R.string.service_query_notify_helper_query_end_waittinglist_size__) + exposedList.size());
        exposedList.clear();
    }

    /**
     * Returns true when the caller was answered from cache, otherwise queues the LiveData for
     * onNotify.
     */
    private boolean tryUseCache(MutableLiveData<T> liveData) {
        LogUtil.d(TAG, Util.d("") + (cached != null));
        if (cached != null) {
            liveData.postValue(cached);
            return true;
        } else {
            exposedList.add(liveData);
            return false;
        }
    }

    public LiveData<T> query() {
        synchronized (this) {
            MutableLiveData<T> liveData = new MutableLiveData<>();
            if (!tryUseCache(liveData)) {
                LogUtil.d(TAG, Util.d("") + isQuerying);
                // Example: three calls before any result give one OnQuery call and three queued
                // LiveData, all receiving the same value.
                if (mQuery != null && !isQuerying) {
                    isQuerying = true;
                    LiveData<T> liveData1 = mQuery.OnQuery();
                    // observeForever has no lifecycle owner, so the observer has to be removed by
                    // hand, which happens in onChanged.
                    liveData1.observeForever(new Observer<T>() {
                        @Override
                        public void onChanged(@Nullable T t) {
                            // Detach this observer on the main thread once the result has arrived
                            Observable.just(this)
                                    .observeOn(RxSchedulers.mainThread())
                                    .subscribe(new Consumer<Observer<T>>() {
                                        @Override
                                        public void accept(Observer<T> o) throws Exception {
                                            liveData1.removeObserver(o);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    });


                            // The cache is stored before notifying, so a query arriving after this
                            // point is answered from cache instead of being queued.
                            setCached(t);
                            isQuerying = false;
                            onNotify(t);
                        }
                    });
                }
            }
            LogUtil.d(TAG, Util.d("") + exposedList.size());
            return liveData;
        }
    }

    /**
     * Takes the same lock as query; a lookup already running still answers its waiters and stores
     * its result as the cache again.
     */
    public void reset() {
        synchronized (this) {
            setCached(null);
        }
    }

    public void setCached(T cached) {
        this.cached = cached;
    }
}
