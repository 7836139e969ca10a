/*
 * Fetches live-stream entries for a list of CC ids and fetches them again every minute, handing
 * each result to a single listener. setCcIdList copies the ids, cancels any schedule and pending
 * request, then fetches at once and schedules a repeating runnable on a main-looper Handler. pause
 * stops the schedule and the pending request but keeps the ids and listener. resume restarts only
 * the schedule, and destroy also drops the listener and the ids. Results are reordered to follow
 * the requested id order and capped at ten, and a failure, an unsuccessful response or a missing
 * repository delivers an empty list.
 */
package com.netease.gl.compfeed.cclive.widget;

import android.os.Handler;
import android.os.Looper;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CC直播列表数据管理器
 */
public class LiveDataManager {

    private static final String TAG = "LiveDataManager";

    // 每一分钟刷新一次
    private static final long REFRESH_INTERVAL = 60 * 1000L;

    // 最多显示的直播数量
    private static final int MAX_DISPLAY_COUNT = 10;

    /**
     * Bound to the main looper, so the refresh runnable always runs on the UI thread.
     */
    private Handler refreshHandler;
    private Runnable refreshRunnable;
    private Disposable requestDisposable;

    private OnLiveDataUpdateListener listener;
    private List<Long> ccIdList = new ArrayList<>();
    /**
     * True only while a repeating refresh runnable is scheduled; it stops a second chain from
     * being posted.
     */
    private boolean isRunning = false;

    public LiveDataManager() {
        this.refreshHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 设置CC ID列表并开始自动刷新
     * @param ccIds CC ID列表
     * @param listener 数据更新回调
     */
    public void setCcIdList(List<Long> ccIds, OnLiveDataUpdateListener listener) {
        LogUtil.d(Util.d(""), Util.d("") + (ccIds != null ? ccIds.size() : 0));
        // Copies the list so later changes to the caller's list cannot alter the requested ids;
        // null becomes an empty list.
        this.ccIdList = ccIds != null ? new ArrayList<>(ccIds) : new ArrayList<>();
        // Stopping before the new listener is stored cancels the old schedule and any in-flight
        // request, so a late result for the previous ids never reaches the new listener.
        stopWithoutClearingListener();

        this.listener = listener;
        // With no ids nothing is scheduled, and the listener gets one empty list so it can clear
        // what it shows.
        if (this.ccIdList.isEmpty()) {
            if (listener != null) {
                listener.onLiveDataUpdate(new ArrayList<>());
            }
            return;
        }

        // Fetches immediately, because the scheduled runnable first fires only after one full
        // interval.
        requestLiveData();
        startAutoRefresh();
        LogUtil.d(Util.d(""), Util.d(""));
    }

    /**
     * 开始自动刷新
     */
    private void startAutoRefresh() {
        if (isRunning) {
            return;
        }

        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                requestLiveData();
                // Re-posts itself only while running; pause clears the flag and removes the
                // pending post, which ends the chain.
                if (isRunning) {
                    refreshHandler.postDelayed(this, REFRESH_INTERVAL);
                }
            }
        };

        isRunning = true;
        refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
    }

    /**
     * 停止自动刷新
     */
    private void stopWithoutClearingListener() {
        isRunning = false;
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
            requestDisposable = null;
        }
    }

    private void requestLiveData() {
        if (ccIdList.isEmpty()) {
            return;
        }

        LogUtil.d(Util.d(""), Util.d("") + ccIdList);

        // Drops a still-pending earlier request so that an older response cannot arrive after a
        // newer one.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        if (RepoHelper.getCCRepo() != null) {
            requestDisposable = RepoHelper.getCCRepo().getCCLiveByCcIds(ccIdList)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(ret -> {
                        // A null or unsuccessful response counts as no data and becomes an empty
                        // list after sorting.
                        List<CCLiveEntity> liveList = (ret != null && ret.isSuccess())
                                ? ret.getSpecific() : null;

                        List<CCLiveEntity> sortedList = sortLiveListByRequestOrder(liveList);
                        if (listener != null) {
                            listener.onLiveDataUpdate(sortedList);
                        }
                    }, e -> {
                        LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
                        if (listener != null) {
                            listener.onLiveDataUpdate(new ArrayList<>());
                        }
                    });
        } else {
            LogUtil.e(Util.d(""), Util.d(""));
            if (listener != null) {
                listener.onLiveDataUpdate(new ArrayList<>());
            }
        }
    }

    /**
     * Indexes the response by id, then walks ccIdList in order, so the output follows the request
     * order. Ids with no entity are skipped, and the walk stops after ten matches. For example,
     * requesting [5, 3, 9] with a response of [9, 5] gives [5, 9]. If the response holds the same
     * id twice, the last entity wins.
     */
    private List<CCLiveEntity> sortLiveListByRequestOrder(List<CCLiveEntity> liveList) {
        if (liveList == null || liveList.isEmpty()) {
            return new ArrayList<>();
        }

        Map<String, CCLiveEntity> entityMap = new HashMap<>();
        for (CCLiveEntity entity : liveList) {
            if (entity != null && entity.getCcId() != null) {
                entityMap.put(entity.getCcId(), entity);
            }
        }

        List<CCLiveEntity> sortedList = new ArrayList<>();
        int validCount = 0;

        for (Long ccId : ccIdList) {
            if (validCount >= MAX_DISPLAY_COUNT) {
                break;
            }

            if (ccId != null) {
                // Requested ids are Long values while entity ids are strings, so the decimal
                // string form of the id is the lookup key.
                String ccIdStr = String.valueOf(ccId);
                CCLiveEntity entity = entityMap.get(ccIdStr);
                if (entity != null) {
                    sortedList.add(entity);
                    validCount++;
                    LogUtil.d(Util.d(""), Util.d("") + ccIdStr + Util.d("") + entity.getTitle() + Util.d("") + validCount);
                }
            }
        }

        if (sortedList.size() > MAX_DISPLAY_COUNT) {
            sortedList = sortedList.subList(0, MAX_DISPLAY_COUNT);
        }

        return sortedList;
    }

    public void pause() {
        LogUtil.d(Util.d(""), Util.d(""));
        stopWithoutClearingListener();
    }

    /**
     * Only restarts the schedule, so after a resume the first fetch comes one REFRESH_INTERVAL
     * later.
     */
    public void resume() {
        if (ccIdList.isEmpty() || isRunning) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        startAutoRefresh();
    }

    /**
     * The ids are cleared, so resume does nothing afterwards until setCcIdList is called again.
     */
    public void destroy() {
        LogUtil.d(Util.d(""), Util.d(""));
        stopWithoutClearingListener();
        listener = null;
        ccIdList.clear();
    }

    public interface OnLiveDataUpdateListener {
        void onLiveDataUpdate(List<CCLiveEntity> liveList);
    }
}
