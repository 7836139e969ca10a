/*
 * Shows a two-column grid of ranked maps, loaded page by page, with a head tip item on top, and
 * passes a tapped map to the host activity. onViewCreated starts a refresh load, and the
 * refreshable's loadMore fetches further pages through the same loadData. loadData's success and
 * error callbacks share mCurrentPage, isCurrentRefresh and the adapter. The base fragment reaches
 * the views, adapter and refreshable through the overridden getters. setLayoutManager and the item
 * decoration place items by view type and by their position after the head tip.
 */
package com.netease.gl.compfeed.feed.list.sub.search

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentChildSearchEggMapBinding
import com.netease.gl.compfeed.feed.post.activity.PostSelectU5MapActivity
import com.netease.gl.compfeed.search.adapter.SearchEggMapAdapter
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util

class SearchEggMapRecommendHintFragment : ChildSearchBaseFragment() {
    private lateinit var binding: FragmentChildSearchEggMapBinding
    private val adapter = SearchEggMapAdapter()
    /**
     * Pull-to-refresh only returns a new LiveData and starts no request. Loading more calls
     * loadData(false) and keeps a fresh notify LiveData in mNotifyAutoLoadMore.
     */
    private val glRefreshableLD = object : GLRefreshableLD() {
        override fun refresh(): LiveData<*> {
            return MutableLiveData<Any>()
        }

        override fun loadMore(): LiveData<*> {
            loadData(false)
            mNotifyAutoLoadMore = MutableLiveData<Boolean>()
            return mNotifyAutoLoadMore
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SearchEggMapRecommendHintFragment {
            return SearchEggMapRecommendHintFragment().apply { arguments = Bundle() }
        }
    }

    /**
     * binding is lateinit, so calling this before onCreateView throws. The catch turns that into a
     * printed stack trace, as in hideContent and showContent.
     */
    private fun recyclerviewScrollToFirstItem() {
        try {
            binding.recyclerview.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun getEmptyView(): ListItemLoadWidget {
        return binding.emptyView
    }

    override fun getRecyclerview(): RecyclerView {
        return binding.recyclerview
    }

    override fun getRefreshable(): GLRefreshableLD {
        return glRefreshableLD
    }

    override fun getRefreshLayout(): GLRefreshLayout {
        return binding.refreshLayout
    }

    fun hideContent() {
        try {
            binding.recyclerview.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        super.initViews()
        val decoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Subtract the head tip so grid items count from 0. For example, adapter position
                // 3 with a tip gives p = 2, which gets an 8dp top and left-column margins. The tip
                // itself gets p = -1: that is below 2, and since -1 % 2 is -1 in Kotlin, it takes
                // the right-column margins.
                var p = parent.getChildAdapterPosition(view)
                if (adapter.hasHeadTip()) {
                    p--
                }
                val c = context
                // The first row (p 0 and 1) gets a 16dp top; later rows get 8dp.
                if (p < 2) {
                    outRect.top = DisplayUtil.dip2px(c, 16f)
                } else {
                    outRect.top = DisplayUtil.dip2px(c, 8f)
                }
                // Even p is the left column: 16dp on the outer edge and 4.5dp toward the gap,
                // mirrored for odd p.
                if (p % 2 == 0) {
                    outRect.left = DisplayUtil.dip2px(c, 16f)
                    outRect.right = DisplayUtil.dip2px(c, 4.5f)
                } else {
                    outRect.left = DisplayUtil.dip2px(c, 4.5f)
                    outRect.right = DisplayUtil.dip2px(c, 16f)
                }
            }
        }
        binding.recyclerview.addItemDecoration(decoration)
        binding.vToolbarPlaceholder.layoutParams.run {
            height = DisplayUtil.dip2px(context, 40f) // 标题栏高度
        }
        binding.vDivider.visibility = View.GONE
        // The tapped map is forwarded only when the host is PostSelectU5MapActivity and is not
        // finishing; otherwise the tap is ignored.
        adapter.hookItemClickListener = object : SearchEggMapAdapter.OnItemClickListener { override fun onClick(entity: U5MapEntity) {
            if (activity is PostSelectU5MapActivity && !isActivityFinishing) {
                (activity as PostSelectU5MapActivity).onSelectMap(entity)
            }
        } }
    }

    fun loadData(isRefresh: Boolean) {
        mCurrentKeyword = ""
        isCurrentRefresh = isRefresh
        adapter.keyword = mCurrentKeyword
        adapter.fragment = this@SearchEggMapRecommendHintFragment
        // A refresh always asks for page 1, and a load-more asks for the page after mCurrentPage.
        val nextPage = if (isCurrentRefresh) 1 else mCurrentPage + 1
        // The list is cleared before the request, so a failed refresh leaves it empty.
        if (isCurrentRefresh) {
            adapter.setDatas(emptyList())
        }
        // Requests 40 items per page. The compose delivers results on the main thread, where the
        // callbacks touch views.
        val observable = defaultViewModel.feedRepo.getEggPartyRankingList(nextPage, 40, Util.d(""))
                .compose(Rx2Schedulers.observableIoToMain())
        // The page counter is bumped on every successful response, refresh included, before the
        // list is checked for null.
        addDispose(observable.subscribe({ maplist ->
            mCurrentPage++

            if (maplist != null) {
                setupLoadMoreFlag(maplist)
                if (isCurrentRefresh) {
                    // On a refresh with data, the head tip is inserted at index 0, so it becomes
                    // the first adapter item. An empty refresh instead puts the empty view into
                    // state 4.
                    if (!maplist.isNullOrEmpty()) {
                        maplist.add(0, adapter.headTip)
                        adapter.setDatas(maplist)
                        binding.refreshLayout.visibility = View.VISIBLE
                        binding.emptyView.onStateChanged(1)
                    } else {
                        binding.emptyView.onStateChanged(4)
                    }
                } else {
                    // Load-more pages are appended without a head tip.
                    adapter.addDatas(maplist)
                }
            }
            // autoloadmore 是否已经加载完毕
            mAutoLoadMore?.let { adapter.setIsNoMore(it.isTouchEnd) }
        }, { throwable ->
            run {
                // Any failure clears the load-more flag. Only a failed refresh also hides the list
                // and puts the empty view into state 8.
                setupLoadMoreFlag(null)
                if (isCurrentRefresh) {
                    var loseText: String? = null
                    binding.refreshLayout.visibility = View.GONE
                    if (NetworkUtil.isNetAvailable(context)) {
                        val commonProtoException = throwable as? CommonProtoException
                        val serMsg = commonProtoException?.msg
                        val serMsgIsNotNullOrEmpty = !serMsg.isNullOrEmpty()
                        // A non-empty server message from a CommonProtoException is shown. Other
                        // throwables and blank messages fall back to search_fail.
                        loseText = if (serMsgIsNotNullOrEmpty) commonProtoException?.msg else AppProfile.getContext().getString(R.string.search_fail)
                        binding.emptyView.setErrorText(loseText)
                        binding.emptyView.putImageRes(8, R.drawable.pic_byebye)
                        binding.emptyView.putActionText(8, "")
                    } else {
                        // Without network, the no-network tip is shown with a refresh action.
                        binding.emptyView.setErrorText(R.string.not_net_tip)
                        binding.emptyView.putActionText(8, R.string.refresh)
                        binding.emptyView.putImageRes(8, R.drawable.pic_net_error)
                    }
                    binding.emptyView.onStateChanged(8)
                }
            }
        }))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_search_egg_map, container, false)
        return binding.root
    }

    override fun onSelected() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load runs only after the view exists, because loadData writes into binding.
        loadData(true)
    }

    override fun search(keyword: String?) {}

    override fun setLayoutManager() {
        val manager = GridLayoutManager(context, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 takes one of the two spans, so it is one cell in a column. Every
                // other view type fills the whole row.
                return if (adapter.getItemViewType(position) == 0) {
                    1
                } else 2
            }
        }
        binding.recyclerview.layoutManager = manager
    }

    fun showContent() {
        try {
            binding.recyclerview.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
