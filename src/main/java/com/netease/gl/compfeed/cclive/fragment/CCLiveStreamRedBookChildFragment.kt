/*
 * Shows one live-stream tab as a two-column staggered feed and drives paging and pull-to-refresh
 * from a view model. onViewCreated reads the tab config, square id and refresh flag from the
 * arguments, then sets up the load widget, list and refresh layout before it starts observing the
 * view model. displayData updates the page info, ends any refresh and swaps the adapter contents,
 * while loadingState switches the load widget or the load-more footer. The next page is asked for
 * either when scrolling nears the end of the list or when a LoadMoreFragmentEvent carries this
 * fragment's loadMoreHashCode.
 */
package com.netease.gl.compfeed.cclive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.adapter.CCLiveStreamRedBookAdapter
import com.netease.gl.compfeed.cclive.decoration.CCLiveStreamRedBookItemDecoration
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.compfeed.cclive.vm.CCLiveStreamRedBookChildViewModel
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.databinding.FragmentCcLiveStreamRedbookChildBinding
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.LoadMoreFragmentEvent
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamTab
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播流 tab 的 childFragment，以瀑布流展示
 */
class CCLiveStreamRedBookChildFragment : GLFragment(), IChildFragmentRefreshable {

    companion object {
        private const val TAG = ""
        private const val EXTRA_CONFIG =""
        private const val EXTRA_SQUARE_ID =""
        private const val EXTRA_REFRESHABLE =""
        @JvmStatic
        fun newInstance(tabConfig: LiveStreamTab?, squareId: String?, refreshAble: Boolean = false): CCLiveStreamRedBookChildFragment {
            val yesterdayLiveFragment = CCLiveStreamRedBookChildFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_CONFIG, tabConfig)
            args.putString(EXTRA_SQUARE_ID, squareId)
            args.putBoolean(EXTRA_REFRESHABLE, refreshAble)
            yesterdayLiveFragment.arguments = args
            return yesterdayLiveFragment
        }
    }

    private lateinit var binding: FragmentCcLiveStreamRedbookChildBinding
    private var squareId: String? = null
    private var tabConfig: LiveStreamTab? = null
    private var refreshAble: Boolean = false
    /**
     * Running sum of vertical scroll deltas, kept up to date by the scroll listener and read by
     * isRefreshableStatus.
     */
    private var scrollDistance = 0

    /**
     * Lazily built, so it takes whatever squareId holds on first access; setupRecyclerView is its
     * first user and runs after parseArguments, so the parsed id is the one used.
     */
    private val adapterDelegate by lazy {
        CCLiveStreamRedBookAdapter(this, squareId)
    }

    internal val adapter: CCLiveStreamRedBookAdapter
        get() = adapterDelegate

    private val viewModelDelegate by lazy {
        getViewModel(CCLiveStreamRedBookChildViewModel::class.java)
    }

    internal val viewModel: CCLiveStreamRedBookChildViewModel
        get() = viewModelDelegate

    /**
     * Tags both the footer this fragment adds and the load-more events it reacts to, so that only
     * the matching fragment loads more.
     */
    internal val loadMoreHashCode = hashCode()

    /**
     * An auth-driven reload always starts over from the first page through viewModel.refresh.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCcLiveStreamRedbookChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be parsed before the list is set up and the view model is configured,
        // because both read squareId and tabConfig.
        EventbusUtil.register(this)
        parseArguments()
        setUpLoadWidget()
        setupRecyclerView()
        setupRefreshLayout()
        initViewModel()
    }

    private fun initViewModel() {
        // Passes the parsed config on before the observers attach, so the first emission already
        // belongs to this tab.
        viewModel.setTabConfig(tabConfig = tabConfig, squareId = squareId)
        viewModel.displayData.observe(
            viewLifecycleOwner,
            object : Observer<List<Any?>> {
                override fun onChanged(it: List<Any?>) {
                    // Every emission, load-more pages included, refreshes the page name, ends the
                    // refresh spinner and then replaces the list.
                    updatePageInfo()
                    onStopRefresh()
                    updateUI(it)
                }
            })
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            object : Observer<CCLiveStreamRedBookChildViewModel.LoadingState> {
                override fun onChanged(it: CCLiveStreamRedBookChildViewModel.LoadingState) {
                    updateLoadingState(it)
                }
            })
    }

    private fun updatePageInfo() {
        // If the current page param is not a CCStreamPageParam the cast gives null and nothing
        // changes; otherwise the tab name is copied in, with a fallback when it is missing.
        val param = singlePageInfo.param as? CCStreamPageParam
        param?.moduleMame = viewModel.tabConfig?.tabName ?: Util.d("")
    }

    private fun loadData() {
        viewModel.refresh()
    }

    private fun parseArguments() {
        arguments?.let {
            tabConfig = it.getParcelable(EXTRA_CONFIG)
            squareId = it.getString(EXTRA_SQUARE_ID, null)
            refreshAble = it.getBoolean(EXTRA_REFRESHABLE)
        }
    }

    private fun setUpLoadWidget() {
        // State 8 is the one shown for a failed refresh, and state 4 is the one shown for an empty
        // list; 16 is given the no-network text, and each state gets its own image and text.
        binding.loadWidget.putImageRes(8, R.drawable.pic_defeat)
        binding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        binding.loadWidget.putActionText(8, R.string.retry)
        binding.loadWidget.putActionText(16, R.string.retry)
        binding.loadWidget.putStateText(16, R.string.not_net_tip)
        binding.loadWidget.putStateText(8, R.string.load_system_busy_retry)
        binding.loadWidget.putImageRes(4, R.drawable.pic_nothing)
        binding.loadWidget.putStateText(4, Util.d(""))
        binding.loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            // Tapping the action switches the widget back to state 2 and reloads from the first
            // page, whatever state was clicked.
            override fun onActionClicked(state: Int) {
                binding.loadWidget.onStateChanged(2)
                loadData()
            }
        })
        binding.loadWidget.onStateChanged(2)
    }

    private fun setupRecyclerView() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The span count is already 2 from the constructor, so the two columns read by the
        // load-more check match these spans.
        layoutManager.spanCount = 2
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        val itemDecoration = CCLiveStreamRedBookItemDecoration()
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A vertical slide is logged once each time scrolling comes to rest, not on every
                // scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CCLiveLogger.clkLivePageThridTabVerticalSlide(pageId = PageUtils.findPageId(this@CCLiveStreamRedBookChildFragment))
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollDistance += dy
            }
        })
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setRefreshEnabled(refreshAble)
        // Pulling is turned off and the layout's own load-more is disabled, so paging comes only
        // from the scroll listener below and from load-more events.
        binding.refreshLayout.disablePull()
        binding.refreshLayout.setLoadMore(false)
        binding.refreshLayout.attachRefresh(viewLifecycleOwner, null)
        binding.refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
            override fun onRefresh() {
                loadData()
            }

            override fun onPullEnable(enable: Boolean) {
            }

            override fun onPullDistance(distance: Int) {
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // No new page is asked for while a refresh spins or a request is already running.
                if (binding.refreshLayout.isRefreshing || viewModel.isLoading) {
                    return
                }
                if (!viewModel.isLoading && viewModel.hasMore()) {
                    // 第一列最后可见的位置距末尾不足 5 个时预加载下一页
                    val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager
                    val lastPositions = IntArray(2)
                    layoutManager?.findLastVisibleItemPositions(lastPositions)
                    // Only the first column is checked; for example, with 20 items and a last
                    // visible position of 15 in that column, 15 + 5 >= 20 triggers loading.
                    if (lastPositions[0] + 5 >= adapter.itemCount) {
                        // Posting moves the footer insert out of the scroll callback, and the
                        // repeat check skips a second request if loading began before the post
                        // ran.
                        binding.recyclerView.post(object : Runnable{
                            override fun run() {
                                if(!viewModel.isLoading &&viewModel.hasMore()){
                                    adapter.addLoadMore(FooterEntity(loadMoreHashCode, 1))
                                    viewModel.loadMore()
                                }
                            }
                        })
                    }
                }
            }
        })
    }

    private fun updateLoadingState(it: CCLiveStreamRedBookChildViewModel.LoadingState) {
        when (it) {
            CCLiveStreamRedBookChildViewModel.LoadingState.LOADING -> {
                // A load-more in progress leaves the content alone; only a refresh puts the widget
                // back into the loading state.
                if(viewModel.isRefresh){
                    binding.loadWidget.onStateChanged(2)
                }
            }
            CCLiveStreamRedBookChildViewModel.LoadingState.SUCCESS -> {
                // Called on every success, refresh or load-more, so the adapter can settle its
                // footer.
                adapter.handleLoadMoreSuccess()
            }
            CCLiveStreamRedBookChildViewModel.LoadingState.ERROR -> {
                // A failed refresh takes over the screen with state 8, while a failed page only
                // marks the footer so the loaded items stay visible.
                if(viewModel.isRefresh){
                    binding.loadWidget.onStateChanged(8)
                } else {
                    adapter.handleLoadMoreError()
                }
            }
        }
    }

    private fun updateUI(it: List<Any?>?) {
        // An empty result clears the adapter and shows state 4 rather than leaving the old rows in
        // place.
        if (CollectionUtil.isEmpty(it)) {
            showEmpty()
        } else {
            showContent(it!!)
        }
    }


    private fun showContent(it: List<Any?>) {
        adapter.setDisplayData(it)
        // State 1 is set after the data is handed over, so the widget leaves its loading or error
        // state only once the rows are in the adapter.
        binding.loadWidget.onStateChanged(1)
    }

    private fun showEmpty() {
        adapter.setDisplayData(emptyList())
        binding.loadWidget.setVisibility(View.VISIBLE)
        binding.loadWidget.onStateChanged(4)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadMoreEvent(event: LoadMoreFragmentEvent) {
        // Events meant for other fragments are ignored; on a match the footer goes to state 1 and
        // the next page is asked for.
        if (event.hashCode == loadMoreHashCode) {
            adapter.updateFooterView(1)
            viewModel.loadMore()
        }
    }

    override fun isRefreshableStatus(): Boolean {
        // Refresh is offered only after scrolling past half the list height; for example, with a
        // height of 1000 it needs a scrollDistance above 500, and a zero height always gives
        // false.
        val distance = binding.recyclerView.height / 2
        return refreshAble && binding.recyclerView.height > 0 && scrollDistance > distance
    }

    override fun onStartRefresh() {
        viewModel.refresh()
    }

    override fun onStopRefresh() {
        // Posts ChildFragmentRefreshedEvent even when no refresh was running, since displayData
        // calls this on every update.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
        EventbusUtil.post(ChildFragmentRefreshedEvent())
    }

    override fun buildPageInfo(): PageViewInfo {
        val params = CCStreamPageParam()
        // Sets up the page param that updatePageInfo later updates once the view model's tab
        // config is known.
        params.moduleMame = tabConfig?.tabName ?: Util.d("")
        return PageViewInfo(params)
    }
}
