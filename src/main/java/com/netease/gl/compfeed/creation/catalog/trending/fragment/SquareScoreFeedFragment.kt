/*
 * Shows the score detail list of comments, strategy entries and topic feeds inside a parent that
 * implements ScoreDetailDataProvider. It takes its setup from fragment arguments, builds typeList
 * from them in onCreate, and loads comments through ScoreFeedCommentViewModel while the feed list
 * comes from ScoreFeedViewModel. The code treats the index of each type in typeList as the adapter
 * position of that section, so scrolling and tab selection in the parent stay linked through
 * updateAnchorIfNeed. EventBus handlers, live between onViewCreated and onDestroyView, drive the
 * comment panels, rating posts, like sync, re-sorting and post-status toasts. A successful list
 * refresh keeps the loading state until the comment LiveData also delivers.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.alert.FloatVoiceAlertManager
import com.netease.gl.compfeed.alert.NoFloatVoiceAlertManager
import com.netease.gl.compfeed.alert.ScoreCommentPostAlertView
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.adapter.ScoreFeedCardDecoration
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentDetailDialogEvent
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentPanelEvent
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreExcellentCommentPopFinishEvent
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreRatePostEvent
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreReplyCommentPanelEvent
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreDetailDataProvider
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreFeedCommentListV2Holder
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedTab
import com.netease.gl.compfeed.creation.catalog.trending.style.ScoreFeedCardStyleConfig
import com.netease.gl.compfeed.creation.catalog.trending.view.ScoreCommentDialog
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreDetailViewModel
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreFeedCommentViewModel
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreFeedViewModel
import com.netease.gl.compfeed.creation.event.CreationLikeSyncEvent
import com.netease.gl.compfeed.databinding.FragmentSquareScoreFeedBinding
import com.netease.gl.compfeed.feed.comment.CommentUtils
import com.netease.gl.compfeed.feed.event.FeedOrderEvent
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.style.IFeedCardStyleProvider
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.LinkTitleCache
import com.netease.gl.service.nertc.util.FloatWindowPermissionChecker
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.event.feed.CommentPickImageEvent
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.gl.servicefeed.feed.model.RankingItemInfo
import com.netease.gl.servicefeed.feed.model.RankingItemTab
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import java.net.MalformedURLException

import com.netease.gl.glbase.ui.util.DisplayUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as a PageItemProxy so logging uses the page id resolved in getProxyPageId.
 */
class SquareScoreFeedFragment : FeedListBaseFragment<FragmentSquareScoreFeedBinding, ScoreFeedViewModel>(), PageItemProxy {

    companion object {

        private const val EXTRA_CONFIG_TAB = ""
        private const val EXTRA_RANKING_ITEM_INFO = ""
        private const val EXTRA_SCHEME_NAME = ""
        const val EXTRA_CAPTURE_STYLE = ""

        @JvmStatic
        fun instance(param: SquareScoreFeedParam?): SquareScoreFeedFragment {
            val fragment = SquareScoreFeedFragment().apply { arguments = Bundle().apply {
                param?.let {
                    putString(Util.d(""), it.itemId)
                    it.topicName?.let { topic -> putString(Util.d(""), topic) }
                    it.configTab?.let { tab -> putParcelable(Util.d(""), tab) }
                    it.squareId?.let { squareId -> putString(Util.d(""), squareId) }
                    putBoolean(Util.d(""), it.catpureStyle)
                    putString(Util.d(""), it.commentId)
                    putString(Util.d(""), it.subCommentId)
                    // A null excellentCommentScene is stored as false, so the flag is never absent
                    // once a param is given.
                    putBoolean(Util.d(""), it.excellentCommentScene == true)
                    putParcelable(Util.d(""), it.rankingItemInfo)
                    it.schemeName?.let {name -> putString(Util.d(""), name) }
                }
            }
        }
            return fragment
        }
    }

    /**
     * Lazy reads happen on first access, so arguments must be set before any of these is touched;
     * instance() guarantees that.
     */
    private val itemId: String by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val squareId: String by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val topicName: String by lazy { arguments?.getString(Util.d("")) ?: "" }

    val schemeName: String by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val catpureStyle: Boolean by lazy { arguments?.getBoolean(Util.d("")) ?: false }
    private val commentId: String? by lazy { arguments?.getString(Util.d("")) }
    private val subCommentId: String? by lazy { arguments?.getString(Util.d("")) }
    /**
     * Bundle.getBoolean returns false for a missing key, so this is null only when the fragment
     * has no arguments at all.
     */
    private val isExcellentCommentScene: Boolean? by lazy { arguments?.getBoolean(Util.d("")) }
    private val rankingItemInfo: RankingItemInfo? by lazy { arguments?.getParcelable(Util.d("")) }
    internal val scoreDetailViewmodel: ScoreDetailViewModel by lazy { getSharedViewModel(ScoreDetailViewModel::class.java) }
    /**
     * A tab that fails isValid() is dropped here, so every later configTab?.subList check treats
     * it as absent.
     */
    private val configTab by lazy { arguments?.getParcelable<RankingItemTab>(Util.d(""))?.run { if (isValid()) this else null } }

    /**
     * Filled by buildTypeList in onCreate. The scroll listener, anchor updates and bottom-mask
     * logic all index into it.
     */
    internal var typeList: MutableList<ScoreFeedTab.Type> = mutableListOf()
    /**
     * Assigned only in onAttach; it stays null when there is no parent fragment, and every
     * provider call is then skipped.
     */
    var detailDataProvider: ScoreDetailDataProvider? = null
        private set

    internal val viewModel by lazy { getViewModel(ScoreFeedCommentViewModel::class.java) }
    private var commentDialog: ScoreCommentDialog? = null
    private var creationCommentDialog: ScoreCommentDialogFragment? = null
    /**
     * Set by onHandleResult when the list refresh succeeded before comments arrived; cleared by
     * the feedCommentsLd observer, which then settles the load widget.
     */
    private var waitingForFeedComments = false
    /**
     * Set by FeedOrderEvent and consumed once by needScrollToTopAfterRefresh, so a re-sort keeps
     * the scroll position for that one refresh only.
     */
    private var hasFeedSortTask = false

    /**
     * Estimated height of the Strategy section: 8dp padding, 38dp base and 78dp per sub-entry that
     * has title, banner and link and is active. Example at density 2 with two such entries: 16 +
     * 2×156 + 76 = 404 px. Computed once.
     */
    private val strategyHolderHeight: Int by lazy {
        val context = AppProfile.getContext()
        val baseHeight: Int = DisplayUtil.dp2px(context, 38f)
        val list = configTab?.subList.orEmpty().filter { it.title.isNullOrBlank().not() && it.banner.isNullOrBlank().not() && it.link.isNullOrBlank().not() && it.active == true }
        val context2 = AppProfile.getContext()
        val padding: Int = DisplayUtil.dp2px(context2, 8f)
        val context3 = AppProfile.getContext()
        padding + list.size * DisplayUtil.dp2px(context3, 78f) + baseHeight
    }

    private val listScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A layout manager other than LinearLayoutManager ends the callback. The >= 0 check
            // skips NO_POSITION (-1), which is returned when no item is visible.
            val firstVisiblePosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
            if (firstVisiblePosition >= 0) {
                updateAnchorIfNeed(firstVisiblePosition)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the parent fragment exists but does not implement ScoreDetailDataProvider; a
        // fragment with no parent is allowed.
        if (parentFragment != null && parentFragment !is ScoreDetailDataProvider) throw IllegalStateException(Util.d(""))

        detailDataProvider = parentFragment as? ScoreDetailDataProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before loading because it also passes the parameters to dataSourceViewModel.
        buildTypeList()
        // Highlight ids and scene are set before the load so the first result can use them.
        viewModel.setHighLightCommentId(commentId)
        viewModel.setHighLightSubCommentId(subCommentId)
        viewModel.setExcellentCommentScene(isExcellentCommentScene)
        // Capture style skips the network and uses fakeLoad; the normal path loads comments for
        // itemId.
        if (catpureStyle) {
            viewModel.fakeLoad()
        } else {
            viewModel.loadFeedCommentsV2(itemId, true)
        }
    }

    override fun initView() {
        super.initView()
        feedAdapter.setNeedEmpty(false)
        // Pull-to-refresh is disabled, but attachRefresh still wires refreshable so programmatic
        // refreshes work.
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.setRefreshEnabled(false)

        mBinding.refreshLayout.attachRefresh(this, refreshable)
        GameCircleTabHelper.setupLoadWidget(this, mBinding.loadWidget)
        feedList.addOnScrollListener(listScrollListener)
        if (catpureStyle) {
            // In capture style, each layout change hands the first comment view to the capture
            // callback, if one is set.
            observeFirstItemHeightChange { itemView ->
                ScoreCaptureCache.captureReadyCallback?.invoke(itemView)
            }
        }
        observeFeedCommentsForLoadState()
    }

    private fun observeFeedCommentsForLoadState() {
        viewModel.feedCommentsLd.observe(viewLifecycleOwner) {
            if (waitingForFeedComments) {
                waitingForFeedComments = false
                // A null value or a proto error counts as failure for the load widget.
                val success = it != null && it.isProtoError.not()
                GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this, success, mBinding.loadWidget)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering together with the view matches the register in onViewCreated, since
        // handlers touch mBinding and feedList.
        EventbusUtil.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventbusUtil.register(this)
    }

    override fun getType() = FeedListType.SCORE_FEED.type

    override fun modelClass() = ScoreFeedViewModel::class.java

    override fun getCardStyleProvider(): IFeedCardStyleProvider = ScoreFeedCardStyleConfig

    override fun getFragmentLayout() = R.layout.fragment_square_score_feed

    override fun needScrollToTopAfterRefresh(): Boolean {
        // Returns false once after a sort request and resets the flag; every other refresh scrolls
        // to top.
        return if (hasFeedSortTask) {
            hasFeedSortTask = false
            false
        } else {
            true
        }
    }

    override fun addItemDecoration(list: MediaList) {
        list.addItemDecoration(ScoreFeedCardDecoration(requireContext()))
    }

    override fun getEmptyTips(): String = Util.d("")

    override fun isNeedToast(isRefresh: Boolean): Boolean {
        // List-result toasts are always suppressed here.
        return false
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // loading state
        mBinding.loadWidget.onStateChanged(2)
    }

    override fun addNewFeed(feedEntity: FeedEntity?): Boolean {
        // A null entity is accepted; only repost feeds are rejected.
        return feedEntity == null || feedEntity.isRepostFeed.not()
    }

    override fun insertNeedFeed(source: MutableList<IFeed>?, feed: FeedEntity?): Boolean {
        // A null or empty list, or a null feed, inserts nothing and returns false.
        if (source.isNullOrEmpty() || feed == null) return false

        // Inserts before the first FeedEntity so section items stay above feeds. Example: [reply
        // item, strategy item, feedA] gives index 2, so the new feed lands before feedA. With no
        // FeedEntity it is appended.
        val feedStartIndex = source.indexOfFirst { it is FeedEntity }
        if (feedStartIndex >= 0) {
            source.add(feedStartIndex, feed)
        } else {
            source.add(feed)
        }
        return true
    }

    override fun insertPostedFeed(feed: FeedEntity) {
        val newList = (dataSourceViewModel as? ScoreFeedViewModel)?.list
        // Only applies when a topic is configured, the view model list exists, the feed is not a
        // repost and not a media feed.
        if (hasTopicFeedConfig() && newList != null && addNewFeed(feed) && feed.isMediaFeed.not()) {
            insertNeedFeed(newList, feed)
            feedAdapter.replace(hookFeedUnActive(newList), footerMoreVisible(), getEmptyTips(), true)
            // A feed whose attribute list holds an entry of this type is shown without scrolling.
            if (feed.feedContent.attributeInfoList?.find { it.type == Util.d("") } != null) return
            // Scrolls to the Feed section when typeList has one; otherwise it scrolls to the top.
            val feedTabIndex = typeList.indexOfFirst { it == ScoreFeedTab.Type.Feed }
            if (feedTabIndex >= 0) {
                scrollToPositionAndTab(feedTabIndex)
            } else {
                scrollToTop()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(feedObservable: FeedObservable) {
        super.onEvent(feedObservable)
        val comment = feedObservable.comment
        // action 17: a comment was posted
        if (comment != null && TextUtils.equals(comment.objectId, itemId) && feedObservable.action == 17) {
            onCommentPosted(comment)
        }
    }

    /**
     * The delegate receives the capture flag so its items can follow capture style.
     */
    override fun getSpecialDelegate(): AdvancedDelegate = ScoreFeedSpecialDelegate(this, itemId, catpureStyle)

    override fun onHandleResult(result: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(result, isRefresh)
        // Only refresh results change the load widget; load-more results do not.
        if (isRefresh) {
            val success = result?.isSuccess == true
            if (success) {
                // If comments are still pending, the widget stays loading and the comment observer
                // settles it later.
                if (isLoading) {
                    waitingForFeedComments = true
                    mBinding.loadWidget.onStateChanged(2)
                } else {
                    GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this, true, mBinding.loadWidget)
                }
            } else {
                GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this, false, mBinding.loadWidget)
            }
        }
    }

    override fun handleResult(isSuccess: Boolean, isRefresh: Boolean, diffData: android.util.Pair<Boolean, Int>?, currentData: MutableList<IFeed>, oldData: MutableList<IFeed>) {
        super.handleResult(isSuccess, isRefresh, diffData, currentData, oldData)
        if (isRefresh) {
            // After a refresh, the parent may choose its initial anchor tab.
            detailDataProvider?.initAnchorTabIfNeed()
        }
    }

    override fun getProxyPageId(): String {
        // Falls back to the activity's page id when there is no provider or it returns null.
        return detailDataProvider?.pageId() ?: PageUtils.findPageId(activity)
    }

    private fun getCreationCommentDialog(filterType: ScoreCommentFilterType = ScoreCommentFilterType.DEFAULT): ScoreCommentDialogFragment {
        // The dialog is created once and reused; filterType only affects the first creation.
        if (creationCommentDialog == null) {
            creationCommentDialog = ScoreCommentDialogFragment.newInstance(
                itemId,
                squareId,
                commentId,
                subCommentId,
                schemeName,
                filterType
            )
        }
        return creationCommentDialog!!
    }

    fun observeFirstItemHeightChange(callback: (View) -> Unit) {
        // Fires on every layout change, each time posting the callback 100 ms later with the
        // current first item view, so the callback can run many times.
        feedList?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            getFirstItemView()?.let { itemView ->
                mBinding.root.postDelayed({ callback(itemView) }, 100)
            }
        }
    }

    fun getFirstItemView(): View? {
        // Returns null unless the item at adapter position 0 is bound and is a
        // ScoreFeedCommentListV2Holder.
        val viewHolder = feedList.findViewHolderForAdapterPosition(0) as? ScoreFeedCommentListV2Holder
        return viewHolder?.getFirstItemView()
    }

    fun getRankingItemInfoData(): RankingItemInfo? {
        return rankingItemInfo
    }

    private fun showCreationCommentDialog(filterType: ScoreCommentFilterType = ScoreCommentFilterType.DEFAULT) {
        // The dialog is shown in the parent's child fragment manager, so nothing happens without a
        // parent.
        val dialogContainer = parentFragment ?: return
        val commentDialog = getCreationCommentDialog(filterType)
        // The isAdded check and the tag lookup prevent a second copy when events repeat.
        if (commentDialog.isAdded) return
        val tag = Util.d("")
        if (dialogContainer.childFragmentManager.findFragmentByTag(tag) != null) return
        try {
            commentDialog.supportRecommend = viewModel.hasRecommend()
            commentDialog.setOnDismissListener {
                viewModel.notifyDialogVisibility(false)
            }
            commentDialog.show(dialogContainer.childFragmentManager, tag)
            // Visibility is reported true only after show succeeds; dismiss or an exception
            // reports false.
            viewModel.notifyDialogVisibility(true)
        } catch (e: Exception) {
            viewModel.notifyDialogVisibility(false)
        }
    }

    private fun onCommentPosted(comment: Comment) {
        // When recommendations are enabled, the posted comment is not added locally.
        if (viewModel.hasRecommend()) return
        val userInfoQuery = RepoHelper.getUserRepos()?.feedRepo?.queryUserInfoAsync(comment.uid)
        // Each emission of the user-info query adds the comment and shows a confirmation alert,
        // using the float-window manager when permission is granted.
        userInfoQuery?.observe(this@SquareScoreFeedFragment) { userInfoEntity ->
            viewModel.notifyFeedCommentPost(comment, userInfoEntity!!)
            val commentPostedToast: ScoreCommentPostAlertView = ScoreCommentPostAlertView(requireActivity()).apply {
                initView()
                bindData(scoreDetailViewmodel.fissionExtraConfigLd.value?.completeCommentText)
            }
            if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
                FloatVoiceAlertManager.addAlertView(commentPostedToast)
            } else {
                NoFloatVoiceAlertManager.addAlertView(commentPostedToast)
            }
        }


    }

    private fun buildTypeList() {
        // Reply is always present; capture style keeps only Reply.
        typeList.clear()

        typeList.add(ScoreFeedTab.Type.Reply)

        if (!catpureStyle) {
            if (schemeName.isNotEmpty()) {
                typeList.add(ScoreFeedTab.Type.SchemeReply)
            }

            if (!configTab?.subList.isNullOrEmpty()) {
                typeList.add(ScoreFeedTab.Type.Strategy)
            }

            if (topicName.isNotEmpty()) {
                typeList.add(ScoreFeedTab.Type.Feed)
            }
        }


        // Sorting by ordinal makes the order follow the declaration order of ScoreFeedTab.Type,
        // not the order of the adds above.
        typeList = typeList.sortedBy { it.ordinal }.toMutableList()

        // The list view model gets the same inputs, so the sections it builds line up with
        // typeList.
        dataSourceViewModel.initParams(itemId, topicName, configTab, schemeName, catpureStyle)
    }

    private fun scrollToPositionAndTab(position: Int) {
        val layoutManager = feedList.layoutManager as? LinearLayoutManager ?: return

        layoutManager.scrollToPositionWithOffset(position, 0)
        // The anchor is updated right away instead of waiting for the scroll listener.
        updateAnchorIfNeed(position)
    }

    private fun tryGetCommentDialog(): ScoreCommentDialog? {
        val context = context
        // Created lazily with a context; returns null if the fragment is detached before the first
        // creation.
        if (context != null && commentDialog == null) {
            commentDialog = ScoreCommentDialog(context).apply {
                setAttachedSquareId(squareId)
            }
        }
        return commentDialog
    }

    fun postTopicFeed() {
        detailDataProvider?.postTopicFeed()
    }

    /**
     * Scrolls to the Reply section with a pixel offset from the top; nothing happens if Reply is
     * missing.
     */
    fun scrollInFeedComment(offset: Int) {
        val targetIndex = typeList.indexOfFirst { it == ScoreFeedTab.Type.Reply }
        if (targetIndex < 0) return
        (feedList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(targetIndex, offset)
    }

    fun scrollToPositionAndTabByType(type: ScoreFeedTab.Type) {
        val layoutManager = feedList.layoutManager as? LinearLayoutManager ?: return
        val targetIndex = typeList.indexOfFirst { it == type }
        if (targetIndex >= 0) {
            // The bottom mask is adjusted before the scroll, which is posted so it runs after the
            // resulting layout.
            tryUpdateBottomMask(type)
            feedList.post { layoutManager.scrollToPositionWithOffset(targetIndex, 0) }
        }
        // Runs even when the type is missing: index -1 makes getOrNull return null, so the last
        // type is selected.
        updateAnchorIfNeed(targetIndex)
    }

    internal fun tryRemoveBottomMask(tab: ScoreFeedTab?) {
        if (tab == null) return

        runCatching {
            // A Strategy tab keeps the mask; this return leaves the whole method.
            if (tab.type == ScoreFeedTab.Type.Strategy) return
            // 19792: view type of the bottom mask item
            val bottomMaskHolderData = feedAdapter.dataList?.find { (it as? BaseViewHolderData)?.type == 19792 }
            if (bottomMaskHolderData != null) {
                feedList.withTempAnimationDisabled {
                    // The mask is taken as the last adapter item, so the removal is notified at
                    // itemCount - 1.
                    feedAdapter.removeCatalogItem()
                    feedAdapter.notifyItemRemoved(feedAdapter.itemCount - 1)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun tryUpdateBottomMask(type: ScoreFeedTab.Type) {
        runCatching {
            // The mask is only used when there is no Feed section below Strategy.
            if (typeList.find { it == ScoreFeedTab.Type.Feed } != null) return
            val feedHeight = detailDataProvider?.getMaxContentHeight() ?: 0
            // Without a positive maximum content height from the parent, no mask is added.
            if (feedHeight <= 0) return
            val strategyHeightExcluded = strategyHolderHeight
            // 19792: view type of the bottom mask item
            val bottomMaskHolderData = feedAdapter.dataList?.find { (it as? BaseViewHolderData)?.type == 19792 }
            val exists = bottomMaskHolderData != null
            if (type == ScoreFeedTab.Type.Strategy) {
                if (exists) return
                // The mask fills the space left under Strategy so that section can scroll to the
                // top. Example: 1500 − 404 = 1096 px.
                val bottomMaskHeight = feedHeight - strategyHeightExcluded
                feedList.withTempAnimationDisabled {
                    feedAdapter.addCatalogItem(bottomMaskHeight)
                    feedAdapter.notifyItemInserted(feedAdapter.itemCount)
                }
            } else {
                // For any other type, an existing mask is announced as removed from the last
                // position, with running animations ended first.
                if (!exists) return
                feedList.withTempAnimationDisabled {
                    feedList.itemAnimator?.endAnimations()
                    feedAdapter.notifyItemRemoved(feedAdapter.itemCount - 1)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    internal fun updateAnchorIfNeed(position: Int) {
        // Positions past typeList, such as feed items after the section items, map to the last
        // type. Example: [Reply, Feed] at position 5 gives Feed.
        var type = typeList.getOrNull(position)
        if (type == null) {
            type = typeList.lastOrNull()
        }

        if (type != null) detailDataProvider?.updateFeedTabByType(type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedOrderEvent?) {
        // Only events addressed to this instance by hashCode are handled.
        if (event == null || event.id != hashCode()) return
        // only types 1 and 3 trigger a re-sort; 3 sorts by reply
        if (event.type == 1 || event.type == 3) {
            hasFeedSortTask = true
            dataSourceViewModel.sortByReply = event.type == 3
            // refreshData(false) reloads the list with the new ordering; hasFeedSortTask keeps the
            // scroll position for that refresh.
            refreshData(false)
        }
    }

    /**
     * Clears the item animator while action runs and restores it on the next frame, so the change
     * appears without animation.
     */
    private fun RecyclerView.withTempAnimationDisabled(action: () -> Unit) {
        val animator = itemAnimator
        itemAnimator = null
        action()
        post { itemAnimator = animator }
    }

    val isLoading: Boolean
        get() = viewModel.feedCommentsLd?.value == null

    val myLastestPostCommentValue: ScoreCommentDisplayWrapper?
        get() {
            // Null until a comment has been posted; otherwise wraps the posted comment and user
            // with the latest rating.
            return viewModel.feedPostDataLd?.value?.let {
                ScoreCommentDisplayWrapper().apply {
                    comment = it.first
                    userInfo = it.second
                    ratingInfo = viewModel.getMyLastestRatingInfo()
                }
            }
        }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScoreCommentDetailDialogEvent) {
        // Only the visible fragment responds, so sibling fragments do not open duplicate dialogs.
        if (!isFragmentVisible) return
        showCreationCommentDialog(detailDataProvider?.getCurrentCommentFilterType() ?: ScoreCommentFilterType.DEFAULT)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentPostStatusEvent) {
        val context = context ?: return
        // Events are matched by the hash code of this fragment's context used as fromId.
        if (event.fromId != context.hashCode().toLong()) return
        // The comment dialog is dismissed for every matching status.
        tryGetCommentDialog()?.dismiss()
        when (event.status) {
            // posted successfully
            3 -> {
                LinkTitleCache.getInstance().clear()
                val data = event.data
                // A positive creationScore is also posted as a rating tied to the new comment id.
                if (data != null && data.creationScore > 0) {
                    viewModel.postRatingScore(itemId, data.id, data.creationScore)
                }
                // When shared as a feed, the comment is also posted to the ranking feed.
                if (data?.isShareAsFeed == true) {
                    ToastUtil.showToast(context, Util.d(""))
                    CommentUtils.checkAndPostRankingCommentToFeed(rankingItemInfo, data, squareId)
                } else {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
            4, 5 -> {
                val tipTitle = Util.d("")
                GlToastUtil.showFailToast(context, tipTitle, getString(R.string.comment_publish_fail_by_no_net))
            }
            8 -> {
                ToastUtil.showLongToast(context, resources.getString(R.string.env_review_fail))
            }
            else -> {
                if (!TextUtils.isEmpty(event.message)) {
                    GlToastUtil.showFailToast(context, Util.d(""), getString(R.string.comment_publish_fail_by_no_net))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentPickImageEvent) {
        // The picker result is forwarded only while the dialog is showing.
        tryGetCommentDialog()?.let {
            if (it.isShowing) {
                it.hookPickerImage(event.requestCode, event.resultCode, event.data)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScoreCommentPanelEvent) {
        // If not logged in, the runnable starts login and the panel stays closed.
        val authorized = checkAuthState(false, Runnable {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity))
        })
        if (!authorized) return
        tryGetCommentDialog()?.let {
            if (!it.isShowing) {
                // The theme color is parsed from the ranking info's JSON string, if present.
                val themeColorExt = rankingItemInfo?.themeColorExt?.let { ext -> JsonUtil.fromJson(ext, ThemeColorExt::class.java) }
                it.start(itemId, event.canRate, event.starCount, themeColorExt, event.panelAction)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScoreReplyCommentPanelEvent) {
        val authorized = checkAuthState(false, Runnable {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity))
        })
        if (!authorized) return
        tryGetCommentDialog()?.let {
            // Unlike the rating panel, this opens whether or not the dialog is already showing.
            it.startForReply(event.itemId, event.replyCommentId, Util.d("") + event.replyNick, event.replyContent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScoreRatePostEvent) {
        // Ratings for other items are ignored, and so is a null score.
        if (event.itemId != itemId) return
        event.score?.let {
            viewModel.postRatingScore(itemId, null, it).apply {
                // The success toast is shown only for a re-rate, not for the first rating.
                if (event.firstRate.not()) {
                    observe(this@SquareScoreFeedFragment.tryGetLifecycleOwner()) { isSuccess ->
                        if (isSuccess == true) {
                            ToastUtil.showToast(this@SquareScoreFeedFragment.context, Util.d(""))
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreationLikeSyncEvent) {
        if (event.objectId.isNullOrBlank() || event.objectId != this@SquareScoreFeedFragment.itemId) return // 只处理是不是当前页面的点赞事件

        // Only likes on a comment are synced into the comment list.
        if (!event.commentId.isNullOrBlank()) {
            viewModel.notifyFeedCommentLike(event)
        }
    }

    @Throws(MalformedURLException::class)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScoreExcellentCommentPopFinishEvent) {
        // Forwards to the holder at adapter position 0, if it is bound and is a
        // ScoreFeedCommentListV2Holder.
        feedList?.findViewHolderForAdapterPosition(0)?.let {
            (it as? ScoreFeedCommentListV2Holder)?.notifyExcellentCommentPopFinished(event.isToShare)
        }
    }

    fun hasTopicFeedConfig(): Boolean {
        // A topic name enables both the Feed section and the insertion of posted feeds.
        return topicName.isNotEmpty()
    }
}
