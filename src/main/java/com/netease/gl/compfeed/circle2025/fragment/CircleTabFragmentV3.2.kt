package com.netease.gl.compfeed.circle2025.fragment

import android.graphics.Color
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.adapter.CircleTabAdapterV3
import com.netease.gl.compfeed.circle2025.entity.CircleRedBookTabExtConfig
import com.netease.gl.compfeed.circle2025.view.RedBookModeCustomTabView
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.event.tab.ChangeHomeTabSkin
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.home.helper.HomeTabGradientHelper
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.launch

class CircleTabFragmentV3() : GLFragment(), ICircleTabOwner, IHomeTabOwner, PageItemProxy,
  ITopTabProvider {

  private val autoSign: Boolean by lazy {
    arguments?.getBoolean(Util.d("")) ?: false
  }

  private var fragmentAdapter: CircleTabAdapterV3? = null

  // Blends the tab bar colours between the light and the dark mode by the page scroll offset.
  private fun applyTabColorGradientInternal(
    isCurrentLightMode: Boolean,
    isNextLightMode: Boolean,
    positionOffset: Float,
    shouldUpdateHomeTab: Boolean
  ) {
    if (this.hasActiveBindingView()) {
      if (isCurrentLightMode != isNextLightMode) {
        val view = this.view
        if (view != null) {
          val context = view.context
          if (context != null) {
            val currentTabTextColor = if (isCurrentLightMode) Color.WHITE else Color.BLACK
            val currentTabBgColor = if (isCurrentLightMode) Color.WHITE else ContextCompat.getColor(context, R.color.gl_color_bg_000000)
            val currentUnSelectTabTextColor = if (isCurrentLightMode) ContextCompat.getColor(context, R.color.white_alpha_80) else ContextCompat.getColor(context, R.color.color_3c3c43_alpha_60)
            val currentIndicatorColor = if (isCurrentLightMode) Color.WHITE else ContextCompat.getColor(context, R.color.gl_color_text_17171B)
            val nextTabTextColor = if (isNextLightMode) Color.WHITE else Color.BLACK
            val nextTabBgColor = if (isNextLightMode) Color.WHITE else ContextCompat.getColor(context, R.color.gl_color_bg_000000)
            val nextUnSelectTabTextColor = if (isNextLightMode) ContextCompat.getColor(context, R.color.white_alpha_80) else ContextCompat.getColor(context, R.color.color_3c3c43_alpha_60)
            val nextIndicatorColor = if (isNextLightMode) Color.WHITE else ContextCompat.getColor(context, R.color.gl_color_text_17171B)
            val targetTabTextColor = this.interpolateColor(currentTabTextColor, nextTabTextColor, positionOffset)
            val targetTabBgColor = this.interpolateColor(currentTabBgColor, nextTabBgColor, positionOffset)
            val targetUnSelectTabTextColor = this.interpolateColor(currentUnSelectTabTextColor, nextUnSelectTabTextColor, positionOffset)
            val targetIndicatorColor = this.interpolateColor(currentIndicatorColor, nextIndicatorColor, positionOffset)
            this.binding.customTabLayout.updateTabTextColors(targetUnSelectTabTextColor, targetTabBgColor)
            this.binding.customTabLayout.setIndicatorColor(targetTabTextColor)
            this.binding.vSideBar.updateSideEntryColor(targetIndicatorColor)
            this.binding.ivSearch.setColorFilter(targetIndicatorColor)
            this.binding.ivPublish.setColorFilter(targetIndicatorColor)
            if (shouldUpdateHomeTab) {
              HomeTabGradientHelper.postHomeTabGradient(context, isCurrentLightMode, isNextLightMode, positionOffset)
            }
          }
        }
      }
    }
  }

  private fun buildTabFragment(currentConfigEntity: AppConfigEntity?, tabList: List<AppConfigEntity>?) {
    if (tabList != null) {
      val params = this.binding.flMask.layoutParams as ConstraintLayout.LayoutParams
      params.reset()
      params.startToStart = -1
      params.startToEnd = -1
      params.endToStart = -1
      params.endToEnd = -1
      params.topToTop = -1
      params.topToBottom = -1
      params.bottomToTop = -1
      params.bottomToBottom = -1
      params.baselineToBaseline = -1
      val tabCount = tabList.size
      if (tabCount <= 2) {
        // Few tabs: centre the tab bar between fixed margins
        params.startToStart = 0
        params.endToEnd = 0
        params.topToBottom = this.binding.statusBarView.id
        params.setMarginStart(DisplayUtil.dip2px(this.context, 80.0F))
        params.setMarginEnd(DisplayUtil.dip2px(this.context, 80.0F))
        params.width = -2
        this.binding.flMask.setMask(null)
      } else {
        // Many tabs: stretch between the side bar and the search button and fade the scrolled edges
        params.startToStart = -1
        params.startToEnd = this.binding.vSideBar.id
        params.endToStart = this.binding.ivSearch.id
        params.topToBottom = this.binding.statusBarView.id
        params.setMarginStart(DisplayUtil.dip2px(this.context, 8.0F))
        params.setMarginEnd(DisplayUtil.dip2px(this.context, 8.0F))
        params.width = 0
        this.binding.flMask.setMask(R.drawable.mask_logo_mid)
        this.binding.customTabLayout.setOnScrollChangeListener { scrollView, scrollX, _, _, _ ->
          if (scrollX <= 0) {
            this@CircleTabFragmentV3.binding.flMask.setMask(R.drawable.mask_logo_right)
          } else {
            val measuredWidth = scrollView.measuredWidth
            if (measuredWidth + scrollX >= (scrollView as ViewGroup).getChildAt(0).measuredWidth) {
              this@CircleTabFragmentV3.binding.flMask.setMask(R.drawable.mask_logo_left)
            } else {
              this@CircleTabFragmentV3.binding.flMask.setMask(R.drawable.mask_logo_mid)
            }
          }
        }
      }

      this.binding.flMask.layoutParams = params
      val fragmentManager = this.childFragmentManager
      val currentSquareId = this.squareId
      this.fragmentAdapter = CircleTabAdapterV3(fragmentManager, currentConfigEntity, currentSquareId, tabList, this.viewModel)
      this.binding.viewPager.adapter = this.fragmentAdapter
      this.binding.customTabLayout.setupWithViewPager(this.binding.viewPager)
    }
  }

  private fun buildTabIcon(currentConfigEntity: AppConfigEntity?, tabList: List<AppConfigEntity>?) {
    if (currentConfigEntity != null && tabList != null) {
      this.lifecycleScope.launch {
        if (!this@CircleTabFragmentV3.hasActiveBindingView()) {
          return@launch
        }

        val fragmentView = this@CircleTabFragmentV3.view ?: return@launch
        val context = fragmentView.context ?: return@launch
        tabList.forEachIndexed { index, entity ->
          val configType = Sdks.serviceConfigSdk.configManager().configType(entity)
          val icon: String? = if (configType != 131 && configType != 132) {
            entity.icon
          } else {
            val extConfig = JsonUtil.fromJson(entity.getExtString(), CircleRedBookTabExtConfig::class.java)
            extConfig?.redbookTopSegmentIcon
          }

          if (!icon.isNullOrBlank()) {
            val tab = this@CircleTabFragmentV3.getTabAt(index)
            if (tab != null && tab.customView == null) {
              val tabView = RedBookModeCustomTabView(context)
              tabView.setTabIcon(icon)
              val customTabLayout = this@CircleTabFragmentV3.binding.customTabLayout
              tabView.bindTabLayout(customTabLayout)
              tabView.setClipChildren(false)
              tab.getRootView().setClipChildren(false)
              tab.setCustomView(tabView, null)
              tabView.layoutParams?.width = -2
              tabView.layoutParams?.height = -1
            }
          }
        }

        this@CircleTabFragmentV3.binding.customTabLayout.post {
          if (this@CircleTabFragmentV3.hasActiveBindingView()) {
            this@CircleTabFragmentV3.binding.customTabLayout.requestLayout()
          }
        }
      }
    }
  }

  private fun changeHomeTabSkin(isLightMode: Boolean) {
    if (this.isFragmentVisible) {
      EventbusUtil.post(ChangeHomeTabSkin(isLightMode))
    }
  }
}
