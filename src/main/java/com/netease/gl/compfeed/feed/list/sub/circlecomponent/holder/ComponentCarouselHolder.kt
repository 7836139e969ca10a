/*
 * Shows a feed card with a header and a looping, auto-turning carousel of up to three configured
 * entries, and logs clicks and exposures for both. Each bind either hides the whole item when
 * there are no entries, or fills the header and hands the entries to a shared pager adapter. A
 * page-change listener moves the indicator and logs one exposure each time a different page is
 * selected. The host fragment's visibility starts and stops auto-turning. The nested adapter
 * builds each page view and turns a tap into an H5 launch plus a click log.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentCarouselBinding
import com.netease.gl.compfeed.databinding.ItemComponentCarouselContentBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.widget.viewpager.DefaultFiniteLoopPageAdapter
import com.netease.gl.service.base.ui.widget.viewpager.FiniteLoopViewPager
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import com.netease.gl.glbase.ui.util.DisplayUtil

class ComponentCarouselHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<SimpleLogic, HolderComponentCarouselBinding>(
    parent,
    R.layout.holder_component_carousel,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner,
) {
    /**
     * Sizes are converted from dp to px lazily because the context is only available once the
     * holder exists.
     */
    private val indicatorDotSize: Int by lazy { DisplayUtil.dp2px(context, 4f) }
    private val indicatorSelectedWidth: Int by lazy { DisplayUtil.dp2px(context, 12f) }

    override fun getLogicClass(): Class<SimpleLogic> =
        SimpleLogic::class.java

    override fun onFindViews() {
        // The pager auto-turns every 7000 ms, and each page change animates over 500 ms.
        binding.viewPager.turningDuration = 7000L
        binding.viewPager.smoothScrollDuration = 500
        // Removing the listener before adding it keeps a repeated onFindViews from registering it
        // twice, which would duplicate exposure logs.
        binding.viewPager.removeOnPageChangeListener(pageChangeListener)
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // A null entity, config or itemList is treated as empty, and the whole item view is
        // hidden.
        val list = data?.config?.itemList.orEmpty()
        if (list.isEmpty()) {
            setItemViewVisible(false)
        } else {
            setItemViewVisible(true)
            bindTitleAndMore(data)
            buildCarouselView(list)
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // Auto-turning runs only while the host fragment is visible, so hidden pages do not keep
        // scrolling.
        if (visible) {
            binding.viewPager.startTuring()
        } else {
            binding.viewPager.stopTurning()
        }
    }

    private fun bindTitleAndMore(data: CircleComponentEntity?) {
        binding.headerLayout.setTitle(data?.config, null)
        val pageId = PageUtils.findPageId(fragment)
        // Empty-string defaults keep id and value non-null for the launch and log calls below.
        val id = data?.config?.id ?: ""
        val value = data?.config?.value ?: ""
        val content = data?.config?.content.orEmpty().let {
            if (it.isBlank()) Util.d("") else it
        }
        // The action shows only when value is non-blank; tapping it opens value through the H5
        // launcher and then logs a click.
        binding.headerLayout.setActionTextAndFunction(
            data?.config?.value?.isNotBlank() == true,
            content,
            null
        ) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, value)
            ComponentLogHelper.legoModuleClick(pageId, Util.d(""), id, value, content)
        }
        // The header exposure is logged on every bind that has a non-blank value, not once per
        // card.
        if (value.isNotBlank()) {
            ComponentLogHelper.legoModuleExposure(pageId, Util.d(""), id, value, content)
        }
    }

    /**
     * The adapter is created once and reused on every bind, tied to this holder's pager.
     */
    private val pagerAdapter by lazy { CarousePagerAdapter(fragment, binding.viewPager) }

    private fun buildCarouselView(itemDataList: List<AppConfigEntity>) {
        // At most three pages are shown
        val list = itemDataList.take(3)
        val count = list.size
        // Indicator width is count selected widths plus two dot sizes per page; for three pages
        // that is 12dp×3 + 4dp×2×3 = 60dp, shown in px.
        if (count > 1) {
            binding.indicatorView.visibility = View.VISIBLE
            // Existing layout params are reused and only their width is changed; new params are
            // built only when none are set.
            val layoutParams =
                binding.indicatorView.layoutParams ?: ViewGroup.LayoutParams(
                    indicatorSelectedWidth * count + indicatorDotSize * 2 * count,
                    indicatorDotSize
                )
            layoutParams.width = indicatorSelectedWidth * count + indicatorDotSize * 2 * count
            binding.indicatorView.layoutParams = layoutParams
        } else {
            binding.indicatorView.visibility = View.GONE
        }
        // The count is set even when the indicator is hidden, so it always matches the submitted
        // list.
        binding.indicatorView.setCount(count)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPager.isFocusableInTouchMode = false
        // Data is submitted after the adapter is attached to the pager.
        pagerAdapter.submitData(list)
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            binding.indicatorView.setPosition(position)
            // A repeated selection of the same page is not logged again; only the indicator is
            // refreshed.
            if (lastPosition != position) {
                exposureLog(position)
            }
            lastPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
    /**
     * Starting at -1 means the first page selected, including position 0, counts as new and is
     * logged.
     */
    private var lastPosition = -1

    private fun exposureLog(position: Int) {
        // The adapter may return null for a position, so every logged field can be null.
        val data = pagerAdapter.getItemData(position)
        ComponentLogHelper.legoModuleExposure(
            PageUtils.findPageId(fragment),
            Util.d(""),
            data?.id,
            data?.value,
            data?.name
        )
    }

    class CarousePagerAdapter(
        private val fragment: Fragment?,
        viewPage: FiniteLoopViewPager
    ) : DefaultFiniteLoopPageAdapter<AppConfigEntity>(viewPage) {

        /**
         * Each call inflates a new view with no parent; attaching it to the pager is left to the
         * base adapter.
         */
        override fun buildViewHolder(
            context: Context,
            position: Int,
            data: AppConfigEntity
        ): View {
            val binding =
                ItemComponentCarouselContentBinding.inflate(LayoutInflater.from(context), null, false)
            binding.tvTitle.text = data.name
            binding.tvSubtitle.text = data.content
            GLImageLoader.build(binding.ivContent)
                .displayImage(data.background)
                .setPlaceHolder(R.drawable.sh_round_8dp_4d000000)
                .into(binding.ivContent)
            binding.root.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // Rapid repeat taps are dropped, and a tap on an entry with a blank value only
                // reaches the click tracker.
                if (!Utils.isFastClick()) {
                    if (!data.value.isNullOrBlank()) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.value)
                        ComponentLogHelper.legoModuleClick(
                            PageUtils.findPageId(fragment),
                            Util.d(""),
                            data.id,
                            data.value,
                            data.name
                        )
                    }
                }
            }
            return binding.root
        }
    }
}
