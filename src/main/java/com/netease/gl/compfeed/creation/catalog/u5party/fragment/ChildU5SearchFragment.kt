/*
 * Shows map search results in a two-column staggered grid, loaded page by page from the search
 * repository. search() resets the list and loading state and then calls requestSearch for a first
 * page; the refreshable's loadMore calls requestSearch for the next page. Each request takes a new
 * sequence number, so only the newest response reaches handleSearchResult or handleSearchError.
 * Those handlers update the adapter, footer, empty view and load-more end flag, then copy counts
 * and flags into the page's log parameters. Filter clicks start a new search, and the auth
 * callbacks update the log flag.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.graphics.Rect
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.EggPartyMapAdapter
import com.netease.gl.compfeed.databinding.FragmentChildU5SearchBinding
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchBaseFragment
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.compfeed.search.helper.SensitiveWordHelper
import com.netease.gl.compfeed.search.log.SearchPageParam
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel
import com.netease.gl.compfeed.search.widget.SearchU5MapFilterBoxView
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicesearch.proto.SearchU5MapProto
import com.netease.gl.compfeed.component.Sdks

class ChildU5SearchFragment : ChildSearchBaseFragment(), GetSearchKeywordable {

    private var mBinding: com.netease.gl.compfeed.databinding.FragmentChildU5SearchBinding?=null
    private var mAdapter: EggPartyMapAdapter?=null
    private var mRecyclerView: RecyclerView?=null
    private var mFilterBoxView: SearchU5MapFilterBoxView?=null
    private var mLogScrollListener: CardLogScrollListener?=null
    private var mRefreshLayout: GLRefreshLayout?=null
    private var sensitiveWord = false
    /**
     * Incremented once per request; a response whose captured number no longer matches is dropped,
     * so a slow older page cannot overwrite a newer search.
     */
    private var mSearchSeq = 0
    var mIntoType = "-9999"
    /**
     * refresh hands back a fresh LiveData with no value set. loadMore asks for the next page, sets
     * the footer to its loading state and returns a newly created mNotifyAutoLoadMore.
     */
    private val glRefreshableLD: GLRefreshableLD = object : GLRefreshableLD() {
        override fun refresh(): LiveData<*> {
            return MutableLiveData<Any>()
        }

        override fun loadMore(): LiveData<*> {
            requestSearch(mCurrentKeyword, false)
            mNotifyAutoLoadMore = MutableLiveData()
            mAdapter?.updateFooterView(1)
            return mNotifyAutoLoadMore
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // These getters use !!, so they throw if called before onCreateView and initViews have set
        // the views and adapter.
        return mAdapter!!
    }

    override fun getEmptyView(): ListItemLoadWidget {
        return mBinding!!.emptyView
    }

    override fun getRecyclerview(): RecyclerView {
        return mRecyclerView!!
    }

    override fun getRefreshLayout(): GLRefreshLayout? {
        return mRefreshLayout!!
    }

    override fun getRefreshable(): GLRefreshableLD {
        return glRefreshableLD
    }

    override fun setLayoutManager() {
        getRecyclerview().setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        mLogScrollListener = CardLogScrollListener(getRecyclerview())
    }

    private fun updateLogParams() {
        val param = singlePageInfo.param
        val p: SearchPageParam = if (param is SearchPageParam) {
            param
        } else {
            return
        }
        p.isSensitive = sensitiveWord.toString()
        // Read once so that number and isEmpty agree; for example a count of 0 gives number "0"
        // and isEmpty "1".
        val mapCount = this.mapCount
        p.number = mapCount.toString()
        p.isEmpty = if (mapCount == 0) "1" else "0"
        p.intoType = mIntoType
        p.isLog = if (isAuth) "1" else "0"
    }

    override fun buildPageInfo(): PageInfo? {
        val searchViewModel = getSharedViewModel(
            SearchViewModel::class.java
        )
        // The keyword is read when the page info is built; if no search has run yet,
        // getSearchKeyword supplies an empty string.
        val param: SearchPageParam = SearchPageParam.create(
            "71", searchViewModel.searchType, "-9999",
            "-9999", "-9999", searchKeyword, mIntoType,
            "182",
            "-9999", "4", searchViewModel.sortType,
            searchViewModel.mapType, searchViewModel.locationType, searchViewModel.source
        )
        param.isLog = if (isAuth) "1" else "0"
        return PageInfo(param)
    }

    override fun fragmentVisibleChange(isFragmentVisible: Boolean) {
        super.fragmentVisibleChange(isFragmentVisible)
        if (mLogScrollListener != null) {
            mLogScrollListener!!.setPageVisible(isFragmentVisible)
        }
    }

    override fun getSearchKeyword(): String? {
        return if (mCurrentKeyword != null) mCurrentKeyword else ""
    }

    fun expandHeader() {
        mBinding?.searchParent?.collapse()
    }

    /**
     * Counts only adapter items whose data is a U5MapEntity with a non-empty mapId. For example,
     * three entities where one has a null mapId give 2, and no adapter gives 0.
     */
    private val mapCount: Int
        private get() {
            val list = mAdapter?.dataList ?: return 0
            var count = 0
            for (obj in list) {
                val entity = obj.getData()
                if (entity is U5MapEntity) {
                    if (!entity.mapId.isNullOrEmpty()) {
                        count++
                    }
                }
            }
            return count
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregistering in onDestroy, so events reach the
        // fragment only between those two calls.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun initViews() {
        mFilterBoxView = mBinding?.root?.findViewById(R.id.filter_box)
        mRecyclerView = mBinding?.root?.findViewById(R.id.recycler_view)
        mRefreshLayout = mBinding?.root?.findViewById(R.id.refresh_layout)
        mAdapter = EggPartyMapAdapter(this)
        // Each side of every item gets half of 8dp, so neighbouring items are a full 8dp apart and
        // the outer edges get half. Integer division drops an odd pixel: 25px gives 12px per side.
        val l = DisplayUtil.dp2px(context, 8f)
        mRecyclerView!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(l / 2, l / 2, l / 2, l / 2)
            }
        })
        // Removing the item animator makes setData and appendData show changes without the default
        // animations.
        mRecyclerView!!.itemAnimator = null
        mFilterBoxView?.setFragment(this)
        mFilterBoxView?.setupFilters()
        mFilterBoxView?.setOnShowingListener { showing -> onFilterShowing(showing) }
        mFilterBoxView?.setOnFilterClickListener { onFilterClick() }
        // Sort types are set before super.initViews runs, and the empty text is set after it.
        initSortType()
        super.initViews()
        getEmptyView().setEmptyText("未找到相关地图，换个词试试")
    }

    /**
     * When the filter panel opens, any fling is stopped and the expand card is dismissed.
     */
    private fun onFilterShowing(showing: Boolean) {
        if (showing) {
            getRecyclerview().stopScroll()
            mBinding?.searchParent?.dismissExpandCard()
        }
    }

    /**
     * Collapses the expand card, hides the list, shows the loading state (2) and searches again
     * with the current keyword.
     */
    private fun onFilterClick() {
        mBinding?.searchParent?.setExpandCardHeight(0)
        getRefreshLayout()!!.visibility = View.GONE
        getEmptyView().onStateChanged(2)
        search(mCurrentKeyword)
    }

    /**
     * With null or empty data, the sort types come from the cached common config set. If that set
     * is also empty, the filter box is left unchanged. The list order follows the set's iteration
     * order.
     */
    fun initSortType(data: List<String?>? = null) {
        if (data.isNullOrEmpty()) {
            val set: Set<String> = Sdks.serviceCacheSdk.commonConfig.getSetBlock("key_search_u5_map_type", emptySet()) ?: emptySet()
            if (!set.isNullOrEmpty()) {
                val list = set.toList()
                mFilterBoxView?.setSortType(list)
            }
        } else {
            mFilterBoxView?.setSortType(data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_u5_search, container, false)
        return mBinding?.root
    }

    override fun onAuth() {
        super.onAuth()
        setIsLog("1")
    }

    override fun onUnAuth() {
        super.onUnAuth()
        setIsLog("0")
    }

    private fun setIsLog(isLog: String?) {
        val param = singlePageInfo.param
        val p: SearchPageParam = if (param is SearchPageParam) {
            param
        } else {
            return
        }
        p.isLog = isLog
    }

    /**
     * Ignored until the base class reports it is initialised. It clears the end flag so load-more
     * can fire again and hides the list behind the loading state before requesting.
     */
    override fun search(keyword: String?) {
        if (!mInited) return
        mAutoLoadMore!!.setTouchEnd(false)
        scrollToTop()
        getEmptyView().onStateChanged(2)
        getRefreshLayout()!!.visibility = View.GONE
        requestSearch(keyword, true)
    }

    /**
     * A null or empty keyword returns before any state changes. A refresh asks for page 0, clears
     * the adapter and the sensitive flag. A load-more asks for mCurrentPage + 1, for example page
     * 3 after page 2. Pages are 40 items.
     */
    fun requestSearch(keyword: String?, refresh: Boolean) {
        if (keyword == null || keyword.isEmpty()) return
        mCurrentKeyword = keyword
        isCurrentRefresh = refresh
        var page = 0
        if (refresh) {
            sensitiveWord = false
            mAdapter?.setData(emptyList<U5MapEntity>())
        } else {
            page = mCurrentPage + 1
        }
        val seq = ++mSearchSeq
        addDispose(
            defaultViewModel.searchRepo.searchU5Map(
                keyword, "", "", page,
                // SearchU5MapProto.FilterParams has no fields yet to carry mFilterBoxView's selectedType.
                40, SearchU5MapProto.FilterParams(), true
            ).observeOn(RxSchedulers.mainThread())
                .subscribe({ if (seq == mSearchSeq) handleSearchResult(it) },
                    { if (seq == mSearchSeq) handleSearchError(it) }
                )
        )
    }

    private fun handleSearchResult(it: Pair<*, *>) {
        // Entries flagged as deleted are removed before the list is shown or checked for
        // emptiness. A page made only of deleted items therefore counts as empty.
        var u5MapList = it.second as List<U5MapEntity>?
        u5MapList = u5MapList?.filter { !it.delete }

        val proto = it.first as SearchU5MapProto?
        val result = proto?.result
        // A null proto, a null result or an unsuccessful result takes the failure path. A first
        // page shows the error view; a later page shows a toast and sets the footer to its retry
        // state (3).
        if (proto == null || result == null || !result.isSuccess) {
            setupLoadMoreFlag(null)
            if (isCurrentRefresh) {
                showError(result?.message)
            } else {
                ToastUtil.showToast(context, R.string.load_network_error_retry_toast)
                mAdapter?.updateFooterView(3)
            }
        } else {
            mCurrentPage = proto.page
            // A missing maxPage becomes Int.MAX_VALUE, so the end is then reached only through an
            // empty page. With page 3 and maxPage 3, the end flag is set.
            var maxPage = Int.MAX_VALUE
            proto.maxPage?.let {
                maxPage = it
            }
            if (proto.page >= maxPage) {
                mAutoLoadMore?.setTouchEnd(true)
            }

            setupLoadMoreFlag(u5MapList)
            if (isCurrentRefresh) {
                mAutoLoadMore?.setSkipLoadMoreCheck(false)
                mAdapter?.setData(u5MapList)
                // An empty first page shows the empty state (4) and stops load-more. Otherwise the
                // list is shown and the footer is set to 4.
                if (u5MapList.isNullOrEmpty()) {
                    getRecyclerview().visibility = View.VISIBLE
                    getEmptyView().onStateChanged(4)
                    mAutoLoadMore?.setTouchEnd(true)
                } else {
                    mRefreshLayout?.visibility = View.VISIBLE
                    getEmptyView().onStateChanged(1)
                    mAdapter?.updateFooterView(4)

                }

            } else {
                mAdapter?.appendData(u5MapList)
                // An empty later page sets the footer to its no-more state (6) and marks the end.
                if (u5MapList.isNullOrEmpty()) {
                    mAdapter?.updateFooterView(6)
                    mAutoLoadMore!!.setTouchEnd(true)
                }
            }
        }
        // Runs after every result, so the logged map count reflects what the adapter now holds.
        updateLogParams()
    }

    private fun handleSearchError(it: Throwable) {
        setupLoadMoreFlag(null)
        if (isCurrentRefresh) {
            // The sensitive flag is set only on first-page errors. Errors that are not
            // CommonProtoException are checked with code -1.
            sensitiveWord = SensitiveWordHelper.checkSensitive((it as? CommonProtoException)?.code ?: -1)
            showError((it as? CommonProtoException)?.msg)
        } else {
            ToastUtil.showToast(context, R.string.load_network_error_retry_toast)
            mAdapter?.updateFooterView(3)
        }
        updateLogParams()
    }


    /**
     * With no network, the error view offers a refresh action that reruns search with the current
     * keyword. Otherwise it shows the server message, or a fallback string when that message is
     * null or empty, and clears the action text.
     */
    private fun showError(errorMessage: String?) {
        mRefreshLayout?.visibility = View.GONE
        if (!NetworkUtil.isNetworkConnected(context)) {
            getEmptyView().setErrorText(R.string.not_net_tip)
            getEmptyView().putActionText(8, R.string.refresh)
            getEmptyView().putImageRes(8, R.drawable.pic_net_error)
            getEmptyView().setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
                override fun onActionClicked(index: Int) {
                    search(mCurrentKeyword)
                }
            })
        } else {
            getEmptyView().setErrorText(errorMessage?.takeIf { it.isNotEmpty() }
                ?: AppContextHolder.getContext().getString(R.string.search_fail))
            getEmptyView().putImageRes(8, R.drawable.pic_byebye)
            getEmptyView().putActionText(8, "")
        }
        getEmptyView().onStateChanged(8)
    }

    /**
     * Any exception from scrollToPosition is printed and ignored, so search continues.
     */
    private fun scrollToTop() {
        try {
            mRecyclerView?.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
