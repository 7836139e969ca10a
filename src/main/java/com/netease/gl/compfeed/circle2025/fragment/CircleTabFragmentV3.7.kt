package com.netease.gl.compfeed.circle2025.fragment

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.CircleDialogHandler
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleCommunityHomeFragment
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.adapter.CircleTabAdapterV3
import com.netease.gl.compfeed.databinding.FragmentCircleTabV3LayoutBinding
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class CircleTabFragmentV3 :
    GLFragment(),
    ICircleTabOwner,
    IHomeTabOwner,
    ITopTabProvider,
    PageItemProxy {
    lateinit var binding: FragmentCircleTabV3LayoutBinding
    private val viewModel: GameDetailViewModel by lazy {
        getViewModel(GameDetailViewModel::class.java)
    }
    private var dialogHandler: CircleDialogHandler? = null

    override fun gameDetailViewModel(): GameDetailViewModel = viewModel

    override fun getVideoTaskCircleHelper(): VideoTaskCircleHelper =
        VideoTaskCircleHelper(getViewModel(ImmerseTaskViewModel::class.java), getSquareId())
    private var fragmentAdapter: CircleTabAdapterV3? = null
    private var welfareTabTipsController: WelfareTabTipsController? = null

    override fun initView() {
        super.initView()

        binding.loadingWidget.putImageRes(8, R.drawable.pic_defeat)
        binding.loadingWidget.putImageRes(16, R.drawable.pic_net_error)
        binding.loadingWidget.putActionText(8, R.string.retry)
        binding.loadingWidget.putActionText(16, R.string.retry)

        binding.loadingWidget.putStateText(8, R.string.load_system_busy_retry)
        binding.loadingWidget.putStateText(16, R.string.not_net_tip)
        binding.loadingWidget.setOnActionClickedListener(ILoadWidget.OnActionClickedListener { state ->
            binding.loadingWidget.onStateChanged(2)
            viewModel.loadData()
        })

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            private var previousPosition = -1
            private var isPageSettled = false

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // 滚动停止，更新indicator位置和状态
                        isPageSettled = true
                        binding.viewPager?.let { viewPager ->
                            val currentPosition = viewPager.currentItem
                            tryUpdateTabColor(currentPosition, previousPosition)
                        }
                    }
                    ViewPager.SCROLL_STATE_DRAGGING,
                    ViewPager.SCROLL_STATE_SETTLING,
                    -> {
                        isPageSettled = false
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (isPageSettled) {
                    return
                }
                applyTabColorGradient(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateRefreshIcon(position)
                tryUpdateSquareBackground(position)
                // 立即更新tab文字颜色（不等待滑动停止）
                val prevPos = previousPosition
                binding.customTabLayout.post {
                    tryUpdateTabColor(position, prevPos)
                }
                saveSelectedType(position)
                tryUpdateCpsVisibility()
                previousPosition = position
            }
        })
        binding.vSideBar.setOnClickListener { onClickSideBar() }
        binding.ivSearch.setOnClickListener { onClickSearch() }
        binding.ivPublish.setOnClickListener { onClickPublishBtn() }
        binding.customTabLayout.setOnTabClickedListener(object : CustomTabLayout.OnTabClickListener {
            override fun onTabClicked(tab: CustomTabLayout.Tab) {
                logClickSubTab(tab.position)
            }
        })
        // 默认使用浅色背景
        binding.ivSquareBg.setSquareBackground(
            resources.getDrawable(R.drawable.bg_white),
        )

        welfareTabTipsController = WelfareTabTipsController(this)

        // 设置 CPS 影响漫画tab可见性的回调
        binding.redBookCpsView.setCloseCpsListener { _, _, _ ->
            tryUpdateCpsVisibility()
            binding.vSideBarCps.tryUpdateCpsViewVisible()
        }
        binding.vSideBarCps.setOnSidebarCpsTagVisible {
            tryUpdateCpsVisibility()
            if (!it) {
                binding.customTabLayout.removeTabFromKey(TAB_KEY_COMIC)
            }
        }
    }

    /**
     * 根据当前亮暗模式更新tab文字颜色和ivSearch颜色
     * @param isLightMode true=浅色文字（白色），false=深色文字
     */
    private fun updateTabLayoutColorsByLightMode(isLightMode: Boolean) {
        if (!hasActiveBindingView()) return
        val context = view?.context ?: return
        val indicatorColor = if (isLightMode) Color.WHITE else Color.BLACK
        val ivSearchColor =
            if (isLightMode) {
                Color.WHITE
            } else {
                ContextCompat.getColor(context, R.color.gl_color_bg_000000)
            }

        val selectedTextColor =
            if (isLightMode) {
                Color.WHITE
            } else {
                ContextCompat.getColor(context, R.color.gl_color_text_17171B)
            }

        val tabBottomLineColor =
            if (isLightMode) {
                ContextCompat.getColor(context, R.color.white_alpha_80)
            } else {
                ContextCompat.getColor(context, R.color.color_3c3c43_alpha_60)
            }

        // 显示indicator并设置tab文字颜色
        val updateTabColors =
            Runnable {
                if (hasActiveBindingView()) {
                    binding.customTabLayout.showIndicator(true)
                }
            }
        binding.customTabLayout.post(updateTabColors)
        binding.customTabLayout.updateTabTextColors(tabBottomLineColor, ivSearchColor)
        binding.customTabLayout.setIndicatorColor(indicatorColor)
        // 设置侧边栏、ivSearch、ivPublish颜色
        binding.vSideBar.updateSideEntryColor(selectedTextColor)
        binding.ivSearch.setColorFilter(selectedTextColor)
        binding.ivPublish.setColorFilter(selectedTextColor)
        // 状态栏字体颜色随模式切换
        setStatusBarMode(!isLightMode)
    }

    /** 子 tab 渐变时派发到 Fragment 自身的渐变逻辑 */
    fun applyChildTabColorGradient(
        isCurrentLightMode: Boolean,
        isNextLightMode: Boolean,
        positionOffset: Float,
    ) {
        applyTabColorGradientInternal(isCurrentLightMode, isNextLightMode, positionOffset, true)
    }

    fun findCircleCommunityFragment(): ICircleCommunityHomeFragment? {
        val fragment = fragmentAdapter?.fragmentCache?.values?.firstOrNull { it is ICircleCommunityHomeFragment }
        return fragment as? ICircleCommunityHomeFragment
    }

    override fun getCurrentTopTabText(): String? {
        if (!::binding.isInitialized) return null
        val tabLayout = binding.customTabLayout
        val tabIndex = tabLayout.currentTabIndex
        if (tabIndex < 0 || tabIndex >= tabLayout.tabCount) return null
        val tab = tabLayout.getTabAt(tabIndex)
        return tab?.text
    }

    override fun getHomeTabId(): String = Util.d("")

    override fun getProxyPageId(): String {
        val fragment = getCurrentFragment()
        return PageUtils.findPageId(fragment)
    }

    fun getCurrentFragment(): Fragment? {
        val current = binding.viewPager.currentItem
        return fragmentAdapter?.getFragment(current)
    }

    fun getTabAt(index: Int): CustomTabLayout.Tab? {
        if (index < binding.customTabLayout.tabCount) {
            return binding.customTabLayout.getTabAt(index)
        } else {
            return null
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            dialogHandler?.checkDialog()
            tryUpdateCpsVisibility()
            binding.vSideBarCps.tryUpdateCpsViewVisible()
            syncStatusBarModeForCurrentTab()
            updateHomeTabSkinIfComicTab()
        }
    }
}
