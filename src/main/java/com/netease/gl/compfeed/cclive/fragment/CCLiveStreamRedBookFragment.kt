/*
 * Hosts a live-stream page with a pull-to-refresh layout. Above a ViewPager of child tab fragments
 * sits an optional header, which is either a carousel banner or a multi-preview view.
 * onViewCreated reads the arguments, wires the views and load widget, and observes the ViewModel's
 * tab list and loading state; loadDataWithAuth starts the tab request. On the first resume, the
 * header content is parsed once from the config item list, and the header's measured height
 * becomes the refresh layout's expand height. Lifecycle callbacks and expand transitions pause and
 * resume header playback and data refresh, while a sticky event can preselect a second-level tab
 * before or after the tabs exist.
 */
package com.netease.gl.compfeed.cclive.fragment

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.adapter.CCLiveStreamRedBookFragmentAdapter
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.compfeed.cclive.vm.CCLiveStreamRedBookViewModel
import com.netease.gl.compfeed.cclive.widget.LiveStreamCarouselBanner
import com.netease.gl.compfeed.cclive.widget.LiveStreamMultiTabView
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCcLiveStreamRedbookBinding
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.CircleSecondTabCheckEvent
import com.netease.gl.serviceconfig.AppConfigManagerSdk
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamTab
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 红书直播Fragment
 */
class CCLiveStreamRedBookFragment : GLFragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is created.
     */
    lateinit var binding: FragmentCcLiveStreamRedbookBinding

    companion object {
        /**
         * Bundle keys shared by newInstance and parseArguments, so writer and reader always use
         * the same values.
         */
        private val TAG = Util.d("")
        private val EXTRA_CONFIG = Util.d("")
        private val EXTRA_PARENT_CONFIG = Util.d("")
        private val EXTRA_FIRST_LEVEL = Util.d("")
        /**
         * @param firstLevelTab 是否是一级tab
         */
        @JvmStatic
        fun newInstance(parentConfig: AppConfigEntity?, config: AppConfigEntity?, firstLevelTab: Boolean = true): CCLiveStreamRedBookFragment {
            // Arguments go through a Bundle so they survive fragment recreation; firstLevelTab
            // defaults to true, which makes setTopPadding apply the status bar offset.
            val fragment = CCLiveStreamRedBookFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_PARENT_CONFIG, parentConfig)
            args.putParcelable(EXTRA_CONFIG, config)
            args.putBoolean(EXTRA_FIRST_LEVEL, firstLevelTab)
            fragment.arguments = args
            return fragment
        }
    }

    /** ViewModel */
    private val viewModel: CCLiveStreamRedBookViewModel by lazy { getViewModel(CCLiveStreamRedBookViewModel::class.java) }

    /** 配置管理器 */
    private val configManager: AppConfigManagerSdk by lazy { Sdks.serviceConfigSdk.configManager() }

    /** Fragment适配器 */
    private var fragmentAdapter: CCLiveStreamRedBookFragmentAdapter? = null

    /** 页面配置参数 */
    private var config: AppConfigEntity? = null

    /** 父页面配置参数 */
    private var parentConfig: AppConfigEntity? = null

    /** 默认选中的Tab */
    private var selectedTab: String? = null

    /** 是否第一次进行了Tab初始化 */
    private var isTabInit = false

    /** 是否解析了直播配置 */
    private var isLiveConfigParsed = false

    /** 是否是一级Tab */
    private var firstLevelTab = true

    /** 上次走马灯可见状态 */
    private var lastCarouselBannerVisible: Boolean? = null

    /** 上次多开直播可见状态 */
    private var lastMultiTabVisible: Boolean? = null

    /** 当前Fragment是否可见 */
    private var isFragmentVisible = false

    /** 标题栏顶部padding高度 */
    private val topPadding by lazy { DisplayUtil.dip2px(context, 60.0F) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        binding = FragmentCcLiveStreamRedbookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventbusUtil.register(this)
        // Must run before setupViews, since setTopPadding reads firstLevelTab, and before
        // initViewModel, which passes parentConfig's id.
        parseArguments()
        setupViews()
        setUpLoadWidget()
        initViewModel()
    }

    /**
     * 解析Fragment参数
     */
    private fun parseArguments() {
        // With no arguments, config and parentConfig stay null and firstLevelTab keeps its true
        // default; with a Bundle lacking the flag, getBoolean yields false.
        arguments?.let {
            config = it.getParcelable(EXTRA_CONFIG)
            parentConfig = it.getParcelable(EXTRA_PARENT_CONFIG)
            firstLevelTab = it.getBoolean(EXTRA_FIRST_LEVEL)
        }
    }

    /**
     * 设置视图
     */
    private fun setupViews() {
        // 设置下拉刷新监听
        binding.refreshLayout.setRefreshable(true)
        // The loadMore flag is ignored. A refreshable child runs its own refresh, and the spinner
        // stops when ChildFragmentRefreshedEvent reaches onEvent; any other child gets a 300 ms
        // timed stop so the spinner does not stay up.
        binding.refreshLayout.refreshListener = { loadMore: Boolean ->
            val currentFragment = getCurrentFragment()
            if (currentFragment is IChildFragmentRefreshable) {
                currentFragment.onStartRefresh()
            } else {
                // 延迟停止刷新
                binding.refreshLayout.postDelayed(object : Runnable {
                    override fun run() {
                        binding.refreshLayout.stopRefresh()
                    }
                }, 300)
            }
        }

        // 设置顶部padding
        setTopPadding()

        // 设置头部布局延迟更新
        binding.headerLayout.post(object : Runnable {
            override fun run() {
                // Posted to the header's queue so it runs after the current setup pass rather than
                // inside onViewCreated.
                updateHeaderLayout()
            }
        })

        // 设置直播预览可见性监听
        setupLivePreviewVisibilityObserver()
    }

    /**
     * 设置直播预览可见性监听器
     */
    private fun setupLivePreviewVisibilityObserver() {
        // Every expand transition of the refresh layout rechecks whether the banner or multi-tab
        // view is still on screen, so playback follows scrolling.
        binding.refreshLayout.expandTransitionListener = {
            checkLivePreviewVisibility()
        }
    }

    /**
     * 设置顶部padding
     */
    private fun setTopPadding() {
        // Only first-level tabs get the status bar height plus 60 dp; for example, at density 3
        // with a 72 px status bar, the top padding is 72 + 180 = 252 px. Any exception leaves the
        // padding as it was.
        if (!firstLevelTab) return
        try {
            val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
            binding.refreshLayout.setPadding(0, statusBarHeight + topPadding, 0, 0)
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * 配置状态布局
     */
    private fun setUpLoadWidget() {
        // State codes used across this class: 8 error, 16 network error, 4 empty, 2 loading,
        // matching the onStateChanged calls in setupTabs and updateLoadingState.
        with(binding.loadWidget) {
            // 配置错误状态的图片
            putImageRes(8, R.drawable.pic_defeat)
            // 配置网络错误状态的图片
            putImageRes(16, R.drawable.pic_net_error)
            // 配置行为按钮文本
            putActionText(8, R.string.retry)
            putActionText(16, R.string.retry)
            // 配置网络错误提示文本
            putStateText(16, R.string.not_net_tip)
            // 配置错误提示文本
            putStateText(8, R.string.load_system_busy_retry)
            // 配置空数据状态的图片和文本
            putImageRes(4, R.drawable.pic_nothing)
            putStateText(4, Util.d(""))
            // 设置加载点击监听
            setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
                override fun onActionClicked(pState: Int) {
                    // Retry in either the error or network-error state shows loading at once, then
                    // reloads; the result comes back through the tabListLd and loadingState
                    // observers.
                    binding.loadWidget.onStateChanged(2)
                    viewModel.loadTabConfig()
                }
            })
            // 默认状态设置为加载中
            onStateChanged(2)
        }
    }

    /**
     * 初始化ViewModel
     */
    private fun initViewModel() {
        // 设置广场ID
        viewModel.setSquareId(parentConfig?.id)

        // 观察Tab列表数据
        viewModel.tabListLd.observe(viewLifecycleOwner, object : Observer<List<LiveStreamTab>?> {
            override fun onChanged(t: List<LiveStreamTab>?) {
                // Every emission rebuilds the adapter from scratch in setupTabs.
                setupTabs(t)
            }
        })

        // 观察加载状态
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            object : Observer<CCLiveStreamRedBookViewModel.LoadingState?> {
                override fun onChanged(t: CCLiveStreamRedBookViewModel.LoadingState?) {
                    // updateLoadingState changes the widget only for LOADING and ERROR; a
                    // successful load is shown through setupTabs instead.
                    updateLoadingState(t!!)
                }
            })
    }

    /**
     * 设置Tab列表
     */
    private fun setupTabs(tabList: List<LiveStreamTab>?) {
        // 如果Tab列表为空，显示空数据状态
        if (tabList.isNullOrEmpty()) {
            // A null or empty list shows the empty state and creates no adapter.
            binding.loadWidget.onStateChanged(4)
            return
        }
        binding.loadWidget.onStateChanged(1)
        // getCurrentFragment resolves pages through this field, so it returns null until the first
        // non-empty list arrives.
        fragmentAdapter =
            CCLiveStreamRedBookFragmentAdapter(childFragmentManager, parentConfig?.id, tabList)
        binding.viewpager.adapter = fragmentAdapter
        // With a single tab, the strip is hidden and no click or exposure logging is set up.
        if (tabList.size == 1) {
            // 如果只有一个Tab，隐藏Tab区域
            binding.tabFl.visibility = View.GONE
        } else {
            // 显示Tab区域并配置点击监听
            binding.tabFl.visibility = View.VISIBLE
            binding.customTabLayout.setupWithViewPager(binding.viewpager)
            binding.customTabLayout.setOnTabClickedListener(object :
                CustomTabLayout.OnTabClickListener {
                override fun onTabClicked(tab: CustomTabLayout.Tab) {
                    // Logs the page id of the fragment shown when the tab is clicked, together
                    // with the clicked tab's title.
                    CCLiveLogger.clkLivePageSecondTab(
                        PageUtils.findPageId(getCurrentFragment()),
                        fragmentAdapter?.getPageTitle(tab.position)?.toString()
                    )
                }
            })
            // Posted so the exposure log resolves the current fragment after the ViewPager has
            // attached the new adapter.
            binding.root.post(object : Runnable {
                override fun run() {
                    CCLiveLogger.expLivePageSecondTab(
                        PageUtils.findPageId(getCurrentFragment())
                    )
                }
            })
        }
        // 检查默认选中Tab
        checkDefaultTab()
    }

    /**
     * 更新加载状态
     */
    private fun updateLoadingState(state: CCLiveStreamRedBookViewModel.LoadingState) {
        when (state) {
            CCLiveStreamRedBookViewModel.LoadingState.LOADING -> {
                binding.loadWidget.onStateChanged(2)
            }

            CCLiveStreamRedBookViewModel.LoadingState.ERROR ->
                binding.loadWidget.onStateChanged(8)

            else -> {
            }
        }
    }

    /**
     * 检查默认选中Tab
     */
    private fun checkDefaultTab() {
        // Runs once per fragment instance. Because isTabInit is set before the empty check, later
        // tab emissions never reapply a selection, and from then on the sticky event handler
        // switches pages directly.
        if (isTabInit) return
        isTabInit = true
        if (selectedTab.isNullOrEmpty()) return
        // Falls back to position 0 only when no adapter exists.
        val position = fragmentAdapter?.findSelectedTabPosition(selectedTab) ?: 0
        binding.viewpager.currentItem = position
        // Cleared so a consumed selection is not applied again.
        selectedTab = null
    }

    /**
     * 更新头部布局
     */
    private fun updateHeaderLayout() {
        // The header counts as needed when either child is VISIBLE; the child visibility listeners
        // set in handleParsedCCIds call back here.
        val isAnyLiveVisible =
            binding.liveStreamCarouselBanner.visibility == View.VISIBLE || binding.liveStreamMultiTab.visibility == View.VISIBLE
        if (!isAnyLiveVisible) {
            // 如果没有直播项可见，隐藏头部布局
            binding.headerLayout.visibility = View.GONE
            // An expand height of 0 leaves the refresh layout with nothing to expand.
            binding.refreshLayout.updateExpandHeight(0)
        } else {
            // 显示头部布局并更新高度
            binding.headerLayout.visibility = View.VISIBLE
            // A header that has just become VISIBLE is not measured yet, so its height is read
            // after a post instead of immediately.
            binding.headerLayout.post(object : Runnable {
                override fun run() {
                    val headerHeight = binding.headerLayout.height
                    binding.refreshLayout.updateExpandHeight(headerHeight)
                }
            })
        }
    }

    /**
     * 检查直播预览可见性
     */
    private fun checkLivePreviewVisibility() {
        // 检查走马灯直播的可见性
        if (binding.liveStreamCarouselBanner.visibility == View.VISIBLE) {
            val isCarouselVisible = isViewVisibleOnScreen(binding.liveStreamCarouselBanner)
            // Acts only on changes. The last state starts as null, so the first check always
            // resumes or pauses; later checks with the same result do nothing. A GONE view is
            // skipped and keeps its recorded state.
            if (lastCarouselBannerVisible != isCarouselVisible) {
                lastCarouselBannerVisible = isCarouselVisible
                if (isCarouselVisible) {
                    binding.liveStreamCarouselBanner.resumeCarousel()
                } else {
                    binding.liveStreamCarouselBanner.pauseCarousel()
                }
            }
        }
        
        // 检查多开直播的可见性
        if (binding.liveStreamMultiTab.visibility == View.VISIBLE) {
            val isMultiTabVisible = isViewVisibleOnScreen(binding.liveStreamMultiTab)
            // Same transition logic as the banner, using its own recorded state, so the two views
            // are tracked independently.
            if (lastMultiTabVisible != isMultiTabVisible) {
                lastMultiTabVisible = isMultiTabVisible
                if (isMultiTabVisible) {
                    binding.liveStreamMultiTab.resumePreview()
                } else {
                    binding.liveStreamMultiTab.pausePreview()
                }
            }
        }
    }

    /**
     * 检查视图是否在屏幕上可见
     */
    private fun isViewVisibleOnScreen(view: View): Boolean {
        // isShown is false when this view or any ancestor is not visible. getGlobalVisibleRect
        // returns false when the view is fully clipped, and the height check also rejects a
        // zero-height strip, so even one visible pixel row counts as on screen.
        if (!view.isShown()) return false
        val rect = Rect()
        val visible = view.getGlobalVisibleRect(rect)
        val visibleHeight = rect.height()
        return visible && visibleHeight > 0
    }

    /**
     * 获取当前显示的Fragment
     */
    private fun getCurrentFragment(): Fragment? {
        // Returns null before any adapter exists; the refresh listener then takes the timed-stop
        // branch.
        val currentPosition = binding.viewpager.currentItem
        return fragmentAdapter?.getFragment(currentPosition)
    }

    /**
     * Missing parentConfig fields fall back to empty strings, so the page info is always built.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(
            TabFragmentParam(
                Util.d(""),
                parentConfig?.id.orEmpty(),
                parentConfig?.name.orEmpty(),
                config?.name ?: Util.d(""),
                Util.d("")
            )
        )
    }

    /**
     * The tab request starts here rather than in onViewCreated, and its results reach the
     * observers registered in initViewModel.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // 加载Tab配置数据
        viewModel.loadTabConfig()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Padding is recomputed after a post, and setTopPadding still applies only to first-level
        // tabs.
        binding.root.post(object : Runnable {
            override fun run() {
                setTopPadding()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
        
        // 首次恢复时解析直播项配置
        if (!isLiveConfigParsed) {
            // Done on the first resume only, because the header's child views receive their id
            // lists and visibility from this parse.
            parseLiveConfigFromItemList()
            isLiveConfigParsed = true
        }
        
        // 恢复所有直播内容
        resumeAllLiveResources()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: pauseAllLiveResources stops only the children that are VISIBLE.
        isFragmentVisible = false
        
        // 暂停所有直播内容
        pauseAllLiveResources()
    }

    override fun onDestroy() {
        // Both header views are destroyed whatever their visibility, and the recorded states are
        // reset to unknown.
        super.onDestroy()
        EventbusUtil.unregister(this)
        
        // 销毁直播组件
        binding.liveStreamCarouselBanner.destroy()
        binding.liveStreamMultiTab.destroy()
        
        // 清理状态
        lastCarouselBannerVisible = null
        lastMultiTabVisible = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent) {
        // Ends the spinner started when the pull delegated refresh to a child.
        binding.refreshLayout.stopRefresh()
    }

    /**
     * Sticky delivery lets an event posted before this fragment existed still select a tab. It is
     * handled only when both the square id and the top tab id match this fragment's configs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CircleSecondTabCheckEvent) {
        if (!TextUtils.equals(parentConfig?.id, event.squareId)) return
        if (event.topTabId != config?.id) return
        // Removed once matched, so a later subscriber cannot receive the same selection again; an
        // event without a second tab id is consumed but ignored.
        EventbusUtil.removeSticky(CircleSecondTabCheckEvent::class.java)
        val secondTabId = event.secondTabId ?: return
        // Once the tabs exist, the page switches now; otherwise the id waits in selectedTab for
        // checkDefaultTab.
        if (isTabInit) {
            val position = fragmentAdapter?.findSelectedTabPosition(secondTabId) ?: 0
            binding.viewpager.currentItem = position
        } else {
            selectedTab = secondTabId
        }
    }

    /**
     * 解析直播项的ccId列表
     */
    private fun parseLiveConfigFromItemList() {
        // Without config or an item list, no header is configured and both header views keep their
        // layout state.
        val itemList = config?.itemList ?: return
        
        for (item in itemList) {
            // Per the existing comment, only types 164 (carousel) and 165 (multi-tab) are handled;
            // every other item is skipped.
            val configType = configManager.configType(item)
            
            // 只处理走马灯直播(164)和多开直播(165)
            if (configType != 164 && configType != 165) continue
            
            val ext = item.extString
            if (ext.isNullOrEmpty()) continue
            
            try {
                // The ext string must be a JSON object holding an array of numeric ids.
                val extJson = JSONObject(ext)
                val ccIds = extJson.optJSONArray(Util.d(""))
                
                // The first item with a non-empty array wins; the return stops the loop, so at
                // most one header kind is configured.
                if (ccIds != null && ccIds.length() > 0) {
                    // 解析ccIds数组
                    val ccIdList = mutableListOf<Int>()
                    for (i in 0 until ccIds.length()) {
                        // A non-numeric entry makes getInt throw; the partial list is dropped, the
                        // error is logged below, and the loop moves to the next item.
                        ccIdList.add(ccIds.getInt(i))
                    }
                    handleParsedCCIds(configType, ccIdList)
                    return
                }
            } catch (e: Exception) {
                // Malformed JSON is logged with the config type, and parsing continues with the
                // next item.
                Log.e(TAG, Util.d("") + configType, e)
            }
        }
    }

    /**
     * 按配置类型展示走马灯或多开直播
     */
    private fun handleParsedCCIds(type: Int, ccids: List<Int>) {
        // 将Int类型转换为Long类型
        val ccIdLongList = ccids.map { it.toLong() }
        val subCid = Util.d("")
        
        // Each branch hides the other view so only one header kind remains. The visibility
        // listener reruns updateHeaderLayout whenever the configured view shows or hides, keeping
        // the expand height in step.
        when (type) {
            164 -> {
                // 走马灯直播
                binding.liveStreamCarouselBanner.apply {
                    setFragment(this@CCLiveStreamRedBookFragment)
                    setOnVisibilityChangedListener(object : 
                        LiveStreamCarouselBanner.OnVisibilityChangedListener {
                        override fun onVisibilityChanged(isVisible: Boolean) {
                            updateHeaderLayout()
                        }
                    })
                    setCcIdList(ccIdLongList, subCid)
                }
                binding.liveStreamMultiTab.visibility = View.GONE
            }
            
            165 -> {
                // 多开直播
                binding.liveStreamMultiTab.apply {
                    setFragment(this@CCLiveStreamRedBookFragment)
                    setOnVisibilityChangedListener(object : 
                        LiveStreamMultiTabView.OnVisibilityChangedListener {
                        override fun onVisibilityChanged(isVisible: Boolean) {
                            updateHeaderLayout()
                        }
                    })
                    setCcIdList(ccIdLongList, subCid)
                }
                binding.liveStreamCarouselBanner.visibility = View.GONE
            }
        }
    }

    /**
     * 恢复所有直播内容
     */
    private fun resumeAllLiveResources() {
        // 恢复走马灯直播
        if (binding.liveStreamCarouselBanner.visibility == View.VISIBLE) {
            // Restarts both the carousel motion and its periodic data refresh;
            // pauseAllLiveResources stops the same pair.
            binding.liveStreamCarouselBanner.resumeCarousel()
            binding.liveStreamCarouselBanner.resumeDataRefresh()
        }
        
        // 恢复多开直播
        if (binding.liveStreamMultiTab.visibility == View.VISIBLE) {
            // Same pairing for the multi-tab view: preview playback plus data refresh.
            binding.liveStreamMultiTab.resumePreview()
            binding.liveStreamMultiTab.resumeDataRefresh()
        }
    }

    /**
     * 暂停所有直播内容
     */
    private fun pauseAllLiveResources() {
        // 暂停走马灯直播
        if (binding.liveStreamCarouselBanner.visibility == View.VISIBLE) {
            // Both banner motion and data refresh stop while the fragment is paused, and onResume
            // restarts them.
            binding.liveStreamCarouselBanner.pauseCarousel()
            binding.liveStreamCarouselBanner.stopDataRefresh()
        }
        
        // 暂停多开直播
        if (binding.liveStreamMultiTab.visibility == View.VISIBLE) {
            binding.liveStreamMultiTab.pausePreview()
            binding.liveStreamMultiTab.stopDataRefresh()
        }
    }
}
