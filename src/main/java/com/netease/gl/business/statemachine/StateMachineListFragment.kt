/*
 * Shows a list of state-machine items from a view model in a RecyclerView, with pull-to-refresh
 * and an empty/error view. After the activity is created, initViewModel registers observers for
 * the list and refresh-result LiveData, then asks the view model for cached data. The refresh
 * gesture and the empty view's action button both go through refreshData, which requests a fresh
 * list. Each non-empty list is handed to the adapter, and exposure logging is scheduled through a
 * debounced runnable. Pull-to-refresh starts disabled and is enabled after the first successful
 * non-load-more refresh.
 */
package com.netease.gl.business.statemachine

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ToolbarHelper
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentStateMachineListBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.util.concurrent.atomic.AtomicInteger

/**
 * Function: 状态机工具页
 */
class StateMachineListFragment : GLFragment() {
    private val mAdapter by lazy { StateMachineListAdapter() }
    /**
     * Inflated lazily without a parent, so onCreateView returns the same binding each time it is
     * called.
     */
    private val mBinding by lazy { FragmentStateMachineListBinding.inflate(layoutInflater) }
    private val stateMachineViewModel by lazy { getSharedViewModel(StateMachineViewModel::class.java) }
    /**
     * Set to true together with enablePull() on the refresh layout once a refresh succeeds.
     */
    private var enablePull = true

    /**
     * 连续加载次数
     */
    private val autoLoadMoreMaxCount = 10 // 最多连续加载的页数
    /**
     * Reset to 1 by every refreshData call.
     */
    private val autoLoadMoreReqCount by lazy { AtomicInteger(1) } // 已连续加载的次数

    /**
     * Lazy because converting dp needs the fragment's context; these pixel sizes are read by the
     * item decoration.
     */
    private val dp16 by lazy { DisplayUtil.dip2px(context, 16f) }
    private val dp12 by lazy { DisplayUtil.dip2px(context, 12f) }
    private val dp15 by lazy { DisplayUtil.dip2px(context, 15f) }
    /**
     * Stays null until initRecycleView runs, which is why logExp calls it with a safe call.
     */
    var logScrollListener: CommonCardLogScrollListener? = null

    companion object {
        fun newInstance() = StateMachineListFragment()
    }

    /**
     * A single Runnable instance, so removeCallbacks in checkLogExp and onDetach can cancel the
     * exact pending post.
     */
    private val logExp by lazy {
        Runnable {
            logScrollListener?.initVisibleCardAndExposure()
        }
    }

    /**
     * Debounces exposure logging: each call cancels any pending run and reposts it 300 ms later.
     * For example, two list updates 100 ms apart produce one exposure pass, 300 ms after the
     * second.
     */
    private fun checkLogExp() {
        mBinding.rvStateMachine.removeCallbacks(logExp)
        mBinding.rvStateMachine.postDelayed(logExp, 300)
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(StateMachineListParam(Util.d("")))
    }

    /**
     * Gson serializes fromSource under the key from_source.
     */
    class StateMachineListParam(
            @SerializedName("from_source")
            var fromSource: String?
    ) : Param(Util.d(""))

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    override fun initView() {
        super.initView()
        initCommonView()
        initRecycleView()
    }

    /**
     * Cancels a pending exposure run so it does not fire after the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        mBinding.rvStateMachine.removeCallbacks(logExp)
    }

    private fun initCommonView() {
        ToolbarHelper.layoutTitleCenter(context, mBinding.toolbar, R.string.gl_state_machine_list_title)
        mBinding.toolbar.setNavigationOnClickListener {
            ViewClickTracker.trackClick(it)
            activity?.finish()
        }

        mBinding.emptyView.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.gl_state_machine_list_nothing))
        mBinding.emptyView.setEmptyImage(R.drawable.pic_nothing)
        // Codes 16 and 8 each get their own text, image and a refresh action; clicking that action
        // calls refreshData.
        mBinding.emptyView.putStateText(16, R.string.report_network_error)
        mBinding.emptyView.putActionText(16, R.string.refresh)
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error)
        mBinding.emptyView.putStateText(8, R.string.server_busy)
        mBinding.emptyView.putActionText(8, R.string.refresh)
        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat)
        mBinding.emptyView.setOnActionClickedListener {
            refreshData()
        }
    }

    private fun initRecycleView() {
        mBinding.rvStateMachine.adapter = mAdapter
        mBinding.rvStateMachine.layoutManager = LinearLayoutManager(mBinding.rvStateMachine.context)
        // 下拉刷新
        mBinding.refreshLayout.attachRefresh(tryGetLifecycleOwner(), refreshable)
        mBinding.refreshLayout.setLoadMore(false)
        mBinding.refreshLayout.disablePull()

        // State cards get 16 dp side margins and a 16 dp top margin when they are at the adapter's
        // first index, otherwise 12 dp. Notice cards get a 15 dp top margin. The last adapter
        // position gets a 16 dp bottom margin whatever its type.
        mBinding.rvStateMachine.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                val childViewHolder = parent.getChildViewHolder(view)
                if (childViewHolder is StateMachineListAdapter.StateHolder) {
                    outRect.left = dp16
                    outRect.right = dp16
                    if (childAdapterPosition == mAdapter.getFirstIndex()) {
                        outRect.top = dp16
                    } else {
                        outRect.top = dp12
                    }
                } else if (childViewHolder is StateMachineListAdapter.ActNoticeHolder) {
                    outRect.top = dp15
                }
                if (childAdapterPosition == mAdapter.itemCount - 1) {
                    outRect.bottom = dp16
                }
            }
        })

        logScrollListener = CommonCardLogScrollListener(mBinding.rvStateMachine)
    }

    private val refreshable by lazy {
        object : GLRefreshableLD() {
            /**
             * Both callbacks return null; refresh only starts the request, and its outcome arrives
             * later through refreshingLd.
             */
            override fun loadMore(): LiveData<*>? {
                return null
            }

            override fun refresh(): LiveData<*>? {
                refreshData()
                return null
            }
        }
    }

    private fun initViewModel() {
        // A null or empty list switches the empty view to code 4 without calling setData. A
        // non-empty list switches it to code 1, fills the adapter and schedules exposure logging.
        stateMachineViewModel.stateMachineListDataLd.observe(tryGetLifecycleOwner()) {
            if (it.isNullOrEmpty()) {
                mBinding.emptyView.onStateChanged(4)
            } else {
                mBinding.emptyView.onStateChanged(1)
                mAdapter.setData(it)
                checkLogExp()
            }
        }
        // The pair holds (success, isLoadMore); only results with isLoadMore false are handled. On
        // success the spinner stops and pull is enabled. On failure load-more is turned off and
        // the loading footer is removed.
        stateMachineViewModel.refreshingLd.observe(tryGetLifecycleOwner()) {
            val refreshSuc = it.first
            val isLoadMoreReq = it.second
            val refreshLayout = mBinding.refreshLayout
            if (!isLoadMoreReq) {
                if (refreshSuc) {
                    refreshLayout.setRefreshing(false)
                    mBinding.refreshLayout.enablePull()
                    enablePull = true
                } else {
                    refreshLayout.setLoadMore(false)
                    mAdapter.removeLoadingFooter()
                }
            }
        }
        // Called after both observers are registered, so the cached result reaches them.
        stateMachineViewModel.loadCacheStateMachineData()
    }

    private fun refreshData() {
        // Resets the counter before asking the view model for a fresh list with the argument true.
        autoLoadMoreReqCount.set(1)
        stateMachineViewModel.loadStateMachineListData(true)
    }
}
