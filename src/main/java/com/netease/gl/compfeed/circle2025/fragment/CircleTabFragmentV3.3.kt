package com.netease.gl.compfeed.circle2025.fragment

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.circle.entity.CpsDisplayConfig
import com.netease.gl.compfeed.circle.entity.CpsLocation
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.viewmodel.CircleCpsViewModel
import com.netease.gl.compfeed.circle2025.adapter.CircleTabAdapterV3
import com.netease.gl.compfeed.circle2025.entity.CircleRedBookTabExtConfig
import com.netease.gl.compfeed.circle2025.entity.ComicTabConfigExt
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleTabV3LayoutBinding
import com.netease.gl.compfeed.feed.event.ShowCpsViewEvent
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.viewmodel.FeedFragmentViewModel
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.CircleSecondTabCheckEvent
import com.netease.gl.service.base.event.tab.CircleTopTabTransferEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.ai.SideBarBadge

class CircleTabFragmentV3 : GLFragment(), ICircleTabOwner, IHomeTabOwner, PageItemProxy, ITopTabProvider {

    lateinit var binding: FragmentCircleTabV3LayoutBinding

    private var fragmentAdapter: CircleTabAdapterV3? = null
    private val viewModel: GameDetailViewModel by lazy { getSharedViewModel(GameDetailViewModel::class.java) }
    private val feedFragmentViewModel: FeedFragmentViewModel by lazy {
        getSharedViewModel(FeedFragmentViewModel::class.java)
    }
    private val cpsViewModel: CircleCpsViewModel by lazy { getViewModel(CircleCpsViewModel::class.java) }
    private val squareId: String by lazy { arguments?.getString("square") ?: "" }
    private val redBookV2: Boolean by lazy { arguments?.getBoolean("redbook_v2", false) ?: false }
    private val redbookTarget: String by lazy { arguments?.getString("redbook_target") ?: "" }
    private val autoSign: Boolean by lazy { arguments?.getBoolean("auto_sign") ?: false }

    private var checkoutFromUlink: Boolean = false

    private var selectedTopTab: String? = null
    private var selectedSecondTab: String? = null
    private var isTopTabInit = false

    private val tabColorConfigCache: MutableMap<Int, TabColorConfig> = mutableMapOf()

    private val tabList: List<AppConfigEntity>
        get() {
            return viewModel.redBookCircleTabParamsLd.value?.tabList ?: emptyList()
        }

    private fun checkDefaultTab(tabList : List<AppConfigEntity>?) {
        //取配置类型为 131 的 tab 作为默认 tab
        val defaultTab: AppConfigEntity = tabList?.firstOrNull { entity ->
            Sdks.serviceConfigSdk.configManager().configType(entity) == 131
        } ?: AppConfigEntity()

        val index = tabList?.indexOf(defaultTab) ?: 0
        //设置默认选中的 tab
        binding.viewPager.setCurrentItem(index)
    }

    private fun checkAndCheckoutTopTab(tabList: List<AppConfigEntity>?) {
        if (!isTopTabInit) {
            //初始化一次
            isTopTabInit = true
            val selectTagType = selectedTopTab
            val position = fragmentAdapter?.findSelectedTabPosition(selectTagType) ?: -1
            if (position >= 0) {
                //1. 指定的 tab 存在，则进行跳转
                binding.viewPager.setCurrentItem(position)
                checkoutFromUlink = true
                selectedTopTab = null
                if (!selectedSecondTab.isNullOrEmpty()) {
                    //2. 如果第二个 tab 存在，则进行跳转
                    EventbusUtil.postSticky(
                        CircleSecondTabCheckEvent(
                            selectTagType,
                            selectedSecondTab,
                            squareId
                        )
                    )
                    selectedSecondTab = null
                }
            } else {
                //指定的 tab 不存在，则选中默认 tab
                checkDefaultTab(tabList)
                if (!selectTagType.isNullOrEmpty()) {
                    EventbusUtil.postSticky(CircleTopTabTransferEvent(selectTagType, squareId))
                }
            }
        } else {
            restoreAppliedDefaultTab(tabList) //恢复默认入口
        }
    }

    private fun handleCpsDisplayConfig(hasCircleCps: Boolean,
                                       displayConfig: CpsDisplayConfig?,
                                       sidebarBadge: SideBarBadge?) {
        when(displayConfig?.displayLocation) {
            CpsLocation.FLOATING -> {
                binding.redBookCpsView.isVisible = true
                binding.redBookCpsView.bindCpsConfig(this, displayConfig, squareId)
            }
            else -> binding.redBookCpsView.isVisible = false
        }

        if (displayConfig != null && displayConfig.displayLocation == CpsLocation.SIDEBAR) {
            binding.vSideBarCps.bindConfig(
                cpsConfig = displayConfig.config,
                ulinkExt = displayConfig.rootExt,
                homeTabKey = squareId,
                sideBarBadgeInfo = sidebarBadge
            )
            binding.redBookCpsView.isVisible = false
        } else if(sidebarBadge?.notify == true) {
            binding.vSideBarCps.bindConfig(
                cpsConfig = null,
                ulinkExt = null,
                homeTabKey = squareId,
                sideBarBadgeInfo = sidebarBadge
            )
        } else {
            binding.vSideBarCps.isVisible = false
        }

        tryUpdateCpsVisibility()

        if (hasCircleCps) {
            val event = ShowCpsViewEvent(isCircle = true)
            EventbusUtil.post(event)
        }
    }

    /**
     * 递归查找类型恰好为 [clz] 的最近祖先 fragment。
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findParentFragment(
        fragment: Fragment,
        clz: Class<T>
    ): T? {
        val parent = fragment.parentFragment
        parent ?: return null
        return if (parent.javaClass == clz) {
            parent as T
        } else {
            findParentFragment(parent, clz)
        }
    }

    private fun getOrParseTabColorConfig(position: Int, tabConfig: AppConfigEntity?): TabColorConfig {
        tabColorConfigCache[position]?.let { return it }
        val type = Sdks.serviceConfigSdk.configManager().configType(tabConfig)
        val tabColorConfig = if (type == 168) { //漫画 tab
            var defTabType = 0
            val comicExt = ComicTabConfigExt.fromConfig(tabConfig)
            comicExt?.redbookComicDefaultTab?.let { defTabType = it }
            TabColorConfig(true, false, defTabType)
        } else {
            val colorConfig = JsonUtil.fromJson(tabConfig?.extString, CircleRedBookTabExtConfig::class.java)
            val navTitleColor = colorConfig?.redbookNavBarTitleColor ?: 0
            val isNavDark = navTitleColor == 1
            TabColorConfig(false, isNavDark, 0)
        }
        tabColorConfigCache[position] = tabColorConfig
        return tabColorConfig
    }

    private fun expandNavBarBgForSkin(coverSecondTab: Boolean = false, hasSkin: Boolean = true) {
        val layoutParams = binding.ivSquareBg.layoutParams
        val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        val parent = binding.ivSquareBg.parent
        val parentView = parent as? ViewGroup
        parentView ?: return
        if (coverSecondTab) {
            val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
            val actionBarHeight = DisplayUtil.dip2px(context, 48f)
            val secondTabViewHeight = DisplayUtil.dip2px(context, 45f)
            constraintLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            constraintLayoutParams.height = statusBarHeight + actionBarHeight + secondTabViewHeight
            binding.ivSquareBg.layoutParams = constraintLayoutParams
            val indexBg = parentView.indexOfChild(binding.ivSquareBg)
            val indexViewPager = parentView.indexOfChild(binding.viewPager)
            if (indexBg > indexViewPager) {
                parentView.removeView(binding.ivSquareBg)
                parentView.addView(binding.ivSquareBg, indexViewPager)
            }
        } else {
            if (hasSkin) {
                val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
                val actionBarHeight = DisplayUtil.dip2px(context, 48f)
                val secondTabViewHeight = DisplayUtil.dip2px(context, 1f)
                constraintLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                constraintLayoutParams.height = statusBarHeight + actionBarHeight + secondTabViewHeight
                binding.ivSquareBg.layoutParams = constraintLayoutParams
                val indexBg = parentView.indexOfChild(binding.ivSquareBg)
                val indexViewPager = parentView.indexOfChild(binding.viewPager)
                if (indexBg < indexViewPager) {
                    parentView.removeView(binding.ivSquareBg)
                    parentView.addView(binding.ivSquareBg, indexViewPager + 1)
                }
            } else {
                constraintLayoutParams.bottomToBottom = R.id.fl_mask
                constraintLayoutParams.height = 0
                binding.ivSquareBg.layoutParams = constraintLayoutParams
                val indexBg = parentView.indexOfChild(binding.ivSquareBg)
                val indexViewPager = parentView.indexOfChild(binding.viewPager)
                if (indexBg < indexViewPager) {
                    parentView.removeView(binding.ivSquareBg)
                    parentView.addView(binding.ivSquareBg, indexViewPager + 1)
                }
            }
        }
    }

    internal fun hasActiveBindingView(): Boolean {
        return isAdded && this::binding.isInitialized && view != null
    }
}
