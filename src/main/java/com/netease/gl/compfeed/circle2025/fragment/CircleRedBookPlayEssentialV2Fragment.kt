/*
 * Shows a two-column grid of circle components for one square, fed by a GameDetailViewModel taken
 * from the enclosing tab owner and by its own component view model. Role, config-block and
 * new-task LiveData from the game detail model each call refreshData. refreshData asks that model
 * for mode config and, when the config pair's second value is false, has the component model load
 * the list. allComponentLd then feeds the adapter, the load widget and exposure logging. App-wide
 * EventBus events are turned into circle events through componentModel.postCircleEvent, and scroll
 * movement posts TabIconRefreshEvent updates that a refresh resets.
 */
package com.netease.gl.compfeed.circle2025.fragment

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
import com.netease.gl.compfeed.circle2025.adapter.CircleComponentV2Adapter
import com.netease.gl.compfeed.circle2025.utils.RedBookPlayEssConfigUtils
import com.netease.gl.compfeed.circle2025.viewmodel.CircleRedBookPlayEssentialV2ViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleRedBookPlayEssentialBinding
import com.netease.gl.compfeed.event.UpdateCircleSignInBtnEvent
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
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.util.RecyclerViewUtils
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.log.CommunityParam
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.event.PreBuildUserActionEvent
import com.netease.gl.servicegamecenter.event.GameDownloadCompleteEvent
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.event.VisitU5MapSystemMessageActivityEvent
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleRedBookPlayEssentialV2Fragment : GLFragment(), IChildFragmentRefreshable,ICircleComponentContainer {

    /**
     * Page-view log parameter built in buildPageInfo; Gson writes pageStruc and tabName under the
     * serialized names page_struc and tab_name, next to the id and name passed to CommunityParam.
     */
    class CommunityRedBookPlayEssentialParam(
        id: String?, name: String?
    ) : CommunityParam(Util.d(""), id, name) {
        @SerializedName("page_struc")
        var pageStruc: String = Util.d("")

        @SerializedName("tab_name")
        var tabName: String = ""
    }

    companion object {
        /**
         * Builds the fragment with the square id and tab config packed into its argument bundle;
         * the fragment reads its arguments only through the lazy squareId and tabConfig
         * properties.
         */
        fun instance(tabConfig: AppConfigEntity?, squareId: String?): CircleRedBookPlayEssentialV2Fragment {
            val fragment = CircleRedBookPlayEssentialV2Fragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), squareId)
            bundle.putParcelable(Util.d(""), tabConfig)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Uses the view model held by the enclosing circle tab owner, so this fragment reads the same
     * role, config and VIP LiveData the owner holds; it falls back to getViewModel only when no
     * owner is found.
     */
    private val gameDetailModel: GameDetailViewModel? by lazy {
        ICircleTabOwner.findOrNull(this)?.gameDetailViewModel() ?: getViewModel(GameDetailViewModel::class.java)
    }
    private val componentModel: CircleRedBookPlayEssentialV2ViewModel by lazy {
        getViewModel(CircleRedBookPlayEssentialV2ViewModel::class.java)
    }
    /**
     * Never null: missing arguments give an empty string.
     */
    private val squareId: String by lazy {
        arguments?.getString(Util.d(""))?:""
    }
    /**
     * The position-mode flag passed here also decides, in notifyMkeyWidgetChanged, whether stored
     * view types must be decoded with ComponentTypeHelper.
     */
    private val compAdapter: CircleComponentV2Adapter by lazy {
        CircleComponentV2Adapter(componentModel.isViewTypeWithPosMode())
    }
    private lateinit var binding: FragmentCircleRedBookPlayEssentialBinding
    private val tabConfig: AppConfigEntity? by lazy {
        arguments?.getParcelable<AppConfigEntity>(Util.d(""))
    }
    /**
     * Sum of vertical scroll deltas since the last refresh; resetRefreshableStatus sets it back to
     * zero.
     */
    private var mScrollDistance = 0
    private lateinit var cardLogScrollListener : CommonCardLogScrollListener

    /**
     * 48dp in pixels, added below the status bar height in setTopPadding and computed once on
     * first use.
     */
    private val topPadding: Int by lazy {
        DisplayUtil.dip2px(context, 48f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 不向父类传入保存的状态
        super.onCreate(null)
        // Hands the shared role, role-with-app-key and VIP LiveData to the component model before
        // any view exists; without a game detail model all three stay null.
        componentModel.roleLd = gameDetailModel?.getRoleLd() as LiveData<RoleEntity>?
        componentModel.roleWithAppKeyLd = gameDetailModel?.getRoleWithAppKeyLd() as LiveData<RoleEntity>?
        componentModel.vipInfoWrapperLd = gameDetailModel?.getVipInfoWrapperLd()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_red_book_play_essential,container,false)
        return binding.root
    }

    /**
     * The name comes from the square cache and is null when the square is not cached; the tab name
     * falls back to an empty string when there is no tab config.
     */
    override fun buildPageInfo(): PageViewInfo {
        val squareCacheInfo = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val param = CommunityRedBookPlayEssentialParam(squareId, squareCacheInfo?.name)
        param.tabName = tabConfig?.name ?:""
        return PageViewInfo(param)
    }

    /**
     * Refreshes only when the first entity of the config block pair carries this square id; a null
     * anywhere along that chain skips the refresh.
     */
    fun doRefresh() {
        val firstEntity = gameDetailModel?.getConfigBlockLd()?.value?.first
        if (firstEntity?.id == squareId) {
            // 被选中，直接刷新
            refreshData()
        }
    }

    /**
     * Uses the same selection check as doRefresh, but first jumps the list to position 0 without
     * animation; any throwable from scrolling or refreshing is printed and swallowed.
     */
    override fun onStartRefresh() {
        val firstEntity = gameDetailModel?.getConfigBlockLd()?.value?.first
        if (firstEntity?.id == squareId) {
            try {
                val r = binding.compRecyclerView
                with(RecyclerViewUtils) { r.scrollTo(0, false) }
                refreshData()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onStopRefresh() {

    }

    /**
     * Views are set up before initViewModel because the list observer writes into the adapter and
     * refresh layout; EventBus registration comes last so handlers run only after both are in
     * place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLazyViews()
        initViewModel()
        EventbusUtil.register(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the top padding on the next main-loop pass after the configuration change.
        binding.root.post { setTopPadding() }
    }

    /**
     * Handles two flags itself (reward bag status and circle role update), then always passes the
     * event, even when null, to ComponentGodLikeRefreshEventHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (event != null && event.updateRewardBagStatus) {
            componentModel.postCircleEvent(RefreshRewardStatusEvent())
        }
        if (event != null && event.updateCircleRole) {
            val paramMap = event.paramMap
            if (paramMap != null) {
                try {
                    // A missing or non-string value becomes null, which then matches only a role
                    // whose field is also null.
                    val appKey = paramMap.get(Util.d("")) as? String
                    val zoneName = paramMap.get(Util.d("")) as? String
                    val openId = paramMap.get(Util.d("")) as? String
                    val values = gameDetailModel?.roleListLd?.value
                    // A role must match on all three fields: app key, role id against open id, and
                    // server against zone name. Only the first match updates the header and is
                    // broadcast with this square id.
                    values?.firstOrNull { it -> it != null && it.appKey == appKey && it.roleId == openId && it.server == zoneName }?.let { role ->
                        updateCircleHeaderRole(role)
                        EventbusUtil.post(UpdateSelectCircleRoleEvent(squareId, role))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        ComponentGodLikeRefreshEventHelper.onEvent(event, componentModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        // Foreground and background app events are forwarded as object events through the
        // component model's circle event channel.
        componentModel.postCircleEvent(OnForegroundCircleEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        componentModel.postCircleEvent(OnBackgroundCircleEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PreBuildUserActionEvent?) {
        // Every field of a null event passes through as null.
        componentModel.postCircleEvent(
            UpdatePreBuildTypeEvent(
                event?.preGuildActId,
                event?.guildId,
                event?.actionType
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameDownloadCompleteEvent) {
        // A finished game download asks components to refresh the rolling tasks and carries the
        // downloaded game info.
        componentModel.postCircleEvent(PointMallRefreshRollingTaskEvent(event.gameInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RewardApplySuccessEvent) {
        componentModel.postCircleEvent(RewardApplySuccessCircleEvent())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result, with request code, result code and data unchanged, as a
        // circle event.
        componentModel.postCircleEvent(OnActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the mkey components each time the fragment resumes.
        notifyMkeyWidgetChanged()
    }

    private fun initLazyViews() {
        // Configures refresh, load states, grid, spacing, adapter and scroll tracking in one pass;
        // this needs binding, which onCreateView sets.
        binding.refreshLayout.disablePull()
        // 不要LoadMore，所以不能进行上拉加载
        binding.refreshLayout.setLoadMore(false)
        // refresh returns null because completion is shown by the list observer calling
        // setRefreshing(false); loadMore returns a LiveData already set to true, since load more
        // is turned off above.
        binding.refreshLayout.attachRefresh(viewLifecycleOwner, object : GLRefreshableLD() {
            override fun refresh(): LiveData<*>? {
                refreshData()
                return null
            }

            override fun loadMore(): LiveData<*> {
                val data = MutableLiveData<Boolean>()
                data.postValue(true)
                return data
            }
        })


        val loadWidget = binding.loadWidget
        // 状态：8 出错，16 无网络，4 无数据
        loadWidget.putImageRes(8, R.drawable.pic_defeat)
        loadWidget.putImageRes(16, R.drawable.pic_net_error)
        loadWidget.putImageRes(4, R.drawable.pic_emmm)
        loadWidget.putActionText(8, R.string.retry)
        loadWidget.putActionText(16, R.string.retry)
        loadWidget.putStateText(8, R.string.load_system_busy_retry)
        loadWidget.putStateText(16, R.string.not_net_tip)
        loadWidget.putStateText(4, R.string.no_data)
        loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            // Only the retry states (8 busy, 16 no network) carry an action.
            override fun onActionClicked(state: Int) {
                doRefresh()
            }
        })
        // With item animations off, notifyItemChanged on mkey items and whole-list swaps redraw
        // without animation.
        binding.compRecyclerView.setItemAnimator(null)
        // Two spans: an item whose view type maps to span size 1 takes one half-width column.
        val manager = GridLayoutManager(context, 2)
        binding.compRecyclerView.setLayoutManager(manager)
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return RedBookPlayEssConfigUtils.getComponentSpanSize(compAdapter.getItemViewType(position))
            }
        })
        // Spacing applies only to half-width items at or after firstWelfareComponentPosition, and
        // parity is counted from that position. Example: with firstWelfareComponentPosition 3,
        // position 5 gives posInWelfare 2 and gets 16dp left and 4dp right, while position 6 gets
        // 4dp left and 16dp right.
        binding.compRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // getChildAdapterPosition returns -1 (NO_POSITION) for views being removed, and
                // the pos >= 0 check excludes them.
                val pos = parent.getChildAdapterPosition(view)
                val posInWelfare = pos - componentModel.firstWelfareComponentPosition
                context?.let {
                    if (pos >= 0 && posInWelfare >= 0) {
                        if (RedBookPlayEssConfigUtils.getComponentSpanSize(compAdapter.getItemViewType(pos)) == 1) {
                            // 单列组件：偶数位左16、右4；奇数位左4、右16
                            if (posInWelfare % 2 == 0) {
                                outRect.left = DisplayUtil.dip2px(context, 16f)
                                outRect.right = DisplayUtil.dip2px(context, 4f)
                            } else {
                                outRect.left = DisplayUtil.dip2px(context, 4f)
                                outRect.right = DisplayUtil.dip2px(context, 16f)
                            }
                            outRect.top = 0
                        }
                    }
                    if (pos == compAdapter.getItemCount() - 1) {
                        // 最后一个留出底部间距
                        outRect.bottom = DisplayUtil.dip2px(context, 8f)
                    } else {
                        outRect.bottom = 0
                    }
                }
            }
        })
        // initDelegate runs before setAdapter so the delegates have the fragment, view model and
        // square id when the first items bind.
        compAdapter.initDelegate(this,componentModel,squareId)
        // refreshCardLogExposureTask and onVisibilityChanged both use this listener after it is
        // created here.
        cardLogScrollListener = CommonCardLogScrollListener(binding.compRecyclerView)
        binding.compRecyclerView.setAdapter(compAdapter)
        binding.compRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mScrollDistance += dy
                // 拖动的时候，实时更新滑动距离和刷新态
                notifyUpdateTabIcon(isRefreshableStatus())
            }
        })
        setTopPadding()
    }

    /**
     * Animated scroll to an adapter index, unlike the jump to 0 without animation in
     * onStartRefresh.
     */
    fun scrollTo(index: Int) {
        val r = binding.compRecyclerView
        with(RecyclerViewUtils) { r.scrollTo(index, true) }
    }

    /**
     * Re-runs exposure detection for the cards on screen; the isInitialized check keeps a delayed
     * run from touching a listener that was never created.
     */
    private val refreshCardLogExposureTask = Runnable {
        if (::cardLogScrollListener.isInitialized) {
            cardLogScrollListener.initVisibleCardAndExposureWithFilter()
        }
    }



    /**
     * LiveData delivers its current value when observation starts, so each of these three sources
     * can call refreshData as soon as the view is created.
     */
    private fun initViewModel() {
        // 用户角色变化重新获取
        gameDetailModel?.getRoleLd()?.observe(viewLifecycleOwner) { role -> refreshData() }
        // 配置信息变化后，重新刷新
        gameDetailModel?.getConfigBlockLd()?.observe(viewLifecycleOwner) { info -> refreshData() }
        gameDetailModel?.isNewTaskLd?.observe(viewLifecycleOwner) { info -> refreshData() }
        // 列表数据
        componentModel.allComponentLd().observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.setRefreshing(false)
            // A null or empty list reports the network retry as failed, shows the no-data state
            // and hides the list while keeping its layout space.
            if (list == null || list.isEmpty()) {
                onNetworkRetryComplete(false)
                binding.loadWidget.onStateChanged(4)
                binding.compRecyclerView.setVisibility(View.INVISIBLE)
            } else {
                onNetworkRetryComplete(true)
                binding.loadWidget.onStateChanged(1)
                // The layout manager state is saved before setCompList and restored after it, so
                // replacing the list keeps the scroll position.
                val layoutManager = binding.compRecyclerView.getLayoutManager()
                var lastPosition = layoutManager?.onSaveInstanceState()
                compAdapter.setCompList(list)
                if (lastPosition != null) {
                    binding.compRecyclerView.getLayoutManager()?.onRestoreInstanceState(lastPosition)
                }
                binding.compRecyclerView.setVisibility(View.VISIBLE)
                // 如果是展示状态的时候，更新后延迟触发一次打点检查
                if (isFragmentVisible) {
                    // Any pending check is removed before a new one is scheduled 400 ms later, so
                    // quick successive updates log once.
                    binding.root.removeCallbacks(refreshCardLogExposureTask)
                    binding.root.postDelayed(refreshCardLogExposureTask, 400)
                }
            }
        }
    }

    /**
     * Always asks the game detail model to load config for this square. The component list loads
     * here only when the pair's second value is exactly false; null or true skips it. Scroll
     * distance and tab icon state are then reset.
     */
    private fun refreshData() {
        gameDetailModel?.loadRedBookModeConfig(squareId)
        val needLoadComponent = gameDetailModel?.getConfigBlockLd()?.value?.second == false
        if (needLoadComponent) {
            // 主动刷新
            componentModel.loadComponentData(gameDetailModel?.config, gameDetailModel?.getBeidouAdListLd())
        }

        resetRefreshableStatus()
    }

    /*
     * 重置刷新状态
     */
    private fun resetRefreshableStatus() {
        mScrollDistance = 0
        notifyUpdateTabIcon(false)
    }

    private fun notifyUpdateTabIcon(refreshAble: Boolean) {
        // Only a visible fragment posts the tab icon event, so tabs in the background send
        // nothing.
        if (isFragmentVisible()) {
            val event = TabIconRefreshEvent(refreshAble, Util.d(""))
            EventbusUtil.post(event)
        }
    }

    /**
     * Empty means the adapter has no items, whatever the view model holds.
     */
    private fun isDataEmpty(): Boolean = compAdapter.getItemCount()==0

    /**
     * Walks the adapter list by index and notifies each item whose real type is 3010. In position
     * mode the stored view type is first decoded with ComponentTypeHelper. Any exception silently
     * stops the walk.
     */
    private fun notifyMkeyWidgetChanged() {
        try {
            var idx = 0
            for (data in compAdapter.dataList ?: emptyList()) {
                val realType = if (componentModel.isViewTypeWithPosMode()) {
                    ComponentTypeHelper.toRealViewTypePair(data.viewType).first
                } else {
                    data.viewType
                }
                // 3010：mkey 组件类型
                if (realType == 3010) {
                    compAdapter.notifyItemChanged(idx)
                }
                idx++
            }
        } catch (ignore: Exception) {

        }
    }

    override fun onNetworkReconnected() {
        // Acts only when the list has no items: a hidden fragment defers the retry until it
        // becomes visible.
        if (isDataEmpty()) {
            if (isFragmentVisible) {
                markNetworkRetryStart()
                // 当前可见  立即刷新
                doRefresh()
            } else {
                markPendingNetworkRetryOnVisible()
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        cardLogScrollListener.logWhenPagerCheckoutVisible(visible)
    }

    /**
     * Sets the top padding to the status bar height plus 48dp and clears the other sides; on
     * failure the padding stays as it was.
     */
    private fun setTopPadding() {
        try {
            val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
            binding.root.setPadding(0, statusBarHeight + topPadding, 0, 0)
        } catch (ignore: Exception) {
        }
    }

    /**
     * 更新当前选中的角色
     */
    private fun updateCircleHeaderRole(role: RoleEntity) {
        // Loads the updated role on IO and applies it on main. Success prefers the refreshed
        // second value over the original first, and only a non-null second also updates the role
        // list. An error still posts and saves the passed role, and addDispose takes the
        // subscription.
        addDispose(gameDetailModel?.loadUpdatedRole(role)?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer { pair ->
                val role2 = pair.second ?: pair.first
                gameDetailModel?.roleLd?.postValue(role2)
                gameDetailModel?.saveSelectedRoleId(role2)
                pair.second?.let { gameDetailModel?.updateRoleList(it) }
            }, Consumer {
                gameDetailModel?.roleLd?.postValue(role)
                gameDetailModel?.saveSelectedRoleId(role)
            }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        // Only type 6 events are handled, and only while the fragment is visible; onStartRefresh
        // then applies its own selection check.
        if (event.type == 6) {
            if (isFragmentVisible) {
                onStartRefresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateLevelAndTaskConfigEvent) {
        componentModel.postCircleEvent(RefreshLevelAndTaskEvent())
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateCircleSignInBtnEvent?) {
        // Ignored unless the event targets this square; the sign state is stored on the game
        // detail model before components are told to refresh the check-in task.
        if (event != null && event.squareId == squareId) {
            gameDetailModel?.updateSquareSignState(event.mSignInfo)
            componentModel.postCircleEvent(PointMallRefreshCheckInTaskEvent())
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VisitU5MapSystemMessageActivityEvent?) {
        componentModel.postCircleEvent(VisitU5MapSystemMessageActivityCircleEvent)
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // Forwards the auth flag and the superclass's isSwitchAuth after the superclass has
        // handled the call.
        componentModel.postCircleEvent(LoadDataWithAuthEvent(squareId,auth,isSwitchAuth))
    }

    override fun gameDetailViewModel(): GameDetailViewModel? {
        return gameDetailModel
    }

    override fun videoTaskCircleHelper(): VideoTaskCircleHelper? {
        return null
    }

}
