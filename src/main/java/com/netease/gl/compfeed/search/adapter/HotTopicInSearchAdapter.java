/*
 * Backs the related topics list on a search result page: setData keeps at most MAX_ITEM topics,
 * and one delegate gives every item the same view type and holder. Each holder is created with the
 * owning fragment. The current keyword is only stored here and read back through
 * getCurrentSearchKeyword.
 */
package com.netease.gl.compfeed.search.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.search.viewholder.HotTopicInSearchChildViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页-相关话题
 */
public class HotTopicInSearchAdapter extends BaseAdapter<TopicEntity> {
    private String mCurrentSearchKeyword;



    private Fragment mLifecycleOwner;

    public HotTopicInSearchAdapter(OnItemClickListener listener, Fragment owner) {
        // Starts with an empty list; items appear only after setData.
        super(new ArrayList<TopicEntity>(), listener);
        setDelegate(new HotTopicDelegate());

        mLifecycleOwner = owner;
    }


    public String getCurrentSearchKeyword() {
        return mCurrentSearchKeyword;
    }

    public void setData(List<TopicEntity> data) {
        // Null or empty input clears the list.
        if (data == null || data.size() == 0) {
            dataList.clear();
            notifyDataSetChanged();
        }
        else {
            dataList.clear();
            // With 10 topics only the first 6 are kept; addAll copies them into dataList, so later
            // structural changes to the caller's list do not reach the adapter.
            List<TopicEntity> tmpData = data.size() > MAX_ITEM ? data.subList(0, MAX_ITEM) : data;
            dataList.addAll(tmpData);
            notifyDataSetChanged();
        }
    }

    /**
     * Upper bound on displayed topics.
     */
    private int MAX_ITEM = 6;

    public void setSearchKeywoard(String currentSearchKeyword) {
        mCurrentSearchKeyword = currentSearchKeyword;
    }

    public class HotTopicDelegate extends BaseDelegate {
        private static final int TOPIC_ITEM = 0;

        public int getItemViewType(TopicEntity entity, int position) {
            return TOPIC_ITEM;
        }

        @Override
        public int getItemViewType(Object entity, int position) {
            // Casts each item to TopicEntity, so the list must hold only TopicEntity objects.
            return getItemViewType((TopicEntity) entity, position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets the same holder, built with the fragment passed to the
            // constructor.
            return HotTopicInSearchChildViewHolder.create(parent, mLifecycleOwner);
        }
    }


}
