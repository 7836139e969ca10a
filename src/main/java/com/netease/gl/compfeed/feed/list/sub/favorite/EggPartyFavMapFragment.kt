/*
 * Shows a two-column staggered list that combines the user's own map sheets, favorited map sheets
 * and a paged list of favorited maps, all requested through FavoriteMapViewModel. loadData starts
 * three first-page requests, and the four LiveData observers wired in initViewModel pass each
 * result into the adapter. Sheets beyond the first few are kept in the view model's fold lists.
 * Map-list paging runs through AutoLoadMore calling glRefreshableLD.loadMore, which clears
 * isCurrentRefresh so handleListResult appends rather than replaces, then completes the returned
 * LiveData via notifyLoadMoreDone. EventBus events, registered with the view and unregistered with
 * it, reload sheet sections or record favorite changes.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.adapter.EggPartyFavMapAdapter
import com.netease.gl.compfeed.databinding.FragmentMineFavMapBinding
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget.OnActionClickedListener
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.widget.refresh.AutoLoadMore
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapSheet
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import fd.MapRefreshEvent
import com.netease.gl.glbase.log.page.param.Param
import api.ApiResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EggPartyFavMapFragment: GLFragment() {

    companion object {
        fun newInstance(): EggPartyFavMapFragment {
            // Arguments are set to an empty Bundle, so the fragment always has a non-null
            // arguments object.
            return EggPartyFavMapFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private var binding: FragmentMineFavMapBinding? = null
    private var adapter: EggPartyFavMapAdapter? = null
    private var autoLoadMore: AutoLoadMore? = null
    private var logScrollListener: CardLogScrollListener? = null
    private var notifyAutoLoadMore: MutableLiveData<Boolean>? = null
    /**
     * True for first-page loads started by loadData and false after loadMore; it decides between
     * replacing and appending in handleListResult and whether notifyLoadMoreDone posts anything.
     */
    private var isCurrentRefresh = true

    /**
     * Paging cursor for own sheets, taken from the last item's createTime; Long.MAX_VALUE requests
     * the newest page.
     */
    private var myMapSheetMaxTime = Long.MAX_VALUE
    /**
     * Paging cursor for favorited sheets; unlike own sheets it is taken from updateTime.
     */
    private var favMapSheetMaxTime = Long.MAX_VALUE

    /**
     * Created on first access through getSharedViewModel; the fold lists live in this view model,
     * not in the fragment.
     */
    private val viewModel: FavoriteMapViewModel by lazy {
        createViewModel()
    }

    /**
     * Map ids whose favorite was removed, dropped again when re-added; being a set, repeated
     * delete events for one id keep a single entry.
     */
    private val refreshList = HashSet<String>()

    private val glRefreshableLD = object : GLRefreshableLD() {
        override fun loadMore(): LiveData<*>? {
            // Must be cleared before the request so the page that arrives is appended instead of
            // replacing the list.
            isCurrentRefresh = false
            viewModel.loadMoreFavMap()
            adapter?.updateFooterView(1)
            // A fresh LiveData is handed to AutoLoadMore for each load; notifyLoadMoreDone posts
            // to this instance to end the load.
            notifyAutoLoadMore = MutableLiveData()
            return notifyAutoLoadMore
        }

        override fun refresh(): LiveData<*>? {
            // Nothing posts to this LiveData; pull-to-refresh is disabled in onViewCreated.
            return MutableLiveData<Any>()
        }
    }

    private fun createViewModel(): FavoriteMapViewModel {
        return getSharedViewModel(FavoriteMapViewModel::class.java)
    }

    private fun initViewModel() {
        // The casts are unchecked and assume the view model emits these exact shapes; observing
        // with viewLifecycleOwner requires the view to exist.
        viewModel.dataMyMapSheetLd.observe(viewLifecycleOwner) {
            handleMyMapResult(it as Pair<ApiResult<List<U5MapSheet>?>, Boolean?>)
        }
        viewModel.resultCreateDefaultMapSheet.observe(viewLifecycleOwner) {
            handleSheetUpdate(it as ApiResult<U5MapSheet?>)
        }
        viewModel.dataFavMapSheetLd.observe(viewLifecycleOwner) {
            handleFavMapResult(it as Pair<ApiResult<List<U5MapSheet>?>, Boolean?>)
        }
        viewModel.dataFavMapLd.observe(viewLifecycleOwner) {
            handleListResult(it as ApiResult<List<U5MapEntity>?>)
        }
    }

    /**
     * isFirst is true for a first page and false for an expand page; null is also handled,
     * clearing the fold list with a full-page threshold of 8.
     */
    private fun handleMyMapResult(pair: Pair<ApiResult<List<U5MapSheet>?>, Boolean?>) {
        val isFirst = pair.second
        val result = pair.first
        if (result.isSuccess) {
            binding?.recyclerview?.visibility = View.VISIBLE
            binding?.emptyView?.onStateChanged(1)
            val dataList = result.specific!!
            // An empty first page means the user has no sheets, so a default sheet is created and
            // the adapter shows a creating state until handleSheetUpdate runs.
            if (isFirst == true && dataList.isEmpty()) {
                viewModel.createDefaultMapSheet()
                adapter?.setMyMapSheetDefaultCreating()
            } else {
                if (isFirst != null) {
                    if (dataList.isNotEmpty()) {
                        // The last item's createTime becomes the cursor for the next
                        // loadMoreMyMapSheet request.
                        myMapSheetMaxTime = dataList.last().createTime
                    }
                }
                if (isFirst == true) {
                    // Only two sheets are shown at first. With 10 returned, sheets 0–1 are shown,
                    // hasMore is true and sheets 2–9 go into the fold list.
                    adapter?.setMyMapSheetData(if (dataList.size > 2) dataList.subList(0, 2) else dataList, true, dataList.size > 2)
                    viewModel.foldMyMapSheetList.clear()
                    if (dataList.size > 2) {
                        viewModel.foldMyMapSheetList.addAll(dataList.subList(2, dataList.size))
                    }
                } else {
                    // With a page size of 10, a full page of 10 signals more data, while 7
                    // returned gives hasMore false.
                    val hasMore = if (isFirst == null) dataList.size >= 8 else dataList.size >= 10
                    adapter?.setMyMapSheetData(dataList, false, hasMore)
                    if (isFirst == null) {
                        viewModel.foldMyMapSheetList.clear()
                    }
                }
            }
        } else {
            // Failures on later pages are ignored here; only a failed first page puts the adapter
            // into its failed state.
            if (isFirst == true) {
                adapter?.setMyMapSheetFail()
            }
        }
    }

    private fun handleFavMapResult(pair: Pair<ApiResult<List<U5MapSheet>?>, Boolean?>) {
        val result = pair.first
        val isFirst = pair.second
        if (result.isSuccess) {
            binding?.recyclerview?.visibility = View.VISIBLE
            binding?.emptyView?.onStateChanged(1)
            val dataList = result.specific!!
            if (isFirst != null) {
                if (dataList.isNotEmpty()) {
                    favMapSheetMaxTime = dataList.last().updateTime
                }
            }
            if (isFirst == true) {
                // Only one favorited sheet is shown at first. With 10 returned, sheet 0 is shown
                // and sheets 1–9 are folded.
                adapter?.setFavMapSheetData(if (dataList.size > 1) dataList.subList(0, 1) else dataList, true, dataList.size > 1)
                viewModel.foldFavMapSheetList.clear()
                if (dataList.size > 1) {
                    viewModel.foldFavMapSheetList.addAll(dataList.subList(1, dataList.size))
                }
            } else {
                // The null case uses a threshold of 9, against 8 for own sheets, matching the
                // one-versus-two sheets shown first.
                val hasMore = if (isFirst == null) dataList.size >= 9 else dataList.size >= 10
                adapter?.setFavMapSheetData(dataList, false, hasMore)
                if (isFirst == null) {
                    viewModel.foldFavMapSheetList.clear()
                }
            }
        } else {
            if (isFirst == true) {
                adapter?.setFavMapSheetFail()
            }
        }
    }

    private fun handleSheetUpdate(result: ApiResult<U5MapSheet?>) {
        val list = result.specific
        // A failed or null result still notifies the adapter, passing null so it can leave the
        // creating state.
        if(result.isSuccess && list != null) {
            adapter?.notifyMyMapSheetDefaultCreated(list)
        } else {
            adapter?.notifyMyMapSheetDefaultCreated(null)
        }
    }

    private fun handleListResult(result: ApiResult<List<U5MapEntity>?>) {
        if (result.isSuccess) {
            // The first successful page turns on AutoLoadMore's check, which stays skipped from
            // onViewCreated until now.
            if (isCurrentRefresh) {
                autoLoadMore?.setSkipLoadMoreCheck(false)
                adapter?.setFavMapData(result.specific)
                binding?.recyclerview?.visibility = View.VISIBLE
                binding?.emptyView?.onStateChanged(1)
                if (result.specific!!.isNotEmpty()) {
                    // Here isCurrentRefresh is true, so this call posts nothing; the adapter then
                    // gets its no-more footer.
                    notifyLoadMoreDone()
                    adapter?.addNoMore()
                }
            } else {
                adapter?.appendData(result.specific)
                // An empty appended page ends paging: footer state 6 and setTouchEnd(true) stop
                // further loadMore calls.
                if (result.specific.isNullOrEmpty()) {
                    adapter?.updateFooterView(6)
                    autoLoadMore!!.setTouchEnd(true)
                }
                // Called on every successful append, empty or not, so AutoLoadMore is never left
                // waiting.
                notifyLoadMoreDone()
            }
        } else {
            if (isCurrentRefresh) {
                // A failed first page replaces the content with the network-error state configured
                // in onViewCreated; a failed append only toasts and switches the footer to state
                // 3.
                binding?.emptyView?.onStateChanged(8)
            } else {
                ToastUtil.show(context, R.string.load_network_error_retry_toast)
                adapter?.updateFooterView(3)
            }
        }
    }

    private fun loadData() {
        // Resets paging mode first so the map result replaces the list; all three requests use the
        // newest cursor and a page size of 10.
        isCurrentRefresh = true
        viewModel.loadMyMapSheetsPage(Long.MAX_VALUE, 10, true)
        viewModel.loadFavMapSheets(Long.MAX_VALUE, 10, true)
        viewModel.refreshFavMap()
    }

    private fun notifyLoadMoreDone() {
        // The !! relies on loadMore having assigned the LiveData; when not in load-more mode
        // nothing is waiting, so nothing is posted.
        if (!isCurrentRefresh) {
            notifyAutoLoadMore!!.postValue(true)
        }
    }

    override fun buildPageInfo(): PageInfo {
        return PageInfo(Param("185"))
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        logScrollListener?.onVisibleChange(visible)
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // Shows loading state 2 before the requests start.
        binding?.emptyView?.onStateChanged(2)
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMineFavMapBinding.inflate(inflater, container, false)
        // Registered here and unregistered in onDestroyView, so events are only received while a
        // view and binding exist.
        EventBusHelper.register(this)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        // References to the view, adapter and scroll listener are released with the view; handlers
        // guard the binding and adapter with safe calls.
        binding = null
        adapter = null
        logScrollListener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MapRefreshEvent) {
        // Reloads only the first page of own sheets.
        viewModel.loadMyMapSheetsPage(Long.MAX_VALUE, 10, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives notifyLoadMoreDone a non-null target before any loadMore happens.
        notifyAutoLoadMore = MutableLiveData()
        binding?.refreshLayout?.disablePull()
        binding?.refreshLayout?.setRefreshEnabled(false)
        binding?.recyclerview?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val lrSpace = DisplayUtil.dp2px(context, 16f)
        val tbSpace = DisplayUtil.dp2px(context, 7f)
        binding?.recyclerview?.addItemDecoration(FavMapItemDecoration(lrSpace, tbSpace))
        adapter = EggPartyFavMapAdapter(this).apply {
            // Expand actions continue from the cursors saved by the result handlers, so they must
            // follow a successful first page.
            onExpandMoreListener = object : EggPartyFavMapAdapter.OnExpandMoreListener {
                override fun loadMoreFavMapSheet() {
                    viewModel.loadFavMapSheets(favMapSheetMaxTime, 10, false)
                }

                override fun loadMoreMyMapSheet() {
                    viewModel.loadMyMapSheetsPage(myMapSheetMaxTime, 10, false)
                }

            }
        }
        binding?.recyclerview?.adapter = adapter
        logScrollListener = CardLogScrollListener(binding?.recyclerview)
        binding?.emptyView?.isClickable = false
        binding?.emptyView?.isFocusable = false
        // Only state 8, the network error, gets an image, retry action and text; the retry shows
        // loading and reruns loadData.
        binding?.emptyView?.putImageRes(8, R.drawable.pic_net_error)
        binding?.emptyView?.putActionText(8, R.string.retry)
        binding?.emptyView?.putStateText(8, R.string.load_network_error_retry)
        binding?.emptyView?.setOnActionClickedListener(object : OnActionClickedListener {
            override fun onActionClicked(viewState: Int) {
                binding!!.emptyView.onStateChanged(2)
                loadData()
            }
        })
        val pad = DisplayUtil.dp2px(context, 15f)
        binding?.emptyView?.imageView?.setPadding(pad, pad, pad, pad)
        autoLoadMore = AutoLoadMore(binding?.recyclerview)
        // Load-more checks stay off until handleListResult sees the first successful page, so no
        // next page is requested before one exists.
        autoLoadMore!!.setSkipLoadMoreCheck(true)
        autoLoadMore!!.attachLoadMore(this, glRefreshableLD)
        autoLoadMore!!.setCheckLastLoadMoreTime(true)
        autoLoadMore!!.setTouchEnd(false)
        // Hidden until a result handler sees a success.
        binding?.recyclerview?.visibility = View.GONE
        // Observers are attached last, after the adapter and AutoLoadMore exist, because cached
        // values may arrive immediately.
        initViewModel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        // A collection event with a map only updates refreshList and returns, so updateMapSheet in
        // the same event is skipped.
        if (event.updateU5MapCollection) {
            val map = event.collectActionMap as Map<String, Any>?
            if (map != null) {
                if (map["action"] == "deleteFav") {
                    val cgtId = map["mapId"] as? String
                    if (cgtId != null) {
                        refreshList.add(cgtId)
                    }
                } else if (map["action"] == "addFav") {
                    val cgtId = map["mapId"] as? String
                    if (cgtId != null) {
                        refreshList.remove(cgtId)
                    }
                }
                return
            }
        }
        if (event.updateMapSheet) {
            val map = event.paramMap as Map<String, Any>?
            if (map != null) {
                val type = map["type"]
                // Structural sheet changes reload own sheets from the newest page; a "fav" change
                // reloads favorited sheets instead.
                if (type == "add" || type == "del" || type == "update" || type == "delMap") {
                    viewModel.loadMyMapSheetsPage(Long.MAX_VALUE, 10, true)
                } else if (type == "fav") {
                    viewModel.loadFavMapSheets(Long.MAX_VALUE, 10, true)
                }
            }
        }
    }
}
