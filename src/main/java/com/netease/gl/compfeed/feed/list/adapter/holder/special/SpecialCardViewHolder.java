package com.netease.gl.compfeed.feed.list.adapter.holder.special;

import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.List;

/**
 * The card a feed list shows in place of its feeds when it has none (view type 569101): the empty row of
 * {@link FeedEmptyVH}, with the list's own text when it gives one ({@link EmptyStateItem}).
 */
public class SpecialCardViewHolder extends FeedEmptyVH {

    public SpecialCardViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void onBindViewHolder(WrapData data, List<Object> payloads) {
        super.onBindViewHolder(data, payloads);
        if (data instanceof EmptyStateItem) {
            String emptyText = ((EmptyStateItem) data).emptyText;
            if (!TextUtils.isEmpty(emptyText)) {
                tvTitle.setText(emptyText);
            }
        }
    }

    /**
     * The data of the empty card: the text to show, or null for the card's own.
     */
    public static class EmptyStateItem extends WrapData {
        public final String emptyText;

        public EmptyStateItem(String emptyText) {
            super(null);
            this.emptyText = emptyText;
        }
    }
}
