/*
 * Shows a section title row in the wiki feed. findViews caches the title TextView, and each bind
 * sets it to the config's name, or to an empty string when the row has no config.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiVH;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;

import java.util.List;

public class FeedTitleHolder extends AbsWikiVH {

    private TextView tvTitle;

    public FeedTitleHolder(ViewGroup parent, Fragment fragment) {
        super(parent, R.layout.item_game_wiki_feed_title, fragment);
    }

    @Override
    public void findViews() {
        tvTitle = itemView.findViewById(R.id.tv_feed_title);
    }

    /**
     * Exposure logging is left empty for title rows, so they report no exposure.
     */
    @Override
    public void logExposure() {

    }

    @Override
    public void onBindViewHolderInner(GameWikiWrapData data, List<Object> payloads) {
        tvTitle.setText(data.mConfig != null ? data.mConfig.name : "");
    }
}
