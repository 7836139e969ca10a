/*
 * Shows topic search results as TopicEntity rows plus no-more and load-more footer rows, reusing
 * the list and footer handling of SearchFooterBaseAdapter. View type 0 builds topic rows, 1 the
 * no-more footer and 2 the load-more footer. On bind, each topic row gets its entity, its position
 * and a background type worked out from where it sits in the list. The search keyword is stored
 * here and exposed through its getter.
 */
package com.netease.gl.compfeed.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.search.helper.SearchBackgroundHelper;
import com.netease.gl.compfeed.search.viewholder.SearchTopicViewHolder;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;

public class SearchTopicAdapter extends SearchFooterBaseAdapter {

    private Context mContext;
    protected String mSearchKeywoard;
    private LogFragment mFragment;

    public SearchTopicAdapter(Context mContext, LogFragment fragment) {
        this.mContext = mContext;
        this.mFragment = fragment;
    }

    /**
     * Two distinct empty entities, returned to the base class as the footer flags.
     */
    private TopicEntity mNoMoreFlag = new TopicEntity();
    private TopicEntity mLoadMoreFlag = new TopicEntity();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 0: normal item, 1: no-more footer, 2: load-more footer
        switch (viewType) {
           case 1:
                holder = getNoMoreViewHoler(mContext, parent);
                break;
            case 2:
                holder = getLoadMoreViewHolder(mContext, parent);
                break;
            case 0:
                holder = SearchTopicViewHolder.create(mContext, parent, mFragment);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer rows have nothing to bind; only type 0 entries are TopicEntity objects.
        if (getItemViewType(position) != 0) {
            return;
        }
        TopicEntity topicEntity = (TopicEntity) mDatas.get(position);
        SearchTopicViewHolder feedViewHolder = (SearchTopicViewHolder) viewHolder;
        feedViewHolder.setTopic(topicEntity, position);
        // The background type is recomputed on every bind, because it depends on the position, on
        // the total count including footers, on whether a no-more footer exists and on whether the
        // next row is a normal one.
        feedViewHolder.setBackgroundType(SearchBackgroundHelper.getBackgroundType(position, getItemCount(), isHasNoMoreItem(), isNextItemNormal(position)));
    }

    @Override
    public Object getNoMoreFlag() {
        return getNoMoreFlag_2();
    }

    public TopicEntity getNoMoreFlag_2() {
        return mNoMoreFlag;
    }


    public TopicEntity getLoadMoreFlag_2() {
        return mLoadMoreFlag;
    }

    @Override
    public Object getLoadMoreFlag() {
        return getLoadMoreFlag_2();
    }


    /**
     * Keeps the keyword in the protected field, where subclasses can read it; callers read it
     * through getmSearchKeywoard.
     */
    public void setSearchKeywoard(String keywoard) {
        this.mSearchKeywoard = keywoard;
    }

    public String getmSearchKeywoard() {
        return mSearchKeywoard;
    }
}
