package com.netease.gl.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.util.List;

/**
 * A fetch-load adapter whose items come in several view types, each with its layout and its
 * RecyclerViewHolder class (addItemType); the message lists are built on it.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseFetchLoadAdapter<T, K> {

    private final MultiItemHolders holders = new MultiItemHolders(this);

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, 0, data);
    }

    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        holders.addItemType(type, layoutResId, viewHolderClass);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return holders.getLayoutId(viewType);
    }

    @Override
    protected void convert(K baseHolder, T item, int position, boolean isScrolling) {
        holders.convert(baseHolder, item, getItemKey(item), position, isScrolling);
    }

    public abstract int getViewType(T item);

    public abstract String getItemKey(T item);
}
