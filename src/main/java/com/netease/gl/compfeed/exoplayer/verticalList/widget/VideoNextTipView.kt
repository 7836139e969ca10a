/*
 * Shows a tappable tip over a vertical video list that previews the next video and asks the list
 * to scroll to it. show() saves the page and feed ids, inflates the layout once through
 * AsyncViewStub, then fills the text in showInner() and runs the caller's callback. Later show()
 * calls skip inflation and refresh at once. A tap logs a click and posts VideoScrollNextEvent,
 * handleVideoTipEvent() fades the tip during a drag, and hide() makes it GONE.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.event.VideoScrollNextEvent
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.service.base.util.ReplaceTagForShareUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class VideoNextTipView : FrameLayout {

    /**
     * Inflated layout, null until the first inflate finishes; whether it is null decides if show()
     * inflates or only refreshes.
     */
    private var rootView: View? = null

    /**
     * True once an async inflate has started; a show() arriving during it returns without showing
     * or running its callback.
     */
    private var isInflating: Boolean = false
    private var asyncViewStub: AsyncViewStub? = null

    /**
     * Kept from the latest show() so the tap and hide() logs carry the right page and feed ids.
     */
    private var pageId: String? = null
    private var currentFeed: FeedEntity? = null
    private var nextFeed: FeedEntity? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A lazy lookup caches its first result, even null, so these views must not be read before
     * rootView is set; showInner() is their only reader and runs only after that.
     */
    private val mTitleTv: TextView? by lazy {
        rootView?.findViewById<TextView>(R.id.tv_video_next_title)
    }

    private val mTvContent: TextView? by lazy {
        rootView?.findViewById<TextView>(R.id.tv_video_next_content)
    }

    private val mArrowIv: ImageView? by lazy {
        rootView?.findViewById<ImageView>(R.id.iv_video_next_arrow)
    }

    /**
     * The whole view is the tap target; the scroll itself is left to whoever receives
     * VideoScrollNextEvent through EventbusUtil.
     */
    init {
        setOnClickListener {
            ImmerseVideoLogHelper.clkNextVideoGuide(pageId, currentFeed?.id, nextFeed?.id, uiTypeForLog, Util.d(""))
            EventbusUtil.post(VideoScrollNextEvent())
        }
    }

    private val uiTypeForLog: String get() = Util.d("")

    /**
     * Logs an exposure, then picks the content text in order: the first media's text, else the
     * cleaned body text, else the user's nick plus a suffix.
     */
    private fun showInner(pageId: String?, currentFeed: FeedEntity?, nextFeed: FeedEntity, user: UserInfoEntity) {
        ImmerseVideoLogHelper.expNextVideoGuide(pageId, currentFeed?.id, nextFeed.id, uiTypeForLog)

        val textColor = Color.parseColor(Util.d(""))
        mTitleTv?.setTextColor(textColor)
        mTvContent?.setTextColor(textColor)
        mArrowIv?.setImageResource(R.drawable.ic_arrow_video_next_white)

        // 文案显示
        val medias = nextFeed.feedContent.body.medias
        // getOrNull keeps a feed with no medias from throwing; media is then null and the body
        // fallback is used.
        val media = medias.getOrNull(0)
        val mediaText = media?.text
        mTvContent?.apply {
            text = if (!TextUtils.isEmpty(mediaText)) {
                mediaText
            } else {
                // Custom tags are replaced and topic tags removed before trimming, so a body
                // holding only tags ends up blank and falls through to the nick.
                val plainBody = ReplaceTagForShareUtil.removeAllTopicTags(
                    ReplaceTagForShareUtil.replaceCustomTag(nextFeed.bodyText)
                )?.trim()?.toString()
                if (!TextUtils.isEmpty(plainBody)) {
                    FeedContentUtil.getGlContent(
                        FeedClientContent.Builder()
                            .context(context)
                            .source(SpannableString(plainBody))
                            .mask(FeedContentUtil.createDefaultMask())
                            .contentClickColorId(R.color.feed_at_color)
                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                            .isLinkShowDrawable(false)
                            .feedEntity(nextFeed)
                            .isLinkTagShowTitle(true)
                            .build()
                    ).first.toString()
                } else {
                    // 再兜底就用用户昵称
                    user.nick + Util.d("")
                }
            }
        }

        // Restores full opacity, since a drag may have faded the tip.
        alpha = 1f
        visibility = VISIBLE
    }

    /**
     * Follows a drag of the home page over the video: process is the share of the home page on
     * screen (0 hidden, 1 fully in), and the tip fades out as the page comes in. show() makes it
     * opaque again.
     */
    fun handleVideoTipEvent(action: Int, process: Float) {
        // Only down and move update alpha; up and cancel leave it as it was. For example, process
        // 0.3 gives alpha 0.7, and process 1.4 is clamped to 0.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            alpha = (1f - process).coerceIn(0f, 1f)
        }
    }

    fun hide(isAutoScrollNext: Boolean) {
        // Does nothing when already hidden, so repeated calls log nothing.
        if (visibility != VISIBLE) {
            return
        }

        // 用代码触发的滚动不打点
        if (!isAutoScrollNext) {
            ImmerseVideoLogHelper.clkNextVideoGuide(pageId, currentFeed?.id, nextFeed?.id, uiTypeForLog, Util.d(""))
        }
        visibility = GONE
    }

    fun show(fragment: AbsMediaPagerFragment, pageId: String?, currentFeed: FeedEntity?, user: UserInfoEntity, nextFeed: FeedEntity, callback: () -> Unit) {
        // These are set before the inflating check, so a call made during inflation still updates
        // the ids used in later logs. The pending inflate, however, shows the arguments captured
        // by the first call.
        this.pageId = pageId
        this.currentFeed = currentFeed
        this.nextFeed = nextFeed

        if (rootView == null) {
            if (isInflating) {
                return
            }

            if (asyncViewStub == null) {
                // Created once and tied to the fragment passed on the first call.
                asyncViewStub = AsyncViewStub(context, fragment)
            }

            isInflating = true

            asyncViewStub?.inflate(this, R.layout.view_video_next) {
                rootView = it
                // If the stub hands back no view, the layout is inflated synchronously.
                if (rootView == null) {
                    rootView = LayoutInflater.from(context).inflate(R.layout.view_video_next, this, false)
                }
                // Clears any earlier children so the inflated layout is the only one.
                this@VideoNextTipView.removeAllViews()
                this@VideoNextTipView.addView(rootView)
                showInner(pageId, currentFeed, nextFeed, user)
                callback.invoke()
            }

        } else {
            // Layout already exists: refresh and call back synchronously.
            showInner(pageId, currentFeed, nextFeed, user)
            callback.invoke()
        }
    }
}
