/*
 * Shows one game-category tab: a category tab bar, the game list for the selected category, and a
 * loading widget for wait, error and empty states. onViewCreated wires the tab bar, list and
 * widget, starts observing the view model's uiState, and only then asks it to load, so every
 * emitted state finds the views ready. Each Success state redraws the tab bar and the selected
 * category's content, and keeps currentGames in step with the adapter's list. Friend-play counts
 * arrive by two routes: a one-time prefetch per tab, and a remote query for newly visible appKeys
 * when scrolling stops. While the fragment is started, UserFriendPlayUpdateEvent rebuilds the
 * shown items from the cache.
 */
package com.netease.gl.compfeed.game.category

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.category.adapter.GameCategoryGameListAdapter
import com.netease.gl.compfeed.game.category.model.GameCategoryGameItem
import com.netease.gl.compfeed.game.category.viewmodel.GameCategoryTabViewModel
import com.netease.gl.compfeed.game.category.viewmodel.GameCategoryUiState
import com.netease.gl.compfeed.game.category.viewmodel.TabBarState
import com.netease.gl.compfeed.game.category.viewmodel.TabContent
import com.netease.gl.compfeed.game.databinding.FragmentGameCategoryTabBinding
import com.netease.gl.compfeed.game.event.UserFriendPlayUpdateEvent
import com.netease.gl.compfeed.game.game.GameDetailActivityV2
import com.netease.gl.compfeed.game.game.fragment.GameFragmentPageParam
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏分类 Tab 内容 Fragment
 */
class GameCategoryTabFragment : GLFragment() {

    /**
     * The tab name goes into the arguments under the same key expression that tabName reads back,
     * so the two must stay in step.
     */
    companion object {
        fun newInstance(tabName: String): GameCategoryTabFragment {
            return GameCategoryTabFragment().apply {
                arguments = Bundle().apply { putString(Util.d(""), tabName) }
            }
        }
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGameCategoryTabBinding
    private val tabName: String? by lazy { arguments?.getString(Util.d("")) }
    private val viewModel: GameCategoryTabViewModel by lazy { getViewModel(GameCategoryTabViewModel::class.java) }
    private val gameListAdapter: GameCategoryGameListAdapter by lazy {
        GameCategoryGameListAdapter(this)
    }
    /**
     * Null until initGameList runs, so an earlier fragmentVisibleChange is ignored through the
     * safe call.
     */
    private var cardLogScrollListener: CommonCardLogScrollListener? = null
    /**
     * Mirrors the list last handed to the adapter, so the scroll listener can map adapter
     * positions to games; showSuccess and onEvent replace it.
     */
    private var currentGames: List<GameCategoryGameItem> = emptyList()
    /**
     * Tabs already prefetched; nothing here clears it, so each tab is prefetched at most once per
     * fragment instance.
     */
    private val prefetchedTabs = mutableSetOf<String>()
    /**
     * appKeys already passed to queryFromRemote; the prefetch path does not add to it, so a key
     * can be both prefetched and queried.
     */
    private val requestedAppKeys = mutableSetOf<String>()

    // ==================== Fragment Lifecycle ====================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_category_tab, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The init calls come before observeUiState so the first delivered state finds the
        // callbacks, adapter and widget styles in place; loadData comes last.
        initTabBar()
        initGameList()
        initLoadingWidget()
        observeUiState()
        viewModel.loadData()
    }

    /**
     * Events are received only between onStart and onStop; updates posted while stopped are not
     * applied until the next Success or event.
     */
    override fun onStart() {
        super.onStart()
        EventbusUtil.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventbusUtil.unregister(this)
    }

    // ==================== Page Info ====================

    override fun buildPageInfo(): PageViewInfo {
        val pageParam = GameFragmentPageParam(Util.d(""))
        pageParam.pageType = Util.d("")
        pageParam.tabName = tabName
        pageParam.versionInfo = Util.d("")
        return PageViewInfo(pageParam)
    }

    // ==================== Exposure ====================

    override fun fragmentVisibleChange(fragmentVisible: Boolean) {
        super.fragmentVisibleChange(fragmentVisible)
        cardLogScrollListener?.logWhenPagerCheckoutVisible(fragmentVisible)
    }

    // ==================== Init ====================

    private fun initTabBar() {
        // Switches the category in the view model and jumps to the top so the new list starts at
        // its first item.
        binding.tabBar.onTabSelected = { tabName ->
            LogUtil.d(Util.d(""), Util.d("") + tabName.name)
            viewModel.selectCategory(tabName.name)
            binding.rvGameList.scrollToPosition(0)
        }
        // The mask is shown only for EXPANDED; every other state fades it out.
        binding.tabBar.onStateChanged = { state ->
            LogUtil.d(Util.d(""), Util.d("") + state)
            if (state == TabBarState.EXPANDED) {
                showMask()
            } else {
                hideMask()
            }
        }
        binding.vMask.setOnClickListener {
            binding.tabBar.collapse()
        }
    }

    private fun initGameList() {
        // Evaluated on each call, so it always reflects the current state; it yields an empty
        // string when the state is not Success or has no selection.
        gameListAdapter.setCurrentSecondTabProvider {
            val state = viewModel.uiState.value
            if (state is GameCategoryUiState.Success) state.selectedCategory ?: "" else ""
        }
        gameListAdapter.setExperimentProvider { viewModel.experimentData }
        binding.rvGameList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = gameListAdapter
            itemAnimator = null
            // 条目间距：间距 24dp，第一条距顶部 8dp，最后一条底部 12dp
            val spaceMiddle = DisplayUtil.dip2px(context, 24f)
            val spaceFirst = DisplayUtil.dip2px(context, 8f)
            val spaceLast = DisplayUtil.dip2px(context, 12f)
            // Worked example for three items: top offsets are 8, 24 and 24 dp, and only the third
            // gets a 12 dp bottom. A single item gets 8 dp on top and 12 dp below.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    outRect.top = if (position == 0) spaceFirst else spaceMiddle
                    if (position == state.itemCount - 1) {
                        outRect.bottom = spaceLast
                    }
                }
            })
            // 列表区域的触摸事件交由 TabBar 判断是否拦截
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                // Returning true hands the rest of the gesture to the tab bar instead of the list.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return binding.tabBar.onListAreaTouchEvent(e)
                }
            })
            // Scroll idle → user friend play query (only request visible appKeys not requested yet)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs only when scrolling settles, so flings do not fire a query for every frame.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        val firstVisible = lm.findFirstVisibleItemPosition()
                        val lastVisible = lm.findLastVisibleItemPosition()
                        // Both positions are -1 when nothing is laid out, for example on an empty
                        // list.
                        if (firstVisible < 0 || lastVisible < 0) return
                        // Example: visible positions 3..6 give up to four appKeys; getOrNull skips
                        // positions past currentGames, and null keys are dropped.
                        val visibleAppKeys = (firstVisible..lastVisible).mapNotNull { pos ->
                            currentGames.getOrNull(pos)?.game?.appKey
                        }
                        val uncached = visibleAppKeys.filterNot { requestedAppKeys.contains(it) }
                        if (uncached.isNotEmpty()) {
                            LogUtil.d(Util.d(""), Util.d("") + uncached.size + Util.d(""))
                            // Keys are marked before the query is sent, so they are not asked for
                            // again even if that query fails.
                            requestedAppKeys.addAll(uncached)
                            UserFriendPlayCountCache.queryFromRemote(uncached.toMutableList())
                        }
                    }
                }
            })
        }
        // Built on the configured list and used for exposure logging on visibility changes and
        // after each list submit.
        cardLogScrollListener = CommonCardLogScrollListener(binding.rvGameList)
        gameListAdapter.setOnGameClick { game ->
            LogUtil.d(Util.d(""), Util.d("") + game.name + Util.d("") + game.squareId)
            GameDetailActivityV2.start(activity, game.squareId)
        }
    }

    private fun initLoadingWidget() {
        // Registers the image, text and action label per widget style; showError and showEmptyView
        // reuse styles 8 and 16.
        val act = 8
        binding.loadingWidget.putImageRes(act, R.drawable.pic_defeat)
        binding.loadingWidget.putStateText(act, R.string.load_network_error_retry)
        binding.loadingWidget.putActionText(act, R.string.retry)

        val netError = 16
        binding.loadingWidget.putImageRes(netError, R.drawable.pic_net_error)
        binding.loadingWidget.putStateText(netError, R.string.not_net_tip)
        binding.loadingWidget.putActionText(netError, R.string.retry)

        // The widget starts in style 8 until the first state switches it.
        binding.loadingWidget.onStateChanged(act)
        binding.loadingWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(style: Int) {
                LogUtil.d(Util.d(""), Util.d(""))
                // Every style's action button retries through loadDataFromNet, not loadData.
                viewModel.loadDataFromNet()
            }
        })
    }

    private fun observeUiState() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and a recreated
        // view receives the current value again.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is GameCategoryUiState.Loading -> showLoading()
                is GameCategoryUiState.Success -> showSuccess(state)
                is GameCategoryUiState.Error -> showError(state.message)
            }
        }
    }

    // ==================== State Display ====================

    private fun showLoading() {
        LogUtil.d(Util.d(""), Util.d(""))
        binding.loadingWidget.visibility = View.VISIBLE
        binding.loadingWidget.onStateChanged(2)
    }

    private fun showSuccess(state: GameCategoryUiState.Success) {
        binding.loadingWidget.visibility = View.GONE
        binding.tabBar.setCategories(state.categories)
        binding.tabBar.setSelectedCategory(state.selectedCategory)

        // A category with no entry is handled like one that is still loading.
        val tabContent = state.tabContents[state.selectedCategory]
        when (tabContent) {
            is TabContent.Loaded -> {
                LogUtil.d(Util.d(""), Util.d("") + state.selectedCategory + Util.d("") + tabContent.games.size)
                if (tabContent.games.isEmpty()) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                    // currentGames is assigned before the submit so scroll handling maps positions
                    // against the new list.
                    currentGames = tabContent.games
                    gameListAdapter.submitList(tabContent.games)
                    // Initialize card exposure after list is laid out
                    binding.rvGameList.post {
                        cardLogScrollListener?.initVisibleCardAndExposure()
                    }
                    // Prefetch friend play counts for this tab
                    prefetchFriendPlayIfNeeded(state.selectedCategory, tabContent.games)
                }
            }
            is TabContent.Loading, null -> {
                LogUtil.d(Util.d(""), Util.d("") + state.selectedCategory + Util.d(""))
                // Keeps the widget visible in style 2 while this category's games are pending.
                binding.loadingWidget.visibility = View.VISIBLE
                binding.loadingWidget.onStateChanged(2)
            }
        }
    }

    private fun prefetchFriendPlayIfNeeded(tabName: String, games: List<GameCategoryGameItem>) {
        if (tabName in prefetchedTabs) return
        // The tab is marked before the key check, so a tab whose games have no appKeys is not
        // tried again.
        prefetchedTabs.add(tabName)
        val appKeys = games.mapNotNull { it.game.appKey }
        if (appKeys.isNotEmpty()) {
            LogUtil.d(Util.d(""), Util.d("") + tabName + Util.d("") + appKeys.size)
            // fromCallable defers initFirstPageGame until subscription, which runs on the IO
            // scheduler; its result is discarded.
            Observable.fromCallable { UserFriendPlayCountCache.initFirstPageGame(appKeys.toMutableList()) }
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserFriendPlayUpdateEvent) {
        // Update current displayed items with fresh friend play counts
        val state = viewModel.uiState.value
        if (state !is GameCategoryUiState.Success) return
        // Only the selected category's loaded games are rebuilt; any other state or content leaves
        // the list unchanged.
        val tabContent = state.tabContents[state.selectedCategory] as? TabContent.Loaded ?: return
        val updatedGames = tabContent.games.map { item ->
            item.copy(friendPlayInfo = UserFriendPlayCountCache.getCache(item.game.appKey))
        }
        LogUtil.d(Util.d(""), Util.d("") + state.selectedCategory)
        currentGames = updatedGames
        gameListAdapter.submitList(updatedGames)
    }

    private fun showError(message: String) {
        LogUtil.e(Util.d(""), Util.d("") + message)
        binding.loadingWidget.visibility = View.VISIBLE
        binding.loadingWidget.onStateChanged(8)
    }

    private fun showEmptyView() {
        // With a network connection the empty list uses style 8; without one it uses style 16.
        if (NetworkUtil.isNetAvailable(context)) {
            binding.loadingWidget.onStateChanged(8)
        } else {
            binding.loadingWidget.onStateChanged(16)
        }
    }

    private fun hideEmptyView() {
        // Intentionally empty
    }

    private fun showMask() {
        // Cancelling first stops a running hide, whose end action would otherwise set GONE after
        // this show.
        binding.vMask.animate().cancel()
        binding.vMask.visibility = View.VISIBLE
        // Fades from the current alpha to fully opaque over 350 ms.
        binding.vMask.animate().alpha(1f).setDuration(350).start()
    }

    private fun hideMask() {
        binding.vMask.animate().cancel()
        // GONE is set only after the fade ends, so the mask stays visible while it fades out.
        binding.vMask.animate().alpha(0f).setDuration(350).withEndAction {
            binding.vMask.visibility = View.GONE
        }.start()
    }
}
