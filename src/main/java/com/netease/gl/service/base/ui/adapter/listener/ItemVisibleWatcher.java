/*
 * Passes RecyclerView attach and detach events to row holders that implement VisibleItem. It calls
 * onVisible or onGone on each one and keeps a list of the holders that are attached now. Other
 * code can call onItemGone and onItemVisible to send the same signal to every attached holder at
 * once, for example when the whole list is hidden or shown. These calls leave the list unchanged.
 */
package com.netease.gl.service.base.ui.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemVisibleWatcher implements RecyclerView.OnChildAttachStateChangeListener {
    private final RecyclerView mRecyclerView;
    private final List<VisibleItem> mViewHolders = new ArrayList<>();

    public ItemVisibleWatcher(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // The holder is looked up from the view, so rows whose holder does not implement the
        // interface are ignored.
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
        if (holder instanceof VisibleItem) {
            VisibleItem visibleItem = (VisibleItem) holder;
            visibleItem.onVisible();
            mViewHolders.add(visibleItem);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
        if (holder instanceof VisibleItem) {
            ((VisibleItem) holder).onGone();
            mViewHolders.remove(holder);
        }
    }

    /**
     * Marks all attached holders gone but keeps them listed, so a later onItemVisible can restore
     * them.
     */
    public void onItemGone() {
        for (VisibleItem item : mViewHolders) {
            item.onGone();
        }
    }

    public void onItemVisible() {
        for (VisibleItem item : mViewHolders) {
            item.onVisible();
        }
    }

    public interface VisibleItem {
        void onVisible();
        void onGone();
    }
}
