/*
 * Serves proof-of-work results to callers before an API call. requestCalculation posts onto a
 * single HandlerThread. There, requestPuzzle answers at once with null, or with a solved puzzle
 * taken from PuzzleCachePool, or else queues a TimeoutCallback and asks PuzzleFetcher to load
 * puzzles. Fetched data comes back through onPuzzleObtained into handleData, which updates
 * ConfigWorker and adds the puzzles to the cache. The cache passes unsolved puzzles to
 * saveUnsolved, which sends them to PuzzleCalculator. Solved puzzles return through
 * handleCalculated to onPuzzleCalculated, which pairs them with waiting callbacks in FIFO order.
 * callbackDeque and the cache decisions are made in Runnables posted to that thread. After stop(),
 * post returns false.
 */
package com.netease.urs.modules.calculationverification;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.BaseModule;
import com.netease.urs.CalculationCallback;
import com.netease.urs.modules.calculationverification.CalculationVerificationListener;
import com.netease.urs.EventTracker2;
import com.netease.urs.HttpInterceptorChain;
import com.netease.urs.err.URSException;
import com.netease.urs.utils.LogcatUtils;

import java.util.ArrayDeque;
import java.util.Collection;

public final class CalculationVerificationManager extends BaseModule implements CalculationVerificationListener,
        PuzzleCachePool.PuzzleSaver,
        PuzzleFetcher.PuzzleSource {

    private final String tag = "CalculationVerificationManager";
    private final PuzzleCachePool puzzleCache;
    /**
     * Callers still waiting for a result, oldest first. Entries leave either through poll in
     * onPuzzleCalculated or cancelPending, or through remove in deliver.
     */
    private final ArrayDeque<TimeoutCallback> callbackDeque;
    private final ConfigWorker settings;
    private final PuzzleCalculator puzzleCalculator;
    private final PuzzleFetcher puzzleLoader;
    private HandlerThread handlerThread;
    private Handler handler;

    public CalculationVerificationManager(HttpInterceptorChain httpInterceptorChain, IServiceKeeperMaster serviceKeeperMaster) {
        super(httpInterceptorChain, serviceKeeperMaster);
        this.callbackDeque = new ArrayDeque<>();
        handlerThread = new HandlerThread("CalculationVerificationHandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // PuzzleCalculator invokes this on its worker threads, so the result is re-posted to the
        // handler thread before it touches the cache or the deque.
        this.puzzleCalculator = new PuzzleCalculator(new PuzzleCalculator.ResultCallback2() {
            @Override
            public void onResult(@NonNull Puzzle puzzle, boolean isSuccess) {
                handleCalculated(puzzle, isSuccess);
            }
        });
        this.settings = new ConfigWorker(serviceKeeperMaster);
        this.puzzleCache = new PuzzleCachePool(serviceKeeperMaster, this);
        this.puzzleLoader = new PuzzleFetcher(serviceKeeperMaster, httpInterceptorChain, this);
        LogcatUtils.i(tag, "算力验证模块-算力主线程初始化完成------");
    }

    private void handleCalculated(@NonNull Puzzle puzzle, boolean isSuccess) {
        post(() -> onPuzzleCalculated(puzzle, isSuccess));
    }

    private void enqueueCallback(TimeoutCallback callback) {
        puzzleLoader.fetchIfNeeded(callback);
    }

    /**
     * Returns false once stop() has cleared handler, or when Handler.post refuses because the
     * looper is quitting. The field is copied into a local first, so a concurrent stop() cannot
     * null it between the check and the call.
     */
    private boolean post(@NonNull Runnable runnable) {
        Handler current = handler;
        return current != null && current.post(runnable);
    }

    /**
     * 算力验证的 CallBack，附加超时处理
     *
     * @return 待回调至 callbackDeque 的带有超时验证的回调。
     */
    private TimeoutCallback createCallback(String api, @NonNull final CalculationCallback calculationCallback) {
        LogcatUtils.i(tag, "CalculationVerificationCallBack 加入 callBackContainer 回调队列");
        // The timeout is read from settings once, at creation; later changes from handleData do
        // not affect callbacks already created.
        TimeoutCallback callback = new TimeoutCallback(settings.getTimeout()) {

            @Override
            protected void onComplete(@Nullable final PuzzleResult result) {
                if (result == null) {
                    EventTracker2.create("CALCULATION_CALLBACK_FAILED").report(serviceKeeperMaster);
                } else {
                    EventTracker2.create("CALCULATION_CALLBACK_SUCCEED")
                            .put("api", api)
                            .put("compId", result.getSid())
                            .put("compQues", result.getPuzzle())
                            .put("compAns", result.getAnsJsonStr())
                            .report(serviceKeeperMaster);
                }
                final TimeoutCallback callback = this;
                // Delivery is posted back to the handler thread so that the deque is only changed
                // there, even when onComplete fires from a timeout on another thread.
                CalculationVerificationManager.this.post(() -> deliver(callback, result, calculationCallback));
            }

            private void deliver(TimeoutCallback callback, PuzzleResult result, CalculationCallback target) {
                // A callback completed by its timeout is still in the deque, and this removal
                // drops it. One already polled in onPuzzleCalculated or cancelPending is no longer
                // present, so remove does nothing.
                callbackDeque.remove(callback);
                LogcatUtils.i(tag, "CallBackWithTimeOut 回调 PuzzleResult = " + result);
                target.onResult(result);
            }
        };
        LogcatUtils.i(tag, "CallBackWithTimeOut 加入 callBackDeque 回调队列 " + callback);
        callbackDeque.add(callback);
        return callback;
    }

    // 通知自己有一道算力验证题目计算完成
    private void onPuzzleCalculated(Puzzle puzzle, boolean isSuccess) {
        puzzleCache.settlePuzzle(puzzle, isSuccess);
        // Matches waiting callbacks to cached puzzles one for one. Example: with 3 callbacks
        // waiting and 2 puzzles in the cache, the first two callbacks complete, the third finds
        // pollPuzzle empty, a fetch is attempted for it, and the loop stops.
        while (!callbackDeque.isEmpty()) {
            // 先查询存储区里是否有本地算力算好的结果
            Puzzle puzzle2 = puzzleCache.pollPuzzle();
            if (puzzle2 == null) {
                // 再次尝试补充题目
                enqueueCallback(callbackDeque.peek());
                break;
            }
            TimeoutCallback callback = callbackDeque.poll();
            if (callback == null) {
                // The polled puzzle is returned to the cache so it is not lost when there is no
                // callback to take it.
                puzzleCache.addAvailable(puzzle2);
                break;
            }
            callback.complete(puzzle2.result);
        }
    }

    /**
     * Server settings are applied before the enabled check, so timeout, API list and sid are
     * updated even when the switch turns verification off. A null payload fails only the callback
     * that triggered the fetch.
     */
    private void handleData(PuzzleData data, TimeoutCallback callback) {
        if (data == null) {
            failCallback(callback);
        } else {
            settings.setEnabled(data.isOpened);
            settings.setTimeout(data.timeout);
            settings.setApis(data.api);
            settings.setSid(data.getSid());
            if (!settings.isEnabled()) {
                // When the switch is off, every waiting caller is released with a null result
                // instead of waiting for its timeout.
                cancelPending();
            } else if (needsMorePuzzles()) {
                LogcatUtils.i(tag, "本地已有题目数量不足，记录并计算本次接口获取的题目");
                boolean isSuccess = puzzleCache.addPuzzles(data.compQues);
                if (!isSuccess) {
                    failCallback(callback);
                }
            } else {
                LogcatUtils.e(tag, "本地已有题目数量充足，丢弃本次接口获取的题目");
            }
        }
    }

    /**
     * Completes the callback with null only while the cache is still short. Otherwise the callback
     * stays queued, to be served by onPuzzleCalculated or to time out.
     */
    private void failCallback(@Nullable TimeoutCallback callback) {
        if (needsMorePuzzles()) {
            if (callback != null) {
                callback.complete(null);
            }
        }
    }

    // 接口报错 12056，追加算力调用接口
    private void onErrorData(String api, PuzzleData data) {
        // 默认开启算力开关
        settings.setEnabled(true);
        settings.addApi(api);
        puzzleCache.addPuzzles(data == null ? null : data.compQues);
    }

    // 当前接口需要算力验证时分发算力结果，否则直接回调空结果
    private void requestPuzzle(@Nullable String api, @NonNull final CalculationCallback calculationCallback) {
        // Checks run in order: the global switch, then whether this api is listed, and only then
        // the cache. A null result tells the caller to proceed without verification.
        if (!settings.isEnabled()) {
            LogcatUtils.i(tag, api + " 算力验证已关闭");
            calculationCallback.onResult(null);
        } else if (!settings.isCalculationApi(api)) {
            LogcatUtils.i(tag, api + " 无需接入算力验证");
            calculationCallback.onResult(null);
        } else {
            LogcatUtils.i(tag, api + " 需要接入算力验证，开始请求算力");
            EventTracker2.create("CALCULATION_REQUEST_START").put("api", api).report(serviceKeeperMaster);
            // 先查询存储区里是否有本地算力算好的结果
            Puzzle puzzle = puzzleCache.pollPuzzle();
            // Only a cached puzzle that already has a result answers the caller directly.
            // Otherwise the caller is queued and waits.
            if (puzzle != null && puzzle.result != null) {
                LogcatUtils.i(tag, "从结果缓存池中获取算力结果回调--------");
                PuzzleResult puzzleResult = puzzle.result;
                EventTracker2.create("CALCULATION_CALLBACK_SUCCEED")
                        .put("api", api)
                        .put("compId", puzzleResult.getSid())
                        .put("compQues", puzzleResult.getPuzzle())
                        .put("compAns", puzzleResult.getAnsJsonStr())
                        .report(serviceKeeperMaster);
                calculationCallback.onResult(puzzle.result);
                return;
            }
            LogcatUtils.i(tag, "结果缓存池为空--------");
            // 本地无可用算力结果，首先计算是否需要重新拉取算力题目
            TimeoutCallback callback = createCallback(api, calculationCallback);
            enqueueCallback(callback);
        }
    }

    private void requestPuzzleEntry(String api, CalculationCallback calculationCallback) {
        requestPuzzle(api, calculationCallback);
    }

    /**
     * 加载本地缓存，无可用题目时从服务端拉取
     */
    private void startLoading() {
        // The settings cache is loaded before the puzzles are restored, so the switch and the API
        // list are known before any request is handled. A network fetch happens only when the
        // restored cache holds no available puzzle.
        settings.loadCache();
        puzzleCache.restore();
        if (puzzleCache.availableCount() == 0) {
            puzzleLoader.fetch();
        }
    }

    private void stopWorkers() {
        if (puzzleCache != null) {
            puzzleCache.release();
        }
        if (puzzleCalculator != null) {
            // Running calculations are allowed to finish. Their results are posted to a handler
            // that has already quit, so they are dropped.
            puzzleCalculator.shutdown2();
        }
    }

    /**
     * 算力开关关闭时，以空结果回调所有等待中的回调
     */
    private void cancelPending() {
        LogcatUtils.i(tag, "算力开关已关闭，无需更新题目，业务回调无算力结果");
        while (!callbackDeque.isEmpty()) {
            TimeoutCallback pendingCallback = callbackDeque.poll();
            if (pendingCallback != null) {
                pendingCallback.complete(null);
            }
        }
    }

    @Override
    public String getSid() {
        return settings.getSid();
    }

    /**
     * 接收服务器的算力题目
     */
    @Override
    public void onPuzzleObtained(@Nullable final PuzzleData data, @Nullable TimeoutCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                handleData(data, callback);
            }
        });
    }

    /**
     * 接口返回算力验证错误（12056），后续调用该接口需要接入算力验证
     */
    @Override
    @AnyThread
    public void onErrorNeedCalculation(String api, @Nullable final PuzzleData data) {
        LogcatUtils.i(tag, "onErrorNeedCalculationVerification 接口报错12056，添加算力API：" + api);
        post(() -> onErrorData(api, data));
    }

    /**
     * 业务层接口调用之前请求算力验证结果
     */
    @Override
    @AnyThread
    public void requestCalculation(@Nullable final String api,
                                   @NonNull final CalculationCallback calculationCallback) {
        // After stop() the task cannot run; answer at once, as when verification is off, so the
        // caller (CalculationVerificationInterceptor waits on it) does not wait forever.
        if (!post(() -> requestPuzzleEntry(api, calculationCallback))) {
            calculationCallback.onResult(null);
        }
    }

    @Override
    public void saveUnsolved(Collection<Puzzle> puzzles) {
        if (puzzles == null || puzzles.size() == 0) {
            return;
        }
        puzzleCalculator.submitPuzzles(puzzles);
    }

    @Override
    public boolean needsMorePuzzles() {
        int available = puzzleCache.availableCount();
        return available == 0 || callbackDeque.size() > available;
    }

    @Override
    public void start2() throws URSException {
        // Loading is posted, so it runs on the handler thread before any request posted after this
        // call.
        post(() -> startLoading());
    }

    @Override
    public void stop() {
        // The cleanup is posted before quitSafely. quitSafely still runs messages already in the
        // queue, so stopWorkers runs after the tasks queued before it.
        post(() -> stopWorkers());
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
        handler = null;
    }
}
