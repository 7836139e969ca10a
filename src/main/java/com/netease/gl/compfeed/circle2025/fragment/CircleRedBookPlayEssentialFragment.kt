/*
 * Shows one square's circle components in a two-column grid. It draws on two view models: a
 * GameDetailViewModel shared with an enclosing tab owner when there is one, and a page-local
 * CircleRedBookPlayEssentialViewModel. onViewCreated builds the refresh layout, load widget, grid
 * and adapter, then observes role, config-block and new-task LiveData, and each of these leads
 * into refreshData. refreshData asks for the mode config and loads components only when the config
 * block allows it. The component list then drives the adapter and the load-widget state. Events
 * received on the main-thread EventBus are turned into circle events and posted through the
 * component view model, and registration happens last in onViewCreated so that binding and adapter
 * already exist.
 */
package com.netease.gl.compfeed.circle2025.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.circle.event.UpdateLevelAndTaskConfigEvent
import com.netease.gl.compfeed.circle.helper.ComponentGodLikeRefreshEventHelper
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.utils.RedBookPlayEssConfigUtils
import com.netease.gl.compfeed.circle2025.viewmodel.CircleRedBookPlayEssentialViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleRedBookPlayEssentialBinding
import com.netease.gl.compfeed.event.UpdateCircleSignInBtnEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentAdapter
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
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
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.util.RecyclerViewUtils
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.log.CommunityParam
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.event.PreBuildUserActionEvent
import com.netease.gl.servicegamecenter.event.GameDownloadCompleteEvent
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.event.VisitU5MapSystemMessageActivityEvent
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleRedBookPlayEssentialFragment : GLFragment(), IChildFragmentRefreshable,
    ICircleComponentContainer {

    companion object {
        /**
         * Puts the square id and tab config into the arguments; either may be null, and the lazy
         * readers below turn a missing id into an empty string and a missing config into null.
         */
        fun instance(tabConfig: AppConfigEntity?, squareId: String?): CircleRedBookPlayEssentialFragment {
            return CircleRedBookPlayEssentialFragment().apply {
                val bundle = Bundle()
                bundle.putString(Util.d(""), squareId)
                bundle.putParcelable(Util.d(""), tabConfig)
                arguments = bundle
            }
        }
    }

    private val mSquareId by lazy {
        arguments?.getString(Util.d(""))
            ?: ""
    }

    private val mTabConfig by lazy {
        arguments?.getParcelable<AppConfigEntity>(Util.d(""))
    }

    /**
     * Prefers the view model of an enclosing ICircleTabOwner so role, config and VIP state are
     * shared with that owner; only when no owner is found does it fall back to a view model from
     * getViewModel.
     */
    private val viewModel: GameDetailViewModel? by lazy {
        ICircleTabOwner.findOrNull(this@CircleRedBookPlayEssentialFragment)?.gameDetailViewModel()
            ?: getViewModel(GameDetailViewModel::class.java)
    }

    /**
     * Page-local model that owns the component list and receives every postCircleEvent call made
     * by this fragment.
     */
    private val componentViewModel by lazy {
        getViewModel(CircleRedBookPlayEssentialViewModel::class.java)
    }

    private lateinit var binding: FragmentCircleRedBookPlayEssentialBinding

    /**
     * Net vertical scroll since the last refreshData; dy is negative when scrolling up, so it
     * tracks offset rather than total travel, and resetRefreshableStatus zeroes it.
     */
    private var mScrollDistance: Int = 0

    private val mTopPadding: Int by lazy {
        DisplayUtil.dip2px(context, 48f)
    }

    /**
     * The view-type mode is read once, when the adapter is first built, and passed to its
     * constructor.
     */
    private val compAdapter by lazy {
        CircleComponentAdapter(componentViewModel.isViewTypeWithPosMode())
    }

    /**
     * Assigned in initLazyViews; code that can run before that, such as
     * refreshCardLogExposureTask, checks isInitialized first.
     */
    private lateinit var cardLogScrollListener: CommonCardLogScrollListener

    /**
     * Used by onNetworkReconnected, which reloads only when nothing has been shown yet.
     */
    private fun isDataEmpty(): Boolean {
        return compAdapter.itemCount == 0
    }

    /**
     * Pull and load-more are switched off, but the refresh callback still routes into refreshData.
     * The list observer stops the spinner with setRefreshing(false), which is why refresh can
     * return null.
     */
    private fun initLazyViews() {
        binding.refreshLayout.disablePull()
        binding.refreshLayout.setLoadMore(false)
        binding.refreshLayout.attachRefresh(viewLifecycleOwner, object : GLRefreshableLD() {
            override fun refresh(): LiveData<*>? {
                refreshData()
                return null
            }

            // Load-more is disabled; this hands back a LiveData that already holds true, so the
            // layout does not wait on it.
            override fun loadMore(): LiveData<*> {
                val data = MutableLiveData<Boolean>()
                data.postValue(true)
                return data
            }
        })

        // Maps load-widget states to an image, action text and state text. State 4 gets the
        // empty-data image and no_data text but no action text, so it shows no retry button.
        binding.loadWidget.let { widget ->
            widget.putImageRes(
                8,
                R.drawable.pic_defeat
            )
            widget.putImageRes(
                16,
                R.drawable.pic_net_error
            )
            widget.putImageRes(
                4,
                R.drawable.pic_emmm
            )
            widget.putActionText(
                8,
                R.string.retry
            )
            widget.putActionText(
                16,
                R.string.retry
            )
            widget.putStateText(
                8,
                R.string.load_system_busy_retry
            )
            widget.putStateText(
                16,
                R.string.not_net_tip
            )
            widget.putStateText(
                4,
                R.string.no_data
            )
            // States 8 (system busy) and 16 (no network) carry the retry action.
            widget.setOnActionClickedListener { state ->
                when (state) {
                    8, 16 -> {
                        doRefresh()
                    }
                    else -> {
                    }
                }
            }
        }

        // With no animator, notifyItemChanged and notifyItemRemoved below redraw without
        // animations.
        binding.compRecyclerView.itemAnimator = null
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.compRecyclerView.layoutManager = gridLayoutManager

        // The grid has two spans; each view type's span count comes from
        // RedBookPlayEssConfigUtils, and the decoration below treats a span of 1 as a half-width
        // column item.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return RedBookPlayEssConfigUtils.getComponentSpanSize(compAdapter.getItemViewType(position))
            }
        }

        binding.compRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // diff counts positions from the view model's first welfare component, and
                // anything before it, or a detached view with position -1, gets no offsets.
                val viewAdapterPosition = parent.getChildAdapterPosition(view)
                val diff = viewAdapterPosition - componentViewModel.firstWelfareComponentPosition
                if (context == null || viewAdapterPosition < 0 || diff < 0) {
                    return
                }
                val componentSpanSize = RedBookPlayEssConfigUtils.getComponentSpanSize(compAdapter.getItemViewType(viewAdapterPosition))
                // Two-column welfare items: wider outer margin, narrower gap between the columns
                if (componentSpanSize == 1) {
                    if (diff % 2 == 0) {
                        outRect.left = DisplayUtil.dip2px(context, 16f)
                        outRect.right = DisplayUtil.dip2px(context, 4f)
                    } else {
                        outRect.left = DisplayUtil.dip2px(context, 4f)
                        outRect.right = DisplayUtil.dip2px(context, 16f)
                    }
                    if (diff < 2) {
                        outRect.top = DisplayUtil.dip2px(context, 20f)
                    } else {
                        outRect.top = DisplayUtil.dip2px(context, 8f)
                    }
                }
            }
        })

        // The delegate is bound before the adapter is attached, so holders created on first layout
        // already see this fragment, the view model and the square id.
        compAdapter.bindDelegate(this@CircleRedBookPlayEssentialFragment, componentViewModel, mSquareId)

        // Created before the adapter is set; the exposure task posted from the list observer
        // depends on it.
        cardLogScrollListener = CommonCardLogScrollListener(binding.compRecyclerView)
        binding.compRecyclerView.adapter = compAdapter
        binding.compRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){

            // Each scroll frame re-evaluates the threshold and, when visible, posts a tab-icon
            // event with the result.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mScrollDistance += dy
                notifyUpdateTabIcon(isRefreshableStatus())
            }

        })
        // Runs once here and again after configuration changes.
        setTopPadding()
    }

    private fun initViewModel() {
        // A change of role or of the config block reloads everything through refreshData, which
        // itself reads the config block's current value.
        gameDetailViewModel()?.getRoleLd()?.observe(viewLifecycleOwner) {
            refreshData()
        }

        gameDetailViewModel()?.getConfigBlockLd()?.observe(viewLifecycleOwner) {
            refreshData()
        }

        // Compares against componentViewModel.squareId rather than mSquareId, and reloads only for
        // a matching square.
        gameDetailViewModel()?.isNewTaskLd?.observe(viewLifecycleOwner) { pair ->
            if (pair.first == componentViewModel.squareId) {
                refreshData()
            }
        }

        // Every emission stops the refresh spinner. The list then picks one of two paths: empty
        // shows the no-data state, non-empty shows the grid.
        componentViewModel.allComponentLd().observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.setRefreshing(false)
            if (list.isNullOrEmpty()) {
                onNetworkRetryComplete(false)
                binding.loadWidget.onStateChanged(4)
                // INVISIBLE rather than GONE keeps the list's layout size while the empty state is
                // shown.
                binding.compRecyclerView.visibility = View.INVISIBLE
            } else {
                onNetworkRetryComplete(true)
                binding.loadWidget.onStateChanged(1)

                // Keep the scroll position across the list update
                val originState = binding.compRecyclerView.layoutManager?.onSaveInstanceState()
                compAdapter.submitItems(list)
                if (originState != null) {
                    binding.compRecyclerView.layoutManager?.onRestoreInstanceState(originState)
                }

                binding.compRecyclerView.visibility = View.VISIBLE

                if (isFragmentVisible) {
                    // Any pending exposure task is removed first, so a burst of list updates
                    // within 400 ms logs exposure only once.
                    binding.root.removeCallbacks(refreshCardLogExposureTask)
                    binding.root.postDelayed(refreshCardLogExposureTask, 400)
                }
            }
        }
    }

    /**
     * Rebinds every item whose real view type is 3010. In position mode the stored type is decoded
     * with toRealViewTypePair first. Any exception is swallowed, so a failure leaves the list
     * untouched.
     */
    private fun notifyMkeyWidgetChanged() {
        try {
            compAdapter.dataList?.forEachIndexed { index, baseViewHolderData ->
                val viewType = if (componentViewModel.isViewTypeWithPosMode()) {
                    ComponentTypeHelper.toRealViewTypePair(baseViewHolderData.viewType).first
                } else {
                    baseViewHolderData.viewType
                }
                if (viewType == 3010) {
                    compAdapter.notifyItemChanged(index)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hidden pages stay silent, so only the visible tab drives the icon.
     */
    private fun notifyUpdateTabIcon(isRefresh: Boolean) {
        if (!isFragmentVisible()) {
            return
        }
        EventbusUtil.post(TabIconRefreshEvent(isRefresh, Util.d("")))
    }

    /**
     * True once the list has scrolled past half its own height; for a height of 1000 px,
     * mScrollDistance 600 gives true and 400 gives false. A list not yet laid out (height 0) is
     * never refreshable.
     */
    override fun isRefreshableStatus(): Boolean {
        val viewHeight = binding.compRecyclerView.height
        return viewHeight > 0 && mScrollDistance > viewHeight / 2
    }

    /**
     * The component load runs only when the config block value exists and its second flag is
     * false. A null view model or a null value skips it, but the scroll counter is still reset and
     * the tab icon told false.
     */
    private fun refreshData() {
        gameDetailViewModel()?.loadRedBookModeConfig(mSquareId)
        val authOk = gameDetailViewModel()?.getConfigBlockLd()?.value?.second == false
        if (authOk) {
            componentViewModel.loadComponentData(gameDetailViewModel()?.config, gameDetailViewModel()?.getBeidouAdListLd())
        }
        resetRefreshableStatus()
    }

    private fun resetRefreshableStatus() {
        mScrollDistance = 0
        notifyUpdateTabIcon(false)
    }

    /**
     * Posted with a delay from the list observer, so the initialization check guards against it
     * running before initLazyViews.
     */
    private val refreshCardLogExposureTask = Runnable {
        if (::cardLogScrollListener.isInitialized) {
            cardLogScrollListener.initVisibleCardAndExposureWithFilter()
        }
    }

    /**
     * The result pair's second item, when present, replaces the passed role; otherwise its first
     * item is used. Posting to the role LiveData also fires the observer in initViewModel, so a
     * successful update ends in refreshData. On error the passed role is posted and saved
     * unchanged.
     */
    private fun updateCircleHeaderRole(role: RoleEntity) {
        addDispose(gameDetailViewModel()?.loadUpdatedRole(role)?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ result ->
                val update = result.second
                val selectedRole = update ?: result.first
                (gameDetailViewModel()?.getRoleLd() as? MutableLiveData<RoleEntity?>)?.postValue(selectedRole)
                gameDetailViewModel()?.saveSelectedRoleId(selectedRole)
                if (update != null) {
                    gameDetailViewModel()?.updateRoleList(update)
                }
            }, {
                (gameDetailViewModel()?.getRoleLd() as? MutableLiveData<RoleEntity?>)?.postValue(role)
                gameDetailViewModel()?.saveSelectedRoleId(role)
            }))
    }

    /**
     * This page supplies no video-task helper.
     */
    override fun videoTaskCircleHelper(): VideoTaskCircleHelper? {
        return null
    }

    /**
     * Pads the root by the status bar height plus 48dp; any exception leaves the previous padding
     * in place.
     */
    private fun setTopPadding() {
        try {
            val statusBar = DisplayUtil.getStatusBarHeight(context)
            val padding = mTopPadding
            binding.root.setPadding(0, statusBar + padding, 0, 0)
        }catch (ex:Exception) {

        }
    }

    /**
     * The square name comes from the square cache and is null when the square is not cached; the
     * tab name falls back to an empty string.
     */
    override fun buildPageInfo(): PageViewInfo? {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(mSquareId)
        val param = CommunityRedBookPlayEssentialParam(mSquareId, square?.name)
        param.tabName = mTabConfig?.name ?: ""
        return PageViewInfo(param)
    }

    /**
     * The shared role, role-with-app-key and VIP LiveData are handed to the component view model
     * before any view exists, so the component load can read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        componentViewModel.roleLd = gameDetailViewModel()?.getRoleLd() as LiveData<RoleEntity>?
        componentViewModel.roleWithAppKeyLd = gameDetailViewModel()?.getRoleWithAppKeyLd() as LiveData<RoleEntity>?
        componentViewModel.vipInfoWrapperLd = gameDetailViewModel()?.getVipInfoWrapperLd()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_circle_red_book_play_essential,
            container,
            false
        )
        return binding.root
    }

    /**
     * initLazyViews must precede initViewModel, because the list observer uses binding,
     * compAdapter and cardLogScrollListener; bus registration comes last for the same reason.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLazyViews()
        initViewModel()

        EventbusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Reloads data and then tells component holders about the auth state, including whether it was
     * a switch of auth.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        refreshData()
        componentViewModel.postCircleEvent(
            LoadDataWithAuthEvent(
                mSquareId,
                auth,
                isSwitchAuth
            )
        )
    }

    /**
     * When the page becomes visible and the stored timestamp is not from today, it fetches the
     * sign-in state for the last game square. A non-null result is posted as
     * UpdateCircleSignInBtnEvent, which this fragment also handles when the ids match. Errors are
     * ignored.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            val timestamp = GlSharePreferencesUtil.getLong(
                AppProfile.getContext(),
                Util.d(""),
                0L
            )
            if (!TimeUtil.isSameDay(timestamp, System.currentTimeMillis())) {
                val squareId = com.netease.gl.service.base.componnet.Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
                RepoHelper.getDiscoveryRepo()?.let {
                    squareId?.let { sId ->
                        addDispose(it.loadSquareSignIn(sId, RepoHelper.getUid())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({
                                    if (it != null) {
                                        EventbusUtil.post(
                                            UpdateCircleSignInBtnEvent(
                                                sId,
                                                it
                                            )
                                        )
                                    }
                                }, {
                                    // do nothing
                                }))
                    }
                }
            }
        }

        // Only attached children are notified; recycled holders do not receive the change.
        val compRecyclerView = binding.compRecyclerView
        if (compRecyclerView.childCount > 0) {
            val childCount = compRecyclerView.childCount
            for (i in 0 until childCount) {
                (compRecyclerView.getChildViewHolder(compRecyclerView.getChildAt(i)) as? IComponentItem)
                    ?.fragmentVisibleChange(visible)
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Forwards visibility to card exposure logging; this needs cardLogScrollListener to be
        // initialized already.
        cardLogScrollListener.logWhenPagerCheckoutVisible(visible)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 with RESULT_OK triggers a bind-role check; every result, whatever its
        // code, is also forwarded to component holders.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            gameDetailViewModel()?.checkUserBindRole()
        }
        componentViewModel.postCircleEvent(OnActivityResultEvent(requestCode, resultCode, data))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        componentViewModel.postCircleEvent(OnBackgroundCircleEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        componentViewModel.postCircleEvent(OnForegroundCircleEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameDownloadCompleteEvent) {
        componentViewModel.postCircleEvent(PointMallRefreshRollingTaskEvent(event.gameInfo))
    }

    /**
     * Posted to the list's queue so it runs after pending layout work. If no CircleComponentEntity
     * carries the config id, the whole list is reloaded rather than one item inserted.
     */
    fun addViewHolder(configId: String?) {
        if (configId == null) return
        binding.compRecyclerView.post {
            try {
                val hasComponent = compAdapter.dataList.any {
                    val data = it.data
                    if (data is CircleComponentEntity) {
                        data.config?.id == configId
                    } else {
                        false
                    }
                }
                if (!hasComponent) {
                    refreshData()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Removes only the first item whose config id matches and notifies that index; the labelled
     * return ends the posted block right after it. Errors are swallowed.
     */
    fun removeViewHolder(configId: String?) {
        if (configId == null) return
        binding.compRecyclerView.post {
            try {
                compAdapter.dataList?.forEachIndexed { index, baseViewHolderData ->
                    val data = baseViewHolderData.data
                    val hasComponent = if (data is CircleComponentEntity) {
                        data.config?.id == configId
                    } else {
                        false
                    }
                    if (hasComponent) {
                        compAdapter.dataList.remove(baseViewHolderData)
                        compAdapter.notifyItemRemoved(index)
                        return@post
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun gameDetailViewModel(): GameDetailViewModel? {
        return viewModel
    }

    /**
     * A null event skips the reward and role branches but is still passed to the helper. A role
     * update picks the entry in the role list whose app key, role id and server all match the
     * params. When one is found, the header role is updated and UpdateSelectCircleRoleEvent is
     * broadcast for this square.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (event != null) {
            if (event.updateRewardBagStatus) {
                componentViewModel.postCircleEvent(RefreshRewardStatusEvent())
            }
        }
        if (event != null) {
            if (event.updateCircleRole) {
                val paramMap = event.paramMap
                if (paramMap != null) {
                    try {
                        val newAppKey = paramMap[Util.d("")] as? String
                        val newServer = event.paramMap[Util.d("")] as? String
                        val newRoleId = event.paramMap[Util.d("")] as? String
                        val updateRole = gameDetailViewModel()?.roleListLd?.value?.firstOrNull {
                            it != null && it.appKey == newAppKey
                                    && it.roleId == newRoleId && it.server == newServer
                        }
                        updateRole?.let {
                            updateCircleHeaderRole(it)
                            EventbusUtil.post(UpdateSelectCircleRoleEvent(mSquareId, it))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
        ComponentGodLikeRefreshEventHelper.onEvent(event, componentViewModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RewardApplySuccessEvent) {
        componentViewModel.postCircleEvent(RewardApplySuccessCircleEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VisitU5MapSystemMessageActivityEvent?) {
        componentViewModel.postCircleEvent(VisitU5MapSystemMessageActivityCircleEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateLevelAndTaskConfigEvent) {
        componentViewModel.postCircleEvent(RefreshLevelAndTaskEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateCircleSignInBtnEvent?) {
        // Only sign-in updates for this square update the shared state and refresh check-in tasks.
        if (event?.squareId == mSquareId) {
            viewModel?.updateSquareSignState(event.mSignInfo)
            componentViewModel.postCircleEvent(PointMallRefreshCheckInTaskEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PreBuildUserActionEvent?) {
        // A null event is still forwarded, with every field null.
        componentViewModel.postCircleEvent(
            UpdatePreBuildTypeEvent(
                event?.preGuildActId,
                event?.guildId,
                event?.actionType
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        // Type 6 starts a refresh only for the visible page.
        if (event.type == 6) {
            if (isFragmentVisible) {
                onStartRefresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Items of type 3010 are rebound on every resume.
        notifyMkeyWidgetChanged()
    }

    /**
     * Only an empty page reacts to reconnection. A visible one marks the retry and reloads; a
     * hidden one defers the retry until it becomes visible. The list observer then reports the
     * outcome through onNetworkRetryComplete.
     */
    override fun onNetworkReconnected() {
        if (isDataEmpty()) {
            if (isFragmentVisible) {
                markNetworkRetryStart()
                doRefresh()
            } else {
                markPendingNetworkRetryOnVisible()
            }
        }
    }

    override fun onStartRefresh() {
        // Acts only when the config block belongs to this square. It scrolls to the top before
        // reloading, and any failure is printed instead of thrown.
        if (gameDetailViewModel()?.getConfigBlockLd()?.value?.first?.id == mSquareId) {
            try {
                with(RecyclerViewUtils) { binding.compRecyclerView.scrollTo(0, false) }
                refreshData()
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    override fun onStopRefresh() {
    }

    fun doRefresh() {
        // Same square guard as onStartRefresh, but it reloads without scrolling; the load widget's
        // retry action calls it.
        if (gameDetailViewModel()?.getConfigBlockLd()?.value?.first?.id != mSquareId) {
            return
        }
        refreshData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so the padding is recomputed after the new configuration has been applied to the
        // view.
        binding.root.post {
            setTopPadding()
        }
    }

    /**
     * Page-view parameter for logging; tabName is set by buildPageInfo and both fields are
     * serialized under their SerializedName keys.
     */
    class CommunityRedBookPlayEssentialParam(id: String?, name: String?) :
        CommunityParam(Util.d(""), id, name) {

        @SerializedName("page_struc")
        var pageStruc: String = Util.d("")

        @SerializedName("tab_name")
        var tabName = ""

    }
}
