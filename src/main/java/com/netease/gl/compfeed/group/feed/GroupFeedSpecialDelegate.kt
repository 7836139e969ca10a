/*
 * Maps two view-type codes to special list holders: one to an empty-state holder, and one to a
 * sticky bulletin holder that is given the hosting fragment. Every other view type gets null.
 */
package com.netease.gl.compfeed.group.feed

import android.view.ViewGroup

import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.group.feed.holder.BulletinStickyViewHolder
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment

class GroupFeedSpecialDelegate(private val glFragment: GLFragment) : AdvancedDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            569101 -> FeedEmptyVH(parent)
            // The fragment passed to this delegate's constructor is handed on to each bulletin
            // holder it creates.
            19737 -> BulletinStickyViewHolder(parent, glFragment)
            else -> null
        }
    }

}
