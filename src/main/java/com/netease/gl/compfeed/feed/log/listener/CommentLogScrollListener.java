/*
 * Reports exposure and consume events for comment view holders in a RecyclerView that uses a
 * LinearLayoutManager. When scrolling comes to rest, it collects the comment holders on screen
 * that pass FeedContentUtil.isVailLogUnit. It drops those the previous pass already logged, calls
 * logExposure on the rest, and records the time. A drag that starts from rest, or a pager that
 * becomes hidden, then calls logConsume on those same holders with the time elapsed since that
 * record. Every method first asks PatchProxy and returns early when it reports a replacement.
 */
package com.netease.gl.compfeed.feed.log.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailCommentFragment;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentLogScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView mMediaList;

    /**
     * Holders kept by the latest exposure pass after filtering and de-duplication. consumeCardLog
     * reports exactly these, so when that pass ends empty, no consume is logged.
     */
    private List<FeedDetailCommentFragment.CommentViewHolder> currentValidVisibleFeeds;
    /**
     * Holders from the last exposure pass that logged anything. An empty pass leaves this list
     * unchanged, so de-duplication compares against the most recent non-empty set.
     */
    private List<FeedDetailCommentFragment.CommentViewHolder> lastExposureFeeds;

    /**
     * Set at the start of each exposure pass. It stays 0 until the first pass, which does no harm
     * because consume also needs a non-empty current list.
     */
    private long startConsumeTime;
    private long MIN_CONSUME_DURATION = 100;// 滑动消耗时长的最小值，当下滑列表消耗多于 100ms ，上报
    /**
     * Scroll state seen by the previous callback. It starts at 0, which is
     * RecyclerView.SCROLL_STATE_IDLE.
     */
    private int currentNewState = 0;



    public CommentLogScrollListener(RecyclerView mMediaList) {
        this.mMediaList = mMediaList;
        // The listener registers itself, so constructing it is enough to start receiving scroll
        // callbacks.
        mMediaList.addOnScrollListener(this);
        currentValidVisibleFeeds = new ArrayList<>();
        lastExposureFeeds = new ArrayList<>();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 51393, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        // SETTLING has no case of its own and only updates currentNewState below.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                exposureCardLog(true);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // A drag that interrupts a fling continues the same gesture, so consume is logged
                // only when the drag starts from rest. For example, IDLE at t=1000 followed by
                // DRAGGING at t=1350 logs 350 ms.
                if (currentNewState != RecyclerView.SCROLL_STATE_SETTLING)
                    consumeCardLog(startConsumeTime);
                break;
        }
        currentNewState = newState;
    }


    private void exposureCardLog(boolean needRemoveRepeat) {
        if (PatchProxy.proxy(new Object[]{new Byte(needRemoveRepeat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51395, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        startConsumeTime = System.currentTimeMillis();
        currentValidVisibleFeeds.clear();
        currentValidVisibleFeeds = getCurrentValidVisibleFeeds();
        // drop the feeds that were already exposed last time

        if (needRemoveRepeat && !lastExposureFeeds.isEmpty()) {
            // Removing an item shifts later items left, so i steps back to re-check the same
            // index. Matching uses the holders' equals. For example, visible [A,B,C] with last
            // [A,B] leaves [C].
            for (int i = 0; i < currentValidVisibleFeeds.size(); i++) {
                FeedDetailCommentFragment.CommentViewHolder feed = currentValidVisibleFeeds.get(i);
                if (lastExposureFeeds.contains(feed)) {
                    currentValidVisibleFeeds.remove(i);
                    i--;
                }
            }
        }

        // Only a non-empty pass replaces lastExposureFeeds, so coming to rest over nothing new
        // keeps the old set for the next comparison.
        if (!currentValidVisibleFeeds.isEmpty()) {
            for (FeedDetailCommentFragment.CommentViewHolder feed : currentValidVisibleFeeds) {
                feed.logExposure();
            }
            lastExposureFeeds.clear();
            lastExposureFeeds.addAll(currentValidVisibleFeeds);
        }
    }

    private void consumeCardLog(long startConsumeTime) {
        if (PatchProxy.proxy(new Object[]{new Long(startConsumeTime)}, this, changeQuickRedirect, false, 51397, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The duration is measured from the last exposure pass, not from the start of the drag.
        long consumeDuration = System.currentTimeMillis() - startConsumeTime;
        // A drag 80 ms after exposure logs nothing. The timer is not reset here, so a later drag
        // can still reach the minimum.
        if (consumeDuration < MIN_CONSUME_DURATION || currentValidVisibleFeeds.isEmpty())
            return;
        for (FeedDetailCommentFragment.CommentViewHolder feed : currentValidVisibleFeeds) {
            feed.logConsume(consumeDuration);
        }
    }

    public List<FeedDetailCommentFragment.CommentViewHolder> getCurrentValidVisibleFeeds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51392, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<FeedDetailCommentFragment.CommentViewHolder>) proxyResult.result;
        }
        // A new list is built on each call, so the caller owns it. With any other layout manager
        // it is returned empty.
        List<FeedDetailCommentFragment.CommentViewHolder> mList = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = mMediaList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            // The range includes partly visible rows. Positions with no bound holder, or with
            // another holder type, fail the instanceof check and are skipped.
            int startIndex = llm.findFirstVisibleItemPosition();
            int endIndex = llm.findLastVisibleItemPosition();

            mList.clear();
            for (int i = startIndex; i <= endIndex; i++) {
                RecyclerView.ViewHolder holder = mMediaList.findViewHolderForAdapterPosition(i);
                if (holder instanceof FeedDetailCommentFragment.CommentViewHolder)
                    mList.add((FeedDetailCommentFragment.CommentViewHolder) holder);
            }
            // Uses the same step-back removal as exposureCardLog; the visibility rule itself comes
            // from FeedContentUtil.isVailLogUnit.
            for (int i = 0; i < mList.size(); i++) {
                if (!FeedContentUtil.isVailLogUnit(mList.get(i).itemView)) {
                    mList.remove(i);
                    i--;
                }
            }

        }
        return mList;
    }

    public void initVisibleCardAndExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes false, so every currently valid holder is logged even if the previous pass
        // already logged it. The consume timer also restarts.
        exposureCardLog(false);
    }

    public void logWhenPagerCheckoutVisible(boolean checkoutVisibleFirst) {
        if (PatchProxy.proxy(new Object[]{new Byte(checkoutVisibleFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51396, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // true runs a full exposure pass without de-duplication. false reports consume for the
        // last exposed holders, with the same 100 ms minimum.
        if (checkoutVisibleFirst)
            exposureCardLog(false);
        else
            consumeCardLog(startConsumeTime);
    }

}
