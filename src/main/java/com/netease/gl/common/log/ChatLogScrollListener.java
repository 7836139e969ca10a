/*
 * Logs exposure and consumption events for the ILogCircle items visible in a chat RecyclerView,
 * driven by scroll-state changes and by page visibility changes. When scrolling becomes idle,
 * exposureCardLog collects the visible valid items, calls exposure_pre on them, and stamps
 * startConsumeTime. When a drag begins, consumeCardLog reports log_consume for that same list with
 * the interval from that stamp to now. lastExposureCycles keeps the previous round's items, so an
 * idle-triggered round can filter out items already exposed.
 */
package com.netease.gl.common.log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.servicelog.constant.ILogCircle;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

public class ChatLogScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView recyclerView;

    private final LinearLayoutManager layoutManager;

    /**
     * Previous scroll state, updated after each state change; it lets a drag tell whether it
     * interrupted a settling fling.
     */
    private int mCurrentScrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Items of the current exposure round; consumeCardLog reports on this list until the next
     * exposure replaces it.
     */
    private List<ILogCircle> currentValidVisibleCycles;

    private final List<ILogCircle> lastExposureCycles;

    /**
     * Start of the current exposure round, passed to log_consume as the start of the consumed
     * interval.
     */
    private long startConsumeTime;

    public ChatLogScrollListener(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        currentValidVisibleCycles = new ArrayList<>();
        lastExposureCycles = new ArrayList<>();
    }

    private void exposureCardLog(boolean needFilterLast) {
        startConsumeTime = System.currentTimeMillis();
        currentValidVisibleCycles.clear();
        currentValidVisibleCycles = getCurrentValidVisibleFeeds();

        // A copy, so that filtering out repeats does not shrink the list later used for
        // consumption and for lastExposureCycles.
        List<ILogCircle> exposureLogs = new ArrayList<>(currentValidVisibleCycles);
        if (needFilterLast) {//过滤上次已曝光的重复项
            if (!lastExposureCycles.isEmpty()) {
                // The predicate passed to ListUtils.filter tests membership in the previous
                // round's list.
                ListUtils.filter(exposureLogs, lastExposureCycles::contains);
            }
        }
        ListUtils.foreach(exposureLogs, ILogCircle::exposure_pre);
        // The snapshot is rebuilt from the unfiltered list, so an item stays in it for as long as
        // it stays visible.
        lastExposureCycles.clear();
        if (!currentValidVisibleCycles.isEmpty()) {
            lastExposureCycles.addAll(currentValidVisibleCycles);
        }
    }

    private void consumeCardLog(long startConsumeTime) {
        long currentConsumeTime = System.currentTimeMillis();
        if (!currentValidVisibleCycles.isEmpty()) {
            for (ILogCircle currentLogFeed : currentValidVisibleCycles) {
                currentLogFeed.log_consume(startConsumeTime, currentConsumeTime);
            }
        }
    }

    /**
     * A true argument starts an unfiltered exposure round, so every visible item is exposed again;
     * a false argument reports consumption for the current round.
     */
    public void logWhenPagerCheckoutVisible(boolean isReverseVisible) {
        if (isReverseVisible) {
            exposureCardLog(false);
        } else {
            consumeCardLog(startConsumeTime);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                exposureCardLog(true);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Without this check, dragging again during a settling fling would report
                // consumption a second time for the same list and start time, because no idle
                // round has happened in between.
                if (mCurrentScrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    consumeCardLog(startConsumeTime);
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
            default:
                break;
        }
        mCurrentScrollState = newState;
    }

    public List<ILogCircle> getCurrentValidVisibleFeeds() {
        List<ILogCircle> visibleFeeds = new ArrayList<>();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Both ends are inclusive, so the first and last partly visible positions are included.
        for (int index = firstVisibleItem; index <= lastVisibleItem; index++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
            if (viewHolder instanceof BaseViewHolder) {
                // Only holders whose weakly referenced object implements ILogCircle are gathered.
                Reference<?> holderReference = ((BaseViewHolder) viewHolder).recyclerViewHolderWeakReference;
                if (holderReference != null && holderReference.get() instanceof ILogCircle) {
                    visibleFeeds.add((ILogCircle) holderReference.get());
                }
            }
        }
        // 剔除无效的日志单元
        for (int i = 0; i < visibleFeeds.size(); i++) {
            if (!visibleFeeds.get(i).isVailLogUnit()) {
                visibleFeeds.remove(i);
                // Stepping back re-checks the element that shifted into slot i; for [A invalid,
                // B], removing A makes i -1, then 0, so B is still checked.
                i--;
            }
        }
        return visibleFeeds;
    }
}
