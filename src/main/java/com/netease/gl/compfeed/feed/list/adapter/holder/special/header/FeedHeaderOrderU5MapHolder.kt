/*
 * Shows a feed header's sort-order button and lets the user pick a new order from a popup. Binding
 * sets the button label from the entity's sort value and wires a click that opens the popup.
 * Picking an option writes the new sort back into that same entity, refreshes the label, posts an
 * event tagged with the fragment's hash code and dismisses the popup. The activity window is
 * dimmed while the popup is open, and its dismiss listener undoes the dimming.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.header

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderFeedOrderU5MapLayoutBinding
import com.netease.gl.compfeed.feed.event.FeedOrderU5MapEvent
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.dialog.PopWindowFeedOrderU5Map
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.proto.model.FeedOrderU5MapEntity
import java.util.EnumSet

class FeedHeaderOrderU5MapHolder(val parent: ViewGroup, val mFragment: GLFragment)
    : FeedSpecialBaseViewHolder<HolderFeedOrderU5MapLayoutBinding, FeedOrderU5MapEntity>(parent, R.layout.holder_feed_order_u5_map_layout, mFragment) {

    /**
     * Null data, or any sort other than POST or COMMENT, falls back to the recommend label.
     */
    private fun setOrderText(data: FeedOrderU5MapEntity?) {
        val resId = when(data?.sort) {
            FeedOrderU5MapEntity.Companion.SORT.POST -> R.string.sort_latest_post
            FeedOrderU5MapEntity.Companion.SORT.COMMENT -> R.string.sort_latest_comment
            else -> R.string.sort_recommend
        }

        (binding as HolderFeedOrderU5MapLayoutBinding).orderBtn.setText(resId)
    }

    private fun showOrderPop(data: FeedOrderU5MapEntity) {
        // Filled with the button's on-screen bounds, which decide the popup's side and its y
        // offset.
        val rect = Rect()
        (binding as HolderFeedOrderU5MapLayoutBinding).orderBtn.getGlobalVisibleRect(rect)

        val pop = PopWindowFeedOrderU5Map(context)
        val filters = EnumSet.of(
            FeedOrderU5MapEntity.Companion.SORT.RECOMMEND,
            FeedOrderU5MapEntity.Companion.SORT.POST,
            FeedOrderU5MapEntity.Companion.SORT.COMMENT
        )
        pop.setOrderTypeMode(filters)
        pop.setSelectOrderType(data.sort)
        // Changes the bound entity in place, so a later rebind of this holder shows the chosen
        // order.
        pop.clickCallback = {
            data.sort = it
            setOrderText(data)
            EventbusUtil.post(FeedOrderU5MapEvent(it, fragment.hashCode()))
            pop.dismiss()
        }
        // Runs on every dismissal, whether from a choice in clickCallback or from closing the
        // popup another way, so full opacity always comes back.
        pop.setOnDismissListener {
            darkenBackground(false)
        }
        // Show below the button when there is enough room under it, otherwise above
        if (ScreenUtil.screenHeight - rect.top > DisplayUtil.dip2px(context, 180F)) {
            // Below needs more than 180dp under the button's top: at density 3 that is 540px, so
            // on a 2000px screen a button with top 1500 leaves 500px and the popup opens above it
            // instead.
            pop.showBelow()
            // The window is dimmed only if showAtLocation returns; a thrown exception is just
            // printed.
            try {
                pop.showAtLocation(
                    (binding as HolderFeedOrderU5MapLayoutBinding).orderBtn, Gravity.TOP or Gravity.RIGHT,
                    DisplayUtil.dip2px(context, 8F),
                    rect.bottom + DisplayUtil.dip2px(context, 5F))
                darkenBackground(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            pop.showAbove()
            try {
                // Places the popup 180dp above the button's top, 8dp in from the right edge.
                pop.showAtLocation(
                    (binding as HolderFeedOrderU5MapLayoutBinding).orderBtn, Gravity.TOP or Gravity.RIGHT,
                    DisplayUtil.dip2px(context, 8F),
                    rect.top - DisplayUtil.dip2px(context, 180F))
                darkenBackground(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Non-Activity contexts are left untouched; writing the attributes back applies the new alpha.
     */
    private fun darkenBackground(isShow: Boolean) {
        if (context is Activity) {
            val lp = (context as Activity).window?.attributes
            lp?.alpha = if (isShow) 0.9f else 1.0f
            (context as Activity).window?.attributes = lp
        }
    }

    /**
     * The listener is set again on each bind so it captures the current entity; with null data the
     * click does nothing.
     */
    override fun onBindViewHolder(data: FeedOrderU5MapEntity?, payloads: List<Any?>?) {
        setOrderText(data)
        (binding as HolderFeedOrderU5MapLayoutBinding).orderBtn.setOnClickListener {
            data?.let { data -> showOrderPop(data) }
        }
    }

}
