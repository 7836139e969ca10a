package com.netease.gl.compfeed.match.fragment.skin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CircleEntity
import com.netease.gl.compfeed.circle.helper.ComponentGodLikeRefreshEventHelper
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.CircleHeaderHost
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.FragmentMatchZoneSkinBinding
import com.netease.gl.compfeed.event.tab.UpdateNavBarImageEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentAdapter
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnActivityResultEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnBackgroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchZoneSkinConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel.MatchComponentV2ViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.compfeed.match.fragment.MatchZoneFragment
import com.netease.gl.compfeed.match.viewmodel.MatchZoneSkinViewModel
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceh5.webview.SeamlessLayout
import com.netease.gl.serviceh5.webview.SquarePage
import com.netease.gl.serviceim.business.game.model.RoleEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The match zone with a skin (CircleMatchSubjectFragment picks it when matchZoneUseSkinVersion is set):
 * MatchZoneFragment's page over the skin layer (fragment_match_zone_skin, MatchZoneSkinViewModel,
 * MatchComponentV2ViewModel), with the skin config applied to the page, the header and the components.
 */
class MatchZoneSkinFragment : GLFragment(), CircleHeaderHost {

    companion object {

        private const val KEY_SQUARE_ID = "square_id"
        private const val KEY_MATCH_SUBJECT_ID = "match_subject_id"
        private const val TAG_MATCH_ZONE = "tag_match_zone_skin"

        fun newInstance(matchId: String?, squareId: String?, tabConfig: AppConfigEntity?): MatchZoneSkinFragment {
            return MatchZoneSkinFragment().also {
                val args = Bundle()
                args.putString(KEY_MATCH_SUBJECT_ID, matchId)
                args.putString(KEY_SQUARE_ID, squareId)
                args.putParcelable("circle_tab_config", tabConfig)
                it.arguments = args
            }
        }
    }

    private val binding by lazy { FragmentMatchZoneSkinBinding.inflate(layoutInflater) }
    private val viewModel: MatchZoneSkinViewModel by lazy { getViewModel(MatchZoneSkinViewModel::class.java) }

    private lateinit var cardLogScrollListener: CardLogScrollListener

    private val squareId: String? by lazy { arguments?.getString(KEY_SQUARE_ID) }
    private val subjectId: String? by lazy { arguments?.getString(KEY_MATCH_SUBJECT_ID) }
    private val tabConfig: AppConfigEntity? by lazy { arguments?.getParcelable<AppConfigEntity>("circle_tab_config") }

    private val compAdapter: CircleComponentAdapter by lazy { CircleComponentAdapter(componentViewModel.isViewTypeWithPosMode()) }

    private val gameDetailVm: GameDetailViewModel by lazy {
        ICircleTabOwner.findOrNull(this)?.gameDetailViewModel() ?: getViewModel(GameDetailViewModel::class.java)
    }

    private val componentViewModel: MatchComponentV2ViewModel by lazy {
        getViewModel(MatchComponentV2ViewModel::class.java)
    }

    private val initCardLogExposureTask = Runnable {
        if (::cardLogScrollListener.isInitialized) {
            cardLogScrollListener.reportExposure()
        }
    }

    private fun initViewModel() {
        gameDetailVm.getRoleLd().observe(tryGetLifecycleOwner(), {
            loadComponents()
        })
        componentViewModel.allComponentLd().observe(tryGetLifecycleOwner(), {
            if (!it.isNullOrEmpty()) {
                val state = binding.compRecyclerView.layoutManager?.onSaveInstanceState()
                compAdapter.submitItems(it)
                state?.let {
                    binding.compRecyclerView.layoutManager?.onRestoreInstanceState(it)
                }
                binding.compRecyclerView.setVisibility(View.VISIBLE)
                binding.root.removeCallbacks(initCardLogExposureTask)
                binding.root.postDelayed(initCardLogExposureTask, 400)
            } else {
                binding.compRecyclerView.setVisibility(View.INVISIBLE)
            }
        })
        viewModel.matchSubjectDataLd.observe(tryGetLifecycleOwner(), {
            if (it?.itemList.isNullOrEmpty() || viewModel.isEmpty()) {
                binding.loadWidget.onStateChanged(4)
            } else {
                binding.loadWidget.onStateChanged(1)
                binding.headerLayout.setSubjectInfo(subjectId, viewModel.title, viewModel.squareIdOfSubject, viewModel.tabList)
                binding.headerLayout.updateStyleId(viewModel.competeSubjectInfoExt?.styleId)
                (singlePageInfo.param as? MatchZoneFragment.ZonePageInfo)?.setContestName(viewModel.title ?: "-9999")
            }
        })
        viewModel.scheduleListLd.observe(tryGetLifecycleOwner(), {
            it.first?.let { first ->
                binding.headerLayout.buildSchedules(first, it.second)
            }
        })
        viewModel.liveListLd.observe(tryGetLifecycleOwner(), binding.headerLayout::setLiveList)
        viewModel.skinConfigLd.observe(tryGetLifecycleOwner(), ::applySkinConfig)
    }

    /** The page's colours and images; the header and the components read the same config themselves. */
    private fun applySkinConfig(config: MatchZoneSkinConfig?) {
        componentViewModel.skinConfigLd.value = config
        val page = config?.page ?: return
        parseColor(page.pageBgColor)?.let { binding.root.setBackgroundColor(it) }
        parseColor(page.navBarMaskColor)?.let { binding.vNavBarMask.setBackgroundColor(it) }
        if (page.promotionBgImage.isNullOrEmpty()) {
            binding.ivPromotionBg.setImageDrawable(null)
        } else {
            GLImageLoader.build(binding.ivPromotionBg).displayImage(page.promotionBgImage).into(binding.ivPromotionBg)
        }
        if (isFragmentVisible()) {
            EventBusHelper.post(UpdateNavBarImageEvent(page.navBarImage))
        }
    }

    private fun parseColor(color: String?): Int? {
        return if (color.isNullOrEmpty()) null else runCatching { Color.parseColor(color) }.getOrNull()
    }

    private fun setupCompRecyclerView() {
        binding.compRecyclerView.itemAnimator = null
        val layoutManager = LinearLayoutManager(context)
        layoutManager.recycleChildrenOnDetach = true
        binding.compRecyclerView.layoutManager = (layoutManager)
        compAdapter.bindDelegate(this, componentViewModel, squareId)
        cardLogScrollListener = CardLogScrollListener(binding.compRecyclerView)
        binding.compRecyclerView.adapter = (compAdapter)
    }

    private fun setupHeader() {
        binding.nsRoot.expandStateListener = { expand ->
            binding.headerLayout.onExpandChanged(expand)
        }
        binding.headerLayout.attachFragment(this)
        binding.headerLayout.setViewModelProvider(this)
    }

    /** The circle's square page under the header, as in MatchZoneFragment. */
    private fun attachFragment() {
        val fragmentManager = tryGetChildFragmentManager() ?: return
        if (fragmentManager.findFragmentByTag(TAG_MATCH_ZONE) != null) return
        val circleId = tabConfig?.extString?.takeIf { it.isNotEmpty() }
            ?.let { JsonUtil.fromJson(it, CircleEntity::class.java)?.circleId }
        if (circleId.isNullOrEmpty()) return
        val target = ComponentRegistry.getH5Service().getGlWebViewFragmentInstance(circleId, false, SeamlessLayout(), SquarePage())
        fragmentManager.beginTransaction()
            .replace(R.id.content_layout, target, TAG_MATCH_ZONE)
            .commitAllowingStateLoss()
    }

    private fun loadData() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            binding.loadWidget.onStateChanged(16)
            return
        } else {
            binding.loadWidget.onStateChanged(2)
        }
        viewModel.fetchMatchSubject(subjectId)
        loadComponents()
    }

    private fun loadComponents() {
        componentViewModel.loadComponentData(tabConfig, gameDetailVm.getConfigBlockLd().value?.first)
    }

    private fun setupLoadWidget() {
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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

    override fun loadDataWithAuth(hasAuth: Boolean) {
        super.loadDataWithAuth(hasAuth)
        loadData()
        componentViewModel.postCircleEvent(LoadDataWithAuthEvent(squareId, hasAuth, isSwitchAuth))
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        binding.headerLayout.fragmentVisibleChange(visible)
        binding.compRecyclerView.let {
            for (index in 0 until it.childCount) {
                (it.getChildViewHolder(it.getChildAt(index)) as? IComponentItem)?.fragmentVisibleChange(visible)
            }
        }
        cardLogScrollListener.setVisible(visible)
        if (visible) {
            viewModel.refreshMatchHeaderIfNeed(subjectId, false, binding.headerLayout.isAvailableLiveData())
            viewModel.skinConfigLd.value?.page?.let { EventBusHelper.post(UpdateNavBarImageEvent(it.navBarImage)) }
        }
    }

    override fun buildPageInfo(): PageInfo {
        val squareName = ComponentRegistry.getConfigService().getSquareConfigs().find(squareId)?.name
        return PageInfo(
            MatchZoneFragment.ZonePageInfo().also {
                it.setCommunityId(squareId)
                it.setCommunityName(squareName)
                it.setContestId(subjectId ?: "-9999")
                it.setContestName(viewModel.title ?: "-9999")
                it.setTabName(tabConfig?.name)
            }
        )
    }

    override fun getGameDetailViewModel(): GameDetailViewModel {
        return gameDetailVm
    }

    override fun getVideoTaskHelper(): VideoTaskCircleHelper? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        componentViewModel.postCircleEvent(OnActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        componentViewModel.roleLd = gameDetailVm.getRoleLd() as LiveData<RoleEntity>
        componentViewModel.roleWithAppKeyLd = gameDetailVm.getRoleWithAppKeyLd() as LiveData<RoleEntity>
        componentViewModel.vipInfoWrapperLd = gameDetailVm.getVipInfoWrapperLd()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        binding.headerLayout.destroy()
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
    fun onEvent(event: GodLikeRefreshEvent?) {
        val paramMap = event?.paramMap ?: return
        if (event.updateMatch && paramMap.containsKey("matchId") && paramMap["matchId"] as? String == subjectId) {
            viewModel.refreshMatchHeaderIfNeed(subjectId, true)
        }
        if (event.updateWebViewWidthOrHeight && TextUtils.equals(paramMap["pageType"] as? String, "page/square")) {
            (paramMap["height"] as? Int)?.let {
                binding.contentLayout.layoutParams?.height = DisplayUtil.dp2px(context, it.toFloat())
                binding.contentLayout.requestLayout()
            }
        }
        ComponentGodLikeRefreshEventHelper.onEvent(event, componentViewModel)
    }
}
