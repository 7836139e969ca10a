/*
 * Shows a global pop-up alert with the outcome of a feed post, built from a
 * FeedPostResultAlertEvent passed to bindData. bindData stores the event in alert, and every later
 * step reads its status through FeedPostManager2025 to pick between success and failure behaviour.
 * On success the card shows share buttons and a tap opens the posted feed. On failure a tap
 * reopens the draft list or the post editor, and the alert stays up. Showing the alert logs an
 * exposure and, on failure, flags the draft; dismissing it after a success deletes the draft's
 * media files on a disk IO thread.
 */
package com.netease.gl.compfeed.alert

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.detail.draft25.FeedDraftActivity25
import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.FeedPostManager2025
import com.netease.gl.compfeed.feed.post.PostUtils
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.post.event.FeedPostResultAlertEvent
import com.netease.gl.compfeed.feed.util.FeedDraftFileUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.nim.TimelineAttachmentHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicefeed.feed.bean.PostEnterType
import com.netease.gl.servicefeed.feed.bean.PostEnterTypeHelper
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ShareListener
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class FeedPostResultAlertView : AbsAlertView {

    /**
     * Set only by bindData; every other method reads it, so each of them acts on the most recently
     * bound event.
     */
    var alert: FeedPostResultAlertEvent? = null
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The view lookups are lazy, so the layout must already be added by initView before any of
     * these is first read.
     */
    private val ivFeed: ImageView by lazy { findViewById<ImageView>(R.id.ivFeed) }
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val ivShareWechat: ImageView by lazy { findViewById<ImageView>(R.id.ivShareWechat) }
    private val ivShareQQ: ImageView by lazy { findViewById<ImageView>(R.id.ivShareQQ) }
    private val ivShareIm: ImageView by lazy { findViewById<ImageView>(R.id.ivShareIm) }
    private val layoutRoot: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.layoutRoot) }


    /**
     * Any argument that is not a FeedPostResultAlertEvent is ignored and leaves the earlier state
     * in place. The title, share-button visibility and cover are set before the click handlers,
     * which are chosen by the same status check as setShareInfo.
     */
    override fun bindData(`object`: Any?) {

        if (`object` !is FeedPostResultAlertEvent) return

        alert = `object`
        setTitle()
        setShareInfo()
        loadFeedCover()
        bindClick()
    }

    /**
     * Only the success branch sets listeners on the share buttons; on failure those buttons are
     * hidden by setShareInfo.
     */
    private fun bindClick() {
        if (FeedPostManager2025.isPostSuccess(alert?.status)) {
            bindSuccessClick()
        } else {
            bindFailClick()
        }
    }

    private fun bindFailClick() {
        // The whole card is the tap target; a quick repeat tap, judged by Utils.isFastClick, is
        // dropped before anything is opened or logged.
        layoutRoot.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (Utils.isFastClick()) return@setOnClickListener
            fadeOutAnimation {
                // A status counted as failed-to-draft opens the draft list; any other failure
                // reopens the editor only when the event carries a draft. The click is logged in
                // both cases, even when nothing is opened.
                if (FeedPostManager2025.isPostFailToDraft(alert?.status)) {
                    FeedDraftActivity25.start(context)
                } else if (alert?.feedDraftEntity != null) {
                    startPostFeedActivity()
                }
                PostFeedLogger.clkPublishToast(
                    FeedPostManager2025.logTypeFromStatus(alert?.status),
                    alert?.feedDraftEntity?.actionId, Util.d("")
                )
            }
        }
    }


    private fun bindSuccessClick() {
        // Taken once at bind time and captured by every listener below, so the id change just
        // after is seen by the detail, chat and share paths.
        val feedInfo = alert?.feedDraftEntity?.draftEntityNoNull

        // When the event carries a non-empty feed id, it overwrites the draft entity's id, so
        // later lookups use the feed id from the event.
        if (!alert?.feedId.isNullOrEmpty() && feedInfo != null) {
            feedInfo.id = alert?.feedId!!
        }
        layoutRoot.setOnClickListener {

            ViewClickTracker.trackClick(it)
            if (Utils.isFastClick()) return@setOnClickListener
            fadeOutAnimation {
                // A missing draft or a null isVideo result counts as not video and falls through
                // to the detail page.
                val conditionVideoMeters =
                    alert?.feedDraftEntity?.isVideo()?.let { openGlVideo -> openGlVideo }
                        ?: kotlin.run { false }
                if (conditionVideoMeters) {
                    // Video posts open the vertical video stream with the event's feed id and the
                    // last game square id from the feed SDK cache.
                    GlVideoStreamActivityV2.Builder().setFeedId(alert?.feedId)
                        .setSquareId(Sdks.serviceFeedSdk.squareCache().lastGameSquareId)
                        .setFromPageKey(PageUtils.findPageId(context))
                        .startVideoStream(context)
                } else {
                    FeedDetailActivityVM.start(context, feedInfo?.id, RepoHelper.getUid())
                }
                PostFeedLogger.clkPublishToast(
                    FeedPostManager2025.logTypeFromStatus(alert?.status),
                    alert?.feedDraftEntity?.actionId, Util.d("")
                )
            }
        }

        // Sharing to chat turns the feed into a timeline attachment and opens the chat picker. If
        // no Activity can be found from the context, it returns before logging.
        ivShareIm.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (Utils.isFastClick()) return@setOnClickListener
            val timelineAttachment = TimelineAttachmentHelper.toTimelineAttachment(feedInfo)
            val activity = ActivityUtils.scanForActivity(context) ?: return@setOnClickListener
            FeedRouter.router.startChatSelectActivity(activity, timelineAttachment, 33)
            PostFeedLogger.clkPublishToast(
                FeedPostManager2025.logTypeFromStatus(alert?.status),
                alert?.feedDraftEntity?.actionId, Util.d("")
            )
        }

        ivShareWechat.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (Utils.isFastClick()) return@setOnClickListener
            // The WeChat and QQ buttons both go through clkShareTo, each with its own entry and
            // log element strings.
            clkShareTo(feedInfo, Util.d(""), Util.d(""))
        }

        ivShareQQ.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (Utils.isFastClick()) return@setOnClickListener
            clkShareTo(feedInfo, Util.d(""), Util.d(""))
        }

    }

    /**
     * Builds a share of the feed's detail page and hands it to the share SDK. Nothing happens if
     * the context does not lead to an Activity. A null uid or feed id becomes an empty string
     * before the URL is built.
     */
    private fun clkShareTo(feedInfo: FeedEntity?, shareEntry: String, element: String) {
        val activity: Activity = ActivityUtils.scanForActivity(context) ?: return
        var uid = feedInfo?.uid
        if (uid == null) {
            uid = ""
        }
        var feedId = feedInfo?.id
        if (feedId == null) {
            feedId = ""
        }
        val url: String = Sdks.serviceShareSdk.shareUtil().getFeedDetailUrl(uid, feedId)
        val feedShareImageUrl =
            FeedShareDialogHelper.getFeedShareImageUrl(feedInfo, null)
        // The image URL is the second value returned by getFeedShareImageUrl; when it is null the
        // app logo URL is used instead.
        var shareImageUrl: String? = feedShareImageUrl.second as String?
        if (shareImageUrl == null) {
            shareImageUrl = Sdks.serviceShareSdk.shareUtil().getAppLogoUrl()
        }
        // The share title reuses whatever text setTitle put on the card.
        val mTitle = tvTitle.text?.toString() ?: ""
        val shareContent: String = FeedShareDialogHelper.getFeedShareContent(feedInfo, null)
        val shareOption: ShareOption =
            ShareOption.Builder().setTitle(mTitle).setText(shareContent).setImageUrl(shareImageUrl)
                .setUrl(url).setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                .build()
        val shareListener: ShareListener =
            Sdks.serviceShareSdk.shareUtil().createShareListener(
                PageUtils.findPageId(activity),
                shareOption
            )
        Sdks.serviceShareSdk.share()
            .doShare(activity, shareEntry, shareOption, shareListener)
        // Unlike the chat path, this log records the element passed by the caller.
        PostFeedLogger.clkPublishToast(
            FeedPostManager2025.logTypeFromStatus(alert?.status),
            alert?.feedDraftEntity?.actionId,
            element
        )
    }

    /**
     * Each read of this property creates a new target that draws into ivFeed, showing the
     * placeholder when the load is cleared.
     */
    private val videoCoverTarget: CustomTarget<*>
        get() {
            return object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    ivFeed.setImageDrawable(placeholder)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    ivFeed.setImageDrawable(resource)
                }
            }
        }

    /**
     * Picks the cover in order: the draft's cover image if not empty, otherwise the first image's
     * media URI, otherwise the image view is hidden. With no draft at all the image view is also
     * hidden.
     */
    private fun loadFeedCover() {
        if (alert?.feedDraftEntity == null) {
            ivFeed.visibility = View.GONE
            return
        }
        val coverImg = alert?.feedDraftEntity?.coverImg
        if (!TextUtils.isEmpty(coverImg)) {
            GLImageLoader.build(context).displayImage(alert?.feedDraftEntity?.coverImg).into(ivFeed)
            return
        }

        val firstImage = alert?.feedDraftEntity?.firstImage
        if (firstImage != null) {
            GLImageLoader.build(context).displayImage(alert?.feedDraftEntity?.firstImage?.mediaUri).into(ivFeed)
        } else {
            ivFeed.visibility = View.GONE
        }
    }

    /**
     * The three share buttons are shown together on success and hidden together on any other
     * status.
     */
    private fun setShareInfo() {
        if (FeedPostManager2025.isPostSuccess(alert?.status)) {
            ivShareIm.visibility = View.VISIBLE
            ivShareQQ.visibility = View.VISIBLE
            ivShareWechat.visibility = View.VISIBLE
        } else {
            ivShareIm.visibility = View.GONE
            ivShareQQ.visibility = View.GONE
            ivShareWechat.visibility = View.GONE
        }
    }

    private fun setTitle() {
        if (FeedPostManager2025.isPostSuccess(alert?.status)) {
            tvTitle.text = Util.d("")
        } else {
            // A null status is passed as -1. When PostUtils has no message for the status, the
            // generic publishing-failure string is used.
            tvTitle.text = PostUtils.getPostMessage(alert?.status ?: -1)
                ?: ContextProvider.getGlobalContext()
                    .getString(R.string.main_post_utils_publishing_failure)
        }
    }

    /**
     * 待发送
     * 恢复草稿箱
     */
    private fun startPostFeedActivity() {
        val postParams = PostParams(context, alert?.feedDraftEntity)
            .setFromPage(Util.d(""))
            .setFromDraft(true)
        // fromTag is used only as an index below the enum's size. For example, with 3 post enter
        // types, tag 2 is applied and tag 3 is skipped, which keeps the default enter type. The !!
        // relies on bindFailClick calling this only when the draft is non-null.
        if (PostEnterType.values().size > alert?.feedDraftEntity!!.fromTag) {
            postParams.setPostEnterType(PostEnterTypeHelper.getEnumByIndex(alert?.feedDraftEntity!!.fromTag))
        }
        PostFeedActivity.start(postParams)
    }


    override fun initView() {
        // The layout is inflated without attaching and then added as this view's only child, which
        // the lazy lookups above depend on.
        addView(layoutInflater.inflate(R.layout.feed_post_alert_view, this, false))
    }


    override fun scope() = AbsAlertView.AlertScope.GLOBAL

    /**
     * A failed post keeps the alert on screen; a successful one does not stay.
     */
    override fun stay() = !FeedPostManager2025.isPostSuccess(alert?.status)


    override fun onViewShow() {
        PostFeedLogger.expPublishToast(
            FeedPostManager2025.logTypeFromStatus(alert?.status),
            alert?.feedDraftEntity?.actionId
        )
        // On failure the draft row, found by rowId, is marked to show its tip. This is skipped
        // when there is no draft or no feed repo.
        if (FeedPostManager2025.isPostFail(alert?.status)) {
            alert?.feedDraftEntity?.let {
                RepoHelper.getFeedRepo()
                    ?.updateDraftShowTip(it.rowId, true)
            }
        }
    }


    override fun onSwipeOut() {
    }

    override fun onViewDismiss() {
        // Hidden before cleanup so the view is gone even while the file work is still pending.
        visibility = View.GONE

        if (FeedPostManager2025.isPostSuccess(alert?.status)) {

            // Draft media is cleared only after a success and off the main thread. A failed post
            // keeps its files, so it can still be restored from the draft list.
            GLAppProfile.get().executors.diskIO().execute {
                FeedDraftFileUtils.clearDraftMedias(alert?.feedDraftEntity)
            }
        }

    }

}
