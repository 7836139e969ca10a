package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.compfeed.circle.helper.CircleDialogHandler
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.adapter.CircleTabAdapterV3
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment
import com.netease.gl.compfeed.feed.event.CircleNameEvent
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.compfeed.theater.TheaterFragment
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.LiveDataZipOperate
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.event.feed.SquareUpdateWithConfigEvent
import com.netease.xcrash.Util

class CircleTabFragmentV3 : GLFragment(), ICircleTabOwner, IHomeTabOwner, PageItemProxy,
    ITopTabProvider {

    private val tag = Util.d("")
    private val tabColorConfigCache = mutableMapOf<Int, TabColorConfig>()

    private lateinit var welfareTabTipsController: WelfareTabTipsController

    private fun initDialogHandler() {
        dialogHandler = CircleDialogHandler(squareId, this, viewModel).apply {
            register()
        }
    }

    private fun initViewModel() {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val tab = if (square?.type == Util.d("")) Util.d("") else Util.d("")
        viewModel.setParams(CirclePageExtras.Params.build(squareId, tab))

        viewModel.redBookCircleTabParamsLd.observe(viewLifecycleOwner) {
            if (it == null && fragmentAdapter == null) {
                binding.loadingWidget.onStateChanged(8)
                return@observe
            }
            binding.loadingWidget.onStateChanged(1)
            val config = it?.config
            val tabList = it?.tabList
            tabList?.isEmpty()
            val adapter = fragmentAdapter
            if (adapter == null || adapter.isNeedUpdateTabConfig(tabList)) {
                tabColorConfigCache.clear()
                buildTabFragment(config, tabList)
                buildTabIcon(config, tabList)
                welfareTabTipsController.maybeShowTips(tabList)
                checkAndCheckoutTopTab(tabList)
                binding.viewPager.post {
                    welfareTabTipsController.showGuideTipsIfNeed()
                }
                tryUpdateCpsVisibility()
                binding.viewPager.post {
                    tabList?.forEach {
                        GoodsCardCacheDispatcher.preloadCircleExposeCps(it.id)
                    }
                }
            }
        }
        viewModel.configBlockLd.observe(viewLifecycleOwner) {
            it.first?.let { l ->
                EventbusUtil.post(
                    CircleNameEvent(
                        l.name,
                        l.id,
                        l.icon
                    )
                )
            }
            if (autoSign && !it?.second!! && !hasPerformSign) {
                performAutoSign()
            }
            if (!it?.second!!) {
                loadCpsConfig(it.first)
                EventbusUtil.post(SquareUpdateWithConfigEvent(squareId))
            }
        }
        viewModel.mDefaultTabTypeV3Ld.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Any?> {
            override fun onChanged(configType: Any?) {
                if (configType == null || selectedTopTab != null || checkoutFromUlink) return
                when (configType) {
                    is Int -> {
                        val index = tabList.map { Sdks.serviceConfigSdk.configManager().configType(it) }
                            .indexOfFirst { it == configType.toInt() }
                        if (index >= 0) {
                            LogUtil.i(tag, "${Util.d("")}$configType${Util.d("")}$index")
                            binding.viewPager.currentItem = index
                        }
                    }

                    is String -> {
                        val index = tabList.map { it.id }.indexOf(configType)
                        if (index >= 0) {
                            LogUtil.i(tag, "${Util.d("")}$configType${Util.d("")}$index")
                            binding.viewPager.currentItem = index
                        }
                    }
                }
                viewModel.mDefaultTabTypeV3Ld.value = null
            }

        })
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd()
            .observe(viewLifecycleOwner) {
                viewModel?.checkBookGameGuideDialog(squareId)
            }
        LiveDataZipOperate.zipLiveData(
            this,
            cpsViewModel.showCircleCpsLd(),
            cpsViewModel.redBookCpsDisplayConfigLd(),
            feedFragmentViewModel.mShowAITemplateNew
        ) { hasCircleCps, displayConfig, sidebarBadge ->
            handleCpsDisplayConfig(hasCircleCps = hasCircleCps ?: false, displayConfig, sidebarBadge = feedFragmentViewModel.mShowAITemplateNew.value)
        }
        viewModel.roleLd.observe(viewLifecycleOwner) {
            binding.redBookCpsView.tryHideBindRoleGuide(it != null)
        }
    }

    private fun interpolateColor(startColor: Int, endColor: Int, fraction: Float): Int {
        val startA = (startColor shr 24) and 0xff
        val startR = (startColor shr 16) and 0xff
        val startG = (startColor shr 8) and 0xff
        val startB = startColor and 0xff

        val endA = (endColor shr 24) and 0xff
        val endR = (endColor shr 16) and 0xff
        val endG = (endColor shr 8) and 0xff
        val endB = endColor and 0xff

        val a = startA + ((endA - startA) * fraction).toInt()
        val r = startR + ((endR - startR) * fraction).toInt()
        val g = startG + ((endG - startG) * fraction).toInt()
        val b = startB + ((endB - startB) * fraction).toInt()

        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }

    /**
     * 判断当前Tab是否是亮色模式
     */
    private fun isTabLightMode(position: Int, tabConfig: AppConfigEntity): Boolean {
        val config = getOrParseTabColorConfig(position, tabConfig)

        // 漫画tab的特殊处理
        return if (config.isComicTab) {
            // 获取当前漫画功能tab页面
            val currentFragment = fragmentAdapter?.getFragment(position) as? ComicTabFragment
            val childFragment = currentFragment?.getCurrentFragment()

            // 判断是否为亮色模式：短视频页面、沉浸式影视为亮色
            when ((childFragment)) {
                is ComicVideoStreamFragment -> true
                is TheaterFragment -> childFragment.isDarkModeEnabled() || childFragment.shouldBeImmersed()
                else -> config.comicDefaultTab == 0
            }
        } else {
            // 普通tab使用预解析的结果
            config.isLightModeFromConfig
        }
    }

    private fun loadCpsConfig(appConfig: AppConfigEntity?) {
        cpsViewModel.loadCircleCpsConfig(squareId)
        cpsViewModel.loadRedBookCpsConfig(appConfig, squareId)
    }

    private var selectedTopTab: String? = null
    private var checkoutFromUlink = false
    private var fragmentAdapter: CircleTabAdapterV3? = null
    private var dialogHandler: CircleDialogHandler? = null
    private var hasPerformSign = false


}
