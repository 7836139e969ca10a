/*
 * Shows a staggered feed list for the square id passed in through newInstance. Loading starts in
 * loadDataWithAuth: the view model's initial list fills the adapter only if it is still empty, and
 * a refresh follows. That refresh's result comes back through onHandleResult. Both paths switch
 * the load widget, list visibility and pull-to-refresh, and tell an optional DataStateListener
 * whether items are shown.
 */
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
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.serviceqrcode.R
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult

class ScanRecommendFeedFragment : FeedListBaseFragment<FragmentFeedStaggeredListBinding, ScanRecommendFeedViewModel>(),
    PageLogProvider {

    /**
     * Receives true when items are put on screen, and false when a refresh brings no items and
     * none are already listed; it is dropped in onDestroyView.
     */
    interface DataStateListener {
        fun onDataStateChanged(hasData: Boolean)
    }

    /**
     * Read on first use from the arguments written by newInstance, then handed to both the view
     * model and the adapter delegate.
     */
    private val squareId: String by lazy {
        arguments?.getString(ARG_SQUARE_ID) ?: ""
    }

    private var dataStateListener: DataStateListener? = null
    private var hasEverShownData = false

    /**
     * Gives null once the fragment is detached or its view is gone, so callers never get the list
     * of a destroyed view.
     */
    fun getAttachedFeedList(): RecyclerView? = if (isAdded && view != null) feedList else null

    override fun modelClass(): Class<ScanRecommendFeedViewModel> = ScanRecommendFeedViewModel::class.java

    /**
     * Runs 400 ms after posting. The guard is needed because the fragment may have lost its view
     * by then. It calls resumeFeedList and then pauseFeedList, in that order.
     */
    fun scheduleDelayedUpdate() {
        feedList.postDelayed({
            if (isAdded && view != null) {
                resumeFeedList()
                pauseFeedList()
            }
        }, 400L)
    }

    private fun onListLoaded(list: List<IFeed>?) {
        // Seeds the adapter only while it is empty, so this list never replaces items already
        // shown; refreshData(false) still runs afterwards, even for an empty list.
        if (feedAdapter.isEmpty()) {
            if (!list.isNullOrEmpty()) {
                mBinding.loadWidget.onStateChanged(1)
                mBinding.feedList.visibility = View.VISIBLE
                feedAdapter.replaceAll(list, footerMoreVisible(), getLoadingText())
                hasEverShownData = true
                dataStateListener?.onDataStateChanged(true)
            }
        }
        // Runs on every emission, even a null or empty one, so a refresh always follows the
        // initial load.
        refreshData(false)
    }

    override fun addItemDecoration(list: MediaList) {
        FeedLayoutHelper.applyDecoration(list, R.color.bgColorWhite, feedAdapter, false)
    }

    override fun getType(): Int = FeedListType.CIRCLE_STAGGERED.type

    override fun getSpecialDelegate(): AdvancedDelegate =
        FeedLayoutHelper.createFeedAdapter(this, squareId, feedList)

    /**
     * Only refresh results change the UI, and a success with items takes priority. For example, a
     * failed refresh while 10 items are listed keeps the list visible and turns refresh on, but
     * leaves the widget's visibility alone and sends nothing to the listener. Every result,
     * refresh or not, schedules the delayed update.
     */
    override fun onHandleResult(result: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(result, isRefresh)
        if (isRefresh) {
            val hasItems = feedAdapter?.dataList?.isNotEmpty() == true
            if (result != null && result.isSuccess() && (result.specific as Collection<*>).isNotEmpty()) {
                mBinding.loadWidget.onStateChanged(1)
                mBinding.loadWidget.visibility = View.GONE
                mBinding.feedList.visibility = View.VISIBLE
                mBinding.refreshLayout.setRefreshEnabled(true)
                hasEverShownData = true
                dataStateListener?.onDataStateChanged(true)
            } else if (hasItems) {
                mBinding.loadWidget.onStateChanged(1)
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

    /**
     * The square id must reach the view model before any load. Pull-to-refresh and the widget stay
     * off until onHandleResult or onListLoaded finds items.
     */
    override fun initView() {
        super.initView()
        feedList.setNeedSortScrollAttachMedia(true)
        dataSourceViewModel.setSquareId(squareId)
        mBinding.refreshLayout.attachRefresh(viewLifecycleOwner, refreshable)
        mBinding.refreshLayout.setRefreshEnabled(false)
        mBinding.loadWidget.visibility = View.GONE

        // States: 4 empty, 8 load error, 16 no network
        mBinding.loadWidget.apply {
            isClickable = false
            isFocusable = false
            putImageRes(4, CompfeedR.drawable.pic_byebye)
            putStateText(4, CompfeedR.string.no_data)
            putActionText(8, CompfeedR.string.retry)
            putStateText(8, CompfeedR.string.load_network_error_retry)
            putActionText(16, CompfeedR.string.retry)
            putStateText(16, CompfeedR.string.not_net_tip)
            // Retry moves the widget to state 2 and reruns refreshData(false), which leads back
            // into onHandleResult.
            setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
                override fun onActionClicked(state: Int) {
                    onStateChanged(2)
                    refreshData(false)
                }
            })
        }
    }

    fun getLoadingText(): String {
        // This literal is used only when there is no context.
        return context?.resources?.getString(CompfeedR.string.loading_text) ?: "加载中, 精彩即将呈现"
    }

    /**
     * The auth flag is not used here. Observing with viewLifecycleOwner ties the observer to the
     * view, so onListLoaded never runs after onDestroyView.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        scheduleDelayedUpdate()
        dataSourceViewModel.loadInitialFeed().observe(viewLifecycleOwner) { list ->
            onListLoaded(list as List<IFeed>?)
        }
    }

    override fun getFragmentLayout(): Int = CompfeedR.layout.fragment_feed_staggered_list

    fun setDataStateListener(listener: DataStateListener?) {
        this.dataStateListener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that results arriving later cannot call back into the host.
        dataStateListener = null
    }

    companion object {
        private const val TAG = "ScanRecommendFeedFrag"
        private const val ARG_SQUARE_ID = "arg_square_id"

        /**
         * Stores the square id in the arguments, so it is still there when the system recreates
         * the fragment.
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
