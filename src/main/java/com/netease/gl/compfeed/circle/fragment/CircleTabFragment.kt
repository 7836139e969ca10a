/*
 * Hosts one community circle's tab screen: a pull-to-refresh layout with a header widget, a tools
 * list, a game-status banner and a child feed fragment. Its setup order is onCreateView, which
 * inflates the root binding, then initView, which wires the layout and the retry widget, then
 * onActivityCreated, which registers for EventBus events and starts observing the
 * GameDetailViewModel. Config emissions drive the background, the tools list and the downloads
 * that depend on the config's item list. Header-config emissions replace the header and child
 * fragments. Refresh requests go to whichever child is present, and the child ends the refresh
 * animation through ChildFragmentRefreshedEvent.
 */
package com.netease.gl.compfeed.circle.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.WidgetConfigExt
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.event.ClickSquareTabEvent
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.circle.event.UpdateSquareRecordInfoEvent
import com.netease.gl.compfeed.circle.event.WritingGuideBubbleEvent
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleCommunityHomeFragment
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.view.SquareHomeNestedParentLayout
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleTabLayoutBinding
import com.netease.gl.compfeed.databinding.WidgetSquareHomeLayoutBinding
import com.netease.gl.compfeed.event.UpdateCircleSignInBtnEvent
import com.netease.gl.compfeed.event.tab.ChangeHomeTabSkin
import com.netease.gl.compfeed.feed.event.CircleNameEvent
import com.netease.gl.compfeed.feed.event.RecentGroupRankUpdateEvent
import com.netease.gl.compfeed.feed.event.ShowCpsViewEvent
import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockAdapter
import com.netease.gl.compfeed.feed.list.adapter.block.fetchToolBeidouAds
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleHomePageFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.TeenagerFeedFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel.NormalComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.currency.CurrencyInfoViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.CircleHeaderBaseFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.CircleHeaderWidgetFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameCircleFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.list.view.RecentTeamRankView
import com.netease.gl.compfeed.feed.post.FeedPostManager2025
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager
import com.netease.gl.compfeed.feed.viewmodel.FeedFragmentViewModel
import com.netease.gl.compfeed.group.list.GroupListViewModel
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.compfeed.post.ai.AiTaskState
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.parseToBgColor
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.ActBindRoleEvent
import com.netease.gl.service.base.event.CbgInitAlertEvent
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.LiveDataZipOperate
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.widget.refresh.RefreshHeadView
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.event.UpdateCircleFollowInfoEvent
import com.netease.gl.servicefeed.feed.event.feed.SquareUpdateWithConfigEvent
import com.netease.gl.servicegamecenter.bean.GameStatusDataWrapper
import com.netease.gl.servicegamecenter.event.UpdateGameCircleHeaderEvent
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * Tab fragment for the circle identified by squareId. It serves as the ICircleTabOwner and
 * ICircleCommunityHomeFragment that child and helper code call back into.
 */
@SuppressLint("CommitTransaction")
class CircleTabFragment : GLFragment(), ICircleTabOwner, ICircleCommunityHomeFragment {

    /**
     * Assigned only in onCreateView. The lazy view properties below read it on first access, so
     * nothing may touch them before the view is inflated.
     */
    private lateinit var rootBinding: FragmentCircleTabLayoutBinding

    /**
     * Read from the arguments on first use. It falls back to an empty string when no arguments
     * were set, so every square lookup and event filter then runs against that empty id.
     */
    private val squareId: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    /**
     * Passed unchanged to the header widget fragment. It is false when the arguments are missing.
     */
    private val autoSign: Boolean by lazy {
        arguments?.getBoolean(Util.d("")) ?: false
    }

    /**
     * Fragment-scoped view model that owns config, role, sign-in, follow and game-status state.
     * Every observer in initViewModel hangs off it.
     */
    private val viewModel: GameDetailViewModel by lazy {
        getViewModel(GameDetailViewModel::class.java)
    }

    /**
     * Obtained through getSharedViewModel, unlike the others, so its ad and template loads and its
     * point-dialog check are shared with whatever else requests the same shared instance.
     */
    private val feedFragmentViewModel: FeedFragmentViewModel by lazy {
        getSharedViewModel(FeedFragmentViewModel::class.java)
    }

    private val gameInfoVIewModel: GameInfoViewModel by lazy {
        getViewModel(GameInfoViewModel::class.java)
    }

    private val mGroupListViewModel: GroupListViewModel by lazy {
        getViewModel(GroupListViewModel::class.java)
    }

    private val mCurrencyViewModel: CurrencyInfoViewModel by lazy {
        getViewModel(CurrencyInfoViewModel::class.java)
    }

    /**
     * On first access this binds the component view model's VIP LiveData to the one held by the
     * detail view model, so both read the same VIP info.
     */
    private val mComponentViewModel: NormalComponentViewModel by lazy {
        getViewModel(NormalComponentViewModel::class.java).apply {
            vipInfoWrapperLd = viewModel.getVipInfoWrapperLd()
        }
    }

    /**
     * Starts empty. setToolList and handleConfigList later replace its contents with at most one
     * config entry.
     */
    private val toolsAdapter: ConfigBlockAdapter by lazy {
        ConfigBlockAdapter(emptyList())
    }

    /**
     * Each view property resolves from rootBinding on its first access and then keeps that
     * reference.
     */
    val refreshLayout: SquareHomeNestedParentLayout by lazy { rootBinding.refreshLayout }
    private val loadWidget: ListItemLoadWidget by lazy { rootBinding.loadWidget }
    private val binding: WidgetSquareHomeLayoutBinding by lazy { refreshLayout.binding }

    /**
     * Set each time addHeaderFragmentWidget commits a new header. updateGameDownloadGuide asks it
     * whether a special component is present.
     */
    private var headerWidgetFragment: CircleHeaderWidgetFragment? = null
    /**
     * Inflated from a view stub at most once, the first time a group-rank child is seen.
     */
    private var teamRankView: RecentTeamRankView? = null
    /**
     * Main-thread handler for delayed refresh stops and tool-list retries. onDestroyView removes
     * all of its pending callbacks.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The latest non-empty hint from CbgInitAlertEvent or setCbgHint. handleConfigList reapplies
     * it each time the tools adapter is rebuilt.
     */
    private var cbgHint: String? = null
    private val circleFeedCpsHelper: CircleFeedCpsHelper by lazy {
        CircleFeedCpsHelper()
    }
    /**
     * Set to the current day of the week in onActivityCreated.
     */
    private var dayOfGetAppInfo = -1

    /**
     * [handleConfigList]因工具栏正在滚动或计算布局而延迟重试时加1，用于限制重试次数；工具栏被清空时重置为0。
     */
    private var handleCompListCount = 0

    /**
     * Puts the circle's child feed into square_fragment and then announces the selected square. In
     * minor mode it uses a TeenagerFeedFragment, and only when the square is in the cache.
     * Otherwise it uses a GameCircleFragment with a source value chosen by the square's type.
     */
    private fun addCircleSubTabFragment() {
        val squareEntity = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val from = if (squareEntity?.type == Util.d("")) {
            Util.d("")
        } else {
            Util.d("")
        }
        val fragmentTag = Util.d("")
        // In minor mode with no cached square, no fragment is committed, but the notifications
        // after this branch still run.
        if (MinorHelper.isMinorMode()) {
            if (squareEntity != null) {
                TeenagerFeedFragment.getInstance(1, squareEntity).let {
                    // A missing child manager returns from the whole method, so in that case the
                    // history init, client event, bubble and header events and the chatroom join
                    // are all skipped.
                    val manager = tryGetChildFragmentManager() ?: return
                    manager.beginTransaction().replace(R.id.square_fragment, it, fragmentTag)
                        .commitAllowingStateLoss()
                }
            }
        } else {
            val gameCircleFragment = GameCircleFragment.newInstance(squareId, from)
            val manager = tryGetChildFragmentManager() ?: return
            manager.beginTransaction().replace(R.id.square_fragment, gameCircleFragment, fragmentTag)
                .commitAllowingStateLoss()
        }
        // Runs after the commit is queued. commitAllowingStateLoss does not run the transaction
        // immediately, so the new child may not be findable by tag yet.
        updateSelectedSquareId()
        defaultViewModel.clientEventRepo.postEventWithSquareId(Util.d(""), squareId)
        EventbusUtil.post(WritingGuideBubbleEvent(squareId))
        EventbusUtil.post(UpdateGameCircleHeaderEvent())
        chatRoomJoinDefault(squareId)
    }

    /**
     * Replaces the square_header fragment with a new CircleHeaderWidgetFragment and records it.
     * The tools area is hidden unless the ext config explicitly sets showTools. A null config or a
     * null showTools both hide it.
     */
    private fun addHeaderFragmentWidget(widgetConfigExt: WidgetConfigExt?) {
        tryGetChildFragmentManager()?.let {
            val targetFragment = CircleHeaderWidgetFragment.newInstance(squareId, autoSign)
            it.beginTransaction().replace(R.id.square_header, targetFragment, Util.d(""))
                .commitAllowingStateLoss()
            // For example, showTools == true gives hideToolsLayout = false, while showTools ==
            // null becomes false and gives hideToolsLayout = true.
            refreshLayout.hideToolsLayout = !(widgetConfigExt?.showTools ?: false)
            headerWidgetFragment = targetFragment
        }
    }

    /**
     * Joins the circle's default chatroom in the background, only for a logged-in user. Errors are
     * printed and the subscription is tied to the fragment's disposables.
     */
    private fun chatRoomJoinDefault(squareId: String) {
        if (RepoHelper.isLogined()) {
            val disposable = defaultViewModel.chatroomRepo.joinDefaultChatroom(squareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    LogUtil.d(Util.d(""), Util.d(""))
                }, {
                    it.printStackTrace()
                })
            addDispose(disposable)
        }
    }

    /**
     * Forces the tools area visible: it gives the header a 116dp minimum height and, only if the
     * tools were hidden, clears the flag and rebuilds the config view.
     */
    fun showToolsLayout() {
        binding.squareHeader.minimumHeight = DisplayUtil.dip2px(context, 116f)
        if (refreshLayout.hideToolsLayout) {
            refreshLayout.hideToolsLayout = false
            refreshLayout.resetConfigView()
        }
    }

    /**
     * Routes a pull-to-refresh to the current child, then posts a RefreshEvent for this square to
     * the component view model in either mode.
     */
    private fun doRefresh() {
        // In minor mode the spinner starts only if the teenager child implements
        // IChildFragmentRefreshable. If it doesn't, nothing on the layout changes.
        if (MinorHelper.isMinorMode()) {
            (getTeenagerFeedFragment() as? IChildFragmentRefreshable)?.let {
                it.onStartRefresh()
                refreshLayout.startRefresh()
            }
        } else {
            // 没有游戏圈子页面或子页面未处理刷新时，延迟结束刷新动画
            if (getGameCircleFragment()?.dispatchRefresh() != true) {
                // After 300 ms the spinner is stopped here. When the child did handle the refresh,
                // the stop comes instead from ChildFragmentRefreshedEvent.
                handler.postDelayed({ refreshLayout.stopRefresh() }, 300)
            }
        }
        mComponentViewModel.postCircleEvent(RefreshEvent(squareId))
    }

    /**
     * Hands the given scroll container and refresh header to the nested parent layout so it can
     * coordinate the nested scrolling and the refresh gesture.
     */
    fun attachView(scrollView: ViewGroup, refreshView: RefreshHeadView) {
        refreshLayout.attachView(scrollView, refreshView)
    }

    /**
     * Builds the page info with a new CircleParam. updatePageInfo later fills in that same param
     * in place once the config has loaded.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(CircleParam(Util.d(""), squareId, ""))
    }

    /**
     * Inflates the team-rank view only when the game-circle child currently shows a
     * GroupRankFragment. It then lets the view check the fragment if the view exists.
     */
    fun checkGroupRankFragment(fragment: Fragment) {
        if ((fragment as? GameCircleFragment)?.currentFragment is GroupRankFragment) {
            if (teamRankView == null) {
                teamRankView = rootBinding.vsTeamRank.viewStub?.inflate() as? RecentTeamRankView
            }
        }
        teamRankView?.checkGroupRankFragment(fragment)
    }

    /**
     * Each time the tab becomes visible it may refresh the sign-in state, then asks the shared
     * feed view model to check its point dialog.
     */
    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        if (isVisibleToUser) {
            // 当天未检查过时，重新拉取最近游戏圈的签到状态
            if (!TimeUtil.isSameDay(GlSharePreferencesUtil.getLong(AppProfile.getContext(), Util.d(""), 0L), System.currentTimeMillis())) {
                // Uses the most recently visited game square, not this fragment's squareId. The
                // resulting UpdateCircleSignInBtnEvent is applied here only if the two ids match.
                val lastGameId = com.netease.gl.service.base.componnet.Sdks.serviceFeedSdk.squareCache().lastGameSquareId
                val discoveryRepo = RepoHelper.getDiscoveryRepo()
                // Skipped when no discovery repository is available or no last game square is
                // recorded.
                if (discoveryRepo != null && lastGameId != null) {
                    val sub = discoveryRepo.loadSquareSignIn(lastGameId, RepoHelper.getUid())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ signInfo ->
                            EventbusUtil.post(UpdateCircleSignInBtnEvent(lastGameId, signInfo))
                        }, {
                            it.printStackTrace()
                        })
                    addDispose(sub)
                }
            }

            // Runs on every visible transition, whether or not the sign-in fetch happened.
            feedFragmentViewModel.checkPointDialog()
        }
    }

    override fun gameDetailViewModel(): GameDetailViewModel {
        return viewModel
    }

    fun getCbgHint(): String? {
        return cbgHint
    }

    override fun getCircleTabFragment(): Fragment {
        return this
    }

    /**
     * Returns the root of the nested layout's own binding, not rootBinding's root.
     */
    fun getRootView(): View {
        return binding.root
    }

    /**
     * Builds a new helper on every call, over the ImmerseTaskViewModel and this square.
     */
    override fun getVideoTaskCircleHelper(): VideoTaskCircleHelper {
        return VideoTaskCircleHelper(getViewModel(ImmerseTaskViewModel::class.java), squareId)
    }

    fun hideHeader() {
        refreshLayout.hideHeader()
    }

    fun hideHeaderAndTools() {
        refreshLayout.hideHeaderAndTools()
    }

    /**
     * Wires the retry widget, the tools list, the refresh layout callbacks and the post-status bar
     * offset. It must run after onCreateView because every view here comes through rootBinding.
     */
    override fun initView() {
        super.initView()
        // Load states 8 and 16 each get an image, a retry action text and a status text. State 16
        // uses the network-error image and text.
        loadWidget.putImageRes(8, R.drawable.pic_defeat);
        loadWidget.putImageRes(16, R.drawable.pic_net_error);
        loadWidget.putActionText(8, R.string.retry);
        loadWidget.putActionText(16, R.string.retry);
        loadWidget.putStateText(8, R.string.load_system_busy_retry);
        loadWidget.putStateText(16, R.string.not_net_tip);
        // A retry tap moves the widget to state 2 before re-running the same refresh path as a
        // pull gesture.
        loadWidget.setOnActionClickedListener { state ->
            loadWidget.onStateChanged(2)
            doRefresh()
        }
        // The adapter keeps a back-reference to this fragment, set before it is attached to the
        // list.
        binding.recyclerViewTools.layoutManager = LinearLayoutManager(context)
        toolsAdapter.fragment = this
        binding.recyclerViewTools.adapter = toolsAdapter
        // Pull-to-refresh calls doRefresh, and a header expand or collapse is forwarded to the
        // header fragment if one is found.
        refreshLayout.refreshListener = { doRefresh() }
        refreshLayout.expandKingKongStateListener = { expend ->
            getCircleHeaderBaseFragment(this@CircleTabFragment)?.onHeaderKingKongExpandStateChanged(expend)
        }
        // When the maximum expand height changes, the CPS view is shown only while the header is
        // collapsed and the game-circle child is on its home page.
        refreshLayout.maxExpandHeightChanged = {
            EventbusUtil.post(ShowCpsViewEvent(!refreshLayout.isExpandStatus &&
                    getGameCircleFragment()?.currentFragment is GameCircleHomePageFragment))
        }
        // 12dp is the smallest height the header area expands to.
        refreshLayout.setMinExpandHeight(DisplayUtil.dip2px(context, 12f))

        // The post-status bar sits below a 44dp bar plus the status bar. For example, at density 3
        // with a 72px status bar, that gives 132 + 72 = 204px.
        val topMargin: Int =
            DisplayUtil.dip2px(context, 44f) + DisplayUtil.getStatusBarHeight(context)
        // The margin is applied only when the bar's layout params support margins.
        val params = rootBinding.postStatusLayout.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.topMargin = topMargin
            rootBinding.postStatusLayout.layoutParams = params
        }
    }

    val isExpand: Boolean
        get() = refreshLayout.isExpandStatus

    /**
     * On each auth-aware load, it requests square ads, global ads and AI templates, resets every
     * view in the refresh layout, and asks the VIP cache for experience-card and blacklist info
     * for this square.
     */
    override fun loadDataWithAuth(isAuth: Boolean) {
        super.loadDataWithAuth(isAuth)
        feedFragmentViewModel.loadSquareAdList(squareId, true)
        feedFragmentViewModel.loadGlobalAdList(squareId)
        feedFragmentViewModel.loadAITemplateNew(squareId)
        // The false argument is passed through to resetAllView unchanged.
        refreshLayout.resetAllView(false)
        Sdks.serviceUserSdk.neteaseVipCache().reqExperienceCardInfo(squareId)
        Sdks.serviceUserSdk.neteaseVipCache().reqNetEaseVipInBlack(squareId)
    }

    /**
     * Registers for EventBus here, matched by unregister in onDestroyView. initViewModel can run
     * here because the view, and so viewLifecycleOwner, already exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventbusUtil.register(this)
        // Stored as the weekday number from Calendar, in the range 1 to 7.
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        OrderEventHelper.getInstance().wakeUp(Util.d(""))

        // Starts the widget-config load and the observers before the skin load and the
        // video-welfare config pre-download.
        initViewModel()
        Sdks.serviceAssetsSdk.skin().loadRx(squareId)

        //提前预下载视频福利入口的配置
        VideoWelfareEntranceHelper.preDownloadConfig(context, squareId)
    }

    /**
     * Forwards AI image task progress to the post-status bar, which also gets this fragment.
     */
    override fun onAiGenerateStatus(aiTaskInfo: AiTaskInfo?) {
        rootBinding.postStatusLayout.onAiGenerateStatus(aiTaskInfo, this)
    }

    override fun onClearAiGenerateStatus() {
        rootBinding.postStatusLayout.onClearAiGenerateStatus()
    }

    override fun onClearStatus() {
        rootBinding.postStatusLayout.onClearStatus()
    }

    /**
     * Inflates the tab layout with data binding, without attaching it to the container, and tags
     * its root with a location node for page logging.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_tab_layout, container, false)
        PageLocationUtils.putInfo(rootBinding.root, LocationNode(Util.d("")));
        return rootBinding.root
    }

    /**
     * Removing every handler callback cancels any pending 300 ms refresh stop and any queued
     * handleConfigList retry, so none of them touch views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Any non-null event from a child that finished refreshing stops the spinner. The event
     * carries no square id, so it is not filtered by square.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent?) {
        if (event != null) {
            refreshLayout.stopRefresh()
        }
    }

    /**
     * A tap on the square tab is handed straight to the component view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClickSquareTabEvent) {
        mComponentViewModel.clickSquareTabEvent()
    }

    /**
     * Only type 6 is handled. It rebuilds the config view, then refreshes the child.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        if (event.type == 6) {
            refreshLayout.resetConfigView()

            // Same minor-mode path as doRefresh: the spinner starts only if the teenager child is
            // refreshable.
            if (MinorHelper.isMinorMode()) {
                (getTeenagerFeedFragment() as? IChildFragmentRefreshable)?.let {
                    it.onStartRefresh()
                    refreshLayout.startRefresh()
                }
            } else {

                //游戏首页
                val gameCircleFragment = getGameCircleFragment()
                // The game-circle home page refreshes directly, along with the circle components,
                // without starting the spinner. Any other child, or no child at all, just starts
                // the spinner.
                val currentFragment = gameCircleFragment?.currentFragment
                if (currentFragment is GameCircleHomePageFragment) {
                    gameCircleFragment.dispatchRefresh()
                    mComponentViewModel.postCircleEvent(RefreshEvent(squareId))
                } else {
                    // Starting the spinner here does not call doRefresh directly. Whether it
                    // reaches refreshListener depends on SquareHomeNestedParentLayout.
                    refreshLayout.startRefresh()
                }
            }
        }
    }

    /**
     * Applies a square record only when the event targets this square and carries a record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateSquareRecordInfoEvent?) {
        if (event?.squareId == squareId) {
            event.squareRecord?.let {
                viewModel.updateSquareRecord(it)
            }
        }
    }

    /**
     * Applies sign-in info only for this square. This is how the result of the fetch in
     * fragmentVisibleChange lands here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateCircleSignInBtnEvent?) {
        if (squareId == event?.squareId) {
            viewModel.updateSquareSignState(event.mSignInfo)
        }
    }

    /**
     * Reacts only to updates coming from a GroupRankFragment, and only once the game-circle child
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RecentGroupRankUpdateEvent) {
        if (event.glFragment is GroupRankFragment) {
            val fragment = getGameCircleFragment()
            fragment?.let {
                checkGroupRankFragment(it)
                // The view is inflated even if the child's current page is not group rank, so that
                // setRecentGroup below always has a target.
                if (teamRankView == null) {
                    teamRankView = rootBinding.vsTeamRank.viewStub?.inflate() as? RecentTeamRankView
                }
                // Passes the update date, the auth state, the recent teams from the IM
                // recent-contact helper, and the child's config.
                teamRankView?.setRecentGroup(event.updateDate, isAuth, Sdks.serviceIMSdk.recentContactHelper().getRecentTeams(requireActivity()), it.config)
            }
        }
    }

    /**
     * Handles a role binding only when the event lists this square among its squareIds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActBindRoleEvent?) {
        if (event != null && event.squareIds != null && event.squareIds.contains(squareId)) {
            val bindRole = event?.roleEntity
            // The selected role changes only when the bound role belongs to the same app as this
            // circle's game.
            if (bindRole != null && bindRole.appKey == viewModel?.appInfo?.appKey) {
                viewModel?.updateSelectedRole(bindRole)
            }
            // Called for any matching event, including one whose roleEntity is null.
            viewModel?.updateSelectedRoleWithAppKey(bindRole)
        }
    }

    /**
     * Keeps only non-empty hints. The adapter is refreshed now only if it already holds data.
     * Otherwise handleConfigList applies the saved hint when the list is built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: CbgInitAlertEvent?) {
        if (TextUtils.isEmpty(event?.hint).not()) {
            cbgHint = event?.hint
            if (toolsAdapter.dataList.isNotEmpty()) {
                toolsAdapter.setCbgHint(event?.hint)
                toolsAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Before saving the follow info, it stamps it with the current uid and sets both the creation
     * time and the last-follow time to now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateCircleFollowInfoEvent?) {
        if (event?.squareId == squareId) {
            event.squareFollowInfo?.let {
                it.setUid(RepoHelper.getUid())
                it.createTime = System.currentTimeMillis()
                it.lastFollowTime = System.currentTimeMillis()
                viewModel.updateSquareFollowState(it)
            }
        }
    }

    /**
     * Copies the new binding role into the single shared task and queues it, so a task that runs
     * later uses the values from the most recent event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent?) {
        bindingRoleChangeTask.bindRoleId = event?.bindingRole?.roleId
        bindingRoleChangeTask.bindRole = event?.bindingRole
        enqueueVisibleTask(bindingRoleChangeTask)
    }

    /**
     * One reusable Runnable whose fields are overwritten by each BindingRoleChangeEvent before it
     * is enqueued.
     */
    private val bindingRoleChangeTask = object : Runnable {
        var bindRoleId: String? = null
        var bindRole: RoleEntity? = null
        // If the bound role's app key matches this game, it checks that role id. Otherwise it
        // checks by the role's app key. A null role compared with a null app info counts as a
        // match.
        override fun run() {
            if (bindRole?.appKey == viewModel?.appInfo?.appKey) {
                viewModel?.checkUserBindRole(bindRoleId)
            } else {
                viewModel?.checkUserBindRoleWithAppKey(bindRole?.appKey)
            }
        }
    }

    /**
     * Looks for the header fragment by tag first. If the tag lookup finds something of another
     * type or nothing, it falls back to the first child of the right type, and returns null when
     * there is none.
     */
    private fun getCircleHeaderBaseFragment(fragment: GLFragment): CircleHeaderBaseFragment? {
        var ret = fragment.tryGetChildFragmentManager()?.findFragmentByTag(Util.d(""))
        if (ret !is CircleHeaderBaseFragment) {
            ret = fragment.tryGetChildFragmentManager()?.fragments?.firstOrNull { it is CircleHeaderBaseFragment }
        }
        return ret as? CircleHeaderBaseFragment
    }

    /**
     * Fetches the feed CPS config for this square. On success it caches the config under the
     * square id. On error it removes any cached entry, so a stale config does not stay after a
     * failed fetch.
     */
    private fun getFeedCpsConfig() {
        val disposable = circleFeedCpsHelper.createCpsObservable(context, squareId, false)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                LogUtil.d(CircleFeedCpsHelper.getLogTag(), Util.d("") + squareId + Util.d("") + it.configSource.id)
                CircleFeedCpsHelper.putCpsConfigWarp(squareId, it)
            }, {
                LogUtil.d(CircleFeedCpsHelper.getLogTag(), Util.d("") + it.message)
                CircleFeedCpsHelper.removeCpsConfigWarp(squareId)
            })
        addDispose(disposable)
    }

    /**
     * Finds the child placed in square_fragment by its tag. Exceptions from the manager are
     * printed and turned into null, and a child of any other type also gives null.
     */
    private fun getGameCircleFragment(): GameCircleFragment? {
        val gameCircleFragment = try {
            tryGetChildFragmentManager()?.findFragmentByTag(Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return gameCircleFragment as? GameCircleFragment
    }

    /**
     * The same lookup as getGameCircleFragment, but it keeps the child only when it is the
     * minor-mode TeenagerFeedFragment.
     */
    private fun getTeenagerFeedFragment(): TeenagerFeedFragment? {
        val fragment = try {
            tryGetChildFragmentManager()?.findFragmentByTag(Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return fragment as? TeenagerFeedFragment
    }

    /**
     * Filters tool ads for this square from the current value of the Beidou ad LiveData, which may
     * still be null if no ads have been emitted.
     */
    private fun fetchToolBeidouAds(squareId: String): List<AppConfigEntity> {
        return fetchToolBeidouAds(squareId, viewModel.getBeidouAdListLd().value)
    }

    /**
     * Uses the event's draft if present, otherwise looks the draft up in the post manager's cache.
     * The result may still be null when it reaches the status bar.
     */
    override fun onPostFeedStatus(feedPostStatusEvent: FeedPostStatusEvent?) {
        feedPostStatusEvent?.let {
            var data: FeedDraftEntity? = it.data
            if (data == null) {
                data = FeedPostManager2025.getFeedDraftEntityFromCache(it)
            }
            rootBinding.postStatusLayout.onPostFeedStatus(data, it.status, it.message, this)
        }
    }

    /**
     * Rebuilds the tools list with the given config as its only entry while keeping the scroll
     * position. It waits while the list is scrolling or computing its layout.
     */
    private fun handleConfigList(config: AppConfigEntity?) {
        // Changing adapter data during a scroll or a layout pass can break the RecyclerView, so
        // this method retries instead.
        if (refreshLayout.binding.recyclerViewTools.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
            !refreshLayout.binding.recyclerViewTools.isComputingLayout
        ) {
            val layoutManager = refreshLayout.binding.recyclerViewTools.layoutManager
            // The layout manager state is saved before the data reset and restored after
            // notifyDataSetChanged, so the list does not jump back to the top.
            val layoutManagerSavedState = layoutManager?.onSaveInstanceState()
            // A null config still becomes a one-item list containing null.
            toolsAdapter.resetDataList(listOf(config))
            toolsAdapter.setGameInfo(viewModel.gameInfo)
            if (TextUtils.isEmpty(cbgHint).not()) toolsAdapter.setCbgHint(cbgHint)
            toolsAdapter.notifyDataSetChanged()
            if (layoutManagerSavedState != null) {
                refreshLayout.binding.recyclerViewTools.layoutManager?.onRestoreInstanceState(layoutManagerSavedState)
            }
        } else {
            // The check allows counts 0 to 3, so it makes up to four retries 500 ms apart. After
            // that the update is dropped until the count is reset to 0.
            if (handleCompListCount <= 3) {
                handleCompListCount++
                handler.postDelayed({ handleConfigList(config) }, 500)
            }
        }
    }

    /**
     * 加载头部配置，并观察配置、角色、任务、工具栏、游戏状态、头部组件配置、游戏中心更新及AI生成任务的数据变化。
     */
    private fun initViewModel() {
        // Starts the widget-config load before attaching the observers, all bound to the view
        // lifecycle.
        viewModel.loadWidgetConfig(squareId)
        // The pair's first value is the config and its second is a flag. A non-null config posts
        // the circle name and sets the background, and its item list drives the game-center,
        // recommend-group and currency loads.
        viewModel.getConfigBlockLd().observe(viewLifecycleOwner) {
            it.first?.let { appConfigEntity ->
                EventbusUtil.post(CircleNameEvent(appConfigEntity.name, appConfigEntity.id, appConfigEntity.icon))
                setConfigBackground(appConfigEntity)
                gameInfoVIewModel.loadGameCenterData(appConfigEntity.itemList)
                mGroupListViewModel.loadRecommendGroups(squareId, appConfigEntity.itemList)
                mCurrencyViewModel.loadCurrencyActivityInfo(appConfigEntity.itemList)
            }
            // When the flag is false, it also fetches the CPS config, announces the config update
            // and fills in the page info.
            if (!it.second) {
                getFeedCpsConfig()
                EventbusUtil.post(SquareUpdateWithConfigEvent(squareId))
                updatePageInfo()
            }
        }

        // Reloads component data when the config and role LiveData are zipped, and passes whether
        // a role exists.
        LiveDataZipOperate.zipLiveData(viewLifecycleOwner, viewModel.getConfigBlockLd(), viewModel.getRoleLd()) { _, t ->
            mComponentViewModel.loadComponentData(viewModel.config, viewModel.widgetConfigExt, t != null)
        }

        // On a new-task signal for this square, it reloads component data, but only after a config
        // has arrived. Otherwise the zip above loads it later.
        viewModel.isNewTaskLd.observe(viewLifecycleOwner) {
            if (viewModel.getConfigBlockLd().value != null && it.first == squareId) {
                mComponentViewModel.loadComponentData(viewModel.config, viewModel.widgetConfigExt, viewModel.getRoleLd().value != null)
            }
        }

        // Each tools config emission rebuilds or hides the tools list.
        viewModel.getToolsConfigLd().observe(viewLifecycleOwner) {
            setToolList(it)
        }

        viewModel.gameStatusLd.observe(viewLifecycleOwner) {
            showGameStatus(it)
        }
        // Every header-config emission replaces both the header fragment and the child feed
        // fragment. The child add also re-posts its selection events and rejoins the chatroom.
        viewModel.getWidgetConfigExtLd().observe(viewLifecycleOwner) {
            addHeaderFragmentWidget(it)
            addCircleSubTabFragment()
        }

        // Any game-center update makes the view model re-check the book-game guide dialog for this
        // square.
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd().observe(viewLifecycleOwner, {
            viewModel.checkBookGameGuideDialog(squareId)
        })
        // Hides the AI status when there is no snapshot or state, or when the task is image-ready,
        // failed or finished. Any other state shows the task info.
        MultiAiImageTaskManager.latestMinimizedTaskSnapshotLd().observe(viewLifecycleOwner) { snapshot ->
            val stateWrap = snapshot?.stateWrap
            val taskState = stateWrap?.state
            if (taskState == null ||
                taskState == AiTaskState.STATE_IMG_READY ||
                taskState == AiTaskState.STATE_FAIL ||
                taskState == AiTaskState.STATE_FINISH) {
                //清除
                onClearAiGenerateStatus()
            } else {
                onAiGenerateStatus(snapshot?.taskInfo)
            }
        }
    }

    /**
     * Applies the square background and syncs the drawer color. It then sets the channel-list
     * strip color from the part of backgroundV3Color before a separator.
     */
    private fun setConfigBackground(config: AppConfigEntity) {
        binding.ivSquareBg.setSquareBackground(config)
        GLCircleDrawerHelper.syncDrawerBgColor(context, config)
        // A null or empty result uses a default color string. If parsing then throws, the catch
        // block sets a second default.
        val bgColorText = config.backgroundV3Color?.substringBefore(Util.d(""))
            .takeUnless { it.isNullOrEmpty() } ?: Util.d("")
        try {
            val bgColor = bgColorText.parseToBgColor()
            binding.ivChannelListColor.setBackgroundColor(bgColor)
        } catch (e: Exception) {
            e.printStackTrace()
            binding.ivChannelListColor.setBackgroundColor(Util.d("").parseToBgColor())
        }
    }

    /**
     * A null wrapper hides the banner. Anything else goes through the status switch in
     * updateGameDownloadGuide.
     */
    private fun showGameStatus(it: GameStatusDataWrapper?) {
        if (it == null) {
            refreshLayout.binding.gameVersionUpdateRl.visibility = View.GONE
        } else {
            updateGameDownloadGuide(this, it)
        }
    }

    /**
     * Sets up the game banner for status 1 to 4. Except for status 4, the banner is hidden
     * whenever the header fragment reports a special component. Statuses outside 1 to 4 leave the
     * banner unchanged.
     */
    private fun updateGameDownloadGuide(fragment: Fragment, gameStatusDataWrapper: GameStatusDataWrapper) {
        if (headerWidgetFragment?.hasSpecialComp() == true &&
            gameStatusDataWrapper.status != 4) {
            refreshLayout.binding.gameVersionUpdateRl.visibility = View.GONE
        } else {
            // 1 hides the banner, 2 shows a booking prompt, 3 asks whether an update is available
            // before showing the download entry, and 4 shows the new-version download prompt.
            when (gameStatusDataWrapper.status) {
                1 -> {
                    refreshLayout.binding.gameVersionUpdateRl.visibility = View.GONE
                }

                // 预约提示
                2 -> {
                    // Status 2 shows the booking button instead of the game action view. Its text
                    // and click handler depend on whether the bookType matches.
                    refreshLayout.binding.tvNewVersionBook.isEnabled = true
                    refreshLayout.binding.tvNewVersionBook.isClickable = true
                    refreshLayout.binding.gameVersionUpdateRl.visibility = View.VISIBLE
                    refreshLayout.binding.gameVersionUpdateTv.text = gameStatusDataWrapper.bookInfo?.bookText ?: Util.d("")
                    refreshLayout.binding.tvNewVersionBook.visibility = View.VISIBLE
                    refreshLayout.binding.gameAction.visibility = View.GONE
                    val isNewVersion = TextUtils.equals(gameStatusDataWrapper.bookInfo?.bookType, Util.d(""))
                    refreshLayout.binding.tvNewVersionBook.text = if (isNewVersion) Util.d("") else Util.d("")
                    refreshLayout.binding.tvNewVersionBook.setOnClickListener(GameDownloadGuideBookClickListener(gameStatusDataWrapper, this, isNewVersion))
                    refreshLayout.binding.gameVersionUpdateTv.setOnClickListener(GameDownloadGuideOpenUrlListener(gameStatusDataWrapper, this))
                    // Closing the banner saves a boolean preference keyed by the uid and the
                    // booking id, hides the banner, and logs the close.
                    refreshLayout.binding.closeIv.setOnClickListener {
                        GlSharePreferencesUtil.putBoolean(context, String.format(Util.d(""), RepoHelper.getUid(), gameStatusDataWrapper.bookInfo?.bookUniqueId
                                ?: ""), true)
                        refreshLayout.binding.gameVersionUpdateRl.visibility = View.GONE
                        Sdks.serviceGameCenterSdk.cpsLogHelper().logGameCircleHeaderWithPageId(Util.d(""),
                                PageUtils.findPageId(this), Util.d(""), gameStatusDataWrapper.gameInfo?.squareId,
                                gameStatusDataWrapper.gameInfo?.name, Util.d(""),
                                if (isNewVersion) Util.d("") else Util.d(""))
                    }
                    // Logs that the button and the popup were shown, each time status 2 is
                    // applied.
                    Sdks.serviceGameCenterSdk.cpsLogHelper().logCommunityUpdateBtn(Util.d(""), PageUtils.findPageId(fragment),
                            gameStatusDataWrapper.gameInfo?.squareId, gameStatusDataWrapper.gameInfo?.name, Util.d(""),
                            if (isNewVersion) Util.d("") else Util.d(""))
                    Sdks.serviceGameCenterSdk.cpsLogHelper().logResultCommunityUpdatePopus(Util.d(""), Util.d(""), Util.d(""),
                            gameStatusDataWrapper.gameInfo?.squareId, gameStatusDataWrapper.gameInfo?.name, Util.d(""))
                }

                // 先查询是否可更新，可更新时展示下载入口
                3 -> {
                    // Nothing happens without game info. Otherwise the banner stays as it is until
                    // the asynchronous update check answers.
                    gameStatusDataWrapper.gameInfo?.let { gameInfo ->
                        val disposable = Sdks.serviceGameCenterSdk.gameUpdateHelper().isUpdatable(gameInfo.squareId, true)
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe { updatable ->
                                val logTag = Util.d("")
                                // When an update is available, it shows the download subtitle and
                                // builds a styled action view, 58x24dp with 10sp texts and from
                                // value 10, bound to this game.
                                if (updatable) {
                                    com.blankj.utilcode.util.LogUtils.i(logTag, Util.d(""))
                                    refreshLayout.binding.gameVersionUpdateRl.visibility = View.VISIBLE
                                    refreshLayout.binding.gameVersionUpdateTv.text = gameInfo.versionDownloadInfo?.downloadToastSubtitle ?: ""
                                    refreshLayout.binding.tvNewVersionBook.visibility = View.GONE
                                    val context = this.context ?: refreshLayout.binding.root.context
                                    val gameActionViewCommon = GameActionViewCommon(context)
                                    gameActionViewCommon.setDescEnable(false)
                                    gameActionViewCommon.setLogParams(PageUtils.findPageId(fragment), null)
                                    gameActionViewCommon.setFrom(10)
                                    val style = GameActionViewStyle.Builder().width(DisplayUtil.dip2px(this.context, 58f))
                                        .height(DisplayUtil.dip2px(this.context, 24f))
                                        .bookTextSize(10)
                                        .downloadTextSize(10)
                                        .downloadTextColor(-1292473)
                                        .downloadBgRes(R.drawable.bg_circle_game_btn)
                                        .progressRes(R.drawable.bg_game_progress_bar_circle).build()
                                    gameActionViewCommon.setCustomStyle(style)
                                    gameActionViewCommon.setActionListener(GameDownloadGuideActionListener(gameStatusDataWrapper, this, fragment, gameActionViewCommon))
                                    refreshLayout.binding.gameAction.init(fragment, gameInfo, gameActionViewCommon)
                                    // This close handler keys its preference on the game version.
                                    // Status 4's handler keys on combinedVersion instead.
                                    refreshLayout.binding.closeIv.setOnClickListener {
                                        val info = gameStatusDataWrapper.gameInfo ?: return@setOnClickListener
                                        GlSharePreferencesUtil.putBoolean(
                                            this.context, String.format(Util.d(""), info.version),
                                            true
                                        )
                                        refreshLayout.binding.gameVersionUpdateRl.visibility = View.GONE
                                        Sdks.serviceGameCenterSdk.cpsLogHelper().logGameCircleHeaderWithPageId(Util.d(""),
                                                PageUtils.findPageId(fragment), Util.d(""), info.squareId, info.name,
                                                Util.d(""), if (Sdks.serviceGameCenterSdk.gameDownloader()
                                                .checkApkDownloaded(info)) Util.d("") else Util.d(""))
                                    }
                                    refreshLayout.binding.gameVersionUpdateTv.setOnClickListener(DownloadToastClickListener(gameStatusDataWrapper, this))
                                    Sdks.serviceGameCenterSdk.cpsLogHelper().logCommunityUpdateBtn(Util.d(""),
                                            PageUtils.findPageId(fragment), gameInfo.squareId, gameInfo.name, Util.d(""),
                                            Util.d(""))
                                    Sdks.serviceGameCenterSdk.cpsLogHelper().logResultCommunityUpdatePopus(Util.d(""), Util.d(""),
                                            Util.d(""), gameInfo.squareId, gameInfo.name, Util.d(""))
                                } else {
                                    com.blankj.utilcode.util.LogUtils.i(logTag, Util.d(""))
                                    refreshLayout.binding.gameVersionUpdateRl.visibility = View.GONE
                                    Sdks.serviceGameCenterSdk.cpsLogHelper().logResultCommunityUpdatePopus(Util.d(""), Util.d(""),
                                            Util.d(""), gameInfo.squareId, gameInfo.name, Util.d(""))
                                }
                            }
                        addDispose(disposable)
                    }
                }

                // 新版本下载提示
                4 -> {
                    // Hidden when either the config or the game info is missing, or when there is
                    // no square description to show, in which case only the result is logged.
                    val config = gameStatusDataWrapper.config
                    val gameInfo = gameStatusDataWrapper.gameInfo
                    if (config == null || gameInfo == null) {
                        refreshLayout.binding.gameVersionUpdateRl.visibility = View.GONE
                    } else if (gameInfo.gameDetailPageInfo == null
                            || TextUtils.isEmpty(gameInfo.gameDetailPageInfo?.squareDesc)) {
                        Sdks.serviceGameCenterSdk.cpsLogHelper().logResultCommunityUpdatePopus(Util.d(""), Util.d(""),
                                Util.d(""), config.id, config.name, Util.d(""))
                        refreshLayout.binding.gameVersionUpdateRl.visibility = View.GONE
                    } else {
                        // The show events are logged only when the banner goes from hidden to
                        // visible, so repeated status-4 emissions don't log again.
                        if (refreshLayout.binding.gameVersionUpdateRl.visibility == View.GONE) {
                            refreshLayout.binding.gameVersionUpdateRl.visibility = View.VISIBLE
                            Sdks.serviceGameCenterSdk.cpsLogHelper().logCommunityUpdateBtn(Util.d(""), PageUtils.findPageId(fragment),
                                    config.id, config.name, Util.d(""),
                                    if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfo))
                                        Util.d("") else Util.d(""))
                            Sdks.serviceGameCenterSdk.cpsLogHelper().logResultCommunityUpdatePopus(Util.d(""), Util.d(""),
                                    Util.d(""), config.id, config.name, Util.d(""))
                        }
                        // Shows the square description and an action view with from value 5. It
                        // uses the same style as status 3, minus the progress drawable.
                        refreshLayout.binding.gameVersionUpdateTv.text = gameInfo.gameDetailPageInfo?.squareDesc
                        refreshLayout.binding.tvNewVersionBook.visibility = View.GONE
                        val context = this.context ?: refreshLayout.binding.root.context
                        val gameActionViewCommon = GameActionViewCommon(context)
                        gameActionViewCommon.setDescEnable(false)
                        gameActionViewCommon.setLogParams(PageUtils.findPageId(fragment), null)
                        gameActionViewCommon.setFrom(5)
                        val style = GameActionViewStyle.Builder()
                            .width(DisplayUtil.dip2px(this.context, 58f))
                            .height(DisplayUtil.dip2px(this.context, 24f))
                            .bookTextSize(10)
                            .downloadTextSize(10)
                            .downloadTextColor(-1292473)
                            .downloadBgRes(R.drawable.bg_circle_game_btn).build()
                        gameActionViewCommon.setCustomStyle(style)
                        refreshLayout.binding.gameAction.init(fragment, gameInfo, gameActionViewCommon)
                        // Closing saves a preference keyed by the combined version, hides the
                        // banner and logs whether the APK is already downloaded.
                        refreshLayout.binding.closeIv.setOnClickListener { v ->
                            GlSharePreferencesUtil.putBoolean(
                                this.context, String.format(Util.d(""),
                                gameInfo.combinedVersion), true
                            )
                            refreshLayout.binding.gameVersionUpdateRl.visibility = View.GONE
                            Sdks.serviceGameCenterSdk.cpsLogHelper().logGameCircleHeaderWithPageId(Util.d(""),
                                    PageUtils.findPageId(fragment), Util.d(""),
                                    gameInfo.squareId, gameInfo.name, Util.d(""),
                                    if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfo))
                                        Util.d("") else Util.d(""))
                        }
                    }
                }
                else -> {
                    //nothing to do
                }
            }
        }
    }

    /**
     * Fills in the existing CircleParam in place with the square id, the cached name, the home
     * feed mode and the recommend stream style. If the page param is not a CircleParam, nothing is
     * set.
     */
    private fun updatePageInfo() {
        val singlePageInfo = singlePageInfo
        val circleParam = if (singlePageInfo.param is CircleParam) singlePageInfo.param as CircleParam else null
        val squareEntity = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        // If the square is not cached, the name and the home feed mode fall back to empty strings.
        circleParam?.id = squareId
        circleParam?.name = squareEntity?.name ?: ""
        circleParam?.isNoCommunity = Util.d("")
        circleParam?.homeFeedMode = squareEntity?.ext?.homeFeedMode?.toString() ?: ""
        circleParam?.recommendStreamStyle = FeedDualColumnHelper.getRecommendStyle(squareId)
        circleParam?.pageStruc = Util.d("")
    }

    /**
     * Only re-initializes the feed history manager's data; no square id is passed.
     */
    private fun updateSelectedSquareId() {
        FeedHistoryManager.instance.initData()
    }

    companion object {

        const val TAG = ""
        const val TAG_CIRCLE_FRAGMENT = ""
        const val TAG_CIRCLE_HEADER = ""

        /**
         * Creates the fragment with the square id and the auto-sign flag stored in its arguments.
         * The lazy squareId and autoSign properties read them from there.
         */
        fun instance(squareId: String, autoSign: Boolean = false): CircleTabFragment {
            return CircleTabFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), squareId)
                    putBoolean(Util.d(""), autoSign)
                }
            }
        }
    }

    /**
     * Selecting the tab posts a skin change, then a tab-icon event saying whether the game
     * circle's current child is in a refreshable state.
     */
    override fun onTabSelected() {
        super.onTabSelected()
        EventbusUtil.post(ChangeHomeTabSkin(false))
        // The status is false when there is no game-circle child or its current page is not
        // IChildFragmentRefreshable.
        val refreshable = getGameCircleFragment()?.currentFragment as? IChildFragmentRefreshable
        EventbusUtil.post(TabIconRefreshEvent(refreshable?.isRefreshableStatus() == true, Util.d("")))
    }

    /**
     * Shows a toast when today's sign-in is already complete. Otherwise it signs in through
     * GameCircleHelper, passing whether the follow state matches.
     */
    override fun performAutoSign() {
        val signInfo = viewModel.squareSignInfo
        if (signInfo?.isCompleteStatus == true) {
            ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
        } else {
            val followInfo = viewModel.squareFollowInfo
            val followState = followInfo?.state == Util.d("")
            GameCircleHelper.signIn(this, squareId, followState, Util.d(""), PageUtils.findPageId(this))
        }
    }

    fun setCbgHint(cbgHint: String?) {
        this.cbgHint = cbgHint
    }

    /**
     * True shows the popup mask; false removes it from layout with GONE.
     */
    fun setPopupMaskVisibility(visibility: Boolean) {
        val customVisibility: Int = if (visibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
        rootBinding.popupMask.visibility = customVisibility
    }

    /**
     * Shows the tools list only outside minor mode, for a game-detail config (config type 39) that
     * has tool items or Beidou ads. Every other case clears and hides the list and resets the
     * retry count.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setToolList(config: AppConfigEntity?) {
        if (MinorHelper.isMinorMode()) {
            toolsAdapter.resetDataList(emptyList())
            toolsAdapter.notifyDataSetChanged()
            refreshLayout.binding.recyclerViewTools.visibility = View.GONE
            handleCompListCount = 0
        } else {
            // The ad list comes from the Beidou ad LiveData and is filtered for this square.
            val currentAdList: List<AppConfigEntity> = fetchToolBeidouAds(squareId)
            val isGameDetail = Sdks.serviceConfigSdk.configManager().configType(config) == 39
            // isOner is true exactly when the config's item list is null or empty, because the two
            // negations cancel.
            val isOner = !config?.itemList.isNullOrEmpty().not()
            val isAdOner = currentAdList.isEmpty()
            // For example, a type-39 config with no items but two ads passes, while a type-39
            // config with neither is hidden.
            if (isGameDetail && (!isOner || !isAdOner)) {
                toolsAdapter.setBeidouAds(currentAdList)
                refreshLayout.binding.recyclerViewTools.visibility = View.VISIBLE
                // The rebuild is posted to the list so it runs after this visibility change has
                // been laid out.
                refreshLayout.binding.recyclerViewTools.post {
                    handleConfigList(config)
                }
            } else {
                // Clearing the ads as well as the data leaves nothing to show if the list is made
                // visible again later.
                toolsAdapter.setBeidouAds(null)
                toolsAdapter.resetDataList(emptyList())
                toolsAdapter.notifyDataSetChanged()
                refreshLayout.binding.recyclerViewTools.visibility = View.GONE
                handleCompListCount = 0
            }
        }
    }
}
