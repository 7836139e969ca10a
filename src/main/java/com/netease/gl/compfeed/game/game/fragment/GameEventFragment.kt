/*
 * Shows a game-event list in a RecyclerView fed by a shared GameEventViewModel, with a time filter
 * bar that slides in over the list and a loading widget for empty results. The view model's data
 * LiveData replaces the adapter contents and sets the refresh and loading state. Its filter
 * LiveData fills the filter bar. Picking a time filter swaps in a locally built list. Going back
 * to default asks the view model to reset its data. The binding is inflated in onCreateView, views
 * are wired in initView, and observers plus EventBus registration start in onActivityCreated.
 */
package com.netease.gl.compfeed.game.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.FragmentGameEventLayoutBinding
import com.netease.gl.compfeed.game.event.RefreshGameIconAdEvent
import com.netease.gl.compfeed.game.event.UserFriendPlayUpdateEvent
import com.netease.gl.compfeed.game.feed.list.adapter.delegate.GameEventDelegate
import com.netease.gl.compfeed.game.game.view.timefilter.TimeFilterClickListener
import com.netease.gl.compfeed.game.game.view.timefilter.TimeFilterInfo
import com.netease.gl.compfeed.game.game.viewModel.GameEventViewModel
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.GameTabEntity
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class GameEventFragment : GLFragment() {
    private val tabName by lazy { arguments?.getString(Util.d("")) }

    private val isGameTabV2 by lazy { arguments?.getBoolean(Util.d(""), false) ?: false }

    /**
     * The same view model instance is handed to GameEventDelegate in initView, so rows and this
     * fragment act on one data source.
     */
    private val viewModel by lazy { getSharedViewModel(GameEventViewModel::class.java) }

    private val adapter by lazy { AdvancedAdapter() }

    /**
     * Scroll offset in pixels beyond which the filter bar slides in even when no filter is
     * applied.
     */
    private val scrollYOffset by lazy { DisplayUtil.dip2px(context, 75f) }

    /**
     * Distance the filter bar is moved upward to hide it.
     */
    private val filterWidgetHeight by lazy { DisplayUtil.dip2px(context, 67f) }

    private val paddingTopDefault by lazy { DisplayUtil.dip2px(context, 12f) }

    /**
     * 79dp is the 67dp bar height plus the 12dp default padding, so list content starts just below
     * the visible bar.
     */
    private val paddingTopFilter by lazy { DisplayUtil.dip2px(context, 79f) }

    var cardLogScrollListener: CommonCardLogScrollListener? = null

    /**
     * Last requested bar position, so performFilterViewAnimation only animates on an actual
     * change.
     */
    private var isFilterShowing = false

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * True while a time filter is applied; it keeps the bar visible whatever the scroll position.
     */
    private var showFilterWidget = false

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        // Each emission replaces the whole adapter list and stops the refresh spinner.
        viewModel.dataListLd().observe(viewLifecycleOwner) {
            adapter.dataList = it
            adapter.notifyDataSetChanged()
            binding.refreshLayout.setRefreshing(false)

            // An empty list reports a failed retry and picks state 8 when the network is
            // reachable, otherwise 16. A non-empty list reports success and picks state 1.
            if (adapter.isEmpty) {
                onNetworkRetryComplete(false)
                if (NetworkUtil.isNetAvailable(context)) {
                    binding.loadingWidget.onStateChanged(8)
                } else {
                    binding.loadingWidget.onStateChanged(16)
                }
            } else {
                onNetworkRetryComplete(true)
                binding.loadingWidget.onStateChanged(1)
            }
            // Posted to the main looper so exposure logging runs after this callback returns, and
            // only while the fragment is visible.
            handler.post { if (isFragmentVisible) {
                cardLogScrollListener?.initVisibleCardAndExposure()
            } }
            // Fresh data hides the filter bar, which also resets its selection.
            performFilterViewAnimation(false)
        }
        // New filter options drop the filtered padding and clear any previous selection in the
        // bar.
        viewModel.filterListLd().observe(viewLifecycleOwner) {
            updateShowFilterUIState(false)
            binding.timeFilter.setData(it)
            binding.timeFilter.reset()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onFilterData(data: TimeFilterInfo) {
        // A null event list ignores the click and keeps the current adapter data.
        val gameEventList = data.gameEventList ?: return
        // The first item, of type 19760, carries the start time and the whole event list. Each
        // event then gets its own 19759 item, so three events give four items.
        val list = mutableListOf(
            BaseViewHolderData(
                19760,
                Pair(
                    data.stareTime,
                    data.gameEventList
                )
            )
        )
        gameEventList.forEach {
            list.add(
                BaseViewHolderData(
                    19759,
                    it
                )
            )
        }
        adapter.dataList = list
        adapter.notifyDataSetChanged()
        // Scrolling is posted so it runs after the adapter change has been handed to the
        // RecyclerView.
        handler.post {
            binding.recyclerView.scrollToTop()
        }
    }

    private fun performFilterViewAnimation(show: Boolean) {
        // onScrolled calls this often, so unchanged requests are skipped to avoid restarting the
        // animation.
        if (isFilterShowing != show) {
            isFilterShowing = show

            // Showing moves the bar to 0. Hiding moves it up by its full height, e.g. -67dp in
            // pixels.
            val translationY = if (show) 0f else -filterWidgetHeight.toFloat()
            binding.timeFilter.animate().translationY(translationY).start()

            if (!show) {
                binding.timeFilter.reset()
            }
        }
    }

    private fun updateShowFilterUIState(isFilterShow: Boolean) {
        showFilterWidget = isFilterShow
        if (isFilterShow) {
            binding.recyclerView.setPadding(0, paddingTopFilter, 0, 0)
            binding.timeFilter.exposureLog()
        } else {
            binding.recyclerView.setPadding(0, paddingTopDefault, 0, 0)
        }
    }

    /**
     * Version info is added only for the V2 tab; the other fields are always set.
     */
    override fun buildPageInfo(): PageViewInfo {
        val param = GameFragmentPageParam(Util.d(""))
        param.setPageType(Util.d(""))
        param.setTabName(tabName)
        if (isGameTabV2) param.setVersionInfo(Util.d(""))
        return PageViewInfo(param)
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        cardLogScrollListener?.logWhenPagerCheckoutVisible(visible)
    }

    override fun initView() {
        super.initView()
        // In V2 the status bar and toolbar placeholders are hidden, and nested scrolling is
        // enabled only in that mode.
        if (isGameTabV2) {
            binding.statusBarView.visibility = View.GONE
            binding.vToolbarPlaceholder.visibility = View.GONE
        }
        val recyclerView = binding.recyclerView
        cardLogScrollListener = CommonCardLogScrollListener(recyclerView)
        adapter.setDelegate(GameEventDelegate(this, viewModel))
        binding.recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(isGameTabV2)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starting at -1 means an offset must exceed 9 before the first update is handled.
            private var lastScrollOffset = -1

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                // Small movements are ignored. With a last offset of 100, a new offset of 108 is
                // skipped but 111 is handled.
                if (abs(computeVerticalScrollOffset - lastScrollOffset) > 10) {
                    lastScrollOffset = computeVerticalScrollOffset
                    // The bar shows when a filter is applied or the list has scrolled past
                    // scrollYOffset.
                    performFilterViewAnimation(showFilterWidget || computeVerticalScrollOffset > scrollYOffset)
                }
            }
        })

        binding.timeFilter.fragment = this
        binding.timeFilter.setFilterClickListener(object : TimeFilterClickListener() {
            // Returns to the top and asks the view model for its original data. Padding goes back
            // to default.
            override fun onBackToDefault() {
                binding.recyclerView.scrollToTop()
                viewModel.resetOriginalData()
                updateShowFilterUIState(false)
            }

            override fun onTimeFilterClick(data: TimeFilterInfo) {
                updateShowFilterUIState(true)
                onFilterData(data)
            }
        })
        // A refresh reloads events and broadcasts RefreshGameIconAdEvent so other listeners can
        // refresh too.
        binding.refreshLayout.apply {
            disablePull()
            attachRefresh(this@GameEventFragment, null)
            setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListenerAdapter() {
                override fun onRefresh() {
                    super.onRefresh()
                    viewModel.loadGameEvent()
                    EventbusUtil.post(RefreshGameIconAdEvent())
                }
            })
        }
        // States 8 and 16 each get their own image and text but share the retry action. The widget
        // starts in state 8 until the first data emission.
        binding.loadingWidget.apply {
            putImageRes(8, R.drawable.pic_defeat)
            putStateText(8, R.string.load_network_error_retry)
            putActionText(8, R.string.retry)

            putImageRes(16, R.drawable.pic_net_error)
            putStateText(16, R.string.not_net_tip)
            putActionText(16, R.string.retry)

            onStateChanged(8)
            // Every action click reloads, whatever the state type.
            setOnActionClickedListener(object: ILoadWidget.OnActionClickedListener {
                override fun onActionClicked(type: Int) {
                    viewModel.loadGameEvent()
                }
            })
        }
    }

    /**
     * Observers are registered here, after onCreateView, because they use binding and
     * viewLifecycleOwner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        EventbusUtil.register(this)
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGameEventLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_event_layout, container, false)
        return binding.root
    }

    /**
     * Unregistration pairs with registration in onActivityCreated. Events can still arrive after
     * the view is destroyed, but the handler touches only the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserFriendPlayUpdateEvent) {
        viewModel.updateUserFriendPlayUpdate()
    }

    /**
     * Reconnection reloads only when the adapter is empty. When visible, it loads now and marks a
     * retry. Otherwise the retry waits until the fragment becomes visible.
     */
    override fun onNetworkReconnected() {
        val tag = Util.d("")
        LogUtil.d(tag, Util.d(""))
        if (adapter.isEmpty) {
            if (isFragmentVisible) {
                LogUtil.d(tag, Util.d(""))
                markNetworkRetryStart()
                viewModel.loadGameEvent()
            } else {
                markPendingNetworkRetryOnVisible()
            }
        }
    }

    companion object {
        private const val ARG_IS_GAME_TAB_V2 = ""

        private const val TAG = ""

        /**
         * The tab name is null when tabConfig is null; the lazy tabName and isGameTabV2 fields
         * read these arguments back.
         */
        fun newInstance(tabConfig: GameTabEntity?, isGameTabV2: Boolean = false): GameEventFragment {
            val fragment = GameEventFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), tabConfig?.name)
            bundle.putBoolean(Util.d(""), isGameTabV2)
            fragment.arguments = bundle
            return fragment
        }
    }
}
