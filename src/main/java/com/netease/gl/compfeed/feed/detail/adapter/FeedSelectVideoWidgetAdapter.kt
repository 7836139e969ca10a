/*
 * Shows a list of video widgets and hands the one whose add button is tapped to a listener. Each
 * widget is given a view type from its widgetInfo.styleType, and the delegate builds the matching
 * holder for that type. Every holder receives the current itemSelectListener when it is created.
 * When the list sits in a StaggeredGridLayoutManager, vertical big-image items take one column and
 * all other items span the full width.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicefeed.feed.model.widget.Style

class FeedSelectVideoWidgetAdapter : AdvancedAdapter() {
    companion object {

        const val TYPE_NORMAL = 1
        const val TYPE_HORIZONTAL = 2
        const val TYPE_VERTICAL = 3
    }

    /**
     * Set this before holders are created: each holder keeps the value passed to its constructor,
     * so a later assignment does not reach holders that already exist.
     */
    var itemSelectListener: OnItemSelectListener? = null

    init {
        val delegate = object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_NORMAL -> {
                        NormalVideoWidgetHolder(
                            parent, R.layout.iteml_video_widget_normal,
                            itemSelectListener
                        )
                    }

                    TYPE_HORIZONTAL -> {
                        HorizontalVideoWidgetHolder(
                            parent, R.layout.item_video_widget_horizontal,itemSelectListener)

                    }

                    TYPE_VERTICAL -> {
                        VerticalVideoWidgetHolder(parent, R.layout.item_video_widget_vertical,itemSelectListener)
                    }
                    else -> {
                        // View types other than the three above go to the base delegate's
                        // creation.
                        super.onCreateViewHolder(parent, viewType)
                    }
                }
            }
        }
        setDelegate(delegate)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        // Vertical items are left as single cells so that several can share a row; every other
        // holder's item fills the whole row. Other layout managers are left untouched.
        if (holder !is VerticalVideoWidgetHolder && lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }

    /**
     * Java callers see this method as setVideoWidgets.
     */
    @JvmName("setVideoWidgets")
    fun setData(list: List<FeedVideoWidget>) {
        clear()
        for (info in list) {
            // A missing widgetInfo or a null styleType is treated as NORMAL, and any style not
            // matched below also falls back to TYPE_NORMAL.
            val styleType = info.widgetInfo?.styleType ?: Style.NORMAL
            when (styleType) {
                Style.NORMAL-> add(TYPE_NORMAL, info)
                Style.HORIZONTAL_BIG_IMAGE-> add(TYPE_HORIZONTAL, info)
                Style.VERTICAL_BIG_IMAGE -> add(TYPE_VERTICAL, info)
                else                     -> add(TYPE_NORMAL, info)
            }
        }
        // Rebinds every row, because clear() followed by the adds replaces the whole list.
        notifyDataSetChanged()
    }

    /**
     * Applies the same style-to-type mapping and full refresh as setData.
     */
    fun updateData(list: List<FeedVideoWidget>){
        clear()
        for (info in list) {
            val styleType = info.widgetInfo?.styleType ?: Style.NORMAL
            when (styleType) {
                Style.NORMAL-> add(TYPE_NORMAL, info)
                Style.HORIZONTAL_BIG_IMAGE-> add(TYPE_HORIZONTAL, info)
                Style.VERTICAL_BIG_IMAGE -> add(TYPE_VERTICAL, info)
                else                     -> add(TYPE_NORMAL, info)
            }
        }
        notifyDataSetChanged()

    }

    interface OnItemSelectListener {
        /**
         *  选中了某个widget
         */
        fun onClick(feedVideoWidget: FeedVideoWidget)
    }
}
