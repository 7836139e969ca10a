/*
 * Shows a small popup for choosing between two feed orders, latest reply and latest publish, with
 * a check icon on the current choice. Each OrderItem pairs a row with its check icon and the order
 * it selects. A row tap goes to onItemClicked, which updates sortByReply, moves the check icon and
 * posts a FeedOrderEvent tagged with fragmentHashCode, then dismisses. Callers pass in the current
 * order through setSortByReply, and showAsDropDown refreshes the icons before showing.
 */
package com.netease.gl.compfeed.creation.catalog.trending.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.PopupScoreFeedOrderBinding
import com.netease.gl.compfeed.feed.event.FeedOrderEvent
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ContextProvider

class ScoreFeedOrderPopupWindow(context: Context, private val fragmentHashCode: Int) : SafePopupWindow(context) {

    private val binding: PopupScoreFeedOrderBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.popup_score_feed_order, null, false
    )

    /**
     * The chosen order, where true means latest reply; updateSelection compares each item against
     * it to decide which check icon is visible.
     */
    private var sortByReply = true

    private val itemList = arrayListOf<OrderItem>()

    init {
        contentView = binding.root
        width = DisplayUtil.dip2px(context, 142f)
        height = DisplayUtil.dip2px(context, 124f)
        // A non-null background lets taps outside the popup dismiss it on older platform versions.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initOrderItems()
        isOutsideTouchable = true
        isFocusable = true
    }

    private fun initOrderItems() {
        itemList.add(OrderItem(binding.itemLatestReply, binding.ivLatestReply, true))
        itemList.add(OrderItem(binding.itemLatestPublish, binding.ivLatestPublish, false))
        itemList.forEach { item ->
            item.itemRoot.setOnClickListener {
                onItemClicked(item.isSortByReply)
            }
        }
    }

    /**
     * An event is posted only when the choice changes, so tapping the already selected row just
     * dismisses the popup without notifying listeners.
     */
    private fun onItemClicked(isSortByReply: Boolean) {
        if (sortByReply != isSortByReply) {
            sortByReply = isSortByReply
            updateSelection()
            // order type: 3 = latest reply, 1 = latest publish
            EventbusUtil.post(FeedOrderEvent(if (isSortByReply) 3 else 1, fragmentHashCode))
        }
        dismiss()
    }

    private fun updateSelection() {
        itemList.forEach { item ->
            val selected = item.isSortByReply == sortByReply
            item.ivCheck.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }

    fun setSortByReply(sortByReply: Boolean) {
        this.sortByReply = sortByReply
        updateSelection()
    }

    /**
     * Refreshes the check icons first, then shifts the popup 120dp to the left of the anchor's
     * start edge with no vertical offset.
     */
    override fun showAsDropDown(anchorView: View) {
        updateSelection()
        showAsDropDown(
            anchorView,
            DisplayUtil.dip2px(ContextProvider.globalContext, -120f),
            DisplayUtil.dip2px(ContextProvider.globalContext, 0f),
            Gravity.START
        )
    }

    data class OrderItem(val itemRoot: ViewGroup, val ivCheck: ImageView, val isSortByReply: Boolean)
}
