package com.netease.gl.compfeed.circle2025.fragment

import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.circle.entity.RedBookCpsRootExt
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle2025.adapter.CircleTabAdapterV3
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CircleTabFragmentV3 : GLFragment(), ICircleTabOwner, IHomeTabOwner,
    PageItemProxy, ITopTabProvider {

    private fun logClickSubTab(position: Int) {
        val data: AppConfigEntity? = fragmentAdapter?.getTabConfig(position)
        GameCircleLogHelper.square_tab_click(PageUtils.findPageId(this), data)
    }

    fun logSquareTabExposure(tabList: List<AppConfigEntity>?) {
        val pageId = PageUtils.findPageId(this)
        tabList ?: return
        for (item in tabList) {
            GameCircleLogHelper.square_tab_exposure(pageId, item)
        }
    }

    private fun onClickPublishBtn() {
        if (Utils.isFastClick()) {
            return
        }
        if (!isAuth()) {
            Sdks.serviceAccountSdk.ui().startLogin(
                LoginIntentBuilder.with(context)
            )
        } else {
            binding.ivPublish.isEnabled = false
            lifecycleScope.launch {
                try {
                    val param = withContext(Dispatchers.IO) {
                        squarePostParam()
                    }
                    PostEntranceUtils.postFeedEntrance(
                        this@CircleTabFragmentV3, param.squareId, param.postConfigAi
                    )
                } finally {
                    binding.ivPublish.isEnabled = true
                }
            }
        }
    }

    private fun onClickSearch() {
        SearchLogHelper.logClkSearch(PageUtils.findPageId(this), Util.d(""))
        if (checkAuthState(false, Runnable {
                Sdks.serviceAccountSdk.ui().startLogin(
                    LoginIntentBuilder.with(activity)
                )
            })
        ) {
            val activity = activity ?: return

            val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
            if (square != null) {
                SearchFeedAndUserActivity.startWithSquare(
                    activity,
                    square.tag,
                    square.id,
                    square.name,
                    0,
                    PageUtils.getPageKey(this),
                    Util.d("")
                )
            }
        }
    }

    private fun onClickSideBar() {
        GLCircleDrawerHelper.isClickedFixedEntry = true
        GLCircleDrawerHelper.openDrawer(getContext())
        binding.vSideBarCps.tryHideSidebarCps()
    }

    private fun onRoleSelected(role: RoleEntity) {
        viewModel?.updateSelectedRole(role)
        EventbusUtil.post(UpdateSelectCircleRoleEvent(squareId, role))
    }

    private val redBookV2: Boolean by lazy {
        val arg = arguments?.getBoolean(Util.d("")) ?: false
        arg
    }

    private val redbookTarget: String by lazy {
        arguments?.getString(Util.d("")) ?: Util.d("")
    }

    private fun restoreAppliedDefaultTab(tabList: List<AppConfigEntity>?) {
        val value = viewModel.getAppliedDefaultTabType() ?: return

        if (value is String) {
            val targetTypeIndex = tabList?.indexOfFirst {
                it.id == value
            } ?: -1

            if (targetTypeIndex >= 0) {
                binding.viewPager.currentItem = targetTypeIndex
            }
        } else if (value is Int) {
            val index = tabList?.indexOfFirst {
                Sdks.serviceConfigSdk.configManager().configType(it) == value
            } ?: -1

            if (index >= 0) {
                binding.viewPager.currentItem = index
            }
        }
    }

    private fun saveSelectedType(position: Int) {
        if (tabList.size > position) {
            val item = tabList[position]
            val isSupportSaveMode = viewModel.isSupportSaveMode()
            if (isSupportSaveMode) {
                viewModel.setSelectedTabIdKeyValue(item.id)
            }
        }
    }

    //region 二级tab背景相关
    /**
     * 设置所有已加载的广场二级tab界面（CircleRedBookMatchFragment）背景透明
     * true：设置所有已加载的广场二级tab界面（CircleRedBookMatchFragment）背景透明，false：设置已加载的广场二级tab界面（CircleRedBookMatchFragment）背景不透明
     */
    private fun setAllPreloadedFragmentsSkinBackground(transparent: Boolean) {
        fragmentAdapter?.fragmentCache?.forEach {
            val fragment = it.value as? CircleRedBookMatchFragment
            fragment?.setSecondTabBackgroundTransparent(transparent)
        }
    }
    //endregion

    //region 状态栏相关
    /**
     * 设置状态栏深浅色字体
     * @param isLight true：浅色状态栏（深色字体），false：深色状态栏（浅色字体）
     */
    private fun setStatusBarMode(isLight: Boolean) {
        try {
            // Android 11+ 的新的状态栏API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity?.window?.insetsController?.setSystemBarsAppearance(
                    if (isLight) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Android 11以下使用 QMUIStatusBarHelper
                if (isLight) {
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                } else {
                    QMUIStatusBarHelper.setStatusBarDarkMode(activity)
                }
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }
    //endregion

    private fun showSidebarCpsTag(cpsConfig: AppConfigEntity?, cpsRootExt: RedBookCpsRootExt?, supportMiniTab: Boolean) {
        if (cpsConfig == null || !supportMiniTab) {
            binding.redBookCpsView.visibility = View.GONE
        } else {
            animateCpsViewToSidebar()
            // 启动放大动画
            startScaleSidebarAnimation()

            binding.vSideBarCps.bindConfig(
                cpsConfig,
                cpsRootExt,
                squareId,
                true,
                feedFragmentViewModel.mShowAITemplateNew.value
            )
        }
    }

    private var fragmentAdapter: CircleTabAdapterV3? = null
}
