/*
 * Holder for the empty card that closes the stack; bindData hands the item to its
 * ItemGlogEmptyView.
 */
package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;

/**
 * 列表末尾的空卡片
 */
public class ItemGlogEmptyHolder extends RecyclerView.ViewHolder {

    /**
     * Kept typed as ItemGlogEmptyView so bindData needs no cast of itemView.
     */
    private ItemGlogEmptyView view;

    public ItemGlogEmptyHolder(@NonNull ItemGlogEmptyView itemView) {
        super(itemView);
        this.view = itemView;
    }

    public void bindData(AdGlogData.GlogContent data) {
        view.bindData(data);
    }

}
