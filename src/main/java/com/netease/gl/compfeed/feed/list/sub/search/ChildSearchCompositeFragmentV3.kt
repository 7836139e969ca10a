/*
 * Shows composite search results as a dual-column feed with a filter panel, an expandable video
 * card above the list and a load/empty widget below it. A new keyword through search() and a
 * filter pick through onSelect follow the same path: collapse the video card, scroll to the top,
 * call refreshData, then wait for onHandleResult. onHandleResult hides the filter spinner and
 * chooses the widget state, list visibility and action handler from the refreshed result. It also
 * records whether ask-AI or expandable AI cards arrived, and updateFooterView reads the ask-AI
 * flag. The view model's gameCardLd drives the video card's height and content. mInited, set at
 * the end of onViewCreated, gates search() so it never runs before the views it touches exist.
 */
package com.netease.gl.compfeed.feed.list.sub.search

import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.DualStyleUtils
import com.netease.gl.compfeed.circle2025.dual.DualLoadMoreViewHolder
import com.netease.gl.compfeed.databinding.FragmentChildSearchCompositeV3DualBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegate
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.log.DualSearchLogger
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity
import com.netease.gl.compfeed.search.event.ChangeSearchHeadEvent
import com.netease.gl.compfeed.search.event.SearchAgainEvent
import com.netease.gl.compfeed.search.helper.SearchSensitiveHelper
import com.netease.gl.compfeed.search.log.SearchResultPageParam
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAIStreamOutputExpandableViewHolderProxy
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAIStreamOutputViewHolderProxy
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAdItem
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAiTop1CardViewHolder
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAskAICardViewHolderV4
import com.netease.gl.compfeed.search.viewholder.SearchCompositeCardNewViewHolderV4
import com.netease.gl.compfeed.search.viewholder.SearchCompositeGameRecViewHolder
import com.netease.gl.compfeed.search.viewholder.SearchCompositeLiveCardVH
import com.netease.gl.compfeed.search.viewholder.SearchCompositeOperationsCardNewViewHolder
import com.netease.gl.compfeed.search.viewholder.SearchCompositeTalentCardViewHolderV4
import com.netease.gl.compfeed.search.viewholder.SearchTagItem
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel
import com.netease.gl.compfeed.search.widget.SearchFilterViewNew
import com.netease.gl.compfeed.search.widget.SearchVideoCardView
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.service.base.viewmodel.GodlikeViewModel
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import com.netease.gl.glbase.ui.util.DisplayUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the feed list, the class acts as the staggered plugin and as a page-id proxy:
 * getProxyPageId and hackAdapterBindViewHolder below serve those roles.
 */
open class ChildSearchCompositeFragmentV3 : FeedListBaseFragment<FragmentChildSearchCompositeV3DualBinding, SearchCompositeDataSourceV3ViewModel>(),
    SearchFragment, IStaggeredPlugin, PageItemProxy {

    companion object {
        /**
         * Returns a bare instance with no arguments. Callers must assign squareId and
         * getSearchKeywordable afterwards, because the talent and operations card holders read
         * getSearchKeywordable with !!.
         */
        fun instance(): ChildSearchCompositeFragmentV3 {
            return ChildSearchCompositeFragmentV3()
        }
    }

    override fun getType(): Int {
        // Tells the base list fragment which feed list type this list belongs to.
        return FeedListType.SEARCHFEED_TYPE.type
    }

    /**
     * Becomes true only at the very end of onViewCreated. Before that, search() ignores its
     * keyword entirely.
     */
    private var mInited = false
    /**
     * Source of the current keyword for the visibility listener and for the talent and operations
     * card holders. Those holders dereference it with !!, so it must be set before such items are
     * created.
     */
    var getSearchKeywordable: GetSearchKeywordable? = null
    /**
     * Cache behind the loadingAnimation getter, filled on first use.
     */
    private var mLoadingAnim: Animation? = null
    /**
     * Assigned in onViewCreated. The filter getters further down throw
     * UninitializedPropertyAccessException if called before then.
     */
    lateinit var mFilterView: SearchFilterViewNew
    private lateinit var mRefreshLayout: GLRefreshLayout
    /**
     * Recomputed on every refresh with a result. It is true when any item in the result's specific
     * list has type 19818.
     */
    var isExistAISearchCard = false
    /**
     * Recomputed on every refresh with a result. It is true when the first specific item has type
     * 19633, and updateFooterView reads it to decide on the load footer.
     */
    var isExistAskAICard = false

    /**
     * Set on each refresh from the data source's search feed code. With an empty result it selects
     * the sensitive-word branch of the empty widget.
     */
    var mSensitiveWord: Boolean = false
    /**
     * Passed to the filter view, the delegate setup and the AI stream holders. initView replaces a
     * null value with an empty string.
     */
    var squareId: String? = null

    /**
     * Shared with the hosting screen and nullable. The filter log calls in initViewModel and
     * onSelect use !!, so those paths require it to resolve.
     */
    private val searchViewModel: SearchViewModel? by lazy { getSharedViewModel(SearchViewModel::class.java) }

    /**
     * Re-runs the search when the fragment becomes visible and the data source's keyword differs
     * from the keywordable's. Example: the keyword changed while this fragment was hidden, so
     * showing it fetches results for the new keyword. Equal keywords or a null keywordable do
     * nothing.
     */
    private val mFragmentVisibilityChangedListener: OnFragmentVisibilityChangedListener = OnFragmentVisibilityChangedListener { isVisible ->
        val keywordable = getSearchKeywordable
        if (keywordable != null && isVisible && !TextUtils.equals(dataSourceViewModel.getKeyword(), keywordable.searchKeyword)) {
            search(keywordable.searchKeyword)
        }
    }

    /**
     * Intentionally empty: selecting this tab triggers no action; the visibility listener handles
     * keyword changes.
     */
    override fun onSelected() {
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_child_search_composite_v3_dual
    }

    /**
     * The steps run in a set order. The immersion card collapses first. The keyword and
     * AI-recommend flag are written to the data source before refreshData so the request carries
     * them. The list then goes back to position 0, and hideAllView blanks list, filter and widget
     * until onHandleResult shows the outcome. handleResult later clears the AI-recommend flag
     * again after a refresh.
     */
    override fun search(keyword: String?) {
        if (mInited) {
            removeImmersion()
            dataSourceViewModel.setSearchKeyword(keyword)
            searchViewModel?.let {
                dataSourceViewModel.setFromAIRecommend(it.isFromAIRecommend)
            }
            recyclerviewScrollToFirstItem()
            refreshData(false)
            hideAllView()
        }
    }

    /**
     * Forwards every visibility change to the video card as well as to the base fragment.
     */
    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).videoCard.onCardVisibleChange(
            isVisibleToUser
        )
    }

    /**
     * Delegates straight to the filter view, so it needs onViewCreated to have run.
     */
    fun setFilterCurrentScope() {
        mFilterView.selectCurrentScope()
    }

    /**
     * Clears the feed list's recycled view pool after base setup and makes squareId non-null.
     */
    override fun initView() {
        super.initView()
        feedList.resetPool()
        if (squareId == null) {
            squareId = ""
        }
    }

    /**
     * mFilterView and mRefreshLayout are looked up before initViewModel, because initViewModel
     * reads the filter params and its game card observer uses mRefreshLayout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFilterView = mBinding.root.findViewById(R.id.search_filter_view)
        mRefreshLayout =
            (mBinding as FragmentChildSearchCompositeV3DualBinding).searchParent.findViewById<GLRefreshLayout>(
                R.id.refresh_layout
            )
        mFilterView.squareId = squareId
        initViewModel()
        // The refresh layout is attached and then has pull and refresh disabled, so refreshes come
        // only from code (search, filter, search-again), never from a user gesture.
        mRefreshLayout.attachRefresh(this, refreshable)
        mRefreshLayout.disablePull()
        mRefreshLayout.setRefreshEnabled(false)
        (mBinding as FragmentChildSearchCompositeV3DualBinding)?.emptyView?.setErrorText(R.string.search_fail)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setEmptyText(R.string.search_result_empty)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setEmptyImage(emptyPicRes)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.putActionText(
            8,
            R.string.refresh
        )
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setOnActionClickedListener(
            object : ILoadWidget.OnActionClickedListener {
                // Only action type 8 posts SearchAgainEvent; other types are ignored.
                // onHandleResult replaces this listener after each refresh with a result.
                override fun onActionClicked(actionType: Int) {
                    if (actionType == 8) {
                        EventbusUtil.post(SearchAgainEvent())
                    }
                }
            })
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.actionBtn.setBackgroundResource(
            R.drawable.sh_round_24_stroke_283248_50p
        )
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.actionBtn.setTextAppearance(
            context,
            R.style.PingFangSCMediumNoBold
        )
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.actionBtn.setTextColor(
            requireContext().resources.getColor(R.color.color_283248)
        )
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.textView.setTextColor(
            requireContext().resources.getColor(R.color.color_283248)
        )
        (mBinding as FragmentChildSearchCompositeV3DualBinding).videoCard.fragment = this
        (mBinding as FragmentChildSearchCompositeV3DualBinding).searchParent.expandChangedListener = { mRatio, viewHeight ->
            (mBinding as FragmentChildSearchCompositeV3DualBinding).videoCard.onScrollChanged(
                mRatio,
                viewHeight
            )
        }
        // Registered here and removed in onDestroyView, so the keyword check runs only while a
        // view exists.
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener)
        // Handles a filter pick and mirrors search(): the card collapses, the list goes to the top
        // and data reloads. The difference is that a loading overlay with a spinning icon is shown
        // over the filter; onHandleResult hides it again.
        mFilterView.selectCallBack = object : SearchFilterViewNew.SelectCallBack {
            // Scope value 0 marks the search as all-scope in the data source; any other value
            // clears it.
            override fun onSelect(major: Int, scope: Int, time: Int, type: Int) {
                // Runs before the new params and logs, so the refresh and the click log below use
                // the fresh search id.
                SearchLogHelper.refreshSearchId(context)
                dataSourceViewModel.allScope = scope == 0
                dataSourceViewModel.updateFilterParams(mFilterView.getFilterParams(false, this@ChildSearchCompositeFragmentV3))
                // Fails with a NullPointerException if the shared SearchViewModel could not be
                // obtained.
                mFilterView.updateFilterParamsLog(searchViewModel!!)
                (mBinding as FragmentChildSearchCompositeV3DualBinding)?.searchParent?.setExpandCardHeight(
                    0
                )
                (mBinding as FragmentChildSearchCompositeV3DualBinding)?.videoCard?.resetVideoCard()
                recyclerviewScrollToFirstItem()
                refreshData(false)
                mFilterView.loading = true
                (mBinding as FragmentChildSearchCompositeV3DualBinding)?.flFilterLoading?.visibility =
                    View.VISIBLE
                (mBinding as FragmentChildSearchCompositeV3DualBinding)?.ivFilterLoading?.clearAnimation()
                (mBinding as FragmentChildSearchCompositeV3DualBinding)?.ivFilterLoading?.startAnimation(
                    loadingAnimation
                )

                // The log fields come from the shared view model right after updateFilterParamsLog
                // received it. The page param is then refreshed before the click log is sent.
                val param = SearchResultPageParam(null)
                param.intoType = Util.d("")
                param.range = searchViewModel!!.log_rang
                param.period = searchViewModel!!.log_period
                param.rankType = searchViewModel!!.log_rank_type
                param.momentType = searchViewModel!!.log_moment_type
                SearchLogHelper.refreshPageParam(context, param)
                // The click log uses the parent fragment's page id and the keyword already held by
                // the data source.
                SearchLogHelper.clkSearchResultForDualFilter(
                    PageUtils.findPageId(parentFragment),
                    dataSourceViewModel.getKeyword(),
                    SearchLogHelper.getLogVisitLocation(context),
                    SearchLogHelper.findSearchIdOrNull(context)
                )
            }

            // Intentionally empty: closing the filter without a pick changes nothing.
            override fun onClose() {
            }

        }
        (mBinding as FragmentChildSearchCompositeV3DualBinding).videoCard.onMediaStateListener = { play ->
            val mediaScrollListener = feedList.mediaScrollListener
            if (mediaScrollListener != null) {
                // When the video card reports play, list media is paused through syncPause; any
                // other report resumes it. Nothing happens if the list has no media scroll
                // listener.
                if (play) {
                    mediaScrollListener.syncPause()
                } else {
                    mediaScrollListener.syncResume()
                }
            }
        }
        // Set last, after all views, listeners and observers exist, so an early search() cannot
        // reach half-built state.
        mInited = true
        // Runs after the earlier empty-view setup and overrides its empty text, image and
        // action-button styling with the V4 look.
        configureEmptyStateV4()
        (mBinding as FragmentChildSearchCompositeV3DualBinding).vDivider.visibility = View.GONE
        // Switches the data source's immersion game card off for this screen.
        dataSourceViewModel.enableImmersionGameCard = false
    }

    /**
     * Restyles the empty widget's text, action button and background. 0x993C3C43 exceeds
     * Int.MAX_VALUE, so Kotlin types it as Long; toInt() keeps the same 32 bits as an ARGB int,
     * and alpha 0x99 (153 of 255) gives about 60% opacity.
     */
    private fun configureEmptyStateV4() {
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setEmptyImage(emptyPicRes)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setEmptyText(R.string.search_result_empty_v4)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.getTextView()
            .setTextColor(0x993C3C43.toInt())
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.getTextView()
            .textSize = 15f
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.getTextView()
            .setTextAppearance(requireContext(), R.style.PingFangSCRegular)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.getActionBtn()
            .setBackgroundResource(R.drawable.sh_bg_f5f5f9_r24)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.getActionBtn()
            .setTextAppearance(context, R.style.PingFangSCMediumNoBold)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.getActionBtn()
            .setTextColor(requireContext().resources.getColor(R.color.black))
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.getActionBtn()
            .setTextSize(13f)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setBackgroundColor(
            requireContext().resources.getColor(
                R.color.white
            )
        )
        // The action button gets wrap-content size in both directions, so its size comes from its
        // text and the padding set below.
        val actionBtnLayoutParams = (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView
            .getActionBtn()
            .getLayoutParams()
        actionBtnLayoutParams.width =
            ViewGroup.LayoutParams.WRAP_CONTENT
        actionBtnLayoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView
            .getActionBtn()
            .setLayoutParams(actionBtnLayoutParams)
        // 12 dp horizontal and 9 dp vertical padding are converted to pixels for the current
        // screen density.
        val hp = ScreenUtil.dip2px(12F)
        val vp = ScreenUtil.dip2px(9F)
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView
            .getActionBtn()
            .setPadding(
                hp,
                vp,
                hp,
                vp
            )
    }

    /**
     * Copies the entrance type from the host activity when it is a SearchFeedAndUserActivity with
     * a non-null type. It then loads the initial filter params and starts observing the game card.
     */
    private fun initViewModel() {
        val activity = activity
        var searchFeedAndUserActivity: SearchFeedAndUserActivity? = null
        if (activity is SearchFeedAndUserActivity) {
            searchFeedAndUserActivity = activity
        }
        if (searchFeedAndUserActivity != null) {
            val entranceType = searchFeedAndUserActivity.entranceType
            if (entranceType != null) {
                dataSourceViewModel.setEntranceType(entranceType)
            }
        }

        // Initial params are requested with true as the first argument, whereas onSelect passes
        // false for later picks.
        dataSourceViewModel.updateFilterParams(mFilterView.getFilterParams(true, this))
        // Needs the shared SearchViewModel; a null value throws here during onViewCreated.
        mFilterView.updateFilterParamsLog(searchViewModel!!)
        (dataSourceViewModel as SearchCompositeDataSourceV3ViewModel).gameCardLd.observe(
            viewLifecycleOwner
        ) { cardResult ->
            if (cardResult == null) {
                (mBinding as FragmentChildSearchCompositeV3DualBinding).searchParent.setExpandCardHeight(
                    0
                )
                // A null card result collapses the expand area to 0 and resets the video card, the
                // same as removeImmersion.
                searchVideoCardView.resetVideoCard()
            } else {
                (mBinding as FragmentChildSearchCompositeV3DualBinding).searchParent.setExpandCardHeight(
                    DisplayUtil.dip2px(
                        ContextProvider.globalContext,
                        308f
                    )
                )
                // A non-null result first sets the expand area to 308 dp in pixels, then shows the
                // card bound to the refresh layout. The observer is tied to viewLifecycleOwner, so
                // it stops with the view.
                searchVideoCardView.showVideoCard(cardResult, mRefreshLayout)
            }

        }
    }

    /**
     * Tells the base fragment which data-source view model class to create.
     */
    override fun modelClass(): Class<SearchCompositeDataSourceV3ViewModel> {
        return SearchCompositeDataSourceV3ViewModel::class.java
    }

    /**
     * EventBus registration spans the whole fragment, from onCreate to onDestroy, not just the
     * view. Events can therefore arrive while no view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Loads the animation once on first use and reuses it afterwards. The first call needs a
     * non-null context.
     */
    private val loadingAnimation: Animation?
        get() {
            if (mLoadingAnim == null) {
                mLoadingAnim = AnimationUtils.loadAnimation(
                    context,
                    R.anim.video_loading_anim
                )
            }
            return mLoadingAnim
        }

    /**
     * The video card is destroyed, the visibility listener removed and the AI search SSE source
     * cancelled before super.onDestroyView, while the binding is still reachable.
     */
    override fun onDestroyView() {
        (mBinding as? FragmentChildSearchCompositeV3DualBinding)?.videoCard?.onDestroy()
        removeOnVisibilityChangedListener(mFragmentVisibilityChangedListener)
        dataSourceViewModel.cancelAiSearchSseEventSource()
        super.onDestroyView()
    }

    /**
     * After base handling, page log info is refreshed on every result. Refreshes additionally log
     * result exposure, reset the shared search source and clear the data source's AI-recommend
     * flag. A later filter refresh is therefore not marked as AI-recommended.
     */
    override fun handleResult(
        isSuccess: Boolean,
        isRefresh: Boolean,
        diffData: Pair<Boolean, Int>?,
        currentData: List<IFeed>,
        oldData: List<IFeed>
    ) {
        super.handleResult(isSuccess, isRefresh, diffData, currentData, oldData)
        updatePageInfo()
        if (isRefresh) {
            SearchLogHelper.expSearchResultWhenRefresh(this)
        }
        if (isRefresh) {
            searchViewModel?.resetSearchSource()
            dataSourceViewModel?.setFromAIRecommend(false)
        }
    }

    /**
     * Runs for every load. The filter spinner and overlay are hidden, and initDataLazy and page
     * info are updated. The empty-widget decisions below apply only to refreshes that carry a
     * non-null result.
     */
    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(listGLResult, isRefresh)
        (mBinding as FragmentChildSearchCompositeV3DualBinding)?.ivFilterLoading?.clearAnimation()
        (mBinding as FragmentChildSearchCompositeV3DualBinding)?.flFilterLoading?.visibility =
            View.GONE
        mFilterView.loading = false
        initDataLazy = true
        updatePageInfo()
        // Load-more results and null results stop here, so they never change widget state, flags
        // or list visibility.
        if (listGLResult != null && listGLResult.getResult() != null && isRefresh) {
            // An empty data source hides the list. The branch below shows it again when the
            // result's specific list has items.
            if ((dataSourceViewModel as SearchCompositeDataSourceV3ViewModel).getDataSource().size == 0) {
                mRefreshLayout.visibility = View.GONE
            }
            // With non-default filters and no data, state 4 gets action and state text and its
            // action resets the filters and logs a click. Otherwise state 4's action text is
            // cleared and the search-again handler for type 8 is restored.
            if (!mFilterView.isAllDefault() && (dataSourceViewModel as SearchCompositeDataSourceV3ViewModel).getDataSource().size == 0) {
                (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.putActionText(
                    4, Util.d("")
                )
                (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.putStateText(
                    4, Util.d("")
                )
                (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setOnActionClickedListener(
                    object : ILoadWidget.OnActionClickedListener {
                        // Ignores actionType: any action reported by the widget resets the
                        // filters.
                        override fun onActionClicked(actionType: Int) {
                            mFilterView.callReset()
                            DualSearchLogger.clk_empty_search(PageUtils.findPageId(this@ChildSearchCompositeFragmentV3))
                        }
                    })
            } else {
                (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.putActionText(
                    4,
                    ""
                )
                (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setOnActionClickedListener(
                    object : ILoadWidget.OnActionClickedListener {
                        override fun onActionClicked(actionType: Int) {
                            if (actionType == 8) {
                                EventbusUtil.post(SearchAgainEvent())
                            }
                        }
                    })
            }
            // Re-evaluated on every refresh, so a sensitive keyword never carries its flag over to
            // the next search.
            mSensitiveWord = SearchSensitiveHelper.isSensitiveWord(
                (dataSourceViewModel as SearchCompositeDataSourceV3ViewModel).getSearchFeedCode()
            )
            // Both flags are cleared before scanning, so a result without such cards does not keep
            // stale flags from the previous search.
            isExistAskAICard = false
            isExistAISearchCard = false
            // A successful result leads to one of three outcomes. Items show the list and set
            // state 1. No items with a sensitive word set state 8 with the server message and log
            // the exposure. No items otherwise set state 4. A failed result sets state 8 with text
            // chosen by network availability.
            if (listGLResult.getResult().isSuccess()) {
                if (listGLResult.getSpecific() != null && listGLResult.getSpecific().size > 0) {
                    mRefreshLayout.visibility = View.VISIBLE
                    // 19818: expandable AI output card
                    for (feed in listGLResult.getSpecific()) {
                        // The scan stops at the first match; only existence matters, not position
                        // or count.
                        if (feed.type == 19818) {
                            isExistAISearchCard = true
                            break
                        }
                    }

                    // 19633: ask-AI card
                    if (listGLResult.getSpecific().get(0).type == 19633) {
                        // Only the first position is checked: a 19633 item later in the list
                        // leaves the flag false.
                        isExistAskAICard = true
                        if (listGLResult.getSpecific().size > 1) {
                            listGLResult.getSpecific().get(1).type
                        }
                    }

                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.onStateChanged(
                        1
                    )
                } else if (mSensitiveWord) {
                    // Uses the data source's search feed message, or the search_fail string when
                    // that message is null or empty.
                    val sensitiveStr: String =
                        if (TextUtils.isEmpty((dataSourceViewModel as SearchCompositeDataSourceV3ViewModel).getSearchFeedMsg())) AppProfile.getContext()
                            .getString(
                                R.string.search_fail
                            ) else (dataSourceViewModel as SearchCompositeDataSourceV3ViewModel).getSearchFeedMsg()
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setErrorText(
                        sensitiveStr
                    )
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.putImageRes(
                        8,
                        this.emptyPicRes
                    )
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.putActionText(
                        8,
                        ""
                    )
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.onStateChanged(
                        8
                    )
                    // Logs the sensitive-result exposure with this fragment's page id and the
                    // current keyword.
                    SearchLogHelper.expSensitiveResult(
                        PageUtils.findPageId(this),
                        (dataSourceViewModel as SearchCompositeDataSourceV3ViewModel).keyword
                    )
                } else {
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.putImageRes(
                        4,
                        this.emptyPicRes
                    )
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.onStateChanged(
                        4
                    )
                }
            } else {
                // Online failures show search_fail with a refresh action and the empty image.
                // Offline failures show not_net_tip with the network error image. Both end in
                // state 8.
                if (NetworkUtil.isNetAvailable(AppProfile.getContext())) {
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setErrorText(
                        R.string.search_fail
                    )
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.putActionText(
                        8,
                        R.string.refresh
                    )
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.putImageRes(
                        8,
                        this.emptyPicRes
                    )
                } else {
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.setErrorText(
                        R.string.not_net_tip
                    )
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.putImageRes(
                        8,
                        R.drawable.pic_net_error
                    )
                }
                (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.onStateChanged(
                    8
                )
            }
            // Adjusts the widget's margin after its state has changed for this refresh.
            if (isRefresh) {
                applyEmptyImageTopMargin()
            }
        }
    }

    /**
     * Runs on the main thread. The safe cast and safe calls let it do nothing when the event
     * arrives while no binding exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(changeSearchHeadEvent: ChangeSearchHeadEvent?) {
        (mBinding as? FragmentChildSearchCompositeV3DualBinding)?.vDivider?.setVisibility(
            View.GONE
        )
    }

    /**
     * Hides the load footer only when exactly one item is present and the ask-AI flag is set.
     * Example: a result holding only an ask-AI card gives size 1 and no footer, while two items
     * keep the footer. The size check does not verify which item is present; it relies on the
     * flag.
     */
    override fun updateFooterView(
        isRefresh: Boolean,
        currentData: List<IFeed?>,
        dataChange: Boolean
    ) {
        super.updateFooterView(isRefresh, currentData, dataChange)
        if (currentData.size == 1 && isExistAskAICard) {
            feedAdapter.setNeedLoadFooter(false)
        } else {
            feedAdapter.setNeedLoadFooter(true)
        }
    }

    /**
     * Open so subclasses can supply a different empty image. Every empty and error state in this
     * class reads it.
     */
    open val emptyPicRes: Int
        get() = R.drawable.ic_search_empty_v4

    /**
     * Posted to the widget's message queue, so it runs after the current frame's work instead of
     * inside the state change. It sets a 15 dp bottom margin; any exception is printed and not
     * rethrown.
     */
    private fun applyEmptyImageTopMargin() {
        (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView.post(Runnable {
            try {
                val lp = (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView
                    .getLayoutParams()
                // Only MarginLayoutParams can carry margins; any other params type leaves the
                // layout untouched.
                val marginLayoutParams = if (lp is ViewGroup.MarginLayoutParams) lp else null
                if (marginLayoutParams != null) {
                    marginLayoutParams.bottomMargin = ScreenUtil.dip2px(15F)
                    (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView
                        .setLayoutParams(marginLayoutParams)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Cast fresh from mBinding on every access, with no cached reference.
     */
    private val listItemLoadWidget: ListItemLoadWidget
        get() = (mBinding as FragmentChildSearchCompositeV3DualBinding).emptyView

    /**
     * Cast fresh from mBinding on every access, like listItemLoadWidget.
     */
    private val searchVideoCardView: SearchVideoCardView
        get() = (mBinding as FragmentChildSearchCompositeV3DualBinding).videoCard

    /**
     * Collapses the expand area to height 0 and resets the video card, as the null branch of the
     * game card observer does.
     */
    private fun removeImmersion() {
        (mBinding as FragmentChildSearchCompositeV3DualBinding).searchParent.setExpandCardHeight(0)
        searchVideoCardView.resetVideoCard()
    }

    /**
     * Hides the list and filter and puts the widget in state 2. onHandleResult later sets the
     * state matching the result.
     */
    private fun hideAllView() {
        mRefreshLayout.visibility = View.GONE
        listItemLoadWidget.onStateChanged(2)
        if (mFilterView != null) {
            mFilterView.gone()
        }
    }

    /**
     * Any exception from scrolling is printed and swallowed, so search and filter refreshes
     * continue.
     */
    private fun recyclerviewScrollToFirstItem() {
        try {
            feedList.scrollToPositionOriginal(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-renders the filter's current selection; requires onViewCreated to have run.
     */
    fun updateSearchFilterUI() {
        mFilterView.updateSelectFilter()
    }

    /**
     * Stores the external indicator image on the filter view before refreshing, so the update
     * draws on it.
     */
    fun updateImageFilter(ivSelectFilter: ImageView?) {
        mFilterView.ivSelectFilter = ivSelectFilter
        mFilterView.updateSelectFilter()
    }

    /**
     * Sends the shared view model's AI search id to the parent's log params. This happens only
     * when the parent is a ChildSearchFeedUserPageFragment; any other parent gets nothing.
     */
    fun updatePageInfo() {
        val fragment = parentFragment
        if (fragment is ChildSearchFeedUserPageFragment) {
            fragment.updateLogParams(
                Util.d(""),
                searchViewModel?.aiSearchId
            )
        }
    }

    /**
     * This getter and the three below read the filter view's current selection, and each throws
     * before onViewCreated assigns mFilterView.
     */
    fun getFilterMomentType(): String? {
        return mFilterView.getCurrentType()
    }

    fun getFilterTimeType(): String? {
        return mFilterView.getCurrentTime()
    }

    fun getRankType(): String? {
        return mFilterView.getCurrentMajor()
    }

    fun getRangeType(): String? {
        return mFilterView.getRangeType()
    }

    /**
     * Opens the filter panel anchored on the given indicator image, with this fragment passed
     * along.
     */
    fun showSearchFilter(ivSelectFilter: ImageView?) {
        mFilterView.show(ivSelectFilter, this)
    }

    // Counts feed items, leaving out game, ad, operations and tag cards and the load-more rows
    fun getFeedCardNumber(): Int {
        var number = 0
        feedAdapter?.dataList?.forEach {
            if (it is BaseViewHolderData) {
                // Types 19624, 19623, 19626 and 19713 are those built by the card, ad, operations
                // and tag holders in getSpecialDelegate; values of 569101 and above, like 569103
                // for load-more, are also skipped. Example: [19633, 19624, 19623, 19631, 569103]
                // counts 19633 and 19631, giving 2. Items that are not BaseViewHolderData are
                // never counted.
                if (it.type != 19624 && it.type != 19623 && it.type != 19626 && it.type != 19713 && it.type < 569101
                ) {
                    number++
                }
            }
        }
        return number
    }

    /**
     * Returns an empty string when the data source view model is null; otherwise it returns the
     * model's value, which may itself be null.
     */
    fun getApiReportData(): String? {
        return if (dataSourceViewModel != null) {
            (dataSourceViewModel as SearchCompositeDataSourceV3ViewModel).apiReportData
        } else ""
    }

    /**
     * Returns 0 when the data source view model is null.
     */
    fun getProtoTotalElements(): Long {
        return if (dataSourceViewModel != null) {
            (dataSourceViewModel as SearchCompositeDataSourceV3ViewModel).protoTotalElements
        } else 0L
    }

    /**
     * True only when the binding exists, the video card reports being expanded and its mVideoState
     * is above 0.
     */
    fun isCardExpand(): Boolean {
        val binding = mBinding as? FragmentChildSearchCompositeV3DualBinding
        return binding != null && binding.videoCard != null
                && binding.videoCard.isCardExpand
                && binding.videoCard.mVideoState > 0
    }

    /**
     * Tries the parent fragment's page id, then the context's, and finally falls back to an empty
     * string.
     */
    override fun getProxyPageId(): String {
        return PageUtils.findPageId(parentFragment)
            ?: PageUtils.findPageId(context)
            ?: ""
    }

    /**
     * Applies the dual-column span setup to every bound holder; a null holder is skipped.
     */
    override fun hackAdapterBindViewHolder(
        holder: BaseViewHolder<*>?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder == null) return
        DualStyleUtils.setupHolderSpan(holder)
    }

    // Counts items except the ask-AI card and the load-more rows
    fun getCardNumberExceptLocal(): Int {
        var number = 0
        feedAdapter?.dataList?.forEach {
            if (it is BaseViewHolderData) {
                // Example: [19633, 19624, 19623, 19631, 569103] counts 19624, 19623 and 19631,
                // giving 3. For the same list getFeedCardNumber gives 2.
                if (it.type != 19633
                    && it.type < 569101
                ) {
                    number++
                }
            }
        }
        return number
    }

    /**
     * A negative start index is reported as 0, e.g. -1 becomes 0; otherwise the data source's
     * value is returned unchanged.
     */
    fun getFeedStartIndex(): Int {
        if (dataSourceViewModel.feedStartIndex >= 0) {
            return dataSourceViewModel.feedStartIndex
        }
        return 0
    }

    /**
     * Intentionally empty: the auth callback triggers no load here.
     */
    override fun loadDataWithAuth(success: Boolean) {}

    /**
     * Builds a VideoParamLog from fixed values and pushes it through VideoParamHelper.
     */
    override fun pushVideoParam() {
        val params = VideoParamLog()
        params.situation = Util.d("")
        params.firstVideoEntrance = Util.d("")
        params.dataSource = Util.d("")
        VideoParamHelper.pushVideoParam(params)
    }

    /**
     * Supplies a footer tip only for key 6; any other key has no entry in the map.
     */
    override fun getFooterTips(): Map<Int, String> {
        val tips = HashMap<Int, String>()
        tips[6] = Util.d("")
        return tips
    }

    /**
     * A white list background is set first. DualStyleUtils then applies 9 dp and two 8 dp spacings
     * in pixels, and the separator decoration is added last.
     */
    override fun addItemDecoration(rv: MediaList) {
        rv.setBackgroundColor(requireContext().resources.getColor(R.color.white))

        // 使用工具类设置间距
        DualStyleUtils.setupItemDecoration(
            rv,
            R.color.white,
            feedAdapter,
            ScreenUtil.dip2px(9F),
            ScreenUtil.dip2px(8F),
            ScreenUtil.dip2px(8F)
        )
        // 添加分隔线
        addDualFeedSeparator(rv)
    }

    /**
     * 添加双列流样式的分隔线装饰器
     */
    private fun addDualFeedSeparator(mediaList: MediaList) {
        // One 8 dp value serves both the offset and the drawn height, so the painted rectangle
        // exactly fills the reserved gap.
        val separatorHeight = ScreenUtil.dip2px(8F)

        val separatorPaint = Paint().apply {
            color = ContextCompat.getColor(requireContext(), R.color.color_F8F8FA)
            style = Paint.Style.FILL
        }

        mediaList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Views being removed report a negative adapter position and get no extra offset.
                val position = parent.getChildAdapterPosition(view)
                if (position >= 0 && isLiveOrTalentBeforeDualFeed(position)) {
                    outRect.bottom = separatorHeight
                }
            }

            // Draws each separator from a qualifying child's bottom edge down by separatorHeight,
            // across the full list width. This is the gap getItemOffsets reserved.
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val position = parent.getChildAdapterPosition(child)

                    if (position >= 0 && isLiveOrTalentBeforeDualFeed(position)) {
                        val top = child.bottom.toFloat()
                        val bottom = top + separatorHeight

                        c.drawRect(
                            0f, top, parent.width.toFloat(), bottom, separatorPaint
                        )
                    }
                }
            }
        })
    }

    /**
     * 判断是否是双列流之前的直播卡或达人卡
     */
    private fun isLiveOrTalentBeforeDualFeed(position: Int): Boolean {
        // Checks the adapter's view type for the position, not the data list, so it matches the
        // types the delegates create.
        val viewType = feedAdapter.getItemViewType(position)
        // 检查当前是否是直播卡(19631)或达人卡(19625)
        val isSpecialCard = viewType == 19631 ||
                viewType == 19625

        if (!isSpecialCard) return false
        // 检查下一个位置是否是双列流卡片
        val nextPosition = position + 1
        // The last item never gets a separator, because there is no following item to test.
        if (nextPosition >= feedAdapter.itemCount) return false
        val nextViewType = feedAdapter.getItemViewType(nextPosition)
        return DualFeedDelegate.isDualFeedType(nextViewType)
    }

    /**
     * DualStyleUtils receives a factory keyed by view type. The square id falls back to an empty
     * string for the delegate, and any type not listed here returns null.
     */
    override fun getSpecialDelegate(): AdvancedDelegate? {
        return DualStyleUtils.setupDelegate(this, squareId ?: "", feedList) { viewType ->
            val parent = this
            when (viewType) {
                19713 -> return@setupDelegate SearchTagItem.createCompositeItem(
                    parent
                )

                19623 -> return@setupDelegate SearchCompositeAdItem.createCompositeItem(
                    parent, true
                )

                // Needs the shared GodlikeViewModel, the default view model's uid and a non-null
                // getSearchKeywordable; a null keywordable throws when this holder is built.
                19625 ->
                    return@setupDelegate SearchCompositeTalentCardViewHolderV4(
                        parent,
                        this@ChildSearchCompositeFragmentV3,
                        (getSharedViewModel(GodlikeViewModel::class.java) as GodlikeViewModel),
                        defaultViewModel.uid,
                        getSearchKeywordable!!,
                        this@ChildSearchCompositeFragmentV3
                    )

                19631 ->
                    return@setupDelegate SearchCompositeLiveCardVH.createItem(
                        parent,
                        this@ChildSearchCompositeFragmentV3
                    )

                19624 ->
                    return@setupDelegate SearchCompositeCardNewViewHolderV4.createItem(
                        parent,
                        this@ChildSearchCompositeFragmentV3
                    )

                19626 ->
                    return@setupDelegate SearchCompositeOperationsCardNewViewHolder(
                        parent,
                        this@ChildSearchCompositeFragmentV3,
                        getSearchKeywordable!!
                    )

                // Type 569103 gets the dual-style load-more holder; both item counters skip it via
                // their 569101 threshold.
                569103 -> return@setupDelegate DualLoadMoreViewHolder(
                    parent
                )

                19819 -> return@setupDelegate SearchCompositeGameRecViewHolder.createItem(
                    parent, this@ChildSearchCompositeFragmentV3
                )

                19633 ->
                    return@setupDelegate SearchCompositeAskAICardViewHolderV4.createItem(
                        parent
                    )

                19635 ->
                    return@setupDelegate SearchCompositeAiTop1CardViewHolder.createItem(
                        parent,
                        this@ChildSearchCompositeFragmentV3
                    )

                // Receives squareId with an empty-string fallback.
                19634 ->
                    return@setupDelegate SearchCompositeAIStreamOutputViewHolderProxy.createItem(
                        parent,
                        this@ChildSearchCompositeFragmentV3,
                        squareId ?: ""
                    )

                // Receives squareId as it stands, without the fallback used for 19634.
                19818 ->
                    return@setupDelegate SearchCompositeAIStreamOutputExpandableViewHolderProxy.createItem(
                        parent,
                        this@ChildSearchCompositeFragmentV3,
                        squareId
                    )

                else -> return@setupDelegate null
            }
        }
    }
}
