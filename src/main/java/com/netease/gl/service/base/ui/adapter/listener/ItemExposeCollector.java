/*
 * Measures how long RecyclerView rows stay attached and reports them through an onExpose listener.
 * While collect is true, newly attached views are only queued in collectedView and not timed.
 * Switching collect to false stamps a start time on every queued view, hands the whole queue to
 * handleCollectedItem and then empties it. From then on each attach is reported at once through
 * normalHandler and timed. A detach reports the elapsed milliseconds through consume: a view
 * attached at 1000 ms and detached at 3500 ms yields consume(view, 2500). consumerList follows the
 * views that are currently attached.
 */
package com.netease.gl.service.base.ui.adapter.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemExposeCollector implements RecyclerView.OnChildAttachStateChangeListener {
    private List<View> consumerList = new ArrayList<>();
    private Map<View, Long> timeMap = new HashMap<>();
    private boolean collect = true;
    private List<View> collectedView = new ArrayList<>();
    private RecyclerView mRecyclerView;

    public ItemExposeCollector(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (collect) {
            collectedView.add(view);
        } else {
            if (mOnExpose != null) {
                mOnExpose.normalHandler(view);
            }
            timeMap.put(view, System.currentTimeMillis());
        }
        ListUtils.addOrRemove(consumerList, view, true);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        collectedView.remove(view);
        ListUtils.addOrRemove(consumerList, view, false);
        long currentTime = System.currentTimeMillis();
        // Views still waiting in the queue have no start time, so their detach reports no
        // duration.
        if (timeMap.containsKey(view)) {
            if (mOnExpose != null) {
                mOnExpose.consume(view, currentTime - timeMap.get(view));
            }
        }
        timeMap.remove(view);
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
        // Turning collection on reports the time so far for every attached view that has a start
        // time, but keeps those start times in timeMap.
        if (collect) {
            if (consumerList.size() > 0) {
                long currentTime = 0;
                for (View view : consumerList) {
                    currentTime = System.currentTimeMillis();
                    if (timeMap.containsKey(view)) {
                        if (mOnExpose != null) {
                            mOnExpose.consume(view, currentTime - timeMap.get(view));
                        }
                    }
                }
            }
        } else {
            if (collectedView.size() > 0) {
                for (View view : collectedView) {
                    timeMap.put(view, System.currentTimeMillis());
                }
                // The queue is emptied only after a listener has received it; with no listener the
                // views stay queued.
                if (mOnExpose != null) {
                    mOnExpose.handleCollectedItem(collectedView);
                    collectedView.clear();
                }
            }
        }
    }

    public interface onExpose {
        void normalHandler(View view);

        void consume(View view, long time);

        void handleCollectedItem(List<View> list);
    }

    private onExpose mOnExpose;

    public void setOnExpose(onExpose mOnExpose) {
        this.mOnExpose = mOnExpose;
    }
}
