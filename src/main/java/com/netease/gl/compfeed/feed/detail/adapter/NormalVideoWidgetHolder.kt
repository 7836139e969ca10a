/*
 * Binds a FeedVideoWidget into the normal layout. The shared vCommonWidget view draws the widget,
 * and a tap on the add button passes the bound widget to the adapter's listener through the base
 * holder's clkAddButton.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.netease.gl.compfeed.databinding.ItemlVideoWidgetNormalBinding
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget

class NormalVideoWidgetHolder(
    parent: ViewGroup?,
    layoutId: Int,
    itemSelectListener: FeedSelectVideoWidgetAdapter.OnItemSelectListener?
) : SelectVideoWidgetBaseHolder<FeedVideoWidget, ViewDataBinding>(
    parent, layoutId, itemSelectListener
) {

    override fun onBindViewHolder(data: FeedVideoWidget, payloads: MutableList<Any?>?) {
        super.onBindViewHolder(data, payloads)
        (mBinding as ItemlVideoWidgetNormalBinding).vCommonWidget.show(data)
        (mBinding as ItemlVideoWidgetNormalBinding).ivAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A new listener is set on each bind, so a recycled view reports the widget it
                // currently shows and never an earlier one.
                if (data != null) {
                    clkAddButton(data)
                }
            }
        })
    }
}
