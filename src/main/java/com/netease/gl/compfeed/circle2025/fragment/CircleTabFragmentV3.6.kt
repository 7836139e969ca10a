package com.netease.gl.compfeed.circle2025.fragment

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CircleVideoCustomConfigExt
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.adapter.CircleTabAdapterV3
import com.netease.gl.compfeed.circle2025.entity.CircleRedBookTabExtConfig
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment
import com.netease.gl.compfeed.feed.FeedFragment
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

// Handles the tab bar's colours, status bar mode, square background and refresh icon.
// Members used here that are declared elsewhere in the class:
//   private fun changeHomeTabSkin(isLightMode: Boolean)
//   private fun <T : Fragment> Fragment.findParentFragment(clz: Class<T>): T?
//   private fun getViewModel(): GameDetailViewModel
//   fun hasActiveBindingView(): Boolean
//   private fun isTabLightMode(position: Int, tabConfig: AppConfigEntity?): Boolean
//   private fun setStatusBarMode(isLight: Boolean)
//   val binding: FragmentCircleTabV3LayoutBinding
//   fun getCurrentFragment(): Fragment?
class CircleTabFragmentV3: GLFragment(), ICircleTabOwner, IHomeTabOwner,
    PageItemProxy, ITopTabProvider{
    private var fragmentAdapter: CircleTabAdapterV3? = null

    /**
     * 是否开启换肤（开启后不再跟随tab切换更新导航栏背景和颜色）
     */
    private var hasSkinOverride: Boolean = false

    /**
     * 自己所属的圈子id
     */
    private val squareId: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    private fun startScaleSidebarAnimation() {
        val scaleViewAnim: ObjectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                binding.vSideBar,
                PropertyValuesHolder.ofFloat(Util.d(""), 1f, 0.9f, 1f),
                PropertyValuesHolder.ofFloat(Util.d(""), 1f, 0.9f, 1f)
            )
        scaleViewAnim.startDelay = 500
        scaleViewAnim.duration = 300
        scaleViewAnim.start()
    }

    /**
    * 根据当前选择悬浮条数据，设置状态栏状态
    */
    private fun syncStatusBarModeForCurrentTab() {
        val curIndex = binding.viewPager.currentItem
        setStatusBarMode(!isTabLightMode(curIndex, fragmentAdapter?.getTabConfig(curIndex)))
    }

    /**
     * 更新红书模式CPS视图的可见性
     */
    private fun tryUpdateCpsVisibility(){
        val currentFragment = getCurrentFragment()
        val isRedBookPage = currentFragment is CircleRedBookModeFragment || currentFragment is CircleRedBookModeV2Fragment
        binding.redBookCpsView.tryUpdateCpsViewVisible(isRedBookPage)
        val feedFragment = this.findParentFragment(FeedFragment::class.java)
        feedFragment?.let {
            val isComicTabFragment = currentFragment is ComicTabFragment
            it.tryUpdateCpsVisibility(isRedBookPage, binding.redBookCpsView.hasRedBookCps(), isComicTabFragment)
        }
    }

    /**
     * 更新导航栏的背景图
     * @param forceUpdate 是否强制更新背景
     */
    private fun tryUpdateSquareBackground(position: Int, forceUpdate: Boolean = false) {
        if (!hasSkinOverride) {
            try {
                val tabConfig = fragmentAdapter?.getTabConfig(position)
                val tabType = Sdks.serviceConfigSdk.configManager().configType(tabConfig)
                if (tabType == 168) {
                    binding.ivSquareBg.clearRequestAndSetSquareBackground(context?.resources?.getDrawable(R.drawable.bg_transparent))
                } else {
                    val redBookModeConfigExt =
                        getViewModel().mRedBookModeConfigExtLd.value as RedBookModeConfigExt?
                    if (redBookModeConfigExt?.redBookBackground == 1) {
                        val circleRedBookTabExtConfig =
                            JsonUtil.fromJson(
                                tabConfig?.extString,
                                CircleRedBookTabExtConfig::class.java
                            )
                        binding.ivSquareBg.updateSquareBackgroundNoTransition(
                            circleRedBookTabExtConfig?.redbookNavBarBackground ?: "",
                            false,
                            R.drawable.bg_transparent,
                            forceUpdate
                        )
                    } else {
                        val extConfig =
                            JsonUtil.fromJson(
                                tabConfig?.extString,
                                CircleVideoCustomConfigExt::class.java
                            )
                        if (extConfig?.tabType == Util.d("")) {
                            binding.ivSquareBg.setSquareBackground(context?.resources?.getDrawable(R.drawable.bg_white))
                        } else {
                            binding.ivSquareBg.setSquareBackground(context?.resources?.getDrawable(R.drawable.bg_transparent))
                        }
                    }
                }
            } catch (e: Exception) {
                binding.ivSquareBg.setSquareBackground(context?.resources?.getDrawable(R.drawable.bg_transparent))
            }
        }
    }

    /**
     * 更新导航栏随着tab线滑动的文案颜色
     * @param previousPosition -1表示不需要额外获取处理前一个tab
     */
    fun tryUpdateTabColor(position: Int, previousPosition: Int = -1) {
        if(hasSkinOverride) return
        if (!hasActiveBindingView()) return
        val curContext = this.view?.context ?: return
        val tabConfig = fragmentAdapter?.getTabConfig(position)
        val isLightMode = isTabLightMode(position, tabConfig)
        val normalColor = if (isLightMode) Color.WHITE else Color.BLACK
        val textColor =
            if (isLightMode) Color.WHITE else ContextCompat.getColor(curContext, R.color.gl_color_text_17171B)
        val unSelectColor = if (isLightMode) ContextCompat.getColor(
            curContext,
            R.color.white_alpha_80
        ) else
            ContextCompat.getColor(curContext, R.color.color_3c3c43_alpha_60)
        val selectColor =
            if (isLightMode) Color.WHITE else ContextCompat.getColor(
                curContext,
                R.color.gl_color_bg_000000
            )

        val tabType = Sdks.serviceConfigSdk.configManager().configType(tabConfig)
        val tabExtConfig = JsonUtil.fromJson(tabConfig?.extString, CircleRedBookTabExtConfig::class.java)
        val redbookTopSegmentIcon = if ((tabType == 131 || tabType == 132) && tabExtConfig != null) {
            tabExtConfig.redbookTopSegmentIcon
        } else {
            null
        }
        binding.customTabLayout.post {
            if (hasActiveBindingView()) {
                binding.customTabLayout.showIndicator(true)
            }
        }
        binding.customTabLayout.updateTabTextColors(unSelectColor, selectColor)

        binding.customTabLayout.setIndicatorColor(normalColor)
        binding.vSideBar.updateSideEntryColor(textColor)
        binding.ivSearch.setColorFilter(textColor)
        binding.ivPublish.setColorFilter(textColor)
        setStatusBarMode(!isLightMode)
        val isComicTab = tabType == 168
        val preConfig = if (previousPosition >= 0) {
            fragmentAdapter?.getTabConfig(previousPosition)
        } else {
            null
        }
        val preTabType = preConfig?.let {
            Sdks.serviceConfigSdk.configManager().configType(it)
        }
        val fragment = fragmentAdapter?.getFragment(position)
        val currentSkinVersion =
            (fragment as? CircleRedBookMatchFragment)?.isCurrentMatchZoneSkinVersion()?: false

        if (isComicTab) {
            changeHomeTabSkin(isLightMode)
        } else if (currentSkinVersion) {
            changeHomeTabSkin(true)
        }else {
            changeHomeTabSkin(false)
        }
    }

    private fun updateSelectedSquareId() {
        ComponentCacheHelper.initCache(squareId)
        FeedHistoryManager.getInstance().initData()
    }

    private fun updateNavBarImage(bgImageUrl: String?) {
        if (!bgImageUrl.isNullOrEmpty()) {
            binding.ivSquareBg.updateSquareBackgroundNoTransition(
                bgImageUrl, 
                false, 
                R.drawable.bg_match_zone_nav_default, 
                true, 
                R.drawable.bg_match_zone_nav_default
            )
        }
    }

    private fun updateNavBarImageWithDrawable(@DrawableRes resId: Int) {
        if (resId != 0) {
            binding.ivSquareBg.updateSquareBackgroundNoTransition(
                null,
                false,
                resId,
                true
            )
        }
    }

    /**
     * 更新获取刷新按钮数据
     */
    private fun updateRefreshIcon(currentPage: Int){
        fragmentAdapter?.getFragment(currentPage).let {
            if(it is CircleRedBookModeFragment){
                it.updateRefreshIcon()
            } else if(it is IChildFragmentRefreshable){
                EventbusUtil.post(
                    TabIconRefreshEvent(
                        it.isRefreshableStatus(),
                        Util.d("")
                    )
                )
            } else{
                EventbusUtil.post(
                    TabIconRefreshEvent(
                        false,
                        Util.d("")
                    )
                )
            }
        }
    }

}
