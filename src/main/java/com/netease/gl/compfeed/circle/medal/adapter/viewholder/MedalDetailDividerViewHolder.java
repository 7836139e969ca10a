package com.netease.gl.compfeed.circle.medal.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The divider row of the medal detail list; it binds no data.
 */
public class MedalDetailDividerViewHolder extends RecyclerView.ViewHolder {

    public MedalDetailDividerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
