/*
 * Shows a role header and a list of circle components, and forwards app-wide EventBus events to a
 * CircleComponentViewModel as dispatched actions. onCreate picks the view model (the parent
 * CircleHomeWelfareModeFragment's WelfareComponentViewModel if there is one, otherwise its own)
 * and registers on the bus. initView then wires the RecyclerView, binds the adapter and dispatches
 * InitAction. Each emission of the component list is posted to a main-thread Handler and applied
 * through applyCompList, which retries while the list is scrolling or laying out.
 * componentViewModel must be set in onCreate and cardLogScrollListener in initView before anything
 * that reads them.
 */
package com.netease.gl.compfeed.circle.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.ComponentGodLikeRefreshEventHelper
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.CircleHeaderHost
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ActivityResultEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.AuthChangeEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.BackgroundEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentAdapter
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CloseAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CompChangeEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CompStatusEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CompTickEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CompUpdateEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ForegroundEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.GuideApplyAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.GuildAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.InitAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.SquareChangeEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel.WelfareComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.widget.CircleHeaderRoleView2
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.compfeed.circle.fragment.CircleHomeWelfareModeFragment
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import de.SquareEvent
import app.download.ChildEvent
import app.download.GameInfoHolder
import app.download.UserEvent
import compevent.OrderEvent
import compevent.StatusEvent
import com.netease.gl.serviceaccount.event.AuthEvent
import exposure.ExposureParams
import exposure.LogTracker
import task.TaskEvent
import launch.LaunchResultHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import java.util.Calendar

class CircleHomeWelfareHeaderFragment : GLFragment(), CircleHeaderHost, PageLogProvider {

    /**
     * Reads the "square_id" argument written by create(). It is null when there are no arguments
     * or create() was given null.
     */
    private val squareId: String? by lazy {
        arguments?.getString("square_id")
    }

    /**
     * May be null, and then gameDetailViewModel and videoTaskHelper are null too.
     */
    private val circleOwner by lazy {
        ICircleTabOwner.findOrNull(this)
    }

    /**
     * Renames the JVM getter so it does not clash with the getGameDetailViewModel() override
     * below.
     */
    @get:JvmName("lazyGameDetailViewModel")
    private val gameDetailViewModel: GameDetailViewModel? by lazy {
        circleOwner?.gameDetailViewModel()
    }

    private val myselfViewModel by lazy {
        getSharedViewModel(MyselfViewModel::class.java)
    }

    /**
     * Same renaming, to avoid a clash with the getVideoTaskHelper() override.
     */
    @get:JvmName("lazyVideoTaskHelper")
    private val videoTaskHelper: VideoTaskCircleHelper? by lazy {
        circleOwner?.getVideoTaskCircleHelper()
    }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var componentViewModel: CircleComponentViewModel
    /**
     * Inflated once and reused by onCreateView, so the lazily found roleView and recyclerView stay
     * bound to the same view tree.
     */
    private lateinit var rootView: View
    private val roleView: CircleHeaderRoleView2 by lazy {
        rootView.findViewById(R.id.role_view)
    }
    private val recyclerView: RecyclerView by lazy {
        rootView.findViewById(R.id.comp_recycler_view)
    }
    private lateinit var cardLogScrollListener: CardLogScrollListener
    /**
     * Counts the delayed retries of applyCompList while the list is busy. It is reset on success
     * or after giving up.
     */
    private var handleCompListCount: Int = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built on first use and reads componentViewModel, so it must not be touched before onCreate.
     */
    private val compAdapter: CircleComponentAdapter by lazy {
        CircleComponentAdapter(componentViewModel.isViewTypeWithPosMode())
    }
    //记录获取信息的日期，每天一次
    private var dayOfGetAppInfo = -1

    /**
     * Applies the list captured when the runnable was posted, on the main-thread handler.
     */
    private class ListRefreshRunnable(
        private val fragment: CircleHomeWelfareHeaderFragment,
        private val compEntityList: List<CircleComponentEntity>?
    ) : Runnable {

        override fun run() {
            fragment.applyCompList(compEntityList)
        }
    }

    private fun applyCompList(compEntityList: List<CircleComponentEntity>?) {
        // 列表滚动或正在布局时延迟重试，重试次数有限
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout) {
            // Trace of a list that stays busy: the counter goes 0→1, 1→2, 2→3, 3→4, each time with
            // a retry 500 ms later. On the fifth busy check 4 > 3, so the counter resets and that
            // update is dropped.
            if (handleCompListCount > 3) {
                handleCompListCount = 0
                return
            }
            handleCompListCount +=1
            // The retry posts the view model's current list, not compEntityList, so a newer
            // emission replaces the pending one.
            handler.postDelayed(ListRefreshRunnable(this, componentViewModel.allComponentLd().value), 500)
        } else {
            handleCompListCount = 0
            // The layout manager state is saved before submitItems and restored after it, which
            // keeps the scroll position when the items change.
            val oldPosition = recyclerView.layoutManager?.onSaveInstanceState()
            compAdapter.submitItems(compEntityList)
            oldPosition?.let {
                recyclerView.layoutManager?.onRestoreInstanceState(it)
            }
        }
    }

    /**
     * Only children attached to the RecyclerView are notified. Recycled holders do not receive the
     * change.
     */
    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        val list = recyclerView
        if (list.childCount > 0) {
            for (i in 0 until list.childCount) {
                val holder = list.getChildViewHolder(list.getChildAt(i))
                if (holder is IComponentItem) {
                    holder.fragmentVisibleChange(isVisible)
                }
            }
        }
    }

    /**
     * Uses this fragment's own GameDetailViewModel when no owner provides one. roleView, however,
     * is given the nullable owner value.
     */
    override fun getGameDetailViewModel(): GameDetailViewModel =
        gameDetailViewModel ?: getViewModel(GameDetailViewModel::class.java)
    override fun getVideoTaskHelper(): VideoTaskCircleHelper? = videoTaskHelper

    /**
     * Order matters. The role view is set up first, then the LiveData observers. The adapter is
     * bound before it is attached, and InitAction is dispatched last.
     */
    override fun initView() {
        super.initView()
        roleView.initParams(squareId, this, videoTaskHelper)
        roleView.initViewModel(gameDetailViewModel, myselfViewModel)

        initViewModel()

        LogTracker.bindExposure(recyclerView, ExposureParams("负一屏组件"))
        // Removing the item animator turns off change animations when items are resubmitted.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(context).also {
            it.recycleChildrenOnDetach = true
        }

        compAdapter.bindDelegate(this, componentViewModel, squareId)
        // Read later by ScrollLogRunnable and onVisibilityChanged, so initView must run before
        // either of them.
        cardLogScrollListener = CardLogScrollListener(recyclerView)
        recyclerView.adapter = compAdapter
        componentViewModel.dispatch(InitAction)
    }

    fun initViewModel() {
        gameDetailViewModel?.updatableLiveData?.observe(viewLifecycleOwner) { param ->
            if (!param.second) {
                // When the pair's second value is false, the video task is paused.
                videoTaskHelper?.pauseTask()
            }
        }

        //监听APP前后台信号
        componentViewModel.circleEvent().observe(viewLifecycleOwner) {
            if (it is ForegroundEvent) {

                // -1 means no day has been recorded. onCreate always sets a value first, so this
                // only guards the initial state.
                if (dayOfGetAppInfo == -1) {
                    return@observe
                }
                // Compares the day of the week. For example, if the value was stored on a Monday
                // (2) and the app comes to the foreground on a Tuesday (3), resetDayTask runs and
                // 3 is stored.
                val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                if (dayOfGetAppInfo != today) {
                    videoTaskHelper?.resetDayTask()
                    dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                }
            }
        }

        componentViewModel.allComponentLd().observe(viewLifecycleOwner) { list ->
            handler.post(ListRefreshRunnable(this, list))
            if (!list.isNullOrEmpty()) {
                recyclerView.visibility = View.VISIBLE
                // The exposure check runs 200 ms later, giving the posted list time to lay out.
                handler.postDelayed(ScrollLogRunnable(this), 200)
            } else {
                // A null or empty list hides the RecyclerView, but the empty list is still
                // submitted through the runnable above.
                recyclerView.visibility = View.GONE
            }
        }
    }

    private class ScrollLogRunnable(private val fragment: CircleHomeWelfareHeaderFragment) :
        Runnable {

        override fun run() {
            fragment.cardLogScrollListener.checkExposure()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the activity result on so that components can react to their own request codes.
        componentViewModel.dispatch(ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onAuth() {
        super.onAuth()
        // isSwitchAuth comes from GLFragment and is sent along with the new logged-in state.
        componentViewModel.dispatch(AuthChangeEvent(squareId, true, isSwitchAuth))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records today at creation, so the first foreground event on the same day does not reset
        // the daily task.
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        //优先复用父Fragment中的WelfareComponentViewModel
        val parent = parentFragment as? CircleHomeWelfareModeFragment
        // The parent's WelfareComponentViewModel is reused when one is available.
        componentViewModel =
            parent?.getViewModel(WelfareComponentViewModel::class.java)
                ?: getViewModel(WelfareComponentViewModel::class.java)

        // Registered in onCreate and unregistered in onDestroy, so bus events can arrive while no
        // view exists. The handlers below mostly go through componentViewModel only.
        EventBusHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A second onCreateView returns the view already inflated instead of inflating a new one.
        if (!this::rootView.isInitialized) {
            rootView = inflater.inflate(R.layout.fragment_video_square_home_header, container, false)
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onUnAuth() {
        super.onUnAuth()
        componentViewModel.dispatch(AuthChangeEvent(squareId, false, isSwitchAuth))
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        cardLogScrollListener.setPageVisible(isVisible)
        if (isVisible) {
            roleView.exposureStartGameLog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        componentViewModel.dispatch(BackgroundEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        componentViewModel.dispatch(ForegroundEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserEvent) {
        // Any UserEvent closes the components via CloseAction, whatever the event holds.
        componentViewModel.dispatch(CloseAction())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameInfoHolder) {
        componentViewModel.dispatch(CompStatusEvent(event.gameInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // The null-safe checks let a null event skip both branches and reach only the helper call
        // at the end.
        if (event?.updateCircleSign == true) {
            gameDetailViewModel?.updateSquareSignState(event?.circleSignMap)
        }
        if (event?.updateCircleRole == true && event?.paramMap != null) {
            try {
                val appKey = event?.paramMap?.get("appKey") as? String
                val server = event?.paramMap?.get("serverId") as? String
                val roleId = event?.paramMap?.get("roleId") as? String
                val roleEntity: RoleEntity? =
                    gameDetailViewModel?.roleListLd?.value?.find {
                        it != null && it.getAppKey() == appKey && it.getRoleId() == roleId && it.getServer() == server
                    }

                if (roleEntity != null) {
                    // A null squareId is posted as an empty string.
                    EventBusHelper.post(UpdateSelectCircleRoleEvent(squareId ?: "", roleEntity))
                }
            } catch (e: Exception) {
                // An exception during the lookup is printed, and the helper call below still runs.
                e.printStackTrace()
            }
        }
        // Always called, even for a null event.
        ComponentGodLikeRefreshEventHelper.onEvent(event, componentViewModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LaunchResultHolder?) {
        // A null event compares null with squareId, so it triggers SquareChangeEvent when squareId
        // is also null.
        if (event?.squareId == this.squareId) {
            componentViewModel.dispatch(SquareChangeEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        componentViewModel.dispatch(RefreshAction())
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskEvent?) {
        componentViewModel.dispatch(CompTickEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StatusEvent?) {
        // TextUtils.equals treats two nulls as equal, so a null event square ID matches a null
        // squareId.
        if (event != null && TextUtils.equals(event.getSquareId(), squareId)) {
            componentViewModel.dispatch(
                CompChangeEvent(
                    event.getSquareId(),
                    event.getCompId(),
                    event.getStatus(),
                    event.getExtra()
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildEvent) {
        componentViewModel.dispatch(CompUpdateEvent(event.getPayload()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderEvent?) {
        // A null event still dispatches GuildAction, with all three values null.
        componentViewModel.dispatch(GuildAction(event?.getOrderId(), event?.getState(), event?.getExtra()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SquareEvent?) {
        if (event != null && TextUtils.equals(event.getSquareId(), squareId)) {
            componentViewModel.dispatch(GuideApplyAction(squareId, event.isPayload()))
        }
    }

    override fun getPageName(): String {
        // Takes the page name from the parent fragment, or an empty string when none is found.
        return PageLogUtil.findPageName(parentFragment) ?: ""
    }

    companion object {
        /**
         * Stores squareId under the key that the squareId lazy property reads back.
         */
        fun create(squareId: String?): CircleHomeWelfareHeaderFragment {
            val fragment = CircleHomeWelfareHeaderFragment()
            fragment.arguments = Bundle().apply {
                putString("square_id", squareId)
            }
            return fragment
        }
    }
}
