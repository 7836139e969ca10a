/*
 * Shows a two-column staggered list of live-stream entries loaded through CCLiveStreamViewModel,
 * with a load widget for the loading, empty and error states and paged loading that starts near
 * the end of the list. onViewCreated sets things up in a fixed order: EventBus registration,
 * argument parsing, the widget, the list, the refresh layout, and finally the view-model
 * observers. Emissions of ccLiveList end any refresh and switch between content and empty.
 * Emissions of loadingState drive either the widget or the list footer. Paging starts from the
 * scroll listener, or from a LoadMoreFragmentEvent carrying this fragment's loadMoreHashCode.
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
import com.netease.gl.compfeed.cclive.adapter.CCLiveStreamAdapter
import com.netease.gl.compfeed.cclive.decoration.CCLiveStreamItemDecoration
import com.netease.gl.compfeed.cclive.vm.CCLiveStreamViewModel
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.databinding.FragmentCcLiveStreamBinding
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.LoadMoreFragmentEvent
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = ""

private const val EXTRA_PARENT_CONFIG = ""

private const val EXTRA_CONFIG = ""

private const val EXTRA_REFRESHABLE = ""

class CCLiveStreamFragment : GLFragment(), IChildFragmentRefreshable {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCcLiveStreamBinding

    /**
     * Assigned in setupRecyclerView, which runs before the observers that call into it are
     * attached.
     */
    private lateinit var adapter: CCLiveStreamAdapter

    /**
     * Created on first access through getViewModel, which happens in initViewModel or the scroll
     * listener, both after the view exists.
     */
    private val viewModel by lazy { getViewModel(CCLiveStreamViewModel::class.java) }

    private var parentConfig: AppConfigEntity? = null
    private var config: AppConfigEntity? = null
    /**
     * Read once from arguments; it both enables pull refresh in setupRefreshLayout and gates
     * isRefreshableStatus.
     */
    private var refreshAble = false

    // 用于加载更多事件的hashCode
    val loadMoreHashCode = hashCode()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root itself.
        binding = FragmentCcLiveStreamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroy; it must run so onLoadMoreEvent receives events.
        EventbusUtil.register(this)
        parseArguments()
        setUpLoadWidget()
        setupRecyclerView()
        setupRefreshLayout()
        initViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销EventBus
        EventbusUtil.unregister(this)
    }

    // 处理加载更多事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadMoreEvent(event: LoadMoreFragmentEvent) {
        if (event.hashCode == loadMoreHashCode) {
            adapter.updateFooterView(1)
            viewModel.loadMore()
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // Null configs pass through as null fields when the fragment was created without them.
        return PageViewInfo(
            TabFragmentParam(
                Util.d(""),
                parentConfig?.id,
                parentConfig?.name,
                config?.name,
                Util.d("")
            )
        )
    }

    override fun onStartRefresh() {
        viewModel.refresh()
    }

    override fun onStopRefresh() {
        // Only clears the spinner if it is showing, but the event is posted in every case, so the
        // parent hears that the refresh finished even for load-more results.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
        EventbusUtil.post(ChildFragmentRefreshedEvent())
    }

    override fun isRefreshableStatus(): Boolean {
        // The parent may trigger a refresh only when none is in progress and refreshing was
        // allowed at creation.
        return !binding.refreshLayout.isRefreshing && refreshAble
    }

    override fun loadDataWithAuth(needAuth: Boolean) {
        super.loadDataWithAuth(needAuth)
        loadData()
    }

    private fun initViewModel() {
        // Relies on parseArguments having run first; with no parent config, all three fields stay
        // null.
        viewModel.squareId = parentConfig?.id
        viewModel.squareTag = parentConfig?.tag
        viewModel.squareType = parentConfig?.type
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // while the fragment lives on.
        viewModel.ccLiveList.observe(viewLifecycleOwner, { list ->
            onStopRefresh()
            updateUI(list)
        })
        viewModel.loadingState.observe(viewLifecycleOwner, { state ->
            updateLoadingState(state)
        })
    }

    private fun loadData() {
        viewModel.refresh()
    }

    private fun parseArguments() {
        arguments?.let { data ->
            config = data.getParcelable(Util.d(EXTRA_CONFIG))
            // Keys go through the same Util.d calls as in newInstance, so both sides must change
            // together. Missing arguments leave both configs null and refreshAble false.
            parentConfig = data.getParcelable(Util.d(EXTRA_PARENT_CONFIG))
            refreshAble = data.getBoolean(Util.d(EXTRA_REFRESHABLE))
        }
    }

    private fun setUpLoadWidget() {
        // 状态值：1 隐藏，2 加载中，4 空数据，8 加载失败，16 无网络
        binding.loadWidget.apply {
            // Failure (8) and no network (16) each get an image, text and a retry action. Empty
            // (4) gets only an image and text, so it offers no retry.
            putImageRes(8, R.drawable.pic_defeat)
            putImageRes(16, R.drawable.pic_net_error)
            putActionText(8, R.string.retry)
            putActionText(16, R.string.retry)
            putStateText(16, R.string.not_net_tip)
            putStateText(8, R.string.load_system_busy_retry)
            // 设置空数据状态的图片
            putImageRes(4, R.drawable.pic_nothing)
            // 设置空数据状态的提示文案
            putStateText(4, Util.d(""))
        }

        // 设置操作按钮点击监听
        binding.loadWidget.setOnActionClickedListener(ILoadWidget.OnActionClickedListener { _ ->
            // 用户点击重试按钮时触发的操作
            binding.loadWidget.onStateChanged(2)
            // The widget shows loading (2) right away, and the outcome arrives later through the
            // loadingState and ccLiveList observers.
            viewModel.refresh()
        })

        // 设置初始状态为加载中
        binding.loadWidget.onStateChanged(2)
    }

    private fun setupRecyclerView() {
        // The span count of 2 must match the size of the array passed to
        // findLastVisibleItemPositions in the scroll listener.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.spanCount = 2
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
        }
        adapter = CCLiveStreamAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(CCLiveStreamItemDecoration())
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.apply {
            setRefreshEnabled(refreshAble)
            disablePull()
            setLoadMore(false)
            attachRefresh(viewLifecycleOwner, null)
            setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
                override fun onPullDistance(distance: Int) {}
                override fun onPullEnable(enable: Boolean) {}
                // A pull refresh goes through the same viewModel.refresh path as retry and
                // parent-triggered refresh.
                override fun onRefresh() {
                    viewModel.refresh()
                }
            })

        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Prefetches when the lowest visible item is within 5 of the end. For example,
                // with itemCount 20 and last visible positions [14, 16], the max 16 is at least
                // 15, so it fires. If the layout manager were not staggered, the array would stay
                // [0, 0] and the check would pass only when itemCount is 5 or less.
                super.onScrolled(recyclerView, dx, dy)
                // 检查是否不是刷新状态，不在加载中，并且还有更多数据
                if (!binding.refreshLayout.isRefreshing &&
                    viewModel.isLoading.not() &&
                    viewModel.hasMore()
                ) {

                    val layoutManager = recyclerView.layoutManager
                    val staggeredGridLayoutManager =
                        (layoutManager as? StaggeredGridLayoutManager)
                    // 获取最后一个可见item的位置数组
                    val lastVisibleItemPositions = IntArray(2)
                    staggeredGridLayoutManager?.findLastVisibleItemPositions(
                        lastVisibleItemPositions
                    )
                    // 找出数组中的最大值，即最下方的item位置
                    val lastVisibleItemPosition = lastVisibleItemPositions.maxOrNull() ?: 0
                    // 判断是否滑动到底部
                    if (lastVisibleItemPosition >= adapter.itemCount - 5) {
                        // Adding the footer is deferred out of the scroll callback, since
                        // RecyclerView rejects adapter changes during scrolling or layout. The
                        // state is checked again because several scroll callbacks may have queued
                        // runnables.
                        binding.recyclerView.post {
                            // 滑动到底部的操作
                            if (viewModel.isLoading.not() && viewModel.hasMore()) {
                                adapter.addLoadMore(FooterEntity(loadMoreHashCode, 1))
                                viewModel.loadMore()
                            }
                        }
                    }
                }
            }
        })
    }

    private fun showContent(liveList: List<CCLiveEntity>) {
        adapter.setCCLiveData(liveList)
        // State 1 hides the widget so the list shows through.
        binding.loadWidget.onStateChanged(1)
    }

    private fun showEmpty() {
        // Clears stale items first, so a refresh that returns nothing does not keep showing the
        // old list.
        adapter.setCCLiveData(emptyList())
        binding.loadWidget.setVisibility(View.VISIBLE)
        binding.loadWidget.onStateChanged(4)
    }

    private fun updateLoadingState(state: CCLiveStreamViewModel.LoadingState) {
        // LOADING shows the full-screen spinner only for a refresh, since load-more has its own
        // footer. SUCCESS tells the adapter to settle the footer in both cases.
        when (state) {
            CCLiveStreamViewModel.LoadingState.LOADING -> {
                // 加载中状态
                if (viewModel.isRefresh) {
                    binding.loadWidget.onStateChanged(2)
                }
            }

            CCLiveStreamViewModel.LoadingState.SUCCESS -> {
                // 加载成功状态
                adapter.handleLoadMoreSuccess()
            }

            CCLiveStreamViewModel.LoadingState.ERROR -> {
                // 加载错误状态
                if (viewModel.isRefresh) {
                    // 首次加载失败
                    binding.loadWidget.onStateChanged(8)
                } else {
                    // 加载更多失败
                    adapter.handleLoadMoreError()
                }
            }
        }
    }

    private fun updateUI(liveList: List<CCLiveEntity>) {
        // Each emission replaces the whole adapter list through setCCLiveData, either with the new
        // items or with an empty list plus state 4.
        if (CollectionUtil.isEmpty(liveList)) {
            showEmpty()
        } else {
            showContent(liveList)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            parentConfig: AppConfigEntity?,
            config: AppConfigEntity?,
            refreshAble:Boolean = false
        ): CCLiveStreamFragment {
            // Inputs travel in the arguments Bundle, which is restored when the system recreates
            // the fragment, so they survive where constructor parameters would not.
            val fragment = CCLiveStreamFragment()
            Bundle().let { data ->
                data.putParcelable(Util.d(EXTRA_PARENT_CONFIG), parentConfig)
                data.putParcelable(Util.d(EXTRA_CONFIG), config)
                data.putBoolean(Util.d(EXTRA_REFRESHABLE), refreshAble)
                fragment.arguments = data
            }
            return fragment
        }
    }
}
