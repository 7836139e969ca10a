/*
 * Base for the video-widget holders. It keeps the selection listener passed in at construction and
 * turns the adapter's untyped bind call into a typed one that subclasses override.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget

open class SelectVideoWidgetBaseHolder<DATA : FeedVideoWidget, DB : ViewDataBinding>(
    parent: ViewGroup?,
    layoutId: Int,
    private val itemSelectListener: FeedSelectVideoWidgetAdapter.OnItemSelectListener?
) : BaseBindingViewHolder<Any, DB>(parent, layoutId) {


    /**
     * Does nothing when no listener was given at creation.
     */
    fun clkAddButton(data: FeedVideoWidget) {
        itemSelectListener?.onClick(data)
    }


    override fun onBindViewHolder(data: Any?, payloads: MutableList<Any?>?) {
        // The adapter binds with Any, and this cast routes that call to the typed overload.
        onBindViewHolder(data as DATA, payloads)
    }

    /**
     * Empty by default, so subclasses must draw their own views here.
     */
    open fun onBindViewHolder(data: DATA, payloads: MutableList<Any?>?) {

    }

}
