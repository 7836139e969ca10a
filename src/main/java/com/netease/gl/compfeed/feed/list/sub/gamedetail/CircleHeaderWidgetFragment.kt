/*
 * Shows a game circle's header: the circle name, the role area, the sidebar badge and a vertical
 * list of circle components. Component lists arrive from componentViewModel's live data and reach
 * the adapter through a main-thread handler, which defers the submission while the list is
 * scrolling or laying out. Role and config live data set the name label. Lifecycle callbacks
 * (auth, activity results) and EventBus events become actions dispatched to componentViewModel,
 * which in turn emits new component lists. binding must be set in onCreateView before initView and
 * initViewModel touch the lazy controller, and onDestroyView drops all pending handler work.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.annotation.SuppressLint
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
import com.netease.gl.compfeed.circle.fragment.CircleTabFragment
import com.netease.gl.compfeed.circle.helper.ComponentGodLikeRefreshEventHelper
import com.netease.gl.compfeed.circle.helper.CircleHeaderInfoController
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.FragmentGameCircleHeaderViewU5Binding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ActivityResultEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.AuthChangeEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.BackgroundEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentAdapter
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CloseAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CompChangeEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CompStatusEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CompTickEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CompUpdateEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ForegroundEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.GuildAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.InitAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.SquareChangeEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.compfeed.feed.list.sub.gamedetail.widget.FoldableCircleNameUIHelper
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicefeed.feed.model.ai.SideBarBadge
import pagestate.PageHiddenEvent
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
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
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * SetTextI18n is suppressed because onRoleListChanged assigns a literal string to the name label.
 */
@SuppressLint("SetTextI18n")
class CircleHeaderWidgetFragment : CircleHeaderBaseFragment(), PageLogProvider {

    companion object {
        const val TAG = "CircleHeaderWidgetFragment"
        /**
         * The arguments carry the square id and the auto-sign flag, and initView reads the flag
         * back from them.
         */
        fun newInstance(squareId: String, autoSign: Boolean): CircleHeaderWidgetFragment {
            return CircleHeaderWidgetFragment().apply {
                arguments = CircleHeaderBaseFragment.createArguments(squareId, autoSign)
            }
        }
    }


    /**
     * Main-looper handler for posted list submissions, their delayed retries and browse-log
     * checks. onDestroyView clears all of them, so none runs against a destroyed view.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val circleNameUIHelper by lazy { FoldableCircleNameUIHelper(this) }
    /**
     * The adapter's view-type mode is read once, on first access, from componentViewModel.
     */
    private val compAdapter by lazy { CircleComponentAdapter(componentViewModel.isViewTypeWithPosMode()) }
    /**
     * Lazy, but it reads binding.headerRole when created, so its first access must come after
     * onCreateView has set binding.
     */
    private val circleHeaderInfoController by lazy { CircleHeaderInfoController(viewModel, this, binding.headerRole) }
    private lateinit var binding: FragmentGameCircleHeaderViewU5Binding
    /**
     * Created in initView. onVisibilityChanged and the delayed browse check both assume it has
     * already been set.
     */
    private lateinit var cardLogScrollListener: CardLogScrollListener
    /**
     * Counts delayed retries in submitCompEntities. A retry is scheduled while the count is 0 to
     * 3. Once it reaches 4, a list that arrives while the RecyclerView is busy is dropped.
     */
    private var handleCompListCount = 0
    /**
     * Newest list from live data. A pending retry submits its list only if that list is still this
     * same instance.
     */
    private var latestCompList: List<CircleComponentEntity>? = null

    override fun getPageId(): String {
        return PageLogUtil.getPageId(parentFragment) ?: ""
    }

    override fun onHeaderKingKongExpandStateChanged(isExpand: Boolean) {
        circleNameUIHelper.onHeaderKingKongExpandStateChanged(isExpand)
    }

    private fun updateAiBadge(it: SideBarBadge?) {
        binding.vSideBarBadge.updateAiBadge(null, null, mSquareId, info = it)
    }

    fun refreshSideBarBadge() {
        openCircleSidebar()
        binding.vSideBarBadge.refreshSideBadge()
    }

    /**
     * Records the list first, so that any retry still waiting for an older list sees it has been
     * superseded and skips.
     */
    private fun onCompListChanged(compList: List<CircleComponentEntity>?) {
        latestCompList = compList
        // The visibility change below happens at once, but the adapter gets the list only on a
        // later main-loop pass.
        handler.post {
            submitCompEntities(compList)
        }
        if (!compList.isNullOrEmpty()) {
            binding.compRecyclerView.visibility = View.VISIBLE
            // This runs 200 ms later, after the submission posted above, so the browse log is
            // checked against the new items.
            handler.postDelayed({
                cardLogScrollListener.checkBrowseLog()
            }, 200L)
        } else {
            // With a null or empty list the component area collapses, and the parent tab, when it
            // is a CircleTabFragment, is asked to show its tools layout.
            binding.compRecyclerView.visibility = View.GONE
            (parentFragment as? CircleTabFragment)?.showToolsLayout()
        }
    }

    private fun onRoleListChanged(roleList: List<RoleEntity>?) {
        val available = isCircleAvailable()
        // Binding a role is treated as forbidden when the config's ext flag says so, and as
        // allowed when there is no config or no flag.
        val config = viewModel.getConfigBlockLd().value?.first
        val forbidInput = config?.ext?.forbidBindRole ?: false
        // The label is replaced only when there is no role to show (empty list or binding
        // forbidden) and the circle is also unavailable. In every other case the name is left as
        // it was.
        if (roleList.isNullOrEmpty() || forbidInput) {
            if (!available) {
                binding.tvCircleName.text = "圈子"
            }
        }
    }

    private fun onCircleInfoChanged(circleInfo: AppConfigEntity?) {
        if (circleInfo == null) return
        // An unavailable circle keeps its current label. The name comes from the config block's
        // current value, not from the argument.
        if (isCircleAvailable()) {
            val config = viewModel.getConfigBlockLd().value?.first
            binding.tvCircleName.text = config?.name
        }
    }

    private fun isCircleAvailable(): Boolean {
        val info = viewModel.getConfigBlockLd().value?.first
        // Available only when the circle's config exists and access to it is not forbidden.
        return info != null && !info.isAccessForbidden
    }

    fun hasSpecialComp(): Boolean {
        // Entries whose data is not a CircleComponentEntity are skipped. A null or empty list gives false.
        compAdapter.dataList?.forEach {
            val data = it.data as? CircleComponentEntity
            // Returns on the first match, so later entries are not examined.
            if (data?.viewType == 1018) return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGameCircleHeaderViewU5Binding.inflate(inflater, container, false)

        // Exposure tracking for the component list is bound once, at inflation, with a fixed
        // section label and a data_source extra.
        val exposureParams = ExposureParams("负一屏组件")
        exposureParams.setExtras(mapOf("data_source" to "1"))

        LogTracker.bind(binding.compRecyclerView, exposureParams)
        return binding.root
    }

    private fun loadSquareConfig() {
        val config = ComponentRegistry.configService().appConfigCache().getAppConfig(mSquareId)
        // InitAction is dispatched whether or not a cached config exists. Without one, the name is
        // filled in later when the config live data emits.
        componentViewModel.dispatch(InitAction)
        if (config != null) {
            updateCircleConfig(config, null, null)
        }
    }

    override fun updateCircleConfig(config: AppConfigEntity, squareRecord: SquareRecord?, gameInfo: GameInfoEntity?) {
        binding.tvCircleName.text = config.name
        // The name is always set here, even when the config forbids access; onCircleInfoChanged is
        // the method that checks access.
        circleHeaderInfoController.updateRecordInfoState(config, squareRecord)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        cardLogScrollListener.setPageVisible(isVisible)
        //曝光
        if (isVisible) {
            // The user-info exposure event is sent only when the page becomes visible while the
            // role area is shown.
            if (binding.headerRole.visibility == View.VISIBLE) {
                ComponentRegistry.logService().tracker().trackEvent("user_info_module_exposure", "page_id", PageLogUtil.getPageId(this))
            }
        }
    }

    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        val recyclerView = binding.compRecyclerView
        if (recyclerView.childCount > 0) {
            // Only attached child views are visited, so view holders in the recycled pool miss
            // this visibility change.
            for (i in 0 until recyclerView.childCount) {
                val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                if (holder is IComponentItem) {
                    holder.fragmentVisibleChange(isVisible)
                }
            }
        }
        // Hiding broadcasts a page-hidden event; showing broadcasts nothing.
        if (!isVisible) {
            EventBusHelper.post(PageHiddenEvent())
        }
    }

    override fun initView() {
        super.initView()
        // A missing arguments bundle or a missing key means auto-sign is off.
        val isAutoSign = arguments?.getBoolean("square_auto_sign") ?: false
        circleHeaderInfoController.bind(mSquareId, isAutoSign, videoTaskCircleHelper)
        //平行组件初始化
        loadSquareConfig()

        // With no item animator, each resubmitted list is drawn directly, without change
        // animations.
        binding.compRecyclerView.itemAnimator = null
        val layoutManager = LinearLayoutManager(context)
        // Child views are returned to the recycled pool when the RecyclerView detaches from its
        // window.
        layoutManager.setRecycleChildrenOnDetach(true)
        binding.compRecyclerView.layoutManager = layoutManager
        // The delegate is bound before the adapter is attached, and the scroll listener is created
        // before any list can be submitted.
        compAdapter.bindDelegate(this, componentViewModel, mSquareId)
        cardLogScrollListener = CardLogScrollListener(binding.compRecyclerView)
        binding.compRecyclerView.adapter = compAdapter

        /*-------圈子筛选名UI-------*/
        circleNameUIHelper.setup(binding.layoutCircleName, binding.tvCircleName, binding.viewSideBar)

        binding.viewSideBar.setOnClickListener {
            // Opens the sidebar, then refreshes its badge.
            refreshSideBarBadge()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        circleHeaderInfoController.initViewModel(componentViewModel)
        // These two observers follow the fragment's lifecycle, while the role and config observers
        // below follow the view's lifecycle.
        feedTabViewModel.mShowAITemplateNew.observe(this) {
            updateAiBadge(it)
        }
        componentViewModel.allComponentLd().observe(this) {
            onCompListChanged(it)
        }
        viewModel.roleListLd.observe(viewLifecycleOwner) {
            onRoleListChanged(it)
        }
        viewModel.getConfigBlockLd().observe(viewLifecycleOwner) {
            onCircleInfoChanged(it.first)
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // The third argument, from the base class, tells componentViewModel whether this auth
        // change is a switch.
        componentViewModel.dispatch(AuthChangeEvent(mSquareId, false, isSwitchAuth))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The component cache for this square is prepared when the host activity is created.
        ComponentCacheHelper.initCache(mSquareId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending submissions and retries along with the browse checks, since each of them
        // reads binding.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        componentViewModel.dispatch(ActivityResultEvent(requestCode, resultCode, data))
    }


    /**
     * Each subscriber below turns an EventBus event into a componentViewModel action. Only the
     * launch-result and status events are filtered by square id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        componentViewModel.dispatch(ForegroundEvent)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        componentViewModel.dispatch(BackgroundEvent)
    }

    override fun onAuth() {
        super.onAuth()
        componentViewModel.dispatch(AuthChangeEvent(mSquareId, true, isSwitchAuth))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserEvent) {
        componentViewModel.dispatch(CloseAction())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameInfoHolder) {
        componentViewModel.dispatch(CompStatusEvent(event.gameInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // A null event skips both branches but is still forwarded to the helper at the end.
        if (event?.updateCircleSign == true) {
            viewModel.updateSquareSignState(event.circleSignMap)
        }
        if (event?.updateCircleRole == true && event.paramMap != null) {
            try {
                val appKey = event.paramMap["appKey"] as? String
                val serverId = event.paramMap["serverId"] as? String
                val roleId = event.paramMap["roleId"] as? String
                // A role matches only when app key, role id and server all equal the values in the
                // param map. If the roles live data has no value, nothing matches.
                val newRole = viewModel.roleListLd.value?.firstOrNull {
                    it?.appKey == appKey && it.roleId == roleId && it.server == serverId
                }
                if (newRole != null) {
                    circleHeaderInfoController.updateCircleHeaderRole(newRole)
                    // Other screens learn of the change of selected role for this square.
                    EventBusHelper.post(UpdateSelectCircleRoleEvent(mSquareId, newRole))
                }
            } catch (e: Exception) {
                // A failure while reading the map is printed, and the event is still forwarded to
                // the helper below.
                e.printStackTrace()
            }
        }
        ComponentGodLikeRefreshEventHelper.onEvent(event, componentViewModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LaunchResultHolder?) {
        // Events for other squares, or null events, are ignored.
        if (event?.squareId == mSquareId) {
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
        if (event != null && TextUtils.equals(event.squareId, mSquareId)) {
            componentViewModel.dispatch(CompChangeEvent(event.squareId, event.compId, event.state, event.extra))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildEvent) {
        componentViewModel.dispatch(CompUpdateEvent(event.compData))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderEvent?) {
        // A null event still dispatches a GuildAction whose fields are all null.
        componentViewModel.dispatch(GuildAction(event?.guildId, event?.action, event?.extra))
    }

    private fun submitCompEntities(itemList: List<CircleComponentEntity>?) {
        // A list is submitted only when the list is idle and not computing layout; otherwise the
        // submission is deferred and retried below.
        if (binding.compRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.compRecyclerView.isComputingLayout) {
            val layoutManager = binding.compRecyclerView.layoutManager
            // The layout manager's state, including the scroll position, is saved before the
            // adapter changes and restored afterwards, so a new list does not move the view.
            val layoutState = layoutManager?.onSaveInstanceState()
            compAdapter.submitItems(itemList)
            if (layoutState != null) {
                binding.compRecyclerView.layoutManager?.onRestoreInstanceState(layoutState)
            }
        } else {
            // Past the retry limit this list is discarded. The next emission from live data starts
            // over through onCompListChanged.
            if (handleCompListCount > 3) return
            handleCompListCount++
            // 列表滚动或布局计算中，延迟重试
            handler.postDelayed({ if (itemList === latestCompList) submitCompEntities(itemList) }, 500L)
        }
    }
}
