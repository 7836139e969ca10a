/*
 * Shares one asynchronous query among many callers. Each call to query gets its own LiveData. The
 * first call without a cached result starts mQuery.OnQuery, and calls made while it runs are
 * queued as waiters. When the query's LiveData emits, the result is cached, every waiter is posted
 * the value and the queue is cleared. Later calls get the cached value at once until reset clears
 * it. query, reset and onNotify synchronize on this.
 */
package com.netease.gl.serviceuser.helper.follow;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class QueryNotifyHelper<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected String TAG = Util.d("");

    /**
     * Holds the LiveData objects handed out while no cache existed. tryUseCache fills it and
     * onNotify empties it.
     */
    private List<MutableLiveData<T>> exposedList = new ArrayList<>();

    /**
     * The last query result. Null means nothing is cached, so a query that emits null is not
     * reused and the next call queries again.
     */
    private T cached;

    public Query<T> mQuery;

    public QueryNotifyHelper(Query<T> mQuery) {
        this.mQuery = mQuery;
    }

    /**
     * For example, if three calls to query come before the result, the first starts the query and
     * all three wait. When the result arrives, each of the three is posted the value and the list
     * size drops from 3 to 0. With no waiters nothing happens.
     */
    private void onNotify(T data) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 123951, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (exposedList.size() == 0) {
                return;
            }
            for (MutableLiveData<T> liveData : exposedList) {
                if (liveData != null) {
                // postValue delivers on the main thread, so observers of the returned LiveData are
                // notified later, not inside this loop.
                liveData.postValue(data);
                }
            }
            LogUtil.d(TAG, AppProfile.getContext().getString(R.string.service_query_notify_helper_query_end_waittinglist_size__) + exposedList.size());
            exposedList.clear();
        }
    }

    /**
     * Called only inside query's lock. Posts the cache and returns true when there is one;
     * otherwise queues liveData as a waiter and returns false.
     */
    private boolean tryUseCache(MutableLiveData<T> liveData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{liveData}, this, changeQuickRedirect, false, 123950, new Class[]{MutableLiveData.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        LogUtil.d(TAG, Util.d("") + (cached != null));
        if (cached != null) {
            liveData.postValue(cached);
            return true;
        }
        exposedList.add(liveData);
        return false;
    }

    public  LiveData<T> query() {
        synchronized (this) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123949, new Class[0], LiveData.class);
            if (proxyResult.isSupported) {
                return (LiveData) proxyResult.result;
            }
            MutableLiveData<T> liveData = new MutableLiveData<>();

            if (!tryUseCache(liveData)) {
                LogUtil.d(TAG, Util.d("") + isQuerying);
                // While isQuerying is true, a second caller only waits and starts no second query.
                // When mQuery is null the caller is queued, but no query is started.
                if (mQuery != null && !isQuerying) {
                    isQuerying = true;
                    //查询
                    final LiveData<T> liveData1 = mQuery.OnQuery();
                    liveData1.observeForever(new Observer<T>() {
                        @Override
                        public void onChanged(@Nullable T t) {
                            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 123953, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // detach this one-shot observer on the main thread
                            Observable.just(this)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Observer<T>>() {
                                        @Override
                                        public void accept(Observer<T> tObserver) throws Exception {
                                            if (PatchProxy.proxy(new Object[]{tObserver}, this, changeQuickRedirect, false, 123954, new Class[]{Observer.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            liveData1.removeObserver(tObserver);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    });
                            // These run outside query's lock; onNotify then takes the lock. The
                            // observer is removed later on the main thread, so an emission that
                            // arrives before then runs this block again.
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
     * Clears only the cache. An in-flight query still finishes and refills it, and otherwise the
     * next call to query starts a new query.
     */
    public void reset() {
        synchronized (this) {
            cached = null;
        }
    }

    /**
     * Public and not synchronized, so a caller can fill the cache ahead of time; query then
     * answers from it without running mQuery.
     */
    public void setCached(T cached) {
        this.cached = cached;
    }

    /**
     * Read and written in query under the lock, and cleared in the observer once a result arrives.
     */
    private boolean isQuerying = false;

    /**
     * Supplies the LiveData that produces the result; its first emission completes the shared
     * query.
     */
    public interface Query<T> {
        LiveData<T> OnQuery();
    }
}
