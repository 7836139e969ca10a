package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

/**
 * The community ad card: the ad's image, opened through the router on a click as the other ad
 * places do, with a close button in its top right corner.
 */
class CommunityAdCardContainer(context: Context, style: CommunityAdCardStyle) : FrameLayout(context) {

    private val ivImage = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }
    private val ivClose = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
    }
    private var fragment: Fragment? = null
    private var scrollCarrier: RecyclerView? = null
    private var adItem: AdData? = null
    private var onCloseListener: (() -> Unit)? = null

    init {
        val margin = DisplayUtil.dp2px(context, style.marginDp)
        addView(ivImage, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, margin / 2, margin, margin / 2)
        })
        val closeSize = DisplayUtil.dp2px(context, 20f)
        addView(ivClose, LayoutParams(closeSize, closeSize, Gravity.END or Gravity.TOP).apply {
            setMargins(0, margin / 2, margin, 0)
        })
        ivImage.setOnClickListener {
            val item = adItem ?: return@setOnClickListener
            AdCardLogger.clk_ad_place(PageUtils.findPageId(fragment), item)
            FeedRouter.router.glRouterHandle(context, item)
        }
        ivClose.setOnClickListener { onCloseListener?.invoke() }
    }

    fun attachFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    /** The list the card floats over; kept so the card can be detached from it on release. */
    fun attachScrollCarrier(carrier: RecyclerView?) {
        scrollCarrier = carrier
    }

    fun setOnCloseListener(listener: (() -> Unit)?) {
        onCloseListener = listener
    }

    fun bindAdItem(item: AdData, fragment: Fragment) {
        this.fragment = fragment
        adItem = item
        GLImageLoader.build(ivImage).displayImage(item.image).into(ivImage)
    }

    fun onShown() {
        adItem?.let { AdCardLogger.exposure_ad_place(PageUtils.findPageId(fragment), it) }
    }

    fun onHidden() {
        adItem = null
    }

    fun onClosed() {
        adItem = null
    }
}
