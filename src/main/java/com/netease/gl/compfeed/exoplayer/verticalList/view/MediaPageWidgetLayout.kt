package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comic.log.ComicTrackingLogger
import com.netease.gl.compfeed.databinding.MediaPageWidgetLayoutBinding
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerCommentHelper
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamSvgaHelper
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.immerseVideo.VideoWidgetViewModel
import com.netease.gl.compfeed.immerseVideo.helper.VideoWidgetFrequencyHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.servicefeed.feed.bean.VideoWidgetStrategy
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicefeed.feed.model.widget.RewardDeliveryWidget
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

/**
 * The portrait bottom part of a video page (author, text, side bar and the feed's widgets) that
 * MediaPageInfoLayout hands its jobs to. MediaPageWidgetLayoutV2 is the same over its own layout.
 */
open class MediaPageWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected val mContext: Context = context

    protected val widgetRootView: View = initWidgetView()

    protected val binding: MediaPageWidgetBinding by lazy { createBindingAdapter() }

    /** Keeps the views that the content asked to show, so a forced hide can give them back. */
    protected val forceHideViewsController = ForceHideViewsController()

    protected var mFragment: AbsMediaPagerFragment? = null
    protected var mData: FeedEntity? = null
    protected var mSquareId: String? = null
    protected var mWidgetLimit = true
    protected var mFeedId: String? = null
    protected var mFromCircle = false
    protected var mVideoWidgetFrequencyHelper: VideoWidgetFrequencyHelper? = null
    protected var mCommentHelper: MediaPagerCommentHelper? = null

    protected var mVideoStreamViewModel: VideoStreamViewModel? = null
    protected var mFeedCommentViewModel: FeedCommentViewModel? = null
    protected var mVideoWidgetViewModel: VideoWidgetViewModel? = null
    protected var mMediaPagerViewModel: MediaPagerViewModel? = null
    protected var mFeedDetailViewModel: FeedDetailViewModel? = null
    protected var mFeedViewModel: FeedViewModel? = null

    protected var mFeedContentText: CharSequence? = null

    /** Whether the feed text is expanded over the page. */
    var mIsFeedContentShowing = false

    private var onColumnEntryChanged: (() -> Unit)? = null
    private var feedVideoWidgets: List<Pair<FeedVideoWidget, VideoWidgetStrategy>>? = null
    private var userVideoWidget: FeedVideoWidget? = null

    val bottomActions: AbsSideBarView
        get() = binding.bottomActions

    protected val activity: Activity?
        get() = mFragment?.activity

    protected open fun initWidgetView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.media_page_widget_layout, this, true)
    }

    protected open fun createBindingAdapter(): MediaPageWidgetBinding {
        return MediaPageWidgetLayoutBindingAdapter(
            DataBindingUtil.bind<MediaPageWidgetLayoutBinding>(widgetRootView.findViewById(R.id.cl_root))!!
        )
    }

    fun initArguments(
        fragment: AbsMediaPagerFragment?,
        data: FeedEntity?,
        squareId: String?,
        widgetLimit: Boolean,
        feedId: String?,
        fromCircle: Boolean,
        videoWidgetFrequencyHelper: VideoWidgetFrequencyHelper?,
        commentHelper: MediaPagerCommentHelper?
    ) {
        mFragment = fragment
        mData = data
        mSquareId = squareId
        mWidgetLimit = widgetLimit
        mFeedId = feedId
        mFromCircle = fromCircle
        mVideoWidgetFrequencyHelper = videoWidgetFrequencyHelper
        mCommentHelper = commentHelper
    }

    fun initView(onColumnEntryChanged: (() -> Unit)?) {
        this.onColumnEntryChanged = onColumnEntryChanged
        binding.bottomActions.bindFragment(mFragment, mCommentHelper)
        binding.bottomActions.bindFeed(mData, mSquareId, mFromCircle)
        setupContentExpandListener()
        initRichFeedBadge()
    }

    fun initViewModel(
        videoStreamViewModel: VideoStreamViewModel?,
        feedCommentViewModel: FeedCommentViewModel?,
        videoWidgetViewModel: VideoWidgetViewModel?,
        mediaPagerViewModel: MediaPagerViewModel?,
        feedDetailViewModel: FeedDetailViewModel?,
        feedViewModel: FeedViewModel?
    ) {
        mVideoStreamViewModel = videoStreamViewModel
        mFeedCommentViewModel = feedCommentViewModel
        mVideoWidgetViewModel = videoWidgetViewModel
        mMediaPagerViewModel = mediaPagerViewModel
        mFeedDetailViewModel = feedDetailViewModel
        mFeedViewModel = feedViewModel
    }

    open fun initListener(isVideoOverlay: Boolean = false, itemClickAction: (() -> Unit)? = null) {
        binding.bottomActions.setupClickListener(!isVideoOverlay)
        val openAuthor = View.OnClickListener {
            if (itemClickAction != null) {
                itemClickAction.invoke()
            } else {
                mData?.uid?.let { uid -> binding.bottomActions.openUserProfile(uid) }
            }
        }
        binding.clUser.setOnClickListener(openAuthor)
        binding.textViewName.setOnClickListener(openAuthor)
    }

    fun initObserver() {
        val owner = tryGetLifecycleOwner() ?: return
        mVideoWidgetViewModel?.observerFeedVideoWidget(owner, Observer { widgets ->
            feedVideoWidgets = widgets
            checkAndShowVideoPrizeWidget()
        })
        mVideoWidgetViewModel?.observerUserVideoWidget(owner, Observer { widget ->
            userVideoWidget = widget
            checkAndShowVideoPrizeWidget()
        })
    }

    /** The widget's layout has no variant under the video scene experiments. */
    fun initVideoSceneOptAbtest() = Unit

    open fun initFeedContent(feedText: String?) {
        if (!feedText.isNullOrEmpty()) {
            mFeedContentText = buildFeedText(feedText)
            binding.textViewContent.text = mFeedContentText
            forceHideViewsController.showView(binding.textViewContent, false)
        } else if (addColumnIndex(mData)) {
            binding.textViewContent.text = String.format(Util.d(""), mData?.columnInfo?.columnShowIndex ?: 0)
            forceHideViewsController.showView(binding.textViewContent, false)
        } else {
            binding.textViewContent.text = ""
            forceHideViewsController.hideView(binding.textViewContent, false)
        }
    }

    /** A column episode with no text of its own is named by its index in the column. */
    fun addColumnIndex(data: FeedEntity?): Boolean {
        return (data?.columnInfo?.columnShowIndex ?: 0) > 0
    }

    fun buildFeedText(feedText: String): CharSequence = feedText

    protected open fun setupContentExpandListener() {
        binding.textViewContent.setOnClickListener {
            if (mIsFeedContentShowing) {
                hideFeedContentPopup()
            } else {
                mIsFeedContentShowing = true
                binding.textViewContent.maxLines = Int.MAX_VALUE
            }
        }
    }

    fun hideFeedContentPopup() {
        if (!mIsFeedContentShowing) return
        mIsFeedContentShowing = false
        binding.textViewContent.maxLines = COLLAPSED_CONTENT_LINES
    }

    /** No rich-feed badge data reaches this layout; V2 has none either. */
    protected open fun initRichFeedBadge() = Unit

    open fun observeUserInfo(userInfoEntity: UserInfoEntity?, username: String?) {
        binding.textViewName.text = username ?: ""
        binding.userHonorWidget.setUid(userInfoEntity?.uid)
        binding.layoutUsername.visibility = if (username.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun onPortraitStatus() {
        visibility = View.VISIBLE
    }

    fun onLandscapeStatus() {
        hideFeedContentPopup()
        visibility = View.GONE
    }

    /** Follow states as MediaPageInfoLayout passes them: 3 followed, else not. */
    fun setFollowBtnState(followState: Int) {
        binding.bottomActions.setFollowBtnVisible(followState != FOLLOW_STATE_FOLLOWED)
    }

    fun onStartTrackingTouch() {
        hideFeedContentPopup()
        forceHideViewsController.setForceHidden(true)
        binding.root.visibility = View.INVISIBLE
    }

    fun onStopTrackingTouch() {
        binding.root.visibility = View.VISIBLE
        forceHideViewsController.setForceHidden(false)
    }

    fun setSvgaDrawables() {
        if (mFragment?.isFragmentVisible() == true && isPortraitCompat()) {
            binding.bottomActions.setSvgaDrawables(
                VideoStreamSvgaHelper.mLikeSvgaDrawable,
                VideoStreamSvgaHelper.mFollowSvgaDrawable,
                VideoStreamSvgaHelper.mFavSvgaDrawable,
                VideoStreamSvgaHelper.mExpandFollowSvgaDrawable,
                VideoStreamSvgaHelper.mExpandedFollowSvgaDrawable,
                VideoStreamSvgaHelper.mLikeCancelSvgaDrawable,
                VideoStreamSvgaHelper.mFavCancelSvgaDrawable
            )
        } else {
            binding.bottomActions.setSvgaDrawables(null, null, null, null, null, null, null)
        }
    }

    /** Asks for the task state of the feed's (or its author's) reward widget and shows it once known. */
    fun checkAndShowVideoPrizeWidget() {
        val viewModel = mVideoWidgetViewModel ?: return
        val fromFeed = feedVideoWidgets?.firstOrNull { it.first.widgetInfo is RewardDeliveryWidget }
        val widget = fromFeed?.first ?: userVideoWidget?.takeIf { it.widgetInfo is RewardDeliveryWidget } ?: return
        val strategy = fromFeed?.second ?: feedVideoWidgets?.firstOrNull()?.second ?: return
        val info = widget.widgetInfo as RewardDeliveryWidget
        val taskLd = viewModel.checkActWidgetShow(info.actId, info.taskId)
        taskLd.observeForever(VideoPrizeWidgetObserver(taskLd, this, widget, strategy, fromFeed == null))
    }

    fun showVideoPrizeWidget(
        feedVideoWidget: FeedVideoWidget,
        videoWidgetStrategy: VideoWidgetStrategy,
        isFromUser: Boolean,
        taskInfo: ActTaskInfo
    ) {
        if (mWidgetLimit && isFromUser && feedVideoWidgets?.any { it.first.widgetInfo is RewardDeliveryWidget } == true) {
            return
        }
        binding.vPrizeWidget.show(mFragment, feedVideoWidget, mFeedId, mData?.uid, mData?.type, taskInfo, videoWidgetStrategy)
        checkWidgets()
    }

    fun observerAdMedia() {
        showBottomAd(mMediaPagerViewModel?.adData)
    }

    fun showBottomAd(adData: AdData?) {
        binding.vAdBubbleContainer.visibility = if (adData == null) View.GONE else View.VISIBLE
    }

    /** Hides each registered widget that a visible one excludes. */
    fun checkWidgets() {
        val manager = mFragment?.widgetVisibleManager ?: return
        val root = binding.root as? ViewGroup ?: return
        manager.registerWidgets(root)
        root.children.filterIsInstance<VisibleRule>().forEach { rule ->
            if (rule.getView().visibility == View.VISIBLE && !manager.canShow(rule)) {
                rule.getView().visibility = View.GONE
            }
        }
        onColumnEntryChanged?.invoke()
    }

    fun refreshWidgets() {
        checkWidgets()
    }

    /** The page became visible: the side bar reports its exposure again. */
    fun onPageVisibleForLog() {
        binding.bottomActions.onVisibilityChanged(true)
    }

    /** No rich-feed badge is shown by this layout (see initRichFeedBadge). */
    fun isRichFeedBadgeShow(): Boolean = false

    fun prepareSocialRecommendLogMap(): Map<String, String> {
        val map = HashMap<String, String>()
        if (binding.friendInteractView.visibility == View.VISIBLE) {
            map[Util.d("")] = Util.d("")
        } else if (binding.newRecommendReasonView.visibility == View.VISIBLE) {
            map[Util.d("")] = Util.d("")
        }
        return map
    }

    fun onDestroy() {
        binding.vPrizeWidget.hide()
        feedVideoWidgets = null
        userVideoWidget = null
        onColumnEntryChanged = null
    }

    protected fun isComicType(): Boolean = mData?.columnInfo?.isComicType ?: false

    protected fun isPortraitCompat(): Boolean = mFragment?.isPortraitCompat() ?: false

    protected fun tryGetLifecycleOwner(): LifecycleOwner? = mFragment?.tryGetLifecycleOwner()

    protected fun logClkComicIntroduction() {
        ComicTrackingLogger.clkComicIntroduction(PageUtils.findPageId(mFragment), mFeedContentText?.toString() ?: "")
    }

    /** Views that the content shows or hides; a forced hide (while seeking) keeps them hidden. */
    class ForceHideViewsController {
        private val shownViews = LinkedHashSet<View>()
        private var forceHidden = false

        fun showView(view: View, animate: Boolean) {
            shownViews.add(view)
            if (!forceHidden) view.visibility = View.VISIBLE
        }

        fun hideView(view: View, animate: Boolean) {
            shownViews.remove(view)
            view.visibility = View.GONE
        }

        fun setForceHidden(hidden: Boolean) {
            forceHidden = hidden
            shownViews.forEach { it.visibility = if (hidden) View.GONE else View.VISIBLE }
        }
    }

    companion object {
        private const val COLLAPSED_CONTENT_LINES = 2
        private const val FOLLOW_STATE_FOLLOWED = 3
    }
}
