/*
 * Binds a FeedVideoWidget into the horizontal big-image layout. The shared vCommonWidget view
 * draws the widget, and a tap on the add button passes the bound widget to the adapter's listener
 * through the base holder's clkAddButton.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.netease.gl.compfeed.databinding.ItemVideoWidgetHorizontalBinding
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget

class HorizontalVideoWidgetHolder(
    parent: ViewGroup?,
    layoutId: Int,
    itemSelectListener: FeedSelectVideoWidgetAdapter.OnItemSelectListener?
) : SelectVideoWidgetBaseHolder<FeedVideoWidget, ViewDataBinding>(
    parent, layoutId, itemSelectListener
) {

    override fun onBindViewHolder(data: FeedVideoWidget, payloads: MutableList<Any?>?) {
        // The base typed overload is empty, so this call has no visible effect.
        super.onBindViewHolder(data, payloads)
        (mBinding as ItemVideoWidgetHorizontalBinding).vCommonWidget.show(data)
        (mBinding as ItemVideoWidgetHorizontalBinding).ivAdd.setOnClickListener(object : View.OnClickListener {
            // The click listener is replaced on every bind, so a tap always reports the item most
            // recently bound to this recycled holder.
            override fun onClick(v: View?) {
                if (data != null) {
                    clkAddButton(data)
                }
            }
        })
    }
}
