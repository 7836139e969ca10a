/*
 * Provides a collapsible live-tab header with a title and an arrow, kept in sync through EventBus.
 * A click does not flip its own state. It posts a SpotlightCategoryTabVisibleUpdateEvent carrying
 * the opposite of isExpanded, and the view receives that same event type to rotate the arrow.
 * Tab-switch events show the arrow only on the live tab. Subscriptions exist only while the view
 * is attached to a window.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.discovery.event.DiscoveryChildTabCheckoutEvent
import com.netease.gl.compfeed.discovery.fragment.DiscoveryFragment
import com.netease.gl.compfeed.feed.event.SpotlightCategoryTabVisibleUpdateEvent
import com.netease.gl.glbase.util.EventbusUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpotLightLiveTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {


    private lateinit var tvTitle: TextView

    private lateinit var ivArrow: ImageView

    private lateinit var llLiveTab: LinearLayout

    /**
     * Starts true, so the first click requests a collapse; the arrow's rotation before the first
     * change comes from the layout.
     */
    private var isExpanded: Boolean = true

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_spot_light_live_tab, this, true)
        tvTitle = findViewById(R.id.tv_title)
        ivArrow = findViewById(R.id.iv_arrow)
        llLiveTab = findViewById(R.id.ll_live_tab)
        // Turning off clipping lets children draw past this layout's bounds.
        clipChildren = false
        clipToPadding = false
        setupClickListener()
    }

    private fun setupClickListener() {
        llLiveTab.setOnClickListener {_ ->
            EventbusUtil.post(SpotlightCategoryTabVisibleUpdateEvent(!isExpanded))
            onTabClickListener?.onClick()
        }
    }

    fun getTextView(): TextView {
        return tvTitle
    }

    /**
     * Uses the same live-index rule as the tab-switch subscriber, for setting the initial state
     * before any event arrives.
     */
    fun initArrowVisibility(currentTabIndex: Int){
        ivArrow.visibility = if (currentTabIndex == DiscoveryFragment.liveIndex) { View.VISIBLE } else { View.GONE }
    }

    private fun setExpanded(expanded: Boolean){
        // Repeated events with an unchanged value leave the rotation alone.
        if (isExpanded != expanded) {
            isExpanded = expanded
            ivArrow.rotation = if (isExpanded) 180f else 0f // 箭头旋转180度
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister on detach so the bus holds no reference to a removed view;
        // events posted while detached are missed.
        EventbusUtil.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventbusUtil.unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiscoveryChildTabCheckoutEvent) {
        ivArrow.visibility = if (event.tabIndex == DiscoveryFragment.liveIndex) { View.VISIBLE }else { View.GONE }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SpotlightCategoryTabVisibleUpdateEvent) {
        setExpanded(event.isExpanded)
    }

    interface OnTabClickListener{
        fun onClick()
    }

    /**
     * Null clears the callback; the click handler still posts the event.
     */
    private var onTabClickListener: OnTabClickListener? = null

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        onTabClickListener = listener
    }

}
