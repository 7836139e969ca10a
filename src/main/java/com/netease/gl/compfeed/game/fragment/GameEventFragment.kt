/*
 * Shows a list of game events in a RecyclerView fed by a view model, with a time-filter bar that
 * slides in over the list. Observers registered in initViewModel push whole event lists into the
 * adapter and filter options into the bar. Choosing a time builds a replacement list locally, and
 * going back to default asks the view model for its original data. The flags isFilterShowing and
 * showFilterWidget are shared by the scroll listener, the filter callbacks and the slide
 * animation.
 */
package com.netease.gl.compfeed.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.game.databinding.FragmentGameEventLayoutBinding
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameEventDelegate
import com.netease.gl.compfeed.game.event.RefreshGameIconAdEvent
import com.netease.gl.compfeed.game.view.timefilter.TimeFilterClickListener
import com.netease.gl.compfeed.game.view.timefilter.TimeFilterInfo
import com.netease.gl.compfeed.game.viewModel.GameEventViewModel
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.GameTabEntity
import com.netease.xcrash.Util

/**
 * 游戏活动列表
 */
class GameEventFragment : GLFragment() {

    /**
     * Whether the bar is currently translated into view; lets performFilterViewAnimation skip
     * repeating an animation for an unchanged state.
     */
    private var isFilterShowing = false
    /**
     * True while a time filter is applied; it keeps the bar visible at any scroll position and
     * selects the larger top padding.
     */
    private var showFilterWidget = false

    private lateinit var binding: FragmentGameEventLayoutBinding
    /**
     * Read with the same key that newInstance writes; it is null when arguments are missing.
     */
    private val tabName by lazy { arguments?.getString(Util.d("")) }

    /**
     * Lazily obtained through getSharedViewModel on first use.
     */
    private val viewModel by lazy {
        getSharedViewModel(GameEventViewModel::class.java)
    }

    private val adapter by lazy {
        AdvancedAdapter()
    }

    private var cardLogScrollListener: CommonCardLogScrollListener? = null
    /**
     * Scroll offset in pixels (75dp) beyond which the filter bar slides in.
     */
    private val scrollYOffset by lazy { DisplayUtil.dip2px(context, 75f) }
    /**
     * The hidden bar is translated up by this 67dp height.
     */
    private val filterWidgetHeight by lazy { DisplayUtil.dip2px(context, 67f) }
    private val paddingTopDefault by lazy { DisplayUtil.dip2px(context, 12f) }
    /**
     * 79dp equals the 67dp bar plus the 12dp default padding, so the first item starts below the
     * visible bar.
     */
    private val paddingTopFilter by lazy { DisplayUtil.dip2px(context, 79f) }

    /**
     * Main-looper handler that delays exposure logging after list updates.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    companion object {

        /**
         * A null tabConfig stores a null name in the arguments.
         */
        fun newInstance(tabConfig: GameTabEntity?): GameEventFragment {
            val instance = GameEventFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), tabConfig?.name)
            instance.arguments = bundle
            return instance
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        // Each new list replaces the adapter content wholesale and stops the refresh spinner. The
        // loading widget switches to state 8 when the list is empty and to state 1 otherwise.
        viewModel.dataListLd().observe(viewLifecycleOwner) { dataList ->
            adapter.dataList = dataList
            adapter.notifyDataSetChanged()
            binding.refreshLayout.isRefreshing = false
            if (adapter.isEmpty) {
                binding.loadingWidget.onStateChanged(8)
            } else {
                binding.loadingWidget.onStateChanged(1)
            }
            // Exposure of the visible cards is recomputed 500 ms after the update rather than
            // immediately.
            handler.postDelayed({
                cardLogScrollListener?.initVisibleCardAndExposure()
            }, 500)
        }
        // New filter options clear any active filter state and reset the bar's selection, so an
        // old choice does not carry over into reloaded options.
        viewModel.filterListLd().observe(viewLifecycleOwner) { list ->
            updateShowFilterUIState(false)
            binding.timeFilter.setData(list)
            binding.timeFilter.reset()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onFilterData(info: TimeFilterInfo) {
        // Acts only when the info carries events; a null list leaves the adapter untouched. For
        // example, three events yield four items: one 19760 item pairing stareTime with the list,
        // then three 19759 items.
        info.gameEventList?.run {
            val dataList = mutableListOf(
                BaseViewHolderData(
                    19760,
                    info.stareTime to info.gameEventList
                )
            )
            forEach {
                dataList.add(BaseViewHolderData(19759, it))
            }
            adapter.dataList = dataList
            adapter.notifyDataSetChanged()
            return
        }
    }

    /**
     * 展示 or 隐藏筛选widget
     */
    private fun performFilterViewAnimation(isFilterShowing: Boolean) {
        //相同状态时直接返回，不重复执行动画
        if (this.isFilterShowing == isFilterShowing) {
            return
        }
        this.isFilterShowing = isFilterShowing
        // Shown at translationY 0 and hidden at -filterWidgetHeight; hiding also resets the bar's
        // selection.
        binding.timeFilter.animate()
            .translationY(if (isFilterShowing) 0f else -filterWidgetHeight.toFloat()).start()
        if (isFilterShowing.not()) {
            binding.timeFilter.reset()
        }
    }

    /**
     * Moves the list's top padding between 12dp and 79dp so the bar does not cover content; the
     * bar's exposure is logged only when a filter becomes active.
     */
    private fun updateShowFilterUIState(showFilterWidget: Boolean) {
        this.showFilterWidget = showFilterWidget
        if (showFilterWidget) {
            binding.recyclerView.setPadding(
                0,
                paddingTopFilter,
                0,
                0
            )
            binding.timeFilter.exposureLog()
        } else {
            binding.recyclerView.setPadding(
                0,
                paddingTopDefault,
                0,
                0
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the framework attaches the returned root.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_game_event_layout,
                container,
                false
            )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are tied to viewLifecycleOwner, which exists once onCreateView has returned.
        initViewModel()
    }

    override fun onTabSelected() {
        super.onTabSelected()
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(GameFragmentPageParam(Util.d("")).apply {
            pageType = Util.d("")
            tabName = this@GameEventFragment.tabName
        })
    }

    override fun fragmentVisibleChange(checkoutVisible: Boolean) {
        super.fragmentVisibleChange(checkoutVisible)
        // Passes pager visibility changes on so card exposure logging can react to them.
        cardLogScrollListener?.logWhenPagerCheckoutVisible(checkoutVisible)
    }

    override fun initView() {
        super.initView()
        cardLogScrollListener = CommonCardLogScrollListener(binding.recyclerView)

        adapter.setDelegate(GameEventDelegate(this@GameEventFragment))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollYDistance = recyclerView.computeVerticalScrollOffset()
                // With a 75dp threshold and no filter, a 40dp offset hides the bar and a 100dp
                // offset shows it; an active filter shows it at any offset.
                performFilterViewAnimation(showFilterWidget.or(scrollYDistance > scrollYOffset))
            }
        })

        binding.timeFilter.setFragment(this@GameEventFragment)
        binding.timeFilter.setFilterClickListener(object : TimeFilterClickListener {

            override fun onTimeFilterClick(info: TimeFilterInfo) {
                // The filter is marked active before the list is replaced, so the padding already
                // fits the visible bar.
                updateShowFilterUIState(true)
                onFilterData(info)
            }

            // Scrolls up, restores the view model's original data and clears the filter flag.
            override fun onBackToDefault() {
                binding.recyclerView.scrollToTop()
                viewModel.resetOriginalData()
                updateShowFilterUIState(false)
            }
        })

        binding.refreshLayout.disablePull()
        binding.refreshLayout.attachRefresh(this, null)
        binding.refreshLayout.setOnPullRefreshListener(object :
            SuperSwipeRefreshLayout.OnPullRefreshListenerAdapter() {
            // A refresh reloads events and also posts RefreshGameIconAdEvent on the event bus.
            override fun onRefresh() {
                super.onRefresh()
                viewModel.loadGameEvent()

                // 通知刷新游戏图标广告
                EventbusUtil.post(RefreshGameIconAdEvent());
            }
        })

        // State 8 gets the failure image, busy-retry text and retry action. It is shown as the
        // starting state until data arrives, and its action reloads the events.
        binding.loadingWidget.putImageRes(
            8,
            R.drawable.pic_defeat
        )
        binding.loadingWidget.putStateText(
            8,
            R.string.load_system_busy_retry
        )
        binding.loadingWidget.putActionText(
            8,
            R.string.retry
        )
        binding.loadingWidget.onStateChanged(8)
        binding.loadingWidget.setOnActionClickedListener(object :
            ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(state: Int) {
                viewModel.loadGameEvent()
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
