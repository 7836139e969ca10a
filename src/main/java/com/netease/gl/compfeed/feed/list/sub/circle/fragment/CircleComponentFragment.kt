/*
 * Shows one circle's component list in a RecyclerView, with an optional role header above it, and
 * turns app-wide EventBus events into circle events on BlockComponentViewModel. onCreate copies
 * the role and VIP LiveData of GameDetailViewModel into the component view model and registers for
 * EventBus. onCreateView inflates the layout and sets up views and observers only once. Each load
 * goes through refreshData, which calls loadBlockData; the component LiveData then sets the load
 * widget state and the adapter's items. Vertical scroll distance is tracked to tell the tab
 * whether to show its refresh icon, and it is reset on every refresh.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CircleVideoCustomConfigExt
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.circle.event.UpdateLevelAndTaskConfigEvent
import com.netease.gl.compfeed.circle.helper.CircleHeaderInfoController
import com.netease.gl.compfeed.circle.helper.ComponentGodLikeRefreshEventHelper
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleComponentBinding
import com.netease.gl.compfeed.event.UpdateCircleSignInBtnEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.BindRoleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentAdapter
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnActivityResultEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnBackgroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.PointMallRefreshCheckInTaskEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.PointMallRefreshRollingTaskEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshLevelAndTaskEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshRewardStatusEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RewardApplySuccessCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.UpdatePreBuildTypeEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.VisitU5MapSystemMessageActivityCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel.BlockComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.util.RecyclerViewUtils
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.event.PreBuildUserActionEvent
import com.netease.gl.servicegamecenter.event.GameDownloadCompleteEvent
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.serviceim.event.VisitU5MapSystemMessageActivityEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * Implements IChildFragmentRefreshable so a parent can start a refresh through onStartRefresh and
 * learn when it ends through ChildFragmentRefreshedEvent.
 */
class CircleComponentFragment : GLFragment(), ICircleComponentContainer, IChildFragmentRefreshable {

    companion object {

        const val FROM_CIRCLE = ""
        const val FROM_RED_BOOK_CIRCLE = ""

        /**
         * Stores squareId, from and tabConfig in the arguments Bundle; the lazy properties below
         * read them back under the same decoded keys, so those keys must stay in step.
         */
        fun newInstance(squareId: String?, tabConfig: AppConfigEntity?, from: String = Util.d("")): CircleComponentFragment {
            val fragment = CircleComponentFragment()
            fragment.arguments = Bundle().apply {
                putString(Util.d(""), squareId)
                putString(Util.d(""), from)
                putParcelable(Util.d(""), tabConfig)
            }
            return fragment
        }
    }

    private lateinit var binding: FragmentCircleComponentBinding

    /**
     * Falls back to an empty id when there are no arguments or no value; doRefresh and
     * onStartRefresh compare this id with the current config block's id.
     */
    private val mSquareId by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    private val mTabConfig: AppConfigEntity? by lazy {
        arguments?.getParcelable(Util.d(""))
    }

    private val mFrom by lazy {
        arguments?.getString(Util.d(""))
    }

    /**
     * Running sum of the dy values since the last reset, so scrolling back up lowers it again.
     */
    private var mScrollDistance: Int = 0

    /**
     * Calendar.DAY_OF_WEEK (1 to 7) recorded in onCreate; -1 means nothing is recorded yet, and
     * the foreground check skips that case.
     */
    private var dayOfGetAppInfo: Int = -1

    /**
     * Uses the owning tab's GameDetailViewModel when there is one, so role data is shared with
     * that tab; otherwise it gets its own instance from getViewModel.
     */
    private val viewModel: GameDetailViewModel by lazy {
        val ownerModel = ICircleTabOwner.findOrNull(this)?.gameDetailViewModel()
        ownerModel ?: getViewModel(GameDetailViewModel::class.java)
    }

    /**
     * isAttachToRedBookCircle is set once, on first access, and is true only when mFrom equals the
     * decoded marker value.
     */
    private val componentViewModel: BlockComponentViewModel by lazy {
        getViewModel(BlockComponentViewModel::class.java).apply {
            this.isAttachToRedBookCircle = mFrom == Util.d("")
        }
    }

    private val immerseTaskViewModel: ImmerseTaskViewModel by lazy {
        getViewModel(ImmerseTaskViewModel::class.java)
    }

    /**
     * Built from immerseTaskViewModel and mSquareId; the same instance goes to the header
     * controller and is returned by videoTaskCircleHelper().
     */
    private val videoTaskCircleHelper: VideoTaskCircleHelper by lazy {
        VideoTaskCircleHelper(immerseTaskViewModel, mSquareId)
    }

    /**
     * Set only when the tab config's ext JSON has showRole true; the role observer,
     * onActivityResult, the GodLike handler and onVisibilityChanged all branch on whether it is
     * null.
     */
    private var circleHeaderInfoController: CircleHeaderInfoController? = null

    /**
     * The adapter's view type mode is fixed when it is created, from
     * componentViewModel.isViewTypeWithPosMode().
     */
    private val compAdapter by lazy {
        CircleComponentAdapter(componentViewModel.isViewTypeWithPosMode())
    }

    /**
     * Assigned in initLazyViews; initCardLogExposureTask checks isInitialized before it uses this
     * listener.
     */
    private lateinit var cardLogScrollListener: CommonCardLogScrollListener

    private fun initLazyViews() {
        // 8: load failed, 16: no network, 4: no data
        binding.loadWidget.let { loadWidget ->
            loadWidget.putImageRes(8, R.drawable.pic_defeat)
            loadWidget.putImageRes(16, R.drawable.pic_net_error)
            loadWidget.putImageRes(4, R.drawable.pic_emmm)

            loadWidget.putActionText(8, R.string.retry)
            loadWidget.putActionText(16, R.string.retry)

            loadWidget.putStateText(8, R.string.load_system_busy_retry)
            loadWidget.putStateText(16, R.string.not_net_tip)
            loadWidget.putStateText(4, R.string.no_data)

            // Retry sets the widget to state 2 and calls doRefresh, which reloads only when the
            // current config block belongs to this square.
            loadWidget.setOnActionClickedListener {
                loadWidget.onStateChanged(2)
                doRefresh()
            }
        }

        // The role header is shown only when extString parses to a non-null config with showRole
        // true; in every other case it is hidden and circleHeaderInfoController stays null.
        val customExt = JsonUtil.fromJson(mTabConfig?.extString, CircleVideoCustomConfigExt::class.java)
        if (customExt != null && customExt.showRole) {
            binding.headerRole.visibility = View.VISIBLE
            val controller = CircleHeaderInfoController(viewModel, this, binding.headerRole)
            circleHeaderInfoController = controller
            controller.bind(mSquareId, false, videoTaskCircleHelper)
        } else {
            binding.headerRole.visibility = View.GONE
        }

        binding.compRecyclerView.let {
            // With no item animator, submitting a new list changes rows without animations.
            it.itemAnimator = null
            val layoutManager = LinearLayoutManager(context)
            // Lets LinearLayoutManager recycle its child views when the RecyclerView is detached
            // from the window.
            layoutManager.setRecycleChildrenOnDetach(true)
            it.layoutManager = layoutManager
            // The delegate gets the fragment, view model and square id before the adapter is set
            // on the RecyclerView.
            compAdapter.bindDelegate(this, componentViewModel, mSquareId)

            cardLogScrollListener = CommonCardLogScrollListener(it)

            binding.compRecyclerView.adapter = compAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Each scroll callback adds dy and checks the threshold again;
                    // notifyUpdateTabIcon posts only while the fragment is visible.
                    mScrollDistance += dy
                    notifyUpdateTabIcon(isRefreshableStatus())
                }
            })
        }
    }

    /**
     * Posted with a delay, so it checks that the listener exists before asking it to expose the
     * cards on screen.
     */
    private val initCardLogExposureTask = Runnable {
        if (::cardLogScrollListener.isInitialized) {
            cardLogScrollListener.initVisibleCardAndExposure()
        }
    }

    private fun initViewModel() {
        // Sets state 2 before the observers are attached.
        binding.loadWidget.onStateChanged(2)

        circleHeaderInfoController?.initViewModel(componentViewModel)

        // When there is no header to show the role, a role change is passed to the list as
        // BindRoleEvent.
        viewModel.roleLd.observe(this) {
            if (circleHeaderInfoController == null) { //如果头部区域没有站位，则把角色信息传到列表中刷新
                componentViewModel.postCircleEvent(BindRoleEvent)
            }
        }
        componentViewModel.circleEvent().observe(this) {
            when (it) {
                is OnForegroundCircleEvent -> { //跨天后重刷任务
                    // Example: recorded on Monday (2) and returning to the foreground on Tuesday
                    // (3) reloads the tasks and stores 3; a return on the same weekday does
                    // nothing.
                    if (dayOfGetAppInfo != -1 && dayOfGetAppInfo != Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                        videoTaskCircleHelper.reloadTaskIfNeeded()
                        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                    }
                }
            }
        }

        componentViewModel.allComponentLd().observe(this) {
            // Called for every emission, empty ones included, so the parent always learns that the
            // refresh has ended.
            onStopRefresh()
            if (it.isNullOrEmpty()) {
                binding.loadWidget.onStateChanged(4)
                binding.compRecyclerView.visibility = View.INVISIBLE
            } else {
                binding.loadWidget.onStateChanged(1)

                // The layout manager's state is saved before submitItems and restored after it, so
                // the scroll position survives a list update.
                val layoutManager = binding.compRecyclerView.layoutManager?.onSaveInstanceState()
                compAdapter.submitItems(it)
                layoutManager?.let { state ->
                    binding.compRecyclerView.layoutManager?.onRestoreInstanceState(state)
                }
                binding.compRecyclerView.visibility = View.VISIBLE

                // Removing the pending task first means several emissions within 400 ms lead to
                // only one exposure pass.
                binding.root.removeCallbacks(initCardLogExposureTask)
                binding.root.postDelayed(initCardLogExposureTask, 400)
            }
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // Page info comes from the parent GLFragment when there is one, so this child reports
        // under its parent's page.
        return (parentFragment as? GLFragment)?.buildPageInfo() ?: super.buildPageInfo()
    }

    /**
     * Example: with a height of 1000, a distance of 600 is above 500 and returns true, while 400
     * returns false; a height of 0 always returns false.
     */
    override fun isRefreshableStatus(): Boolean {
        val height = binding.compRecyclerView.height
        return height > 0 && mScrollDistance > (height / 2)
    }

    private fun notifyUpdateTabIcon(isRefreshableStatus: Boolean) {
        if (!isFragmentVisible) return
        // Sent through EventBus with a fixed decoded source value.
        EventbusUtil.post(TabIconRefreshEvent(isRefreshableStatus, Util.d("")))
    }

    private fun doRefresh() {
        // Does nothing when the config block value is null or its first element's id differs from
        // mSquareId.
        viewModel.getConfigBlockLd().value?.let {
            if (it.first?.id == mSquareId) {
                refreshData()
            }
        }
    }

    private fun refreshData() {
        // The result comes back through allComponentLd, which is observed in initViewModel.
        componentViewModel.loadBlockData(mTabConfig, viewModel.config)
        resetRefreshableStatus()
    }

    private fun resetRefreshableStatus() {
        // Setting the distance back to 0 and posting false turns the tab's refresh icon off after
        // each load.
        mScrollDistance = 0
        notifyUpdateTabIcon(false)
    }

    override fun videoTaskCircleHelper(): VideoTaskCircleHelper {
        return videoTaskCircleHelper
    }

    override fun gameDetailViewModel(): GameDetailViewModel {
        return viewModel
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // Only children currently attached to the RecyclerView get the change; holders that are
        // not on screen do not.
        val recyclerView = binding.compRecyclerView
        if (recyclerView.childCount > 0) {
            for (i in 0 until recyclerView.childCount) {
                val viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                if (viewHolder is IComponentItem) {
                    viewHolder.fragmentVisibleChange(visible)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the starting point for the change-of-day check run when the app returns to the
        // foreground.
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Shares the owner's role and VIP LiveData so the components see the same role data as
        // GameDetailViewModel.
        componentViewModel.apply {
            roleLd = viewModel.roleLd
            roleWithAppKeyLd = viewModel.roleWithAppKeyLd
            vipInfoWrapperLd = viewModel.getVipInfoWrapperLd()
        }
        // Paired with unregister in onDestroy; the @Subscribe handlers below receive events
        // between those two calls.
        EventbusUtil.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept when the view is created again, so inflation, view setup and
        // observer registration happen only the first time.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_component, container, false)
            initLazyViews()
            initViewModel()
        }
        return binding.root
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // Unlike doRefresh, this reloads without checking the config block id, then passes the
        // auth flags to the components.
        refreshData()
        componentViewModel.postCircleEvent(LoadDataWithAuthEvent(mSquareId, auth, isSwitchAuth))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The header is told only about RESULT_OK with request code 1, but every result is still
        // forwarded to the component view model.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            circleHeaderInfoController?.receiveRoleAddResult()
        }
        componentViewModel.postCircleEvent(OnActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PreBuildUserActionEvent?) {
        // Nullable event fields are passed on as they are, so a null event yields an event with
        // null fields.
        componentViewModel.postCircleEvent(UpdatePreBuildTypeEvent(event?.preGuildActId, event?.guildId, event?.actionType))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateCircleSignInBtnEvent?) {
        // Only a sign-in update for this square refreshes the check-in task.
        if (event?.squareId == mSquareId) {
            componentViewModel.postCircleEvent(PointMallRefreshCheckInTaskEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // Reward status and circle role updates are independent; one event can trigger both.
        if (event?.updateRewardBagStatus == true) {
            componentViewModel.postCircleEvent(RefreshRewardStatusEvent())
        }
        if (event?.updateCircleRole == true) {
            // Reads three strings from paramMap and takes the first role in roleListLd that
            // matches all of appKey, roleId and server; with no match nothing is updated, and
            // exceptions are only printed.
            val params = event.paramMap
            try {
                if (params != null) {
                    val appKey = params[Util.d("")] as? String
                    val server = event.paramMap[Util.d("")] as? String
                    val roleId = event.paramMap[Util.d("")] as? String
                    (viewModel.roleListLd.value)?.firstOrNull { role ->
                        role?.run { this.appKey == appKey && this.roleId == roleId && this.server == server } ?: false
                    }?.let {
                        circleHeaderInfoController?.updateCircleHeaderRole(it)
                        EventbusUtil.post(UpdateSelectCircleRoleEvent(mSquareId, it))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs for every event, null included, after the two role and reward checks.
        ComponentGodLikeRefreshEventHelper.onEvent(event, componentViewModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        componentViewModel.postCircleEvent(OnBackgroundCircleEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        // This leads to the change-of-day task reload in the circleEvent observer.
        componentViewModel.postCircleEvent(OnForegroundCircleEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VisitU5MapSystemMessageActivityEvent?) {
        componentViewModel.postCircleEvent(VisitU5MapSystemMessageActivityCircleEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameDownloadCompleteEvent) {
        // Passes the downloaded game's info so the rolling task can be refreshed.
        componentViewModel.postCircleEvent(PointMallRefreshRollingTaskEvent(event.gameInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RewardApplySuccessEvent) {
        componentViewModel.postCircleEvent(RewardApplySuccessCircleEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateLevelAndTaskConfigEvent) {
        componentViewModel.postCircleEvent(RefreshLevelAndTaskEvent())
    }

    override fun onStartRefresh() {
        // Uses the same square id check as doRefresh, but scrolls to the top before it reloads.
        viewModel.getConfigBlockLd().value?.let {
            if (it.first?.id == mSquareId) {
                try {
                    val recyclerView = binding.compRecyclerView
                    with(RecyclerViewUtils) { recyclerView.scrollTo(0, false) }
                    refreshData()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onStopRefresh() {
        // Also called from the allComponentLd observer whenever a load result arrives.
        EventbusUtil.post(ChildFragmentRefreshedEvent())
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // The card log listener records exposure when the page becomes visible or hidden.
        cardLogScrollListener.logWhenPagerCheckoutVisible(visible)
        // The tracking event is sent only when the fragment becomes visible and a role header
        // exists.
        if (visible && circleHeaderInfoController != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this))
        }
    }
}
