/*
 * Logs exposure, consume time and an eight-second dwell event for feed cards, that is ViewHolders
 * implementing CardLogFeed, in a RecyclerView. When scrolling stops, exposureCardLog takes the
 * valid visible cards, logs exposure for those not in the previous exposure, restarts the consume
 * clock and starts an Rx timer over the whole visible set. A drag that starts from rest stops that
 * timer and reports the elapsed time to the newly exposed cards. If the timer fires first,
 * TimerOnNext sends exposureMoreThan8s to one eligible card and disposes the timer.
 * timerDisposable is shared by this class and both timer callbacks, and a new timer is only
 * started after stopTimer.
 */
package com.netease.gl.compfeed.log.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.interfaces.CardLogCommonFeed;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Feed列表滚动时卡片曝光、消费打点监听器
 */
public class FeedLogScrollListener extends RecyclerView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-final instance field in milliseconds; consume events shorter than this are dropped, so a
     * drag 80 ms after exposure logs nothing.
     */
    private long MIN_CONSUME_DURATION = 100;
    /**
     * Only the latest timer subscription is kept; startTimer overwrites it, so the previous one
     * has to be disposed first or it keeps running unreferenced.
     */
    private Disposable timerDisposable;
    //当前可见且有效的卡片集合
    private List<CardLogFeed> currentValidVisibleFeeds;
    //上一次曝光的卡片集合
    private List<CardLogFeed> lastExposureFeeds;
    //进入间隔的时间，用来设置卡片消费时间
    private long startConsumeTime;
    private RecyclerView mRecyclerView;
    /**
     * Previous scroll state, read by the DRAGGING case before being overwritten at the end of
     * onScrollStateChanged.
     */
    private int currentNewState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Registers itself on the RecyclerView, so callers do not add it again.
     */
    public FeedLogScrollListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(this);
        currentValidVisibleFeeds = new ArrayList<>();
        lastExposureFeeds = new ArrayList<>();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // When PatchProxy.proxy reports the call as supported, the method returns here and its
        // body is skipped; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 63304, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                exposureCardLog(true);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                //暂未处理手指撑住屏幕后再上滑，卡片消费时间统计问题
                if (currentNewState != RecyclerView.SCROLL_STATE_SETTLING) {
                    // Runs only when the drag starts from IDLE or DRAGGING; grabbing the list
                    // while it is SETTLING skips both the report and the stopTimer inside it, so
                    // the dwell timer keeps running.
                    consumeCardLog(startConsumeTime);
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
            default:
                break;
        }

        currentNewState = newState;
    }

    /**
     * Public entry for a filtered exposure, the same step as reaching IDLE.
     */
    public void exposureCardLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exposureCardLog(true);
    }

    /**
     * Public entry that stops the dwell timer and reports consume time since the last exposure.
     */
    public void consumeCardLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        consumeCardLog(startConsumeTime);
    }

    /**
     * 主动调用第一次加载列表触发打点
     */
    public void initVisibleCardAndExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception is swallowed without logging, while logWhenPagerCheckoutVisible lets
        // exceptions propagate.
        try {
            exposureCardLog(false);
        } catch (Exception e) {

        }
    }


    /**
     * 主动调用进入页面触发/结束卡片打点
     *
     * @param isVisible 页面是否可见
     */
    public void logWhenPagerCheckoutVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{isVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 63309, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Showing the page runs an unfiltered exposure, so every valid visible card is logged
        // again; hiding it stops the timer and reports consume time, leaving both lists unchanged.
        if (isVisible) {
            // 卡片曝光
            exposureCardLog(false);
        } else {
            // 卡片消费
            consumeCardLog(startConsumeTime);
        }
    }

    private void exposureCardLog(boolean needFilterLastVisible) {
        if (PatchProxy.proxy(new Object[]{needFilterLastVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 63306, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        startConsumeTime = System.currentTimeMillis();
        currentValidVisibleFeeds.clear();
        // list is the unfiltered snapshot; it feeds lastExposureFeeds and the timer, while
        // currentValidVisibleFeeds gets a filtered copy.
        List<CardLogFeed> list = getCurrentValidVisibleFeeds();
        currentValidVisibleFeeds.addAll(list);
        //清除两次曝光中重复的卡片，使卡片有滚出屏幕后再次进入屏幕才能重新打点
        if (needFilterLastVisible && !lastExposureFeeds.isEmpty()) {
            // Removes in place and steps i back, so the element shifted into slot i is checked
            // too; for example current [A, B, C] with last [B] removes B at i = 1, checks C at i =
            // 1 again, and ends as [A, C].
            for (int i = 0; i < currentValidVisibleFeeds.size(); i++) {
                if (lastExposureFeeds.contains(currentValidVisibleFeeds.get(i))) {
                    currentValidVisibleFeeds.remove(i);
                    i--;
                }
            }
        }
        lastExposureFeeds.clear();
        // Stores the full snapshot, so a card that stays on screen is filtered out at every later
        // idle and is exposed again only after it has left the screen.
        lastExposureFeeds.addAll(list);
        // Stop comes before start; the new timer covers every valid visible card, including ones
        // filtered out of this exposure.
        stopTimer();//重新开始定时器
        startTimer(list);
        if (!currentValidVisibleFeeds.isEmpty()) {
            for (CardLogFeed feed : currentValidVisibleFeeds) {
                feed.logExposure();
            }
        }
    }

    private void consumeCardLog(long startTime) {
        if (PatchProxy.proxy(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, 63312, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        stopTimer();
        long consumeDuration = System.currentTimeMillis() - startTime;
        // Only the cards left after the duplicate filter get the duration; when nothing new came
        // into view the list is empty and nothing is logged.
        if (consumeDuration >= MIN_CONSUME_DURATION && !currentValidVisibleFeeds.isEmpty()) {
            for (CardLogFeed feed : currentValidVisibleFeeds) {
                feed.logConsume(consumeDuration);
            }
        }
    }


    private void startTimer(List<CardLogFeed> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 63307, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only weak references reach the subscription, so a collected holder is skipped at tick
        // time instead of being kept reachable; a null list gives an empty one.
        List<WeakReference<CardLogFeed>> weakRefCardLogFeeds = new ArrayList<>();
        if (list != null) {
            for (CardLogFeed cardLogFeed:list) {
                weakRefCardLogFeeds.add(new WeakReference<>(cardLogFeed));
            }
        }
        // Observable.interval first emits after 8000 ms and then every 8000 ms until disposed; the
        // flowableIoToMain transformer from Rx2Schedulers is applied before subscribing.
        timerDisposable = Observable.interval(8000L, TimeUnit.MILLISECONDS).compose(Rx2Schedulers.flowableIoToMain())
                .subscribe(new TimerOnNext(this, weakRefCardLogFeeds), new TimerOnError(this));
    }

    private void stopTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when no timer has been started or it is already disposed.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Tick handler for the dwell timer, static so that it reaches the listener only through a weak
     * reference.
     */
    public static class TimerOnNext implements Consumer<Long> {

        public static ChangeQuickRedirect changeQuickRedirect;
        //用弱引用，避免内存泄漏
        WeakReference<FeedLogScrollListener> feedLogScrollListenerWeakRef;
        List<WeakReference<CardLogFeed>> weakRefCardLogFeeds;

        TimerOnNext(FeedLogScrollListener listener, List<WeakReference<CardLogFeed>> weakRefCardLogFeeds) {
            this.feedLogScrollListenerWeakRef = new WeakReference<>(listener);
            this.weakRefCardLogFeeds = weakRefCardLogFeeds;
        }

        @Override
        public void accept(Long aLong) throws Exception {
            if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 63315, new Class[]{Long.class}, Void.TYPE).isSupported) {
                return;
            }
            // Once the listener has been collected, every tick returns here without reporting.
            if (feedLogScrollListenerWeakRef.get() == null) {
                return;
            }
            // With an empty card list nothing is reported and the timer is not disposed, so it
            // keeps ticking every 8000 ms until stopTimer runs.
            FeedLogScrollListener feedLogScrollListener = feedLogScrollListenerWeakRef.get();
            //如果当前可见集合不为空的话就找第一个feed上报浏览8秒打点
            if (weakRefCardLogFeeds != null && !weakRefCardLogFeeds.isEmpty()) {
                // Picks the first card in list order whose reference is alive, that is a
                // CardLogCommonFeed and is not a filter type; the break means at most one card per
                // timer gets exposureMoreThan8s.
                for (WeakReference<CardLogFeed> ref : weakRefCardLogFeeds) {
                    // 弱引用为空或为null，继续遍历
                    if (ref == null || ref.get() == null) {
                        continue;
                    }
                    CardLogFeed feed = ref.get();
                    //过滤非CardLogCommonFeed类型的feed
                    if (!(feed instanceof CardLogCommonFeed)) {
                        continue;
                    }
                    CardLogCommonFeed cardLogCommonFeed = (CardLogCommonFeed) feed;
                    //过滤filter类型的feed
                    if (cardLogCommonFeed.isFilterType()) {
                        continue;
                    }
                    cardLogCommonFeed.exposureMoreThan8s();
                    break;
                }
                // 不为空时取消订阅
                if (feedLogScrollListener.timerDisposable != null && !feedLogScrollListener.timerDisposable.isDisposed()) {
                    // Disposal happens whether or not a card qualified, so with a non-empty list
                    // the timer acts on only its first tick.
                    feedLogScrollListener.timerDisposable.dispose();
                }
            }
        }
    }

    /**
     * Error handler for the timer; it only disposes the subscription, so no dwell event is sent
     * until the next exposure starts a new timer.
     */
    public static class TimerOnError implements Consumer<Throwable> {
        public static ChangeQuickRedirect changeQuickRedirect;
        //用弱引用，避免内存泄漏
        WeakReference<FeedLogScrollListener> feedLogScrollListenerWeakRef;

        TimerOnError(FeedLogScrollListener listener) {
            feedLogScrollListenerWeakRef = new WeakReference<>(listener);
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 63313, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            if (feedLogScrollListenerWeakRef.get() == null) {
                return;
            }
            FeedLogScrollListener feedLogScrollListener = feedLogScrollListenerWeakRef.get();
            if (feedLogScrollListener.timerDisposable != null && !feedLogScrollListener.timerDisposable.isDisposed()) {
                feedLogScrollListener.timerDisposable.dispose();
            }
        }
    }

    /**
     * Public and never null; with a layout manager other than LinearLayoutManager, its subclasses
     * or StaggeredGridLayoutManager, it returns an empty list.
     */
    @NonNull
    public List<CardLogFeed> getCurrentValidVisibleFeeds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63303, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List<CardLogFeed>) proxy.result;
        }
        List<CardLogFeed> validVisibleFeeds = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            validVisibleFeeds.clear();
            // Inclusive range; a position without a bound holder yields null, fails instanceof and
            // is skipped, and isVailLogUnit decides at once whether a card counts.
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof CardLogFeed) {
                    CardLogFeed cardLogFeed = (CardLogFeed) viewHolder;
                    //如果没有相应的数据，被过滤了就不上报打点
                    if (cardLogFeed.isVailLogUnit()) {
                        validVisibleFeeds.add(cardLogFeed);
                    }
                }
            }
        }
        // A separate if rather than else-if; StaggeredGridLayoutManager does not extend
        // LinearLayoutManager, so at most one branch runs.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int firstVisibleItemPosition = -1;

            // Four slots are passed, so the grid must have at most four spans; slots past the span
            // count keep -1.
            int[] firstVisibleItemPositions = {-1, -1, -1, -1};
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
            // Takes the smallest position any span reports. For example, {7, 6, -1, -1} gives 6.
            for (int i : firstVisibleItemPositions) {
                if (i != -1 && (firstVisibleItemPosition == -1 || i < firstVisibleItemPosition)) {
                    firstVisibleItemPosition = i;
                }
            }

            int lastVisibleItemPosition = -1;
            int[] lastVisibleItemPositions = {-1, -1, -1, -1};
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
            // Scans from the last span backwards and keeps the largest position. For example,
            // {9, 10, -1, -1} gives 10.
            for (int i = lastVisibleItemPositions.length - 1; i >= 0; i--) {
                if (lastVisibleItemPositions[i] > lastVisibleItemPosition) {
                    lastVisibleItemPosition = lastVisibleItemPositions[i];
                }
            }
            // Skips the walk when either end is missing or the range is inverted, leaving the list
            // empty.
            if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1 && firstVisibleItemPosition <= lastVisibleItemPosition) {
                for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder instanceof CardLogFeed) {
                        CardLogFeed cardLogCommonFeed = (CardLogFeed) viewHolder;
                        validVisibleFeeds.add(cardLogCommonFeed);
                    }
                }
                // Here validity is checked after collection; the same in-place removal with i--
                // keeps the element that shifts down from being skipped.
                for (int i = 0; i < validVisibleFeeds.size(); i++) {
                    if (!validVisibleFeeds.get(i).isVailLogUnit()) {
                        validVisibleFeeds.remove(i);
                        i--;
                    }
                }
            }
        }
        return validVisibleFeeds;
    }

}
