/*
 * Hosts one square's top-level tab pager and keeps the navigation bar in step with whichever page
 * is shown. When GameDetailViewModel emits a tab list, the observers in initViewModel build a new
 * CircleTabAdapterV3 and tab icons, pick the starting page and start loading CPS config. The
 * ViewPager listener from initView then colours the tabs, side entry, search and publish icons and
 * status bar for each page, blending them while the user drags between pages of different modes.
 * EventBus handlers pick tabs from links, bind roles, and apply or clear a nav-bar skin; while a
 * skin is on, hasSkinOverride stops per-tab recolouring. Both tabColorConfigCache and the adapter
 * are keyed by page position, so they are rebuilt together whenever the tab list changes.
 */
package com.netease.gl.compfeed.circle2025.fragment

import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.helper.CircleDialogHandler
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.adapter.CircleTabAdapterV3
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleTabV3LayoutBinding
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlin.jvm.functions.Function0
import android.graphics.Color
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.entity.CircleRedBookTabExtConfig
import com.netease.gl.compfeed.circle2025.view.RedBookModeCustomTabView
import com.netease.gl.compfeed.event.tab.ChangeHomeTabSkin
import com.netease.gl.compfeed.home.helper.HomeTabGradientHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import kotlinx.coroutines.launch
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.circle.entity.CpsDisplayConfig
import com.netease.gl.compfeed.circle.entity.CpsLocation
import com.netease.gl.compfeed.circle.viewmodel.CircleCpsViewModel
import com.netease.gl.compfeed.circle2025.entity.ComicTabConfigExt
import com.netease.gl.compfeed.feed.event.ShowCpsViewEvent
import com.netease.gl.compfeed.feed.viewmodel.FeedFragmentViewModel
import com.netease.gl.service.base.event.tab.CircleSecondTabCheckEvent
import com.netease.gl.service.base.event.tab.CircleTopTabTransferEvent
import com.netease.gl.servicefeed.feed.model.ai.SideBarBadge
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment
import com.netease.gl.compfeed.feed.event.CircleNameEvent
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment
import com.netease.gl.compfeed.theater.TheaterFragment
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.util.LiveDataZipOperate
import com.netease.gl.servicefeed.feed.event.feed.SquareUpdateWithConfigEvent
import android.os.Build
import android.view.WindowInsetsController
import com.netease.gl.compfeed.circle.entity.RedBookCpsRootExt
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.mkey.util.Utils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import androidx.annotation.DrawableRes
import com.netease.gl.compfeed.circle.entity.CircleVideoCustomConfigExt
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt
import com.netease.gl.compfeed.feed.FeedFragment
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleCommunityHomeFragment
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.event.tab.UpdateNavBarImageEvent
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.service.base.event.ActBindRoleEvent
import com.netease.gl.service.base.event.tab.CircleTopTabCheckEvent
import com.netease.gl.service.base.util.OrderEventHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.graphics.Rect
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialog
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialogForWeb
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.rn.lynx.event.OpenSquareRoleSelectDialogEvent
import com.netease.gl.serviceim.event.BindingRoleChangeEvent

/**
 * Every view access goes through binding, which exists only from onCreateView on, so work that
 * runs later (posted runnables, coroutines, EventBus handlers) first checks hasActiveBindingView.
 */
open class CircleTabFragmentV3 : GLFragment(), ICircleTabOwner, IHomeTabOwner, PageItemProxy, ITopTabProvider {

    companion object {
        const val EXTRA_RED_BOOK_TARGET = "extra_red_book_target"
        const val EXTRA_RED_BOOK_V2 = "extra_red_book_v2"
        const val KEY_SQUARE_ID = "square_id"
        const val KEY_AUTO_SIGN = "square_auto_sign"
        /**
         * Static slot passed to every PatchProxy.proxy call below; whenever the returned result
         * reports isSupported, the guarded method returns at once and none of its own body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Packs the four values into a new argument Bundle; the lazy properties below read the
         * arguments only on their first access, so arguments changed after that are not seen.
         */
        fun instance(squareId: String, autoSign: Boolean = false, redBookV2: Boolean = false, redbookTarget: String = Util.d("")): CircleTabFragmentV3 {
            val fragment = CircleTabFragmentV3()
            val bundle = Bundle()
            bundle.putString(Util.d(""), squareId)
            bundle.putBoolean(Util.d(""), autoSign)
            bundle.putBoolean(Util.d(""), redBookV2)
            bundle.putString(Util.d(""), redbookTarget)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Log tag passed to LogUtil when a default tab is applied from getMDefaultTabTypeV3Ld.
     */
    private val tag = Util.d("")

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which is why hasActiveBindingView and getCurrentTopTabText check isInitialized first.
     */
    lateinit var binding: FragmentCircleTabV3LayoutBinding

    /**
     * Created in initView, and the tab-list observer in initViewModel calls it, so initView has to
     * run before that observer first fires.
     */
    private lateinit var welfareTabTipsController: WelfareTabTipsController

    /**
     * Created and registered in onActivityCreated, unregistered in onDestroyView; stays null until
     * then, so fragmentVisibleChange calls it through a safe call.
     */
    private var dialogHandler: CircleDialogHandler? = null

    /**
     * Null until the first non-null tab list arrives; the tab-list observer treats null as first
     * load, and any rebuild replaces the whole adapter together with its cached pages.
     */
    private var fragmentAdapter: CircleTabAdapterV3? = null

    /**
     * 自己所属的圈子id
     */
    private val squareId: String by lazy { arguments?.getString(KEY_SQUARE_ID) ?: "" }

    /**
     * Chooses the square type sent in loadDataWithAuth: true sends 3, false or no arguments sends
     * 2.
     */
    private val redBookV2: Boolean by lazy {
        arguments?.getBoolean(EXTRA_RED_BOOK_V2, false) == true
    }

    private val redbookTarget: String by lazy {
        arguments?.getString(EXTRA_RED_BOOK_TARGET) ?: ""
    }

    /**
     * When true, the config-block observer runs performAutoSign, guarded by hasPerformSign so it
     * runs at most once per fragment instance.
     */
    private val autoSign: Boolean by lazy {
        arguments?.getBoolean(KEY_AUTO_SIGN, false) ?: false
    }

    /**
     * Set once a link has selected a top tab; after that the default tab from
     * getMDefaultTabTypeV3Ld is ignored so it cannot override the linked page.
     */
    private var checkoutFromUlink = false

    private var hasPerformSign = false

    /**
     * Scoped to this fragment through ViewModelProviders.of(this) and created on first access;
     * child pages and CircleDialogHandler get this same instance through gameDetailViewModel and
     * the adapter constructor.
     */
    private val viewModel: GameDetailViewModel by lazy {
        ViewModelProviders.of(this).get(GameDetailViewModel::class.java)
    }

    private val feedFragmentViewModel by lazy {
        ViewModelProviders.of(this).get(FeedFragmentViewModel::class.java)
    }

    private val cpsViewModel by lazy {
        ViewModelProviders.of(this).get(CircleCpsViewModel::class.java)
    }

    /**
     * Keyed by page position, not tab id, so entries are wrong once the list changes; the tab-list
     * observer clears it before rebuilding the adapter.
     */
    private val tabColorConfigCache = mutableMapOf<Int, TabColorConfig>()

    /**
     * 是否开启换肤（开启后不再跟随tab切换更新导航栏背景和颜色）
     */
    private var hasSkinOverride = false

    // 需要单独保存的栏目类型列表（根据business类型）
    private val supportSaveTabTypes = listOf(132, 131)

    // 选中的顶部tab
    private var selectedTopTab: String? = null

    // 选中的二级tab
    private var selectedSecondTab: String? = null

    // 标记顶部tab是否已经初始化
    private var isTopTabInit = false

    /**
     * One reused Runnable: each BindingRoleChangeEvent overwrites both fields before queuing it,
     * so when it runs it reads whatever the latest event stored.
     */
    private val bindingRoleChangeTask = object : Runnable {
        var bindRoleId: String? = null
        var bindRole: RoleEntity? = null
        override fun run() {
            // A role for this circle's own app is checked by role id; a role for any other app,
            // including a null role, is checked by its app key instead.
            if (bindRole?.appKey == viewModel?.appInfo?.appKey) {
                viewModel.checkUserBindRole(bindRoleId)
            } else {
                viewModel.checkUserBindRoleWithAppKey(bindRole?.appKey)
            }
        }

    }

    /**
     * 将CPS视图以动画方式移动并缩小到右侧侧边栏
     * @param callback 动画完成后的回调
     */
    private fun animateCpsViewToSidebar(callback: (() -> Unit)? = null) {
        // Guard: when PatchProxy reports the call as supported, the animation is skipped entirely.
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 22870, arrayOf(Function0::class.java), Void.TYPE).isSupported) return
        // 只有在显示时才执行动画
        if (binding.redBookCpsView.visibility != View.VISIBLE) {
            // An already hidden view returns here, so the callback is never invoked in that case.
            return
        }

        // Translations are relative to the view's laid-out position, so screen-coordinate
        // differences between the two views can be used directly as translation targets.
        val cpsView = binding.redBookCpsView
        val sidebarContainer = binding.vSideBarCps

        // 获取两个view的位置信息
        val cpsLocation = IntArray(2)
        val sidebarLocation = IntArray(2)

        cpsView.getLocationOnScreen(cpsLocation)
        sidebarContainer.getLocationOnScreen(sidebarLocation)

        // 计算目标位置（水平移动到右侧sidebar的中心，垂直移动到sidebar的顶部）
        val targetX = sidebarLocation[0] + sidebarContainer.width / 2 - (cpsLocation[0] + cpsView.width / 2)
        // Aligns the tops: a sidebar top at y 120 and a CPS top at y 1500 give -1380, moving the
        // view up.
        val targetY = sidebarLocation[1] - cpsLocation[1]

        // 执行动画
        cpsView.animate()
            .translationX(targetX.toFloat())
            .translationY(targetY.toFloat())
            .scaleX(0f)  // 缩小到0
            .scaleY(0f)  // 缩小到0
            .alpha(0f)   // 完全透明
            .setDuration(500)  // 动画时长
            .setInterpolator(LinearInterpolator())  // 使用线性插值器
            .withEndAction {
                // 动画结束后隐藏并复位CPS视图
                cpsView.visibility = View.GONE
                // Resetting translation, scale and alpha after hiding means the next time the view
                // is shown it appears at its normal place and size instead of staying shrunk to
                // zero and fully transparent.
                cpsView.translationX = 0f
                cpsView.translationY = 0f
                cpsView.scaleX = 1f
                cpsView.scaleY = 1f
                cpsView.alpha = 1f
                // Runs only after the 500 ms animation has ended and the view has been reset.
                callback?.invoke()
            }
            .start()
    }

    /**
     * 相邻两个tab的明暗模式不同时，根据滑动偏移应用tab颜色渐变
     */
    private fun applyTabColorGradient(position: Int, positionOffset: Float) {
        // Guard: a supported PatchProxy result skips the gradient for this scroll frame.
        if (PatchProxy.proxy(arrayOf(position, positionOffset), this, changeQuickRedirect, false, 22900, arrayOf(Int::class.javaPrimitiveType, Float::class.javaPrimitiveType), Void.TYPE).isSupported) return
        if (activity == null) return
        val adapter = fragmentAdapter ?: return

        // 边界检查
        if (positionOffset <= 0f || position + 1 >= adapter.count) {
            return
        }

        // Both lookups go through isTabLightMode, which caches the parsed config per position but
        // re-reads the live child page for comic tabs.
        val currentTabConfig = adapter.getTabConfig(position)
        val isCurrentLightMode = isTabLightMode(position, currentTabConfig)

        val nextTabConfig = adapter.getTabConfig(position + 1)
        val isNextLightMode = isTabLightMode(position + 1, nextTabConfig)

        // 当前tab和目标tab的颜色模式不同时才需要执行过渡
        if (isCurrentLightMode != isNextLightMode) {
            val bottomNavCache = Sdks.serviceConfigSdk.configManager().configType(currentTabConfig)
            val nextConfigType = Sdks.serviceConfigSdk.configManager().configType(nextTabConfig)
            // The home tab bar gradient is posted only when the drag starts or ends on a config
            // type 168 (comic) tab.
            val needUpdate = bottomNavCache == 168 || nextConfigType == 168

            // 使用抽离的颜色计算方法
            applyTabColorGradientInternal(isCurrentLightMode, isNextLightMode, positionOffset, needUpdate)
        }
    }

    // Blends the tab bar colours between the light and the dark mode by the page scroll offset.
    private fun applyTabColorGradientInternal(
        isCurrentLightMode: Boolean,
        isNextLightMode: Boolean,
        positionOffset: Float,
        shouldUpdateHomeTab: Boolean
    ) {
        // Each guard silently drops the frame when the view is gone; at positionOffset 1 every
        // blended value equals what tryUpdateTabColor sets for the next tab, so the idle-state
        // call ends on the same colours without a jump.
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
                        // Colours are blended channel by channel; see interpolateColor for a
                        // traced example.
                        val targetTabTextColor = this.interpolateColor(currentTabTextColor, nextTabTextColor, positionOffset)
                        val targetTabBgColor = this.interpolateColor(currentTabBgColor, nextTabBgColor, positionOffset)
                        val targetUnSelectTabTextColor = this.interpolateColor(currentUnSelectTabTextColor, nextUnSelectTabTextColor, positionOffset)
                        val targetIndicatorColor = this.interpolateColor(currentIndicatorColor, nextIndicatorColor, positionOffset)
                        // Arguments follow tryUpdateTabColor's order: unselected text colour
                        // first, then the selected colour, with the indicator taking the white or
                        // black text colour.
                        this.binding.customTabLayout.updateTabTextColors(targetUnSelectTabTextColor, targetTabBgColor)
                        this.binding.customTabLayout.setIndicatorColor(targetTabTextColor)
                        this.binding.vSideBar.updateSideEntryColor(targetIndicatorColor)
                        this.binding.ivSearch.setColorFilter(targetIndicatorColor)
                        this.binding.ivPublish.setColorFilter(targetIndicatorColor)
                        // Only posted when applyTabColorGradient found a type 168 tab on either
                        // side, or when a child page calls applyChildTabColorGradient.
                        if (shouldUpdateHomeTab) {
                            HomeTabGradientHelper.postHomeTabGradient(context, isCurrentLightMode, isNextLightMode, positionOffset)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out the tab strip for the tab count, then replaces the pager adapter; a null list
     * leaves the layout and the current adapter unchanged.
     */
    private fun buildTabFragment(currentConfigEntity: AppConfigEntity?, tabList: List<AppConfigEntity>?) {
        if (tabList != null) {
            val params = this.binding.flMask.layoutParams as ConstraintLayout.LayoutParams
            // Every anchor is cleared to -1 (ConstraintLayout UNSET) first so constraints from an
            // earlier build with a different tab count cannot remain attached.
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
            // With 0, 1 or 2 tabs the strip is centred against the parent (id 0) with 80 dp
            // margins on both sides, wraps its content and needs no edge fade.
            if (tabCount <= 2) {
                // Few tabs: centre the tab bar between fixed margins
                params.startToStart = 0
                params.endToEnd = 0
                params.topToBottom = this.binding.statusBarView.id
                params.setMarginStart(DisplayUtil.dip2px(this.context, 80.0F))
                params.setMarginEnd(DisplayUtil.dip2px(this.context, 80.0F))
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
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
                        // End reached when visible width plus scroll covers the content; e.g. a
                        // 300 px strip over 800 px of tabs hits the end at scrollX 500, since 300
                        // + 500 >= 800.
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
            // A fresh adapter on the child fragment manager; the pages come from tabList, and the
            // square id and view model are handed to each page through it.
            this.fragmentAdapter = CircleTabAdapterV3(fragmentManager, currentConfigEntity, currentSquareId, tabList, this.viewModel)
            this.binding.viewPager.adapter = this.fragmentAdapter
            // Must follow setting the adapter so the tab layout builds its tabs from the new
            // pages.
            this.binding.customTabLayout.setupWithViewPager(this.binding.viewPager)
        }
    }

    /**
     * Adds icon tabs after buildTabFragment has created the plain tabs; it runs in lifecycleScope,
     * so it is cancelled with the fragment's lifecycle and re-checks the view first.
     */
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
                    // Config types 131 and 132 take their icon from the CircleRedBookTabExtConfig
                    // JSON; every other type uses the entity's own icon field, and a blank result
                    // leaves the tab as text.
                    val icon: String? = if (configType != 131 && configType != 132) {
                        entity.icon
                    } else {
                        val extConfig = JsonUtil.fromJson(entity.getExtString(), CircleRedBookTabExtConfig::class.java)
                        extConfig?.redbookTopSegmentIcon
                    }

                    if (!icon.isNullOrBlank()) {
                        val tab = this@CircleTabFragmentV3.getTabAt(index)
                        // Tabs that already have a custom view are skipped, so running this again
                        // over the same tabs never replaces an existing icon view.
                        if (tab != null && tab.customView == null) {
                            val tabView = RedBookModeCustomTabView(context)
                            tabView.setTabIcon(icon)
                            val customTabLayout = this@CircleTabFragmentV3.binding.customTabLayout
                            tabView.bindTabLayout(customTabLayout)
                            tabView.setClipChildren(false)
                            (tab.getRootView() as? ViewGroup)?.clipChildren = false
                            tab.setCustomView(tabView, null)
                            tabView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            tabView.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                }

                // A layout pass is requested on the next frame, after all custom views are
                // attached, and only if the view still exists then.
                this@CircleTabFragmentV3.binding.customTabLayout.post {
                    if (this@CircleTabFragmentV3.hasActiveBindingView()) {
                        this@CircleTabFragmentV3.binding.customTabLayout.requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Skipped while this fragment is not visible, so a hidden instance never re-skins the shared
     * home tab bar; fragmentVisibleChange re-syncs comic tabs when it becomes visible.
     */
    private fun changeHomeTabSkin(isLightMode: Boolean) {
        if (this.isFragmentVisible) {
            EventbusUtil.post(ChangeHomeTabSkin(isLightMode))
        }
    }

    /**
     * Read fresh from the LiveData on every access, so it always reflects the latest emitted list
     * and is empty before the first one.
     */
    private val tabList: List<AppConfigEntity>
        get() {
            return viewModel.redBookCircleTabParamsLd.value?.tabList ?: emptyList()
        }

    /**
     * Selects the first tab whose config type is 131; a null list selects index 0.
     */
    private fun checkDefaultTab(tabList : List<AppConfigEntity>?) {
        //取配置类型为 131 的 tab 作为默认 tab
        val defaultTab: AppConfigEntity = tabList?.firstOrNull { entity ->
            Sdks.serviceConfigSdk.configManager().configType(entity) == 131
        } ?: AppConfigEntity()

        val index = tabList?.indexOf(defaultTab) ?: 0
        //设置默认选中的 tab
        binding.viewPager.setCurrentItem(index)
    }

    /**
     * The first call after a tab list arrives consumes a top tab stored by
     * onEvent(CircleTopTabCheckEvent); every later rebuild restores
     * viewModel.appliedDefaultTabType instead.
     */
    private fun checkAndCheckoutTopTab(tabList: List<AppConfigEntity>?) {
        if (!isTopTabInit) {
            //初始化一次
            isTopTabInit = true
            val selectTagType = selectedTopTab
            val position = fragmentAdapter?.findSelectedTabPosition(selectTagType) ?: -1
            if (position >= 0) {
                //1. 指定的 tab 存在，则进行跳转
                binding.viewPager.setCurrentItem(position)
                // Blocks the default-tab observer from moving the pager away from the linked tab.
                checkoutFromUlink = true
                // Cleared so the stored link is used only once.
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
                // The requested tab is not a top-level tab here, so it is handed on as a transfer
                // event for other receivers to resolve.
                if (!selectTagType.isNullOrEmpty()) {
                    EventbusUtil.postSticky(CircleTopTabTransferEvent(selectTagType, squareId))
                }
            }
        } else {
            restoreAppliedDefaultTab(tabList) //恢复默认入口
        }
    }

    /**
     * Places the CPS entry: FLOATING shows the floating view, SIDEBAR binds the side bar and hides
     * the floating view, a notifying badge alone binds the side bar without CPS config, and
     * anything else hides the side bar.
     */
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

        // Runs after the when above, so SIDEBAR overrides nothing but hides the floating view
        // again for that case.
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

        // Recomputed after binding so the floating view and the parent FeedFragment agree with the
        // current page.
        tryUpdateCpsVisibility()

        if (hasCircleCps) {
            val event = ShowCpsViewEvent(true)
            // Posted only when the circle CPS flag is true; a false flag posts nothing.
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
        // Walks up parentFragment links and returns the first ancestor whose class is exactly clz;
        // a subclass does not match, and reaching the top returns null.
        val parent = fragment.parentFragment
        parent ?: return null
        return if (parent.javaClass == clz) {
            parent as T
        } else {
            findParentFragment(parent, clz)
        }
    }

    /**
     * Returns the cached colour config for a position or parses and stores it; both parse paths
     * tolerate a null tabConfig or unparsable JSON by falling back to 0.
     */
    private fun getOrParseTabColorConfig(position: Int, tabConfig: AppConfigEntity?): TabColorConfig {
        tabColorConfigCache[position]?.let { return it }
        val type = Sdks.serviceConfigSdk.configManager().configType(tabConfig)
        // Type 168 is the comic tab: its light or dark look is decided later from the live child
        // page, so only redbookComicDefaultTab is kept, defaulting to 0 when missing.
        val tabColorConfig = if (type == 168) { //漫画 tab
            var defTabType = 0
            val comicExt = ComicTabConfigExt.fromConfig(tabConfig)
            comicExt?.redbookComicDefaultTab?.let { defTabType = it }
            TabColorConfig(true, false, defTabType)
        } else {
            val colorConfig = JsonUtil.fromJson(tabConfig?.extString, CircleRedBookTabExtConfig::class.java)
            // A redbookNavBarTitleColor of 1 gives isLightModeFromConfig true; a missing ext, a
            // missing field or any other value gives false.
            val navTitleColor = colorConfig?.redbookNavBarTitleColor ?: 0
            val isNavDark = navTitleColor == 1
            TabColorConfig(false, isNavDark, 0)
        }
        tabColorConfigCache[position] = tabColorConfig
        return tabColorConfig
    }

    /**
     * Sizes the nav-bar background view and moves it in the parent's child order, since later
     * children draw above earlier ones; if the parent is not a ViewGroup nothing changes.
     */
    private fun expandNavBarBgForSkin(coverSecondTab: Boolean = false, hasSkin: Boolean = true) {
        val layoutParams = binding.ivSquareBg.layoutParams
        val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        val parent = binding.ivSquareBg.parent
        val parentView = parent as? ViewGroup
        parentView ?: return
        // Covering the second tab: on a 3x screen with a 72 px status bar the height is 72 + 144
        // (48 dp) + 135 (45 dp) = 351 px, and the view is placed behind the pager.
        if (coverSecondTab) {
            val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
            val actionBarHeight = DisplayUtil.dip2px(context, 48f)
            val secondTabViewHeight = DisplayUtil.dip2px(context, 45f)
            constraintLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            constraintLayoutParams.height = statusBarHeight + actionBarHeight + secondTabViewHeight
            binding.ivSquareBg.layoutParams = constraintLayoutParams
            val indexBg = parentView.indexOfChild(binding.ivSquareBg)
            val indexViewPager = parentView.indexOfChild(binding.viewPager)
            // Only moved when it is currently above the pager; since it sits after the pager,
            // removing it does not shift the pager's index, so inserting at that index puts it
            // just before the pager.
            if (indexBg > indexViewPager) {
                parentView.removeView(binding.ivSquareBg)
                parentView.addView(binding.ivSquareBg, indexViewPager)
            }
        } else {
            // Skin without the second tab: the height is status bar + 48 dp + 1 dp (72 + 144 + 3 =
            // 219 px at 3x) and the view is moved after the pager so it draws above it.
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
                // No skin: height 0 with a bottom constraint to fl_mask makes the view stretch
                // from its top down to the bottom of the tab strip.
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

    /**
     * True only while attached, inflated and with a live view; every posted, asynchronous or
     * EventBus path checks it before touching binding.
     */
    internal fun hasActiveBindingView(): Boolean {
        return isAdded && this::binding.isInitialized && view != null
    }

    /**
     * The handler is built with this fragment's view model and square id and registered straight
     * away; onDestroyView unregisters it.
     */
    private fun initDialogHandler() {
        dialogHandler = CircleDialogHandler(squareId, this, viewModel).apply {
            register()
        }
    }

    /**
     * Installs every LiveData observer on viewLifecycleOwner, so they stop with the view; it is
     * called from onActivityCreated after EventBus registration.
     */
    private fun initViewModel() {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        // Chooses the tab parameter from the cached square's type; a square missing from the cache
        // takes the else branch.
        val tab = if (square?.type == Util.d("")) Util.d("") else Util.d("")
        viewModel.setParams(CirclePageExtras.Params.build(squareId, tab))

        viewModel.redBookCircleTabParamsLd.observe(viewLifecycleOwner) {
            // Nothing loaded and nothing shown yet: the widget goes to state 8, which initView set
            // up with the defeat image and a retry action.
            if (it == null && fragmentAdapter == null) {
                binding.loadingWidget.onStateChanged(8)
                return@observe
            }
            binding.loadingWidget.onStateChanged(1)
            val config = it?.config
            val tabList = it?.tabList
            tabList?.isEmpty()
            val adapter = fragmentAdapter
            // The pages are rebuilt only for the first list or when isNeedUpdateTabConfig reports
            // a change, so an equal list re-emitted keeps the existing pages and selection.
            if (adapter == null || adapter.isNeedUpdateTabConfig(tabList ?: emptyList())) {
                // Cleared before rebuilding because cached entries are keyed by positions in the
                // old list.
                tabColorConfigCache.clear()
                buildTabFragment(config, tabList)
                buildTabIcon(config, tabList)
                welfareTabTipsController.maybeShowTips(tabList)
                // Runs after buildTabFragment because selecting a position needs the new adapter.
                checkAndCheckoutTopTab(tabList)
                // Posted so guide tips are shown after the pager has laid out the new pages.
                binding.viewPager.post {
                    welfareTabTipsController.showGuideTipsIfNeed()
                }
                tryUpdateCpsVisibility()
            }
        }
        // The pair's first value carries the circle's name, id and icon for CircleNameEvent; auto
        // sign and the CPS loading run only when the second value is false.
        viewModel.getConfigBlockLd().observe(viewLifecycleOwner) {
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
                hasPerformSign = true
                performAutoSign()
            }
            if (!it?.second!!) {
                loadCpsConfig(it.first)
                EventbusUtil.post(SquareUpdateWithConfigEvent(squareId))
            }
        }
        // The default tab can arrive as an Int config type or a String tab id; it is ignored while
        // a link target is pending or after a link already chose a tab.
        viewModel.getMDefaultTabTypeV3Ld().observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Any?> {
            override fun onChanged(configType: Any?) {
                if (configType == null || selectedTopTab != null || checkoutFromUlink) return
                when (configType) {
                    is Int -> {
                        // Matches by config type: with types [120, 131, 168] and configType 131
                        // the index is 1; no match leaves the current page.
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
                // Reset after use so the same value is not applied again when the observer is
                // re-delivered.
                viewModel.getMDefaultTabTypeV3Ld().value = null
            }

        })
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd()
            .observe(viewLifecycleOwner) {
                // Each game-center cache update re-runs the booking guide dialog check for this
                // square.
                viewModel?.checkBookGameGuideDialog(squareId)
            }
        // Recomputes CPS placement whenever any of the three sources changes; the badge passed on
        // is read from mShowAITemplateNew.value at call time.
        LiveDataZipOperate.zipLiveData(
            this,
            cpsViewModel.showCircleCps,
            cpsViewModel.redBookCpsDisplayConfig,
            feedFragmentViewModel.mShowAITemplateNew
        ) { hasCircleCps, displayConfig, sidebarBadge ->
            handleCpsDisplayConfig(hasCircleCps = hasCircleCps ?: false, displayConfig, sidebarBadge = feedFragmentViewModel.mShowAITemplateNew.value)
        }
        viewModel.getRoleLd().observe(viewLifecycleOwner) {
            // A non-null role means a role is bound, so the floating view's bind-role guide is
            // hidden.
            binding.redBookCpsView.tryHideBindRoleGuide(it != null)
        }
    }

    /**
     * Linear blend per ARGB channel; e.g. WHITE to BLACK at 0.5 gives 255 + (0 - 255) * 0.5 =
     * 127.5 truncated by toInt to 127 removed, i.e. 128 per colour channel, while alpha stays
     * 0xFF, so 0xFF808080.
     */
    private fun interpolateColor(startColor: Int, endColor: Int, fraction: Float): Int {
        val startA = (startColor shr 24) and 0xff
        val startR = (startColor shr 16) and 0xff
        val startG = (startColor shr 8) and 0xff
        val startB = startColor and 0xff

        val endA = (endColor shr 24) and 0xff
        val endR = (endColor shr 16) and 0xff
        val endG = (endColor shr 8) and 0xff
        val endB = endColor and 0xff

        // toInt truncates toward zero, so a fraction of exactly 0 returns the start colour and 1
        // returns the end colour unchanged.
        val a = startA + ((endA - startA) * fraction).toInt()
        val r = startR + ((endR - startR) * fraction).toInt()
        val g = startG + ((endG - startG) * fraction).toInt()
        val b = startB + ((endB - startB) * fraction).toInt()

        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }

    /**
     * 判断当前Tab是否是亮色模式
     */
    private fun isTabLightMode(position: Int, tabConfig: AppConfigEntity?): Boolean {
        val config = getOrParseTabColorConfig(position, tabConfig)

        // 漫画tab的特殊处理
        return if (config.isComicTab) {
            // 获取当前漫画功能tab页面
            val currentFragment = fragmentAdapter?.getFragment(position) as? ComicTabFragment
            // Null when the comic page has not been created yet, which falls through to the comic
            // default-tab rule.
            val childFragment = currentFragment?.getCurrentFragment()

            // 判断是否为亮色模式：短视频页面、沉浸式影视为亮色
            when ((childFragment)) {
                is ComicVideoStreamFragment -> true
                is TheaterFragment -> childFragment.isDarkModeEnabled || childFragment.shouldBeImmersed()
                else -> config.comicDefaultTab == 0
            }
        } else {
            // 普通tab使用预解析的结果
            config.isLightModeFromConfig
        }
    }

    /**
     * Loads both the circle CPS flag and the red-book CPS display config; the zip observer in
     * initViewModel reacts to their results.
     */
    private fun loadCpsConfig(appConfig: AppConfigEntity?) {
        cpsViewModel.loadCircleCps(squareId)
        cpsViewModel.loadRedBookCpsConfig(appConfig, squareId)
    }

    private fun logClickSubTab(position: Int) {
        val data: AppConfigEntity? = fragmentAdapter?.getTabConfig(position)
        // Logs the click for the tab's config; a null adapter logs with null data.
        GameCircleLogHelper.square_tab_click(PageUtils.findPageId(this), data)
    }

    /**
     * One exposure log per tab in the list; a null list logs nothing.
     */
    fun logSquareTabExposure(tabList: List<AppConfigEntity>?) {
        val pageId = PageUtils.findPageId(this)
        tabList ?: return
        for (item in tabList) {
            GameCircleLogHelper.square_tab_exposure(pageId, item)
        }
    }

    private fun onClickPublishBtn() {
        // Double taps within the fast-click window are dropped.
        if (Utils.isFastClick()) {
            return
        }
        if (!isAuth()) {
            Sdks.serviceAccountSdk.ui().startLogin(
                LoginIntentBuilder.with(context)
            )
        } else {
            // Disabled while the post parameters are built so a second tap cannot start another
            // publish flow.
            binding.ivPublish.isEnabled = false
            lifecycleScope.launch {
                try {
                    // buildSquarePostParam runs on Dispatchers.IO; the coroutine resumes on the
                    // main thread to open the post entrance.
                    val param = withContext(Dispatchers.IO) {
                        buildSquarePostParam()
                    }
                    PostEntranceUtils.postFeedEntrance(
                        this@CircleTabFragmentV3, param.squareId, param.postConfigAi
                    )
                } finally {
                    // In finally, so the button is re-enabled even if building the parameters
                    // throws or the coroutine is cancelled.
                    binding.ivPublish.isEnabled = true
                }
            }
        }
    }

    private fun onClickSearch() {
        SearchLogHelper.logClkSearch(PageUtils.findPageId(this), Util.d(""))
        // Proceeds only when checkAuthState returns true; the Runnable passed in opens the login
        // screen.
        if (checkAuthState(false, Runnable {
                Sdks.serviceAccountSdk.ui().startLogin(
                    LoginIntentBuilder.with(activity)
                )
            })
        ) {
            val activity = activity ?: return

            val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
            // A square missing from the square cache opens nothing.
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
        // Marks the drawer as opened from the fixed entry before opening it, then hides the
        // sidebar CPS tag.
        GLCircleDrawerHelper.isClickedFixedEntry = true
        GLCircleDrawerHelper.openDrawer(getContext())
        binding.vSideBarCps.tryHideSidebarCps()
    }

    private fun onRoleSelected(role: RoleEntity) {
        // Updates the view model and broadcasts the role with this square id so other views
        // showing the square can follow.
        viewModel?.updateSelectedRole(role)
        EventbusUtil.post(UpdateSelectCircleRoleEvent(squareId, role))
    }

    /**
     * Restores the saved default: a String value is matched against tab ids, an Int against config
     * types; null or no match leaves the current page.
     */
    private fun restoreAppliedDefaultTab(tabList: List<AppConfigEntity>?) {
        val value = viewModel.appliedDefaultTabType ?: return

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
        // Positions past the end of the current list are ignored; the id is saved only when the
        // view model supports save mode.
        if (tabList.size > position) {
            val item = tabList[position]
            val isSupportSaveMode = viewModel.isSupportSaveMode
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
        // Only pages already in the adapter's cache are changed; pages created afterwards are not
        // touched here.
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
        // Callers pass the inverse of the tab's light mode: white tab text means a dark status bar
        // with light icons.
        try {
            // Android 11+ 的新的状态栏API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The second argument is the mask, so only the light-status-bar flag is set or
                // cleared and other appearance flags stay as they were.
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
        // Without config or mini-tab support only the floating view is hidden; the side bar is
        // left as it is.
        if (cpsConfig == null || !supportMiniTab) {
            binding.redBookCpsView.visibility = View.GONE
        } else {
            // Starts the 500 ms fly-to-sidebar animation; it runs on its own while the pulse and
            // the binding below start right away.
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

    /**
     * The 500 ms start delay matches the fly-to-sidebar duration, so the side bar pulses as the
     * CPS view arrives; each of the two property holders runs 1 → 0.9 → 1 over 300 ms.
     */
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
        // Re-applies the status bar for the page now shown, used when the fragment becomes visible
        // again.
        val curIndex = binding.viewPager.currentItem
        setStatusBarMode(!isTabLightMode(curIndex, fragmentAdapter?.getTabConfig(curIndex)))
    }

    /**
     * 更新红书模式CPS视图的可见性
     */
    private fun tryUpdateCpsVisibility(){
        // Informs the floating CPS view and the enclosing FeedFragment (exact class only) which
        // kind of page is shown; without a FeedFragment ancestor only the floating view is
        // updated.
        val currentFragment = getCurrentFragment()
        val isRedBookPage = currentFragment is CircleRedBookModeFragment || currentFragment is CircleRedBookModeV2Fragment
        binding.redBookCpsView.tryUpdateCpsViewVisible(isRedBookPage)
        val feedFragment = findParentFragment(this, FeedFragment::class.java)
        feedFragment?.let {
            val isComicTabFragment = currentFragment is ComicTabFragment
            it.tryUpdateCpsVisibility(isRedBookPage, binding.redBookCpsView.hasRedBookCps(), isComicTabFragment)
        }
    }

    /**
     * 更新导航栏的背景图
     * @param forceUpdate 是否强制更新背景
     */
    fun tryUpdateSquareBackground(position: Int, forceUpdate: Boolean = false) {
        if (!hasSkinOverride) {
            try {
                val tabConfig = fragmentAdapter?.getTabConfig(position)
                val tabType = Sdks.serviceConfigSdk.configManager().configType(tabConfig)
                // Config type 168 (comic) clears any pending image request and shows transparent,
                // since the comic page draws its own background.
                if (tabType == 168) {
                    binding.ivSquareBg.clearRequestAndSetSquareBackground(context?.resources?.getDrawable(R.drawable.bg_transparent))
                } else {
                    val redBookModeConfigExt =
                        viewModel.getMRedBookModeConfigExtLd().value as RedBookModeConfigExt?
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
                        // Any other tab gets white only when its CircleVideoCustomConfigExt
                        // tabType matches the constant here, otherwise transparent.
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
        // Posted so the indicator is shown after any pending tab layout, and only if the view
        // still exists then.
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
            (fragment as? CircleRedBookMatchFragment)?.isCurrentMatchZoneSkinVersion?: false

        // Home tab skin: a comic tab follows its own mode, a match-zone skin page forces light,
        // and every other page uses the non-light skin.
        if (isComicTab) {
            changeHomeTabSkin(isLightMode)
        } else if (currentSkinVersion) {
            changeHomeTabSkin(true)
        }else {
            changeHomeTabSkin(false)
        }
    }

    /**
     * 当前是漫画 tab 时，按它的亮暗同步首页底部 tab 的皮肤
     */
    private fun updateHomeTabSkinIfComicTab() {
        // Used on becoming visible because changeHomeTabSkin is skipped while hidden; a missing
        // tab config returns without change.
        val position = binding.viewPager.currentItem
        val tabConfig = fragmentAdapter?.getTabConfig(position) ?: return
        if (Sdks.serviceConfigSdk.configManager().configType(tabConfig) == 168) {
            changeHomeTabSkin(isTabLightMode(position, tabConfig))
        }
    }

    private fun updateSelectedSquareId() {
        // Initialises the component cache for this square before the feed history data.
        ComponentCacheHelper.initCache(squareId)
        FeedHistoryManager.instance.initData()
    }

    private fun updateNavBarImage(bgImageUrl: String?) {
        // A null or empty URL keeps the current image; the match-zone default drawable is passed
        // for both fallback slots.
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
        // 0 means no drawable, so the current image is kept.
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
        // let also runs on null, so a missing adapter or page reaches the else branch and posts a
        // non-refreshable icon state.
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

    /** A child feed started refreshing: the tab's refresh icon follows the current page again. */
    fun onChildRefreshStart() {
        updateRefreshIcon(binding.viewPager.currentItem)
    }

    /** A child feed scrolled past two screens: its tab icon may turn into the refresh button. */
    fun onChildScrolledFar() {
        updateRefreshIcon(binding.viewPager.currentItem)
    }

    /** A child feed loaded a page; the icon is updated when that child is the page shown. */
    fun onChildFeedLoaded(child: Fragment, squareId: String?) {
        val position = binding.viewPager.currentItem
        // Compared by identity so a page that is loaded but not shown does not change the tab
        // icon.
        if (fragmentAdapter?.getFragment(position) === child) {
            updateRefreshIcon(position)
        }
    }

    override fun gameDetailViewModel(): GameDetailViewModel = viewModel

    /**
     * Returns a new helper on each call, built from the fragment-level ImmerseTaskViewModel and
     * this square id.
     */
    override fun getVideoTaskCircleHelper(): VideoTaskCircleHelper =
        VideoTaskCircleHelper(getViewModel(ImmerseTaskViewModel::class.java), squareId)

    override fun initView() {
        super.initView()

        // States 8 and 16 get their own image, retry text and message; the tab-list observer uses
        // state 8 and state 1.
        binding.loadingWidget.putImageRes(8, R.drawable.pic_defeat)
        binding.loadingWidget.putImageRes(16, R.drawable.pic_net_error)
        binding.loadingWidget.putActionText(8, R.string.retry)
        binding.loadingWidget.putActionText(16, R.string.retry)

        binding.loadingWidget.putStateText(8, R.string.load_system_busy_retry)
        binding.loadingWidget.putStateText(16, R.string.not_net_tip)
        // Retry switches the widget to state 2 and reloads through the view model; the tab-list
        // observer then moves it on.
        binding.loadingWidget.setOnActionClickedListener(ILoadWidget.OnActionClickedListener { state ->
            binding.loadingWidget.onStateChanged(2)
            viewModel.loadData()
        })

        // During a drag the colours follow the scroll; on selection and when scrolling stops they
        // are set to the target page's final values.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Last selected position, passed to tryUpdateTabColor as the previous tab; -1 until
            // the first selection.
            private var previousPosition = -1
            // True once scrolling has stopped, so leftover onPageScrolled calls do not overwrite
            // the final colours.
            private var isPageSettled = false

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // 滚动停止，更新indicator位置和状态
                        isPageSettled = true
                        binding.viewPager?.let { viewPager ->
                            val currentPosition = viewPager.currentItem
                            // Final colours for the page the pager rested on, covering drags that
                            // end on the same page.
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
                // Adjacent pages of the same mode change nothing; see applyTabColorGradient.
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
                // Runs for every selection, whether from a drag, a tap or a programmatic
                // setCurrentItem.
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

        // Must be created before the tab-list observer fires; initView runs before
        // onActivityCreated installs the observers.
        welfareTabTipsController = WelfareTabTipsController(this)

        // 设置 CPS 影响漫画tab可见性的回调
        binding.redBookCpsView.setCloseCpsListener { _, _, _ ->
            tryUpdateCpsVisibility()
            binding.vSideBarCps.tryUpdateCpsViewVisible()
        }
        binding.vSideBarCps.setOnSidebarCpsTagVisible {
            tryUpdateCpsVisibility()
            // When the sidebar CPS tag is hidden, the tab with the comic key is removed from the
            // tab layout.
            if (!it) {
                binding.customTabLayout.removeTabFromKey(CustomTabLayout.TAB_KEY_COMIC)
            }
        }
    }

    /**
     * 根据当前亮暗模式更新tab文字颜色和ivSearch颜色
     * @param isLightMode true=浅色文字（白色），false=深色文字
     */
    private fun updateTabLayoutColorsByLightMode(isLightMode: Boolean) {
        // Applies the same colours tryUpdateTabColor uses, but from an explicit mode without
        // reading tab config; used for skins (always light) and comic theme changes.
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
        // Always passes true, so a child page's gradient also drives the home tab bar gradient.
        applyTabColorGradientInternal(isCurrentLightMode, isNextLightMode, positionOffset, true)
    }

    fun findCircleCommunityFragment(): ICircleCommunityHomeFragment? {
        // Searches only pages already created in the adapter cache; a community page not yet
        // created yields null.
        val fragment = fragmentAdapter?.fragmentCache?.values?.firstOrNull { it is ICircleCommunityHomeFragment }
        return fragment as? ICircleCommunityHomeFragment
    }

    override fun getCurrentTopTabText(): String? {
        // Null before the view exists or when the tab index is out of range.
        if (!::binding.isInitialized) return null
        val tabLayout = binding.customTabLayout
        val tabIndex = tabLayout.currentTabIndex
        if (tabIndex < 0 || tabIndex >= tabLayout.tabCount) return null
        val tab = tabLayout.getTabAt(tabIndex)
        return tab?.text?.toString()
    }

    /**
     * Key under which this fragment is registered as a home tab.
     */
    override fun getHomeTabId(): String = Util.d("")

    override fun getProxyPageId(): String {
        // Page tracking uses the page id of the shown child page.
        val fragment = getCurrentFragment()
        return PageUtils.findPageId(fragment)
    }

    fun getCurrentFragment(): Fragment? {
        // Needs binding; returns null while the adapter does not exist yet or the page is not
        // cached.
        val current = binding.viewPager.currentItem
        return fragmentAdapter?.getFragment(current)
    }

    fun getTabAt(index: Int): CustomTabLayout.Tab? {
        // Only the upper bound is checked before asking the tab layout.
        if (index < binding.customTabLayout.tabCount) {
            return binding.customTabLayout.getTabAt(index)
        } else {
            return null
        }
    }

    /**
     * On becoming visible it re-checks dialogs, CPS visibility, status bar and home tab skin,
     * since several of these are shared with other screens.
     */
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

    fun onCheckAndAnchorCommunityTab() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22873, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // Moves to the community tab when the adapter has one; otherwise the page stays.
        val adapterPosition = fragmentAdapter?.findCommunityTabPosition() ?: -1
        if (adapterPosition >= 0) {
            binding.viewPager.currentItem = adapterPosition
        }
    }

    override fun loadDataWithAuth(auth: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (auth) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 22879, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        super.loadDataWithAuth(auth)
        // Sends the square type and target before loadData so the request uses them.
        viewModel.setSquareType(if (redBookV2) 3 else 2)
        viewModel.setSquareTarget(redbookTarget)
        viewModel.loadSquareCache()
        viewModel.loadData()
        feedFragmentViewModel.loadSquareAdList(squareId, false)
        feedFragmentViewModel.loadGlobalAdList(squareId)
        feedFragmentViewModel.loadAITemplateNew(squareId)
        //会员信息请求
        Sdks.serviceUserSdk.neteaseVipCache().reqExperienceCardInfo(squareId)
        Sdks.serviceUserSdk.neteaseVipCache().reqNetEaseVipInBlack(squareId)
    }

    // 无皮肤时清除广场背景，再按明暗模式更新tab颜色和首页tab皮肤
    fun onComicTabThemeChanged(isLightMode: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (isLightMode) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 22897, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Cleared only without a skin override; the colours below change in both cases.
        if (!hasSkinOverride) {
            binding.ivSquareBg.clearRequestAndSetSquareBackground(context?.resources?.getDrawable(R.drawable.bg_transparent))
        }
        updateTabLayoutColorsByLightMode(isLightMode)
        changeHomeTabSkin(isLightMode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf<Any?>(newConfig), this, changeQuickRedirect, false, 22891, arrayOf<Class<*>?>(Configuration::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onConfigurationChanged(newConfig)
        // 配置变更后，延迟更新当前tab的背景
        binding.root.postDelayed({
            tryUpdateSquareBackground(binding.viewPager.currentItem, forceUpdate = true)
        }, 1000)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 22877, arrayOf<Class<*>?>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // Registering before initViewModel lets a sticky CircleTopTabCheckEvent be stored in
        // selectedTopTab before the first tab list is handled.
        EventbusUtil.register(this)

        OrderEventHelper.getInstance().wakeUp(Util.d(""))
        // 初始化 viewModel
        initViewModel()

        initDialogHandler()

        // Runs after the view model and dialog handler are set up.
        updateSelectedSquareId()

        val clientEventRepo = defaultViewModel.clientEventRepo
        clientEventRepo.postEventWithSquareId(Util.d(""), squareId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootViewResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 22867, arrayOf<Class<*>?>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (rootViewResult.isSupported) {
            return rootViewResult.result as View?
        }

        // Inflated with attachToRoot false; the fragment framework attaches the returned root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_circle_tab_v3_layout, container, false)
        PageLocationUtils.putInfo(binding.root, LocationNode(Util.d("")))
        return binding.root
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22878, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        // Unregisters the subscription made in onActivityCreated, pairing EventBus registration
        // with the view's lifetime.
        EventbusUtil.unregister(this)
        dialogHandler?.unregister()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateNavBarImageEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 22925, arrayOf<Class<*>?>(UpdateNavBarImageEvent::class.java), Void.TYPE).isSupported) {
            return
        }

        // Applies or clears a nav-bar skin; an event with neither a URL nor a drawable clears it.
        if (!hasActiveBindingView()) return
        val currentActivity = view?.context ?: return

        val hasImageUrl = !event.imageUrl.isNullOrEmpty()
        val hasDefaultImage = event.defaultImageRes != 0
        val shouldEnableSkin = hasImageUrl || hasDefaultImage

        // 如果要生效皮肤，检查当前Tab是否是MatchZone
        if (shouldEnableSkin) {
            val hasMatchZoneSkinTab = fragmentAdapter?.getFragment(binding.viewPager.currentItem)?.let { it as? CircleRedBookMatchFragment }?.isCurrentMatchZoneSkinVersion == true
            if (!hasMatchZoneSkinTab) {
                return
            }
        }
        // 如果要清除皮肤，检查当前Tab是否是MatchZone
        if (!shouldEnableSkin && hasSkinOverride) {
            // 已经有皮肤生效中，复检当前Tab是否是MatchZone
            val hasMatchZoneSkinTab = fragmentAdapter?.getFragment(binding.viewPager.currentItem)?.let { it as? CircleRedBookMatchFragment }?.isCurrentMatchZoneSkinVersion == true
            if (hasMatchZoneSkinTab) {
                return
            }
        }

        // Remembers whether a skin was already on, to choose between posting and loading the image
        // directly.
        val wasSkinApplied = hasSkinOverride
        hasSkinOverride = shouldEnableSkin

        if (shouldEnableSkin) {
            binding.viewPager.setBackgroundColor(Color.TRANSPARENT)
            binding.contentRoot.setBackgroundColor(Color.BLACK)
            binding.viewDivider.visibility = View.GONE
            binding.ivSquareBg.setBackgroundColor(Color.BLACK)
            // Makes cached second-tab pages transparent so the black content root and the skin
            // image show through.
            setAllPreloadedFragmentsSkinBackground(transparent = true)

            // First application: the resize from expandNavBarBgForSkin is applied first, and the
            // image is loaded on the next frame once the new size is in effect.
            if (!wasSkinApplied) {
                expandNavBarBgForSkin(event.coverSecondTab)

                binding.ivSquareBg.post {
                    if (!hasActiveBindingView()) return@post

                    if (hasImageUrl) {
                        updateNavBarImage(event.imageUrl?.toString())
                    } else {
                        updateNavBarImageWithDrawable(event.defaultImageRes)
                    }
                }
            } else {
                expandNavBarBgForSkin(event.coverSecondTab)

                if (hasImageUrl) {
                    updateNavBarImage(event.imageUrl?.toString())
                } else {
                    updateNavBarImageWithDrawable(event.defaultImageRes)
                }
            }
            // A skin always uses white text and icons; hasSkinOverride is now true, so later
            // per-tab colouring is skipped.
            updateTabLayoutColorsByLightMode(isLightMode = true)
        } else {
            // Clearing: hasSkinOverride is already false, so tryUpdateSquareBackground and
            // tryUpdateTabColor restore the current page's own look.
            setAllPreloadedFragmentsSkinBackground(transparent = false)
            binding.ivSquareBg.setBackgroundResource(R.drawable.bg_transparent)
            val currentTabPos = binding.viewPager.currentItem
            tryUpdateSquareBackground(currentTabPos, forceUpdate = true)
            tryUpdateTabColor(currentTabPos)

            expandNavBarBgForSkin(coverSecondTab = false, hasSkin = false)
            binding.viewPager.setBackgroundColor(Color.TRANSPARENT)
            binding.contentRoot.setBackgroundColor(ContextCompat.getColor(currentActivity, R.color.gl_color_bg_primary_FFFFFF))
            binding.viewDivider.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActBindRoleEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 22922, arrayOf<Class<*>?>(ActBindRoleEvent::class.java), Void.TYPE).isSupported) {
            return
        }

        // Events for other squares are ignored; a null event or id list counts as not matching.
        if (event?.squareIds?.contains(squareId) == true) {
            val entity = event.roleEntity
            val appKey = entity.appKey
            // The circle's own app also updates the default selected role; the per-app-key role is
            // updated in every matching case.
            if (appKey == viewModel.appInfo?.appKey) {
                viewModel.updateSelectedRole(entity)
            }
            viewModel.updateSelectedRoleWithAppKey(entity)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CircleTopTabCheckEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 22923, arrayOf<Class<*>?>(CircleTopTabCheckEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        // Events for other squares are left sticky for their own fragments.
        if (!TextUtils.equals(squareId, event.squareId)) {
            return
        }
        // Removed before checking the ids, so an event with an empty top tab id is consumed
        // without effect.
        EventbusUtil.removeSticky(CircleTopTabCheckEvent::class.java)

        val topId = event.topTabId
        if (topId.isNullOrEmpty()) {
            return
        }
        val secondId = event.secondTabId
        // Tabs not built yet: the ids are stored and checkAndCheckoutTopTab applies them after the
        // first tab list.
        if (!isTopTabInit) {
            selectedTopTab = topId
            selectedSecondTab = secondId
            return
        }

        val adapterPosition = fragmentAdapter?.findSelectedTabPosition(topId) ?: -1
        if (adapterPosition >= 0) {
            binding.viewPager.currentItem = adapterPosition
            if (!secondId.isNullOrEmpty()) {
                EventbusUtil.postSticky(CircleSecondTabCheckEvent(topId, secondId, squareId))
            }
        } else {
            // Unknown top tab: the pager falls back to the community tab if one exists, and the id
            // is handed on as a transfer event.
            val adapterPositionCommunity = fragmentAdapter?.findCommunityTabPosition() ?: -1
            if (adapterPositionCommunity >= 0) {
                binding.viewPager.currentItem = adapterPositionCommunity
            }
            EventbusUtil.postSticky(CircleTopTabTransferEvent(topId, squareId))
        }

        // Reached only with a non-empty top tab after tabs exist, whether or not a page was found.
        checkoutFromUlink = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenSquareRoleSelectDialogEvent) {
        // Without login this only opens the login screen.
        if (RepoHelper.isLogined()) {
            val appKey =
                if (event.appKey.isNullOrEmpty()) viewModel.appInfo?.appKey ?: return else event.appKey

            if (appKey != viewModel.appInfo?.appKey) {
                viewModel.checkUserBindRoleWithAppKey(appKey)
                // A role for another app: its bound role is requested, and the observer removes
                // itself in its first onChanged so one event shows at most one dialog.
                viewModel.getRoleWithAppKeyLd().observe(this, object : Observer<RoleEntity?> {
                    override fun onChanged(role: RoleEntity?) {
                        viewModel.getRoleWithAppKeyLd().removeObserver(this)
                        SquareRoleSelectDialogForWeb.show(
                            null,
                            this@CircleTabFragmentV3,
                            appKey,
                            event.serverType,
                        ) { entity ->
                            viewModel.updateSelectedRoleWithAppKey(entity)
                        }
                    }
                })
            } else {
                // Roles for this circle's own app go through onRoleSelected, which also broadcasts
                // the selection.
                SquareRoleSelectDialog.show(
                    this,
                    appKey,
                    event.serverType,
                ) { entity ->
                    onRoleSelected(entity)
                }
            }
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent?) {
        bindingRoleChangeTask.bindRoleId = event?.bindingRole?.roleId
        bindingRoleChangeTask.bindRole = event?.bindingRole
        // Only the data is stored here; enqueueVisibleTask decides when bindingRoleChangeTask
        // runs.
        enqueueVisibleTask(bindingRoleChangeTask)
    }

    override fun onTabSelected() {
        super.onTabSelected()
        // Refreshes the tab icon for the current page whenever this home tab is selected.
        updateRefreshIcon(binding.viewPager.currentItem)
    }

    override fun performAutoSign() {
        // An already completed sign-in only shows a toast; otherwise signIn is called with a
        // follow flag taken from the follow state.
        if (viewModel.squareSignInfo?.isCompleteStatus == true) {
            ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
        } else {
            val shouldFollow = viewModel.squareFollowInfo?.state == Util.d("")
            val pageId = PageUtils.findPageId(this)
            GameCircleHelper.signIn(this, squareId, shouldFollow, Util.d(""), pageId)
        }
    }

    /**
     * Parsed per position by getOrParseTabColorConfig and kept in tabColorConfigCache until the
     * tab list changes.
     */
    data class TabColorConfig(
        // 是否漫画频道
        val isComicTab: Boolean,
        // 是否是白天模式配置
        val isLightModeFromConfig: Boolean,
        // 漫画频道默认 Tab, 默认 0
        val comicDefaultTab: Int = 0
    )

    /**
     * 设置红书视图的展开/收起透明度动画
     */
    fun setPostBtnExpanded(isExpand: Boolean) {
        /**
         * Fades the floating CPS view in or out over 800 ms.
         */
        binding.redBookCpsView.setAlphaAnimation(isExpand,false, 800)
    }
}
