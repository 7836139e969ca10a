/*
 * Shows a feed component as a header with an optional "more" link above an auto-turning carousel
 * of at most three config entries. onBindViewHolder hides the item when the list is empty,
 * otherwise it fills the header through bindTitleAndMore and the pages through buildCarouselView,
 * which hands the entries to the shared pagerAdapter. Page selections reach pageChangeListener,
 * which moves the indicator and logs exposure by reading entries back from the same adapter.
 * Auto-turning runs only between a visible and a hidden call of fragmentVisibleChange.
 */
package com.netease.gl.compfeed.circle2025.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderRedBookComponentCarouselBinding
import com.netease.gl.compfeed.databinding.ItemRedBookCarouselContentBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.widget.viewpager.DefaultFiniteLoopPageAdapter
import com.netease.gl.service.base.ui.widget.viewpager.FiniteLoopViewPager
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker


class RedBookCarouselHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<SimpleLogic, HolderRedBookComponentCarouselBinding>(
    parent,
    R.layout.holder_red_book_component_carousel,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    companion object {
        /**
         * These go to the pager in onFindViews: TURN_INTERVAL as turningDuration and FADE_DURATION
         * as smoothScrollDuration.
         */
        private const val TURN_INTERVAL: Long = 7000
        private const val FADE_DURATION = 500
    }

    /**
     * A value of -1 means no page has been selected yet, so the first selection of any position is
     * always logged.
     */
    private var lastPosition: Int = -1

    /**
     * Both indicator sizes are converted from dp to pixels on first use, because the conversion
     * needs context.
     */
    private val indicatorDotSize by lazy { DisplayUtil.dip2px(context, 4f) }

    private val indicatorSelectedWidth by lazy { DisplayUtil.dip2px(context, 12f) }

    /**
     * One adapter is created per holder and reused across binds. fragment!! throws if the fragment
     * is still null when buildCarouselView or exposureLog first touches it.
     */
    private val pagerAdapter by lazy { CarousePagerAdapter(fragment!!, binding.viewPager) }

    override fun onFindViews() {
        binding.viewPager.apply {
            turningDuration = TURN_INTERVAL
            smoothScrollDuration = FADE_DURATION
            // Removing the listener first means repeated onFindViews calls leave one registration,
            // not several that would each log exposure.
            removeOnPageChangeListener(pageChangeListener)
            addOnPageChangeListener(pageChangeListener)
        }
    }

    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        with(binding.viewPager) {
            if (isVisible) {
                startTuring()
            } else {
                stopTurning()
            }
        }
    }

    override fun getLogicClass(): Class<SimpleLogic> {
        return SimpleLogic::class.java
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        val actionStatusEntities = data?.config?.itemList
        // A null config or an empty itemList hides the whole item and skips the header and the
        // carousel.
        if (actionStatusEntities.isNullOrEmpty()) {
            setItemViewVisible(false)
            return
        }
        setItemViewVisible(true)
        bindTitleAndMore(data)
        buildCarouselView(actionStatusEntities)
    }

    private fun bindTitleAndMore(data: CircleComponentEntity?) {
        binding.headerLayout.setTitle(data?.config, null)
        val moduleId = PageUtils.findPageId(fragment)
        val blockId = data?.config?.id ?: ""
        val url = data?.config?.value ?: ""
        // Null, empty or blank content all fall back to Util.d("").
        val subblockId = data?.config?.content.orEmpty().takeIf { it.isNotBlank() } ?: Util.d("")
        // The action is shown only for a non-blank url. A click opens it in the H5 launcher and
        // logs a click with the same ids as the exposure below.
        binding.headerLayout.setActionTextAndFunction(
            url.isNotBlank(),
            subblockId
        ) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            ComponentLogHelper.legoModuleClick(
                moduleId, Util.d(""), blockId, url, subblockId
            )
        }
        // Header exposure is logged on every bind that has a url, not once per holder.
        if (url.isNotBlank()) {
            ComponentLogHelper.legoModuleExposure(
                moduleId, Util.d(""), blockId, url, subblockId
            )
        }
    }

    private fun buildCarouselView(itemDataList: List<AppConfigEntity>?) {
        if (itemDataList == null) return
        // Entries after the third are dropped.
        val itemDataListTop = itemDataList.take(3)
        itemDataListTop.let { dataList ->
            val size = dataList.size
            if (size > 1) {
                binding.indicatorView.visibility = View.VISIBLE
                // With three pages the width is 3×12dp + 3×4dp×2 = 60dp in pixels. Existing layout
                // params are widened in place, otherwise new params take the dot size as height.
                val indicatorWidth = indicatorSelectedWidth * size + (indicatorDotSize * size * 2)
                val lp = binding.indicatorView.layoutParams?.apply {
                    width = indicatorWidth
                } ?: ViewGroup.LayoutParams(indicatorWidth, indicatorDotSize)
                binding.indicatorView.layoutParams = lp
            } else {
                binding.indicatorView.visibility = View.GONE
            }
            // The count is set even for a single page, while the indicator stays hidden.
            binding.indicatorView.setCount(size)
            binding.viewPager.adapter = pagerAdapter
            binding.viewPager.setFocusableInTouchMode(false)
            pagerAdapter.submitData(dataList)

            // Content height keeps a 343:193 ratio to the screen width minus the side margins
            val deltaOffset = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 16f) * 2
            val maxWidth = 343f
            val maxHeight = 193f
            // Example: a 1080px window at density 3 loses 2×48px to margins, leaving 984px, and
            // 984×193/343 gives 553px after truncation.
            val imageHeight = (deltaOffset * maxHeight / maxWidth).toInt()
            // The existing params object is changed in place, so requestLayout is what applies the
            // new height.
            binding.contentLayout.layoutParams.height = imageHeight
            binding.contentLayout.requestLayout()
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            binding.indicatorView.setPosition(position)
            // Selecting the page that is already current updates the indicator again but does not
            // repeat the exposure log.
            if (lastPosition != position) {
                exposureLog(position)
            }
            lastPosition = position
        }
        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * id, value and name map to blockId, url and subblockId, the same mapping the page click uses.
     * A null entry passes nulls through.
     */
    private fun exposureLog(position: Int) {
        val itemData = pagerAdapter.getItemData(position)
        val fromPageId = PageUtils.findPageId(fragment)
        val blockId = itemData?.id
        val url = itemData?.value
        val subblockId = itemData?.name
        ComponentLogHelper.legoModuleExposure(
            fromPageId, Util.d(""), blockId, url, subblockId
        )
    }

    /**
     * Each page view is built from one entry. The fragment is used only to find the page id for
     * click logs.
     */
    class CarousePagerAdapter(private val fragment: Fragment, viewPage: FiniteLoopViewPager) :
        DefaultFiniteLoopPageAdapter<AppConfigEntity>(viewPage) {

        override fun buildViewHolder(context: Context, position: Int, data: AppConfigEntity): View {
            // The view is inflated without a parent, so attaching it is left to the pager.
            val contentBinding = ItemRedBookCarouselContentBinding.inflate(LayoutInflater.from(context), null, false).apply {
                tvTitle.text = data.name
                tvSubtitle.text = data.content
                GLImageLoader.build(ivContent).displayImage(data.background)
                    .setPlaceHolder(R.drawable.bg_round_f8f8fa_4).into(ivContent)
                root.setOnClickListener { view ->
                    ViewClickTracker.trackClick(view)
                    // The click is tracked before the fast-click check, so suppressed repeat
                    // clicks are still tracked.
                    if (Utils.isFastClick()) return@setOnClickListener
                    // A page with a null or blank value does nothing on click beyond tracking.
                    if (!data.value.isNullOrBlank()) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.value)
                        ComponentLogHelper.legoModuleClick(
                            PageUtils.findPageId(fragment), Util.d(""),
                            data.id,
                            data.value,
                            data.name
                        )
                    }
                }
            }
            return contentBinding.root
        }
    }
}
