/*
 * Load-more footer that keeps the base holder's binding and then recolors its tip text.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.service.base.list.LoadMoreViewHolder
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity

class DualLoadMoreViewHolder(parent: ViewGroup): LoadMoreViewHolder(parent) {
    override fun onBindViewHolder(data: FooterEntity, payloads: MutableList<Any>) {
        super.onBindViewHolder(data, payloads)
        // This runs after super on every bind, so this color is the last one applied to tip.
        tip.setTextColor(context.resources.getColor(R.color.color_283248_50p))
    }
}
