/*
 * Shows a match subject page: a collapsible header, a tab strip and a ViewPager of child feeds,
 * all built from data loaded by MatchSubjectV2ViewModel. loadDataWithAuth starts the fetch, and
 * the observers in initViewModel fill the header, then call buildFragment to refill the tab list
 * that MatchFragmentAdapter shares. MatchFragmentAdapter then creates and caches one child
 * fragment per tab config. Pull-to-refresh and post-status events are passed to the current child
 * through IChildFragmentRefreshable, and the spinner stops when ChildFragmentRefreshedEvent
 * arrives. Page-view log parameters depend on the source argument and are updated after data loads
 * and on each tab selection.
 */
package com.netease.gl.compfeed.match.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.fragment.CircleParam
import com.netease.gl.compfeed.circle.fragment.GameStrategyFragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentMatchSubjectBinding
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.post.helper.PubFeedClickLogHelper
import com.netease.gl.compfeed.feed.post.view.PostEntranceView
import com.netease.gl.compfeed.match.activity.MatchSubjectActivity
import com.netease.gl.compfeed.match.activity.MatchSubjectV2Activity
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.compfeed.match.subtab.MatchSubjectVideoFeedFragment
import com.netease.gl.compfeed.match.subtab.MatchTopicFeedListFragment
import com.netease.gl.compfeed.match.viewmodel.MatchSubjectV2ViewModel
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.serviceh5.webview.GameMatchV2Page
import com.netease.gl.serviceh5.webview.StickyTabNavigatorLayout
import com.netease.xcrash.Util
import density.dp2px
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchSubjectFragment : GLFragment(), IChildFragmentRefreshable {

    companion object {

        const val TAG = ""

        const val KEY_MATCH_SUBJECT_ID = ""
        const val KEY_FROM = ""
        const val KEY_MATCH_SUBJECT_TAB_ID = ""
        const val KEY_SQUARE_ID = ""
        const val KEY_TAB_NAME = ""

        /**
         * Stores the match id, source and tab id in the arguments Bundle; the lazy argument fields
         * below read them back, so the keys written here must match the keys they read.
         */
        fun newInstanceFromSubjectAct(
            matchId: String?,
            from: String = Util.d(""),
            tabId: String?
        ): MatchSubjectFragment {
            return MatchSubjectFragment().apply {
                Bundle().apply {
                    putString(Util.d(""), matchId)
                    putString(Util.d(""), from)
                    putString(Util.d(""), tabId)
                }.also { arguments = it }
            }
        }

        /**
         * Writes four string arguments instead of three; one of them is a fixed value, which the
         * mFrom-based branches in buildPageInfo and updatePageParam can compare against.
         */
        fun newInstanceFromCircle(
            matchId: String?,
            squareId: String?,
            tabName: String?,
        ): MatchSubjectFragment {
            return MatchSubjectFragment().apply {
                Bundle().apply {
                    putString(Util.d(""), matchId)
                    putString(Util.d(""), squareId)
                    putString(Util.d(""), tabName)
                    putString(Util.d(""), Util.d(""))
                }.also { arguments = it }
            }
        }
    }

    /**
     * SOURCE retention keeps this annotation out of compiled output; it only groups the two source
     * constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FROM {
        companion object {
            const val FROM_MATCH_SUBJECT_ACT = ""
            const val FROM_CIRCLE = ""
        }
    }

    /**
     * Set by the host through setExpandScaleListener and called with each scale value that
     * refreshLayout reports while the header expands.
     */
    private var mExpandScaleListener: ((Float) -> Unit)? = null

    /**
     * Assigned only in onPageSelected when the selected tab resolves to config type 30; the post
     * entrance action uses it to prefill the draft.
     */
    private var topicName: String? = null

    /**
     * Inflated once and reused, so onCreateView returns the same root view every time it is
     * called.
     */
    private val mBinding by lazy {
        FragmentMatchSubjectBinding.inflate(layoutInflater)
    }
    /**
     * The same list instance is handed to the adapter, so buildFragment can clear and refill it in
     * place and then only needs notifyDataSetChanged.
     */
    private val mFragmentList: MutableList<AppConfigEntity> by lazy {
        ArrayList<AppConfigEntity>()
    }
    private val mFragmentAdapter by lazy {
        MatchFragmentAdapter(childFragmentManager, mFragmentList)
    }
    private val mViewModel by lazy {
        getViewModel(
            MatchSubjectV2ViewModel::class.java
        )
    }
    /**
     * Like the other argument fields, this reads the arguments on first access and is null when
     * the fragment was created without them.
     */
    private val mSubjectId by lazy {
        arguments?.getString(
            Util.d("")
        )
    }
    private val mFrom by lazy {
        arguments?.getString(
            Util.d("")
        )
    }
    private val mTabId by lazy {
        arguments?.getString(
            Util.d("")
        )
    }
    private val mSquareId by lazy {
        arguments?.getString(
            Util.d("")
        )
    }
    private val mTabName by lazy {
        arguments?.getString(
            Util.d("")
        )
    }
    /**
     * Tab height in pixels, used in buildFragment for each custom tab view.
     */
    private val dp26 by lazy {
        AppProfile.getContext().dp2px(26f)
    }
    /**
     * Horizontal padding in pixels for each custom tab view.
     */
    private val dp10 by lazy {
        AppProfile.getContext().dp2px(10f)
    }

    /**
     * Looks up only the adapter's cache and never creates a fragment, so it is null for any page
     * whose fragment is not in fragmentMap.
     */
    private val currentFragment: Fragment?
        get() = mBinding.viewPagerFeed.currentItem.let {
            mFragmentAdapter.getCacheItem(
                it
            )
        }

    fun setExpandScaleListener(mExpandScaleListener: ((Float) -> Unit)?) {
        this.mExpandScaleListener = mExpandScaleListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun buildPageInfo(): PageViewInfo {
        // Chooses the page-view parameter type by source; any other source falls back to the base
        // page info.
        return when (mFrom) {
            Util.d("") -> buildPageInfoForCircle()
            Util.d("") -> buildPageInfoForMatchSubject()
            else -> super.buildPageInfo()
        }
    }

    private fun buildPageInfoForMatchSubject(): PageViewInfo {
        val param = MatchSubjectActivity.MatchPageParam().apply {
            community_id = mSubjectId
        }
        val pageItem = PageViewInfo(param)
        return pageItem
    }

    private fun buildPageInfoForCircle(): PageViewInfo {
        // The square name comes from the feed SDK's cache and is null when the square is not
        // cached, so the param is built with a null name.
        val name = Sdks.serviceFeedSdk.squareCache().getSquare(mSquareId)?.name
        val pageParam = MatchSubjectCircleParam(Util.d(""), mSquareId, name)
        pageParam.apply {
            pageType = Util.d("")
            tabName = mTabName ?: ""
            contestId = mSubjectId ?: Util.d("")
            // The title is usually not loaded yet at this point; updatePageParam() fills contest
            // id and name again after the data arrives.
            contestName = mViewModel.title ?: Util.d("")
        }
        val pageViewInfo = PageViewInfo(pageParam)
        return pageViewInfo
    }

    /**
     * Order matters: the state view must show its loading state and the adapter must be attached
     * before initViewModel, run later from onActivityCreated, starts delivering data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStateView()
        setupTab()
        setupPostEntrance()
        mBinding.refreshLayout.expandStateListener = {
            mBinding.headerLayout.onExpandChanged(it)
        }
        mBinding.refreshLayout.expandScaleListener = {
            mExpandScaleListener?.invoke(it)
        }
        // The header gets a reference to this fragment; onDestroy later calls detachPlayer on it.
        mBinding.headerLayout.attachFragment(this)
        tryInitCCPluginSilence()
    }

    private fun tryInitCCPluginSilence() {
        Sdks
            .serviceCCSdk
            .businessTransfer()
            .initCCLivePluginSilence(
                context
            )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    /**
     * Passes visibility to the header, and on becoming visible asks the view model to refresh the
     * header with false, unlike the event-driven refresh, which passes true.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        mBinding.headerLayout.fragmentVisibleChange(visible)
        if (visible) {
            mViewModel.refreshMatchHeaderIfNeed(mSubjectId, false, mBinding.headerLayout.isAvailableLiveData())
        }
    }

    private fun initViewModel() {
        mViewModel.matchSubjectDataLd.observe(tryGetLifecycleOwner()) {
            // Success needs a non-null result with items and a view model that is not empty;
            // anything else shows state 4, which setupStateView pairs with the nothing image and
            // text.
            if (it != null && !it.itemList.isNullOrEmpty() && !mViewModel.isEmpty()) {
                mBinding.loadWidget.onStateChanged(1)
                mBinding.headerLayout.setSubjectInfo(mSubjectId, mViewModel.title)
                // Builds the tabs only after the header info is set, so the title that
                // clkRaceSubjectTab and updatePageParam read is already loaded.
                buildFragment(mViewModel.tabList)
                trySetTitle()
            } else {
                mBinding.loadWidget.onStateChanged(4)
            }
        }
        mViewModel.scheduleListLd.observe(tryGetLifecycleOwner()) {
            // A pair with no first element is skipped, so the header keeps its current schedules.
            val first = it.first ?: return@observe
            mBinding.headerLayout.buildSchedules(
                first,
                mViewModel.background,
                it.second
            )
        }
        mViewModel.ccLiveDataLd.observe(tryGetLifecycleOwner()) {
            mBinding.headerLayout.setupCCLivePlayer(it)
        }
    }

    private fun trySetTitle() {
        // Only a MatchSubjectV2Activity host gets its title set; other hosts, such as a circle
        // page, keep their own title.
        activity.let {
            if (it is MatchSubjectV2Activity) {
                it.title = mViewModel.title
            }
        }
    }

    private fun updatePageParam() {
        try {
            // Updates the param object already held by singlePageInfo, using safe casts so a
            // mismatched param type silently does nothing; any exception is only printed.
            if (mFrom == Util.d("")) {
                val param = singlePageInfo.param as? MatchSubjectActivity.MatchPageParam
                param?.community_id = mViewModel.squareId
                param?.contest_id = mSubjectId ?: Util.d("")
                param?.contest_name = mViewModel.title ?: Util.d("")
            } else if (mFrom == Util.d("")) {
                val param = singlePageInfo.param as? MatchSubjectCircleParam
                param?.contestId = mSubjectId ?: Util.d("")
                param?.contestName = mViewModel.title ?: Util.d("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePageParam(position: Int) {
        // Tab names are only logged for one source; for any other source this returns without
        // touching the page info.
        if (mFrom != Util.d("")) return
        try {
            val param = singlePageInfo.param as? MatchSubjectActivity.MatchPageParam
            // The tab name is the adapter's page title, which is the config entity's name, or the
            // string "null" when the position is out of range.
            val tabName = mFragmentAdapter.getPageTitle(position).toString()
            param?.tab_name = tabName
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Selects the tab whose id matches the tab id passed in the arguments
    private fun scrollToUlinkTab(list: List<AppConfigEntity>) {
        val index = list.indexOfFirst { it.id == mTabId }
        // indexOfFirst gives -1 when no tab id matches, for example when mTabId is null, and then
        // the pager stays on tab 0.
        if (index != -1) {
            mBinding.tabLayout.selectAndScrollTab(index)
            mBinding.viewPagerFeed.currentItem = index
        }
    }

    private fun buildFragment(list: List<AppConfigEntity>?) {
        // An empty or null list returns early and leaves any existing tabs unchanged.
        if (list.isNullOrEmpty()) return
        mFragmentList.clear()
        mFragmentList.addAll(list)
        mFragmentAdapter.notifyDataSetChanged()
        // Setting up with the pager again recreates the tabs from the adapter's titles, so the
        // custom views below must be attached after this call.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPagerFeed)
        for (i in 0 until mBinding.tabLayout.tabCount) {
            val tab: CustomTabLayout.Tab = mBinding.tabLayout.getTabAt(i)
            val view = TextView(context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp26)
            view.setPadding(dp10, 0, dp10, 0)
            view.gravity = Gravity.CENTER
            view.background = ContextCompat.getDrawable(view.context, R.drawable.se_batch_subject_tab)
            view.text = tab.text
            // The tab's custom view keeps the tab's text and uses a selector background; only tab
            // 0 starts selected because the pager starts at index 0.
            tab.setCustomView(view, view)
            if (i == 0) {
                view.isSelected = true
            }
        }
        // Deferred until after layout so tab widths can be measured before recalculation and
        // before scrolling to the tab id given in the arguments.
        mBinding.tabLayout.post {
            mBinding.tabLayout.reCalcTabWidth()
            scrollToUlinkTab(list)
        }
        // Only the first tab's type decides whether refresh and posting start disabled; later
        // selections are handled in onPageSelected.
        if (listOf(Util.d(""), Util.d("")).contains(list[0].type)) {
            mBinding.refreshLayout.setRefreshable(false)
            mBinding.postEntrance.visibility = View.INVISIBLE
        } else {
            mBinding.refreshLayout.setRefreshable(true)
        }
        // Fills the contest fields first, then logs tab 0's name, because onPageSelected does not
        // fire for the initial page.
        updatePageParam()
        updatePageParam(0)
    }

    private fun setupPostEntrance() {
        mBinding.postEntrance.bindVerification(object : PostEntranceView.Verification {
            // Posting is offered only when the fragment reports an authenticated user.
            override fun canIfWant(): Boolean {
                return isAuth
            }

            override fun action() {
                val params = PostParams(context)
                var content: String? = null
                // With a topic tab selected, the draft content wraps the topic name in fixed text
                // and the topic is also set on the params; otherwise the content stays null.
                topicName?.let {
                    content = "" + it + ""
                    params.topicName = it
                }
                params.feedDraftEntity = FeedDraftEntity.buildDraftEntity(
                    1,
                    null,
                    false,
                    null,
                    null,
                    content,
                    null
                )

                // The target square id comes from the IM SDK's last server square, not from
                // mSquareId.
                params.appConfigEntityId = Sdks.serviceIMSdk.getLastServerSquareId() ?: ""
                PostFeedActivity.start(params)
                val pageId = PageUtils.findPageId(this@MatchSubjectFragment)
                PubFeedClickLogHelper.log_clk_pub(pageId)
            }
        })
    }

    private fun setupStateView() {
        mBinding.loadWidget.apply {
            // States 8, 16 and 4 each get an image and text, and 8 and 16 also get a retry action;
            // state 2 is the one shown at start and on retry.
            putImageRes(8, R.drawable.pic_byebye)
            putImageRes(16, R.drawable.pic_net_error)
            putImageRes(4, R.drawable.pic_nothing)
            putActionText(8, R.string.retry)
            putActionText(16, R.string.retry)
            putStateText(16, R.string.not_net_tip)
            putStateText(8, R.string.load_system_busy_retry)
            putStateText(4, R.string.match_subject_nothing)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gl_color_text_63636D
                )
            )
            setOnActionClickedListener {
                // A retry click only switches the widget to state 2 and does not call
                // fetchMatchSubject again.
                onStateChanged(2)
            }
            onStateChanged(2)
        }
    }

    private fun setupTab() {
        mBinding.apply {
            viewPagerFeed.adapter = mFragmentAdapter
            tabLayout.setupWithViewPager(viewPagerFeed)
            // The pager is set up with an empty list here and filled later by buildFragment when
            // data arrives.
            viewPagerFeed.setSlideAble(true)
            viewPagerFeed.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val fragment = currentFragment
                    val tabItem = mFragmentAdapter.getTabItem(position)
                    // Web view tabs and tabs of one configured type disable pull-to-refresh and
                    // hide the post entrance; all other tabs enable both.
                    if (Sdks.serviceH5Sdk.isGlWebViewFragment(fragment)) {
                        refreshLayout.setRefreshable(false)
                        postEntrance.visibility = View.INVISIBLE
                    } else if (tabItem?.type == Util.d("")) {
                        refreshLayout.setRefreshable(false)
                        postEntrance.visibility = View.INVISIBLE
                    } else {

                        val configType =
                            Sdks.serviceConfigSdk.configManager().configType(tabItem)

                        // For example, a tab whose config type is 30, which createFragment turns
                        // into a topic feed, makes its value the topic that new posts are tagged
                        // with.
                        if (configType == 30) {
                            topicName = tabItem?.getValue()
                        }
                        refreshLayout.setRefreshable(true)
                        postEntrance.visibility = View.VISIBLE
                    }

                    updatePageParam(position)
                    val currentVisiblePageItem =
                        ActivityUtils.getCurrentVisiblePageItem(context)
                    // The page id comes from the first currently visible page item, not
                    // necessarily this fragment.
                    val pageId =
                        PageUtils.findPageId(currentVisiblePageItem?.firstOrNull())
                    MatchSubjectLogHelper.clkRaceSubjectTab(
                        pageId,
                        mSubjectId,
                        mViewModel.title,
                        tabItem?.name,
                        tabItem?.type
                    )
                }
            })
            // A pull on the refresh layout is sent to the current child; the spinner stops when a
            // ChildFragmentRefreshedEvent arrives.
            refreshLayout.refreshListener = {
                refreshCurrentTab()
            }
        }
    }

    private fun refreshCurrentTab() {
        currentFragment.let {
            // Children that do not implement IChildFragmentRefreshable, or a null current
            // fragment, are skipped, so the spinner keeps running until an event stops it.
            if (it is IChildFragmentRefreshable) it.onStartRefresh()
        }
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // Each auth-driven load fetches the whole subject again; the result comes back through
        // matchSubjectDataLd.
        mViewModel.fetchMatchSubject(mSubjectId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
        // Releases the header's player after EventBus unregistration, so no late event can refresh
        // a destroyed header.
        mBinding.headerLayout.detachPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedPostStatusEvent) {
        when (event.status) {
            // For post statuses 21 and 24 the current tab refreshes 500 ms later; all other
            // statuses are ignored.
            21, 24 -> {
                mBinding.refreshLayout.postDelayed({
                    refreshCurrentTab()
                }, 500)

            }
            else -> {}
        }
    }

    override fun onStartRefresh() {
        refreshCurrentTab()
    }

    override fun onStopRefresh() {
        currentFragment.let {
            if (it is IChildFragmentRefreshable) it.onStopRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent) {
        // Stops the spinner for any child's refresh event, not only the current tab's.
        mBinding.refreshLayout.stopRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        event?.apply {
            paramMap?.let {
                val key = Util.d("")
                // Refreshes the header only when the event requests a match update and its map
                // holds this fragment's subject id; a non-String value becomes null and does not
                // match.
                if (updateMatch && it.containsKey(key)) {
                    try {
                        val matchId = it[key] as? String
                        if (matchId == mSubjectId) {
                            mViewModel.refreshMatchHeaderIfNeed(mSubjectId, true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    /**
     * Passing BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the selected page's fragment
     * reaches RESUMED; neighbors stay STARTED.
     */
    inner class MatchFragmentAdapter(
        fm: FragmentManager,
        private val list: List<AppConfigEntity>
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Keyed by position plus name, so the same name at a different position gets its own
         * entry.
         */
        private val fragmentMap = mutableMapOf<String, Fragment>()

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Fragment {
            // An out-of-range position returns a new empty Fragment, which is not cached.
            return list.getOrNull(position)
                ?.let {
                    // For position 2 with name "Videos", the key combines 2, the separator and
                    // "Videos"; getCacheItem and destroyItem build the same key, so all three must
                    // stay in step.
                    val key = "$position${Util.d("")}${it.name}"
                    fragmentMap.getOrPut(key) {
                        createFragment(position)
                    }
                } ?: Fragment()
        }

        fun getCacheItem(position: Int) = list.getOrNull(position)?.let {
            val key = "$position${Util.d("")}${it.name}"
            fragmentMap[key]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return list.getOrNull(position)?.name
        }

        /**
         * Drops the cache entry when the pager destroys a page, so getCacheItem returns null for
         * it afterward.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            list.getOrNull(position)?.let {
                val key = "$position${Util.d("")}${it.name}"
                fragmentMap.remove(key)
            }
        }

        private fun createFragment(position: Int): Fragment {
            val tabItem = list[position]
            // The config manager's type is checked first; tab.type is only compared when that type
            // is neither 30 nor 74.
            return when (Sdks.serviceConfigSdk.configManager().configType(tabItem)) {
                30 -> {
                    MatchTopicFeedListFragment.getInstance(
                        tabItem.getValue(),
                        Sdks.compfeedCbgSdk.listTypePiazza,
                        ArrayList(tabItem.extString?.split(Util.d("")) ?: emptyList())
                    )
                }
                74 -> {
                    GameStrategyFragment.newInstance(tabItem.getValue(), 31, null, tabItem)
                }
                else -> {
                    if (Util.d("") == tabItem.type) {
                        // A web view tab is created with a sticky tab navigator and the match page
                        // handler, and onPageSelected detects it through isGlWebViewFragment.
                        Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(
                            tabItem.value,
                            true,
                            StickyTabNavigatorLayout(),
                            GameMatchV2Page()
                        )
                    } else if (Util.d("") == tabItem.type) {
                        MatchSubjectVideoFeedFragment.newInstance(
                            tabItem.value,
                            mViewModel.squareId
                        )
                    } else {
                        //ignore
                        Fragment()
                    }
                }
            }
        }

        /**
         * Returns null for an out-of-range position, so callers use safe calls on the result.
         */
        fun getTabItem(position: Int): AppConfigEntity? {
            return list.getOrNull(position)
        }
    }

    /**
     * 赛事页面参数
     * 添加contestId与contestName
     */
    class MatchSubjectCircleParam(key: String?, id: String?, name: String?) : CircleParam(key, id, name) {
        /**
         * Serialized as contest_id; empty until buildPageInfoForCircle or updatePageParam sets it.
         */
        @SerializedName("contest_id")
        var contestId: String = ""

        /**
         * Serialized as contest_name, filled from the view model's title once it is loaded.
         */
        @SerializedName("contest_name")
        var contestName: String = ""
    }
}
