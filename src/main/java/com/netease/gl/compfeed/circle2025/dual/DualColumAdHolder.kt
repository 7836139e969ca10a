/*
 * Builds a half-width carousel card for a two-column feed. It merges the highest-weight Beidou ad
 * for the square, the bound config items and cached AI ad material into one DualColumnAdItem list
 * and hands that list to a banner ViewPager. onBindViewHolder builds the list, stores it in
 * adItemList, installs DualColumnAdItemViewHolder as the page factory and sizes the card; with no
 * items it collapses the card to zero height. Page selections and logExposure feed logExpose,
 * which records each logged uniqueId in exposedAdIds until onGone clears the set. Clicks send
 * config items through FeedRouter and Beidou or AI items through the H5 launcher, then log the
 * click.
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
import com.netease.gl.compfeed.databinding.HolderDualColumAdBinding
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

/**
 * 双列信息流广告卡片 ViewHolder
 */
class DualColumAdHolder(
    val parent: ViewGroup,
    val fragment: GLFragment,
    val squareId: String
) : FeedSpecialBaseViewHolder<HolderDualColumAdBinding, AppConfigWrapData>(parent, R.layout.holder_dual_colum_ad, fragment), IStaggeredItem {

    /**
     * Set only when a bind produced items; while it is null, logExpose falls back to reading
     * itemList from the bound data by position.
     */
    private var adItemList: List<DualColumnAdItem>? = null

    /** 已曝光的广告 ID，onGone 时清空 */
    private val exposedAdIds = mutableSetOf<String>()

    /**
     * Removed and added again on every bind, so it is never registered twice; it keeps the
     * indicator on the current page and may log an exposure for each selection.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // True from the start of a drag until the next idle state, so pages the user drags to
        // count as manual and bypass exposure dedupe, while auto-turned pages do not.
        private var isUserScroll = false
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_DRAGGING -> isUserScroll = true
                ViewPager.SCROLL_STATE_IDLE -> isUserScroll = false
            }
        }
        override fun onPageSelected(position: Int) {
            binding.indicatorView.setPosition(position)
            logExpose(position, isUserScroll)
        }
    }

    /**
     * Only the page views the pager currently holds as children are scanned, so this returns at
     * most one image per attached page, not one per item.
     */
    override fun getTrackableImageViews(): List<ImageView> {
        val trackableViews = mutableListOf<ImageView>()
        for (index in 0 until binding.bannerViewPager.childCount) {
            val child = binding.bannerViewPager.getChildAt(index)
            child?.findViewById<ImageView>(R.id.banner_image)?.let { trackableViews.add(it) }
        }
        return trackableViews
    }

    override fun findViews() {
        super.findViews()
        // The card starts visible at its full computed height before any data is bound.
        show(true)
    }

    /**
     * Passes no manual flag, so the current page is logged only if its uniqueId is not already
     * recorded.
     */
    override fun logExposure() {
        logExpose(binding.bannerViewPager.currentItem)
    }

    // region 数据绑定

    override fun onBindViewHolder(data: AppConfigWrapData, payloads: MutableList<Any>) {
        binding.bannerViewPager.removeOnPageChangeListener(pageChangeListener)
        binding.bannerViewPager.addOnPageChangeListener(pageChangeListener)

        // The order of insertion sets the page order: the Beidou ad first, then entries in
        // itemList order.
        val result = mutableListOf<DualColumnAdItem>()

        // 1. Beidou 广告：同 type 取 weight 最高的一条
        val beidouTopAd = BeidouAdCache.queryByType(squareId, Util.d(""))
            .sortedByDescending { it.weight ?: 0 }
            .take(1)
            .map { DualColumnAdItem.BeidouAdItem(it) }
        // take(1) keeps at most one Beidou ad, chosen by descending weight with null read as 0;
        // for example, weights 3, null and 7 yield the ad weighted 7.
        result.addAll(beidouTopAd)

        // 2. 遍历 itemList：AI 广告位优先使用缓存的 AI 素材，否则按配置广告处理
        val itemList = data.mConfig?.itemList
        val mConfig = data.mConfig

        // When itemList is null or empty, the config itself adds a page only if it is an AI slot
        // and AIAdCache has material for this square; a non-AI single config adds nothing.
        if (!itemList.isNullOrEmpty()) {
            for (appConfig in itemList) {
                // For an AI slot, cached AI material takes the place of the config entry, and the
                // config entry is shown instead when the cache returns null.
                if (isAiAdConfig(appConfig)) {
                    AIAdCache.get(squareId)?.let { result.add(DualColumnAdItem.AIAdItem(it)) }
                        ?: result.add(DualColumnAdItem.ConfigItem(appConfig))
                } else {
                    result.add(DualColumnAdItem.ConfigItem(appConfig))
                }
            }
        } else if (mConfig != null && isAiAdConfig(mConfig)) {
            // 无 itemList 的 AI 广告单配置
            AIAdCache.get(squareId)?.let { result.add(DualColumnAdItem.AIAdItem(it)) }
        }

        // Auto-turning starts only when at least one item exists; an empty result resets
        // adItemList to null and collapses the card.
        if (result.isNotEmpty()) {
            adItemList = result
            // A fresh page factory is installed on every bind, before setData.
            binding.bannerViewPager.setViewHolder(DualColumnAdItemViewHolder())
            setDataWithAdItems(result)
            show(true)
            // 启动轮播
            binding.bannerViewPager.setAutoTurning(true)
        } else {
            adItemList = null
            show(false)
        }
    }

    /**
     * Feeds raw configs to the pager without changing adItemList, so exposure logging still
     * follows whatever the last bind left there.
     */
    fun setData(bannerConfigList: List<AppConfigEntity?>) {
        binding.bannerViewPager.setData(bannerConfigList)
        updateIndicator(bannerConfigList.size)
    }

    private fun setDataWithAdItems(adItems: List<DualColumnAdItem>) {
        binding.bannerViewPager.setData(adItems)
        updateIndicator(adItems.size)
    }

    // endregion

    // region 生命周期

    override fun onVisible() {
        // 卡片从不可见切回可见时恢复轮播
        binding.bannerViewPager.setAutoTurning(true)
    }

    /**
     * Clearing the record lets each ad log one exposure again after the card comes back into view.
     */
    override fun onGone() {
        // 卡片不可见时停止轮播并清空曝光记录
        binding.bannerViewPager.setAutoTurning(false)
        exposedAdIds.clear()
    }

    // endregion

    // region 内部视图类

    internal inner class BannerViewHolder : BannerPageAdapter.ViewHolder<AppConfigEntity> {
        override fun getView(context: Context, i: Int, appConfigEntity: AppConfigEntity): View {
            // Each call inflates a new page view with no parent, leaving the pager to attach it.
            val view = LayoutInflater.from(context).inflate(R.layout.item_circle_component_banner_content, null, false)
            val ivPoster: RoundedImageView = view.findViewById(R.id.banner_image)
            GLImageLoader.build(ivPoster).displayImage(appConfigEntity.background).into(ivPoster)
            view.setOnClickListener {
                val ctx = it.context
                // For CC live links, the entity goes through two tryAppendQueryParameter calls
                // before routing; the first passes the square's cached appKey, which may be null.
                if (Sdks.serviceCCSdk.businessTransfer().isJumpCCLiveUrl(appConfigEntity)) {
                    val appKey = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(squareId)?.appKey
                    Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(appConfigEntity, Util.d(""), appKey)
                    Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(appConfigEntity, Util.d(""), Util.d(""))
                }
                FeedRouter.router.glRouterHandle(ctx, appConfigEntity)
                logClkConfigItem(appConfigEntity)
            }
            return view
        }
    }

    internal inner class DualColumnAdItemViewHolder : BannerPageAdapter.ViewHolder<DualColumnAdItem> {
        override fun getView(context: Context, i: Int, item: DualColumnAdItem): View {
            val view = LayoutInflater.from(context).inflate(R.layout.item_circle_component_banner_content, null, false)
            val ivPoster: RoundedImageView = view.findViewById(R.id.banner_image)
            GLImageLoader.build(ivPoster).displayImage(item.background).into(ivPoster)
            view.setOnClickListener {
                val ctx = it.context
                // Config items are routed as entities, while Beidou and AI items carry only a
                // jumpUrl, which goes through handleLinkJump.
                when (item) {
                    is DualColumnAdItem.ConfigItem -> {
                        val appConfigEntity = item.config
                        if (Sdks.serviceCCSdk.businessTransfer().isJumpCCLiveUrl(appConfigEntity)) {
                            val appKey = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(squareId)?.appKey
                            Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(appConfigEntity, Util.d(""), appKey)
                            Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(appConfigEntity, Util.d(""), Util.d(""))
                        }
                        FeedRouter.router.glRouterHandle(ctx, appConfigEntity)
                    }
                    is DualColumnAdItem.BeidouAdItem,
                    is DualColumnAdItem.AIAdItem -> {
                        handleLinkJump(ctx, item.jumpUrl)
                    }
                }
                // Logged for every item type after the jump attempt, even when handleLinkJump
                // returned early on a null jumpUrl.
                logClkAdItem(item)
            }
            return view
        }
    }

    // endregion

    // region 曝光日志

    private fun logAdExposure(item: DualColumnAdItem) {
        // AI 广告：曝光时记录展示时间
        if (item.isAiAd) {
            // Only AI items record a show time in AIAdCache, keyed by this square.
            AIAdCache.recordShowTime(squareId, Util.d(""))
        }
        // Missing name and jumpUrl become empty strings, while a null logInfo or experiment leaves
        // its key out of the map.
        val eventMap = mutableMapOf<String, String>()
        eventMap[Util.d("")] = PageUtils.findPageId(fragment)
        eventMap[Util.d("")] = if (item.isAiAd) {
            Util.d("")
        } else {
            Util.d("")
        }
        eventMap[Util.d("")] = item.name ?: ""
        eventMap[Util.d("")] = item.jumpUrl ?: ""
        item.logInfo?.let { eventMap[Util.d("")] = it }
        item.experiment?.let { eventMap[Util.d("")] = it }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventMap)
    }

    /**
     * Logs the item at position when its uniqueId is not yet recorded, or always when
     * isManualScroll is true; items without a uniqueId are never logged. For example, auto-turning
     * back to an already logged page is skipped, while dragging back to it logs again.
     */
    private fun logExpose(position: Int, isManualScroll: Boolean = false) {
        adItemList?.let { items ->
            val item = items.getOrNull(position)
            if (item != null) {
                // A failed isVailLogUnit check returns from the whole function without logging.
                if (!isVailLogUnit()) return
                val uniqueId = item.uniqueId
                if (uniqueId != null && (isManualScroll || uniqueId !in exposedAdIds)) {
                    exposedAdIds.add(uniqueId)
                    logAdExposure(item)
                }
            }
        } ?: run {
            // Used when no bind has produced items: position indexes the bound itemList directly,
            // and the entry is wrapped as a ConfigItem to get its uniqueId and log fields.
            val appConfigEntity = mBindData?.mConfig?.itemList?.getOrNull(position)
            if (appConfigEntity != null) {
                if (!isVailLogUnit()) return
                val item = DualColumnAdItem.ConfigItem(appConfigEntity)
                val uniqueId = item.uniqueId
                if (uniqueId != null && (isManualScroll || uniqueId !in exposedAdIds)) {
                    exposedAdIds.add(uniqueId)
                    logAdExposure(item)
                }
            }
        }
    }

    // endregion

    // region 工具方法

    private fun show(isVisible: Boolean) {
        val layoutParams = binding.rootLayout.layoutParams
        val windowWidth = DisplayUtil.getWindowWidth(context)
        // One column is the window width minus a 13dp gutter, halved, and its height keeps a
        // 181:240 ratio. For example, 1080px with 13dp at 39px gives (1080-39)/2 = 520 by integer
        // division, then 520*240/181 = 689.5, truncated to 689.
        val imageWidth = (windowWidth - DisplayUtil.dip2px(context, 13f)) / 2
        val imageHeight = (imageWidth * 240f / 181).toInt()
        val targetHeight = if (isVisible) imageHeight else 0
        // Layout params and visibility are written only when they change, since assigning
        // layoutParams requests a new layout.
        if (layoutParams.height != targetHeight) {
            layoutParams.height = targetHeight
            binding.rootLayout.layoutParams = layoutParams
        }
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        if (binding.rootLayout.visibility != visibility) {
            binding.rootLayout.visibility = visibility
        }
    }

    /**
     * The indicator appears only for two or more pages and is hidden for one or none.
     */
    private fun updateIndicator(count: Int) {
        if (count > 1) {
            binding.indicatorView.visibility = View.VISIBLE
            binding.indicatorView.setCount(count)
            // Syncs the indicator with the page the pager already shows after new data is set.
            binding.bannerViewPager.currentItem.takeIf { it >= 0 }?.let {
                binding.indicatorView.setPosition(it)
            }
        } else {
            binding.indicatorView.visibility = View.GONE
        }
    }

    /**
     * 处理跳转链接，支持 CC 直播链接追加参数
     */
    private fun handleLinkJump(context: Context, jumpUrl: String?) {
        // A null jumpUrl ends here without launching anything.
        jumpUrl ?: return
        var url = jumpUrl
        if (Sdks.serviceCCSdk.businessTransfer().isJumpCCLiveUrl(url)) {
            val appKey = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(squareId)?.appKey
            // When an append returns null, the previous url is kept, so the launcher always
            // receives a non-null url.
            url = Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(url, Util.d(""), appKey) ?: url
            url = Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(url, Util.d(""), Util.d("")) ?: url
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
    }

    /**
     * 判断配置是否为 AI 广告位
     */
    private fun isAiAdConfig(config: AppConfigEntity): Boolean {
        // A config counts as an AI slot only when configManager reports exactly this type code.
        return Sdks.serviceConfigSdk.configManager().configType(config) == 167
    }

    /**
     * Builds the click event from the same item fields as the exposure log, with the same
     * empty-string fallbacks and the same omission of null logInfo and experiment.
     */
    private fun logClkAdItem(item: DualColumnAdItem) {
        val eventMap = mutableMapOf<String, String>()
        eventMap[Util.d("")] = PageUtils.findPageId(fragment)
        eventMap[Util.d("")] = if (item.isAiAd) {
            Util.d("")
        } else {
            Util.d("")
        }
        eventMap[Util.d("")] = item.name ?: ""
        eventMap[Util.d("")] = item.jumpUrl ?: ""
        item.logInfo?.let { eventMap[Util.d("")] = it }
        item.experiment?.let { eventMap[Util.d("")] = it }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventMap)
    }

    /** 配置广告点击打点 */
    private fun logClkConfigItem(config: AppConfigEntity?) {
        // A null config ends here; otherwise it is wrapped as a ConfigItem so both page factories
        // share one click-log format.
        config ?: return
        logClkAdItem(DualColumnAdItem.ConfigItem(config))
    }

    // endregion
}
