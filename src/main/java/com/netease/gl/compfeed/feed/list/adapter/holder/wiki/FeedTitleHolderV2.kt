/*
 * Shows a title row in the wiki feed, taking its text from the row config's name and falling back
 * to an empty string when the config or the name is null.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiVH
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData

class FeedTitleHolderV2(parent: ViewGroup, fragment: Fragment) : AbsWikiVH(parent, R.layout.item_game_wiki_feed_title_v2, fragment) {

    private var tvTitle: TextView? = null
    override fun findViews() {
        tvTitle = itemView.findViewById(R.id.tv_feed_title)
    }

    override fun onBindViewHolderInner(data: GameWikiWrapData, payloads: List<Any>?) {
        tvTitle?.text = data.mConfig?.name ?: ""
    }

    /**
     * Left empty so title rows report no exposure.
     */
    override fun logExposure() {
    }

}
