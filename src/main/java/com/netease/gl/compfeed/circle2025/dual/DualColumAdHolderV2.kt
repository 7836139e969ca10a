/*
 * Shows a carousel of ad cards inside a staggered feed. It mixes at most one top-weighted cached
 * Beidou ad with config entries, and AI-ad config slots are replaced by the cached AI ad when one
 * exists. onBindViewHolder builds that list, stores it in adItemList, hands it to the banner pager
 * with DualColumnAdItemViewHolder, and sizes or hides the root layout. Page selections and
 * logExposure look items up in adItemList to send exposure events, deduplicated by uniqueId
 * through exposedAdIds. Clicks route config items through FeedRouter and link items through the
 * web launcher, then log a click.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.ad.AIAdCache
import com.netease.gl.compfeed.ad.BeidouAdCache
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumAdV2Binding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.roundedimageview.RoundedImageView
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util

internal class DualColumAdHolderV2(
    val parent: ViewGroup,
    val fragment: GLFragment,
    val squareId: String,
) : FeedSpecialBaseViewHolder<HolderDualColumAdV2Binding, AppConfigWrapData>(
    parent, R.layout.holder_dual_colum_ad_v2, fragment
), IStaggeredItem {

    /**
     * Items bound to the pager, in page order. logExpose indexes into this by pager position, so
     * it must match the pager's data. It is null when nothing was bound.
     */
    private var adItemList: List<DualColumnAdItem>? = null

    /**
     * uniqueIds already reported since the last onGone. Automatic page turns and logExposure skip
     * these, while drag-driven selections report again.
     */
    private val exposedAdIds = mutableSetOf<String>()
    /**
     * Registered in onBindViewHolder. It tells exposure logging whether a page change came from
     * the user or from auto-turning.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // Set on DRAGGING and reset on IDLE, so a selection that happens between a drag and the
        // pager settling counts as manual.
        private var isUserScroll = false

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_DRAGGING -> isUserScroll = true
                ViewPager.SCROLL_STATE_IDLE -> isUserScroll = false
            }
        }

        // Keeps the indicator dot in step with the pager and reports exposure of the newly shown
        // item.
        override fun onPageSelected(position: Int) {
            binding.indicatorView.setPosition(position)
            logExpose(position, isUserScroll)
        }
    }

    /**
     * Page factory for plain AppConfigEntity data, as passed to setData. onBindViewHolder installs
     * DualColumnAdItemViewHolder instead.
     */
    inner class BannerViewHolder : BannerPageAdapter.ViewHolder<AppConfigEntity> {
        /**
         * Inflates the item layout unattached, loads config.background into the rounded image, and
         * on click routes the config, then logs the click.
         */
        override fun getView(context: Context, i: Int, config: AppConfigEntity): View {
            return LayoutInflater.from(context)
                .inflate(R.layout.item_circle_component_banner_content_v2, null, false).also {
                    val image = it.findViewById<RoundedImageView>(R.id.banner_image)
                    GLImageLoader.build(image).displayImage(config.background).into(image)
                    it.setOnClickListener {
                        // For CC live links, query parameters are appended to the config before
                        // routing. One of them carries the app key cached for this squareId, which
                        // is null when no app info is cached.
                        if (Sdks.serviceCCSdk.businessTransfer().isJumpCCLiveUrl(config)) {
                            val gameKey = Sdks.serviceConfigSdk.appInfoManager()
                                .getCachedAppInfoBySquareId(squareId)?.appKey
                            Sdks.serviceCCSdk.businessTransfer()
                                .tryAppendQueryParameter(config, Util.d(""), gameKey)
                            Sdks.serviceCCSdk.businessTransfer()
                                .tryAppendQueryParameter(config, Util.d(""), Util.d(""))
                        }
                        FeedRouter.router.glRouterHandle(context, config)
                        logClkConfigItem(config)
                    }
                }
        }
    }

    /**
     * Page factory for the mixed list bound in onBindViewHolder. It uses the same layout and
     * banner_image id as BannerViewHolder, which getTrackableImageViews relies on.
     */
    inner class DualColumnAdItemViewHolder : BannerPageAdapter.ViewHolder<DualColumnAdItem> {
        override fun getView(context: Context, i: Int, item: DualColumnAdItem): View {
            return LayoutInflater.from(context)
                .inflate(R.layout.item_circle_component_banner_content_v2, null, false)
                .also {
                    val image = it.findViewById<RoundedImageView>(R.id.banner_image)
                    GLImageLoader.build(image).displayImage(item.background).into(image)

                    it.setOnClickListener {
                        // Config items go through the app router, and AI and Beidou items open
                        // their jump URL in the web launcher. Every kind is logged as a click
                        // after navigation.
                        when (item) {
                            is DualColumnAdItem.ConfigItem -> {
                                item.config.let { config ->
                                    if (Sdks.serviceCCSdk.businessTransfer().isJumpCCLiveUrl(config)) {
                                        val gameKey = Sdks.serviceConfigSdk.appInfoManager()
                                            .getCachedAppInfoBySquareId(squareId)?.appKey
                                        Sdks.serviceCCSdk.businessTransfer()
                                            .tryAppendQueryParameter(config, Util.d(""), gameKey)
                                        Sdks.serviceCCSdk.businessTransfer()
                                            .tryAppendQueryParameter(config, Util.d(""), Util.d(""))
                                    }
                                    FeedRouter.router.glRouterHandle(context, config)
                                }
                            }

                            is DualColumnAdItem.AIAdItem -> handleLinkJump(context, item.jumpUrl)
                            is DualColumnAdItem.BeidouAdItem -> handleLinkJump(context, item.jumpUrl)
                        }
                        logClkAdItem(item)
                    }
                }
        }
    }

    /**
     * A null link does nothing. For CC live URLs, two query parameters are appended in turn, the
     * first carrying this squareId's app key. A null result from either append keeps the previous
     * url.
     */
    private fun handleLinkJump(ctx: Context, link: String?) {
        link?.let {
            var url = it
            if (Sdks.serviceCCSdk.businessTransfer().isJumpCCLiveUrl(url)) {
                val gameKey = Sdks.serviceConfigSdk.appInfoManager()
                    .getCachedAppInfoBySquareId(squareId)?.appKey
                url = Sdks.serviceCCSdk.businessTransfer()
                    .tryAppendQueryParameter(url, Util.d(""), gameKey) ?: url
                url = Sdks.serviceCCSdk.businessTransfer()
                    .tryAppendQueryParameter(url, Util.d(""), Util.d("")) ?: url
            }
            Sdks.serviceH5Sdk.webLaunchUtil().launch(ctx, url)
        }
    }

    /**
     * Marks a config as an AI-ad slot to be filled from AIAdCache, by comparing its type from the
     * config manager with a fixed code.
     */
    private fun isAiAdConfig(config: AppConfigEntity): Boolean {
        return Sdks.serviceConfigSdk.configManager().configType(config) == 167
    }

    /**
     * For AI ads, records the show time in AIAdCache under this squareId before tracking. Name and
     * jump URL default to empty strings; logInfo and experiment are added only when present.
     */
    private fun logAdExposure(item: DualColumnAdItem) {
        if (item.isAiAd) {
            AIAdCache.recordShowTime(squareId, Util.d(""))
        }
        val map = mutableMapOf<String, String>().apply {
            put(Util.d(""), PageUtils.findPageId(fragment))
            put(Util.d(""), Util.d(""))
            put(Util.d(""), item.name ?: "")
            put(Util.d(""), item.jumpUrl ?: "")
            item.logInfo?.let { put(Util.d(""), it) }
            item.experiment?.let { put(Util.d(""), it) }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Sends the click event with the same fields as logAdExposure, but writes nothing to
     * AIAdCache.
     */
    private fun logClkAdItem(item: DualColumnAdItem) {
        val map = mutableMapOf<String, String>().apply {
            put(Util.d(""), PageUtils.findPageId(fragment))
            put(Util.d(""), Util.d(""))
            put(Util.d(""), item.name ?: "")
            put(Util.d(""), item.jumpUrl ?: "")
            item.logInfo?.let { put(Util.d(""), it) }
            item.experiment?.let { put(Util.d(""), it) }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Wraps a config in a ConfigItem so banner clicks share the ad click logging. Null configs are
     * ignored.
     */
    private fun logClkConfigItem(config: AppConfigEntity?) {
        if (config != null) {
            logClkAdItem(DualColumnAdItem.ConfigItem(config))
        }
    }


    /**
     * Sends nothing when there is no item at position, isVailLogUnit is false, or the item has no
     * uniqueId. Example: auto-turning back to page 0, whose id is already in exposedAdIds, logs
     * nothing, but swiping to it logs again.
     */
    private fun logExpose(position: Int, isManualScroll: Boolean = false) {
        adItemList?.getOrNull(position)?.let { item ->
            if (isVailLogUnit()) {
                item.uniqueId?.let { uniqueId ->
                    if (isManualScroll || !exposedAdIds.contains(uniqueId)) {
                        exposedAdIds.add(uniqueId)
                        logAdExposure(item)
                    }
                }
            }
        }
    }

    private fun setDataWithAdItems(adItems: List<DualColumnAdItem>) {
        binding.bannerViewPager.setData(adItems)
        updateIndicator(adItems.size)
    }

    /**
     * The visible height is that of a half-width card at a 181:240 ratio. For example, a 1080 px
     * window with 13 dp = 39 px gives width (1080 - 39) / 2 ≈ 520 and height ≈ 689. Hidden means
     * height 0 and GONE. Params and visibility are reassigned only when they change, to avoid
     * extra layout passes.
     */
    private fun show(isVisible: Boolean) {
        binding.rootLayout.apply {
            val targetHeight = if (isVisible) {
                val width = (DisplayUtil.getWindowWidth(this@DualColumAdHolderV2.context) -
                        DisplayUtil.dip2px(this@DualColumAdHolderV2.context, 13f)) / 2
                (width * 240f / 181).toInt()
            } else 0
            layoutParams.let { layoutParam ->
                if (layoutParam.height != targetHeight) {
                    layoutParam.height = targetHeight
                    layoutParams = layoutParam
                }
            }
            val targetVisibility = if (isVisible) View.VISIBLE else View.GONE
            if (visibility != targetVisibility) {
                visibility = targetVisibility
            }
        }
    }

    /**
     * The indicator shows only for two or more pages. It is synced to the pager's current item so
     * a rebind does not leave the dot at a stale position.
     */
    private fun updateIndicator(count: Int) {
        if (count > 1) {
            binding.indicatorView.visibility = View.VISIBLE
            binding.indicatorView.setCount(count)
            val position = binding.bannerViewPager.currentItem
            if (position >= 0) {
                binding.indicatorView.setPosition(position)
            }
        } else {
            binding.indicatorView.visibility = View.GONE
        }
    }

    /**
     * Gives the card its visible size as soon as views exist, before any data is bound.
     */
    override fun findViews() {
        super.findViews()
        show(true)
    }

    /**
     * Collects banner images only from the pages the pager currently holds as children. Children
     * without banner_image are skipped.
     */
    override fun getTrackableImageViews(): MutableList<ImageView> {
        val imageViewList = mutableListOf<ImageView>()
        for (i in 0 until binding.bannerViewPager.childCount) {
            val child = binding.bannerViewPager.getChildAt(i)
            if (child != null) {
                val img = child.findViewById<ImageView>(R.id.banner_image)
                if (img != null) {
                    imageViewList.add(img)
                }
            }
        }
        return imageViewList
    }

    /**
     * Passes no manual flag, so repeat reports are filtered through exposedAdIds.
     */
    override fun logExposure() {
        logExpose(binding.bannerViewPager.currentItem)
    }

    override fun onBindViewHolder(data: AppConfigWrapData, payloads: List<Any>) {
        // Removing before adding keeps a single registration across repeated binds.
        binding.bannerViewPager.removeOnPageChangeListener(pageChangeListener)
        binding.bannerViewPager.addOnPageChangeListener(pageChangeListener)

        val mixedItems = mutableListOf<DualColumnAdItem>()

        // 1. beidou 广告数据
        val baiduItems = BeidouAdCache.queryByType(squareId, Util.d(""))
            .sortedByDescending { it.weight ?: 0 }
            .take(1)
            .map { DualColumnAdItem.BeidouAdItem(it) }
        // Only the highest-weight Beidou ad is used, with a missing weight counting as 0, and it
        // comes first in the pager.
        mixedItems.addAll(baiduItems)

        // 2. 配置项（AI广告处理）
        val mainConfig = data.mConfig
        val configItems = mainConfig?.itemList
        if (!configItems.isNullOrEmpty()) {
            // With an item list, each entry becomes a page. AI-ad entries use this squareId's
            // cached AI ad and fall back to the config itself when the cache is empty.
            configItems.map { config ->
                if (isAiAdConfig(config!!)) {
                    AIAdCache.get(squareId)?.let { DualColumnAdItem.AIAdItem(it) }
                        ?: DualColumnAdItem.ConfigItem(config)
                } else {
                    DualColumnAdItem.ConfigItem(config)
                }
            }.let { mixedItems.addAll(it) }
        } else if (mainConfig != null && isAiAdConfig(mainConfig)) {
            // Without an item list, the main config adds a page only when it is an AI-ad slot with
            // a cached ad.
            AIAdCache.get(squareId)?.let { mixedItems.add(DualColumnAdItem.AIAdItem(it)) }
        }

        // 3. 统一设置数据
        if (mixedItems.isNotEmpty()) {
            // With items present, the factory, data and size are set and auto-turning starts. With
            // none, the card collapses and adItemList is cleared, so exposure lookups find
            // nothing.
            adItemList = mixedItems
            binding.bannerViewPager.setViewHolder(DualColumnAdItemViewHolder())
            setDataWithAdItems(mixedItems)
            show(true)
            binding.bannerViewPager.setAutoTurning(true)
        } else {
            adItemList = null
            show(false)
        }
    }

    override fun onGone() {
        binding.bannerViewPager.setAutoTurning(false)
        // Clearing lets every item be reported again the next time the card is shown.
        exposedAdIds.clear()
    }

    override fun onVisible() {
        binding.bannerViewPager.setAutoTurning(true)
    }

    /**
     * Binds raw configs straight to the pager and indicator. This path does not touch adItemList.
     */
    fun setData(bannerConfigList: List<AppConfigEntity>) {
        binding.bannerViewPager.setData(bannerConfigList)
        updateIndicator(bannerConfigList.size)
    }
}
