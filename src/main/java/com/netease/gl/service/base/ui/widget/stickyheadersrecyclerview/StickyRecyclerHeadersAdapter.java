package com.netease.gl.service.base.ui.widget.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter whose rows fall into groups, each shown under a header; rows of one group share a header id. */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /** The row's group; a negative id means the row has no header. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
