/*
 * Shows a two-column staggered feed backed by CCLiveStreamActivityViewModel, with a load widget
 * that covers the loading, empty and error screens. onCreate reads the intent extras, sets up the
 * views, attaches the view-model observers and then asks for a refresh. Display-data updates
 * replace the adapter's whole list, while loading-state updates go to either the widget or the
 * adapter footer, depending on viewModel.isRefresh(). Paging starts from two places, a scroll near
 * the list end or a LoadMoreFragmentEvent carrying this activity's hash code, and both lead to
 * viewModel.loadMore().
 */
package com.netease.gl.compfeed.cclive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.adapter.CCLiveStreamRedBookAdapter
import com.netease.gl.compfeed.cclive.decoration.CCLiveStreamRedBookItemDecoration
import com.netease.gl.compfeed.cclive.vm.CCLiveStreamActivityViewModel
import com.netease.gl.compfeed.databinding.ActivityCcLiveStreamRedbookBinding
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.event.LoadMoreFragmentEvent
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CCLiveStreamActivity : GLActivity() {
    private var title: String?= null
    private var squareId: String?= null
    private var recommendId: String?= null

    /**
     * The lazy initializer reads squareId on first access, so the adapter must not be touched
     * before parseArguments; setupRecyclerView is the first place it is used.
     */
    private val adapter: CCLiveStreamRedBookAdapter by lazy { CCLiveStreamRedBookAdapter(null, squareId) }

    private val viewModel: CCLiveStreamActivityViewModel by lazy {
        getViewModel(CCLiveStreamActivityViewModel::class.java)
    }

    override fun buildPageInfo(): PageViewInfo {
        val ccLiveListPageParam = CCLiveListPageParam()
        ccLiveListPageParam.moduleMame = title ?: Util.d("")
        return PageViewInfo(ccLiveListPageParam)
    }

    /**
     * Tags the footer entity this activity adds, and onLoadMoreEvent compares incoming events
     * against it, so load-more events posted for other pages are ignored.
     */
    internal val loadMoreHashCode = hashCode()

    private lateinit var binding: ActivityCcLiveStreamRedbookBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every setup step below reads the lateinit binding, so it has to be assigned here first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cc_live_stream_redbook)

        // Paired with the unregister in onDestroy, which stops bus events reaching this activity
        // after it is destroyed.
        EventbusUtil.register(this)
        // Must run before setupTitle and initViewModel, which read title, squareId and
        // recommendId.
        parseArguments()
        setupTitle()
        setUpLoadWidget()
        setupRecyclerView()
        setupRefreshLayout()

        initViewModel()

        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    private fun initViewModel() {
        // The ids from the intent are handed over before loadData calls refresh, so the first
        // request already uses them; an extra that is missing arrives as null.
        viewModel.setParam(recommendId, squareId)
        // 监听数据变化
        viewModel.getDisplayData().observe(this, Observer { data ->
            updateUI(data)
        })

        viewModel.getLoadingState().observe(this, Observer { state ->
            updateLoadingState(state)
        })
    }

    private fun loadData() {
        viewModel.refresh()
    }

    private fun parseArguments() {
        // If there is no intent, or an extra is absent, the matching field stays null.
        this.intent?.run {
            this@CCLiveStreamActivity.title = getStringExtra(EXTRA_TITLE)
            this@CCLiveStreamActivity.squareId = getStringExtra(EXTRA_SQUARE_ID)
            this@CCLiveStreamActivity.recommendId = getStringExtra(EXTRA_RECOMMEND_ID)
        }
    }

    private fun setUpLoadWidget() {
        // 状态值：1 成功，2 加载中，4 无数据，8 错误，16 网络错误
        binding.loadWidget.putImageRes(8, R.drawable.pic_defeat)
        binding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        binding.loadWidget.putActionText(8, R.string.retry)
        binding.loadWidget.putActionText(16, R.string.retry)
        binding.loadWidget.putStateText(16, R.string.not_net_tip)
        binding.loadWidget.putStateText(8, R.string.load_system_busy_retry)

        // 设置空数据状态
        binding.loadWidget.putImageRes(4, R.drawable.pic_nothing)
        binding.loadWidget.putStateText(4, Util.d(""))
        binding.loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(state: Int) {
                // Both error states (8 and 16) retry the same way: the widget switches back to
                // loading and a full refresh runs, whatever state value is passed.
                binding.loadWidget.onStateChanged(2)
                loadData()
            }
        })
        // The page opens in the loading state and stays there until the first display data or
        // error arrives.
        binding.loadWidget.onStateChanged(2)
    }

    private fun setupRecyclerView() {
        // 使用瀑布流布局
        var layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.spanCount = 2
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // 添加分隔线
        binding.recyclerView.addItemDecoration(CCLiveStreamRedBookItemDecoration())
    }

    private fun setupRefreshLayout() {
        // Pull-to-refresh and the layout's own load-more are switched off, so paging comes only
        // from the scroll listener below.
        binding.refreshLayout.setRefreshEnabled(false)
        binding.refreshLayout.disablePull()
        binding.refreshLayout.setLoadMore(false)
        binding.refreshLayout.attachRefresh(this, null)

        binding.refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
            override fun onRefresh() {
                loadData()
            }

            override fun onPullDistance(distance: Int) {
            }

            override fun onPullEnable(enable: Boolean) {
            }
        })
        // 添加滚动监听实现加载更多
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 如果正在刷新或加载中，不处理加载更多
                if (binding.refreshLayout.isRefreshing || viewModel.isLoading() || !viewModel.hasMore()) {
                    return
                }

                val layoutManager = recyclerView.layoutManager
                // 因为是瀑布流布局，需要找到可见项中最后一个位置
                val lastVisibleItemPosition = if (layoutManager is StaggeredGridLayoutManager) {
                    // Returns one last-visible position per span, and the array size of 2 matches
                    // the span count; taking the max of, for example, [17, 18] gives 18.
                    val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(IntArray(2))
                    lastVisibleItemPositions.maxOrNull() ?: 0
                } else {
                    0 // 这里为了代码健壮性，如果不是瀑布流布局，返回0.实际上不会走到这个分支
                }

                // 当滚动到距离末尾 5 项以内时，触发加载更多
                if (lastVisibleItemPosition >= adapter.itemCount - 5) {
                    // The conditions are checked again when the runnable runs, because an earlier
                    // posted runnable may already have started a load.
                    binding.recyclerView.post(Runnable {
                        // 再次检查：如果正在加载中或没有更多数据，则不加载
                        if (viewModel.isLoading() || !viewModel.hasMore()) {
                            return@Runnable
                        }
                        // 添加加载更多按钮
                        adapter.addLoadMore(FooterEntity(loadMoreHashCode, 1))
                        viewModel.loadMore()
                    })
                }

            }
        })
    }

    private fun setupTitle() {
        binding.title.text = title
        binding.backIv.setOnClickListener {
            finish()
        }
    }

    private fun showContent(data: List<Any>) {
        adapter.setDisplayData(data)
        // State 1 is success and hides the placeholder, showing the list.
        binding.loadWidget.onStateChanged(1)
    }

    private fun showEmpty() {
        adapter.setDisplayData(emptyList())
        // Unlike showContent, this makes the widget visible explicitly before switching it to the
        // empty state (4).
        binding.loadWidget.visibility = View.VISIBLE
        binding.loadWidget.onStateChanged(4)
    }


    /**
     * 更新加载状态
     */
    private fun updateLoadingState(loadingState: CCLiveStreamActivityViewModel.LoadingState) {
        // LOADING reaches the full-screen widget only during a refresh, and a load-more failure
        // goes to the adapter footer instead. SUCCESS always calls handleLoadMoreSuccess,
        // including after a refresh.
        when (loadingState) {
            CCLiveStreamActivityViewModel.LoadingState.LOADING -> {
                if (viewModel.isRefresh()) {
                    binding.loadWidget.onStateChanged(2)
                }
            }
            CCLiveStreamActivityViewModel.LoadingState.SUCCESS -> {
                adapter.handleLoadMoreSuccess()
            }
            CCLiveStreamActivityViewModel.LoadingState.ERROR -> {
                if (viewModel.isRefresh()) {
                    // 错误状态
                    binding.loadWidget.onStateChanged(8)
                } else {
                    // 显示更多错误
                    adapter.handleLoadMoreError()
                }
            }
        }
    }

    private fun updateUI(displayData: List<Any>) {
        // 更新数据
        if (CollectionUtil.isEmpty(displayData)) {
            showEmpty()
        } else {
            showContent(displayData)
        }
    }

    /**
     * Delivered on the main thread, so the handler can update the adapter and view model directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadMoreEvent(event: LoadMoreFragmentEvent) {
        if (event.hashCode == this@CCLiveStreamActivity.loadMoreHashCode) {
            adapter.updateFooterView(1)
            viewModel.loadMore()
        }
    }

    companion object {
        /**
         * The constants below are the intent extra keys, shared by start and parseArguments so
         * that both sides use the same keys.
         */
        private val TAG = Util.d("")

        private val EXTRA_TITLE = Util.d("")
        private val EXTRA_SQUARE_ID = Util.d("")
        private val EXTRA_RECOMMEND_ID = Util.d("")

        @JvmStatic
        fun start(context: Context, title: String?, recommendId: String?, squareId: String?) {
            val intent = Intent(context, CCLiveStreamActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_SQUARE_ID, squareId)
            intent.putExtra(EXTRA_RECOMMEND_ID, recommendId)
            context.startActivity(intent)
        }
    }
}
