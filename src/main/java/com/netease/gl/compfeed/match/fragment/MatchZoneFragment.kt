/*
 * Hosts a match zone page made of three parts: a collapsible header with subject info, schedules
 * and a CC live player; a list of feed components; and a child web fragment for the square.
 * onCreate registers with EventBus and hands the role and VIP LiveData of GameDetailViewModel to
 * MatchComponentViewModel. onViewCreated builds the load widget, the list, the header and the
 * child fragment, and onActivityCreated then starts the observers. loadData fetches the match
 * subject and the components, and the observers route the results into the load widget, the header
 * and the adapter. Activity results and app background and foreground signals are forwarded to the
 * components as circle events.
 */
package com.netease.gl.compfeed.match.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CircleEntity
import com.netease.gl.compfeed.circle.helper.ComponentGodLikeRefreshEventHelper
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.CircleHeaderHost
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.FragmentMatchZoneBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnActivityResultEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnBackgroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentAdapter
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel.MatchComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.compfeed.match.viewmodel.MatchZoneViewModel
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceh5.webview.SeamlessLayout
import com.netease.gl.serviceh5.webview.SquarePage
import com.netease.gl.glbase.log.page.param.Param
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements CircleHeaderHost by handing out the shared GameDetailViewModel and no video task
 * helper.
 */
class MatchZoneFragment : GLFragment(), CircleHeaderHost {

    /**
     * Holds the page log parameters built in buildPageInfo. Each setter stores its argument
     * unchanged, null included.
     */
    class ZonePageInfo : Param("231") {

        private var contest_id: String? = null
        private var contest_name: String? = null
        private var community_id: String? = null
        private var community_name: String? = null
        private var tab_name: String? = null

        fun setContestId(contestId: String?) {
            this.contest_id = contestId
        }

        fun setContestName(contestName: String?) {
            this.contest_name = contestName
        }

        fun setCommunityId(communityId: String?) {
            this.community_id = communityId
        }

        fun setCommunityName(communityName: String?) {
            this.community_name = communityName
        }

        fun setTabName(tabName: String?) {
            this.tab_name = tabName
        }
    }

    /**********************************       静态方法/常量        **********************************/

    companion object {

        /**
         * Argument keys for newInstance. The tab config is stored under the literal
         * "circle_tab_config" key, which tabConfig reads back.
         */
        private const val KEY_SQUARE_ID = "square_id"
        private const val KEY_MATCH_SUBJECT_ID = "match_subject_id"

        /**
         * Tag of the child web fragment. It is used both to find an existing child after
         * recreation and to replace into content_layout.
         */
        private const val TAG_MATCH_ZONE = "tag_match_zone"

        /**
         * Any argument may be null. A null tabConfig makes findOrCreateFeedFragment return null,
         * so no child fragment is attached.
         */
        fun newInstance(matchId: String?, squareId: String?, tabConfig: AppConfigEntity?): MatchZoneFragment {
            return MatchZoneFragment().also {
                val args = Bundle()
                args.putString(KEY_MATCH_SUBJECT_ID, matchId)
                args.putString(KEY_SQUARE_ID, squareId)
                args.putParcelable("circle_tab_config", tabConfig)
                it.arguments = args
            }
        }
    }

    /**********************************       变量        **********************************/

    private val binding by lazy { FragmentMatchZoneBinding.inflate(layoutInflater) }
    private val viewModel: MatchZoneViewModel by lazy { getViewModel(MatchZoneViewModel::class.java) }

    /**
     * Assigned only in setupCompRecyclerView. initCardLogExposureTask checks isInitialized before
     * using it.
     */
    private lateinit var cardLogScrollListener: CardLogScrollListener

    /**
     * These are read lazily from the arguments set in newInstance, so the first access must come
     * after the arguments are attached.
     */
    private val squareId: String? by lazy { arguments?.getString(KEY_SQUARE_ID) }
    private val subjectId: String? by lazy { arguments?.getString(KEY_MATCH_SUBJECT_ID) }
    private val tabConfig: AppConfigEntity? by lazy { arguments?.getParcelable<AppConfigEntity>("circle_tab_config") }

    /**
     * The view type mode is read from componentViewModel when the adapter is first touched, so
     * componentViewModel is created at that moment.
     */
    private val compAdapter: CircleComponentAdapter by lazy { CircleComponentAdapter(componentViewModel.isViewTypeWithPosMode()) }

    /**
     * Prefers the GameDetailViewModel of an enclosing ICircleTabOwner, so that role and config
     * data are shared with it. Otherwise it falls back to a view model obtained by this fragment.
     */
    private val gameDetailVm: GameDetailViewModel by lazy {
        ICircleTabOwner.findOrNull(this)?.gameDetailViewModel() ?: getViewModel(GameDetailViewModel::class.java)
    }

    private val componentViewModel: MatchComponentViewModel by lazy {
        getViewModel(MatchComponentViewModel::class.java)
    }

    /**
     * Posted with a 400 ms delay after each non-empty component submission. Pending posts are
     * removed first, so rapid submissions report exposure only once.
     */
    private val initCardLogExposureTask = Runnable {
        if (::cardLogScrollListener.isInitialized) {
            cardLogScrollListener.reportExposure()
        }
    }

    /**********************************       内部方法        **********************************/

    private fun syncContestIdToPage() {
        (singlePageInfo.param as? ZonePageInfo)?.setContestName(viewModel.getTitle() ?: "-9999")
    }

    /**
     * Every observer here touches binding views, so this must run after onViewCreated. It is
     * called from onActivityCreated.
     */
    private fun initViewModel() {
        // 角色数据变化，刷新组件列表
        gameDetailVm.getRoleLd().observe(tryGetLifecycleOwner(), {
            // Any role change reloads the components with the config block that is current at that
            // moment.
            loadComponents()
        })
        // 组装之后的前端列表组件数据
        componentViewModel.allComponentLd().observe(tryGetLifecycleOwner(), {
            if (!it.isNullOrEmpty()) {
                // 等组件列表数据处理完之后, 刷新列表中的数据，并且重新设置列表的可见性
                val layoutManager = binding.compRecyclerView.layoutManager
                // The layout manager state is saved before submitItems and restored after it, so
                // the scroll position survives the new list.
                val state = layoutManager?.onSaveInstanceState()
                compAdapter.submitItems(it)
                state?.let {
                    binding.compRecyclerView.layoutManager?.onRestoreInstanceState(it)
                }
                binding.compRecyclerView.setVisibility(View.VISIBLE)
                binding.root.removeCallbacks(initCardLogExposureTask)
                binding.root.postDelayed(initCardLogExposureTask, 400)
            } else {
                // 没有组件列表数据，隐藏列表
                binding.compRecyclerView.setVisibility(View.INVISIBLE)
            }
        })
        // 圈子配置信息
        viewModel.matchSubjectDataLd.observe(tryGetLifecycleOwner(), {
            // A null value, an empty itemList or an empty view model all show state 4, which
            // setupLoadWidget pairs with the nothing image and the match_subject_nothing text.
            if (it?.itemList.isNullOrEmpty() || viewModel.isEmpty()) {
                binding.loadWidget.onStateChanged(4)
            } else {
                // The header subject info and the page title parameter are updated only on
                // non-empty data.
                binding.loadWidget.onStateChanged(1)
                binding.headerLayout.setSubjectInfo(subjectId, viewModel.getTitle(), viewModel.getSquareIdOfSubject(), viewModel.getTabList())
                syncContestIdToPage()
            }
        })
        // 头部标签列表及选中位置
        viewModel.scheduleListLd.observe(tryGetLifecycleOwner(), {
            // Schedules are built only when the first element of the pair is non-null. The second
            // element is passed as it is.
            it.first?.let { first ->
                binding.headerLayout.buildSchedules(first, it.second)
            }
        })
        // 设置CC直播相关信息
        viewModel.ccLiveDataLd.observe(tryGetLifecycleOwner(), binding.headerLayout::setupCCLivePlayer)
    }

    private fun setupCompRecyclerView() {
        // With no item animator, submitItems swaps items without change animations.
        binding.compRecyclerView.itemAnimator = null
        val layoutManager = LinearLayoutManager(context)
        layoutManager.recycleChildrenOnDetach = true
        binding.compRecyclerView.layoutManager = (layoutManager)
        // The adapter is bound to this fragment, componentViewModel and squareId before it is set
        // on the list. The log listener is created on the same list.
        compAdapter.bindDelegate(this, componentViewModel, squareId)
        cardLogScrollListener = CardLogScrollListener(binding.compRecyclerView)
        binding.compRecyclerView.adapter = (compAdapter)
    }

    private fun setupHeader() {
        // Every expand change of nsRoot is forwarded to the header.
        binding.nsRoot.expandStateListener = { expand ->
            binding.headerLayout.onExpandChanged(expand)
        }
        binding.headerLayout.attachFragment(this)
    }

    private fun findOrCreateFeedFragment(): Fragment? {
        // A lookup that throws is treated as if no existing fragment were found.
        val fragment = runCatching {
            tryGetChildFragmentManager()?.findFragmentByTag(TAG_MATCH_ZONE)
        }.getOrNull()

        // An existing tagged fragment is reused. Otherwise one is created from tabConfig.extString
        // parsed as CircleEntity JSON. For example, an empty extString, or an entity whose
        // circleId is empty, returns null and nothing is attached.
        return if (fragment != null) {
            fragment
        } else {
            val tabConfig = tabConfig?.extString ?: ""
            if (tabConfig.isEmpty()) {
                null
            } else {
                val config = JsonUtil.fromJson(tabConfig, CircleEntity::class.java)
                val circleId = config?.circleId ?: ""
                if (circleId.isEmpty()) {
                    null
                } else {
                    // Creates a web view fragment for circleId through the H5 service.
                    ComponentRegistry.getH5Service().getGlWebViewFragmentInstance(
                        circleId,
                        false,
                        SeamlessLayout(),
                        SquarePage()
                    )
                }
            }
        }
    }

    // 将广场页面的fragment添加为子fragment
    private fun attachFragment() {
        // Any exception from the lookup or the commit is printed and swallowed.
        try {
            val fragmentManager = tryGetChildFragmentManager() ?: return
            val target = findOrCreateFeedFragment() ?: return

            // Replacing with the tag keeps at most one tagged child in content_layout.
            // commitAllowingStateLoss lets the commit run even after the state has been saved.
            fragmentManager
                .beginTransaction()
                .replace(R.id.content_layout, target, TAG_MATCH_ZONE)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadData() {
        // Without a network only state 16 is shown, which setupLoadWidget pairs with the net error
        // image and the retry action. No request is made.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            binding.loadWidget.onStateChanged(16)
            return
        } else {
            // State 2 is set before the requests start. The subject observer later moves it to 1
            // or 4.
            binding.loadWidget.onStateChanged(2)
        }
        viewModel.fetchMatchSubject(subjectId)
        // The components are requested here regardless of what the subject fetch returns.
        loadComponents()
    }

    private fun loadComponents() {
        // Uses the config block value current at call time. If getConfigBlockLd has no value yet,
        // null is passed.
        componentViewModel.loadComponentData(tabConfig, gameDetailVm.getConfigBlockLd().value?.first)
    }

    private fun setupLoadWidget() {
        // States 4, 8 and 16 get an image and a text, and 8 and 16 also get a retry action. Any
        // action click reruns loadData.
        binding.loadWidget.run {
            putImageRes(8, R.drawable.pic_byebye)
            putImageRes(16, R.drawable.pic_net_error)
            putImageRes(4, R.drawable.pic_nothing)
            putActionText(8, R.string.retry)
            putActionText(16, R.string.retry)
            putStateText(16, R.string.not_net_tip)
            putStateText(8, R.string.load_system_busy_retry)
            putStateText(4, R.string.match_subject_nothing)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_63636D))
            setOnActionClickedListener { loadData() }
        }
    }

    /**********************************       重载方法        **********************************/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lazy and kept by the fragment, so every call returns the same root view.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup order: load widget, list, header, then the child fragment, which is placed into
        // content_layout of the inflated root.
        HomeTabHelper.applyBottomPadding(this, binding.nsRoot)
        setupLoadWidget()
        setupCompRecyclerView()
        setupHeader()
        attachFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    /**
     * Each auth load reruns loadData. It then tells the components through LoadDataWithAuthEvent,
     * passing squareId, the auth flag and isSwitchAuth.
     */
    override fun loadDataWithAuth(hasAuth: Boolean) {
        super.loadDataWithAuth(hasAuth)
        loadData()
        componentViewModel.postCircleEvent(LoadDataWithAuthEvent(squareId, hasAuth, isSwitchAuth))
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        binding.headerLayout.fragmentVisibleChange(visible)
        // 通知列表上可见的组件页面可见性的变化
        binding.compRecyclerView.let {
            // Only children currently attached to the list are notified of the visibility change.
            if (it.childCount > 0) {
                for (index in 0 until it.childCount) {
                    (it.getChildViewHolder(it.getChildAt(index)) as? IComponentItem)?.fragmentVisibleChange(visible)
                }
            }
        }
        // cardLogScrollListener must already exist here, which holds once setupCompRecyclerView
        // has run.
        cardLogScrollListener.setVisible(visible)
        // 页面可见时刷新赛事状态
        if (visible) {
            // On becoming visible the header is refreshed without forcing, and the header's live
            // data availability is passed in.
            viewModel.refreshMatchHeaderIfNeed(subjectId, false, binding.headerLayout.isAvailableLiveData())
        }
    }

    override fun buildPageInfo(): PageInfo {
        // The square name is looked up by squareId in the square configs and is null when not
        // found. A missing subject id or title falls back to "-9999".
        val squareName = ComponentRegistry.getConfigService().getSquareConfigs().find(squareId)?.name
        return PageInfo(
            ZonePageInfo().also {
                it.setCommunityId(squareId)
                it.setCommunityName(squareName)
                it.setContestId(subjectId ?: "-9999")
                it.setContestName(viewModel.getTitle() ?: "-9999")
                it.setTabName(tabConfig?.name)
            }
        )
    }

    override fun getGameDetailViewModel(): GameDetailViewModel {
        return gameDetailVm
    }

    /**
     * No video task helper is given to the header host.
     */
    override fun getVideoTaskHelper(): VideoTaskCircleHelper? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are not handled here. They are only posted to the components as
        // OnActivityResultEvent.
        componentViewModel.postCircleEvent(OnActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscribers below stay registered from onCreate until onDestroy.
        EventBusHelper.register(this)
        // componentViewModel reads role and VIP data through these references to the LiveData of
        // gameDetailVm, so both view models see the same values. The casts narrow the declared
        // types.
        componentViewModel.roleLd = gameDetailVm.getRoleLd() as LiveData<RoleEntity>
        componentViewModel.roleWithAppKeyLd = gameDetailVm.getRoleWithAppKeyLd() as LiveData<RoleEntity>
        componentViewModel.vipInfoWrapperLd = gameDetailVm.getVipInfoWrapperLd()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        // The header player is detached after unregistering, so no later EventBus event reaches
        // it.
        binding.headerLayout.detachPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        // The app going to the background is forwarded to the components and pauses the header
        // player. Coming to the foreground only notifies the components.
        componentViewModel.postCircleEvent(OnBackgroundCircleEvent)
        binding.headerLayout.pausePlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        componentViewModel.postCircleEvent(OnForegroundCircleEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // Without a paramMap the whole event is dropped, including the forwarding to
        // ComponentGodLikeRefreshEventHelper below.
        if (event?.paramMap == null) {
            return
        }
        // Only events whose matchId value equals subjectId force a header refresh. A non-String
        // value casts to null and matches only when subjectId is null too.
        if (event.updateMatch && event.paramMap!!.containsKey("matchId")) {
            try {
                val squareId = event.paramMap!!["matchId"] as? String
                if (squareId == subjectId) {
                    // 刷新当前赛事信息
                    viewModel.refreshMatchHeaderIfNeed(subjectId, true)
                }
            } catch (e: Exception) {
                // A failed lookup or refresh is printed and does not stop the rest of the handler.
                e.printStackTrace()
            }
        }
        if (event.updateWebViewWidthOrHeight) {
            val pageType = event.paramMap?.get("pageType")
            // Only square page events resize content_layout, and a height that is not an Int is
            // ignored. For example, a height of 300 becomes DisplayUtil.dp2px of 300f pixels,
            // which is set on the layout params before requestLayout.
            if (TextUtils.equals(pageType as? String, "page/square")) {
                val height = event.paramMap?.get("height") as? Int
                height?.let {
                    val finalHeight = DisplayUtil.dp2px(context, it.toFloat())
                    val lp = binding.contentLayout.layoutParams
                    lp?.height = finalHeight
                    binding.contentLayout.requestLayout()
                }
            }
        }
        // Once paramMap is present, every event is also forwarded to ComponentGodLikeRefreshEventHelper, whatever
        // its update flags are.
        ComponentGodLikeRefreshEventHelper.onEvent(event, componentViewModel)
    }

}
