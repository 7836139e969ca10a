/*
 * Hosts one circle's top tab pager: it builds the tab adapter from tab data the view model
 * publishes and keeps the backdrop, top bar, status bar and tab colours in step with the selected
 * page. The binding is created in onCreateView, and every view method here assumes it exists.
 * onActivityCreated registers the event bus, the LiveData observers and the dialog handler, and
 * loadDataWithAuth starts the loads whose results reach those observers. Event-bus handlers and
 * the daily sign-in push follow, sign and role changes into the shared GameDetailViewModel,
 * filtered by squareId. Tab styling and anchor or welfare tab ids are parsed from the JSON ext
 * strings of the top config and tab configs.
 */
package com.netease.gl.compfeed.circle.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.TabStyleExt
import com.netease.gl.compfeed.circle.entity.TitleBarComponentExt
import com.netease.gl.compfeed.circle.entity.VideoModeExt
import com.netease.gl.compfeed.circle.fragment.buildTabIconAndRedDot as buildTabIconAndRedDotExt
import com.netease.gl.compfeed.circle.entity.WelfareComponentExt
import com.netease.gl.compfeed.circle.helper.CircleDialogHandler
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleCommunityHomeFragment
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle2025.adapter.CircleTabAdapterV3
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.databinding.FragmentCircleTabV2LayoutBinding
import com.netease.gl.compfeed.event.tab.TabBarStateEvent
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.CircleVideoCommunityFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.viewmodel.FeedFragmentViewModel
import com.netease.gl.compfeed.home.helper.HomeTabChild
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.compfeed.widget.VideoModeCustomTabView
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.common.toast.GLToast
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.ActBindRoleEvent
import com.netease.gl.service.base.event.tab.CircleTopTabCheckEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.util.applyDarkMode
import com.netease.gl.service.base.util.setStatusBarLightMode
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo
import com.netease.gl.servicefeed.feed.model.ai.SideBarBadge
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import configevent.SquareConfigLoadedEvent
import followevent.SquareFollowEvent
import homeevent.SquareRecordEvent
import homeevent.YouthModeTabEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import exposure.ExposureParams
import exposure.LogTracker
import roleevent.BindingRoleChangedEvent
import signevent.SquareSignInfoEvent
import squareevent.CpsRefreshEvent
import squareevent.PostMenuDismissEvent
import squareevent.SquareChangedEvent

class CircleTabFragmentV2 : GLFragment(), ICircleTabOwner, HomeTabChild, PageLogProvider {
    /**
     * Assigned in onCreateView; only showPostButton and getPageUrl check isInitialized, so other
     * callers must run after the view exists.
     */
    lateinit var binding: FragmentCircleTabV2LayoutBinding

    /**
     * Read from the argument written by newInstance; the event handlers compare against it to
     * ignore events for other squares, and it is the suffix of every preference and setting key
     * built here.
     */
    private val squareId by lazy {
        arguments?.getString("square_id") ?: ""
    }
    /**
     * Auto sign-in is requested by the caller through newInstance and is consumed at most once,
     * guarded by hasPerformSign in handleAppConfigPair.
     */
    private val autoSign: Boolean by lazy { arguments?.getBoolean("square_auto_sign") ?: false }

    private val viewModel by lazy { getViewModel(GameDetailViewModel::class.java) }

    private val feedFragmentViewModel: FeedFragmentViewModel by lazy {
        getSharedViewModel(FeedFragmentViewModel::class.java)
    }

    private val circleFeedCpsHelper: CircleFeedCpsHelper by lazy { CircleFeedCpsHelper() }

    /**
     * A single reusable task: each BindingRoleChangedEvent overwrites bindRole and bindRoleId
     * before enqueueing it, so the fields read in run are those of the latest event.
     */
    private val bindingRoleChangeTask = object : Runnable {
        var bindRole: RoleEntity? = null
        var bindRoleId: String? = null

        override fun run() {
            // Same app key as the circle's app: re-check the binding by role id; otherwise the
            // check goes through the role's own app key.
            if (bindRole?.appKey == viewModel?.appInfo?.appKey) {
                viewModel.checkUserBindRole(bindRoleId)
            } else {
                viewModel.checkUserBindRoleWithAppKey(bindRole?.appKey)
            }
        }
    }

    /**
     * Stays null until the first non-null tab list arrives; most helpers use safe calls, so they
     * quietly do nothing before the pager is built.
     */
    private var fragmentAdapter: CircleTabAdapterV3? = null
    /**
     * Makes initTopTab run once; it also decides whether a top-tab event can switch the pager now
     * or must be stored in selectedTopTab.
     */
    private var isTopTabInited = false
    private var hasPerformSign = false
    /**
     * A top tab id that arrived before initTopTab ran; initTopTab uses it ahead of the anchor tab
     * and then clears it.
     */
    private var selectedTopTab: String? = null
    private var scanBubbleRequestedOnContentReady = false
    private var dialogHandler: CircleDialogHandler? = null
    /**
     * The uid the tab icons and red dots were last built for, so they are rebuilt only when the
     * logged-in uid changes.
     */
    private var checkRedDotUid: String? = null

    override fun initView() {
        super.initView()

        // State 8 shows the defeat picture with the busy text, state 16 the network error picture
        // with the no-network text; both offer a retry action.
        binding.loadingWidget.putImageRes(8, R.drawable.pic_defeat)
        binding.loadingWidget.putImageRes(16, R.drawable.pic_net_error)

        binding.loadingWidget.putActionText(8, R.string.retry)
        binding.loadingWidget.putActionText(16, R.string.retry)

        binding.loadingWidget.putStateText(8, R.string.load_system_busy_retry)
        binding.loadingWidget.putStateText(16, R.string.not_net_tip)

        // Retry moves the widget to state 2 before reloading; the result comes back through the
        // view model observers set in initViewModel.
        binding.loadingWidget.setOnActionClickedListener(ILoadWidget.OnActionClickedListener {
            binding.loadingWidget.onStateChanged(2)
            viewModel.loadData()
        })

        // On every page switch the backdrop is updated first, because the transparent top-bar
        // branch of updateTopBarAlpha reads the tab colours that go with the new position.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateSquareBackground(position)
                updateTopBarAlpha(position)
                refreshVideoTab(position)
                reportTabSelected(position)
                saveServerSelectState(position)
            }
        })
        binding.ivSideBar.setOnClickListener {
            onSideBarClicked()
        }
        binding.ivSearch.setOnClickListener {
            openSearch()
        }
        binding.customTabLayout.setOnTabClickedListener(object :
            CustomTabLayout.OnTabClickListener {
            override fun onTabClicked(tab: CustomTabLayout.Tab) {
                reportTabClick(tab.position)
            }
        })

        // checkAuthState runs the lambda, which opens login, when the visitor is not logged in,
        // and its false result stops the post entrance from opening.
        binding.icPost.setOnClickListener {
            //创建帖子
            val authValidate = checkAuthState(false) {
                //未登录访客态
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity))
            }
            if (!authValidate) {
                return@setOnClickListener
            }

            PostEntranceUtils.postFeedEntrance(this, squareId, false)
            EventbusUtil.post(PostMenuDismissEvent())
        }
        showPostButton()
    }

    /**
     * Posts a YouthModeTabEvent with a false flag and this fragment's tab id, plus a
     * TabBarStateEvent(false); it runs on page switches and when the home tab is selected.
     */
    private fun reportTabSelected(position: Int) {
        var isShowYouthOnly = false
        EventbusUtil.post(YouthModeTabEvent(isShowYouthOnly, getTabId()))
        EventbusUtil.post(TabBarStateEvent(false))
    }

    /**
     * Stores per square whether the page at index is a CircleHomeServerFragment; for square "abc"
     * the key is "key_circle_tab_server_select_abc".
     */
    private fun saveServerSelectState(index: Int) {
        val key = String.format("key_circle_tab_server_select_%s", squareId)
        val selected = fragmentAdapter?.getFragment(index) is CircleHomeServerFragment

        GlSharePreferencesUtil.putBoolean(
            AppContextHolder.getContext(), key, selected
        )
    }

    /**
     * Guarded because it can be called before the binding exists; the icon gets a colour filter
     * later from updateTabColors or resetTabColors.
     */
    private fun showPostButton() {
        if (!::binding.isInitialized) return
        binding.icPost.visibility = View.VISIBLE
        binding.icPost.setImageResource(R.drawable.ic_circle_post_add_white)
    }

    /**
     * Builds the adapter once from the top config and the tab list; a null list leaves
     * fragmentAdapter null, so the next tab-list event tries again.
     */
    private fun setupViewPager(
        topAppEntity: AppConfigEntity?,
        tabList: List<AppConfigEntity>?,
    ) {
        if (tabList == null) {
            return
        }
        fragmentAdapter = CircleTabAdapterV3(
            childFragmentManager, topAppEntity, squareId, tabList, viewModel
        )
        fragmentAdapter?.let {
            binding.viewPager.adapter = it
            binding.customTabLayout.setupWithViewPager(binding.viewPager)
        }
    }

    /**
     * Skips when either config is missing or the uid matches checkRedDotUid; the uid is recorded
     * before the coroutine starts, so a second call for the same user does nothing.
     */
    private fun buildTabIconAndRedDot(
        topAppEntity: AppConfigEntity?,
        tabList: List<AppConfigEntity>?,
    ) {
        if (topAppEntity == null || tabList == null) return
        if (checkRedDotUid == RepoHelper.getUid()) {
            return
        }
        checkRedDotUid = RepoHelper.getUid()
        lifecycleScope.launch {
            //tab红点
            buildTabIconAndRedDotExt(topAppEntity, tabList)
        }
    }

    /**
     * Compares the stored version under the per-square key with redDotVersion on the IO dispatcher
     * and writes the new one when they differ. For square "42" the key is
     * "red_dot_version_key_v2@square=42"; a first call with "v3" returns true and stores it, and a
     * repeat call with "v3" returns false.
     */
    suspend fun needShowRedDot(redDotVersion: String?): Boolean {
        if (redDotVersion.isNullOrEmpty()) {
            return false
        }
        return withContext(Dispatchers.IO) {
            val key = String.format(RED_DOT_VERSION_KEY, squareId)
            val needShow = RepoHelper.getUInfoRepo()?.getSettingSync(key) != redDotVersion
            if (needShow) {
                RepoHelper.getUInfoRepo()?.updateSettingSync(key, redDotVersion)
            }
            needShow
        }
    }

    /**
     * The target tab is either the one stored from a CircleTopTabCheckEvent or the title bar's
     * anchor tab. If it is found, the pager jumps there and the tab list is not refreshed. An id
     * the adapter cannot resolve falls back to index 0 only when the adapter is null; otherwise
     * the adapter decides.
     */
    private fun initTopTab() {
        if (isTopTabInited) return
        isTopTabInited = true

        val tabId = selectedTopTab ?: findAnchorTabId()
        if (!tabId.isNullOrEmpty()) {
            // 如果指定了引导的tab, 切换到该tab
            val index = fragmentAdapter?.findSelectedTabPosition(tabId) ?: 0
            binding.viewPager.currentItem = index
            selectedTopTab = null
            return
        }

        // 否则加载tab数据
        loadTabData()
    }

    /**
     * 加载 tab 列表数据
     */
    private fun loadTabData() {
        // The welfare tab id, when the top config has a welfare component, is passed along; the
        // answer arrives through getRefreshTopTabLd and handleTabIdChanged.
        viewModel.refreshTopTab(findWelfareTabId())
    }

    /**
     * Welfare or match-subject pages without a top banner get a solid bar; the match-subject case
     * hides the screenshot background. Every other page starts transparent, with per-tab colours
     * for the position.
     */
    fun updateTopBarAlpha(position: Int) {
        if (isWelfareWithoutBanner(position)) {
            updateTabTopBarBg(1f)
        } else if (isMatchSubjectWithoutBanner(position)) {
            updateTabTopBarBg(1f, false)
        } else {
            updateTabTopBarBg(0f, position = position)
        }
    }

    private fun isMatchSubjectWithoutBanner(position: Int): Boolean {
        val fragment = fragmentAdapter?.getFragment(position)
        if (fragment is CircleMatchSubjectFragment) {
            return !fragment.hasTopBanner()
        }
        return false
    }

    private fun isWelfareWithoutBanner(position: Int): Boolean {
        val fragment = fragmentAdapter?.getFragment(position)
        if (fragment is CircleHomeWelfareModeFragment) {
            return !fragment.hasTopBanner()
        }
        return false
    }

    /**
     * Three ranges of scale: 1 or more gives a solid themed bar with default tab colours. Above 0
     * and below 1 gives a white bar with partial alpha over an optional background snapshot. 0 or
     * below gives a transparent bar with colours from the tab config.
     */
    fun updateTabTopBarBg(
        scale: Float = 0F,
        needTopBarBg: Boolean = true,
        position: Int? = null
    ) {
        if (scale >= 1.0F) {
            //表示纯色tab bar状态
            val color = SkinUtils.getColor(context, R.color.gl_color_bg_primary_FFFFFF)
            binding.vTopBarBg.setBackgroundColor(color)
            resetTabColors() //恢复默认颜色
        } else if (scale > 0) {
            //表示渐变状态
            if (needTopBarBg) {
                binding.ivTopBarBg.visibility = View.VISIBLE
                updateTopBarBackground() //创建动态背景图
            } else {
                binding.ivTopBarBg.visibility = View.GONE
            }
            // Alpha is 255 × scale truncated: a scale of 0.5 gives 127, and 0.1 gives 25.
            val color = Color.WHITE.run { ColorUtils.setAlphaComponent(this, (0xFF * scale).toInt()) }
            binding.vTopBarBg.setBackgroundColor(color)
        } else {
            //表示透明tab bar状态
            binding.vTopBarBg.setBackgroundColor(Color.TRANSPARENT)
            binding.ivTopBarBg.visibility = View.GONE// 隐藏截图背景
            // Falls back to the pager's current page when the caller gave no position, as
            // applyExpandScale does.
            val tabIndex = position ?: binding.viewPager.currentItem
            if (tabIndex >= 0) {
                updateTabColors(tabIndex)
            }
        }
    }

    /** The welfare home's header scroll: the top bar follows its expand scale. */
    fun applyExpandScale(scale: Float) {
        updateTabTopBarBg(scale)
    }

    /**
     * Returns null rather than asking the layout for an index at or past its tab count.
     */
    fun getTabAt(index: Int): CustomTabLayout.Tab? {
        if (index < binding.customTabLayout.tabCount) {
            return binding.customTabLayout.getTabAt(index)
        }
        return null
    }

    /**
     * The bus is registered before the observers are set up, so a sticky CircleTopTabCheckEvent is
     * delivered while isTopTabInited is still false and is stored in selectedTopTab for
     * initTopTab.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventbusUtil.register(this)
        OrderEventHelper.getInstance().wakeUp("CircleTabFragmentInited")
        initViewModel()
        initDialogHandler()
        // Clears the component cache for this square on every creation, so its components are
        // rebuilt from fresh data.
        clearComponentCache()
        defaultViewModel.clientEventRepo.postEventWithSquareId(
            "ENTER_SQUARE", squareId
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated here, before any listener or observer touches its views.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_circle_tab_v2_layout, container, false
        )

        // Binds exposure tracking to the root view with the page name as the parameter.
        LogTracker.bind(binding.root, ExposureParams("圈子页"))

        return binding.root
    }

    /**
     * Unregistered here and registered again in onActivityCreated, so a recreated view gets a
     * fresh registration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
        dialogHandler?.unregister()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onTabSelected() {
        super.onTabSelected()
        reportTabSelected(binding.viewPager.currentItem)
    }

    /**
     * Each time the fragment becomes visible, pending dialogs are checked and, unless a sign-in
     * was recorded on the current day, the square is signed in.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            dialogHandler?.checkDialog()
            val lastSignInTime =
                GlSharePreferencesUtil.getLong(AppContextHolder.getContext(), "SP_KEY_LAST_CIRCLE_SIGN_IN_TIME", 0L)
            // A stored time of 0 (never signed in) is not the same day as now, so the first
            // visible pass always tries.
            if (!TimeUtil.isSameDay(
                    lastSignInTime, System.currentTimeMillis()
                )
            ) {
                // 当天没有签到时自动签到
                val userUid = RepoHelper.getUid()
                val discoveryRepo: DiscoveryRepo? = RepoHelper.getDiscoveryRepo()
                if (discoveryRepo != null && userUid != null) {
                    // The timestamp is written only on success; on failure the error is printed
                    // and the next visible pass tries again. The disposable is tied to the
                    // fragment through addDispose.
                    val disposable = discoveryRepo
                        .circleSignIn(squareId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            GlSharePreferencesUtil.putLong(
                                AppContextHolder.getContext(),
                                "SP_KEY_LAST_CIRCLE_SIGN_IN_TIME",
                                System.currentTimeMillis()
                            )
                        }, { it.printStackTrace() })
                    addDispose(disposable)
                }
            }
        }
    }

    /**
     * A square cached with type "GAME" uses location "location_game_tab"; any other or missing
     * square uses "location_interest_tab".
     */
    private fun initViewModel() {
        val tabType =
            if (Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.type == "GAME"
            ) "location_game_tab"
            else "location_interest_tab"
        val extra = CirclePageExtras.Params.build(squareId, tabType)
        viewModel.setParams(extra)
        viewModel.getVideoCircleTabParamsLd().observe(viewLifecycleOwner) { data -> handleTabListLoaded(data) }
        viewModel.getConfigBlockLd().observe(viewLifecycleOwner) { result -> handleAppConfigPair(result) }
        viewModel.getRefreshTopTabLd().observe(viewLifecycleOwner) { tabId -> handleTabIdChanged(tabId) }
        viewModel.getDefaultTabTypeLd().observe(viewLifecycleOwner) { index -> handleCurrentTabChanged(index) }

        //AI 痕迹
        feedFragmentViewModel.mShowAITemplateNew.observe(viewLifecycleOwner) { navRecord ->
            handleAiTemplate(navRecord)
        }
    }

    /**
     * With null data and no adapter the loading widget shows state 8 (defeat picture and retry).
     * Otherwise the pager is built once, and the icons, top tab and bubble steps run on every
     * emission.
     */
    private fun handleTabListLoaded(data: CircleTabParams?) {
        if (data == null && fragmentAdapter == null) {
            binding.loadingWidget.onStateChanged(8)
        } else {
            binding.loadingWidget.onStateChanged(1)
            // Only the first usable tab list builds the adapter and reports tab exposure; later
            // emissions reuse the existing pages.
            if (fragmentAdapter == null) {
                val tabList = data?.tabList
                setupViewPager(data?.config, tabList)
                updateTopBarAlpha(0)
                updateSquareBackground(0)
                reportTabsExposed(tabList)
            }
            buildTabIconAndRedDot(data?.config, data?.tabList)
            initTopTab()
            reportTabsExposedBubble()
        }
    }

    /**
     * The first value is the square config and is broadcast as a SquareChangedEvent when present.
     * Auto sign-in and the CPS load run only when the second value is false, and auto sign-in
     * happens at most once per fragment.
     */
    private fun handleAppConfigPair(pair: Pair<AppConfigEntity?, Boolean>) {
        val config = pair.first
        if (config != null) {
            EventbusUtil.post(SquareChangedEvent(config.name, config.id, config.icon))
        }
        applySquareConfig(pair.first)
        if (autoSign && !pair.second && !hasPerformSign) {
            hasPerformSign = true
            performAutoSign()
        }
        if (!pair.second) {
            loadFeedCpsConfig()
            EventbusUtil.post(SquareConfigLoadedEvent(squareId))
        }
    }

    /**
     * Only the top bar and backdrop follow the refreshed tab id; the pager's current item is not
     * moved here.
     */
    private fun handleTabIdChanged(tabId: String?) {
        if (!tabId.isNullOrEmpty()) {
            fragmentAdapter?.let {
                val page = it.findSelectedTabPosition(tabId)
                updateTopBarAlpha(page)
                updateSquareBackground(page)
            }
        }
    }

    private fun onRefreshSquare(time: Long?) {
        viewModel?.loadData()
    }

    private fun clearComponentCache() {
        ComponentCacheHelper.clearSquareCache(squareId)
    }

    /**
     * Selects the first tab whose config type equals curTab; with no adapter or no match it goes
     * to page 0. For types [110, 130, 120] and curTab 130 the pager moves to index 1.
     */
    private fun handleCurrentTabChanged(curTab: Int?) {
        binding.viewPager.currentItem = fragmentAdapter?.let { adapter ->
            (0 until adapter.count).firstOrNull { Sdks.serviceConfigSdk.configManager().configType(adapter.getTabConfig(it)) == curTab!! }
        } ?: 0
    }

    private fun handleAiTemplate(navRecord: SideBarBadge?) {
        binding.vSideBarBadge.updateBadge(null, null, squareId, navRecord = navRecord)
    }

    /**
     * The welfare home (homePageType 1) takes its background image and colour from the config ext;
     * other squares use the config's own background and backgroundV3Color. Unparseable or missing
     * colours keep the default content colour.
     */
    private fun applySquareConfig(config: AppConfigEntity?) {
        val isWelfareHome = videoModeExt()?.homePageType == 1
        var contentBgColor = -14079176
        if (isWelfareHome) {
            val welfareHomepageBackground = config?.ext?.welfareHomepageBackground
            val welfareHomepageBackgroundColor = config?.ext?.welfareHomepageBackgroundColor
            binding.ivSquareBg.setSquareBackground(
                welfareHomepageBackground, welfareHomepageBackgroundColor, false
            )
            if (welfareHomepageBackgroundColor != null) {
                contentBgColor = welfareHomepageBackgroundColor.parseColorOrDefault(-14079176)
            }
            binding.ivSquareContentBg.setBackgroundColor(contentBgColor)
        } else {
            val backgroundV3Color = config?.backgroundV3Color
            binding.ivSquareBg.setSquareBackground(config)
            if (backgroundV3Color != null) {
                contentBgColor = backgroundV3Color.parseColorOrDefault(-14079176)
            }
            binding.ivSquareContentBg.setBackgroundColor(contentBgColor)
        }
        GLCircleDrawerHelper.syncDrawerBgColor(context, config)
    }

    /** The home page form of this circle, from the top config's ext (1: the welfare home). */
    private fun videoModeExt(): VideoModeExt? =
        JsonUtil.fromJson(fragmentAdapter?.appConfig?.extString, VideoModeExt::class.java)

    /**
     * Returns early until the adapter exists. The default image depends on the home type. A
     * welfare-mode page uses the welfare image; other pages prefer the tab's backgroundUrl and
     * pass whether that URL was empty.
     */
    private fun updateSquareBackground(position: Int) {
        val topConfig = fragmentAdapter?.appConfig ?: return
        val defaultBackground = if (videoModeExt()?.homePageType == 1) {
            topConfig.ext?.welfareHomepageBackground
        } else {
            topConfig.backgroundV3
        }
        val tab = fragmentAdapter?.getTabConfig(position)
        val style = JsonUtil.fromJson(tab?.extString, TabStyleExt::class.java)
        if (fragmentAdapter?.getFragment(position) is CircleHomeWelfareModeFragment) {
            val background = topConfig.ext?.welfareHomepageBackground ?: defaultBackground
            binding.ivSquareBg.updateSquareBackground(background, false)
        } else {
            val background = style?.backgroundUrl ?: defaultBackground
            binding.ivSquareBg.updateSquareBackground(background, style?.backgroundUrl.isNullOrEmpty())
        }
        // The status bar stays light unless the tab has a style whose isLightStatusBar is false; a
        // missing style counts as light.
        setStatusBarLight(!(style != null && !style.isLightStatusBar))
    }

    /**
     * Exceptions from the status-bar helpers are printed and ignored, so a failed switch leaves
     * the previous mode.
     */
    private fun setStatusBarLight(isLight: Boolean) {
        try {
            if (isLight) {
                setStatusBarLightMode(activity)
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The default themed colours are used for the solid-bar state; exceptions, for example from a
     * missing context, are swallowed so the bar update still finishes.
     */
    private fun resetTabColors() {
        try {
            // 恢复为默认颜色
            val unSelectedColor = SkinUtils.getColor(context, R.color.gl_color_circle_home_tab_normal_text)
            val selectedColor =
                SkinUtils.getColor(context, R.color.gl_color_text_17171B)
            binding.customTabLayout.setTabTextColors(unSelectedColor, selectedColor)
            binding.customTabLayout.setIndicatorColor(selectedColor)
            // 右侧按钮使用选中文字颜色
            binding.ivSideBar.setColorFilter(selectedColor)
            binding.ivSearch.setColorFilter(selectedColor)
            binding.icPost.setColorFilter(selectedColor)
        } catch (e: Exception) {
        }
    }

    /**
     * Loaded after the square config is applied; the result is cached per square and may trigger a
     * refresh of the current page.
     */
    private fun loadFeedCpsConfig() {
        val disposable = circleFeedCpsHelper
            .createCpsObservable(context, squareId, false)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ handleFeedCpsConfig(it) }, { handleFeedCpsError(it) })
        addDispose(disposable)
    }

    /**
     * The config is always cached for the square, whichever page is showing; only the refresh
     * event is limited to the welfare and video community pages.
     */
    private fun handleFeedCpsConfig(config: CircleFeedCpsHelper.CpsConfigWarp) {
        Logger.info(
            CircleFeedCpsHelper.getLogTag(),
            "getFeedCpsConfig square: " + squareId + " config: " + config.configSource.id
        )
        CircleFeedCpsHelper.putCpsConfigWarp(squareId, config)
        // 只有福利社首页和视频模式的论坛页才需要根据配置进行刷新
        if (currentFragment() !is CircleHomeWelfareModeFragment && currentFragment() !is CircleVideoCommunityFragment) return

        EventbusUtil.post(CpsRefreshEvent(true))
    }

    /**
     * A failed load removes any cached config for this square, so readers of the cache do not see
     * a stale one.
     */
    private fun handleFeedCpsError(e: Throwable) {
        Logger.info(CircleFeedCpsHelper.getLogTag(), "getFeedCpsConfig error: " + e.message)
        CircleFeedCpsHelper.removeCpsConfigWarp(squareId)
    }

    /**
     * Null colour strings and exceptions from applyDarkMode both give defColor; the default of -1
     * is used when no fallback is passed.
     */
    private fun parseDarkModeColor(color: String?, defColor: Int = -1): Int {
        return try {
            color?.applyDarkMode() ?: defColor
        } catch (e: Exception) {
            e.printStackTrace()
            defColor
        }
    }

    /**
     * A leading "#" is added when missing: "FF0000" and "#FF0000" both parse to red, and text that
     * Color.parseColor rejects returns def.
     */
    private fun String.parseColorOrDefault(def: Int): Int {
        return try {
            if (startsWith("#")) Color.parseColor(this) else Color.parseColor("#$this")
        } catch (e: Exception) {
            def
        }
    }

    /**
     * Sticky and matched by squareId; removing the sticky event means only one screen consumes the
     * request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CircleTopTabCheckEvent) {
        if (!TextUtils.equals(squareId, event.squareId)) return
        EventbusUtil.removeSticky(CircleTopTabCheckEvent::class.java)
        val topTabId = event.topTabId ?: return
        // Before the top tab is initialised the id is kept for initTopTab; afterwards the pager
        // jumps at once.
        if (isTopTabInited) {
            val index = fragmentAdapter?.findSelectedTabPosition(topTabId) ?: 0
            binding.viewPager.currentItem = index
        } else {
            selectedTopTab = topTabId
        }
    }

    /**
     * Takes the first top-config item whose config type is 130 and reads tabId from its ext as a
     * WelfareComponentExt; null when the adapter, item list or item is missing.
     */
    private fun findWelfareTabId(): String? {
        val top = fragmentAdapter?.appConfig ?: return null
        val resolver = Sdks.serviceConfigSdk.configManager()
        val welfareItem = top.itemList?.find {
            resolver.configType(it) == 130
        } ?: return null
        return JsonUtil.fromJson(welfareItem.extString, WelfareComponentExt::class.java)?.tabId
    }

    /**
     * Same lookup for config type 120, read as TitleBarComponentExt; updateTabColors reads the
     * same item for its default colours.
     */
    private fun findAnchorTabId(): String? {
        val top = fragmentAdapter?.appConfig ?: return null
        val resolver = Sdks.serviceConfigSdk.configManager()
        val titleBarItem = top.itemList?.find {
            resolver.configType(it) == 120
        }
        return JsonUtil.fromJson(titleBarItem?.extString, TitleBarComponentExt::class.java)?.anchorTabId
    }

    override fun getVideoTaskCircleHelper(): VideoTaskCircleHelper {
        return VideoTaskCircleHelper(
            getViewModel(ImmerseTaskViewModel::class.java), squareId
        )
    }

    /**
     * Returns the selected tab config's value only when the tab layout index is inside its tab
     * count, and null before the binding exists.
     */
    override fun getPageUrl(): String? {
        if (!::binding.isInitialized) return null
        val tabLayout = binding.customTabLayout
        val index = tabLayout.currentTabIndex
        if (index in 0 until tabLayout.tabCount) {
            val selectedTab = fragmentAdapter?.getTabConfig(index) // 获取当前选中 Tab
            return selectedTab?.value
        }
        return null
    }

    override fun getTabId(): String = "square"

    override fun getPageId(): String? {
        return PageLogUtil.getPageId(currentFragment())
    }

    override fun gameDetailViewModel(): GameDetailViewModel {
        return viewModel
    }

    /**
     * A completed sign state shows a toast instead of signing again. Otherwise the sign-in passes
     * whether the user follows the square, taken from the follow state "FOLLOW", plus this
     * fragment's page id.
     */
    override fun performAutoSign() {
        if (viewModel.squareSignInfo?.isCompleteStatus == true) {
            GLToast.show(
                ContextProvider.globalContext, "禁止当天重复签到"
            )
        } else {
            val info: SquareFollowInfo? = viewModel.squareFollowInfo
            val follow = info?.state == "FOLLOW"
            val pageId = PageLogUtil.getPageId(this)
            GameCircleHelper.signIn(this, squareId, follow, "2", pageId)
        }
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // The cached square comes first, then the square data, the ads and the AI template of
        // this square.
        viewModel.loadSquareCache()
        viewModel.loadData()
        feedFragmentViewModel.loadSquareAdList(squareId, false)
        feedFragmentViewModel.loadGlobalAdList(squareId)
        feedFragmentViewModel.loadAITemplateNew(squareId)
    }

    /**
     * Indexes without a tab, or tabs without a VideoModeCustomTabView, are ignored.
     */
    private fun refreshVideoTab(index: Int) {
        val tab = binding.customTabLayout.getTabAt(index) ?: return
        (tab.customView as? VideoModeCustomTabView)?.refreshSelectedState()
    }

    // A selected video tab has been seen: its bubble (red dot) goes away.
    private fun VideoModeCustomTabView.refreshSelectedState() = hideRedDot()

    /**
     * Created after initViewModel so it receives the already-configured view model; it is
     * unregistered in onDestroyView.
     */
    private fun initDialogHandler() {
        dialogHandler = CircleDialogHandler(squareId, this, viewModel)
        dialogHandler?.register()
    }

    /**
     * Marks the drawer as opened from the fixed entry before opening it, then tells the badge the
     * entry was clicked.
     */
    private fun onSideBarClicked() {
        GLCircleDrawerHelper.isClickedFixedEntry = true
        GLCircleDrawerHelper.openDrawer(context)
        binding.vSideBarBadge.onEntryClicked()
    }

    /**
     * Runs only while the top bar image is empty, so the square background is snapshotted once per
     * view and reused for later partial-scale updates.
     */
    private fun updateTopBarBackground() {
        if (binding.ivTopBarBg.drawable != null) return
        val bgS = binding.ivSquareBg.getSquareBgImage() ?: return

        val matrix = Matrix()
        matrix.setScale(1f, 1f)
        binding.ivTopBarBg.setImageMatrix(matrix)

        try {
            val bitmap = bgS.toBitmap()
            // Sets an immutable copy rather than the background's bitmap; a bitmap without a
            // config is copied as ARGB_8888, and any failure leaves the top bar image empty.
            val copied = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
            binding.ivTopBarBg.setImageBitmap(copied)
        } catch (e: Exception) {
        }
    }

    /**
     * The click is logged before the login check. The search opens only for logged-in users with
     * an attached activity and a cached square.
     */
    private fun openSearch() {
        SearchLogHelper.logClkSearch(PageLogUtil.getPageId(this), "1")
        //搜索行为是需要登录才能使用的
        if (checkAuthState(false) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity))
            }) {
            val activity = activity ?: return
            val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId) ?: return
            SearchFeedAndUserActivity.startWithSquare(
                activity,
                null,
                square.tag,
                square.id,
                0,
                square.name,
                "1"
            )
        }
    }

    /**
     * The role check is deferred through enqueueVisibleTask with the event's role copied into the
     * shared task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangedEvent?) {
        bindingRoleChangeTask.bindRoleId = event?.bindingRole?.roleId
        bindingRoleChangeTask.bindRole = event?.bindingRole
        enqueueVisibleTask(bindingRoleChangeTask)
    }

    /**
     * Only events listing this square apply. When the role's app key matches the circle's app,
     * both the plain and the app-key update run; otherwise only the app-key update runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActBindRoleEvent?) {
        if (event != null) {
            val squareIds = event.squareIds
            if (squareIds != null && squareIds.contains(squareId)) {
                val bindRole = event.roleEntity
                if (bindRole.appKey == viewModel.appInfo?.appKey) {
                    viewModel.updateSelectedRole(bindRole)
                }
                viewModel.updateSelectedRoleWithAppKey(bindRole)
            }
        }
    }

    /**
     * A null record in a matching event is ignored through the elvis return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SquareRecordEvent?) {
        if (event == null || event.squareId != squareId) return
        viewModel.updateSquareRecord(event.squareRecord ?: return)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SquareSignInfoEvent?) {
        if (event != null && event.squareId == squareId) {
            viewModel?.updateSquareSignState(event.mSignInfo)
        }
    }

    /**
     * The follow info from the event is stamped with the current uid and the same time for
     * creation and update before it reaches the view model, so the event's object itself is
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SquareFollowEvent?) {
        if (event == null || event.squareId != squareId) return
        val squareFollowInfo = event.squareFollowInfo ?: return
        squareFollowInfo.setUid(RepoHelper.getUid())
        squareFollowInfo.setCreateTime(System.currentTimeMillis())
        squareFollowInfo.setUpdateTime(System.currentTimeMillis())
        viewModel?.updateSquareFollowState(squareFollowInfo)
    }

    fun findCircleCommunityFragment(): ICircleCommunityHomeFragment? {
        // Returns the first created fragment that implements ICircleCommunityHomeFragment, or null
        // if none has been created.
        return fragmentAdapter?.fragmentCache?.values?.find { it is ICircleCommunityHomeFragment } as? ICircleCommunityHomeFragment
    }

    /**
     * The fragment at the pager's current item, or null before the adapter exists; it decides the
     * page id and whether CPS refreshes are posted.
     */
    fun currentFragment(): Fragment? {
        return fragmentAdapter?.getFragment(binding.viewPager.currentItem)
    }

    /**
     * Colours come in two layers: the title bar item (config type 120) gives defaults, and the
     * tab's own style overrides each one. Every value passes through parseDarkModeColor, so a
     * missing or broken value falls back to the layer below.
     */
    private fun updateTabColors(index: Int) {
        //顶层头图和 widget style
        val resolver = Sdks.serviceConfigSdk.configManager()
        val titleBarItem = fragmentAdapter?.appConfig
            ?.itemList?.find {
                resolver.configType(it) == 120
            }
        val welfareConfig = JsonUtil.fromJson(titleBarItem?.extString, TitleBarComponentExt::class.java)
        // 从配置获取默认颜色（支持暗黑模式）
        val unSelectedColor =
            parseDarkModeColor(welfareConfig?.titleBarTextNotChooseColor, -1711276033)
        // No fallback is passed here, so a missing title bar colour becomes -1 through the
        // parser's default.
        val defaultSelectedColor = parseDarkModeColor(welfareConfig?.titleBarTextChooseColor)
        val defStatusColor = parseDarkModeColor(welfareConfig?.titleBarIconColor)

        val unSelectedTextColor: Int
        val statusColor: Int

        // 从动态配置获取颜色（支持暗黑模式）
        val tab = fragmentAdapter?.getTabConfig(index)
        val style = JsonUtil.fromJson(tab?.extString, TabStyleExt::class.java)
        // A tab style without a text colour keeps the title bar's colour, and a missing title bar
        // colour keeps the literal default.
        unSelectedTextColor = parseDarkModeColor(style?.tabTextColor, unSelectedColor)
        val selectedTextColor = parseDarkModeColor(style?.tabSelectedTextColor, defaultSelectedColor)
        statusColor = parseDarkModeColor(style?.iconColor, defStatusColor)

        binding.customTabLayout.setTabTextColors(unSelectedTextColor, selectedTextColor)
        binding.customTabLayout.setIndicatorColor(selectedTextColor)

        // 右侧按钮使用图标颜色
        binding.ivSideBar.setColorFilter(statusColor)
        binding.ivSearch.setColorFilter(statusColor)
        binding.icPost.setColorFilter(statusColor)
    }

    /**
     * 内容加载完成后只请求一次发帖按钮的气泡
     */
    private fun reportTabsExposedBubble() {
        if (scanBubbleRequestedOnContentReady) return
        scanBubbleRequestedOnContentReady = true
    }

    /**
     * Sends one exposure log per tab config with this fragment's page id; it is called only when
     * the adapter is first built.
     */
    private fun reportTabsExposed(list: List<AppConfigEntity>?) {
        val pageId = PageLogUtil.getPageId(this)

        list?.forEach {
            GameCircleLogHelper.square_tab_exposure(pageId, it)
        }
    }

    /**
     * A position without a tab config logs a null tab.
     */
    private fun reportTabClick(index: Int) {
        val tab = fragmentAdapter?.getTabConfig(index)
        GameCircleLogHelper.square_tab_click(PageLogUtil.getPageId(this), tab)
    }

    companion object {
        /**
         * Formatted with the square id in needShowRedDot, so each square keeps its own red-dot
         * version.
         */
        const val RED_DOT_VERSION_KEY = "red_dot_version_key_v2@square=%s"

        /**
         * The argument keys here must match the ones the lazy squareId and autoSign properties
         * read.
         */
        fun newInstance(squareId: String, autoSign: Boolean): CircleTabFragmentV2 {
            val fragment = CircleTabFragmentV2()
            val bundle = Bundle()
            bundle.putString("square_id", squareId)
            bundle.putBoolean("square_auto_sign", autoSign)
            fragment.arguments = bundle
            return fragment
        }
    }
}
