/*
 * Shows two child pages in a ViewPager under a tab strip: a video stream page and a theater page.
 * It restyles the strip between an immersed dark look and a light look. When a page settles, the
 * strip gets a fixed style. During a drag, onPageScrolled asks isTabImmersed about both
 * neighbouring tabs and blends their colors by positionOffset through interpolateColor, also
 * passing the blend to a DiscoveryFragment or CircleTabFragmentV3 parent. Outside a
 * DiscoveryFragment it builds and owns a web view. Between onViewCreated and onDestroyView it
 * receives EventBus refresh and sticky anchor events and forwards them to the current child page.
 * Arguments from newInstanceFromCircle turn on circle mode.
 */
package com.netease.gl.compfeed.discovery.fragment

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle2025.entity.ComicTabConfigExt
import com.netease.gl.compfeed.circle2025.fragment.CircleTabFragmentV3
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentComicTabBinding
import com.netease.gl.compfeed.discovery.event.DiscoveryThemeUpdateEvent
import com.netease.gl.compfeed.discovery.tab.DiscoveryTheme
import com.netease.gl.compfeed.discovery.tab.IDiscoveryTabPage
import com.netease.gl.compfeed.feed.list.sub.IDiscoveryPageContainer
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.compfeed.strategy.TabStrategyAnchorCache
import com.netease.gl.compfeed.strategy.TabStrategyAnchorEvent
import com.netease.gl.compfeed.theater.TheaterFragment
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Containers query it through PageItemProxy and IDiscoveryTabPage for page id, theme and the
 * current video stream fragment. Every answer that goes through getCurrentFragment needs binding
 * and the lateinit pageAdapter, so it must not be asked before initView has run initTabLayout.
 */
class ComicTabFragment : GLFragment(), PageItemProxy, IDiscoveryTabPage {

    override fun onTabSelected() {
        // The super<GLFragment> qualifier picks GLFragment's implementation among the supertypes;
        // nothing else happens on selection.
        super<GLFragment>.onTabSelected()
    }

    companion object {
        private const val TAG = ""
        private const val ARG_FROM_CIRCLE = ""
        private const val ARG_SQUARE_ID = ""
        private const val ARG_DEFAULT_TAB = ""
        const val TAB_RECOMMEND = ""
        const val TAB_THEATER = ""
        const val TAB_RECOMMEND_INDEX = 0
        /**
         * These index constants are used as ViewPager positions by switchToRecommendTab and
         * anchorFeedWithEntity, so they must match the order of tabList built in initTabLayout.
         */
        const val TAB_THEATER_INDEX = 1

        fun newInstance(): Fragment {
            // No arguments are set, so isFromCircle reads false, getSquareId returns null and the
            // default tab is 0.
            return ComicTabFragment()
        }

        fun newInstanceFromCircle(squareId: String?, configExt: ComicTabConfigExt?): Fragment {
            val fragment = ComicTabFragment()
            val bundle = Bundle()
            // The bundle keys come from Util.d and must be the same keys that isFromCircle,
            // getSquareId and getDefaultTabIndex read back.
            bundle.putString(Util.d(""), squareId)
            bundle.putBoolean(Util.d(""), true)
            // 默认tab：从配置中获取，null表示使用默认值0
            val defaultTab = configExt?.redbookComicDefaultTab ?: 0
            // Example: a null configExt stores 0; a redbookComicDefaultTab of 1 makes
            // initTabLayout open position 1, while an out-of-range value is dropped by the range
            // check there.
            bundle.putInt(Util.d(""), defaultTab)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * type decides which child fragment PageAdapter.getItem builds and how isTabImmersed and the
     * page listeners treat the page; title is what getPageTitle gives the tab strip.
     */
    data class Tab(val title: String, val type: String, val index: Int)

    /**
     * 从圈子进入的标识
     */
    val isFromCircle: Boolean
        get() = arguments?.getBoolean(Util.d(""), false) ?: false

    private val binding by lazy {
        // Inflated on first access and kept for the fragment's lifetime, so every onCreateView
        // call returns the same root view.
        FragmentComicTabBinding.inflate(layoutInflater)
    }
    /**
     * Assigned only in initTabLayout; getCurrentFragment, isTabImmersed and the event handlers
     * read it.
     */
    private lateinit var pageAdapter: PageAdapter

    /**
     * 当前瀑布流页面加载是否成功
     * */
    private var webViewPageSuccess: Boolean = false
    /**
     * Created by initWebViewIfNeed only when the parent is not a DiscoveryFragment; released and
     * cleared in onDestroyView.
     */
    private var ownWebView: GlWebViewBase? = null

    /**
     * 当前是否正在展示任务弹窗列表，根据此状态同步更新给瀑布流使用的Fragment
     */
    private var isWebViewTaskDialogListFragmentShowing = false

    /**
     * One mutable instance: refreshDiscoveryTheme changes its fields in place, and
     * getDiscoveryTheme returns this same object, so readers see later changes.
     */
    private val tabTheme: DiscoveryTheme = DiscoveryTheme(true, true, true)

    /**
     * 剧场深色模式是否开启
     * */
    var isTheaterDarkModeEnabled: Boolean = true
        private set
    
    /**
     * 页面是否已静止（非滑动状态），settledPosition记录静止时的position
     * */
    private var isPageSettled = false
    /**
     * Holds the ViewPager currentItem captured at SCROLL_STATE_IDLE and is reset to -1 while
     * dragging or settling.
     */
    private var settledPosition = -1

    /**
     * 获取默认的Tab索引，未设置时为第一个Tab(0)
     */
    private fun getDefaultTabIndex(): Int {
        // Without arguments, or with no stored value, this gives 0, the first tab.
        return arguments?.getInt(Util.d(""), 0) ?: 0
    }

    override fun initView() {
        // The circle styling runs before initTabLayout so the padding and tab padding are in place
        // when the tabs are created.
        super.initView()
        // 如果从圈子进入，去除自身padding
        if (isFromCircle) {
            binding.root.setPadding(0, 0, 0, 0)
            applyCircleTabStyle()
        }
        
        initTabLayout()
    }
    
    /**
     * 设置圈子模式下的Tab样式
     */
    private fun applyCircleTabStyle() {
        // 设置圈子TabLayout样式：间距0dp，内边距14dp
        binding.tabLayout.apply {
            // The tabs sit side by side (no gap between them)
            val tabPadding = DisplayUtil.dip2px(context, 14f) // 内边距14dp
            
            // 设置Tab内边距
            this.tabPadding = tabPadding
        }
        
        // 显示筛选按钮并设置点击事件
        binding.llFilter.apply {
            // The filter button is made visible only in circle mode, since this method is called
            // only when isFromCircle is true.
            visibility = View.VISIBLE
            setOnClickListener {
                // Rapid repeated taps are dropped by Utils.isFastClick.
                if (Utils.isFastClick()) return@setOnClickListener
                
                // 从 Fragment 的 Context 获取 Activity
                val activity = this@ComicTabFragment.context as? Activity ?: return@setOnClickListener
                
                // 构建JSON参数
                val json = JsonObject()
                json.addProperty(Util.d(""), true)
                // The page opened below gets isDarkMode from isTheaterDarkModeEnabled as it is at
                // click time.
                json.addProperty(Util.d(""), 3)
                
                // 打开Lynx页面
                Sdks.serviceRnSdk.startLynxActivity(
                    context = activity,
                    url = Util.d(""),
                    initData = json.toString(),
                    isDarkMode = isTheaterDarkModeEnabled
                )
            }
        }
    }

    /**
     * Order matters: adapter, then tab strip binding, then the page listener, then the default
     * tab, so that switching to a non-zero default page already fires onPageSelected on the
     * listener.
     */
    private fun initTabLayout() {
        // List position becomes ViewPager position, so this order defines TAB_RECOMMEND_INDEX and
        // TAB_THEATER_INDEX.
        val tabList = listOf(
            Tab(Util.d(""), Util.d(""), 0),
            Tab(Util.d(""), Util.d(""), 1)
        )
        LogUtil.d(Util.d(""), Util.d("") + isTheaterDarkModeEnabled)
        // The lambda is read when getItem builds the theater page, so that page gets the dark mode
        // flag current at build time rather than at adapter creation.
        pageAdapter = PageAdapter(childFragmentManager, tabList, { isTheaterDarkModeEnabled }, isFromCircle, getSquareId())
        binding.viewpager.adapter = pageAdapter
        // Tab titles come from PageAdapter.getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewpager)

        // Called again from onPageSelected; later calls do nothing once ownWebView exists or when
        // the parent is a DiscoveryFragment.
        initWebViewIfNeed()

        // 切换页面时更新tabLayout和初始化WebView
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // Idle means a page has settled, so the fixed style for that page replaces any
                    // colors left by the drag interpolation.
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // 到达某一页，开始沉浸逻辑
                        isPageSettled = true
                        // 记录静止的页面在哪个页面
                        val settledPosition = binding.viewpager.currentItem
                        this@ComicTabFragment.settledPosition = settledPosition
                        val tab = pageAdapter.getTab(settledPosition)
                        // The type that getItem maps to the video stream page gets the immersed
                        // strip; the theater page decides through its own checkImmersiveState;
                        // other types are left as they are.
                        if (tab?.type == Util.d("")){
                            updateTabLayout(true)
                        } else if (tab?.type == Util.d("")){
                            (getCurrentFragment() as? TheaterFragment)?.checkImmersiveState()
                        }
                        LogUtil.d(Util.d(""), Util.d("") + settledPosition)
                    }
                    ViewPager.SCROLL_STATE_DRAGGING,
                    ViewPager.SCROLL_STATE_SETTLING -> {
                        // 正在滑动
                        isPageSettled = false
                        // Clearing the settled flag lets onPageScrolled start interpolating.
                        settledPosition = -1
                    }
                }
            }

            // Example: dragging from page 0 toward page 1 with positionOffset 0.25, where page 0
            // is immersed and page 1 is not, gives colors a quarter of the way from the dark set
            // to the light set. If both tabs report the same immersion, nothing is changed.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // 只在滑动过程中处理，静止后的状态由onPageScrollStateChanged处理
                if(isPageSettled || positionOffset <= 0f) return
                // The last page has no right neighbour to blend toward; this check also keeps
                // getTab within range.
                if((position + 1) >= pageAdapter.count) return
                val tab1 = pageAdapter.getTab(position) ?: return
                val tab2 = pageAdapter.getTab(position + 1) ?: return
                // 如果两个tab的沉浸状态相同，不需要插值
                val immersed1 = isTabImmersed(tab1)
                val immersed2 = isTabImmersed(tab2)
                if (immersed1 == immersed2) {
                    return
                }

                // 使用不同沉浸状态的主题进行插值
                val theme1 = DiscoveryTheme(immersed1, immersed1, true)
                val theme2 = DiscoveryTheme(immersed2, immersed2, true)
                val parent = parentFragment
                // Each parent type takes its own argument form; any other parent gets only the
                // local strip gradient below.
                when (parent) {
                    is DiscoveryFragment -> {
                        parent.applyChildTabColorGradient(theme1, theme2, positionOffset)
                    }

                    is CircleTabFragmentV3 -> {
                        parent.applyChildTabColorGradient(immersed1, immersed2, positionOffset)
                    }
                }
                applySecondaryTabColorGradient(immersed1, immersed2, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // onPageSelected can fire when the target page is chosen, before scrolling stops;
                // the idle branch of onPageScrollStateChanged applies the settled style again
                // afterwards.
                val tab = pageAdapter.getTab(position)
                if (tab?.type == Util.d("")) {
                    // The default argument true gives the immersed style.
                    updateTabLayout()
                    refreshDiscoveryTheme(topBarDark = true, homeTabDark = true)
                    initWebViewIfNeed()
                } else if (tab?.type == Util.d("")) {
                    (getCurrentFragment() as? TheaterFragment)?.checkImmersiveState()
                } else {
                    // Any other tab type gets the light style and a light theme for the
                    // surrounding bars.
                    updateTabLayout(false)
                    refreshDiscoveryTheme(topBarDark = false, homeTabDark = false)
                }
            }
        })

        // 初始化Tab样式
        binding.tabLayout.post {
            // Posted, so it runs on a later main-loop pass after the rest of initTabLayout,
            // including the default-tab switch. It applies the immersed style whatever the default
            // tab is.
            updateTabLayout()
        }

        // 设置默认Tab
        val tabCount = pageAdapter.count
        val defaultIndex = getDefaultTabIndex()
        // Example: with 2 tabs, a default of 1 opens the theater position, while -1 or 5 is
        // ignored and the pager stays at 0.
        if (defaultIndex >= 0 && defaultIndex < tabCount) {
            binding.viewpager.setCurrentItem(defaultIndex, false)
        }
    }

    private fun initWebViewIfNeed() {
        // A DiscoveryFragment parent keeps its own web view, so none is created here and
        // getWebView asks the parent instead.
        if (parentFragment is DiscoveryFragment) {
            LogUtil.i(Util.d(""), Util.d(""))
        } else if (ownWebView == null) {
            ownWebView = VideoWebViewUtil.getGlWebViewBase(
                activity, null,
                object : SimpleWebViewCallbackImpl() {
                    override fun onPageFinished(isError: Boolean, realUrl: String?) {
                        LogUtil.i(Util.d(""), Util.d("") + isError + Util.d("") + realUrl)
                        // This flag alone decides whether getLoadedWebView hands out ownWebView:
                        // true after a load without error, false after an error.
                        webViewPageSuccess = !isError
                        ownWebView?.visibility = if (isError) View.GONE else View.VISIBLE
                        // Each finished load also resets the task dialog list state to not
                        // showing.
                        setWebViewTaskListShowing(false)
                    }
                }
            )

            // 使用代码动态添加WebView到布局中
            ownWebView?.let { webView ->
                binding.webViewContainer.addView(webView)
            }
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the current page's fragment reach RESUMED;
     * the others stay at most STARTED. FragmentStatePagerAdapter may destroy off-screen fragments
     * and restore them from saved state, which is why fragments are tracked per position.
     */
    class PageAdapter(
        manager: FragmentManager,
        val tabList: List<Tab>?,
        private val darkModeProvider: () -> Boolean,
        private val isFromCircle: Boolean = false,
        private val squareId: String? = null
    ) : FragmentStatePagerAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Maps position to live fragment: filled in instantiateItem and cleared in destroyItem, so
         * getFragment returns null for a page that is not instantiated.
         */
        private val fragmentCache = HashMap<Int, Fragment>()

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            fragmentCache.remove(position)
        }

        override fun getCount(): Int {
            // A null tab list counts as zero pages.
            return tabList?.size ?: 0
        }

        fun getPosition(type: String): Int {
            tabList?.let {
                // The scan runs from the end, so with duplicate types the last match wins; -1
                // means no match or a null list.
                for (i in it.size - 1 downTo 0) {
                    if ((TextUtils.equals(it[i].type, type))) {
                        return i
                    }
                }
            }
            return -1
        }

        fun getTab(position: Int): Tab? {
            // The caller must pass a position in 0 until count, since List.get throws for anything
            // else; a null list gives null.
            return tabList?.get(position)
        }

        fun getFragment(position: Int): Fragment? {
            return fragmentCache[position]
        }

        /**
         * The pager calls this only when no fragment exists yet for the position. Example: in
         * circle mode the theater type builds newInstanceNoBanner; an unknown type gets an empty
         * Fragment.
         */
        override fun getItem(position: Int): Fragment {
            val tab = tabList?.get(position)
            return when (tab?.type) {
                Util.d("") -> {
                    ComicVideoStreamFragment.newInstance(isFromCircle, squareId)
                }
                Util.d("") -> {
                    val isDarkModeEnabled = darkModeProvider.invoke()
                    // 从圈子进入时使用无Banner的版本
                    if (isFromCircle) {
                        TheaterFragment.newInstanceNoBanner(squareId, isDarkModeEnabled)
                    } else {
                        TheaterFragment.newInstance(squareId, isDarkModeEnabled)
                    }
                }
                else -> Fragment()
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            // With POSITION_NONE, notifyDataSetChanged treats every page as removed, so each page
            // is destroyed and built again through getItem.
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Positions outside the list fall back to the base PagerAdapter title.
            if (position in 0 until count) {
                val tab = tabList?.get(position)
                return tab?.title
            } else {
                return super.getPageTitle(position)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super returns the fragment already attached for the position or one newly built by
            // getItem; both are recorded in the cache.
            val fragment = super.instantiateItem(container, position)
            if (fragment is Fragment) {
                fragmentCache[position] = fragment
            }
            return fragment
        }
    }

    fun getCurrentFragment(): Fragment? {
        // Returns null if the current page's fragment is not instantiated yet.
        val currentPosition = binding.viewpager.currentItem
        return pageAdapter.getFragment(currentPosition)
    }

    fun getSquareId(): String? {
        return arguments?.getString(Util.d(""))
    }

    fun setWebViewTaskListShowing(show: Boolean) {
        // A DiscoveryFragment parent owns this state. Otherwise the flag goes both to the current
        // video stream page, if that is the current page, and to this fragment's own field.
        when (val parent = parentFragment) {
            is DiscoveryFragment -> {
                parent.setWebViewTaskListShowing(show)
            }
            else -> {
                val currentFragment = getCurrentFragment()
                if (currentFragment is ComicVideoStreamFragment) {
                    currentFragment.isWebViewTaskDialogListFragmentShowing = show
                }
                isWebViewTaskDialogListFragmentShowing = show
            }
        }
    }

    fun getWebView(): GlWebViewBase? {
        // Any IDiscoveryPageContainer parent supplies the web view; otherwise ownWebView, which is
        // null when not created or after onDestroyView.
        return when (val parent = parentFragment) {
            is IDiscoveryPageContainer -> parent.getWebView()
            else -> ownWebView
        }
    }

    /**
     * Unlike getWebView, the own web view is returned only after its page has finished loading
     * without error.
     */
    fun getLoadedWebView(): GlWebViewBase? {
        return when (val parent = parentFragment) {
            is IDiscoveryPageContainer -> parent.getLoadedWebView()
            else -> if (webViewPageSuccess) ownWebView else null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering first stops events from reaching a fragment whose views are being torn
        // down. The web view is destroyed before its handlers are removed, and the field is
        // cleared so a later initWebViewIfNeed can build a new one.
        super.onDestroyView()
        EventbusUtil.unregister(this)
        X5WebUtils.destroyWebView(ownWebView)
        ownWebView?.unregisterHandlers()
        ownWebView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering also delivers any pending sticky TabStrategyAnchorEvent right away.
        EventbusUtil.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        // Only events whose type equals 16 are handled, and only the current page is refreshed;
        // other pages are left alone.
        if (event.type == 16) {
            when (val currentFragment = getCurrentFragment()) {
                is TheaterFragment -> {
                    currentFragment.refresh()
                }
                is ComicVideoStreamFragment -> {
                    currentFragment.refreshData()
                }
            }
        }
    }

    /**
     * 锚定位置事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: TabStrategyAnchorEvent) {
        // Events for other content types are ignored. In circle mode the method returns before
        // removing the sticky event, so the event stays for other subscribers.
        if (event.contentType != Util.d("")) return
        // 如果从圈子进入，忽略锚定事件
        if (isFromCircle) return
        
        // 立即清除Sticky事件
        EventbusUtil.removeSticky(TabStrategyAnchorEvent::class.java)

        val feedId = event.contentId
        // A null contentId does nothing, although the sticky event has already been removed.
        if (feedId != null) {
            LogUtil.i(Util.d(""), Util.d("") + feedId)
            switchToRecommendTab()
            // Anchoring reads the fragment at TAB_RECOMMEND_INDEX from the adapter cache, so it
            // only takes effect when that page is instantiated.
            anchorContent(feedId)
        }
    }

    /**
     * 切换到推荐Tab
     */
    private fun switchToRecommendTab() {
        val currentItem = binding.viewpager.currentItem
        // 如果当前不是推荐Tab，则切换到推荐Tab
        if (currentItem != TAB_RECOMMEND_INDEX) {
            // Switching only when needed avoids a redundant page change and its listener
            // callbacks.
            binding.viewpager.setCurrentItem(TAB_RECOMMEND_INDEX)
        }
    }

    /**
     * 锚定内容
     */
    private fun anchorContent(feedId: String) {
        // 优先从缓存中获取
        val cachedFeed = TabStrategyAnchorCache.getCachedFeed(feedId)
        // A cached feed is anchored synchronously, without a repository query.
        if (cachedFeed != null) {
            LogUtil.i(Util.d(""), Util.d("") + feedId)
            anchorFeedWithEntity(cachedFeed)
            return
        }

        // The query runs on the RxJava io scheduler and its result is handled on the Android main
        // thread. If getFeedRepo returns null, no query is made.
        LogUtil.i(Util.d(""), Util.d("") + feedId)
        // 通过FeedRepo查询Feed
        RepoHelper.getFeedRepo()?.queryFeedAsyncV2Rx(feedId, null)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.let {
                // The subscription goes to addToDisposeList. A success with non-null data is cast
                // to FeedEntity; failures and errors are only logged.
                addToDisposeList(it.subscribe({ result ->
                    if (result.isSuccess && result.specific != null) {
                        val feedEntity: FeedEntity = result.specific as FeedEntity
                        anchorFeedWithEntity(feedEntity)
                    } else {
                        LogUtil.w(Util.d(""), Util.d("") + feedId)
                    }
                }) { error ->
                    LogUtil.w(Util.d(""), Util.d("") + feedId + Util.d("") + error.message)
                })
            }
    }

    /**
     * 使用FeedEntity执行锚定操作
     */
    private fun anchorFeedWithEntity(feedEntity: FeedEntity) {
        val comicFragment = pageAdapter.getFragment(TAB_RECOMMEND_INDEX) as? ComicVideoStreamFragment
        // Anchoring fails quietly, apart from a log, when the first page is not instantiated or is
        // not a ComicVideoStreamFragment.
        if (comicFragment == null) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }

        comicFragment.anchorFeedToFirst(feedEntity)
        LogUtil.i(Util.d(""), Util.d("") + feedEntity.id)
    }

    /**
     * 设置标题栏样式（用于沉浸模式）
     */
    fun updateTabLayout(immerse: Boolean = true) {
        // There are three style sets: immersed gets dark text and the dark tab background
        // drawable; circle non-immersed changes text and filter tint but leaves backgrounds; other
        // non-immersed gets light text and the light drawable. Any exception while styling is
        // caught and ignored, which can leave the strip partly restyled.
        try {
            if (immerse) {
                val unselectedTextColor = resources.getColor(R.color.comic_tab_normal_text)
                val selectedTextColor = resources.getColor(R.color.comic_tab_selected_text)
                
                // 使用自定义方法更新 Tab 文本颜色
                binding.tabLayout.updateTabTextColors(unselectedTextColor, selectedTextColor)
                
                // 沉浸模式使用深色背景
                updateTabBackgrounds(R.drawable.se_comic_tab_bg)
            } else {
                if (isFromCircle) {
                    val unselectedTextColor =
                        resources.getColor(R.color.color_3C3C43_alpha_60)
                    val selectedTextColor =
                        resources.getColor(R.color.comic_tab_selected_text_circle)
                    // 使用自定义方法更新 Tab 文本颜色
                    binding.tabLayout.updateTabTextColors(unselectedTextColor, selectedTextColor)
                    binding.ivFilter.imageTintList = ColorStateList.valueOf(selectedTextColor)
                    binding.tvFilter.setTextColor(selectedTextColor)
                } else {
                    val unselectedTextColor = resources.getColor(R.color.comic_tab_normal_text_light)
                    val selectedTextColor = resources.getColor(R.color.comic_tab_selected_text_light)
                    
                    // 使用自定义方法更新 Tab 文本颜色
                    binding.tabLayout.updateTabTextColors(unselectedTextColor, selectedTextColor)
                    
                    // 非沉浸模式使用浅色背景
                    updateTabBackgrounds(R.drawable.se_comic_tab_bg_light)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 更新所有 Tab 的背景资源
     */
    private fun updateTabBackgrounds(backgroundRes: Int) {
        // Setting a drawable resource replaces any GradientDrawable that
        // updateTabBackgroundsWithColor put on the tab text views during a drag.
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            binding.tabLayout.getTabAt(i).textView.setBackgroundResource(backgroundRes)
        }
    }

    /** Whether this page's theme asks for the dark home tab bar. */
    fun isDarkStyleEnabled(): Boolean = tabTheme.homeTabDark

    fun refreshDiscoveryTheme(topBarDark: Boolean, homeTabDark: Boolean) {
        // The shared theme is changed before the event is posted, so listeners reading
        // getDiscoveryTheme see the new values; a circle parent is told topBarDark directly.
        tabTheme.topBarDark = topBarDark
        tabTheme.homeTabDark = homeTabDark
        EventbusUtil.post(DiscoveryThemeUpdateEvent())
        notifyCircleParentThemeChanged(topBarDark)
    }

    /**
     * 通知圈子父容器主题变化
     */
    private fun notifyCircleParentThemeChanged(isDark: Boolean) {
        // Only a CircleTabFragmentV3 parent in circle mode is notified; any other parent is
        // skipped by the safe cast.
        if (isFromCircle) {
            (parentFragment as? CircleTabFragmentV3)?.onComicTabThemeChanged(isDark)
        }
    }

    override fun getDiscoveryTheme(): DiscoveryTheme {
        return tabTheme
    }

    override fun getProxyPageId(): String {
        // Falls back to an empty string when the current page has no page id or is not
        // instantiated.
        return PageUtils.findPageId(getCurrentFragment()) ?: ""
    }

    override fun getAbsVideoStreamFragment(): AbsVideoStreamFragment? {
        // Null when the current page is not an AbsVideoStreamFragment.
        return getCurrentFragment() as? AbsVideoStreamFragment
    }

    /**
     * 检查是否应该沉浸
     */
    private fun isTabImmersed(tab: Tab): Boolean {
        // Example: the type getItem maps to the video stream page is always immersed. For the
        // theater type, no live fragment gives false, dark mode on gives true, and dark mode off
        // defers to shouldBeImmersed. Any other type is not immersed.
        return if (tab.type == Util.d("")) {
            true // 推荐Tab始终使用深色模式
        } else if (tab.type == Util.d("")) {
            // The theater fragment is found by looking up its position by type and then reading
            // the adapter cache.
            val theaterFragment = pageAdapter.getPosition(tab.type).let {
                if (it >= 0) {
                    pageAdapter.getFragment(it) as? TheaterFragment
                } else {
                    null
                }
            }
            
            // 深色模式关闭时跟随剧场Tab是否沉浸
            if (theaterFragment == null) {
                false
            } else if (!isTheaterDarkModeEnabled) {
                theaterFragment.shouldBeImmersed()
            } else {
                true
            }
        } else {
            false
        }
    }
    
    /**
     * 应用二级Tab颜色渐变
     */
    private fun applySecondaryTabColorGradient(
        isCurrentImmersed: Boolean,
        isNextImmersed: Boolean,
        positionOffset: Float
    ) {
        // Circle mode blends only text and filter colors; otherwise text and tab backgrounds are
        // blended. Exceptions from either are caught and ignored.
        try {
            if (isFromCircle) {
                applyCircleTabColorGradient(isCurrentImmersed, isNextImmersed, positionOffset)
            } else {
                applyDiscoveryTabColorGradient(isCurrentImmersed, isNextImmersed, positionOffset)
            }
            
        } catch (e: Exception) {
        }
    }
    
    /**
     * 应用圈子二级Tab颜色渐变（只渐变文字颜色）
     */
    private fun applyCircleTabColorGradient(
        isCurrentImmersed: Boolean,
        isNextImmersed: Boolean,
        positionOffset: Float
    ) {

        // Each side picks white text when immersed and dark text otherwise; both selected and
        // unselected colors are blended by the same offset.
        val currentUnselectedTextColor: Int
        val currentSelectedTextColor: Int
        
        if (isCurrentImmersed) {
            currentUnselectedTextColor = resources.getColor(R.color.white_alpha_60)
            currentSelectedTextColor = resources.getColor(R.color.white)
        } else {
            currentUnselectedTextColor = resources.getColor(R.color.color_3C3C43_alpha_60)
            currentSelectedTextColor = resources.getColor(R.color.comic_tab_selected_text)
        }
        
        val nextUnselectedTextColor: Int
        val nextSelectedTextColor: Int
        
        if (isNextImmersed) {
            nextUnselectedTextColor = resources.getColor(R.color.white_alpha_60)
            nextSelectedTextColor = resources.getColor(R.color.white)
        } else {
            nextUnselectedTextColor = resources.getColor(R.color.color_3C3C43_alpha_60)
            nextSelectedTextColor = resources.getColor(R.color.comic_tab_selected_text)
        }
        
        // 使用插值计算当前颜色
        val interpolatedUnselectedTextColor = interpolateColor(
            currentUnselectedTextColor,
            nextUnselectedTextColor,
            positionOffset
        )
        val interpolatedSelectedTextColor = interpolateColor(
            currentSelectedTextColor,
            nextSelectedTextColor,
            positionOffset
        )
        
        // 只更新Tab文字和筛选按钮颜色，不更新背景
        binding.tabLayout.updateTabTextColors(
            interpolatedUnselectedTextColor,
            interpolatedSelectedTextColor
        )
        binding.ivFilter.imageTintList = ColorStateList.valueOf(interpolatedSelectedTextColor)
        binding.tvFilter.setTextColor(interpolatedSelectedTextColor)
    }
    
    /**
     * 应用Discovery二级Tab颜色渐变（文字+背景）
     */
    private fun applyDiscoveryTabColorGradient(
        isCurrentImmersed: Boolean,
        isNextImmersed: Boolean,
        positionOffset: Float
    ) {
        // Immersion chooses between two full color sets for text and selected background; an
        // unselected background is always transparent.
        val currentUnselectedTextColor: Int
        val currentSelectedTextColor: Int
        val currentSelectedBgColor: Int
        
        if (isCurrentImmersed) {
            currentUnselectedTextColor = resources.getColor(R.color.comic_tab_normal_text)
            currentSelectedTextColor = resources.getColor(R.color.comic_tab_selected_text)
            currentSelectedBgColor = resources.getColor(R.color.comic_tab_selected_bg)
        } else {
            currentUnselectedTextColor = resources.getColor(R.color.comic_tab_normal_text_light)
            currentSelectedTextColor = resources.getColor(R.color.comic_tab_selected_text_light)
            currentSelectedBgColor = resources.getColor(R.color.comic_tab_selected_bg_light)
        }

        val currentUnselectedBgColor = resources.getColor(R.color.transparent)

        val nextUnselectedTextColor: Int
        val nextSelectedTextColor: Int
        val nextSelectedBgColor: Int
        
        if (isNextImmersed) {
            nextUnselectedTextColor = resources.getColor(R.color.comic_tab_normal_text)
            nextSelectedTextColor = resources.getColor(R.color.comic_tab_selected_text)
            nextSelectedBgColor = resources.getColor(R.color.comic_tab_selected_bg)
        } else {
            nextUnselectedTextColor = resources.getColor(R.color.comic_tab_normal_text_light)
            nextSelectedTextColor = resources.getColor(R.color.comic_tab_selected_text_light)
            nextSelectedBgColor = resources.getColor(R.color.comic_tab_selected_bg_light)
        }
        
        // 使用插值计算当前颜色
        val interpolatedUnselectedTextColor = interpolateColor(
            currentUnselectedTextColor,
            nextUnselectedTextColor,
            positionOffset
        )
        val interpolatedSelectedTextColor = interpolateColor(
            currentSelectedTextColor,
            nextSelectedTextColor,
            positionOffset
        )
        // currentItem is 0 while moving from tab 0 toward tab 1, and 1 once the pager targets tab
        // 1. The two branches give each tab the same color at a given offset, so the currentItem
        // switch mid-swipe causes no jump: tab 0 always fades from its highlight to transparent,
        // and tab 1 from transparent to its highlight.
        val interpolatedSelectedBgColor = if (binding.viewpager.currentItem == 0) interpolateColor(
            currentSelectedBgColor,
            currentUnselectedBgColor,
            positionOffset
        ) else interpolateColor(
            currentUnselectedBgColor,
            nextSelectedBgColor,
            positionOffset
        )

        // This is the mirror of the selected background above, assigned to whichever tab is not
        // currentItem.
        val interpolatedUnselectedBgColor = if (binding.viewpager.currentItem == 0) interpolateColor(
            currentUnselectedBgColor,
            nextSelectedBgColor,
            positionOffset
        ) else interpolateColor(
            currentSelectedBgColor,
            currentUnselectedBgColor,
            positionOffset
        )
        
        // 更新Tab文字颜色
        binding.tabLayout.updateTabTextColors(
            interpolatedUnselectedTextColor,
            interpolatedSelectedTextColor
        )
        
        // 更新Tab背景颜色
        updateTabBackgroundsWithColor(interpolatedSelectedBgColor, interpolatedUnselectedBgColor)
    }
    
    /**
     * 根据颜色更新Tab背景
     */
    private fun updateTabBackgroundsWithColor(
        selectedBgColor: Int,
        unselectedBgColor: Int
    ) {
        // A new pill-shaped drawable is built for every tab on each scroll callback. Example: at
        // density 3 the padding is 33px horizontal and 9px vertical, and the 150px corner radius
        // rounds the ends fully.
        val currentItem = binding.viewpager.currentItem
        val density = resources.displayMetrics.density
        val paddingLeftRight = (11 * resources.displayMetrics.density).toInt()
        val paddingTopBottom = (3 * resources.displayMetrics.density).toInt()
        
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val textView = binding.tabLayout.getTabAt(i).textView

            // Selection follows the pager's currentItem, which moves mid-swipe once the target
            // page is chosen.
            val isSelected = i == currentItem
            
            // 创建背景drawable
            val bgDrawable = GradientDrawable()
            bgDrawable.shape = GradientDrawable.RECTANGLE
            bgDrawable.setCornerRadius(50f * density)
            bgDrawable.setColor(if (isSelected) selectedBgColor else unselectedBgColor)
            textView.background = bgDrawable
            textView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom)
        }
    }

    /**
     * 颜色插值计算，使用简单的线性插值
     */
    @ColorInt
    private fun interpolateColor(
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        positionOffset: Float
    ): Int {
        // Each ARGB channel is blended linearly and truncated by toInt. Example: from opaque black
        // to opaque white at offset 0.5, red is (255 - 0) * 0.5 + 0 = 127.5, giving 127, so the
        // result is opaque gray 0xFF7F7F7F. The offset is not clamped; callers pass ViewPager
        // offsets in [0, 1).
        val startA = android.graphics.Color.alpha(startColor)
        val startR = android.graphics.Color.red(startColor)
        val startG = android.graphics.Color.green(startColor)
        val startB = android.graphics.Color.blue(startColor)

        val endA = android.graphics.Color.alpha(endColor)
        val endR = android.graphics.Color.red(endColor)
        val endG = android.graphics.Color.green(endColor)
        val endB = android.graphics.Color.blue(endColor)

        val resultA = ((endA - startA) * positionOffset + startA).toInt()
        val resultR = ((endR - startR) * positionOffset + startR).toInt()
        val resultG = ((endG - startG) * positionOffset + startG).toInt()
        val resultB = ((endB - startB) * positionOffset + startB).toInt()

        return android.graphics.Color.argb(resultA, resultR, resultG, resultB)
    }
}
