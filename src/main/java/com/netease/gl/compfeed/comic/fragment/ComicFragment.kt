/*
 * ComicFragment is the root page of the comic section: a title bar with a tab strip, a ViewPager
 * of comic tabs, filter, search and history buttons, and a lazily created task WebView. Tab
 * configs arrive through the view model's tabListLd; each valid config inherits themes from the
 * previous one, rebuilds the adapter only when the visible tab ids change, and then picks a tab
 * through selectDefAnchorTab. That method tries a cached HomePageCheckoutEvent anchor first, then
 * the view model's defAnchorTab, then the config's default tab. Every page selection saves the tab
 * id, updates the status bar and buttons, recomputes the tab strip margins and rechecks the
 * WebView. EventBus subscriptions, active between onViewCreated and onDestroyView, feed auth,
 * anchor, refresh and immerse-mode changes into rootCoordinator and the view model.
 */
package com.netease.gl.compfeed.comic.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.RelativeLayout

import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.log.param.FeedFragmentPageParam
import com.netease.gl.compfeed.comic.fragment.tab.ComicWelfareH5Fragment
import com.netease.gl.compfeed.comic.helper.ComicImmerseModeController
import com.netease.gl.compfeed.comic.helper.ComicVideoStreamCoordinator
import com.netease.gl.compfeed.comic.model.ComicTab
import com.netease.gl.compfeed.comic.model.ComicTabType
import com.netease.gl.compfeed.comic.model.TabConfig
import com.netease.gl.compfeed.comic.model.TabDisplayCondition
import com.netease.gl.compfeed.comic.model.TabTheme
import com.netease.gl.compfeed.comichistory.ComicHistoryActivity
import com.netease.gl.compfeed.comicsearch.activity.ComicSearchActivity
import com.netease.gl.compfeed.comicsearch.model.ComicSearchParam
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentComicBinding
import com.netease.gl.compfeed.discovery.event.HomePageCheckoutVideoStreamEvent
import com.netease.gl.compfeed.discovery.tab.IDiscoveryTabPage
import com.netease.gl.compfeed.event.VideoImmerseExitEvent
import com.netease.gl.compfeed.event.tab.ChangeHomeTabSkin
import com.netease.gl.compfeed.exoplayer.verticalList.core.IVideoStreamRoot
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamCoordinator
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.compfeed.feed.list.sub.IDiscoveryPageContainer
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.VideoStreamToolbarVisibilityEvent
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.HideBottomTabIncentiveTaskEvent
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.compfeed.strategy.TabStrategyAnchorCache
import com.netease.gl.compfeed.strategy.TabStrategyAnchorEvent
import com.netease.gl.compfeed.theater.TheaterFragment
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.ImmerseModeControlEvent
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.NavigationBarHelper
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.servicebase.event.tab.SetDiscoveryAnchorTabEvent
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Comic Facade 根 Fragment
 * 承载 title bar + ViewPager
 */
class ComicFragment : GLFragment(), IVideoStreamRoot, IHomeTabOwner, ITopTabProvider,
    IDiscoveryPageContainer {

    companion object {
        private const val TAG = ""

        fun newInstance(): ComicFragment {
            return ComicFragment()
        }

        private var isFromULink: Boolean = false
        @JvmStatic
        fun setFromULink(isFromULink: Boolean) {
            Companion.isFromULink = isFromULink
        }
    }

    /**
     * Created in onCreateView and nulled in onDestroyView. Every view access goes through
     * binding?., so callbacks that arrive after the view is gone, such as Rx results or scroll
     * listeners, do nothing.
     */
    private var binding: FragmentComicBinding? = null
    /**
     * Created on first access. That happens in initViewModel, before EventBus registration, so
     * sticky events delivered at register time always find it ready.
     */
    private val viewModel by lazy { getViewModel(ComicFragmentViewModel::class.java) }

    // ViewPager 适配器
    private var tabAdapter: ComicTabAdapter? = null

    // 当前 Tab 配置
    private var currentTabConfig: TabConfig? = null

    /**
     * Remembers the last checkout event so an anchor that arrives before the tab config can still
     * be applied by selectDefAnchorTab once tabListLd delivers. It is cleared in onPause so an old
     * checkout is not replayed on a later config reload.
     */
    private var homePageCheckoutEvent: HomePageCheckoutEvent? = null

    // 上一个选中页面的位置
    private var previousPagePosition = 0

    // WebView组件
    private var webView: GlWebViewBase? = null
    /**
     * True only after onPageFinished reports no error. It goes back to false when a
     * GodLikeRefreshEvent reloads the page. getLoadedWebView and checkTaskWebView use it to decide
     * whether the WebView can be handed out or shown.
     */
    private var webViewPageSuccess = false

    /**
     * Mirror of the history-tab experiment. It stays false until fetHistorySwitch succeeds after
     * login. While it is true, the history button is hidden and its exposure is not logged.
     */
    private var isWatchHistoryTab2Enabled = false

    /** 不可见时记录开始时间，用于计算隐藏时长 */
    private var pageHideStartTime: Long = 0

    // ==================== 生命周期 ====================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. Listeners are installed before any adapter exists, LiveData
        // observers are attached before loadDefaultTabConfig can emit, and the coordinator is
        // bound to the binding before events can reach it.
        initViews(view)
        initViewModel()
        initImmerseModeController()
        // Registering here delivers any sticky AuthEvent or SetDiscoveryAnchorTabEvent at once. If
        // no config is loaded yet, the anchor is only stored and is used when the first config
        // arrives.
        EventbusUtil.register(this@ComicFragment)
        viewModel.loadDefaultTabConfig()
        OrderEventHelper.getInstance().wakeUp(Util.d(""))
    }

    override fun onResume() {
        super.onResume()
        // Zero means visible, and getHideDuration then returns 0. onPause stores the current time.
        // For example, paused at 10000 ms and queried at 13500 ms gives 3500.
        pageHideStartTime = 0
        rootCoordinator.handlePageVisible(true)
        // The WebView is created only once the current tab exposes a video stream fragment, so
        // tabs without one never pay for it.
        checkWebViewReady()
        webView?.apply {
            onResume()
            resumeTimers()
        }
    }

    override fun onPause() {
        super.onPause()
        pageHideStartTime = System.currentTimeMillis()
        rootCoordinator.handlePageVisible(false)
        // 清除缓存的事件
        homePageCheckoutEvent = null
        webView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister first so no event touches views that are being torn down. The adapter cache
        // is cleared and the binding dropped last, after the WebView has been destroyed and its
        // handlers unregistered.
        EventbusUtil.unregister(this@ComicFragment)
        X5WebUtils.destroyWebView(webView)
        webView?.unregisterHandlers()
        tabAdapter?.clearCache()
        tabAdapter = null
        binding = null
    }

    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        // The video-stream fragment's dialog flag is read from the current page. When the flag is
        // true, the coordinator is not told about the visibility change at all.
        val currentFragment = getCurrentFragment()
        // 任务列表弹窗展示时不处理页面可见性，避免退出沉浸式模式
        if (currentFragment is IDiscoveryTabPage) {
            val shouldShowImmerse =
                currentFragment.getAbsVideoStreamFragment()?.isWebViewTaskDialogListFragmentShowing ?: false
            if (!shouldShowImmerse) {
                rootCoordinator.handlePageVisible(isVisible)
            }
        } else {
            rootCoordinator.handlePageVisible(isVisible)
        }
        // Passing -1 makes findDiscoveryTheme use the ViewPager's current item, so skin and status
        // bar follow whichever tab is showing.
        changeHomeTabSkin(-1)
        updateStatusBarMode(-1)
        
        // Fragment 可见时，记录工具按钮的曝光
        if (isVisible) {
            logFilterIconExposure()
            logHistoryIconExposure()
        }
    }

    override fun onAuth() {
        super.onAuth()
        // Login changes what the task page shows, so it is reloaded and the task list marked
        // hidden. That also posts VideoImmerseExitEvent(false). The history experiment is then
        // fetched, which may show the history button and reload CMS tabs.
        VideoWebViewUtil.reLoadUrl(webView)
        setWebViewTaskListShowing(false)
        fetHistorySwitch()
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // The experiment is not fetched again on logout; isWatchHistoryTab2Enabled keeps its last
        // value, and the history button hides only because RepoHelper.isLogined() now fails.
        VideoWebViewUtil.reLoadUrl(webView)
        setWebViewTaskListShowing(false)
        // 登录状态变化，更新工具按钮可见性
        updateHistoryButtonVisibility()
    }

    // ==================== EventBus ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoStreamToolbarVisibilityEvent?) {
        if (event != null) {
            binding?.touchToolbar?.visibility = if (event.visible) View.VISIBLE else View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ImmerseModeControlEvent) {
        // Only exit requests are acted on, and only while this fragment is visible. An event with
        // isImmerse true is ignored here.
        if (!isFragmentVisible) return
        if (!event.isImmerse) {
            rootCoordinator.exitVideoImmerse(event.withAnim)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoImmerseExitEvent) {
        // Handled even when the fragment is not visible. This includes the event this class posts
        // itself from setWebViewTaskListShowing(false), which exits immerse mode without
        // animation.
        rootCoordinator.exitVideoImmerse(event.withAnim)
    }

    /**
     * 处理首页切换事件（从其他 Tab 切换到本 Tab）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomePageCheckoutEvent) {
        // 缓存事件
        homePageCheckoutEvent = event

        // 查找并切换二级 Tab
        val tabs = currentTabConfig
        // The event is cached before this check. So when no config is loaded yet,
        // selectDefAnchorTab applies it later. selectEventAnchorTab returns true only when
        // event.tab carries its anchor marker.
        if (tabs != null && selectEventAnchorTab(event, tabs)) {
            LogUtil.d(Util.d(""), Util.d("") + event.homeSecondTabIndex)
        }
    }

    /**
     * 按需刷新 WebView
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // Four conditions must all hold before the WebView is reloaded: the page is visible, the
        // param map has the key with a non-null value, reloadWebview is set, and the value matches
        // the expected string. After the reload the page counts as not loaded until the next
        // successful onPageFinished.
        if (!isFragmentVisible) {
            return
        }
        if (event != null) {
            val params = event.paramMap
            if (params != null) {
                val key = Util.d("")
                if (params.containsKey(key) && event.paramMap[key] != null
                    && event.reloadWebview
                    && TextUtils.equals(
                        (event.paramMap[key] as String?),
                        Util.d("")
                    )
                ) {
                    VideoWebViewUtil.reLoadUrl(getLoadedWebView())
                    webViewPageSuccess = false
                }
            }
        }
    }

    /**
     * No threadMode is given, so EventBus runs this on the posting thread. Logging in fetches a
     * user anchor config. Logging out writes a fixed anchor value and resets the applied flag, so
     * the next selectDefAnchorTab recomputes the tab instead of keeping the current one.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: AuthEvent) {
        if (event.isLoggedIn) {
            LogUtil.i(Util.d(""), Util.d(""))
            viewModel.fetchUserAnchorConfig()
        } else {
            LogUtil.i(Util.d(""), Util.d(""))
            viewModel.defAnchorTab = Util.d("")
            viewModel.resetAnchorStrategyFlag()
        }
    }

    /**
     * The sticky event is removed after reading, so each anchor is applied only once. With no
     * config loaded yet, only defAnchorTab is stored, and the observer in initViewModel applies it
     * later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SetDiscoveryAnchorTabEvent?) {
        if (event == null || TextUtils.isEmpty(event.anchorTab)) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }
        LogUtil.i(Util.d(""), Util.d("") + event.anchorTab)
        // 保存 '定锚' 的 tab
        viewModel.defAnchorTab = event.anchorTab
        // 重置 '定锚' 事件
        EventbusUtil.removeSticky(SetDiscoveryAnchorTabEvent::class.java)

        // 如果 tab 列表已加载，立即切换到对应的 tab
        currentTabConfig?.let { selectDefAnchorTab(it, homePageCheckoutEvent) }
    }

    // ==================== 初始化 ====================

    private fun initViews(view: View) {
        // Keeps two pages on each side of the current one alive, so nearby comic tabs are not
        // recreated on every swipe.
        binding?.viewpager?.setOffscreenPageLimit(2)
        configureTabLayoutStyle()
        initFilterButton()
        initSearchButton()
        initHistoryButton()
        // Swiping between tabs is turned off while the video is in immerse mode and turned back on
        // when it exits.
        rootCoordinator.setImmerseModeListener(object : ComicImmerseModeController.ImmerseModeControllerListener {
            override fun onImmerseModeChanged(isImmerseMode: Boolean) {
                binding?.viewpager?.setCanScroll(!isImmerseMode)
            }
        })

        binding?.viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // previousPagePosition still holds the old index at this point; it is updated only at
            // the end. That lets the history-tab click log the page id of the page being left.
            override fun onPageSelected(position: Int) {
                // 获取上一个 Fragment
                val previousFragment = tabAdapter?.getFragment(previousPagePosition)

                // 处理 tab 选中逻辑
                this@ComicFragment.onPageSelected(position)
                 getCurrentTab(position)?.let {
                    if (it.type == ComicTabType.WELFARE) {
                        logBenefitTabClick()
                    }else if(it.type == ComicTabType.HISTORY){
                        // A ComicContainerFragment is unwrapped to its comicVideoStreamFragment
                        // before findPageId, the same unwrapping getCurrentPageId does for
                        // IDiscoveryTabPage.
                        ColumnLogHelper.clkComicHistoryTab(
                           PageUtils.findPageId(
                                if (previousFragment is ComicContainerFragment) previousFragment.comicVideoStreamFragment
                                else previousFragment
                            )
                        )
                    }
                }

                // 更新上一个页面位置
                previousPagePosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 初始化筛选按钮
     */
    private fun initFilterButton() {
        // The Lynx page starts only when the context is an Activity; otherwise the click is logged
        // and nothing opens. The button starts hidden, and updateToolbarButtonsVisibility shows it
        // on recommend or theater tabs.
        binding?.icComicFilter?.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) {
                logFilterIconClick()
                val context = context
                if (context is Activity) {
                    val paramJsonObject = JsonObject()
                    paramJsonObject.addProperty(Util.d(""), false)
                    paramJsonObject.addProperty(Util.d(""), 1)
                    Sdks.serviceRnSdk.startLynxActivity(
                        context, null,
                        Util.d(""), false, paramJsonObject.toString(), false, true
                    )
                }
            }
        })
        binding?.icComicFilter?.visibility = View.GONE
    }

    /**
     * 初始化搜索按钮
     */
    private fun initSearchButton() {
        binding?.icComicSearch?.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) {
                val context = context ?: return

                // The click is logged before the login check, so users who are not logged in are
                // counted too. They are then sent to the login screen instead of search.
                SearchLogHelper.logClkSearchNew(getCurrentPageId(), Util.d(""), "")
                if (!RepoHelper.isLogined()) {
                    // 未登录，拉起登录页
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    return
                }
                val param = ComicSearchParam(getCurrentPageKey(), Util.d(""))
                ComicSearchActivity.start(context, param)
            }
        })
        binding?.icComicSearch?.visibility = View.GONE
    }

    /**
     * 初始化历史按钮（漫画记录）
     */
    private fun initHistoryButton() {
        binding?.icComicHistory?.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) {
                // Logged before the context check, so a click that arrives after detach is still
                // recorded but opens nothing.
                ColumnLogHelper.clkComicViewHistoryIcon(getCurrentPageId())
                val context = context ?: return
                ComicHistoryActivity.start(context)
            }
        })
        binding?.icComicHistory?.visibility = View.GONE
    }

    /**
     * 拉取历史 Tab 实验开关
     */
    private fun fetHistorySwitch() {
        // The experiment is queried on the io scheduler and delivered on the main thread.
        // Registering with addToDisposeList ties the subscription to the fragment.
        addToDisposeList(Sdks.serviceConfigSdk.abtestV2().isGlobalComicWatchHistoryTab2Enabled()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ enabled ->
                isWatchHistoryTab2Enabled = enabled
                // Also written to the shared TabDisplayCondition, then CMS tabs are reloaded. Any
                // new config is then built with the new flag.
                TabDisplayCondition.isWatchHistoryTab2Enabled = enabled
                updateHistoryButtonVisibility()
                viewModel.loadCmsTabsIfEnabled()
            }, {
                // On error both flags fall back to false. The button and tabs are not refreshed
                // here; the next page selection or logout updates them.
                isWatchHistoryTab2Enabled = false
                TabDisplayCondition.isWatchHistoryTab2Enabled = false
            }))
    }

    private fun logBenefitTabClick() {
        // Exceptions are swallowed so a logging failure never breaks the page switch that
        // triggered it.
        try {
            val logSdk = Sdks.serviceLogSdk
            logSdk.eventTracker().trackEvent(Util.d(""))
        }catch (e:Exception){
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    /**
     * 显示/隐藏工具按钮（筛选、搜索）
     * 推荐Tab、剧场Tab：显示筛选和搜索（剧场实验命中时隐藏）
     * 其他Tab：隐藏
     */
    private fun updateToolbarButtonsVisibility() {
        // Decision by example. A RECOMMEND tab shows both buttons. A THEATER tab shows them unless
        // the cached theater experiment matches. WELFARE, H5 or HISTORY tabs, or no config at all,
        // hide them.
        val tab = getCurrentTab()
        val isRecommendTab = (tab?.type == ComicTabType.RECOMMEND || tab?.type == ComicTabType.THEATER)

        // 剧场实验命中且处于剧场tab时，隐藏按钮
        val isTheaterClose = tab?.type==ComicTabType.THEATER && Sdks.serviceConfigSdk.abtestV2().isMatchByCache(true, null, ABTestType.GLOBAL_COMIC_THEATER_TOP_TAP, Util.d(""), Util.d(""))

        // 筛选按钮
        binding?.icComicFilter?.visibility = if(isRecommendTab && !isTheaterClose) View.VISIBLE else View.GONE

        // Same condition as the filter button, so filter and search are always shown or hidden
        // together.
        val isShowSearch = isRecommendTab && !isTheaterClose
        // 搜索按钮
        binding?.icComicSearch?.visibility = if(isShowSearch) View.VISIBLE else View.GONE

        // Margins depend on which buttons are visible, so they are recomputed after every
        // visibility change.
        updateTabLayoutMargin()
        LogUtil.d(Util.d(""), Util.d("") + (isRecommendTab && !isTheaterClose) + Util.d("") + isShowSearch + Util.d("") + tab?.id)
        // Exposure is logged only when the button is actually shown and the fragment is visible,
        // which avoids counting background tab switches.
        if (isRecommendTab && !isTheaterClose && isFragmentVisible) {
            logFilterIconExposure()
        }
    }

    /**
     * 记录筛选按钮点击
     */
    private fun logFilterIconClick() {
        try {
            // Uses the unwrapped inner page id from getCurrentPageId, not this fragment's own page
            // id.
            val currentPageId = getCurrentPageId()
            val logSdk = Sdks.serviceLogSdk
            logSdk.eventTracker()
                .trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    currentPageId
                )
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    /**
     * 记录筛选按钮曝光
     * 使用当前页面的params（包含pageId等信息）
     */
    private fun logFilterIconExposure() {
        try {
            val currentPageId = getCurrentPageId()
            
            // 获取当前页面的params
            val pageViewInfo = PageManager.getInfo(currentPageId)
            val param = pageViewInfo?.param
            // With no page info or no param for the page id, a fixed page key and an empty JSON
            // string are logged instead.
            val (pageKey, paramsJson) = if (param == null) {
                Pair(Util.d(""), "")
            } else {
                val pageKey = param.key
                val paramsJson = param.toJsonString() ?: ""
                Pair(pageKey, paramsJson)
            }
            
            val logSdk = Sdks.serviceLogSdk
            logSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageKey,
                Util.d(""),
                paramsJson
            )
            LogUtil.d(Util.d(""), Util.d("") + currentPageId + Util.d(""))
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    /**
     * 记录历史按钮曝光
     */
    private fun logHistoryIconExposure() {
        // Repeats the history button's visibility rules, so fragmentVisibleChange logs an exposure
        // only when the button would actually be shown.
        if (isWatchHistoryTab2Enabled) return
        if (!RepoHelper.isLogined()) return
        val tab = getCurrentTab()
        if (tab?.type != ComicTabType.RECOMMEND &&  tab?.type != ComicTabType.THEATER) return
        ColumnLogHelper.expComicViewHistoryIcon(getCurrentPageId())
    }

    /**
     * 配置TabLayout样式
     */
    private fun configureTabLayoutStyle() {
        try {
            // The getColor(id, theme) overload is used with a null theme. Without a context the
            // fallback is -1, which is opaque white (0xFFFFFFFF).
            binding?.customTabLayout?.setIndicatorColor(context?.resources?.getColor(R.color.comic_tab_indicator, null) ?: -1)

            // 直接使用预定义的颜色
            val selectedColor = context?.resources?.getColor(R.color.comic_tab_text_selected, null) ?: -1
            // The fallback alpha 153 out of 255 gives white at 60 percent opacity.
            val unselectedColor = context?.resources?.getColor(R.color.comic_tab_text_unselected, null)
                ?: Color.argb(153, 255, 255, 255)

            binding?.customTabLayout?.updateTabTextColors(unselectedColor, selectedColor)
            LogUtil.d(Util.d(""), Util.d(""))
        } catch (t: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), t)
        }
    }

    /**
     * 初始化ViewModel（只负责数据加载和状态监听）
     */
    private fun initViewModel() {
        // Tab列表变化 -> 构建 ViewPager
        viewModel.tabListLd.observe(viewLifecycleOwner, Observer<TabConfig?> { config ->

            if (config != null && config.isValid()) {
                // 保留已有 Tab 的主题
                val currentConfig = currentTabConfig
                // The previous config's theme for the same tab id overwrites whatever the new
                // config carries. For example, a tab that was dark before a reload stays dark even
                // if the reloaded entry has a different or no theme.
                if (currentConfig != null) {
                    for (tab in config.tabs) {
                        val currentTab = currentConfig.findTabById(tab.id)
                        if (currentTab?.theme != null) {
                            tab.theme = currentTab.theme
                            LogUtil.d(Util.d(""), Util.d("") + tab.id + Util.d("") + currentTab.theme?.isDarkMode)
                        }
                    }
                }
                // Saved before buildTabList and selectDefAnchorTab, because both read tabs through
                // currentTabConfig.
                currentTabConfig = config

                // Tab selection runs after the adapter is in place, because selectDefAnchorTab
                // calls setCurrentItem on it.
                buildTabList(config)
                LogUtil.d(Util.d(""), Util.d(""))
                selectDefAnchorTab(config, homePageCheckoutEvent)
            } else {
                // A null or invalid config is only logged; the current tabs and adapter stay as
                // they are.
                LogUtil.e(Util.d(""), Util.d(""))
            }
        })

        // 激励30任务开关LiveData
        IncentiveTaskSwitchHelper.getPlazaNewTaskLd()
            .observe(viewLifecycleOwner, Observer<String?> { data ->
                LogUtil.d(Util.d(""), Util.d("") + data?.let { IncentiveTaskSwitchHelper.isIncentive30On(it) })
                // A change to the incentive switch can change which tabs the CMS returns, so the
                // tab list is requested again.
                updateWelfareTabVisibility()
            })
    }

    /**
     * 更新福利Tab显示/隐藏
     */
    private fun updateWelfareTabVisibility() {
        // Only triggers a reload. Whether the welfare tab appears is decided by the config that
        // comes back through tabListLd.
        viewModel.loadCmsTabsIfEnabled()  // 需要重新请求 CMS
    }

    // ==================== 数据加载 ====================

    /**
     * 根据服务器返回的分类配置构建 Tab 列表
     */
    private fun buildTabList(tabConfig: TabConfig) {
        // An empty visible list leaves the existing adapter and pages untouched.
        val tabs = tabConfig.getVisibleTabs()

        // The id comparison is order-sensitive. The same ids in the same order skip rebuilding,
        // even if names or themes changed.
        if (tabs.isEmpty()) {
            LogUtil.e(Util.d(""), Util.d(""))
            return
        }

        // 检查 tab 列表是否有变化，避免重复构建
        if (tabAdapter != null && tabAdapter?.getTabIds() == tabs.map { it.id }) {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }

        LogUtil.i(Util.d(""), Util.d("") + tabs.size)

        // 保存当前选中的 Tab（通过 ID）
        val currentItem = binding?.viewpager?.currentItem ?: 0
        // Reads the tab id at the ViewPager's current index before the adapter is replaced, so the
        // same id can be found again in the new list.
        val previousTab = getCurrentTab(currentItem)
        val previousTabId = previousTab?.id

        // 创建新的适配器
        tabAdapter = ComicTabAdapter(childFragmentManager, tabs)
        // A new adapter over childFragmentManager replaces all pages. The old adapter's fragments
        // are not reused by index.
        binding?.viewpager?.adapter = tabAdapter

        // 恢复或设置选中 Tab
        if (previousTabId != null) {
            // 尝试保持之前选中的 Tab（通过 ID 查找新列表中的位置）
            val newIndex = tabs.indexOfFirst { it.id == previousTabId }
            if (newIndex >= 0) {
                // onPageSelected is called directly because setCurrentItem fires no listener when
                // the index does not change, and the status bar and buttons must still follow the
                // new list.
                onPageSelected(newIndex)
                binding?.viewpager?.setCurrentItem(newIndex, false)
                LogUtil.d(Util.d(""), Util.d("") + previousTabId + Util.d("") + newIndex)
            } else {
                // 找不到之前的 Tab，选中第一个
                onPageSelected(0)
                LogUtil.d(Util.d(""), Util.d("") + previousTabId + Util.d(""))
            }
        } else {
            // 第一次构建，直接选中第一个
            onPageSelected(0)
            LogUtil.d(Util.d(""), Util.d(""))
        }

        // Bound after the adapter swap so the tab strip shows the new tab titles.
        binding?.viewpager?.let { binding?.customTabLayout?.setupWithViewPager(it) }
        
        OrderEventHelper.getInstance().wakeUp(Util.d(""))

        LogUtil.d(Util.d(""), Util.d("") + tabs.map { item -> item.name } + Util.d(""))
    }

    /**
     * Picks the tab for a freshly loaded config or a new anchor. The steps are: keep the current
     * tab once an anchor strategy has been applied, then the event anchor, then defAnchorTab, then
     * the default tab. Only a real hit marks the strategy applied, so a fallback is retried on the
     * next config. The chosen tab's id is then saved as the last selected tab.
     */
    private fun selectDefAnchorTab(tabConfig: TabConfig, evt: HomePageCheckoutEvent?) {
        LogUtil.i(Util.d(""), Util.d(""))
        var index = 0
        var success = false
        val tabs = tabConfig.getVisibleTabs()

        if (tabs.isEmpty()) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }

        // 如果 anchor tab 策略已经生效，刷新时保留当前 tab，不再重置到默认
        if (viewModel.hasAppliedAnchorStrategy) {
            // If the strategy is applied but the current tab's id is gone from the new list, the
            // method goes on to recompute the tab instead of returning.
            val currentItem = binding?.viewpager?.currentItem ?: 0
            val currentTab = getCurrentTab(currentItem)
            if (currentTab != null) {
                val currentTabIndex = tabs.indexOfFirst { it.id == currentTab.id }
                if (currentTabIndex >= 0) {
                    LogUtil.i(Util.d(""), Util.d("") + currentTab.id)
                    return
                } else {
                    LogUtil.w(Util.d(""), Util.d("") + currentTab.id + Util.d(""))
                }
            }
        }

        // 优先处理 event 携带的 anchor tab
        if (selectEventAnchorTab(evt, tabConfig)) {
            LogUtil.i(Util.d(""), Util.d(""))
            OrderEventHelper.getInstance().wakeUp(Util.d(""))
            return
        }

        // 如果 evt 未携带任何 anchor tab，则根据最近一次 AuthEvent/定锚事件缓存的锚点进行处理
        val defAnchorTab = viewModel.defAnchorTab
        // A null defAnchorTab means no anchor was ever set. The default tab is then used and
        // counted as a success.
        if (defAnchorTab != null) {
            // 根据锚点状态选择 tab（如果成功选中一个锚点 tab，标记策略已应用）
            when (defAnchorTab) {
                // This anchor value restores the last saved tab id. If none is saved, or it is no
                // longer visible, the default index is used with success left false.
                Util.d("") -> {
                    // 选择上次 tab
                    val lastSelectedTabId = viewModel.getLastSelectedTab()
                    if (!TextUtils.isEmpty(lastSelectedTabId)) {
                        index = tabs.indexOfFirst { it.id == lastSelectedTabId }
                        if (index >= 0) {
                            success = true
                            LogUtil.i(Util.d(""), Util.d("") + lastSelectedTabId + Util.d("") + index)
                        } else {
                            LogUtil.w(Util.d(""), Util.d("") + lastSelectedTabId)
                            index = getDefaultTabIndex(tabConfig)
                        }
                    } else {
                        LogUtil.w(Util.d(""), Util.d(""))
                        index = getDefaultTabIndex(tabConfig)
                    }
                }
                // This anchor value asks for the default tab outright, so the fallback index
                // counts as a success.
                Util.d("") -> {
                    // 默认 tab
                    index = getDefaultTabIndex(tabConfig)
                    success = true
                    LogUtil.i(Util.d(""), Util.d("") + index)
                }
                else -> {
                    // 其他锚点值（可能是 tab id 或别名）
                    val tabId: String = ComicFragmentViewModel.tabAnchorMap[defAnchorTab] ?: defAnchorTab
                    // Any other value is first looked up in tabAnchorMap as an alias, then used
                    // directly as a tab id. An unknown value falls back to the default index
                    // without success.
                    index = tabs.indexOfFirst { it.id == tabId }
                    if (index >= 0) {
                        success = true
                        LogUtil.i(Util.d(""), Util.d("") + defAnchorTab + Util.d("") + tabId + Util.d("") + index)
                    } else {
                        LogUtil.w(Util.d(""), Util.d("") + defAnchorTab + Util.d("") + tabId + Util.d(""))
                        // 当前锚点找不到，设置默认 tab
                        index = getDefaultTabIndex(tabConfig)
                    }
                }
            }
        } else {
            // 没有任何锚点缓存，使用默认 tab
            index = getDefaultTabIndex(tabConfig)
            success = true
            LogUtil.i(Util.d(""), Util.d("") + index)
        }

        // No animation. The page listener fires only if the index differs from the current item.
        binding?.viewpager?.setCurrentItem(index, false)

        // Only a success marks the anchor strategy applied. Because of that mark, the next config
        // reload keeps the user's tab instead of re-anchoring.
        if (success) {
            // 标记 anchor tab 策略是已经生效的
            viewModel.markAnchorStrategyApplied()
            LogUtil.i(Util.d(""), Util.d("") + index)
        } else {
            LogUtil.w(Util.d(""), Util.d("") + index)
        }
        OrderEventHelper.getInstance().wakeUp(Util.d(""))
        // 记录最后选择的 Tab ID（通过当前选中的 Tab）
        val currentTab = getCurrentTab(index)
        // Saved even after a fallback, so the default tab becomes the last selected tab.
        if (currentTab != null) {
            viewModel.saveLastSelectedTab(currentTab.id)
        }
        LogUtil.i(Util.d(""), Util.d("") + index + Util.d("") + success)
    }

    /**
     * 从事件中选择至子 tab （如果事件包含子 tab 锚点）。
     * @return true 表示事件已消费并处理（无论是否命中 tab，只要包含 anchor 都视为已处理）
     */
    private fun selectEventAnchorTab(event: HomePageCheckoutEvent?, tabConfig: TabConfig): Boolean {
        // Returns true for any event whose tab carries the anchor marker, even when no tab
        // matches. In that case index stays 0 and the strategy is not marked applied.
        if (event != null && event.tab.contains(Util.d(""))) {
            homePageCheckoutEvent = event
            var index = 0
            val tabs = tabConfig.getVisibleTabs()
            // The marker is stripped to get the tab id. An alias known to tabAnchorMap is then
            // translated to its real id.
            var tabId: String? = event.tab.replace(Util.d(""), "")
            if (ComicFragmentViewModel.tabAnchorMap.containsKey(tabId)) {
                tabId = ComicFragmentViewModel.tabAnchorMap[tabId]
            }
            val foundTab = tabs.find { it.id == tabId }
            if (foundTab != null) {
                index = tabs.indexOf(foundTab)
                // 标记 anchor tab 策略是已经生效的
                viewModel.markAnchorStrategyApplied()
            }

            // Only the type of the value is checked. A Boolean false under this key still sets the
            // ULink flag to true.
            if ((event.data.containsKey(Util.d("")) &&
                        (event.data.get(Util.d("")) is Boolean))
            ) {
                setIsFromULink(true)
            }

            // tab 索引为 0 时，主动通知视频流页面
            if (index == 0) {
                EventbusUtil.postSticky(HomePageCheckoutVideoStreamEvent(event.data))
            }
            binding?.viewpager?.setCurrentItem(index, false)
            LogUtil.i(Util.d(""), Util.d("") + tabId + Util.d("") + index)

            // `== true` on the untyped map value matches only a Boolean true. Any other type or a
            // missing key skips content anchoring.
            val hasArgPostId = event.data.get(Util.d("")) == true

            if (hasArgPostId) {
                anchorContent(TabStrategyAnchorEvent(event.data))
            }

            return true
        }
        return false
    }

    /**
     * 定锚到指定帖子
     */
    private fun anchorContent(event: TabStrategyAnchorEvent) {
        // 检查 contentType
        if (event.contentType == Util.d("")) {
            // 移除粘性事件
            EventbusUtil.removeSticky(TabStrategyAnchorEvent::class.java)

            // The sticky TabStrategyAnchorEvent is removed before this check, so an event without
            // a content id is still consumed.
            val contentId = event.contentId
            if (contentId == null) {
                return
            }

            // 优先从缓存获取
            val cachedEntity = TabStrategyAnchorCache.getCachedFeed(contentId)
            // The cache is tried first so anchoring can run synchronously. Otherwise the feed
            // repository is queried off the main thread.
            if (cachedEntity != null) {
                LogUtil.i(Util.d(""), Util.d("") + contentId)
                anchorFeedWithEntity(cachedEntity)
            } else {
                // 缓存未命中，查询数据库
                LogUtil.i(Util.d(""), Util.d("") + contentId)
                // Without a feed repository the anchor is silently dropped.
                val feedRepo = RepoHelper.getFeedRepo() ?: return
                // The query result arrives on the main thread and anchors only when it succeeds
                // with an entity. Failures and errors are only logged.
                addToDisposeList(feedRepo.queryFeedAsyncV2Rx(contentId, null)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (result.isSuccess && result.getSpecific() != null) {
                            anchorFeedWithEntity(result.getSpecific())
                        } else {
                            LogUtil.w(Util.d(""), Util.d("") + contentId)
                        }
                    }, { throwable ->
                        LogUtil.w(Util.d(""), Util.d("") + contentId + Util.d("") + throwable.message)
                    }))
            }
        }
    }


    /**
     * 根据 FeedEntity 定锚到帖子
     */
    private fun anchorFeedWithEntity(entity: FeedEntity) {
        // 获取第一个 tab 的 fragment
        val recommendFragment = tabAdapter?.getFragment(0) as? ComicContainerFragment
        // Anchoring always targets adapter position 0. If that page is not a
        // ComicContainerFragment or has not been created, the anchor is dropped.
        if (recommendFragment == null) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }

        // 获取 FeedVideoStreamFragment，调用定锚方法
        val videoStreamFragment = recommendFragment.comicVideoStreamFragment
        if (videoStreamFragment == null) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }

        // Hands the entity to the video stream fragment, which moves that feed to the first
        // position.
        videoStreamFragment.anchorFeedToFirst(entity)
        LogUtil.i(Util.d(""), Util.d("") + entity.id)
    }

    /**
     * The flag is set in two places: on the current page's video stream fragment, when there is
     * one, and in the global VideoWebViewUtil field. The immerse handling in fragmentVisibleChange
     * and elsewhere reads these flags.
     */
    override fun setWebViewTaskListShowing(showing: Boolean) {
        LogUtil.d(Util.d(""), Util.d("") + showing)
        val currentFragment = getCurrentFragment()
        // 如果发现当前tabfragment实现了IDiscoveryTabPage，那么判断里面的videoStreamFragment是否是null
        // 不是null则给videoStreamFragment中绑定的dialog赋值
        if (currentFragment is IDiscoveryTabPage) {
            val discoveryTabPage = currentFragment
            val videoStreamFragment =
                discoveryTabPage.getAbsVideoStreamFragment()
            if (videoStreamFragment != null) {
                videoStreamFragment.isWebViewTaskDialogListFragmentShowing = showing
            }
        }
        // 全局赋值
        VideoWebViewUtil.isDiscoveryWebViewTaskDialogListFragmentShowing = showing

        // Hiding the task list also posts VideoImmerseExitEvent(false). This class's own handler
        // then exits immerse mode without animation.
        if (!showing) {
            EventbusUtil.post(VideoImmerseExitEvent(false))
        }
    }

    override fun getWebView(): GlWebViewBase? {
        return webView
    }

    /**
     * Does nothing until the task page has loaded successfully.
     */
    override fun notifyDismissWebviewTaskCenter() {
        val webView = getLoadedWebView()
        if (webView == null) {
            return
        }
        VideoWebViewUtil.notifyOpenWebviewTaskCenter(
            webView,
            null, false
        )
    }

    /**
     * WebView 真正加载成功后返回（加载失败返回 null）
     */
    override fun getLoadedWebView(): GlWebViewBase? {
        // Returns null both before creation and after a failed or pending load, so callers can
        // treat null as "not usable".
        return if (webViewPageSuccess) webView else null
    }

    /**
     * 当前页面带有视频流时初始化 WebView
     */
    private fun checkWebViewReady() {
        // A non-null result from getAbsVideoStreamFragment is the signal that the current tab
        // needs the task WebView.
        val currentFragment = getCurrentFragment() ?: return
        val discoveryTabPage = currentFragment as? IDiscoveryTabPage
        if (discoveryTabPage?.getAbsVideoStreamFragment() != null) {
            initWebViewIfNeed()
        }
    }

    /**
     * 初始化 WebView（仅初始化一次）
     */
    private fun initWebViewIfNeed() {
        // Created at most once. The field stays set afterwards, including through onDestroyView.
        if (webView != null) {
            return
        }

        // The callback updates webViewPageSuccess and visibility on every page finish, including
        // reloads.
        webView = VideoWebViewUtil.getGlWebViewBase(
            activity,
            this@ComicFragment,
            object : SimpleWebViewCallbackImpl() {
                override fun onPageFinished(urlStatusError: Boolean, url: String) {
                    LogUtil.i(Util.d(""), Util.d("") + urlStatusError + Util.d("") + url)
                    // The load is judged only by urlStatusError: an error hides the view and keeps
                    // getLoadedWebView returning null.
                    webViewPageSuccess = !urlStatusError
                    webView?.setVisibility(if (urlStatusError) View.GONE else View.VISIBLE)
                    setWebViewTaskListShowing(false)
                }
            })

        webView?.let {
            binding?.webViewContainer?.addView(it)
        }
    }

    fun checkTaskWebView() {
        // When the current page says the WebView should be hidden, it is hidden and not created.
        if (FeedListBaseUtils.shouldHideWebView(getCurrentFragment())) {
            webView?.setVisibility(View.GONE)
            return
        }

        // 确保 WebView 已初始化
        initWebViewIfNeed()

        if (webViewPageSuccess) {
            webView?.setVisibility(View.VISIBLE)
        }
    }

    override fun isMainPage(): Boolean {
        return true
    }

    override fun getHomeTabId(): String {
        return Util.d("")
    }

    /**
     * 是否是从ULINK上来的
     */
    override fun isFromULink(): Boolean {
        return isFromULink
    }

    override fun setIsFromULink(fromULink: Boolean) {
        isFromULink = fromULink
    }

    // ==================== 公共方法 ====================

    /**
     * 更新 touchToolbar 的透明度
     *
     * @param alpha 透明度（0.0 ~ 1.0）
     */
    fun setToolbarAlpha(alpha: Float) {
        binding?.touchToolbar?.alpha = alpha
    }

    /**
     * 恢复 toolbar 完全不透明
     */
    fun resetToolbarAlpha() {
        binding?.touchToolbar?.animate()?.alpha(1.0f)?.setDuration(200L)?.start()
    }

    /**
     * 获取当前显示的 TAB 名称
     *
     * @return 当前选中的 Tab 名称
     */
    override fun getCurrentTopTabText(): String? {
        try {
            val currentIndex = binding?.viewpager?.currentItem ?: return null
            val currentTab = getCurrentTab(currentIndex)
            val tabName = currentTab?.name
            return tabName
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            return null
        }
    }

    /**
     * 页面隐藏时长（可见时为 0）
     */
    override fun getHideDuration(): Long {
        // Example: hidden at 5000 ms and queried at 8000 ms gives 3000. While the page is resumed
        // the value is 0.
        return if (pageHideStartTime > 0L) System.currentTimeMillis() - pageHideStartTime else 0L
    }

    override fun getTabSquareIdList(): List<Pair<String, String>> {
        // A new empty list on every call.
        return ArrayList()
    }

    override fun getVideoStreamSource(): Int {
        // Returns 2 only for a RECOMMEND tab. Any other tab, no tab, or no binding gives 1.
        val b = binding ?: return 1
        return when (getCurrentTab(b.viewpager.currentItem)?.type) {
            ComicTabType.RECOMMEND -> 2
            else -> 1
        }
    }

    fun refreshCurrentTab() {
        val viewPager = binding?.viewpager ?: return
        when (getCurrentTab(viewPager.currentItem)?.type) {
            // Each tab type posts its own FreshFragmentEvent code. HISTORY deliberately posts
            // nothing, and other types are only logged.
            ComicTabType.RECOMMEND -> EventbusUtil.post(FreshFragmentEvent(17, true))
            ComicTabType.THEATER -> EventbusUtil.post(FreshFragmentEvent(18, true))
            ComicTabType.WELFARE -> EventbusUtil.post(FreshFragmentEvent(19, true))
            ComicTabType.HISTORY -> {}
            else -> LogUtil.d(Util.d(""), Util.d(""))
        }
        // Runs for every tab type, including HISTORY.
        notifyDismissWebviewTaskCenter()
    }

    override fun buildPageInfo(): PageViewInfo {
        val lastServerSquareId = Sdks.serviceIMSdk.getLastServerSquareId()
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(lastServerSquareId)
        val pageName = Util.d("")
        // Without a cached square the page is reported with NullParams and majorPage left unset.
        // With one, the square id and name are attached and the page is marked major.
        return if (square == null) {
            PageViewInfo(NullParams(pageName))
        } else {
            PageViewInfo(FeedFragmentPageParam(pageName, square.id, square.name)).apply {
                majorPage = true
            }
        }
    }

    // ==================== 私有方法 ====================

    /**
     * 获取当前页面Id
     */
    private fun getCurrentPageId(): String {
        // Page ids are looked up on the inner fragment, the video stream or the inner web view, so
        // logs and search see the same page id.
        var target: Fragment? = getCurrentFragment()
        if (target is IDiscoveryTabPage) {
            target = target.getAbsVideoStreamFragment()
        } else if (target is ComicWelfareH5Fragment) {
            target = target.getInnerWebViewFragment()
        }

        return PageUtils.findPageId(target)
    }

    private fun getCurrentPageKey(): String {
        val pageId = getCurrentPageId()
        val pageView = PageManager.getInfo(pageId)
        if (pageView != null) {
            val param = pageView.param
            if (param != null) {
                val key = param.key
                if (key != null) {
                    return key
                }
            }
        }
        // Fallback key used when the page has no info, no param or no key.
        return Util.d("")
    }

    override fun getCurrentFragment(): GLFragment? {
        // Null when there is no binding or no adapter, or when the page at the current item is not
        // a GLFragment.
        val currentItem = binding?.viewpager?.currentItem ?: return null
        val fragment = tabAdapter?.getFragment(currentItem)
        return fragment as? GLFragment
    }

    override fun getCoordinator(): VideoStreamCoordinator? {
        return rootCoordinator
    }

    /**
     * Created with the fragment rather than the view, so it survives view recreation.
     * initImmerseModeController binds it to each new binding.
     */
    private val rootCoordinator = ComicVideoStreamCoordinator(this)

    /**
     * 初始化沉浸模式控制器
     */
    private fun initImmerseModeController() {
        // Skipped when there is no binding, so the coordinator is bound only to a view that
        // exists.
        binding?.let { rootCoordinator.onRootViewInit(this, it) }
    }

    /**
     * 获取当前 Tab（直接读取 ViewPager 当前索引对应的 Tab）
     */
    private fun getCurrentTab(pos: Int = binding?.viewpager?.currentItem ?: 0): ComicTab? {
        // The default argument is evaluated at each call. Positions match the adapter because
        // buildTabList builds it from the same getVisibleTabs() list. An index out of range
        // returns null instead of throwing.
        val tabs = currentTabConfig?.getVisibleTabs() ?: return null
        return tabs.getOrNull(pos)
    }

    /**
     * 设置 ViewPager 页面选中
     */
    private fun onPageSelected(position: Int) {
        // Shared by the ViewPager listener and buildTabList. With no config the tab is null, and
        // the id save and status bar update are skipped, but the button and WebView checks below
        // still run.
        val tab = getCurrentTab(position)
        tab?.let {
            LogUtil.d(Util.d(""), Util.d("") + it.id + Util.d("") + position)

            // 保存当前 Tab ID 为锚点（下次进入时定位到这里）
            viewModel.saveLastSelectedTab(it.id)

            // 更新状态栏模式（跟随页面切换）
            updateStatusBarMode(position)
        } // 非漫剧推荐/剧场页时隐藏底部激励任务
        // A page that has not been created yet is null and counts as "not recommend or theater",
        // so the bottom incentive task is hidden then too.
        val currentFragment = tabAdapter?.getFragment(position)
        if (currentFragment !is ComicContainerFragment // 漫剧推荐tab
            && currentFragment !is TheaterFragment) {
            EventbusUtil.post(HideBottomTabIncentiveTaskEvent())
        } // 更新工具按钮的显示状态
        // Both updates call updateTabLayoutMargin. The second call sees the final visibility of
        // all three buttons.
        updateToolbarButtonsVisibility()
         // 更新历史按钮可见性
        updateHistoryButtonVisibility()
        checkTaskWebView()
    }

    // ==================== 状态栏管理 ====================

    private fun getDefaultTabIndex(tabConfig: TabConfig): Int {
        val tabs = tabConfig.getVisibleTabs()
        // With no default tab, or one that is not visible, the first tab (index 0) is used.
        val defaultTab = tabConfig.getDefaultTab() ?: return 0
        val index = tabs.indexOfFirst { it.id == defaultTab.id }
        return if (index >= 0) index else 0
    }

    /**
     * 切换首页通知 头部的颜色和 状态栏颜色
     *
     * @param index 指定Tab的参数
     */
    private fun changeHomeTabSkin(index: Int) {
        var needDarkTheme = false
        // While the activity is resumed, this fragment's visibility decides. Otherwise
        // HomeTabHelper.isDiscoveryTab() decides. When neither applies, or the tab has no theme,
        // needDarkTheme stays false.
        if (if (activity?.lifecycle?.currentState === Lifecycle.State.RESUMED) isFragmentVisible else HomeTabHelper.isDiscoveryTab()) {
            val theme = findDiscoveryTheme(index)
            if (theme != null) {
                needDarkTheme = theme.homeTabDark
            }
        }

        LogUtil.i(Util.d(""), Util.d("") + needDarkTheme)
        EventbusUtil.post(ChangeHomeTabSkin(needDarkTheme))
        NavigationBarHelper.setNavigationBarDarkMode(getActivity(), needDarkTheme)
    }

    /**
     * 更新状态栏模式（跟随页面切换）
     * 根据当前 ViewPager 页面的主题设置状态栏图标颜色
     *
     * @param index 指定Tab的参数
     */
    private fun updateStatusBarMode(index: Int) {
        // 当前是否按 Tab 主题适配状态栏
        val isAdaptive = (if (activity?.lifecycle?.currentState === Lifecycle.State.RESUMED) isFragmentVisible else HomeTabHelper.isDiscoveryTab())

        // Outside the adaptive state the status bar is always light mode, meaning dark icons. An
        // adaptive tab without a theme gets false.
        val needLightMode = if (isAdaptive) {
            val theme = findDiscoveryTheme(index)
            theme?.statusBarLight ?: false
        } else {
            // 非适配状态：设置为状态栏亮色（黑字）
            true
        }

        LogUtil.d(Util.d(""), Util.d("") + needLightMode)

        // From API 30 the insets controller is used, masking only the light-status-bar bit so
        // other appearance flags are kept. Older versions go through QMUIStatusBarHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = activity?.window?.insetsController
            insetsController?.setSystemBarsAppearance(
                if (needLightMode) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            if (needLightMode) {
                QMUIStatusBarHelper.setStatusBarLightMode(getActivity())
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(getActivity())
            }
        }
    }

    /** Whether the current tab's theme asks for the dark home tab bar (what changeHomeTabSkin posts). */
    fun isTabHighlighted(): Boolean = findDiscoveryTheme(-1)?.homeTabDark == true

    /**
     * A negative index means the ViewPager's current item. Without a binding there is no theme.
     */
    private fun findDiscoveryTheme(targetIndex: Int): TabTheme? {
        var index = targetIndex
        if (index < 0) {
            val viewPager = binding?.viewpager ?: return null
            index = viewPager.currentItem
        }
        return getCurrentTab(index)?.theme
    }

    /**
     * 获取 Tab 的主题，未配置时按类型返回默认主题
     */
    private fun getTabTheme(tab: ComicTab): TabTheme {
        // The `when` covers every ComicTabType with no else branch, so a new enum value must get a
        // branch here before the code compiles.
        return tab.theme ?: when (tab.type) {
            ComicTabType.RECOMMEND -> TabTheme.DARK
            ComicTabType.THEATER -> TabTheme.DARK
            ComicTabType.WELFARE -> TabTheme.DARK
            ComicTabType.H5 -> TabTheme.DARK
            ComicTabType.HISTORY -> TabTheme.DARK
        }
    }

    /**
     * 混合两个颜色并去掉透明度
     */
    private fun interpolateColor(startColor: Int, endColor: Int, fraction: Float): Int {
        // blendARGB also blends alpha; the result is then forced opaque. For example, blending
        // transparent black with opaque white at 0.5 gives a half-alpha grey, which becomes an
        // opaque grey.
        val blended = ColorUtils.blendARGB(startColor, endColor, fraction)
        return Color.argb(255, Color.red(blended), Color.green(blended), Color.blue(blended))
    }

    /**
     * Unlike the index-based overload, this one reads theme.isDarkMode and does nothing while the
     * fragment is not visible.
     */
    private fun changeHomeTabSkin(theme: TabTheme) {
        if (!isFragmentVisible) {
            return
        }
        val needDarkTheme = theme.isDarkMode

        LogUtil.i(Util.d(""), Util.d("") + needDarkTheme)
        EventbusUtil.post(ChangeHomeTabSkin(needDarkTheme))
        NavigationBarHelper.setNavigationBarDarkMode(getActivity(), needDarkTheme)
    }

    /**
     * 更新历史按钮可见性
     * 显示条件：
     *   1. 推荐Tab 或 剧场Tab
     *   2. 已登录
     *   3. 未开启历史Tab实验
     */
    private fun updateHistoryButtonVisibility() {
        // With no config the tab is null, so the button is hidden.
        val tab = getCurrentTab()
        val isRecommendTab = tab?.type == ComicTabType.RECOMMEND || tab?.type == ComicTabType.THEATER
        // 需要登录才显示
        val isLogined = RepoHelper.isLogined()
        // 历史按钮展示
        var historyButtonVisible = isLogined && !isWatchHistoryTab2Enabled && isRecommendTab
        // Set before updateTabLayoutMargin, which reads this visibility to size the left margin.
        binding?.icComicHistory?.visibility = if (historyButtonVisible) View.VISIBLE else View.GONE

        updateTabLayoutMargin()
        if (historyButtonVisible) {
            if(isFragmentVisible) {
                logHistoryIconExposure()
            }
        }
        LogUtil.d(Util.d(""), Util.d("") + historyButtonVisible + Util.d("") + isLogined + Util.d("") + isWatchHistoryTab2Enabled + Util.d("") + tab?.id)
    }


    /**
     * 动态调整 TabLayout 布局来分配空间
     * 当按钮隐藏时，通过调整 mask 的 margin 来腾出空间给 TabLayout
     */
    private fun updateTabLayoutMargin() {
        // The mask around the tab strip is sized from the button visibilities and the tab count,
        // so this must run after every visibility change.
        val b = binding ?: return

        // 获取 mask 的 layoutParams
        val maskParams = b.flMask.layoutParams as? RelativeLayout.LayoutParams ?: return

        // 按钮是否可见
        val historyBtnVisible = b.icComicHistory.visibility == View.VISIBLE
        val searchBtnVisible = b.icComicSearch.visibility == View.VISIBLE
        val filterBtnVisible = b.icComicFilter.visibility == View.VISIBLE
        // Before any adapter exists the count is 0, so the few-tabs branch applies.
        val counts = tabAdapter?.count ?: 0
        if(counts <= 4) {
            /**
             * 避免tab量少的时候，居中后不好看的问题
             */
            maskParams.marginStart = DisplayUtil.dip2px(context, 0f)
            maskParams.marginEnd = DisplayUtil.dip2px(context, 0f)
            b.flMask.setMask(null)
        } else{
            // 计算左侧 margin
            val leftMargin = if (historyBtnVisible) 46f else 0f
            // 计算右侧 margin（搜索和筛选按钮共享空间）
            val rightMargin = if (searchBtnVisible && filterBtnVisible) 96f
            else if (searchBtnVisible || filterBtnVisible) 46f
            else 0f

            // 更新 mask 的 margin
            maskParams.marginStart = DisplayUtil.dip2px(context, leftMargin)
            // Example with six tabs and all three buttons visible: start margin 46 dp and end
            // margin 96 dp. With only search visible the end margin is 46 dp.
            maskParams.marginEnd = DisplayUtil.dip2px(context, rightMargin)

            b.flMask.setMask(R.drawable.mask_logo_mid)
            // The scroll listener is replaced on every call, since a view holds one
            // OnScrollChangeListener. It reads binding?. because it can fire after the view is
            // destroyed.
            b.customTabLayout.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (v != null) {

                    if (scrollX <= 0) {
                        binding?.flMask?.setMask(R.drawable.mask_logo_right)
                    } else {
                        val group = v as? ViewGroup
                        val firstChild = group?.getChildAt(0)
                        if (group != null && firstChild != null) {
                            val tabsWidth = firstChild.measuredWidth
                            // The end of the tabs is reached when the visible width plus the
                            // scroll offset covers the content width. For example, 300 px visible,
                            // 800 px of tabs and scrollX 500 gives 800, so the left mask is shown.
                            if (scrollX + group.measuredWidth >= tabsWidth) {
                                binding?.flMask?.setMask(R.drawable.mask_logo_left)
                            } else {
                                binding?.flMask?.setMask(R.drawable.mask_logo_mid)
                            }
                        }
                    }
                }
            }
        }
        // 应用新的 LayoutParams
        b.flMask.layoutParams = maskParams
    }
}
