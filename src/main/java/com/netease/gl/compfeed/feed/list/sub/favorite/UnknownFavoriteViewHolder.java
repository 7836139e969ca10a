/*
 * Gives the list a fallback row with a fixed layout and no bound data. UnknownFeedItem wraps
 * another feed entry under type 1002, which doubles as its view type; it never reports equality
 * with any entry and ignores replace.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite;

import android.view.ViewGroup;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

public class UnknownFavoriteViewHolder extends AdapterViewHolder<Object> {

    public UnknownFavoriteViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_favo_unknown);
    }

    /**
     * Binding does nothing, so the row always shows the layout as inflated.
     */
    @Override
    protected void onBindViewHolder(Object item, List<Object> payloads) {

    }

    @Override
    public void findViews() {

    }

    public static class UnknownFeedItem implements IFeed {
        private IFeed mIFeed;

        public UnknownFeedItem(IFeed iFeed) {
            mIFeed = iFeed;
        }

        @Override
        public int getType() {
            return 1002;
        }

        @Override
        public int getViewType() {
            return getType();
        }

        @Override
        public boolean isIdSame(IFeed o) {
            return false;
        }

        @Override
        public boolean isContentSame(IFeed o) {
            return false;
        }

        @Override
        public void replace(IFeed o) {

        }

    }
}
