/*
 * Shows a banner above the feed for a draft being posted, with one display per status.
 * onPostFeedStatus is the entry point. Statuses 9, 24 and 31 show the transcoding display for
 * video drafts or the reviewing display for rich drafts. Status 10 shows upload progress parsed
 * from the message, and post-result statuses hide the banner. Each display reuses the cover cached
 * in showCoverImage and queues an exposure log that runs once the fragment is visible; for status
 * 10 lastLogText removes repeated logs. Every method first checks the shared changeQuickRedirect
 * hook.
 */
package com.netease.gl.compfeed.feed.post.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.FeedPostManager2025
import com.netease.gl.glbase.util.ConvertUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

/**
 * Subclasses must inflate a layout containing iv_cover, pgb_post, tv_status, iv_close and
 * rl_top_post, because the lazy lookups below expect these ids.
 */
abstract class PostFeedTopBaseStatusView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Each getter reads a lazy field declared near the end of the class, so the view lookup runs
    // on first access and its result is cached.
    private val ivClose: ImageView
        get() = ivCloseLazy.value

    // 封面
    private val ivCover: ImageView
        get() = ivCoverLazy.value

    //进度条
    private val pbProgress: PostStatusProgressView
        get() = pbProgressLazy.value

    private val rootLayout: View
        get() = rootLayoutLazy.value

    //发布提示文字
    private val tvStatus: TextView
        get() = tvStatusLazy.value

    // Holds the last image handed to the loader, so repeated status updates for the same draft
    // don't reload the cover.
    private var showCoverImage: String? = null

    // Prefers a non-empty coverImg and otherwise uses firstImage's mediaUri. For example, coverImg
    // "" with mediaUri "a" loads "a". A null draft gives no image.
    private fun loadCoverImage(feedDraftEntity: FeedDraftEntity?) {
        // If a patch redirect is installed and reports the call as supported, the patch has
        // handled it and the body is skipped. The same guard opens every method below.
        if (changeQuickRedirect != null
            && PatchProxy.proxy(
                arrayOf(
                    feedDraftEntity
                ), this, changeQuickRedirect, false, 53693, arrayOf<Class<*>>(
                    FeedDraftEntity::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        var image: String? = null
        if (!TextUtils.isEmpty(feedDraftEntity?.coverImg)) {
            image = feedDraftEntity?.coverImg
        } else {
            feedDraftEntity?.firstImage?.let {
                image = it.mediaUri
            }
        }
        // With no image, the previously shown cover stays. With the same image, the loader is not
        // called again.
        if (image != null && image != showCoverImage) {
            GLImageLoader.build(context)
                .displayImage(image)
                .into(ivCover)
            showCoverImage = image
        }
    }

    //审核中
    private fun showReviewingStatus(feedDraftEntity: FeedDraftEntity?) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(
                arrayOf(
                    feedDraftEntity
                ), this, changeQuickRedirect, false, 53692, arrayOf<Class<*>>(
                    FeedDraftEntity::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Close hides the banner and always logs with the type for status 24. Setting the listener
        // again on each call binds the latest draft's actionId.
        loadCoverImage(feedDraftEntity)
        tvStatus.text = Util.d("0ca7bad8c458191a0031bd888a36e654")
        pbProgress.setupLoading()
        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener { view ->
            ViewClickTracker.onViewClicked(view)
            hide()
            PostFeedLogger.clkPublishToast(
                FeedPostManager2025.logTypeFromStatus(24),
                feedDraftEntity?.actionId, Util.d("8805f5ada70f55b959bf68463f4f97e2")
            )
        }
    }

    // Holds the last exposure log type sent. expPublishToastWhenVisible compares against it to
    // drop repeated status-10 logs.
    var lastLogText = ""
        set(value) {
            if (changeQuickRedirect != null
                && PatchProxy.proxy(
                    arrayOf(
                        value
                    ), this, changeQuickRedirect, false, 53696, arrayOf<Class<*>>(
                        String::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    //转码中
    private fun showTranscodingStatus(feedDraftEntity: FeedDraftEntity?) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(
                arrayOf(
                    feedDraftEntity
                ), this, changeQuickRedirect, false, 53691, arrayOf<Class<*>>(
                    FeedDraftEntity::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Tapping the banner posts a HomePageCheckoutEvent through OrderEventHelper and logs with
        // the type for status 31. Close hides the banner and logs with the same type.
        loadCoverImage(feedDraftEntity)
        tvStatus.text = Util.d("c4ca8a0326d3bb795b492096aebfdcd0")
        pbProgress.setupLoading()
        ivClose.visibility = View.VISIBLE
        // Only this display sets the root click listener. The other displays leave whatever
        // listener the root already has.
        rootLayout.setOnClickListener { view ->
            ViewClickTracker.onViewClicked(view)
            HomePageCheckoutEvent(Util.d("048b4ddd5f5c70ed701e67cd54ec861f")).let {
                OrderEventHelper.getInstance()
                    .toDo(it, Util.d("8ec901ad39544a2d1e1540cd3b54f8ce"))
            }
            PostFeedLogger.clkPublishToast(
                FeedPostManager2025.logTypeFromStatus(31),
                feedDraftEntity?.actionId, Util.d("048b4ddd5f5c70ed701e67cd54ec861f")
            )
        }
        ivClose.setOnClickListener { view ->
            ViewClickTracker.onViewClicked(view)
            hide()
            PostFeedLogger.clkPublishToast(
                FeedPostManager2025.logTypeFromStatus(31),
                feedDraftEntity?.actionId,
                Util.d("8805f5ada70f55b959bf68463f4f97e2")
            )
        }
    }

    //发布中
    @SuppressLint("SetTextI18n")
    private fun showUploadStatus(message: String?, feedDraftEntity: FeedDraftEntity?) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(
                arrayOf(message, feedDraftEntity),
                this,
                changeQuickRedirect,
                false,
                53690,
                arrayOf(String::class.java, FeedDraftEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Any loading state from an earlier display is stopped before progress is shown.
        pbProgress.stopLoading()
        loadCoverImage(feedDraftEntity)
        // The message is parsed as an int, with -1 on failure. For example, "45" shows the text
        // with 45 and sets the bar to 45. Zero, negative or unparsable input shows only the base
        // text and leaves the bar unchanged.
        val progress = ConvertUtils.parseInt(message, -1)
        if (progress > 0) {
            tvStatus.text = Util.d("0ca7bad8c458191a0031bd888a36e654") + progress + Util.d("441405144f6954d9e0b6ad5f7d64ff97")
            pbProgress.setProgressValue(progress)
        } else {
            tvStatus.text = Util.d("0ca7bad8c458191a0031bd888a36e654")
        }
        // Close is hidden while uploading, so this state can't be dismissed by the user.
        ivClose.visibility = View.GONE
    }

    // Logging waits until the fragment is visible. When the task runs, it checks this view's
    // visibility again, so a banner hidden in the meantime logs nothing.
    fun expPublishToastWhenVisible(status: Int, glFragment: GLFragment, actionId: String?) {

        if (changeQuickRedirect != null
            && PatchProxy.proxy(
                arrayOf(
                    status, glFragment, actionId
                ), this, changeQuickRedirect, false, 53697, arrayOf<Class<*>>(
                    Integer.TYPE, GLFragment::class.java, String::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        glFragment.enqueueVisibleTask {
            // The guard is inverted here: the body runs when there is no redirect or the patch
            // does not handle the call.
            if (changeQuickRedirect == null
                || !PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    53703,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                if (this@PostFeedTopBaseStatusView.visibility == View.VISIBLE) {
                    FeedPostManager2025.logTypeFromStatus(status)?.let {
                        // Empty types are skipped. For status 10, a type equal to the last logged
                        // one is also skipped, so two progress updates with the same type log
                        // once. Other statuses log on every call.
                        if (!TextUtils.isEmpty(it) &&
                            !(this@PostFeedTopBaseStatusView.lastLogText == it && status == 10)
                        ) {
                            PostFeedLogger.expPublishToast(it, actionId)
                            this@PostFeedTopBaseStatusView.lastLogText = it
                        }
                    }
                }
            }
        }
    }

    // Called by the close buttons and for post-result statuses.
    fun hide() {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false, 53695, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        pbProgress.stopLoading()
        visibility = View.GONE
    }

    fun onPostFeedStatus(
        feedDraftEntity: FeedDraftEntity?,
        status: Int,
        message: String?,
        glFragment: GLFragment
    ) {

        if (changeQuickRedirect != null
            && PatchProxy.proxy(
                arrayOf(
                    feedDraftEntity, status, message, glFragment
                ), this, changeQuickRedirect, false, 53694, arrayOf<Class<*>>(
                    FeedDraftEntity::class.java, Integer.TYPE, String::class.java, GLFragment::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        when (status) {
            // A null draft does nothing. A draft that is neither video nor rich keeps its
            // visibility but still queues the exposure log. This branch always returns before the
            // post-result check.
            9, 24, 31 -> {
                feedDraftEntity?.run {
                    if (isVideo) {
                        visibility = View.VISIBLE
                        showTranscodingStatus(this)
                    } else if (isRich) {
                        visibility = View.VISIBLE
                        showReviewingStatus(this)
                    }
                    expPublishToastWhenVisible(status, glFragment, this.actionId)
                }
                return
            }

            10 -> {
                // 只有视频草稿和长文才会有进度文本上报
                if (feedDraftEntity?.isVideo != true && feedDraftEntity?.isRich != true) {
                    return
                }
                visibility = View.VISIBLE
                showUploadStatus(message, feedDraftEntity)
                expPublishToastWhenVisible(status, glFragment, feedDraftEntity?.actionId)
                return
            }

            else -> {}
        }

        // Any other status that is not a post-result leaves the banner unchanged.
        if (FeedPostManager2025.isPostResultStatus(status)) {
            hide()
        }
    }

    // Each lazy calls findViewById once and caches the result, so the first access must come after
    // the layout is inflated.
    private val ivCoverLazy = lazy { findViewById<ImageView>(R.id.iv_cover) }

    private val pbProgressLazy = lazy { findViewById<PostStatusProgressView>(R.id.pgb_post) }
    private val tvStatusLazy = lazy { findViewById<TextView>(R.id.tv_status) }
    private val ivCloseLazy = lazy { findViewById<ImageView>(R.id.iv_close) }
    private val rootLayoutLazy = lazy { findViewById<View>(R.id.rl_top_post) }

    // Shared by all instances. While it is null, every guard falls through to the normal body.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
