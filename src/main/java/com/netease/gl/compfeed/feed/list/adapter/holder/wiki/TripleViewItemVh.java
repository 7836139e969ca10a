package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;

/** One entry of the wiki's three-in-a-row block (TripleViewAdapter, TripleViewAdapterV2): its cover and its name. */
public class TripleViewItemVh extends RecyclerView.ViewHolder {
    public final ImageView coverIv;
    public final TextView desTv;

    public TripleViewItemVh(@NonNull View itemView) {
        super(itemView);
        coverIv = itemView.findViewById(R.id.iv_cover);
        desTv = itemView.findViewById(R.id.tv_des);
    }
}
