/*
 * Shows search results for egg maps in a two-column grid, fetching pages from the search
 * repository and handing them to SearchEggMapAdapter. A public search(keyword) resets the list and
 * asks for page 0, while the refreshable's loadMore asks for the next page through the same
 * search(keyword, isRefresh) path. Both paths share mCurrentKeyword, mCurrentPage and
 * isCurrentRefresh with the base fragment. A successful response updates the page counters, the
 * load-more end flag and the empty view. A failed first page turns the empty view into an error or
 * offline message and records whether the error code marks a sensitive word.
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
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.post.activity.PostSelectU5MapActivity
import com.netease.gl.compfeed.search.adapter.SearchEggMapAdapter
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.compfeed.search.helper.SearchSensitiveHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.servicenet.proto.exception.CommonProtoException

/**
 * Implements PageItemProxy so page logging can resolve a page id through getProxyPageId instead of
 * this fragment.
 */
class ChildSearchEggMapFragment : ChildSearchBaseFragment(), PageItemProxy {

    companion object {
        // 帖子关联彩蛋地图需要成功选择地图，需要在此区分
        private const val EXTRA_IS_FROM_POST_RELATE = ""
        private const val EXTRA_TAG = "extra_tag"
        private const val EXTRA_SQUARE_ID = "extra_square_id"

        @JvmStatic
        fun newInstance(
            tag: String?,
            squareId: String?,
            isFromPostRelate: Boolean = false
        ): ChildSearchEggMapFragment {
            // Values go into the arguments bundle here and are read back lazily by squareId,
            // squareTag and formPostRelate, so arguments must be set before those are first used.
            val fragment = ChildSearchEggMapFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_TAG, tag)
            bundle.putString(EXTRA_SQUARE_ID, squareId)
            bundle.putBoolean(EXTRA_IS_FROM_POST_RELATE, isFromPostRelate)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentChildSearchEggMapBinding

    /**
     * Set only in onSearchFail; a later successful search leaves the last value in place.
     */
    private var sensitiveWord = false;

    private val adapter: SearchEggMapAdapter = SearchEggMapAdapter()

    private val squareId: String? by lazy {
        arguments?.getString(EXTRA_SQUARE_ID)
    }

    private val squareTag: String? by lazy {
        arguments?.getString(EXTRA_TAG)
    }

    /**
     * Null when the fragment has no arguments; every check compares with true, so null behaves
     * like false.
     */
    private val formPostRelate: Boolean? by lazy {
        arguments?.getBoolean(EXTRA_IS_FROM_POST_RELATE, false)
    }

    /**
     * refresh hands back a new LiveData without sending any request, while loadMore fetches the
     * page after mCurrentPage for the current keyword.
     */
    private val glRefreshableLD: GLRefreshableLD = object : GLRefreshableLD() {
        override fun refresh(): LiveData<Boolean> {
            return MutableLiveData()
        }

        override fun loadMore(): LiveData<Boolean> {
            search(mCurrentKeyword, false)
            // The new LiveData is stored in mNotifyAutoLoadMore before it is returned, so the
            // field and the caller hold the same object.
            mNotifyAutoLoadMore = MutableLiveData()
            return mNotifyAutoLoadMore
        }
    }

    private fun onSearchFail(throwable: Throwable) {
        // Errors that are not CommonProtoException have no code; the sensitive-word check below
        // receives -1 for them.
        val errorCode = if (throwable is CommonProtoException) throwable.code else null

        binding.refreshLayout.visibility = View.GONE
        sensitiveWord = SearchSensitiveHelper.isSensitiveWord(errorCode ?: -1)
        if (sensitiveWord) { // 命中敏感词
            val pageId = PageUtils.findPageId(this)
            SearchLogHelper.expSensitiveResult(pageId , mCurrentKeyword)
        }
        if (NetworkUtil.isNetAvailable(context)) {

            // Uses the server message when it is present and non-empty, otherwise the generic
            // search_fail string.
            val showText = ((throwable as? CommonProtoException)?.msg.isNullOrEmpty()).let {
                if (it) {
                    AppProfile.getContext().getString(R.string.search_fail)
                } else {
                    (throwable as? CommonProtoException)?.msg
                }
            }
            binding.emptyView.setErrorText(showText)
            binding.emptyView.putImageRes(
                8,
                R.drawable.pic_byebye
            )
            // With the network up the action text is blank, unlike the offline branch, which
            // offers a refresh action.
            binding.emptyView.putActionText(8, "")
        } else {
            binding.emptyView.setErrorText(R.string.not_net_tip)
            binding.emptyView.putActionText(8, R.string.refresh)
            binding.emptyView.putImageRes(
                8,
                R.drawable.pic_net_error
            )
        }
        binding.emptyView.onStateChanged(8)
    }

    private fun recyclerviewScrollToFirstItem() {
        // Any exception from scrolling is only printed, so a failed scroll does not stop the
        // search from starting.
        try {
            binding.recyclerview.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    /**
     * Skips null entries and entries with a null or empty mapId; for example, three items where
     * one has no mapId give 2.
     */
    fun getCardNumber(): Int {
        var count = 0
        adapter.datas?.forEach {
            if (!it?.mapId.isNullOrEmpty()) {
                count = count + 1
            }
        }
        return count
    }

    override fun getEmptyView(): ListItemLoadWidget {
        return binding.emptyView
    }

    /**
     * Tries the parent fragment first, then the hosting context, and falls back to an empty
     * string.
     */
    override fun getProxyPageId(): String {
        return PageUtils.findPageId(parentFragment)
            ?: (PageUtils.findPageId(context) ?: "")
    }

    override fun getRecyclerview(): RecyclerView {
        return binding.recyclerview
    }

    override fun getRefreshLayout(): GLRefreshLayout {
        return binding.refreshLayout
    }

    override fun getRefreshable(): GLRefreshableLD {
        return glRefreshableLD
    }

    override fun initViews() {
        super.initViews()
        binding.recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // When a head tip occupies adapter position 0, every position is shifted down by
                // one so data items count from 0 for the column math.
                var pos = parent.getChildAdapterPosition(view)
                if (adapter.hasHeadTip()) {
                    pos--
                }
                // The first two data items form the top row and get 16dp; later rows get 9dp.
                outRect.top = when {
                    pos < 2 -> DisplayUtil.dip2px(context, 16f)
                    else -> DisplayUtil.dip2px(context, 9f)
                }
                // Even positions are the left column, with 16dp outside and 4.5dp inside. With a
                // head tip, adapter position 3 becomes 2: top 9dp, left column. The head tip
                // itself becomes -1, gets 16dp on top, and because -1 % 2 is -1 in Kotlin it takes
                // the right-column margins.
                if (pos % 2 == 0) { // leftItem
                    outRect.left = DisplayUtil.dip2px(context, 16f)
                    outRect.right = DisplayUtil.dip2px(context, 4.5f)
                } else {
                    outRect.left = DisplayUtil.dip2px(context, 4.5f)
                    outRect.right = DisplayUtil.dip2px(context, 16f)
                }
            }
        })

        // In post-relate mode the toolbar placeholder becomes 40dp, the divider is hidden, and
        // item clicks go to PostSelectU5MapActivity.onSelectMap, but only while that activity is
        // the host and is not finishing.
        if (formPostRelate == true ) {
            binding.vToolbarPlaceholder.layoutParams.height = DisplayUtil.dip2px(context, 40f)
            binding.vDivider.visibility = View.GONE
            adapter.hookItemClickListener = object : SearchEggMapAdapter.OnItemClickListener { override fun onClick(it: U5MapEntity) {
                if (activity is PostSelectU5MapActivity && !isActivityFinishing) {
                    (activity as PostSelectU5MapActivity).onSelectMap(it)
                }
            } }
        }
    }

    val isSensitiveWord: Boolean
        get() {
            return sensitiveWord
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_child_search_egg_map,
            container,
            false
        )
        return binding.root
    }

    /**
     * Ignored until the base fragment has set mInited. Otherwise it clears the end flag, scrolls
     * to the top, switches the empty view to state 2 and hides the list before requesting the
     * first page.
     */
    override fun search(keyword: String?) {
        if (!mInited) {
            return
        }
        mAutoLoadMore.setTouchEnd(false)
        recyclerviewScrollToFirstItem()
        binding.emptyView.onStateChanged(2)
        binding.refreshLayout.visibility = View.GONE
        search(keyword, true)
    }

    fun search(keyword: String?, isRefresh: Boolean) {
        // A null or empty keyword returns before any state changes, so loadMore does nothing when
        // there is no current keyword.
        if (keyword.isNullOrEmpty()) {
            return
        }
        mCurrentKeyword = keyword
        isCurrentRefresh = isRefresh
        adapter.keyword = keyword
        adapter.fragment = if (parentFragment != null) parentFragment else this
        // A refresh clears the adapter and requests page 0; a load-more requests mCurrentPage + 1.
        // For example, after page 2 has loaded, the next call asks for page 3.
        val page: Int = if (isRefresh) {
            adapter.setDatas(emptyList())
            0
        } else {
            mCurrentPage + 1
        }

        // Requests 40 items per page, filtered by the square tag and id, and observes the result
        // on the main thread. The subscription is registered through addDispose.
        addDispose(
            defaultViewModel.searchRepo.searchU5Map(
                keyword,
                squareTag,
                squareId,
                page,
                40,
                null,
                false
            )
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ pair ->
                    val searchProto = pair.first
                    val entities = pair.second
                    if (searchProto != null && searchProto.result.isSuccess) {
                        mCurrentPage = searchProto.page
                        // A missing totalPage becomes Int.MAX_VALUE, so the end is never reached
                        // by page count. If page 5 arrives with totalPage 5, the end flag is set.
                        val totalPage = searchProto.totalPage?.toInt() ?: Int.MAX_VALUE
                        if (searchProto.page >= totalPage) {
                            mAutoLoadMore?.setTouchEnd(true)
                        }
                        if (entities != null) {
                            setupLoadMoreFlag(entities)
                            // A refresh replaces the adapter data. An empty refresh still shows
                            // the list in post-relate mode with only the head tip, then sets
                            // empty-view state 4. Load-more results are appended.
                            if (isCurrentRefresh) {
                                if (entities.isNotEmpty()) {
                                    if (formPostRelate == true) {
                                        entities.add(0, adapter.headTip)
                                    }
                                    adapter.setDatas(entities)
                                    binding.refreshLayout.visibility = View.VISIBLE
                                    binding.emptyView.onStateChanged(1)
                                } else {
                                    if (formPostRelate == true) {
                                        binding.refreshLayout.visibility = View.VISIBLE
                                        adapter.setDatas(mutableListOf(adapter.headTip))
                                    }
                                    binding.emptyView.onStateChanged(4)
                                }
                            } else {
                                adapter.addDatas(entities)
                            }
                        }
                    }
                    // Runs even when the response was unsuccessful, so the adapter's no-more state
                    // always follows the current end flag.
                    mAutoLoadMore?.let { adapter.setIsNoMore(it.isTouchEnd) }

                    if (isRefresh) {
                        // Total elements are reset only on a refresh, and default to 0 when the
                        // response is null.
                        protoTotalElements = searchProto?.totalElemets ?: 0
                    }
                    updatePageInfo()
                    if (isRefresh) {
                        SearchLogHelper.expSearchResultWhenRefresh(this)
                    }
                }, { throwable: Throwable ->
                    setupLoadMoreFlag(null)
                    // Only a failed first page replaces the content with the error view; a failed
                    // load-more keeps the items already shown.
                    if (isCurrentRefresh) {
                        onSearchFail(throwable)
                    }
                    if (isRefresh) {
                        protoTotalElements = 0
                    }
                    updatePageInfo()
                    if (isRefresh) {
                        SearchLogHelper.expSearchResultWhenRefresh(this)
                    }
                })
        )
    }


    override fun setLayoutManager() {
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View type 0 takes one of the two spans, and every other view type spans the full
            // row.
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    0 -> 1
                    else -> 2
                }
            }
        }
        binding.recyclerview.layoutManager = gridLayoutManager
    }

}
