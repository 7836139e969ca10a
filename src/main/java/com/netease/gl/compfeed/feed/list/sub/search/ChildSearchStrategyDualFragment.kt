/*
 * Shows search results for strategy content in a two-column list under a filter bar, and reloads
 * the list whenever the keyword or a filter choice changes. A new keyword reaches search() from
 * onSelected or the visibility listener, each comparing the data source view model's keyword with
 * the GetSearchKeywordable holder's. Filter choices arrive through the filter view's
 * SelectCallBack. Each change pushes parameters into SearchStrategyDualDataSourceViewModel,
 * scrolls to the top and calls refreshData; onHandleResult then stops the filter spinner, records
 * sensitive-word status and picks the empty view state. search() does nothing until initView has
 * finished and set mInited.
 */
package com.netease.gl.compfeed.feed.list.sub.search

import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.view.isVisible

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.DualStyleUtils
import com.netease.gl.compfeed.circle2025.dual.DualLoadMoreViewHolder
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.databinding.FragmentSearchStrategyDualBinding
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.search.helper.SearchSensitiveHelper
import com.netease.gl.compfeed.search.log.SearchResultPageParam
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel
import com.netease.gl.compfeed.search.widget.SearchFilterViewNew
import com.netease.gl.compfeed.search.widget.SearchStrategyFilterViewNew
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.compfeed.search.event.SearchAgainEvent
import com.netease.xcrash.Util

class ChildSearchStrategyDualFragment : FeedListBaseFragment<FragmentSearchStrategyDualBinding, SearchStrategyDualDataSourceViewModel>(),
    SearchFragment,
    IStaggeredPlugin,
    PageItemProxy {

    /**
     * Assigned in onViewCreated from searchParent; initViewModel and initView read it, so they
     * must not run before that lookup.
     */
    private lateinit var mFilterView: SearchStrategyFilterViewNew

    private lateinit var mRefreshLayout: GLRefreshLayout

    private var mGetSearchKeywordable: GetSearchKeywordable? = null
    var squareId: String? = null
    var mSensitiveWord = false

    /**
     * Fetched once on first use; filter selection hands it to updateFilterParamsLog and then
     * copies its log_* fields into the page log parameters.
     */
    private val searchViewModel by lazy { getSharedViewModel(SearchViewModel::class.java) }
    private var mLoadingAnim: Animation? = null

    /**
     * Set only at the end of initView; search() checks it and ignores keywords that arrive
     * earlier.
     */
    private var mInited = false

    /**
     * Loaded on first access and cached in mLoadingAnim, so repeated filter selections reuse one
     * Animation instance.
     */
    private val loadingAnimation: Animation?
        get() {
            if (mLoadingAnim == null) {
                mLoadingAnim = AnimationUtils.loadAnimation(context, R.anim.video_loading_anim)
            }
            return mLoadingAnim
        }

    /**
     * Called right after a new search starts, so results for the old keyword are not shown while
     * the request runs; onHandleResult makes the list visible again on a non-empty success.
     */
    private fun hideAllView() {
        mRefreshLayout.isVisible = false
        mBinding.emptyView.onStateChanged(2)
    }

    private fun initViewModel() {
        mFilterView.fragment = this
        // Pushes the initial filter state before any request so the first search already carries
        // it; the selection callback calls getFilterParams with false instead.
        dataSourceViewModel.updateFilterParams(mFilterView.getFilterParams(true))
        val mSearchViewModel = searchViewModel
        mFilterView.updateFilterParamsLog(mSearchViewModel)
    }

    private fun recyclerviewScrollToFirstItem() {
        // Scroll failures are printed and swallowed so the refresh that follows in search() and
        // the filter callback still runs.
        try {
            feedList.scrollToPositionOriginal(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun acquireSquareId(): String {
        return super.acquireSquareId()
    }

    override fun addItemDecoration(list: MediaList) {
        DualStyleUtils.setupItemDecoration(list, R.color.white, feedAdapter)
    }

    override fun autoToFullScreen(): Boolean {
        return super.autoToFullScreen()
    }

    override fun enableLongClick(): Boolean {
        return super.enableLongClick()
    }

    override fun fromGameCircle(): Boolean {
        return super.fromGameCircle()
    }

    /**
     * Counts entries of the adapter's dataList that are BaseViewHolderData, skipping the four
     * listed types and any type of 569101 or above. Example: types [19624, 100, 569103] give 1. A
     * null adapter or list gives 0.
     */
    fun getFeedCardNumber(): Int {
        var countNumber = 0
        feedAdapter?.dataList?.forEach {
            if (it is BaseViewHolderData) {
                // card types below are not counted as feed cards
                if (it.type != 19624
                    && it.type != 19623
                    && it.type != 19626
                    && it.type != 19713
                    && it.type < 569101
                ) {
                    countNumber += 1
                }
            }
        }
        return countNumber
    }

    fun getFilterMomentType(): String? {
        return mFilterView.getCurrentType()
    }

    fun getFilterTimeType(): String? {
        return mFilterView.getCurrentTime()
    }

    override fun getFooterTips(): Map<Int, String> {
        val footerTips = HashMap<Int, String>()
        footerTips[6] = Util.d("")
        return footerTips
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_search_strategy_dual
    }

    fun getProtoTotalElements(): Long {
        // Falls back to 0 when the view model or its count is null.
        return dataSourceViewModel?.getProtoTotalElements() ?: 0
    }

    override fun getProxyPageId(): String {
        // Looks up the page id on the parent fragment first, then on the context, and ends with an
        // empty string when neither has one.
        return PageUtils.findPageId(parentFragment) ?: PageUtils.findPageId(context) ?: ""
    }

    fun getRangeType(): String? {
        return mFilterView.getRangeType()
    }

    fun getRankType(): String? {
        return mFilterView.getCurrentMajor()
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        // A null squareId is passed on as an empty string.
        val squareId = squareId ?: ""
        // The factory builds DualLoadMoreViewHolder for view type 569103 and returns null for
        // every other type.
        return DualStyleUtils.setupDelegate(this, squareId, feedList) { viewType ->
            if (viewType == 569103) DualLoadMoreViewHolder(
                this
            ) else null
        }
    }

    override fun getType(): Int {
        return FeedListType.SEARCHFEED_TYPE.type
    }

    override fun getWelfareLogic(): DualColumnWelfareLogic? {
        return super.getWelfareLogic()
    }

    /**
     * Only applies the dual-column span setup to each bound holder; a null holder is skipped.
     */
    override fun hackAdapterBindViewHolder(holder: BaseViewHolder<*>?, position: Int, payloads: MutableList<Any>?) {
        holder?.let {
            DualStyleUtils.setupHolderSpan(it)
        }
    }

    override fun handleResult(
        isSuccess: Boolean,
        isRefresh: Boolean,
        diffData: Pair<Boolean, Int>?,
        currentData: List<IFeed>,
        oldData: List<IFeed>
    ) {
        // Base handling runs first, then the tab log is updated; the exposure log fires only on
        // refresh, so loading further pages does not log it again.
        super.handleResult(isSuccess, isRefresh, diffData, currentData, oldData)
        updatePageInfo()
        if (isRefresh) {
            SearchLogHelper.expSearchResultWhenRefresh(this)
        }
    }

    override fun hookVideoStreamStarter(starter: GlVideoStreamActivityV2.Builder) {
        super.hookVideoStreamStarter(starter)
    }

    /**
     * Results never produce a toast here; outcomes are shown through the empty view instead.
     */
    override fun isNeedToast(isRefresh: Boolean): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        mFilterView.squareId = squareId
        // The layout is attached but pull and refresh are switched off, so reloads come only from
        // search() or a filter selection.
        mRefreshLayout.attachRefresh(this, getRefreshable())
        mRefreshLayout.disablePull()
        mRefreshLayout.setRefreshEnabled(false)
        mBinding.emptyView.setErrorText(R.string.search_fail)
        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye)
        mBinding.emptyView.setEmptyText(R.string.search_result_empty)
        mBinding.emptyView.putActionText(8, R.string.refresh)
        // The action registered for state 8 posts SearchAgainEvent, which leaves re-running the
        // search to the event's subscribers.
        mBinding.emptyView.setOnActionClickedListener {
            if (it == 8) {
                EventbusUtil.post(SearchAgainEvent())
            }
        }
        // Without a squareId the scope filter is disabled.
        if (TextUtils.isEmpty(squareId)) {
            mFilterView.disableScopeFilter()
        }

        mFilterView.selectCallBack = object : SearchFilterViewNew.SelectCallBack {
            override fun onSelect(major: Int, scope: Int, time: Int, type: Int) {
                // A new search id is made before the request so the logs sent below belong to the
                // filtered search.
                SearchLogHelper.refreshSearchId(context)
                dataSourceViewModel.updateFilterParams(mFilterView.getFilterParams(false))

                val mSearchViewModel = searchViewModel
                mFilterView.updateFilterParamsLog(mSearchViewModel)
                recyclerviewScrollToFirstItem()
                //筛选
                refreshData(false)

                // The filter view is marked loading and the spinner shown; onHandleResult clears
                // both when any result arrives. Clearing first restarts a spin that is still
                // running.
                mFilterView.loading = true
                mBinding.flFilterLoading.isVisible = true
                mBinding.ivFilterLoading.clearAnimation()
                mBinding.ivFilterLoading.startAnimation(loadingAnimation)
                // Log fields are read from searchViewModel after updateFilterParamsLog has been
                // given it, so they follow the new selection.
                val logParam = SearchResultPageParam(null)
                logParam.intoType = Util.d("")
                logParam.range = searchViewModel.log_rang
                logParam.period = searchViewModel.log_period
                logParam.rankType = searchViewModel.log_rank_type
                logParam.momentType = searchViewModel.log_moment_type
                SearchLogHelper.refreshPageParam(context, logParam)
                SearchLogHelper.clkSearchResultForDualFilter(
                    PageUtils.findPageId(parentFragment),
                    dataSourceViewModel.getKeyword(),
                    SearchLogHelper.getLogVisitLocation(context),
                    SearchLogHelper.findSearchIdOrNull(context)
                )
            }

            override fun onClose() {
            }
        }
        mInited = true
    }

    override fun loadDataWithAuth(auth: Boolean) {

    }

    override fun modelClass(): Class<SearchStrategyDualDataSourceViewModel> {
        return SearchStrategyDualDataSourceViewModel::class.java
    }

    /**
     * Spinner and loading flag are cleared for every call, even a null result. The result code
     * defaults to 0 when the result or its code is missing, and the sensitive-word check uses that
     * value. Only refresh results change list visibility or the empty view; results for later
     * pages stop here after the logs.
     */
    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        initDataLazy = true
        mBinding.ivFilterLoading.clearAnimation()
        mFilterView.loading = false
        mBinding.flFilterLoading.isVisible = false
        var code = 0
        if (listGLResult?.result?.code != null) {
            code = listGLResult.result.code
        }
        mSensitiveWord = SearchSensitiveHelper.isSensitiveWord(code)
        if (mSensitiveWord) {
            SearchLogHelper.expSensitiveResult(PageUtils.findPageId(this), dataSourceViewModel.getKeyword())
        }
        updatePageInfo()

        // A missing result returns before any empty view change, leaving the previous state on
        // screen.
        if (listGLResult == null || listGLResult.result == null) {
            return
        }

        if (isRefresh) {
            // An empty data source hides the list before the success check, so an empty success
            // shows only the empty view in state 4.
            val feedSize = dataSourceViewModel.getDataSource().size
            if (feedSize == 0) {
                mRefreshLayout.isVisible = false
            }

            if (listGLResult.result.isSuccess) {
                if (listGLResult.specific != null && listGLResult.specific.size > 0) {
                    mRefreshLayout.isVisible = true
                    mBinding.emptyView.onStateChanged(1)
                } else {
                    mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye)
                    mBinding.emptyView.onStateChanged(4)
                }
            } else {
                //刷新错误
                if (NetworkUtil.isNetAvailable(context)) {
                    val msg =
                        if (!TextUtils.isEmpty(listGLResult.result.message)) listGLResult.result.message else AppProfile.getContext()
                            .getString(
                                R.string.search_fail
                            )
                    mBinding.emptyView.setErrorText(msg)
                    mBinding.emptyView.putImageRes(8, R.drawable.pic_byebye)
                    mBinding.emptyView.putActionText(
                        8,
                        ""
                    )
                } else {
                    mBinding.emptyView.setErrorText(R.string.not_net_tip)
                    mBinding.emptyView.putActionText(
                        8,
                        R.string.refresh
                    )
                    mBinding.emptyView.putImageRes(8, R.drawable.pic_net_error)
                }
                mBinding.emptyView.onStateChanged(8)
            }
        }
    }

    /**
     * Searches again only when the holder's keyword differs from the current one, so returning to
     * this tab with the same keyword keeps the loaded results.
     */
    override fun onSelected() {
        if (mGetSearchKeywordable != null && !TextUtils.equals(
                dataSourceViewModel.getKeyword(),
                mGetSearchKeywordable!!.searchKeyword
            )
        ) {
            search(mGetSearchKeywordable!!.searchKeyword)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views are looked up before initViewModel, which reads mFilterView.
        mFilterView = mBinding.searchParent.findViewById(R.id.filter_box)
        mRefreshLayout = mBinding.searchParent.findViewById(R.id.refresh_layout)
        initViewModel()
        // The listener re-checks the keyword each time the fragment becomes visible.
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener)
        mBinding.searchParent.setBackgroundColor(
            requireContext().resources.getColor(
                R.color.white
            )
        )
        mBinding.emptyView.setBackgroundColor(requireContext().resources.getColor(R.color.white))
        mBinding.vDivider.isVisible = false
        mRefreshLayout.setBackgroundColor(
            requireContext().resources.getColor(
                R.color.white
            )
        )
    }

    override fun pushVideoParam() {
        val param = VideoParamLog()
        param.situation = Util.d("")
        param.firstVideoEntrance = Util.d("")
        param.dataSource = Util.d("")
        VideoParamHelper.pushVideoParam(param)
    }

    /**
     * The keyword is stored before refreshData so the request uses it; calls before initialization
     * are dropped.
     */
    override fun search(keyword: String) {
        if (mInited) {
            dataSourceViewModel.setSearchKeyword(keyword)
            recyclerviewScrollToFirstItem()
            refreshData(false)
            hideAllView()
        }
    }

    /**
     * Runs the same keyword comparison as onSelected; the holder is checked for null before the
     * non-null assertions.
     */
    private val mFragmentVisibilityChangedListener = OnFragmentVisibilityChangedListener { visible ->
        if (visible) {
            if (mGetSearchKeywordable != null) {
                if (!TextUtils.equals(
                        dataSourceViewModel.getKeyword(),
                        mGetSearchKeywordable!!.searchKeyword
                    )
                ) {
                    search(mGetSearchKeywordable!!.searchKeyword)
                }
            }
        }
    }

    fun setGetSearchKeywordable(getSearchKeywordable: GetSearchKeywordable?) {
        mGetSearchKeywordable = getSearchKeywordable
    }

    override fun supportStaggered(): Boolean {
        return super.supportStaggered()
    }

    /**
     * After the base update, loading the footer is turned off for an empty list and on otherwise.
     */
    override fun updateFooterView(isRefresh: Boolean, currentData: List<IFeed>, dataChange: Boolean) {
        super.updateFooterView(isRefresh, currentData, dataChange)
        if (currentData.size == 0) {
            feedAdapter.setNeedLoadFooter(false)
        } else {
            feedAdapter.setNeedLoadFooter(true)
        }
    }

    /**
     * Updates the tab log only when the parent is a ChildSearchFeedUserPageFragment; other parents
     * are left alone.
     */
    fun updatePageInfo() {
        val parent =  parentFragment
        if(parent is ChildSearchFeedUserPageFragment) {
            parent.updateTabLog(Util.d(""))
        }
    }

    companion object {
        /**
         * Takes no arguments; squareId and the keyword holder are set on the instance afterwards.
         */
        fun instance(): ChildSearchStrategyDualFragment {
            return ChildSearchStrategyDualFragment()
        }
    }
}
