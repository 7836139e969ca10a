/*
 * Shows a match square screen. It reads a square id from the launching intent and has
 * MatchSubjectViewModel fetch that square's config. On success it walks the config items to build
 * the pager tabs, the header, the live layout and the schedule section. squareDataLd switches the
 * load widget between loading, error and content before the config is applied, and
 * scheduleAndMatchLd fills or hides the header schedule. EventBus handlers, registered in onCreate
 * and unregistered in onDestroy, stop the refresh spinner, reload schedules or refresh the current
 * tab. MatchPageParam holds the community, contest and tab values, which the two updatePageParam
 * overloads keep current.
 */
package com.netease.gl.compfeed.match.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.fragment.GameStrategyFragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityMatchSubjectBinding
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleDataReportHelper
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.post.helper.PubFeedClickLogHelper
import com.netease.gl.compfeed.feed.post.view.PostEntranceView
import com.netease.gl.compfeed.match.MatchSubjectViewModel
import com.netease.gl.compfeed.match.event.RefreshMatchEvent
import com.netease.gl.compfeed.match.subtab.MatchSubjectVideoFeedFragment
import com.netease.gl.compfeed.match.subtab.MatchTopicFeedListFragment
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.serviceh5.webview.GameMatchPage
import com.netease.gl.serviceh5.webview.StickyTabNavigatorLayout
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchSubjectActivity : GLActivity() {
    companion object {

        @JvmStatic
        fun start(context: Context?, squareId: String?) {
            // A null context or square id makes start do nothing, so the screen never opens
            // without an id to fetch.
            if (context == null || squareId == null) {
                return
            }
            val intent = Intent(context, MatchSubjectActivity::class.java)
            // The squareId property reads this extra back through the same Util.d call.
            intent.putExtra(Util.d(""), squareId)
            context.startActivity(intent)
        }

    }

    /**
     * Lazy, so the view model is first obtained in initViewModel during onCreate.
     */
    private val viewModel: MatchSubjectViewModel by lazy {
        getViewModel(MatchSubjectViewModel::class.java)
    }

    /**
     * Assigned in buildFragment each time square config is handled, so a refetch replaces it with
     * a new adapter.
     */
    private lateinit var pagerAdapter: MatchFragmentAdapter

    /**
     * Both track the selected tab; currentFragment is what refreshCurrentTab refreshes.
     */
    private var currentItem: AppConfigEntity? = null
    private var currentFragment: Fragment? = null

    private lateinit var dataBinding: ActivityMatchSubjectBinding

    /**
     * A missing extra becomes an empty string through orEmpty, and that value is what
     * fetchSquareData receives.
     */
    private val squareId: String by lazy {
        intent.getStringExtra(Util.d("")).orEmpty()
    }

    /**
     * Set from a tab whose config type is 30 and used to prefill the post draft; it stays null
     * when no such tab exists.
     */
    private var topicName: String? = null

    /**
     * The page listener below handles later selections, but the first page's state is set by hand
     * at the end rather than left to the listener.
     */
    private fun buildFragment(list: List<AppConfigEntity>) {
        pagerAdapter = MatchFragmentAdapter(
            supportFragmentManager,
            list
        )
        dataBinding.viewPagerFeed.adapter = pagerAdapter
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPagerFeed)
        dataBinding.viewPagerFeed.setSlideAble(true)
        dataBinding.viewPagerFeed.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // getItem serves the adapter's cached instance, creating and caching one only on
                // the first request for that key.
                currentItem = pagerAdapter.getTabItem(position)
                currentFragment = pagerAdapter.getItem(position)
                // Web view tabs get no pull-to-refresh and an INVISIBLE post button, which still
                // keeps its layout space; every other tab gets both back.
                if (Sdks.serviceH5Sdk.isGlWebViewFragment(currentFragment)) {
                    dataBinding.refreshLayout.setRefreshable(false)
                    // 隐藏发帖入口按钮
                    dataBinding.postEntrance.visibility = View.INVISIBLE
                } else {
                    dataBinding.refreshLayout.setRefreshable(true)
                    // 显示发帖入口按钮
                    dataBinding.postEntrance.visibility = View.VISIBLE
                }
                // Reports the tab click with the page param's key and JSON, the tab name and its
                // position, falling back to empty strings when param or name is null.
                GameCircleDataReportHelper.trackClickEvent(
                    singlePageInfo.param?.key ?: "", singlePageInfo.param?.toJsonString() ?: "",
                    currentItem?.name ?: "",
                    false,
                    GameCircleDataReportHelper.OPRATE_DEFAULT,
                    position
                )
                // Keeps tab_name in the page param in step with the selected tab.
                updatePageParam(position)
            }
        })
        if (list.isNotEmpty()) {
            // A limit equal to the tab count keeps every built tab fragment alive when switching;
            // for example, 4 tabs give a limit of 4.
            dataBinding.viewPagerFeed.offscreenPageLimit = list.size
            // The first tab's type is checked directly, and a match disables pull-to-refresh from
            // the start.
            if (Util.d("") == list[0].type) {
                dataBinding.refreshLayout.setRefreshable(false)
            }
            currentItem = pagerAdapter.getTabItem(0)
            currentFragment = pagerAdapter.getItem(0)
            // Both overloads run: the first writes community and contest values, and the second
            // writes the first tab's name.
            updatePageParam()
            updatePageParam(0)
        }
        // Pull-to-refresh refreshes only the current tab; the spinner stops when a
        // ChildFragmentRefreshedEvent arrives.
        dataBinding.refreshLayout.refreshListener = {
            refreshCurrentTab()
        }
    }

    /**
     * The title comes from viewModel.contestName, which handleConfigData sets before walking the
     * items, so it is filled by the time this runs.
     */
    private fun buildHeaderLayout(appConfigEntity: AppConfigEntity) {
        GLImageLoader.build(dataBinding.ivLogo)
            .displayAvatar(appConfigEntity.icon)
            .into(dataBinding.ivLogo)
        dataBinding.tvTitle.text = viewModel.contestName
        GLImageLoader.build(dataBinding.ivToolBg)
            .displayImage(appConfigEntity.background)
            .into(dataBinding.ivToolBg)
    }

    /**
     * Dispatches each top-level config item by its type, and an item matching no branch is
     * ignored. The tab-list branch builds the pager and scans its entities for config type 30 to
     * find topicName. Other branches store the schedules config and contest id on the view model,
     * build the live layout, or fill the header.
     */
    private fun handleConfigData() {
        viewModel.contestName = viewModel.config?.name.orEmpty()
        viewModel.config?.itemList?.forEach {
            when (it.type) {
                Util.d("") -> {
                    buildFragment(
                        it.itemList
                    )
                    it.itemList?.forEach { entity ->
                        if (Sdks.serviceConfigSdk.configManager()
                                .configType(entity) == 30
                        ) {
                            // If several tabs have config type 30, the last one's value is kept.
                            topicName = entity.getValue()
                        }
                    }
                }
                Util.d("") -> {
                    viewModel.schedulesConfig = it
                }
                Util.d("") -> {
                    viewModel.contestId = it.value
                }
                Util.d("") -> {
                    dataBinding.headerLayout.buildCcLiveLayout(it)
                }
                Util.d("") -> {
                    buildHeaderLayout(it)
                }
            }
        }
        // Must follow the loop, because loadSchedulesIfNeed reads schedulesConfig and contestId,
        // which the branches assign.
        loadSchedulesIfNeed()
        updatePageParam()
    }

    /**
     * With network, an error moves the load widget to state 4, which initView sets up with the
     * no-data text, and shows a toast. Without network it uses state 16, which has the no-network
     * text and a retry action. Errors hide the post button and the mask and use ic_back; success
     * sets state 1, restores both and uses ic_back_white.
     */
    private fun handleError(error: Boolean) {
        if (error) {
            if (NetworkUtil.isNetAvailable(this)) {
                dataBinding.loadWidget.onStateChanged(4)
                ToastUtil.showToast(this, Util.d(""))
            } else {
                dataBinding.loadWidget.onStateChanged(16)
            }
            dataBinding.postEntrance.setVisibility(View.GONE)
            dataBinding.ivToolBgMask.setVisibility(View.GONE)
            dataBinding.toolbar.setNavigationIcon(R.drawable.ic_back)
        } else {
            dataBinding.loadWidget.onStateChanged(1)
            dataBinding.postEntrance.setVisibility(View.VISIBLE)
            dataBinding.ivToolBgMask.setVisibility(View.VISIBLE)
            dataBinding.toolbar.setNavigationIcon(R.drawable.ic_back_white)
        }
    }

    private fun initView() {
        dataBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        dataBinding.loadWidget.isClickable = false
        dataBinding.loadWidget.isFocusable = false
        // States 4, 8 and 16 each get an image and state text; 8 and 16 also get a retry action.
        dataBinding.loadWidget.putImageRes(8, R.drawable.pic_byebye)
        dataBinding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        dataBinding.loadWidget.putImageRes(4, R.drawable.pic_byebye)
        dataBinding.loadWidget.putActionText(8, R.string.retry)
        dataBinding.loadWidget.putActionText(16, R.string.retry)
        dataBinding.loadWidget.putStateText(16, R.string.not_net_tip)
        dataBinding.loadWidget.putStateText(
            8,
            R.string.load_system_busy_retry
        )
        dataBinding.loadWidget.putStateText(4, R.string.match_subject_no_data)
        // Retry moves the widget back to state 2 and fetches the same squareId; the result returns
        // through squareDataLd.
        dataBinding.loadWidget.setOnActionClickedListener(object :
            ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(state: Int) {
                dataBinding.loadWidget.onStateChanged(2)
                viewModel.fetchSquareData(squareId)
            }
        })
        // The widget starts in state 2 until the first squareDataLd value arrives.
        dataBinding.loadWidget.onStateChanged(2)

        dataBinding.postEntrance.bindVerification(object : PostEntranceView.Verification {
            override fun action() {
                val params = PostParams(this@MatchSubjectActivity)
                // When a topic tab exists, its name goes onto params and also into the draft
                // content; otherwise the content stays null.
                val content = topicName?.let {
                    params.topicName = it
                    "" + it + ""
                }
                val draftEntity =
                    FeedDraftEntity.buildDraftEntity(1, null, false, null, null, content, null)
                params.feedDraftEntity = draftEntity
                // The post targets the IM service's last server square id, not this screen's
                // squareId, and a null id becomes empty.
                val key = Sdks.serviceIMSdk.getLastServerSquareId()
                params.appConfigEntityId = key.orEmpty()
                PostFeedActivity.start(params)
                PubFeedClickLogHelper.log_clk_pub(PageUtils.findPageId(this@MatchSubjectActivity))
            }

            // Reports the activity's isAuth to the entrance's own check.
            override fun canIfWant(): Boolean {
                return isAuth
            }

        })
        // The expand-scale value is passed on so the header can move with the refresh pull.
        dataBinding.refreshLayout.expandScaleListener = {
            dataBinding.headerLayout.onTranslationY(it)
        }
    }

    private fun initViewModel() {
        viewModel.squareDataLd.observe(this) {
            // handleError runs first, so the load widget and toolbar are set before the config is
            // applied; a null result skips config handling.
            handleError(it == null)
            if (it != null) {
                handleConfigData()
            }
        }

        viewModel.scheduleAndMatchLd.observe(this) {
            if (it != null) {
                dataBinding.headerLayout.buildSchedules(it)
            } else {
                // A null schedule result hides the schedule section instead of leaving old data
                // shown.
                dataBinding.headerLayout.hideMatchSchedule()
            }
        }
    }

    /**
     * Called after config handling, on RefreshMatchEvent, and on a GodLikeRefreshEvent for the
     * same contest. The contest id is passed as stored, even when no contest item set it.
     */
    private fun loadSchedulesIfNeed() {
        val contestId = viewModel.contestId
        if (viewModel.schedulesConfig != null) {
            viewModel.fetchScheduleAndMatch(contestId)
        } else {
            dataBinding.headerLayout.hideMatchSchedule()
        }
    }

    /**
     * Only FeedListBaseFragment tabs are asked to refreshData(false); other fragment types are
     * left untouched.
     */
    private fun refreshCurrentTab() {
        val childFragment = currentFragment ?: return
        if (childFragment is FeedListBaseFragment<*, *>) {
            childFragment.refreshData(false)
        }
    }

    private fun updatePageParam() {
        try {
            // The safe cast gives null when the page param is not a MatchPageParam, and then
            // nothing is written; buildPageInfo supplies one.
            val param = singlePageInfo.param as? MatchPageParam
            param?.community_id = squareId
            param?.contest_id = viewModel.contestId
            param?.contest_name = viewModel.contestName
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePageParam(index: Int) {
        try {
            val param = singlePageInfo.param as? MatchPageParam
            // An index outside the adapter's list throws inside getPageTitle, and the catch below
            // prints it.
            val title = pagerAdapter.getPageTitle(index).toString()
            param?.tab_name = title
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAuth() {
        // A change in login state refetches the square data before the base class runs, so tabs
        // and header are rebuilt through squareDataLd.
        viewModel.fetchSquareData(squareId)
        super.onAuth()
    }

    override fun onUnAuth() {
        // Same refetch as onAuth, for the logged-out state.
        viewModel.fetchSquareData(squareId)
        super.onUnAuth()
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then set as the content view through its root.
        dataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_match_subject, null, false
        )
        setContentView(dataBinding.root)
        initView()
        initViewModel()
        // Registered after the views are bound, since every handler touches dataBinding.
        EventbusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from unregistering is swallowed, so destroy continues.
            EventbusUtil.unregister(this)
        } catch (e: Exception) {
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // A new MatchPageParam per page info, later filled by the updatePageParam overloads.
        return PageViewInfo(MatchPageParam())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent) {
        // The refresh spinner stops on any child's refresh completion.
        dataBinding.refreshLayout.stopRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshMatchEvent?) {
        loadSchedulesIfNeed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedPostStatusEvent) {
        val status = event.status
        // For post status 21 or 24, the current tab reloads 500 ms later through the refresh
        // layout's handler.
        if (status == 21 || status == 24) {
            dataBinding.refreshLayout.postDelayed({
                refreshCurrentTab()
            }, 500)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (event == null) {
            return
        }

        val params = event.paramMap
        if (params == null) {
            return
        }

        // Schedules reload only when updateMatch is set and the map's contest id equals the
        // current one; for example, "A" against "B" does nothing.
        if (event.updateMatch) {
            val key = Util.d("")
            if (params.containsKey(key)) {
                try {
                    val contestId = params[key] as? String
                    if (contestId == viewModel.contestId) {
                        loadSchedulesIfNeed()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Flag 1 is FragmentPagerAdapter's resume-only-current-fragment behavior. Fragments are cached
     * in fragmentMap so a tab keeps one instance across getItem calls.
     */
    inner class MatchFragmentAdapter(
        fm: FragmentManager,
        private val list: List<AppConfigEntity>
    ) : FragmentPagerAdapter(fm, 1) {

        private val fragmentMap: MutableMap<String, Fragment> = LinkedHashMap()

        /**
         * Config type 30 gives a topic feed whose tags are split from extString, with none when
         * extString is null; type 74 gives a strategy fragment. Otherwise the entity type is
         * checked for a web view tab, then a video tab, and anything else gets an empty Fragment.
         */
        private fun createFragment(position: Int): Fragment {
            val entity = list[position]
            when (Sdks.serviceConfigSdk.configManager().configType(entity)) {
                30 -> {
                    // A null extString yields an empty tag list rather than a failure.
                    val tags = entity.extString?.split(Util.d("")) ?: emptyList()
                    return MatchTopicFeedListFragment.getInstance(
                        entity.getValue(),
                        Sdks.compfeedCbgSdk.listTypePiazza,
                        ArrayList(tags)
                    )
                }
                74 -> {
                    return GameStrategyFragment.newInstance(entity.getValue(), 31, null, entity)
                }
            }
            if (Util.d("") == entity.type) {
                return Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(
                    entity.value, true,
                    StickyTabNavigatorLayout(), GameMatchPage()
                )
            }
            if (Util.d("") == entity.type) {
                return MatchSubjectVideoFeedFragment.newInstance(entity.value, squareId)
            }

            return Fragment()
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Fragment {
            val entity = list[position]
            // The key joins position and tab name, so equal names at different positions get
            // separate fragments.
            val key = position.toString() + Util.d("") + entity.name
            var fragment = fragmentMap[key]
            if (fragment == null) {
                fragment = createFragment(position)
            }
            // Writing back on a cache hit stores the same instance again and changes nothing.
            fragmentMap[key] = fragment
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return list[position].name
        }

        /**
         * Takes the same index range as the list; an out-of-range position throws.
         */
        fun getTabItem(position: Int): AppConfigEntity {
            return list[position]
        }
    }

    /**
     * Fields are written by the updatePageParam overloads, and tab_name changes on each page
     * selection.
     */
    class MatchPageParam : Param(Util.d("")) {
        var community_id: String? = null
        var contest_id: String? = null
        var contest_name: String? = null
        var tab_name: String? = null
    }
}
