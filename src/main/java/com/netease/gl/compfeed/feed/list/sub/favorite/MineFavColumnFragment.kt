/*
 * Shows a paged list of the user's favorite column cards, either the comic set or the other set
 * depending on a fragment argument. onViewCreated builds the adapter and attaches both the
 * pull-to-refresh layout and the scroll-end AutoLoadMore to one GLRefreshableLD, so every trigger
 * ends in loadData. loadData asks the shared MyFavColumnViewModel for a page older than the
 * maxTime cursor, hands the result to the adapter, and moves the cursor to the last card's update
 * time. A load-more call is answered through the notifyAutoLoadMore LiveData. loadData does
 * nothing until onViewCreated has created the adapter.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel
import com.netease.gl.service.base.widget.refresh.AutoLoadMore
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class MineFavColumnFragment : GLFragment(), IChildFragmentRefreshable {

    private var recyclerview: RecyclerView? = null

    private var adapter: FavColumnAdapter? = null

    private var disposable: Disposable? = null

    private var isComic: Boolean = false

    private val refreshList = hashSetOf<String>()

    private var refreshLayout: GLRefreshLayout? = null

    /**
     * Paging cursor: Long.MAX_VALUE on refresh asks for the newest page, and afterwards it holds
     * the last loaded card's updateTime, so if that card has updateTime 1000 the next page is
     * requested with 1000.
     */
    private var maxTime: Long = Long.MAX_VALUE

    //autoLoadMore
    private var notifyAutoLoadMore: MutableLiveData<Boolean>? = null

    /**
     * Overwritten at the start of every loadData, so setupLoadMoreFlag sees the kind of the most
     * recently started request.
     */
    private var isCurrentRefresh: Boolean = false

    private var autoLoadMore: AutoLoadMore? = null

    private var logScrollListener: CommonCardLogScrollListener? = null

    /**
     * The shared view model is only fetched when viewModel is first read.
     */
    private val viewModelDelegate = lazy {
        getSharedViewModel(MyFavColumnViewModel::class.java)
    }

    private val cycleGameViewModelDelegate = lazy {
        getSharedViewModel(CycleGameViewModel::class.java)
    }

    private val cycleGameViewModel: CycleGameViewModel
        get() {
            return cycleGameViewModelDelegate.value
        }

    private val viewModel: MyFavColumnViewModel
        get() {
            return viewModelDelegate.value
        }

    /**
     * Restarts the list from the top. Load-more checks are skipped so scrolling cannot start a
     * page load while the refresh is pending, and the list stays hidden until either loadData
     * callback shows it again.
     */
    private fun initData() {
        autoLoadMore?.setTouchEnd(false)
        autoLoadMore?.setSkipLoadMoreCheck(true)
        recyclerviewScrollToFirstItem()
        loadData(true)
        recyclerview?.visibility = View.GONE
    }

    /**
     * Returns early before onViewCreated, when there is no adapter yet. A refresh resets the
     * cursor so the first page is fetched again.
     */
    private fun loadData(isRefresh: Boolean) {
        adapter ?: return
        isCurrentRefresh = isRefresh
        if (isCurrentRefresh) {
            maxTime = Long.MAX_VALUE
            recyclerviewScrollToFirstItem()
        }

        // The request runs off the main thread and its callbacks run on the main thread. The
        // disposable is kept so onDestroyView can cancel it.
        disposable = viewModel.getMyFavColumn(isComic, maxTime)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                onStopRefresh()
                // A successful refresh turns load-more checks back on. A null or empty first page
                // shows the empty state and marks the end of paging.
                if (isRefresh) {
                    //是刷新数据
                    autoLoadMore?.setSkipLoadMoreCheck(false)
                    if (it.isNullOrEmpty()) {
                        recyclerview?.visibility = View.VISIBLE
                        adapter?.setEmpty()
                        autoLoadMore?.setTouchEnd(true)
                        refreshLayout?.disablePull()
                    } else {
                        adapter?.initData(it)
                        recyclerview?.visibility = View.VISIBLE
                        updateMaxTime(it)
                    }
                } else {
                    // appendData is called even for an empty page. A null or empty page means
                    // there is nothing older to load, so paging stops.
                    adapter?.appendData(it)
                    if (it.isNullOrEmpty()) {
                        autoLoadMore?.setTouchEnd(true)
                        refreshLayout?.disablePull()
                    } else {
                        updateMaxTime(it)
                    }
                }
                // Runs after both branches: the load-more LiveData is answered first, then the
                // refresh or load-more indicator is reset.
                setupLoadMoreFlag()
                updateRefreshStatus(isRefresh)
            }, {
                // On failure, a refresh falls back to the empty state. Either kind of failure
                // stops further paging.
                onStopRefresh()
                if (isRefresh) {
                    //刷新
                    recyclerview?.visibility = View.VISIBLE
                    adapter?.setEmpty()
                    autoLoadMore?.setTouchEnd(true)
                    refreshLayout?.disablePull()
                } else {
                    //加载更多
                    autoLoadMore?.setTouchEnd(true)
                    refreshLayout?.disablePull()
                }
                setupLoadMoreFlag()
                updateRefreshStatus(isRefresh)
            })
    }

    private fun recyclerviewScrollToFirstItem() {
        try {
            recyclerview?.apply {
                scrollToPosition(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a load-more request posts true, because refresh results are reported through
     * updateRefreshStatus instead. postValue delivers the value on the main thread.
     */
    private fun setupLoadMoreFlag() {
        if (isCurrentRefresh.not()) {
            notifyAutoLoadMore?.postValue(true)
        }
    }

    /**
     * The cursor comes from the last card in the page. If that card's columnFav is null, maxTime
     * keeps its previous value.
     */
    private fun updateMaxTime(list: List<ColumnCardEntity>) {
        if (CollectionUtil.isNoEmpty(list)) {
            list[list.size - 1].columnFav?.apply {
                this@MineFavColumnFragment.maxTime = updateTime
            }
        }
    }

    /**
     * A finished refresh re-enables pull and stops the spinner. A finished load-more only clears
     * the isLoadMore flag.
     */
    private fun updateRefreshStatus(refresh: Boolean) {
        if (refresh) {
            refreshLayout?.enablePull()
            refreshLayout?.setRefreshing(false)
        } else {
            refreshLayout?.isLoadMore = false
        }
    }

    /**
     * Each callback starts loadData and then returns a fresh LiveData. setupLoadMoreFlag later
     * posts to the latest notifyAutoLoadMore, which is the instance returned here.
     */
    private val glRefreshableLD = object : GLRefreshableLD() {
        override fun loadMore(): LiveData<*>? {
            loadData(false)
            notifyAutoLoadMore = MutableLiveData()
            return notifyAutoLoadMore
        }

        override fun refresh(): LiveData<*>? {
            loadData(true)
            notifyAutoLoadMore = MutableLiveData()
            return notifyAutoLoadMore
        }
    }

    /**
     * Forwards visibility changes so the scroll listener can log card exposure when the page is
     * switched in or out.
     */
    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        logScrollListener?.logWhenPagerCheckoutVisible(isVisibleToUser)
    }

    /**
     * The page info uses a different type name for the comic list than for the other list.
     */
    override fun buildPageInfo(): PageViewInfo {
        val typeName = if (isComic) Util.d("") else Util.d("")
        val pageName = Util.d("")
        val param = MineFavoriteFragment.FavoriteTabParam(pageName, typeName)
        return PageViewInfo(param)
    }

    /**
     * After the authenticated load, the list is reloaded from the top.
     */
    override fun loadDataWithAuth(refreshNow: Boolean) {
        super.loadDataWithAuth(refreshNow)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_godlikes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments, the fragment shows the non-comic list.
        isComic = arguments?.getBoolean(KEY_IS_COMIC) ?: false
        refreshLayout = view.findViewById(R.id.ptr)
        recyclerview = view.findViewById(R.id.recycler_view)
        notifyAutoLoadMore = MutableLiveData()
        // Load-more starts off. Pull-to-refresh and AutoLoadMore share glRefreshableLD, so both
        // paths go through loadData.
        refreshLayout?.isLoadMore = false
        refreshLayout?.attachRefresh(this, glRefreshableLD)
        recyclerview?.apply {
            layoutManager = LinearLayoutManager(activity)
        }
        adapter = FavColumnAdapter(this, cycleGameViewModel, isComic)
        recyclerview?.adapter = adapter
        logScrollListener = CommonCardLogScrollListener(recyclerview)
        // Load-more checks are skipped until the first refresh result clears the flag.
        autoLoadMore = object : AutoLoadMore(recyclerview) {}.apply {
            setSkipLoadMoreCheck(true)
        }
        autoLoadMore?.attachLoadMore(this, glRefreshableLD)
        autoLoadMore?.setCheckLastLoadMoreTime(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending request so its callbacks do not touch views after they are destroyed.
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        if (refreshList.isNotEmpty()) {
            refreshList.clear()
        }
    }

    /**
     * Called through IChildFragmentRefreshable, and restarts the list the same way as the
     * authenticated load.
     */
    override fun onStartRefresh() {
        initData()
    }

    override fun onStopRefresh() {
    }

    companion object {
        private const val KEY_IS_COMIC = ""

        @JvmStatic
        fun newInstance(isComic: Boolean): MineFavColumnFragment =
                MineFavColumnFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(KEY_IS_COMIC, isComic)
                    }
                }
    }

}
