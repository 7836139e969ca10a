package com.netease.gl.glbase.ui.list;

import android.view.View;

/** A tap on a row, by its position. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
