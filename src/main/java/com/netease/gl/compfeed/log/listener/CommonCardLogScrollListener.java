/*
 * Reports exposure and consume-time events for the cards a RecyclerView shows, where a card is a
 * ViewHolder implementing CommonCardLog. Scroll-state changes drive it: reaching IDLE takes a new
 * snapshot of the visible cards, logs exposure for the cards kept after filtering against the
 * previous snapshot, and restarts the consume clock. A drag that starts from rest reports to every
 * card in the current snapshot the time since that clock started. The snapshots and
 * mStartConsumeTime are shared by these steps; before any exposure the snapshot is empty, so a
 * consume report logs nothing.
 */
package com.netease.gl.compfeed.log.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.glbase.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用推荐流曝光打点监听器
 */
public class CommonCardLogScrollListener extends RecyclerView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the state from the previous callback; onScrollStateChanged reads it before overwriting
     * it, which is how a drag that interrupts a fling is told apart from one that starts at rest.
     */
    private int mCurrentScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private final RecyclerView mRecyclerView;
    /**
     * Consume events shorter than this many milliseconds are dropped; for example, an exposure at
     * 1000 ms followed by a drag at 1250 ms gives 250, so nothing is logged.
     */
    private static final long MIN_CONSUME_DURATION = 300L;
    /**
     * Full snapshot from the latest exposure, taken before the duplicate filter, so consume
     * reports go to every visible card and not only to newly exposed ones.
     */
    private List<CommonCardLog> mCurrentVisibleList;
    /**
     * Previous snapshot used by the filter; it is final and refilled in place rather than
     * replaced.
     */
    private final List<CommonCardLog> mLastVisibleList;
    /**
     * Set at each exposure and zero until the first one.
     */
    private long mStartConsumeTime;


    /**
     * Registers itself with the given RecyclerView, so the caller does not add it as a scroll
     * listener again.
     */
    public CommonCardLogScrollListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(this);
        mCurrentVisibleList = new ArrayList<>();
        mLastVisibleList = new ArrayList<>();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // When PatchProxy.proxy reports the call as supported, the method returns here and its
        // body is skipped; the same guard opens every method below, and in getCurrentVisibleList
        // the proxy result is returned instead.
        if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 63295, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Filtered exposure, compared against the last snapshot.
                exposureCardLog(true);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                //暂未处理手指撑住屏幕后再上滑，卡片消费时间统计问题
                if (mCurrentScrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    // Runs only when the drag starts from IDLE or DRAGGING; grabbing the list
                    // while it is SETTLING after a fling skips the consume report.
                    consumeCardLog(mStartConsumeTime);
                }
                break;
            default:
                break;
        }

        // Stored after the switch so that the DRAGGING case above compares against the previous
        // state.
        mCurrentScrollState = newState;
    }

    /**
     * 主动调用第一次加载列表触发打点（默认不过滤）
     */
    public void initVisibleCardAndExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exceptions are caught and printed, so a failure while reading the layout does not reach
        // the caller.
        try {
            exposureCardLog(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化出现在屏幕中的卡片并打点，且过滤掉与上次可见的卡片中重复的卡片
     */
    public void initVisibleCardAndExposureWithFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            exposureCardLog(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主动调用进入Pager页面触发/结束卡片曝光、消费打点
     *
     * @param isVisible Pager页面是否可见
     */
    public void logWhenPagerCheckoutVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{isVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 63298, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (isVisible) {
                exposureCardLog(false);
            } else {
                // Hiding the page reports consume time for the current snapshot but leaves the
                // snapshot and the clock as they are.
                consumeCardLog(mStartConsumeTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exposureCardLog(boolean foreFilter) {
        if (PatchProxy.proxy(new Object[]{foreFilter ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 63296, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mStartConsumeTime = System.currentTimeMillis(); // 记录起始时间
        mCurrentVisibleList.clear();
        // The field is replaced by the fresh list from getCurrentVisibleList; the clear above only
        // empties the old instance.
        mCurrentVisibleList = getCurrentVisibleList();
        // Filtering works on this copy, so mCurrentVisibleList keeps every visible card for
        // consume reports and for the next snapshot.
        List<CommonCardLog> dis = new ArrayList<>(mCurrentVisibleList);

        // 清除两次曝光中重复的卡片，使卡片有滚出屏幕后再次进入屏幕才能重新打点
        if (foreFilter && !mLastVisibleList.isEmpty()) {
            ListUtils.filter(dis, log -> mLastVisibleList.contains(log));
        }

        ListUtils.foreach(dis, CommonCardLog::logExposure);
        // The next filtered exposure compares against this full snapshot, not the filtered copy.
        mLastVisibleList.clear();
        if (!mCurrentVisibleList.isEmpty()) {
            mLastVisibleList.addAll(mCurrentVisibleList);
        }
    }

    private void consumeCardLog(long startTime) {
        if (PatchProxy.proxy(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, 63297, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        long consumeDuration = System.currentTimeMillis() - startTime;
        // Both guards must hold; an empty snapshot, as before the first exposure, logs nothing.
        if (consumeDuration >= MIN_CONSUME_DURATION && !mCurrentVisibleList.isEmpty()) {
            for (CommonCardLog cardLog : mCurrentVisibleList) {
                cardLog.logConsume(consumeDuration);
            }
        }
    }

    private List<CommonCardLog> getCurrentVisibleList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63294, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<CommonCardLog> visibleItems = new ArrayList<>();

        // Only LinearLayoutManager, including subclasses such as GridLayoutManager, and
        // StaggeredGridLayoutManager are read; any other layout manager yields an empty list.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            //找到屏幕上第一个可见的item position
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

            //找到屏幕上最后一个可见的item position
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            // The range is inclusive; a position with no bound holder gives null, which fails the
            // instanceof check and is skipped.
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);

                if (viewHolder instanceof CommonCardLog) {
                    CommonCardLog cardLogCommonFeed = (CommonCardLog) viewHolder;
                    visibleItems.add(cardLogCommonFeed);
                }
            }
            //过滤真正曝光的
            ListUtils.filter(visibleItems, v -> !v.isVailLogUnit());
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            // Four slots are passed, so the grid must have at most four spans; slots beyond the
            // span count keep -1.
            int[] firstVisibleItemPositions = {-1, -1, -1, -1};
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
            int first = -1;
            // Takes the smallest position any span reports. For example, {7, 6, -1, -1} gives 6.
            for (int pos : firstVisibleItemPositions) {
                if (pos != -1 && (first == -1 || pos < first)) {
                    first = pos;
                }
            }

            int[] lastVisibleItemPositions = {-1, -1, -1, -1};
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
            int last = -1;
            // Scans from the last span backwards and keeps the largest position. For example,
            // {9, 10, -1, -1} gives 10.
            for (int i = lastVisibleItemPositions.length - 1; i >= 0; i--) {
                if (lastVisibleItemPositions[i] > last) {
                    last = lastVisibleItemPositions[i];
                }
            }

            // Walks the union of all spans' visible ranges with the same inclusive holder lookup
            // as the linear branch.
            for (int i = first; i <= last; i++) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof CommonCardLog) {
                    CommonCardLog cardLogCommonFeed = (CommonCardLog) viewHolder;
                    visibleItems.add(cardLogCommonFeed);
                }
            }

            ListUtils.filter(visibleItems, v -> !v.isVailLogUnit());
        }
        return visibleItems;
    }
}
