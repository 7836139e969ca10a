package com.netease.gl.serviceqrcode.qrcode.scan.recommend

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R as CompfeedR
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.databinding.FragmentFeedStaggeredListBinding
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.serviceqrcode.R
import api.ApiResult

class ScanRecommendFeedFragment : FeedListBaseFragment<FragmentFeedStaggeredListBinding, ScanRecommendFeedViewModel>(),
    PageLogProvider {

    interface DataStateListener {
        fun onDataStateChanged(hasData: Boolean)
    }

    private val squareId: String by lazy {
        // An absent argument yields an empty id.
        arguments?.getString(ARG_SQUARE_ID) ?: ""
    }

    private var dataStateListener: DataStateListener? = null
    private var hasEverShownData = false

    /**
     * Returns null outside the view's lifetime, so callers never reach a destroyed list.
     */
    fun getAttachedFeedList(): RecyclerView? = if (isAdded && view != null) feedList else null

    override fun getViewModelClass(): Class<*> = ScanRecommendFeedViewModel::class.java

    fun scheduleDelayedUpdate() {
        // Runs 400 ms after posting and does nothing if the fragment was detached or its view
        // destroyed in the meantime, since feedList belongs to the view.
        feedList.postDelayed({
            if (isAdded && view != null) {
                resetFeedState()
                notifyFeedChanged()
            }
        }, 400L)
    }

    private fun onListLoaded(list: List<*>) {
        // Seeds the adapter only while it is empty, so this list never replaces items already
        // shown; loadData(false) still runs afterwards, even for an empty list.
        if (feedAdapter.isEmpty()) {
            if (list.isNotEmpty()) {
                mBinding.loadWidget.setState(1)
                mBinding.feedList.visibility = View.VISIBLE
                feedAdapter.setDataWithEmptyText(list, shouldShowEmptyText(), loadingText)
                hasEverShownData = true
                dataStateListener?.onDataStateChanged(true)
            }
        }
        loadData(false)
    }

    override fun applyListStyle(list: MediaList) {
        FeedLayoutHelper.applyStyle(list, R.color.bgColorWhite, feedAdapter)
    }

    override fun getFeedListType(): Int = FeedListType.CIRCLE_STAGGERED.type

    override fun createFeedAdapter(): ViewHolderDelegate =
        FeedLayoutHelper.buildAdapter(this, squareId, feedList)

    /**
     * Stays true for the fragment's lifetime once any data has been shown, because onDestroyView
     * does not reset it.
     */
    override fun isDataAlreadyShown(isRefresh: Boolean): Boolean = hasEverShownData

    override fun onResultLoaded(result: ApiResult<*>?, isRefresh: Boolean) {
        super.onResultLoaded(result, isRefresh)
        // Only refresh results change visibility and notify the listener; other results just
        // schedule the delayed update.
        if (isRefresh) {
            val hasItems = feedAdapter?.dataList?.isNotEmpty() == true
            if (result != null && result.isSuccess && (result.getSpecific() as Collection<*>).isNotEmpty()) {
                mBinding.loadWidget.setState(1)
                mBinding.loadWidget.visibility = View.GONE
                mBinding.feedList.visibility = View.VISIBLE
                mBinding.refreshLayout.setRefreshEnabled(true)
                hasEverShownData = true
                dataStateListener?.onDataStateChanged(true)
            } else if (hasItems) {
                mBinding.loadWidget.setState(1)
                mBinding.feedList.visibility = View.VISIBLE
                mBinding.refreshLayout.setRefreshEnabled(true)
            } else {
                dataStateListener?.onDataStateChanged(false)
            }
        }
        scheduleDelayedUpdate()
    }

    override fun getPageName(): String {
        return PageLogUtil.getPageName(context) ?: ""
    }

    override fun getPageSize(): Int = 8

    override fun initView() {
        super.initView()
        feedList.initLayout()
        feedList.setNeedSortScrollAttachMedia(true)
        dataSourceViewModel.setSquareId(squareId)
        mBinding.refreshLayout.attachRefresh(viewLifecycleOwner, refreshListener)
        // Stays disabled until a non-empty result enables it.
        mBinding.refreshLayout.setRefreshEnabled(false)
        mBinding.loadWidget.visibility = View.GONE

        // States: 4 empty, 8 load error, 16 no network
        mBinding.loadWidget.apply {
            isClickable = false
            isFocusable = false
            setImageRes(4, CompfeedR.drawable.pic_byebye)
            setTextRes(4, CompfeedR.string.no_data)
            setButtonText(8, CompfeedR.string.retry)
            setTextRes(8, CompfeedR.string.load_network_error_retry)
            setButtonText(16, CompfeedR.string.retry)
            setTextRes(16, CompfeedR.string.not_net_tip)
            setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
                // Every action state retries the same way, because the state argument is ignored.
                override fun onActionClicked(state: Int) {
                    setState(2)
                    loadData(false)
                }
            })
        }
    }

    override fun shouldAutoLoadMore(): Boolean = false

    override fun getLoadingText(): String {
        return context?.resources?.getString(CompfeedR.string.loading_text) ?: "加载中, 精彩即将呈现"
    }

    override fun loadDataWithAuth(auth: Boolean) {
        scheduleDelayedUpdate()
        dataSourceViewModel.loadInitialFeed().observe(viewLifecycleOwner) { list ->
            onListLoaded(list)
        }
    }

    override fun getLayoutResId(): Int = CompfeedR.layout.fragment_feed_staggered_list

    fun setDataStateListener(listener: DataStateListener?) {
        this.dataStateListener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so the host must set the listener again if the view is recreated.
        dataStateListener = null
    }

    companion object {
        private const val TAG = "ScanRecommendFeedFrag"
        private const val ARG_SQUARE_ID = "arg_square_id"

        /**
         * Keeping the id in arguments lets it survive fragment recreation.
         */
        fun newInstance(squareId: String): ScanRecommendFeedFragment {
            return ScanRecommendFeedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SQUARE_ID, squareId)
                }
            }
        }
    }
}
