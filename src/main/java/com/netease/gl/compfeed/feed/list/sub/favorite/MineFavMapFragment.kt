/*
 * Shows the user's favorited maps in a two-column grid and loads more pages as the list scrolls.
 * Requests go through a shared FavoriteMapViewModel. loadData asks it to refresh or load more, and
 * each result on dataFavMapLd comes back to onDataLoaded. isCurrentRefresh tells onDataLoaded
 * whether to replace or append the adapter data. AutoLoadMore pages through glRefreshableLD, whose
 * loadMore hands back a fresh LiveData that onLoadFinished posts to once a later page settles.
 * Unfavorite events from the event bus are buffered and applied on the next resume.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.EggPartyMapAdapter
import com.netease.gl.compfeed.databinding.FragmentMineFavMapBinding
import com.netease.gl.compfeed.feed.post.view.PostFeedGridSpacingItemDecoration
import com.netease.gl.compfeed.feed.list.sub.gamedetail.FeedListCallback
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.widget.refresh.AutoLoadMore
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import api.ApiResult
import org.greenrobot.eventbus.Subscribe

class MineFavMapFragment : GLFragment(), FeedListCallback {

    /**
     * Callback that setUpdateContentHandler runs on the recycler view's message queue.
     */
    interface UpdateContentHandler {
        fun onContentUpdate()
    }

    companion object {
        @JvmStatic
        fun newInstance() = MineFavMapFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so the view getters below return null
     * outside that window.
     */
    private var binding: FragmentMineFavMapBinding? = null

    private val viewModel: FavoriteMapViewModel by lazy { obtainViewModel() }

    val emptyView
        get() = binding?.emptyView

    val recyclerView: RecyclerView?
        get() = binding?.recyclerview

    val refreshLayout: GLRefreshLayout?
        get() = binding?.refreshLayout

    /**
     * Created in onViewCreated, or in initData if it is still null when a first-page load starts.
     */
    private var mAutoLoadMore: AutoLoadMore? = null
    private var mAdapter: EggPartyMapAdapter? = null
    private var mLogScrollListener: CardLogScrollListener? = null

    private var updateContentHandler: UpdateContentHandler? = null

    override fun buildPageInfo(): PageInfo {
        return PageInfo(MineFavoriteFragment.FavoriteTabParam("81", "地图"))
    }

    fun showContent() {
        // State 1 is the same state onDataLoaded sets when a refreshed list has items.
        emptyView?.onStateChanged(1)
    }

    fun setUpdateContentHandler(updateContentHandler: UpdateContentHandler?) {
        // A null handler is ignored, so this method cannot clear a handler that is already set.
        updateContentHandler?.let {
            this.updateContentHandler = it
            // Posting defers the callback until after pending layout; with no view, nothing is
            // posted, but the handler is still stored.
            recyclerView?.post(updateViewWhenMediaScroll)
        }
    }

    private val updateViewWhenMediaScroll = Runnable {
        updateContentHandler?.onContentUpdate()
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        mLogScrollListener?.onVisibleChange(visible)
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // Needs the view to exist, since emptyView is read with !!.
        emptyView!!.onStateChanged(2)
        initData()
    }

    /**
     * True while the request in flight is a first-page refresh; loadData sets it, and onDataLoaded
     * and onLoadFinished read it.
     */
    private var isCurrentRefresh = false
    /**
     * Replaced by each loadMore call; onLoadFinished posts to whichever instance is current.
     */
    private var mNotifyAutoLoadMore: MutableLiveData<Boolean>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMineFavMapBinding.inflate(inflater, container, false)
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBusHelper.register(this)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        binding = null
        // With the adapter cleared, loadData returns early until the view is created again.
        mAdapter = null
        mLogScrollListener = null
    }

    /**
     * Map ids unfavorited elsewhere since the last resume. A delete followed by an add of "m1"
     * leaves the set empty, so nothing is removed.
     */
    private val refreshList = HashSet<String>()

    @Subscribe
    fun onEvent(event: GodLikeRefreshEvent) {
        // Only flagged events that carry an action map count, and non-String mapId values are
        // ignored.
        if (event.updateU5MapCollection) {
            val map = event.collectActionMap
            if (map != null) {
                if (map["action"] == "deleteFav") {
                    event.collectActionMap["mapId"].apply {
                        if (this is String) {
                            refreshList.add(this)
                        }
                    }
                } else if (event.collectActionMap["action"] == "addFav") {
                    event.collectActionMap["mapId"].apply {
                        if (this is String) {
                            refreshList.remove(this)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Drops the buffered ids from both the adapter and the view model, then clears the set so
        // they are not removed twice.
        if (refreshList.isNotEmpty()) {
            mAdapter?.removeData(refreshList)
            viewModel.removeFavMaps(refreshList)
        }
        refreshList.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mNotifyAutoLoadMore = MutableLiveData()
        // Pull-to-refresh is off, so the first page loads only through loadDataWithAuth, the retry
        // action or onRefresh.
        refreshLayout?.disablePull()
        refreshLayout?.setRefreshEnabled(false)
        val mLayoutManager = GridLayoutManager(activity, 2)

        mLayoutManager.apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A footer spans both columns and every other item takes one. With no adapter or
                // no data at a position, the item also takes one column.
                override fun getSpanSize(position: Int): Int {
                    val item = mAdapter?.getData(position) as BaseViewHolderData?
                    return item?.data?.let {
                        if (it is FooterEntity) {
                            2
                        } else {
                            1
                        }
                    } ?: 1
                }

            }
        }
        recyclerView?.layoutManager = mLayoutManager
        val paddingPx = DisplayUtil.dip2px(context, 16f)
        recyclerView?.addItemDecoration(PostFeedGridSpacingItemDecoration(2, paddingPx, true))
        mAdapter = EggPartyMapAdapter(this)
        recyclerView?.adapter = mAdapter
        mLogScrollListener = CardLogScrollListener(recyclerView)

        emptyView?.apply {
            isClickable = false
            isFocusable = false
            putImageRes(4, R.drawable.pic_nothing)
            putStateText(
                4, R.string.no_egg_map
            )
            putImageRes(8, R.drawable.pic_net_error)
            putActionText(
                8,
                R.string.retry,
            )
            putStateText(
                8, R.string.load_network_error_retry
            )
            // Retry repeats the loadDataWithAuth sequence.
            setOnActionClickedListener {
                emptyView!!.onStateChanged(2)
                initData()
            }
            val padding = DisplayUtil.dip2px(this@MineFavMapFragment.context, 15f)
            getImageView()?.setPadding(padding, padding, padding, padding)
        }

        mAutoLoadMore = AutoLoadMore(recyclerView)
        // Stays true until a successful refresh clears it in onDataLoaded.
        mAutoLoadMore!!.setSkipLoadMoreCheck(true)
        mAutoLoadMore!!.attachLoadMore(this, glRefreshableLD)
        mAutoLoadMore!!.setCheckLastLoadMoreTime(true)

        // Observing with viewLifecycleOwner ties the observer to this view, while the shared view
        // model's data can outlive the view.
        viewModel.dataFavMapLd.observe(viewLifecycleOwner) {
            onDataLoaded(it)
        }
    }

    private fun onDataLoaded(apiResult: ApiResult<List<U5MapEntity>>) {
        // Runs for every result before the branches below, which may set a different state.
        showContent()
        if (apiResult.isSuccess) {
            onLoadFinished(apiResult.data)
            // A refresh replaces the data and turns the load-more check back on. An empty first
            // page shows state 4 and marks the end, so no load-more follows.
            if (isCurrentRefresh) {
                mAutoLoadMore?.setSkipLoadMoreCheck(false)
                mAdapter?.setData(apiResult.data)
                if (apiResult.data.isNullOrEmpty()) {
                    recyclerView?.visibility = View.VISIBLE
                    emptyView?.onStateChanged(4)
                    mAutoLoadMore!!.setTouchEnd(true)
                } else {
                    recyclerView?.visibility = View.VISIBLE
                    emptyView?.onStateChanged(1)
                    mAdapter?.updateFooterView(4)
                }
            } else {
                // An empty load-more page means the list has ended: footer 6 is shown and the end
                // is marked.
                mAdapter?.appendData(apiResult.data)
                if (apiResult.data.isNullOrEmpty()) {
                    mAdapter?.updateFooterView(6)
                    mAutoLoadMore!!.setTouchEnd(true)
                }
            }
        } else {
            onLoadFinished(null)
            // A failed refresh shows the retry state. A failed load-more keeps the existing items,
            // shows a toast and sets footer 3.
            if (isCurrentRefresh) {
                emptyView?.onStateChanged(8)
            } else {
                ToastUtil.show(context, R.string.load_network_error_retry_toast)
                mAdapter?.updateFooterView(3)
            }
        }
    }

    private fun scrollToTop() {
        try {
            binding?.recyclerview?.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun obtainViewModel(): FavoriteMapViewModel {
        return getSharedViewModel(FavoriteMapViewModel::class.java)
    }

    private fun onLoadFinished(data: List<U5MapEntity>?) {
        // Only load-more completions notify; a refresh posts nothing.
        if (!isCurrentRefresh) {
            mNotifyAutoLoadMore!!.postValue(true)
        }
    }

    override fun onRefresh() {
        initData()
    }

    private fun loadData(isRefresh: Boolean) {
        // Without an adapter, the view is not set up or has been destroyed.
        if (mAdapter == null) {
            return
        }
        isCurrentRefresh = isRefresh
        if (isRefresh) {
            scrollToTop()
            viewModel.refreshFavMap()
        } else {
            viewModel.loadMoreFavMap()
        }
    }

    private fun initData() {
        if (mAutoLoadMore == null) {
            mAutoLoadMore = AutoLoadMore(recyclerView)
            mAutoLoadMore!!.attachLoadMore(this, glRefreshableLD)
            // Unlike the setup in onViewCreated, this path turns the last-load-time check off.
            mAutoLoadMore!!.setCheckLastLoadMoreTime(false)
        }
        mAutoLoadMore!!.setTouchEnd(false)
        mAutoLoadMore!!.setSkipLoadMoreCheck(true)
        scrollToTop()
        loadData(true)
        // The list stays hidden while the first page loads. onDataLoaded shows it on success, and
        // on failure it stays hidden behind the error state.
        binding?.recyclerview?.visibility = View.GONE
    }

    val glRefreshableLD: GLRefreshableLD = object : GLRefreshableLD() {
        // The LiveData returned here is never posted to by this class; refreshing goes through
        // initData instead.
        override fun refresh(): LiveData<*> {
            return MutableLiveData<Boolean>()
        }

        override fun loadMore(): LiveData<*>? {
            // Requests the next page and shows footer 1. The LiveData returned is the one
            // onLoadFinished later posts true to.
            loadData(false)
            mAdapter?.updateFooterView(1)
            mNotifyAutoLoadMore = MutableLiveData()
            return mNotifyAutoLoadMore
        }
    }
}
