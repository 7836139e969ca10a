/*
 * Tracks which RecyclerView children are attached and reports their exposure through an onExpose
 * listener. While collect is true, newly attached views are only queued; setCollect(false) stamps
 * a start time on the queue and hands it to handleCollectedItem, and from then on each attach is
 * reported at once through normalHandler. Start times live in timeMap, and a detach or a call to
 * setCollect(true) reports the elapsed milliseconds through consume. Nothing is reported until
 * setOnExpose supplies a listener, and callbacks arrive only once the collector is registered as
 * the RecyclerView's child attach listener.
 */
package com.netease.gl.service.base.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 条目曝光上报
 */
public class ItemExposeCollector implements RecyclerView.OnChildAttachStateChangeListener
{

    private RecyclerView mRecyclerView;

    private boolean collect = true;
    //RecyclerView中当前可见的条目
    private List<View> consumerList = new ArrayList<>();
    /**
     * Attach time in milliseconds for each view; only views present here get a consume call, which
     * is passed the current time minus this value.
     */
    private Map<View, Long> timeMap = new HashMap<>();
    //RecyclerView中待曝光的条目（onAttach时add，曝光后移除）
    private List<View> collectedView = new ArrayList<>();

    private onExpose mOnExpose;

    public ItemExposeCollector(RecyclerView recyclerView)
    {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view)
    {
        // In collect mode no time is recorded, so detaching a view that is still queued reports
        // nothing.
        if (collect)
            collectedView.add(view);
        else
        {
            //收集曝光信息
            if (mOnExpose != null) mOnExpose.normalHandler(view);
            timeMap.put(view, System.currentTimeMillis());
        }

        ListUtils.addOrRemove(consumerList, view, true);

    }

    @Override
    public void onChildViewDetachedFromWindow(View view)
    {
        collectedView.remove(view);
        ListUtils.addOrRemove(consumerList, view, false);

        // Example: a view attached at 1000 ms while not collecting and detached at 3500 ms yields
        // consume(view, 2500).
        if (timeMap.containsKey(view) && mOnExpose != null)
        {
            mOnExpose.consume(view, System.currentTimeMillis() - timeMap.get(view));
        }
        timeMap.remove(view);
    }

    public void setCollect(boolean collect)
    {
        this.collect = collect;
        if (!collect)
        {
            if (collectedView.size() > 0)
            {
                // Start times are stamped even without a listener, but the queue is cleared only
                // when a listener is set, so it is handed over on a later setCollect(false).
                for (View view : collectedView)
                    timeMap.put(view, System.currentTimeMillis());
                if (mOnExpose != null)
                {
                    mOnExpose.handleCollectedItem(collectedView);
                    collectedView.clear();
                }
            } else if (!consumerList.isEmpty())
            {
                for (View view : consumerList)
                {
                    if (mOnExpose != null)
                    {
                        mOnExpose.exposeWhenVisible(view);
                    }
                }
            }

        } else
        {
            //获取离开动作
            if (consumerList.size() > 0)
            {
                // Timestamps stay in timeMap here, so a later detach measures again from the same
                // start time.
                for (View view : consumerList)
                {
                    long now = System.currentTimeMillis();
                    if (timeMap.containsKey(view) && mOnExpose != null)
                    {
                        mOnExpose.consume(view, now - timeMap.get(view));
                    }
                }
            }
        }
    }


    /**
     * 数据刷新后，重新曝光当前可见的条目
     */
    public void refresh()
    {
        if (collect || mOnExpose == null)
            return;
        // Iterating a copy means attach or detach callbacks fired while the handlers run cannot
        // alter the loop.
        for (View view : new ArrayList<>(consumerList))
        {
            mOnExpose.normalHandler(view);
            timeMap.put(view, System.currentTimeMillis());
        }
    }

    public interface onExpose
    {
        /**
         * 处理静止状态下可见的条目
         *
         * @param views
         */
        void handleCollectedItem(List<View> views);

        /**
         * 消耗Item
         *
         * @param view
         * @param time
         */
        void consume(View view, long time);

        /**
         * 静止时的正常处理
         *
         * @param view
         */
        void normalHandler(View view);

        /**
         * 当View可见时
         *
         * @param view
         */
        default void exposeWhenVisible(View view)
        {
        }
    }

    public void setOnExpose(onExpose onExpose)
    {
        mOnExpose = onExpose;
    }
}
