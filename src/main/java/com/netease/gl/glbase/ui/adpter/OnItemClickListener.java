package com.netease.gl.glbase.ui.adpter;

import android.view.View;

/** Clicks on a row of a {@link BaseAdapter}: the row's view, its position and its item. */
public interface OnItemClickListener<T> {
    void onClick(View view, int position, T data);

    boolean onLongClick(View view, int position, T data);
}
