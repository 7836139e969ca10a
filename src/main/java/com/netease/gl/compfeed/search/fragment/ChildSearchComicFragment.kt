/*
 * Shows comic search results in a two-column staggered grid and reloads them through the
 * data-source view model when the keyword from a GetSearchKeywordable differs from the model's
 * keyword. search() and the sort listener write keyword and orderBy into the model, hide the list
 * and call refreshData. Results return through onHandleResult, which records whether the result
 * code marks a sensitive word and moves the empty view between numbered states. mInited gates
 * every reload until initView has finished. Keywords that arrive earlier are dropped, not queued.
 */
package com.netease.gl.compfeed.search.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.DualStyleUtils
import com.netease.gl.compfeed.databinding.FragmentChildSearchComicBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchFeedUserPageFragment
import com.netease.gl.compfeed.feed.list.sub.search.SearchFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.search.event.SearchAgainEvent
import com.netease.gl.compfeed.search.helper.SearchSensitiveHelper
import com.netease.gl.compfeed.search.log.SearchResultPageParam
import com.netease.gl.compfeed.search.viewholder.ComicCollectionViewHolder
import com.netease.gl.compfeed.search.viewmodel.ChildSearchComicDataSourceViewModel
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class ChildSearchComicFragment :
    FeedListBaseFragment<FragmentChildSearchComicBinding, ChildSearchComicDataSourceViewModel>(),
    SearchFragment, IStaggeredPlugin, PageItemProxy {

    /**
     * Assigned by id lookup in onViewCreated; being lateinit, any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRefreshLayout: GLRefreshLayout
    /**
     * Set only as the last step of initView; until then search, onSelected and the sort listener
     * return without doing anything.
     */
    private var mInited = false

    /**
     * Only acts when the parent is a ChildSearchFeedUserPageFragment. It is called after every
     * handled result so the parent's tab log follows the latest data.
     */
    private fun updatePageInfo() {
        (parentFragment as? ChildSearchFeedUserPageFragment)?.updateTabLog(Util.d(""))
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChildSearchComicFragment {
            return ChildSearchComicFragment()
        }
    }

    val searchTokens: List<String>
        get() = dataSourceViewModel?.tokens ?: emptyList()

    /**
     * These lambdas let ComicCollectionViewHolder read current values each time it binds, not a
     * snapshot from creation time. That way a new search's tokens or a highlight toggle also reach
     * holders built earlier.
     */
    private val searchTokensProvider: () -> List<String> =
        { searchTokens }

    private val highlightEnabledProvider: () -> Boolean =
        { isHighlightEnabled }

    /**
     * Resolved against the parent fragment on each call; a null page id becomes an empty string.
     */
    private val pageIdProvider: () -> String =
        { PageUtils.findPageId(parentFragment).orEmpty() }

    private var mGetSearchKeywordable: GetSearchKeywordable? = null
    /**
     * Overwritten from the result code of every handled result, so it describes only the latest
     * response.
     */
    var mSensitiveWord = false
    /**
     * Becoming visible starts a search only when the provider's keyword differs from the model's;
     * TextUtils.equals treats two nulls as equal. Becoming hidden does nothing. It is added in
     * onViewCreated and removed in onDestroyView so it does not outlive the view.
     */
    private val mFragmentVisibilityChangedListener: OnFragmentVisibilityChangedListener =
        object : OnFragmentVisibilityChangedListener {
            override fun onFragmentVisibilityChanged(visibility: Boolean) {
                if (visibility) {
                    if (mGetSearchKeywordable != null && !TextUtils.equals(
                            dataSourceViewModel.keyword,
                            mGetSearchKeywordable!!.searchKeyword
                        )
                    ) search(mGetSearchKeywordable!!.searchKeyword)
                }
            }
        }

    override fun isNeedToast(isRefresh: Boolean): Boolean {
        return false
    }

    override fun modelClass(): Class<ChildSearchComicDataSourceViewModel> {
        return ChildSearchComicDataSourceViewModel::class.java
    }

    override fun initView() {
        super.initView()
        // The item decoration casts each child's layoutParams to
        // StaggeredGridLayoutManager.LayoutParams, so swapping this manager type would make that
        // cast throw.
        feedList?.setLayoutManager(StaggeredGridLayoutManager(2, RecyclerView.VERTICAL))
        feedAdapter.setNeedEmpty(false)
        feedAdapter.setNeedLoadFooter(true)
        // The layout is attached but pull and refresh are turned off; reloads come only from
        // search, onSelected, visibility and sort changes.
        mRefreshLayout.attachRefresh(this, refreshable)
        mRefreshLayout.disablePull()
        mRefreshLayout.setRefreshEnabled(false)
        mBinding?.emptyView?.setErrorText(R.string.search_fail)
        mBinding?.emptyView?.setEmptyImage(R.drawable.ic_search_empty_v4)
        mBinding?.emptyView?.setEmptyText(Util.d(""))
        // State 8 gets the refresh action. Its click posts SearchAgainEvent for other listeners
        // rather than reloading here.
        mBinding?.emptyView?.putActionText(8, R.string.refresh)
        mBinding?.emptyView?.setOnActionClickedListener { state ->
            if (state == 8) EventbusUtil.post(SearchAgainEvent())
        }
        // A reload needs init to be done, a non-empty keyword and a rank mode that actually
        // changed. Example: orderBy is A and the user picks B, so orderBy becomes B, the list
        // scrolls to top, data refreshes and a page param with rankType B is logged. Picking A
        // again changes nothing.
        mBinding?.sortView?.setOnSortChangeListener {
            if (mInited && !dataSourceViewModel?.keyword.isNullOrEmpty()) {
                val rankMode = mBinding.sortView.getCurrentSortType().rankMode
                if (dataSourceViewModel?.orderBy != rankMode) {
                    dataSourceViewModel?.orderBy = rankMode
                    scrollToTop()
                    refreshData(false)
                    val pageParam = SearchResultPageParam(null)
                    pageParam.intoType = Util.d("")
                    pageParam.rankType = rankMode
                    SearchLogHelper.refreshPageParam(context, pageParam)
                }
            }
        }
        mInited = true
    }

    override fun onDestroyView() {
        removeOnVisibilityChangedListener(mFragmentVisibilityChangedListener)
        super.onDestroyView()
    }

    /**
     * Left empty so the base class's auth-driven loading fetches nothing; data arrives only
     * through search.
     */
    override fun loadDataWithAuth(pullForward: Boolean) {
        // do nothing
    }

    override fun pushVideoParam() {
        val videoParamLog = VideoParamLog().apply {
            situation = Util.d("")
            firstVideoEntrance = Util.d("")
            dataSource = Util.d("")
        }
        VideoParamHelper.pushVideoParam(videoParamLog)
    }

    override fun addItemDecoration(list: MediaList) {
        context?.let {
            list.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val horizontalGap = DisplayUtil.dip2px(it, 8f)
                private val verticalGap = DisplayUtil.dip2px(it, 12f)

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // With an 8dp gap, a span-0 item gets 4dp on its right and a span-1 item 4dp
                    // on its left. The columns sit 8dp apart while the outer edges get no inset.
                    // Every item gets 12dp below.
                    val spanIndex =
                        (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex

                    outRect.left = if (spanIndex == 0) 0 else horizontalGap / 2
                    outRect.right = if (spanIndex == 0) horizontalGap / 2 else 0
                    outRect.bottom = verticalGap
                }
            })
        }
    }

    override fun handleResult(
        isSuccess: Boolean,
        isRefresh: Boolean,
        diffData: Pair<Boolean, Int>?,
        currentData: MutableList<IFeed>,
        oldData: MutableList<IFeed>
    ) {
        // The parent's tab log is updated after the base class has applied the result. The refresh
        // exposure log is sent only for refreshes, not for appended pages.
        super.handleResult(isSuccess, isRefresh, diffData, currentData, oldData)
        updatePageInfo()
        if (isRefresh) {
            SearchLogHelper.expSearchResultWhenRefresh(this)
        }
    }

    override fun updateFooterView(isRefresh: Boolean, currentData: MutableList<IFeed>, change: Boolean) {
        super.updateFooterView(isRefresh, currentData, change)
        // Replaces whatever footer setting the base class chose: the load footer shows only when
        // at least one item is present.
        feedAdapter.setNeedLoadFooter(currentData.isNotEmpty())
    }

    override fun onHandleResult(feedResult: GLResult<MutableList<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(feedResult, isRefresh)
        initDataLazy = true
        // A null result or null result field gives code 0, which is still passed to
        // isSensitiveWord.
        val code = feedResult?.result?.code ?: 0
        mSensitiveWord = SearchSensitiveHelper.isSensitiveWord(code)
        if (mSensitiveWord) {
            SearchLogHelper.expSensitiveResult(PageUtils.findPageId(this), dataSourceViewModel.keyword)
        }
        updatePageInfo()
        // Empty-view states change only on refresh results that carry a result; load-more
        // responses leave the current state. A success with empty specific shows state 4 and its
        // image. A non-empty success reveals the list and moves to state 1.
        if (feedResult != null && feedResult.result != null && (isRefresh)) {
            if (feedResult.result.isSuccess) {
                if (feedResult.specific.isNullOrEmpty()) {
                    mBinding?.emptyView?.putImageRes(
                        4,
                        R.drawable.ic_search_empty_v4
                    )
                    mBinding?.emptyView?.onStateChanged(4)
                } else {
                    mRefreshLayout.visibility = View.VISIBLE
                    mBinding?.emptyView?.onStateChanged(1)
                }
            } else {
                // On failure the image and action text depend on connectivity. Both branches end
                // in state 8.
                if (NetworkUtil.isNetAvailable(context)) {
                    mBinding?.emptyView?.putImageRes(
                        8,
                        R.drawable.pic_byebye
                    )
                    mBinding?.emptyView?.putActionText(8, "")
                } else {
                    // The no-network branch puts the refresh action back, since the other branch
                    // may have cleared it on an earlier failure.
                    mBinding?.emptyView?.setErrorText(R.string.not_net_tip)
                    mBinding?.emptyView?.putActionText(8, R.string.refresh)
                    mBinding?.emptyView?.putImageRes(
                        8,
                        R.drawable.pic_net_error
                    )
                }
                mBinding?.emptyView?.onStateChanged(8)
            }
        }
    }

    override fun onSelected() {
        if (mInited) {
            // Re-searches only when the provider's keyword differs from the model's, so
            // reselecting the tab keeps the loaded results.
            if (!TextUtils.equals(dataSourceViewModel?.keyword, mGetSearchKeywordable?.searchKeyword)) search(
                mGetSearchKeywordable?.searchKeyword
            )
        }
    }

    /**
     * Null keywords and calls before initView finishes are ignored.
     */
    override fun search(keyword: String?) {
        if (mInited && keyword != null) {
            dataSourceViewModel?.keyword = keyword
            // The new keyword keeps the sort currently shown in sortView, so the model and the
            // sort control stay in step.
            dataSourceViewModel?.orderBy = mBinding.sortView.getCurrentSortType().rankMode
            // The list stays hidden in state 2 until onHandleResult shows it again for a non-empty
            // refresh result.
            mRefreshLayout.visibility = View.GONE
            mBinding?.emptyView?.onStateChanged(2)
            scrollToTop()
            refreshData(false)
        }
    }

    fun setGetSearchKeywordable(getSearchKeywordable: GetSearchKeywordable?) {
        this.mGetSearchKeywordable = getSearchKeywordable
    }

    /**
     * Returns 0 when the view model is null.
     */
    val protoTotalElements: Long
        get() = dataSourceViewModel?.totalElements ?: 0

    /**
     * Counts only FeedEntity items, so other item types in the adapter's list are left out of the
     * number.
     */
    fun getItemCount(): Int {
        return feedAdapter?.dataList?.filter { it is FeedEntity }?.size ?: 0
    }

    fun getRankType(): String {
        return mBinding?.sortView?.currentSortDisplayName ?: Util.d("")
    }

    override fun getSpecialDelegate(): AdvancedDelegate? {
        // DualStyleUtils builds the delegate and asks this lambda for holders by view type. Any
        // type it does not map returns null. A null squareId is passed as an empty string.
        return DualStyleUtils.setupDelegate(this, squareId ?: "", feedList) { viewType ->
            when (viewType) {
                // view type of comic collection items
                19809 -> ComicCollectionViewHolder(
                    this,
                    searchTokensProvider,
                    highlightEnabledProvider,
                    pageIdProvider
                )

                else -> null
            }
        }
    }

    override fun hackAdapterBindViewHolder(
        holder: BaseViewHolder<*>?,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        // Runs on every bind and only applies the span setup to the holder; position and payloads
        // are unused.
        holder?.let { DualStyleUtils.setupHolderSpan(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefreshLayout = mBinding.getRoot().findViewById(R.id.refresh_layout)
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener)
    }

    override fun getProxyPageId(): String {
        // Prefers the parent fragment's page id, then the context's, and otherwise returns an
        // empty string.
        return PageUtils.findPageId(parentFragment) ?: PageUtils.findPageId(context) ?: ""
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_child_search_comic
    }

    override fun getType(): Int {
        return FeedListType.COMIC_SEARCH.type
    }

    var squareId: String? = null

    /**
     * Reads the shared SearchViewModel on each access, so a toggle there takes effect at the next
     * bind without a reload.
     */
    val isHighlightEnabled: Boolean
        get() = getSharedViewModel(SearchViewModel::class.java).isComicHighlightOn
}
