/*
 * Adapter for the log-style card stack, one card per GlogContent. Every item but the last gets a
 * holder inflated from holder_item_glog_layout, and the last gets an ItemGlogEmptyHolder. The
 * position chooses the view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder dispatches on the holder's class.
 */
package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志样式卡片
 */
public class ItemGlogAdapter extends Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected static final int EMPTY_HOLDER = -1;
    protected static final int COMMON_HOLDER = 1;
    protected List<AdGlogData.GlogContent> data = new ArrayList<>();

    @Nullable
    private GLFragment glFragment;

    public ItemGlogAdapter(Context context, List<AdGlogData.GlogContent> data) {
        this.context = context;

        // A null or empty list keeps the adapter's own empty ArrayList; otherwise the caller's
        // list is stored and read directly.
        if (data == null || data.isEmpty()) {
            return;
        }
        this.data = data;
    }

    public ItemGlogAdapter(GLFragment fragment, Context context, List<AdGlogData.GlogContent> data) {
        this.glFragment = fragment;
        this.context = context;
        if (data == null || data.isEmpty()) {
            return;
        }
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With size 3, positions 0 and 1 are common and 2 is empty; a single item is always the
        // empty card.
        if (position >= 0 && position < data.size() - 1) {
            return COMMON_HOLDER;
        } else {
            return EMPTY_HOLDER;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemGlogEmptyHolder) {
            ((ItemGlogEmptyHolder) holder).bindData(data.get(position));
        } else if (holder instanceof ItemGlogHolder) {
            ((ItemGlogHolder) holder).bindData(data.get(position));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_HOLDER) {
            ItemGlogEmptyView view = new ItemGlogEmptyView(context);
            return new ItemGlogEmptyHolder(view);
        } else {
            // Inflated against parent for its layout params but not attached, since RecyclerView
            // attaches it.
            View v = LayoutInflater.from(context).inflate(R.layout.holder_item_glog_layout, parent, false);
            return new ItemGlogHolder(glFragment, v);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Stops the common card's animation before its view is reused.
        if (holder instanceof ItemGlogHolder) {
            ((ItemGlogHolder) holder).destroyAnim();
        }
        super.onViewRecycled(holder);
    }

    public void setData(List<AdGlogData.GlogContent> newData) {
        // Refills in place, so the list instance the adapter reads never changes.
        data.clear();
        if (newData != null) data.addAll(newData);  // 避免数据为空时出现空指针错误
        notifyDataSetChanged();
    }

}
