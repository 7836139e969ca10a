/*
 * Base for ad holders in staggered feeds: it adds IStaggeredItem to AdBaseViewHolder and forwards
 * either a ready view or a parent and layout id.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.service.base.base.ui.GLFragment

/**
 * 广告 瀑布流样式
 */
abstract class StaggeredAdViewHolder<T> : AdBaseViewHolder<T>, IStaggeredItem {
    constructor(view: View, fragment: GLFragment) : super(view, fragment)
    constructor(parent: ViewGroup, layoutId: Int, fragment: GLFragment) : super(
        parent,
        layoutId,
        fragment
    )
}
