/*
 * Shows a circle's server header, with a role view on top and a RecyclerView of components driven
 * by a component view model that can be shared with the parent fragment. Global EventBus events
 * and lifecycle callbacks become actions dispatched to that view model, and events that carry a
 * square id are first matched against this fragment's id. The view model's component list LiveData
 * feeds refreshCompList, which hands items to the adapter only while the list is idle and not
 * laying out, and otherwise retries a bounded number of times on a main-thread handler. onCreate
 * must run before initView, because the lazy adapter reads componentViewModel the first time it is
 * used.
 */
package com.netease.gl.compfeed.circle.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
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
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel.ServerComponentViewModel
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.widget.CircleServerHeaderRoleView
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity

import de.SquareEvent

import app.download.ChildEvent
import app.download.GameInfoHolder
import app.download.UserEvent

import java.util.Calendar

import compevent.OrderEvent
import compevent.StatusEvent

import com.netease.gl.serviceaccount.event.AuthEvent

import exposure.ExposureParams
import exposure.LogTracker

import task.TaskEvent

import launch.LaunchResultHolder

import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent


import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleHomeServerHeaderFragment : GLFragment(), CircleHeaderHost, PageLogProvider {

    /**
     * Read lazily from the arguments that newInstance writes; null when there are no arguments or
     * the key is missing.
     */
    private val squareId by lazy { arguments?.getString("square_id") }

    private val tabConfig by lazy {
        arguments?.getParcelable<AppConfigEntity>("circle_tab_config")
    }
    lateinit var componentViewModel: CircleComponentViewModel
    private lateinit var rootView: View
    /**
     * Null when no owner is found, and then viewModel and videoTaskCircleHelper are null too, so
     * every use of them below is null-safe.
     */
    private val circleOwner by lazy { ICircleTabOwner.findOrNull(this) }
    private val viewModel by lazy { circleOwner?.gameDetailViewModel() }
    private val myselfViewMode by lazy { getSharedViewModel(MyselfViewModel::class.java) }
    private val videoTaskCircleHelper by lazy { circleOwner?.getVideoTaskCircleHelper() }
    /**
     * Lazy lookups on rootView, so they are only valid after onCreateView; because rootView is
     * inflated once and reused, the cached views stay attached to the current view.
     */
    private val roleView by lazy {
        rootView.findViewById<CircleServerHeaderRoleView>(R.id.role_view)
    }
    private val recyclerView by lazy {
        rootView.findViewById<RecyclerView>(R.id.comp_recycler_view)
    }

    /**
     * Bound to the main looper, so posted list refreshes and log reports run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The first access happens in initView and reads componentViewModel, which onCreate assigns
     * beforehand.
     */
    private val compAdapter by lazy { CircleComponentAdapter(componentViewModel.isViewTypeWithPosMode()) }
    /**
     * Assigned in initView; reading it earlier, for example in onVisibilityChanged, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardLogScrollListener: CardLogScrollListener
    /**
     * -1 means no day has been recorded yet; otherwise it holds a Calendar.DAY_OF_WEEK value from
     * 1 to 7.
     */
    private var dayOfGetAppInfo: Int = -1
    override fun getVideoTaskHelper(): VideoTaskCircleHelper? = videoTaskCircleHelper
    /**
     * Falls back to this fragment's own GameDetailViewModel when no circle owner supplies one.
     */
    override fun getGameDetailViewModel(): GameDetailViewModel =
        viewModel ?: getViewModel(GameDetailViewModel::class.java)
    companion object {
        fun newInstance(
            squareId: String?,
            tabConfig: AppConfigEntity?
        ): CircleHomeServerHeaderFragment {
            val fragment = CircleHomeServerHeaderFragment()
            val args = Bundle()
            args.putString("square_id", squareId)
            args.putParcelable("circle_tab_config", tabConfig)
            fragment.arguments = args
            return fragment
        }
    }
    private var expandInvoke: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records the day so the ForegroundEvent observer in initViewModel can detect a change of
        // day.
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Share the parent's component view model when there is one
        componentViewModel = (parentFragment as? CircleHomeServerFragment)?.getViewModel(ServerComponentViewModel::class.java)
            ?: getViewModel(ServerComponentViewModel::class.java)

        // Registered in onCreate and unregistered in onDestroy, so events still reach this
        // fragment while its view is destroyed and then recreated.
        EventBusHelper.register(this)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        cardLogScrollListener.setVisible(visible)
        if (visible) {
            roleView.exposureStartGameLog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated only the first time and returned again on later calls, which keeps
        // the lazy view lookups valid.
        if (!::rootView.isInitialized) {
            rootView =
                inflater.inflate(R.layout.fragment_square_home_server_header, container, false)
        }
        return rootView
    }

    override fun initView() {
        super.initView()

        roleView.initParams(squareId, tabConfig, this, videoTaskCircleHelper)
        roleView.initViewModel(viewModel, myselfViewMode)
        initViewModel()

        LogTracker.bindExposure(recyclerView, ExposureParams("负一屏组件"))
        // Without an item animator, items submitted from refreshCompList show no change
        // animations.
        recyclerView.itemAnimator = null
        val layoutManager = LinearLayoutManager(context)
        // When the RecyclerView detaches from the window, its children are recycled back into the
        // pool.
        layoutManager.setRecycleChildrenOnDetach(true)
        recyclerView.layoutManager = layoutManager
        compAdapter.bindDelegate(this, componentViewModel, squareId)
        // Created here and nowhere else, which is why onVisibilityChanged and the delayed report
        // depend on initView having run.
        cardLogScrollListener = CardLogScrollListener(recyclerView)
        recyclerView.adapter = compAdapter
        // Dispatched after the adapter is bound, so the first list the view model emits already
        // has an adapter to receive it.
        componentViewModel.dispatch(InitAction)
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // Only the children currently attached are notified; holders that are off screen or
        // recycled do not receive the visibility change.
        rootView.findViewById<RecyclerView>(R.id.comp_recycler_view)?.let {
            val childCount = it.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val viewHolder = it.getChildViewHolder(it.getChildAt(i))
                    if (viewHolder is IComponentItem) {
                        viewHolder.fragmentVisibleChange(visible)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskEvent?) {
        componentViewModel.dispatch(CompTickEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StatusEvent?) {
        if (event != null) {
            // TextUtils.equals treats two nulls as equal, so an event with no square id matches
            // when this fragment also has none.
            if (TextUtils.equals(event.squareId, squareId)) {
                componentViewModel.dispatch(
                    CompChangeEvent(event.squareId, event.componentType, event.status, event.extra)
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildEvent) {
        componentViewModel.dispatch(CompUpdateEvent(event.data))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameInfoHolder) {
        componentViewModel.dispatch(CompStatusEvent(event.gameInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderEvent?) {
        // A null event still dispatches a GuildAction whose three fields are all null.
        componentViewModel.dispatch(GuildAction(event?.guildId, event?.action, event?.extra))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LaunchResultHolder?) {
        // For a null event, the comparison is null == squareId, so it matches only when squareId
        // is also null.
        if (event?.squareId == squareId) {
            componentViewModel.dispatch(SquareChangeEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SquareEvent?) {
        if (event != null) {
            if (TextUtils.equals(event.squareId, squareId)) {
                componentViewModel.dispatch(GuideApplyAction(squareId, event.payload))
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        componentViewModel.dispatch(ActivityResultEvent(requestCode, resultCode, data))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserEvent) {
        componentViewModel.dispatch(CloseAction())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (event != null && event.updateCircleSign) {
            viewModel?.updateSquareSignState(event.circleSignMap)
        }

        if (event != null && event.updateCircleRole) {
            // An unchecked cast; a map with other value types passes through, and each lookup
            // below uses a safe cast to String.
            val paramMap: Map<String, Any?>? = event.paramMap as Map<String, Any?>?
            if (paramMap != null) {
                // Any exception is printed and swallowed, so the component helper below still
                // receives the event.
                try {
                    val packageName = paramMap.get("appKey") as? String
                    val serverId = paramMap.get("serverId") as? String
                    val roleId = paramMap.get("roleId") as? String
                    val roleList = viewModel?.roleListLd?.value as? List<RoleEntity?>
                    // A role matches only if appKey, roleId and server all equal the values from
                    // the map; only the first match is posted.
                    roleList?.firstOrNull {
                        it != null && it.appKey == packageName && it.roleId == roleId && it.server == serverId
                    }?.let {
                        EventBusHelper.post(UpdateSelectCircleRoleEvent(squareId ?: "", it))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Called for every event, including null ones and events that have neither flag set.
        ComponentGodLikeRefreshEventHelper.onEvent(event, componentViewModel)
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
    fun onEvent(event: AuthEvent) {
        componentViewModel.dispatch(RefreshAction())
    }

    override fun getPageName(): String {
        // Takes the page name from the parent fragment, or an empty name when none is found.
        return PageLogUtil.findPageName(parentFragment) ?: ""
    }
    override fun onAuth() {
        super.onAuth()
        // isSwitchAuth comes from the base class and is passed through unchanged; onUnAuth
        // dispatches the same event with false.
        componentViewModel.dispatch(AuthChangeEvent(squareId, true, isSwitchAuth))
        roleView.onAuth()
    }

    override fun onUnAuth() {
        super.onUnAuth()
        componentViewModel.dispatch(AuthChangeEvent(squareId, false, isSwitchAuth))
        roleView.onUnAuth()
    }


    /**
     * Counts retries of the pending list; it is reset when a list is submitted or dropped.
     */
    private var handleCompListCount = 0
    /**
     * Holds the newest list the observer received, so a delayed retry submits that list rather
     * than the one it was first called with.
     */
    private var latestCompList: List<CircleComponentEntity>? = null
    /**
     * While the list scrolls or lays out, each busy call with a count from 0 to 3 schedules a
     * retry 500 ms later, which gives at most four retries. A fifth busy call sees a count of 4,
     * resets it and drops the list. Chains started by separate emissions share the one counter.
     */
    private fun refreshCompList(compEntityList: List<CircleComponentEntity>?) {
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout) {
            // The layout manager's state is saved before the submit and restored after it, so the
            // scroll position survives changes to the list.
            val recyclerViewState = recyclerView.layoutManager?.onSaveInstanceState()
            compAdapter.submitItems(compEntityList)
            handleCompListCount = 0
            if (recyclerViewState != null) {
                recyclerView.layoutManager?.onRestoreInstanceState(recyclerViewState)
            }
        } else {
            // Retry later while the list is scrolling or laying out
            if (handleCompListCount > 3) {
                handleCompListCount = 0
                return
            }
            handleCompListCount++
            handler.postDelayed({
                refreshCompList(latestCompList)
            }, 500L)
        }
    }

    fun initViewModel() {
        // A Pair is expected here, and any other value throws ClassCastException; task state is
        // refreshed only when the second element is false.
        viewModel?.updatableLiveData?.observe(viewLifecycleOwner) {
            val pair = it as Pair<*, *>
            if (!(pair.second as Boolean)) {
                videoTaskCircleHelper?.refreshTaskState()
            }
        }
        componentViewModel.circleEvent().observe(viewLifecycleOwner) {
            if (it is ForegroundEvent) {
                // Refresh once the day of week changed since the last fetch
                if (dayOfGetAppInfo != -1 && dayOfGetAppInfo != Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
                    videoTaskCircleHelper?.refreshOnNewDay()
                    // The stored day is updated so that the next foreground event compares against
                    // the day of this refresh.
                    dayOfGetAppInfo = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
                }
            }
        }
        // Bound to the view, since initView registers it again each time the view is recreated.
        componentViewModel.allComponentLd().observe(viewLifecycleOwner) {
            val list = it
            latestCompList = list
            // The submit is posted rather than run inside the observer callback, so
            // refreshCompList runs on a later main-thread message.
            handler.post {
                refreshCompList(list)
            }
            // Visibility changes at once, while the adapter submit is still waiting on the
            // handler.
            if (list.isNullOrEmpty()) {
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
                // The card log report is delayed by 200 ms, giving the posted submit and layout
                // time to run first.
                handler.postDelayed({ cardLogScrollListener.report() }, 200)
            }
        }
    }
}
