package com.netease.gl.glbase.ui.adpter;

import android.view.ViewGroup;

/** Chooses the view type of each item of a {@link BaseAdapter} and makes the holder for each type. */
public abstract class BaseDelegate<T> {

    public int getItemViewType(T data, int position) {
        return 0;
    }

    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
