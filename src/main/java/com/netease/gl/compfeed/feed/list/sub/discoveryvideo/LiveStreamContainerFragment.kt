/*
 * Hosts a ViewPager of live-stream category tabs, with a slide-down panel of often-watched anchors
 * layered above it. LiveStreamTabViewModel supplies the tab list, the selected tab, the watch
 * history and the entrance visibility as LiveData. initViewModel mirrors these into mTabList, the
 * pager position, the load widget and the entrance views. EventBus events drive reloads, tab-strip
 * visibility, exposure logging and anchoring one live room onto the first tab. isFollowListExpand
 * records whether the panel is open and gates the edge masks, touch interception and history
 * refresh. mBinding is assigned in onCreateView, so everything that touches views needs that to
 * have run first.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circlehistory.ViewHistoryRecordActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentLiveStreamContainerBinding
import com.netease.gl.compfeed.discovery.adapter.LiveStreamContainerPageAdapter
import com.netease.gl.compfeed.discovery.viewmodel.LiveStreamTabViewModel
import com.netease.gl.compfeed.exoplayer.core.OnPagerScrollEvent
import com.netease.gl.compfeed.feed.event.SpotlightCategoryTabVisibleUpdateEvent
import com.netease.gl.compfeed.log.SpotlightLiveTabLogHelper
import com.netease.gl.compfeed.strategy.TabStrategyAnchorCache
import com.netease.gl.compfeed.strategy.TabStrategyAnchorEvent
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamTab
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveNewData
import com.netease.gl.servicefeed.feed.event.feed.CommonCircleChangedEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveStreamContainerFragment : GLFragment() {
    /**
     * Last non-empty tab name seen. checkSelectedTab uses it to restore the selection after the
     * tab list reloads, and exposure logs report it.
     */
    private var mCurrentTabName: String? = ""
    /**
     * Position that checkSelectedTab settles on; logExpLivePreviewTabWhenInit reads the tab here
     * rather than the pager's current item.
     */
    private var defaultTabPos = 0
    /**
     * True only between expandFollowList and tryCollapseFollowList; each of those returns early
     * when the flag is already in its target state.
     */
    private var isFollowListExpand = false
    private lateinit var mBinding: FragmentLiveStreamContainerBinding
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged, never replaced.
     */
    private val mTabList: MutableList<LiveStreamTab> by lazy { ArrayList() }
    private val mAdapter: LiveStreamContainerPageAdapter by lazy {
        LiveStreamContainerPageAdapter(
            childFragmentManager,
            mTabList
        )
    }
    private val mViewModel: LiveStreamTabViewModel by lazy {
        getViewModel(
            LiveStreamTabViewModel::class.java
        )
    }
    /**
     * Milliseconds for both the slide-down and slide-back translation of scrollLayout.
     */
    private val animationDuration = 100L

    companion object {
        private const val TAG = ""
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(Param(Util.d("")))
    }

    /**
     * When the page becomes visible it posts an event that this fragment also subscribes to, which
     * routes to showCategoryTab. When the page is hidden, an open panel is closed.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            EventbusUtil.post(SpotlightCategoryTabVisibleUpdateEvent(true))
        } else {
            tryCollapseFollowList()
        }
    }

    /**
     * Reads mBinding, so this must not be called before onCreateView.
     */
    fun getCurrentFragment(): Fragment? {
        return mAdapter.getFragment(mBinding.viewpager.currentItem)
    }

    override fun initView() {
        super.initView()
        mBinding.viewpager.adapter = mAdapter
        mBinding.viewpager.addOnPageChangeListener(pageChangeListener)
        mBinding.viewpager.setSlideAble(true)
        val tabLayout = mBinding.tabLayout
        tabLayout.setupWithViewPager(mBinding.viewpager)
        mBinding.llWatchedLiveMore.setOnClickListener {
            expandFollowList()
        }
        val watchRecordListener = View.OnClickListener {
            ViewHistoryRecordActivity.startWithOnlyLiveHistory(requireActivity(), Util.d(""))
            SpotlightLiveTabLogHelper.logClickLiveViewRecordButton(this@LiveStreamContainerFragment)
        }
        mBinding.tvWatchRecord.setOnClickListener(watchRecordListener)
        mBinding.ivWatchRecordArrow.setOnClickListener(watchRecordListener)
        // While the panel is open, the first ACTION_DOWN on scrollLayout closes it and is
        // consumed, so that touch never reaches the content. Any other touch passes through.
        mBinding.scrollLayout.setInterceptListener { v, event ->
            if (v != null && event != null && isFollowListExpand) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    tryCollapseFollowList()
                    return@setInterceptListener true
                }
            }
            return@setInterceptListener false
        }
        // Starts with the right-edge mask because the tab strip begins at scrollX 0.
        mBinding.flMask.setMask(R.drawable.mask_logo_right)
        // Chooses the mask from the scroll position, unless the panel is open and holds its black
        // mask. Example with a 400 px viewport and 1000 px content: scrollX 0 gives right, 300
        // gives mid, and 600 gives left because 400 + 600 >= 1000.
        mBinding.tabLayout.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (isFollowListExpand.not()) {
                if (scrollX <= 0) {
                    mBinding.flMask.setMask(R.drawable.mask_logo_right)
                } else if ((v.measuredWidth + scrollX) >= (v as ViewGroup).getChildAt(0).measuredWidth) {
                    mBinding.flMask.setMask(R.drawable.mask_logo_left)
                } else {
                    mBinding.flMask.setMask(R.drawable.mask_logo_mid)
                }
            }
        }
        // The history view is redrawn on update only while the panel is open; otherwise it stays
        // hidden until expandFollowList.
        mBinding.ryWatchHistory.bindView(this, mViewModel) {
            if (isFollowListExpand) {
                mBinding.ryWatchHistory.tryShowView()
            }
        }
        setUpLoadWidget()
        initViewModel()
    }

    /**
     * Reloads both the category tabs and the often-watched anchors on each authorised load.
     */
    override fun loadDataWithAuth(needLogin: Boolean) {
        super.loadDataWithAuth(needLogin)
        refreshLiveCategoriesTab()
        refreshLiveWatchHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        // Registered here and unregistered in onDestroy. Sticky events can therefore arrive before
        // onCreateView has set mBinding.
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_live_stream_container, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(pagerScrollEvent: OnPagerScrollEvent) {
        // Logs only for direction 1 and only while this page is visible; other scroll events are
        // ignored.
        if (pagerScrollEvent.direction() == 1) {
            if (isFragmentVisible) {
                SpotlightLiveTabLogHelper.logExpLivePreviewTab(this, Util.d(""), mCurrentTabName)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(circleCategoriesChangeEvent: SpotlightCategoryTabVisibleUpdateEvent) {
        if (circleCategoriesChangeEvent.isExpanded) {
            showCategoryTab()
        } else {
            hideCategoryTab()
            tryCollapseFollowList()
        }
    }

    /**
     * Being sticky, this is delivered even if it was posted before registration. removeSticky runs
     * before the null check, so an event with no contentId is still consumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: TabStrategyAnchorEvent) {
        if (event.contentType == Util.d("")) {
            // 这里就是给直播的，接受完数据后就remove掉
            EventbusUtil.removeSticky(TabStrategyAnchorEvent::class.java)
            val ccId = event.contentId
            if (ccId != null) {
                LogUtil.i(Util.d(""), Util.d("") + ccId)
                // The pager is moved to position 0 because anchorLiveWithEntity always targets the
                // adapter's fragment at index 0.
                switchToFirstTab()
                anchorLiveContent(ccId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: CommonCircleChangedEvent) {
        // Only these two update types reload the tab list; every other circle change is ignored.
        if (event.updateType == 1001 ||
            event.updateType == 1002
        ) {
            refreshLiveCategoriesTab()
        }
    }

    override fun onTabSelected() {
        super.onTabSelected()
        logExpLivePreviewTabWhenInit()
    }

    private fun switchToFirstTab() {
        // Guards against the sticky event arriving during onCreate registration, when mBinding is
        // not yet assigned.
        if (::mBinding.isInitialized) {
            if (mBinding.viewpager.currentItem != 0) {
                mBinding.viewpager.currentItem = 0
            }
        }
    }

    private fun setUpLoadWidget() {
        val loadWidget = mBinding.loadWidget
        // Each widget state gets its texts and image. State 8 pairs retry with the busy message
        // and 16 pairs retry with the no-network message; these are the two failure states
        // setLoadWidgetState chooses between. State 4 shows the empty text and image.
        loadWidget.putActionText(8, R.string.retry)
        loadWidget.putActionText(16, R.string.retry)
        loadWidget.putStateText(16, R.string.not_net_tip)
        loadWidget.putStateText(8, R.string.load_system_busy_retry)
        loadWidget.putStateText(4, R.string.no_content)
        loadWidget.putImageRes(4, R.drawable.pic_nothing)
        // A retry click moves the widget to state 2 before requesting the tabs again; the tab
        // observer then moves it on.
        loadWidget.setOnActionClickedListener { action ->
            loadWidget.onStateChanged(2)
            refreshLiveCategoriesTab()
        }
    }

    /**
     * Paging is allowed only in state 1, with tabs loaded. With loadComplete false, state 8 is
     * used if the network is reachable and 16 if it is not. The hasTabs argument is ignored on
     * that path.
     */
    private fun setLoadWidgetState(loadComplete: Boolean, hasTabs: Boolean = true) {
        if (loadComplete) {
            if (hasTabs) {
                mBinding.loadWidget.onStateChanged(1)
                mBinding.viewpager.setSlideAble(true)
            } else {
                mBinding.loadWidget.onStateChanged(4)
                mBinding.viewpager.setSlideAble(false)
            }
        } else {
            val state =
                if (NetworkUtil.isNetAvailable(context)) 8 else 16
            mBinding.loadWidget.onStateChanged(state)
            mBinding.viewpager.setSlideAble(false)
        }
    }

    private fun initViewModel() {
        mViewModel.tabListLd().observe(tryGetLifecycleOwner(), Observer { tabList ->
            mTabList.clear()
            if (tabList == null) {
                //真的tabList==null，代表着请求失败
                setLoadWidgetState(false, false)
                return@Observer
            } else {
                mTabList.addAll(tabList)
            }
            mAdapter.notifyDataSetChanged()

            val isTabEmpty = mTabList.isEmpty()
            val hasTabs = !isTabEmpty
            if (hasTabs) {
                mBinding.llTabMore.visibility = View.VISIBLE
                val tabLayout = mBinding.tabLayout
                // Re-attaching rebuilds the tab views from the adapter after the data change;
                // updateTabBackgrounds must run after this to style the new tabs.
                tabLayout.setupWithViewPager(mBinding.viewpager)
                updateTabBackgrounds()
                checkSelectedTab()
                setLoadWidgetState(true, hasTabs)
            } else {
                //tab列表为空
                mBinding.llTabMore.visibility = View.GONE
                setLoadWidgetState(true, hasTabs)
            }
        })

        // Matches the requested tab by name. A name not found in mTabList leaves the pager where
        // it is, while a null selection resets it to 0.
        mViewModel.curTabLd().observe(tryGetLifecycleOwner(), Observer { selectedTab ->
            if (selectedTab != null) {
                var idx = -1
                for ((i, tab) in mTabList.withIndex()) {
                    if (TextUtils.equals(tab.tabName, selectedTab.tabName)) {
                        idx = i
                        break
                    }
                }
                if (idx >= 0) {
                    mBinding.viewpager.setCurrentItem(idx)
                }
            } else {
                mBinding.viewpager.setCurrentItem(0)
            }
        })

        // One of two texts is chosen depending on whether the history list is null or empty.
        mViewModel.liveWatchHistoryLd().observe(tryGetLifecycleOwner(), Observer { list ->
            if (list.isNullOrEmpty()) {
                mBinding.tvOftenAnchor.text = Util.d("")
            } else {
                mBinding.tvOftenAnchor.text = Util.d("")
            }
        })

        mViewModel.liveWatchEntranceVisibleLd().observe(tryGetLifecycleOwner(), Observer { visible ->
            setOftenLiveEntranceVisible(visible)
        })
    }

    /**
     * The selected tab gets dp_size_11 of horizontal padding and the others 0; all tabs get
     * dp_size_0 top and bottom. For example, with the pager on item 2, only tab 2 is padded.
     */
    private fun updateTabBackgrounds() {
        val paddingTop: Int
        val paddingNorm: Int
        val paddingSelected: Int
        try {
            paddingTop = resources.getDimensionPixelSize(R.dimen.dp_size_0)
            paddingNorm = 0
            paddingSelected = resources.getDimensionPixelSize(R.dimen.dp_size_11)
        } catch (e: Exception) {
            return
        }

        try {
            val tabCount: Int = mBinding.tabLayout.tabCount
            for (i in 0 until tabCount) {
                val tab = mBinding.tabLayout.getTabAt(i)
                tab.textView.setBackgroundResource(R.drawable.se_round_b2ffffff_4d666666_20dp)
                var padding = paddingNorm
                if (i == mBinding.viewpager.currentItem) {
                    padding = paddingSelected
                }
                tab.textView.setPadding(padding, paddingTop, padding, paddingTop)
            }
        } catch (ignore: Exception) {
        }
    }

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val curTab = CollectionUtil.getItemOrNull(mTabList, position)
            val tabName = curTab?.tabName
            // An empty or missing name leaves mCurrentTabName on the previous tab.
            if (tabName != null && tabName.isNotEmpty()) {
                mCurrentTabName = tabName
            }
            SpotlightLiveTabLogHelper.logClickLiveGameChangeTab(this@LiveStreamContainerFragment)
            SpotlightLiveTabLogHelper.logExpLivePreviewTab(this@LiveStreamContainerFragment, Util.d(""), mCurrentTabName)
            // Re-styles all tabs so the selected padding follows the new page.
            updateTabBackgrounds()
        }
    }

    /**
     * Restores the last tab by name after a reload. For example, with mCurrentTabName "B" and a
     * new list [A, B, C], idx is 1. If the name is absent, the pager falls back to 0.
     */
    private fun checkSelectedTab() {
        var idx = -1
        for ((i, tab) in mTabList.withIndex()) {
            if (TextUtils.equals(mCurrentTabName, tab.tabName)) {
                idx = i
                break
            }
        }
        if (idx < 0) {
            defaultTabPos = 0
            mBinding.viewpager.setCurrentItem(0)
        } else {
            defaultTabPos = idx
            mBinding.viewpager.setCurrentItem(idx)
        }
        logExpLivePreviewTabWhenInit()
    }

    /**
     * Uses TabStrategyAnchorCache first. On a miss it fetches the live info on the io scheduler
     * and applies it on the main thread. A failed result or an error is only logged.
     */
    private fun anchorLiveContent(ccId: String) {
        val cachedCCLive = TabStrategyAnchorCache.getCachedLive(ccId)
        val logTag = Util.d("")
        if (cachedCCLive != null) {
            LogUtil.i(logTag, Util.d("") + ccId)
            anchorLiveWithEntity(cachedCCLive)
        } else {
            LogUtil.i(logTag, Util.d("") + ccId)
            // With no repository available the anchor is silently dropped.
            val ccService = Sdks.serviceCCSdk.ccRepo ?: return
            val ccInfoDis = ccService.getCCLiveInfoNewRx(ccId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccess && result.specific != null) {
                        anchorLiveWithEntity(result.specific)
                    } else {
                        LogUtil.w(Util.d(""), Util.d("") + ccId)
                    }
                }, { t ->
                    LogUtil.w(Util.d(""), Util.d("") + ccId + Util.d("") + t.message)
                })
            // The subscription is handed to addToDisposeList instead of being kept in a field.
            addToDisposeList(ccInfoDis)
        }
    }

    /**
     * Only works when the adapter's fragment at position 0 is a LiveStreamFragment; otherwise it
     * logs and gives up.
     */
    private fun anchorLiveWithEntity(ccLiveEntity: CCLiveEntity) {
        val currentFragment = mAdapter.getFragment(0)
        val liveStreamFragment = currentFragment as? LiveStreamFragment
        val logTag = Util.d("")
        if (liveStreamFragment == null) {
            LogUtil.w(logTag, Util.d(""))
            return
        }
        // The entity is wrapped in an AdCcLiveNewData because anchorLiveToFirst takes that type.
        val mockCcNewData = AdCcLiveNewData()
        mockCcNewData.ccLiveInfo = ccLiveEntity
        liveStreamFragment.anchorLiveToFirst(mockCcNewData)
        LogUtil.i(logTag, Util.d("") + ccLiveEntity.ccId)
    }

    private fun refreshLiveCategoriesTab() {
        mViewModel.loadLiveCategoriesTabConfig()
    }

    private fun refreshLiveWatchHistory() {
        mViewModel.loadLiveWatchOftenAnchors()
    }

    private fun hideCategoryTab() {
        mBinding.llTabMore.visibility = View.GONE
    }

    /**
     * Stays hidden when the view model has no tabs, matching the empty-list branch of the tab
     * observer. Exposure is logged only when the strip is actually shown.
     */
    private fun showCategoryTab() {
        val tabDatas = mViewModel.tabListLd().value
        if (tabDatas.isNullOrEmpty()) return
        mBinding.llTabMore.visibility = View.VISIBLE
        SpotlightLiveTabLogHelper.logExpLiveGameChangeTab(this)
    }

    /**
     * Order matters. The flag is set before the history view is shown, so its update callback
     * redraws it. The slide is posted so that llTabMore.bottom is read after layout. That value
     * becomes both the translation of scrollLayout and the backdrop height.
     */
    private fun expandFollowList() {
        if (isFollowListExpand) return
        mBinding.flMask.setMask(ColorDrawable(Color.BLACK))
        isFollowListExpand = true
        setOftenLiveEntranceVisible(false)
        mBinding.bgWatchHistory.visibility = View.VISIBLE
        mBinding.flWatchRecord.visibility = View.VISIBLE
        mBinding.ryWatchHistory.tryShowView()
        mBinding.ryWatchHistory.post {
            val top = mBinding.llTabMore.bottom
            mBinding.scrollLayout.animate().translationY(top.toFloat()).setDuration(animationDuration)
                .start()
            mBinding.bgWatchHistory.layoutParams.height = top
        }

    }

    /**
     * Reverses expandFollowList: restores the entrance, hides the backdrop and record row, and
     * slides scrollLayout back to 0. The edge mask is not reset here; the next tab-strip scroll
     * sets it again.
     */
    private fun tryCollapseFollowList() {
        if (isFollowListExpand.not()) return
        isFollowListExpand = false
        setOftenLiveEntranceVisible(true)
        mBinding.bgWatchHistory.visibility = View.GONE
        mBinding.flWatchRecord.visibility = View.GONE
        mBinding.scrollLayout.animate().translationY(0f).setDuration(animationDuration).start()
        mBinding.ryWatchHistory.hideView()
    }

    /**
     * Also driven by the view model's entrance LiveData, which can show the entrance while the
     * panel is open.
     */
    private fun setOftenLiveEntranceVisible(visible: Boolean) {
        mBinding.llWatchedLiveMore.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Logs nothing until the tab list holds a named tab at defaultTabPos, so calls made before the
     * first load are no-ops.
     */
    private fun logExpLivePreviewTabWhenInit() {
        val curTab = CollectionUtil.getItemOrNull(mTabList, defaultTabPos)
        val tabName = curTab?.tabName
        val isCurrentTabLoaded = tabName != null && tabName.isNotEmpty()
        if (isCurrentTabLoaded) {
            mCurrentTabName = tabName
            SpotlightLiveTabLogHelper.logExpLivePreviewTab(this, Util.d(""), tabName)
        }
    }
}
