/*
 * Shows a horizontally paging banner of app config entries inside a circle component list,
 * optionally led by a valid ad, and hides itself by collapsing to zero height when there is
 * nothing to show. onBindViewHolder builds the page list and hands it to setData. setData sizes
 * the root view through show and feeds the pager and indicator. BannerViewHolder then inflates
 * each page, logs its exposure and wires its click routing. Every method body runs only when
 * PatchProxy reports no supported patch for it, using the static redirect fields in the companion.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewCircleComponentBannerBinding
import com.netease.gl.compfeed.feed.list.adapter.block.BannerAdWrapper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.BannerLogic
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

import tracking.ClickTracker

/**
 * @ Description: Banner
 */
open class ComponentBannerHolder constructor(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<BannerLogic, ViewCircleComponentBannerBinding>(
    parent,
    R.layout.view_circle_component_banner,
    viewModel, pageId, squareId, lifecycleOwner
){

    /**
     * Page factory installed on the pager in onFindViews; it builds one standalone view per
     * AppConfigEntity, so ads and normal configs share one layout.
     */
    inner class BannerViewHolder : BannerPageAdapter.ViewHolder<AppConfigEntity> {
        override fun getView(context: Context, i: Int, config: AppConfigEntity): View? {
            val changeQuickRedirect = bannerViewHolderChangeQuickRedirect
            // When a patch registered through bannerViewHolderChangeQuickRedirect reports support,
            // its returned view replaces the whole inflate, log and click setup below.
            val result = PatchProxy.proxy(arrayOf<Any?>(context, Integer.valueOf(i), config),
                    this,
                    changeQuickRedirect,
                    false,
                    43866,
                    arrayOf<Class<*>>(Context::class.java, Integer.TYPE,
                        AppConfigEntity::class.java),
                    View::class.java)
            if (result.isSupported) {
                return result.result as View?
            } else {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_common_banner_content, null, false)
                val imgBg = inflate.findViewById<ImageView>(R.id.banner_image)
                // Loads config.background as a rounded image with radius 4 into the page's
                // banner_image view.
                GLImageLoader.build(imgBg)
                    .displayRoundImage(config.background,
                        4,
                        false)
                    .into(imgBg)
                // Each page gets its own listener that captures that page's config, so a click
                // always acts on the entry shown.
                inflate.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        val changeQuickRedirect = bannerClickChangeQuickRedirect
                        // Click tracking above runs before this patch check, so a tap is tracked
                        // even when a patch takes over the handler.
                        if (PatchProxy.proxy(arrayOf<Any?>(v),
                                this,
                                changeQuickRedirect,
                                false,
                                43868,
                                arrayOf<Class<*>>(View::class.java),
                                Void.TYPE).isSupported) {
                            return
                        }
                        // Ad pages log their click before routing; normal configs are logged only
                        // after routing, at the end of this handler.
                        if (config is BannerAdWrapper) {
                            val pageId: String = PageUtils.findPageId(fragment);
                            BeidouAdLogger.clk_ad_place(pageId,
                                (config as BannerAdWrapper).beidouAdEntity);
                        }

                        //跳转CC直播时追加查询参数
                        if (Sdks.serviceCCSdk.businessTransfer()
                                .isJumpCCLiveUrl(config)) {
                            // The app key comes from cached app info for this holder's squareId;
                            // with no cached entry it is passed on as null.
                            val appInfoEntity =
                                Sdks.serviceConfigSdk.appInfoManager()
                                    .getCachedAppInfoBySquareId(squareId)
                            val appKey = appInfoEntity?.appKey
                            // Both appends change config before glRouterHandle runs, so the router
                            // receives the URL with the extra query parameters.
                            Sdks.serviceCCSdk.businessTransfer()
                                .tryAppendQueryParameter(config,
                                    Util.d(""),
                                    appKey)
                            Sdks.serviceCCSdk.businessTransfer()
                                .tryAppendQueryParameter(config,
                                    Util.d(""),
                                    Util.d(""))
                        }
                        // Routes with the config, which the CC live branch above may have changed.
                        FeedRouter.router
                            .glRouterHandle(context, config)

                        if (config !is BannerAdWrapper) {
                            ComponentLogHelper.bannerClick(
                                PageUtils.findPageId(fragment),
                                config.id,
                                config.value
                            )
                        }
                    }
                })

                // Non-ad exposure is logged each time a page view is built here, so it fires again
                // whenever the pager asks for the page anew; ad exposure is logged in
                // onBindViewHolder instead.
                if (config !is BannerAdWrapper) {
                    ComponentLogHelper.bannerExposure(
                        PageUtils.findPageId(fragment),
                        config.id,
                        config.value
                    )
                }
                return inflate
            }
        }
    }

    private var requestLoad = false

    /**
     * Only onPageSelected acts: it keeps the dot indicator in step with the page the pager settles
     * on.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            val changeQuickRedirect = pageChangeListenerChangeQuickRedirect
            if (!PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(position)),
                    this,
                    changeQuickRedirect,
                    false,
                    43869,
                    arrayOf<Class<*>>(Integer.TYPE),
                    Void.TYPE).isSupported) {
                binding.indicatorView.setPosition(position)
            }
        }
    }

    /**
     * Expands the root to a height derived from the screen width, or collapses it to 0 so an empty
     * banner takes no space.
     */
    private fun show(show: Boolean) {
        val changeQuickRedirect = changeQuickRedirect
        if (!PatchProxy.proxy(arrayOf<Any?>((if (show) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                43864,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                Void.TYPE).isSupported) {
            //343:60 -- 宽：高
            //head是 16dp 16dp
            val h =
                ((DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context,
                    16f) * 2) * 60f / 343).toInt()
            // With the 343:60 ratio and 16dp side margins, a 1080px-wide window at density 3 gives
            // (1080 - 96) * 60 / 343 = 172.1, so 172px.
            binding.root.layoutParams.height = if (show) h else 0
            binding.root.requestLayout()
        }
    }

    /**
     * Configures the pager once the views are bound; it must run before setData so each page is
     * built by BannerViewHolder.
     */
    override fun onFindViews() {
        val changeQuickRedirect = changeQuickRedirect
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                43861,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            binding.bannerViewPager.setTurningDuration(7000)
            // Removing before adding keeps the same listener from being registered twice if this
            // method runs again.
            binding.bannerViewPager.removeOnPageChangeListener(pageChangeListener)
            binding.bannerViewPager.addOnPageChangeListener(pageChangeListener)
            binding.bannerViewPager.setViewHolder(BannerViewHolder())
        }
    }

    override fun getLogicClass(): Class<BannerLogic> {
        return BannerLogic::class.java
    }

    /**
     * Rebuilds the full page list on each bind, then logs one exposure per ad page in the list.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        val changeQuickRedirect = changeQuickRedirect
        if (!PatchProxy.proxy(arrayOf<Any?>(data, payloads),
                this,
                changeQuickRedirect,
                false,
                43862,
                arrayOf<Class<*>>(CircleComponentEntity::class.java, List::class.java),
                Void.TYPE).isSupported) {
            super.onBindViewHolder(data, payloads)

            val dataList = ArrayList<AppConfigEntity>()

            // Only an ad that passes isValid is kept, and it is added first, so it always becomes
            // page 0 ahead of the configured items.
            val beidouAd = viewModel.getBeidouAdByType(Util.d(""))
            val validBeidouAd = beidouAd?.let { if (it.isValid()) it else null }
            validBeidouAd?.let {
                dataList.add(BannerAdWrapper(validBeidouAd))
            }

            // A null data, config or itemList adds nothing; with no valid ad either, setData gets
            // an empty list and the banner collapses.
            val bannerConfigList = data?.config?.itemList ?: emptyList()
            dataList.addAll(bannerConfigList)

            setData(dataList)

            //曝光埋点
            val pageId = PageUtils.findPageId(fragment)

            // At most one ad is added above, so this loop logs zero or one ad exposure per bind.
            val adList: MutableList<BannerAdWrapper> = ArrayList()
            dataList.forEach {
                if (it is BannerAdWrapper) {
                    adList.add(it)
                }
            }

            adList.forEach {
                BeidouAdLogger.exposure_ad_place(pageId!!, it.beidouAdEntity)
            }
        }
    }

    /**
     * Applies a page list: null or empty collapses the banner, otherwise it sizes it, loads the
     * pager and shows or hides the indicator.
     */
    fun setData(bannerConfigList: List<AppConfigEntity>?) {
        val changeQuickRedirect = changeQuickRedirect
        if (!PatchProxy.proxy(arrayOf<Any?>(bannerConfigList),
                this,
                changeQuickRedirect,
                false,
                43863,
                arrayOf<Class<*>>(List::class.java),
                Void.TYPE).isSupported) {
            if (bannerConfigList.isNullOrEmpty()) {
                show(false)
            } else {
                show(true)
                binding.bannerViewPager.setData(bannerConfigList)
                // The indicator and mask appear only for two or more pages; a single page hides
                // both.
                if (bannerConfigList.size > 1) {
                    binding.indicatorView.visibility = View.VISIBLE
                    binding.vMask.visibility = View.VISIBLE
                    binding.indicatorView.setCount(bannerConfigList.size)
                    // Setting the position from the pager's current item, rather than 0, keeps the
                    // dot matched to the visible page after a rebind.
                    binding.indicatorView.setPosition(binding.bannerViewPager?.currentItem ?: 0)
                } else {
                    binding.indicatorView.visibility = View.GONE
                    binding.vMask.visibility = View.GONE
                }
            }
        }


    }

    /**
     * Static patch entry points read by the PatchProxy calls above; changeQuickRedirect is a
     * JvmField, so Java code sees it as a plain static field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        //翻页监听的补丁入口
        private var pageChangeListenerChangeQuickRedirect: ChangeQuickRedirect? = null

        //BannerViewHolder 的补丁入口
        private var bannerViewHolderChangeQuickRedirect: ChangeQuickRedirect? = null

        //banner 点击监听的补丁入口
        private var bannerClickChangeQuickRedirect: ChangeQuickRedirect? = null
    }

}
