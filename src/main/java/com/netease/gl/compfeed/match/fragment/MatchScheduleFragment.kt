/*
 * Runs a match schedule screen with a schedule header, a pull-to-refresh layout and a ViewPager of
 * sub-tabs whose fragments are picked by tab type. Arguments are read lazily, and onViewCreated
 * wires up the tabs, the load-state widget and the post entrance. onActivityCreated then observes
 * the view model, and loadDataWithAuth starts fetchAllSchedules. Each non-empty schedule list
 * rebuilds the tab adapter and the header. EventBus events, registered in onCreate and
 * unregistered in onDestroy, switch the schedule, stop the refresh spinner or refresh the current
 * tab. The inner adapter caches child fragments under a position, tabId and tabName key.
 */
package com.netease.gl.compfeed.match.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.fragment.EmptyFragment
import com.netease.gl.compfeed.circle.fragment.GameStrategyFragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentMatchScheduleBinding
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.post.helper.PubFeedClickLogHelper
import com.netease.gl.compfeed.feed.post.view.PostEntranceView
import com.netease.gl.compfeed.match.event.MatchScheduleRefreshEvent
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.compfeed.match.subtab.MatchSubjectVideoFeedFragment
import com.netease.gl.compfeed.match.subtab.MatchTopicFeedListFragment
import com.netease.gl.compfeed.match.viewmodel.MatchScheduleViewModel
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.bean.match.ScheduleTabInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.serviceh5.webview.SquarePage
import com.netease.gl.serviceh5.webview.StickyTabNavigatorLayout
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchScheduleFragment : GLFragment() {

    /**
     * Each argument is read once, on first access; a missing bundle or key gives an empty string,
     * false or null.
     */
    private val matchId by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val squareId by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val subjectId by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val originSubjectName by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val originScheduleId by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val hideToolbar by lazy { arguments?.getBoolean(Util.d("")) ?: false }
    /**
     * When this is null or empty, initData sends subjectId to the fetch and buildFragment can fall
     * back to viewModel.buildSubjectTabList.
     */
    private val subjectTabList by lazy {
        arguments?.getParcelableArrayList<AppConfigEntity>(Util.d(""))
    }
    /**
     * Filled from arguments in onViewCreated and used once by scrollToTabIdIfNeed, which clears it
     * so later tab rebuilds do not jump back to it.
     */
    private var initTabId: String = ""
    /**
     * Set only when a tab of one particular type is selected. It keeps its last value after
     * switching to other tabs and feeds the post draft's topic.
     */
    private var topicName: String? = null

    /**
     * One binding is inflated per fragment instance, and onCreateView returns its same root every
     * time.
     */
    private val binding by lazy { FragmentMatchScheduleBinding.inflate(layoutInflater) }
    /**
     * Starts with an empty list; refreshTabData fills it once schedules arrive. It uses
     * childFragmentManager so the pages belong to this fragment.
     */
    private val fragmentAdapter by lazy { ScheduleFragmentAdapter(childFragmentManager, mutableListOf()) }
    private val viewModel by lazy { getViewModel(MatchScheduleViewModel::class.java) }
    /**
     * An empty squareId argument falls back to the cache's last game square id. contest_name is
     * read as it stands at build time and is updated later by updateMatchNameForLog.
     */
    override fun buildPageInfo(): PageViewInfo {
        var squareId = this.squareId
        if (squareId.isEmpty()) {
            squareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId ?: ""
        }
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val param = MatchScheduleParam().apply {
            community_id = squareId
            community_name = square?.name
            val defaultValue = Util.d("")
            contest_id = this@MatchScheduleFragment.subjectId.ifEmpty { defaultValue }
            contest_name = viewModel.subjectName ?: defaultValue
        }
        return PageViewInfo(param)
    }

    /**
     * Reads the measured height, so it is 0 before layout.
     */
    val statusBarHeight get() = binding.statusBar.height

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        binding.headerLayout.fragmentVisibleChange(visible)
    }

    /**
     * Calls initData with its defaults (originScheduleId, no cache), so the load widget shows the
     * loading state before the fetch.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        initData()
    }

    /**
     * Observers are attached here, after the view exists, because they write into binding views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not just the view lifetime; onDestroy
        // unregisters.
        EventbusUtil.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
        // Releases the header's player along with the EventBus registration.
        binding.headerLayout.detachPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent) {
        // Any child's refresh completion stops the spinner, whichever tab sent it.
        binding.refreshLayout.stopRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MatchScheduleRefreshEvent?) {
        if (event == null) return
        // Acts only when scheduleInfo is non-null and refreshData returns true. For example, an
        // event whose id equals viewModel.curScheduleInfo.id does nothing and logs no click.
        event.scheduleInfo?.takeIf { refreshData(it.id) }?.also {
            // 滚动到对应
            if (event.scrollToIndex) {
                binding.headerLayout.hadScrollToIndex = false
            }
            // 点击item上报
            binding.headerLayout.logClkScheduleItem(Util.d(""), it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedPostStatusEvent) {
        when (event.status) {
            21, 24 -> {
                // Only statuses 21 and 24 trigger this; the 500 ms post on refreshLayout delays
                // refreshing the current tab.
                binding.refreshLayout.postDelayed({ refreshCurrentTab()}, 500)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupTab must run before data arrives so the ViewPager already has the adapter when
        // buildFragment calls refreshTabData.
        setupTab()
        setupStateView()
        setupPostEntrance()
        // These view-model fields are set before loadDataWithAuth fetches, so createFragment and
        // the log helpers can read them.
        viewModel.squareIdOfSubject = squareId
        viewModel.subjectName = originSubjectName
        initTabId = arguments?.getString(Util.d("")) ?: ""
        binding.toolbar.setNavigationOnClickListener {
            ViewClickTracker.track(it)
            finishActivity()
        }
        binding.refreshLayout.expandStateListener = { expand ->
            binding.headerLayout.onExpandChanged(expand)
        }
        binding.headerLayout.attachFragment(this)
        // hideToolbar hides both the toolbar and the status bar view together.
        binding.toolbar.visibility = if (hideToolbar) View.GONE else View.VISIBLE
        binding.statusBar.visibility = if (hideToolbar) View.GONE else View.VISIBLE
        tryInitCCPluginSilence()
    }


    /**
     * Server tabs win when non-empty; otherwise tabs are built from matchId and subjectTabList,
     * and an empty result hides the tab strip.
     */
    private fun buildFragment(list: List<ScheduleTabInfo>?) {
        val formTabList = list?.takeIf { it.isNotEmpty() } ?: viewModel.buildSubjectTabList(matchId, subjectTabList)
        binding.tabLy.isVisible = formTabList.isNotEmpty()
        fragmentAdapter.refreshTabData(formTabList)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Both this post and the one in scrollToTabIdIfNeed run in posting order on the main
        // thread, so a matching initTabId overrides page 0.
        binding.viewPager.post {
            binding.viewPager.currentItem = 0
        }
        val firstTabType = formTabList.getOrNull(0)?.tabType
        // Repeats the onPageSelected type check for the first tab, since selecting page 0 on a
        // fresh adapter need not fire onPageSelected.
        if (firstTabType == Util.d("") ||
            firstTabType == Util.d("") ||
            firstTabType == Util.d("")) {
            binding.refreshLayout.setRefreshable(false)
            binding.postEntrance.visibility = View.INVISIBLE
        } else {
            binding.refreshLayout.setRefreshable(true)
        }
        scrollToTabIdIfNeed(formTabList)
    }

    /**
     * Returns only an already-cached fragment; it is null when the page was never created or
     * destroyItem removed it.
     */
    private fun getCurrentFragment(): Fragment? {
        val curId = binding.viewPager.currentItem
        return fragmentAdapter.getCacheItem(curId)
    }

    fun refreshData(scheduleId: String?): Boolean {
        // Short-circuits: a null or empty id, the id already shown, or no network returns false;
        // otherwise it reloads with the cache allowed.
        return !scheduleId.isNullOrEmpty() && viewModel.curScheduleInfo?.id != scheduleId && initData(scheduleId, true)
    }

    /**
     * The return value is network availability, not fetch success. subjectId goes to the fetch
     * only when subjectTabList is null or empty; otherwise an empty string is sent.
     */
    private fun initData(
        scheduleId: String = originScheduleId,
        useCache: Boolean = false
    ): Boolean {
        val isNetAble = NetworkUtil.isNetAvailable(context)
        if (!isNetAble) {
            // Offline, no fetch is made; state 16 is the one setupStateView pairs with the
            // no-network image, text and retry action.
            binding.loadWidget.onStateChanged(16)
        } else {
            // Cached reloads from refreshData skip the loading state so the current content stays
            // visible.
            if (!useCache) {
                binding.loadWidget.onStateChanged(2)
            }
            viewModel.fetchAllSchedules(matchId, if (subjectTabList.isNullOrEmpty()) subjectId else "", scheduleId, useCache)
        }
        return isNetAble
    }

    private fun initViewModel() {
        viewModel.scheduleListLd.observe(tryGetLifecycleOwner()) {
            // A null or empty list shows state 4, which setupStateView pairs with the empty image
            // and text.
            if (it.isNullOrEmpty()) {
                binding.loadWidget.onStateChanged(4)
            } else {
                binding.loadWidget.onStateChanged(1)
                binding.tvTitle.text = viewModel.title
                // Every non-empty emission rebuilds all tabs, because refreshTabData clears the
                // fragment cache and getItemPosition returns POSITION_NONE.
                buildFragment(viewModel.getTabList())
                binding.headerLayout.buildSchedules(it, viewModel.curScheduleInfo, subjectId)
                binding.headerLayout.setSubjectInfo(subjectId, viewModel.subjectName)
                updateMatchNameForLog()
            }
        }
        viewModel.ccLiveDataLd.observe(tryGetLifecycleOwner()) {
            // CC live data goes straight to the header's player setup.
            binding.headerLayout.setupCCLivePlayer(it)
        }
    }

    private fun refreshCurrentTab() {
        val curFragment = getCurrentFragment()
        // Fragments not implementing IChildFragmentRefreshable are skipped, as is a null current
        // fragment.
        curFragment?.takeIf { it is IChildFragmentRefreshable }?.also {
            (it as IChildFragmentRefreshable).onStartRefresh()
        }
    }

    private fun scrollToTabIdIfNeed(list: List<ScheduleTabInfo>) {
        if (initTabId.isEmpty()) return
        // Example: initTabId "b" with tab ids [a, b, c] gives index 1, which is posted to the
        // pager. No match leaves the page unchanged.
        list.indexOfFirst {
            initTabId == it.tabId
        }.takeIf { it != -1 }?.also {
            binding.viewPager.post {
                binding.viewPager.currentItem = it
            }
        }
        // Cleared whether or not a tab matched, so only the first build can apply it.
        initTabId = ""
    }

    private fun setupPostEntrance() {
        binding.postEntrance.bindVerification(object : PostEntranceView.Verification {
            override fun action() {
                val params = PostParams(context)
                var suffixStr: String? = null
                topicName?.also {
                    suffixStr = "$it"
                    params.topicName = it
                }
                // The draft gets topicName as its suffix when a topic tab was selected; otherwise
                // the suffix stays null.
                params.feedDraftEntity = FeedDraftEntity.buildDraftEntity(1, null, false, null, null, suffixStr, null)
                // A null last server square id becomes an empty string.
                val appConfigEntityId = Sdks.serviceIMSdk.getLastServerSquareId() ?: ""
                params.appConfigEntityId = appConfigEntityId
                PostFeedActivity.start(params)
                val pageId = PageUtils.findPageId(this@MatchScheduleFragment)
                PubFeedClickLogHelper.log_clk_pub(pageId)
            }

            // The entrance proceeds only while isAuth is true.
            override fun canIfWant(): Boolean = isAuth
        })
    }

    private fun setupStateView() {
        binding.loadWidget.also { widget ->
            widget.putImageRes(8, R.drawable.pic_byebye)
            widget.putImageRes(16, R.drawable.pic_net_error)
            widget.putImageRes(4, R.drawable.pic_nothing)

            widget.putActionText(8, R.string.retry)
            widget.putActionText(16, R.string.retry)

            widget.putStateText(16, R.string.not_net_tip)
            widget.putStateText(8, R.string.load_system_busy_retry)
            widget.putStateText(4, R.string.match_subject_nothing)

            widget.setTextColor(ContextCompat.getColor(widget.context, R.color.color_63636D))

            // Retry runs initData with its defaults, which is a full non-cached reload of
            // originScheduleId.
            widget.setOnActionClickedListener {
                initData()
            }
        }
    }

    private fun setupTab(){
        binding.viewPager.adapter = fragmentAdapter
        binding.viewPager.setSlideAble(true)
        // On each page change, refresh availability, post-entrance visibility and topicName are
        // recomputed, then a tab click is logged with the tab's name and type.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val curTabItem = fragmentAdapter.getTabItem(position)
                if (curTabItem?.tabType == Util.d("") ||
                    curTabItem?.tabType == Util.d("") ||
                    curTabItem?.tabType == Util.d("")) {
                    binding.refreshLayout.setRefreshable(false)
                    binding.postEntrance.visibility = View.INVISIBLE
                } else {
                    // Only this tab type updates topicName; other refreshable tabs keep the
                    // previous value.
                    curTabItem?.takeIf {
                        it.tabType == Util.d("")
                    }?.also {
                        // 话题名称
                        topicName = it.value
                    }
                    binding.refreshLayout.setRefreshable(true)
                    binding.postEntrance.visibility = View.VISIBLE
                }
                val pageId = PageUtils.findPageId(this@MatchScheduleFragment)
                MatchSubjectLogHelper.clkFixturesHomepageTab(
                    pageId,
                    subjectId,
                    viewModel.subjectName,
                    curTabItem?.tabName,
                    curTabItem?.tabType
                )
            }
        })
        // Pull-to-refresh is delegated to the current child; the spinner stops when a
        // ChildFragmentRefreshedEvent arrives.
        binding.refreshLayout.refreshListener = {
            refreshCurrentTab()
        }
    }

    private fun tryInitCCPluginSilence() {
        // Called from onViewCreated so the CC live plugin initialization starts before the header
        // needs it.
        Sdks.serviceCCSdk.businessTransfer().initCCLivePluginSilence(context)
    }

    /**
     * 更新游戏名称
     */
    private fun updateMatchNameForLog() {
        // Only a MatchScheduleParam is updated. Running after data arrives replaces the
        // contest_name captured in buildPageInfo with the loaded subject name.
        singlePageInfo.param?.also {
            if (it is MatchScheduleParam) {
                it.contest_name = viewModel.subjectName ?: Util.d("")
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches resumed;
     * fragmentMap mirrors the pages the pager has created.
     */
    inner class ScheduleFragmentAdapter(fm: FragmentManager, private val list: MutableList<ScheduleTabInfo>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragmentMap: MutableMap<String, Fragment> = mutableMapOf()
        override fun getItem(position: Int): Fragment {
            return list.getOrNull(position)?.let {
                // Example: position 2, tabId "t9", tabName "News" gives key "2t9News". An
                // out-of-range position returns a blank Fragment that is not cached.
                val key = "$position${it.tabId}${it.tabName}"
                val fragment = fragmentMap[key] ?: createFragment(position)
                fragmentMap[key] = fragment
                fragment
            } ?: Fragment()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return list.getOrNull(position)?.tabName
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            list.getOrNull(position)?.also {
                val key = "$position${it.tabId}${it.tabName}"
                // Dropping the entry makes getCacheItem return null for this page until getItem
                // recreates it.
                fragmentMap.remove(key)
            }
        }

        override fun getItemId(position: Int): Long {
            // The item id comes from the tab info's hashCode, so different tab data yields
            // different ids and fragment tags; out-of-range positions use the position itself.
            return list.getOrNull(position)?.hashCode()?.toLong() ?: position.toLong()
        }

        override fun getCount(): Int = list.size

        fun getTabItem(position: Int): ScheduleTabInfo? {
            return list.getOrNull(position)
        }

        fun getCacheItem(position: Int): Fragment? {
            return list.getOrNull(position)?.let {
                val key = "$position${it.tabId}${it.tabName}"
                fragmentMap[key]
            }
        }

        fun refreshTabData(tabList: List<ScheduleTabInfo>) {
            // The list and cache are replaced before notifyDataSetChanged so the getItem calls
            // triggered by it create fresh fragments for the new tabs.
            list.clear()
            list.addAll(tabList)
            fragmentMap.clear()
            notifyDataSetChanged()
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager drop and recreate every page on each data change.
            return POSITION_NONE
        }

        /**
         * Parses ext as JSON with a "topFeed" string array. For example, {"topFeed":["a","b"]}
         * gives ["a","b"]; null, empty, a null parse or an empty array give an empty list.
         */
        fun getExtTopFeed(ext: String?): ArrayList<String> {
            if (ext.isNullOrEmpty()) {
                return arrayListOf()
            }
            return JsonUtil.fromJson(ext, TopFeedExt::class.java)?.topFeedList?.toList()?.takeIf { it.isNotEmpty() }?.let {
                ArrayList(it)
            } ?: arrayListOf()
        }

        /**
         * Splits the config string on a separator and wraps the pieces as TopFeedExt JSON, the
         * shape getExtTopFeed reads; null or empty input returns null.
         */
        fun buildExtTopFeed(configExt: String?): String? {
            if (configExt.isNullOrEmpty()) {
                return null
            }
            val list = configExt.split(Util.d(""))
            val ext = TopFeedExt()
            ext.topFeedList = list
            return JsonUtil.toJsonString(ext)
        }

        private fun createFragment(index: Int): Fragment {
            // Indexes the list directly, so callers pass only positions already bounds-checked, as
            // getItem does.
            val item = list[index]
            return when (item.tabType) {
                // The !! on newInstance results requires a non-null fragment; a null would throw
                // here.
                Util.d("") -> {
                    MatchSubjectVideoFeedFragment.newInstance(item.value, viewModel.squareIdOfSubject)!!
                }
                // This branch and the one below build the same web-view fragment from item.value.
                Util.d("") -> {
                    val fragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(item.value, true, StickyTabNavigatorLayout(), SquarePage())
                    fragment
                }
                Util.d("") -> {
                    GameStrategyFragment.newInstance(item.value, 31, null, null)!!
                }
                Util.d("") -> {
                    val fragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(item.value, true, StickyTabNavigatorLayout(), SquarePage())
                    fragment
                }
                Util.d("") -> {
                    // The topic feed receives the top feed ids parsed from the tab's ext JSON.
                    val extTopFeed = getExtTopFeed(item.ext)
                    val fragment = MatchTopicFeedListFragment.getInstance(item.value.orEmpty(), Sdks.compfeedCbgSdk.listTypePiazza, extTopFeed)
                    fragment
                }
                else -> {
                    // Any unmatched tab type gets an EmptyFragment, so every position still has a
                    // page.
                    EmptyFragment()
                }
            }
        }
    }

    companion object {
        const val EXTRA_HIDE_TOOLBAR = ""
        const val EXTRA_MATCH_ID = ""
        const val EXTRA_MATCH_SUBJECT_ID = ""
        const val EXTRA_MATCH_SUBJECT_NAME = ""
        const val EXTRA_SCHEDULE_ID = ""

        /**
         * The bundle becomes the arguments as given; a null bundle makes every lazy argument fall
         * back to its default.
         */
        fun newInstance(outBundle: Bundle?): MatchScheduleFragment {
            val fragment = MatchScheduleFragment()
            fragment.arguments = outBundle
            return fragment
        }
    }

    /**
     * Gson model for the ext JSON; the list is stored under the "topFeed" key.
     */
    class TopFeedExt {
        @SerializedName("topFeed")
        var topFeedList: List<String>? = null
    }

    /**
     * Page-log parameters built in buildPageInfo; contest_name is also rewritten by
     * updateMatchNameForLog.
     */
    class MatchScheduleParam : Param(Util.d("")) {
        var community_id: String? = null
        var community_name: String? = null
        var contest_id: String? = null
        var contest_name: String? = null
        var tab_name: String? = null
    }

}
