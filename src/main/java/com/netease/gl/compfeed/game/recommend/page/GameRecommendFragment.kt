/*
 * Shows a list of recommended games in a RecyclerView, loaded through GameRecommendViewModel with
 * the app keys of the banner cards from the shared GameFragmentViewModel left out. Each time the
 * parent publishes load data, the excluded keys are rebuilt and a load is requested. If a load is
 * already running (state 1), the request is deferred and replayed once that load finishes.
 * Observers of the list and of the loading state switch the loading widget between content,
 * loading, empty and error, and keep loaded content visible when a refresh fails.
 * setupRecyclerView runs before the observers because they use the adapter and scroll listener it
 * wires up.
 */
package com.netease.gl.compfeed.game.recommend.page

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.FragmentGameRecommendBinding
import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper
import com.netease.gl.compfeed.game.game.fragment.GameFragmentPageParam
import com.netease.gl.compfeed.game.recommend.adapter.GameRecommendAdapter
import com.netease.gl.compfeed.game.viewModel.GameFragmentViewModel
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class GameRecommendFragment : GLFragment() {
    companion object {
        /**
         * The argument is set only for a non-null tabName, so a fragment created without one reads
         * back a null tabName in onViewCreated.
         */
        fun newInstance(tabName: String? = null): GameRecommendFragment {
            return GameRecommendFragment().apply {
                if (tabName != null) {
                    arguments = Bundle().apply {
                        putString(Util.d(""), tabName)
                    }
                }
            }
        }
    }

    /**
     * Assigned in onCreateView, so onDestroyView checks isInitialized before touching it.
     */
    private lateinit var binding: FragmentGameRecommendBinding
    private var tabName: String? = null

    private val viewModel: GameRecommendViewModel by lazy { getViewModel(GameRecommendViewModel::class.java) }
    private val gameFragmentViewModel: GameFragmentViewModel by lazy { getSharedViewModel(GameFragmentViewModel::class.java) }
    /**
     * Created once per fragment, so it outlives each view; onDestroyView detaches it and
     * setupRecyclerView attaches it again.
     */
    private val adapter: GameRecommendAdapter by lazy { GameRecommendAdapter() }

    /**
     * Never reset when the view is destroyed, so a recreated view does not start the friend
     * play-count cache a second time.
     */
    private var userFriendPlayCountInitialized = false
    private var isCurrentListEmpty = false
    /**
     * After a list is submitted, this is the opposite of isCurrentListEmpty. Before any list
     * arrives, both are false.
     */
    private var hasLoadedData = false
    /**
     * Set when parent data arrives while a load is running; onLoadFinished then replays the
     * request.
     */
    private var hasPendingParentRefresh = false
    /**
     * Only the newest keys are kept, so several parent updates during one load become a single
     * follow-up request.
     */
    private var latestExcludedGameids: List<String> = emptyList()

    /**
     * Created in setupRecyclerView and cleared in onDestroyView, so callers must handle null.
     */
    var cardLogScrollListener: CommonCardLogScrollListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_recommend, container, false)
        return binding.root
    }

    /**
     * Unhooks the long-lived adapter and the scroll listeners from the view that is going away.
     */
    override fun onDestroyView() {
        adapter.setGLFragment(null)
        cardLogScrollListener = null
        if (::binding.isInitialized) {
            binding.recyclerView.adapter = null
            binding.recyclerView.clearOnScrollListeners()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabName = arguments?.getString(Util.d(""))

        setupRecyclerView()
        setupLoadingWidget()
        observeViewModel()
        observeParentLoadData()
    }

    private fun setupRecyclerView() {
        adapter.setGLFragment(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@GameRecommendFragment.adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // Every item gets 16dp above and 16dp below, so neighbouring items are 32dp apart; at
        // density 2 each side is 32px.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val space = DisplayUtil.dip2px(context, 16f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = space
                outRect.bottom = space
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a scroll with positive dy counts. The flag and the listener's self-removal
                // make the cache init run at most once.
                if (dy > 0 && !userFriendPlayCountInitialized) {
                    userFriendPlayCountInitialized = true
                    UserFriendPlayCountCache.initLaterAppKeyList()
                    recyclerView.removeOnScrollListener(this)
                }
            }
        })
        cardLogScrollListener = CommonCardLogScrollListener(binding.recyclerView)
    }

    // Widget states: 1 content, 2 loading, 4 empty, 8 error, 16 no network
    private fun setupLoadingWidget() {
        binding.loadingWidget.apply {
            putImageRes(4, R.drawable.pic_nothing)
            putImageRes(8, R.drawable.pic_defeat)
            putImageRes(16, R.drawable.pic_net_error)
            putStateText(4, Util.d(""))
            putStateText(8, R.string.load_system_busy_retry)
            putStateText(16, R.string.not_net_tip)
            putActionText(4, R.string.retry)
            putActionText(8, R.string.retry)
            putActionText(16, R.string.retry)

            // Retry calls loadData directly and skips the pending-refresh check in
            // requestRecommendDataByParentState. It uses the last excluded keys, or computes them
            // from the parent's current value when none are stored.
            setOnActionClickedListener {
                showLoadingState()
                loadData(
                    if (latestExcludedGameids.isNotEmpty()) latestExcludedGameids
                    else buildExcludedGameids(gameFragmentViewModel.fragmentV2LoadDataLd.value)
                )
            }
        }
    }

    private fun observeViewModel() {
        // Null lists are ignored. An empty list that follows content clears hasLoadedData, so the
        // next finished load shows the empty state.
        viewModel.moduleListLd.observe(viewLifecycleOwner) { list ->
            if (list == null) return@observe
            isCurrentListEmpty = list.isEmpty()
            hasLoadedData = !isCurrentListEmpty
            adapter.submitList(list)
            // Exposure runs in a post so the new items are laid out first; the view check covers a
            // post that runs after the view is destroyed.
            binding.recyclerView.post {
                if (view != null) {
                    cardLogScrollListener?.initVisibleCardAndExposure()
                }
            }
        }

        // Loading states: 1 loading, 2 loaded, 3 failed
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                1 -> {
                    // A refresh over existing content keeps the content on screen instead of
                    // showing the loading state.
                    if (!hasLoadedData) {
                        showLoadingState()
                    }
                }

                2 -> {
                    // With content, the content state is shown; with an empty list, the empty
                    // state; if no list has arrived yet, the content state.
                    if (hasLoadedData) {
                        showContentState()
                    } else if (isCurrentListEmpty) {
                        showEmptyState()
                    } else {
                        showContentState()
                    }
                    onLoadFinished()
                }

                3 -> {
                    // A failure with content present only shows a toast; without content the full
                    // error state is shown.
                    if (hasLoadedData) {
                        showLoadErrorToast()
                        showContentState()
                    } else {
                        showLoadErrorState()
                    }
                    onLoadFinished()
                }

                else -> {}
            }
        }

        viewModel.welfareLoadedLd.observe(viewLifecycleOwner) { loaded ->
            if (loaded) {
                adapter.refreshWelfareModules()
            }
        }
    }

    private fun observeParentLoadData() {
        // LiveData also delivers the current value when the observer becomes active, so a
        // recreated view requests data straight away.
        gameFragmentViewModel.fragmentV2LoadDataLd.observe(viewLifecycleOwner) { loadData ->
            latestExcludedGameids = buildExcludedGameids(loadData)
            requestRecommendDataByParentState()
        }
    }

    private fun onLoadFinished() {
        // The replay is posted rather than run inline so that loadData is not called from inside
        // the loadingState observer's dispatch.
        if (hasPendingParentRefresh && view != null) {
            binding.recyclerView.post {
                if (view != null) {
                    requestRecommendDataByParentState()
                }
            }
        }
    }

    private fun requestRecommendDataByParentState() {
        val state = viewModel.loadingState.value
        // Example: parent data arrives while the state is 1, so the flag is set. When the state
        // reaches 2 or 3, onLoadFinished posts this method again. The state is no longer 1, so it
        // loads with the latest keys.
        if (state == 1) {
            hasPendingParentRefresh = true
            return
        }

        hasPendingParentRefresh = false
        loadData(latestExcludedGameids)
    }

    fun getScrollableView(): View? {
        // Gives the RecyclerView while a view exists, otherwise null.
        return if (view != null) binding.recyclerView else view
    }

    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)

        if (view != null) {
            cardLogScrollListener?.logWhenPagerCheckoutVisible(isVisible)
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(
            GameFragmentPageParam(Util.d("")).apply {
                this.pageType = Util.d("")
                this.tabName = this@GameRecommendFragment.tabName
                this.versionInfo = Util.d("")
            }
        )
    }

    private fun buildExcludedGameids(loadData: GameFragmentViewModel.FragmentV2LoadData?): List<String> {
        // Null load data or a null banner list gives an empty list, which means nothing is
        // excluded.
        val bannerCards = loadData?.bannerCards ?: return emptyList()
        // Memorabilia cards give their game's app key. Return-user cards map their squareId to an
        // app key through the game-center cache. Cards with no key are dropped, so three banners,
        // one lacking gameInfo, give two keys.
        return bannerCards.mapNotNull { bannerCard ->
            when (bannerCard) {
                is ChronicleCardWrapper.GameMemorabilia -> bannerCard.data.gameInfo?.appKey
                is ChronicleCardWrapper.ReturnUserBigCard -> bannerCard.data.squareId
                    ?.let { Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(it)?.appKey }
            }
        }
    }

    private fun loadData(excludeAppKeyListId: List<String>) {
        viewModel.loadData(excludeAppKeyListId)
    }

    private fun showContentState() {
        if (view != null) {
            binding.loadingWidget.onStateChanged(1)
        }
    }

    private fun showLoadingState() {
        if (view != null) {
            binding.loadingWidget.onStateChanged(2)
        }
    }

    private fun showEmptyState() {
        if (view != null) {
            binding.loadingWidget.onStateChanged(4)
        }
    }

    private fun showLoadErrorState() {
        // The no-network state (16) is chosen only when a context exists and reports no network; a
        // missing context falls back to the error state (8).
        val state = if (context?.let { NetworkUtil.isNetAvailable(it) } == false) {
            16
        } else {
            8
        }
        if (view != null) {
            binding.loadingWidget.onStateChanged(state)
        }
    }

    private fun showLoadErrorToast() {
        // Without a context no toast is shown. The text depends on whether the network is
        // available.
        val ctx = context ?: return
        ToastUtil.showToast(
            ctx,
            if (NetworkUtil.isNetAvailable(ctx)) {
                R.string.load_system_busy_retry
            } else {
                R.string.not_net_tip_toast
            }
        )
    }
}
