package com.netease.gl.common.ui.recyclerview.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one kind of item of a multi-item adapter to its row. The adapter makes one for each item
 * key, by the holder class's constructor that takes the adapter.
 */
public abstract class RecyclerViewHolder<T> {

    private final RecyclerView.Adapter adapter;

    public RecyclerViewHolder(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public abstract void convert(BaseViewHolder holder, T data, int position, boolean isScrolling);
}
