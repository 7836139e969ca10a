/*
 * Renders a chat message that comments on a feed post as a card showing the comment text, the
 * commented message's author, a comment count and a thumbnail of the post's first image or video.
 * Binding shows the text right away, then a coroutine looks up the commented message and its
 * comment ids off the main thread and fills in the rest. The shared invalidState flag starts true
 * and turns false only when that lookup finds a live timeline post. It picks the card styling
 * (layoutDirection or onInvalidState) and decides whether taps open the comments or show a toast.
 * inflateContentView must run before bindContentView, since every view field is null until then
 * and each view call is null-safe.
 */
package com.netease.gl.session.base.adapter.vh

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.netease.gl.business.common.event.ATagClickEvent
import com.netease.gl.business.common.utils.MsgLinkUtil
import com.netease.gl.business.common.utils.ReplyMessageHelper
import com.netease.gl.business.feed.event.TeamJumpToMsgEvent
import com.netease.gl.business.feed.utils.IMFeedEntityUtils
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.common.ui.imageview.MsgThumbImageView
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.chat.common.attach.CommentAttachment
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.emoji.util.CallbackFixEmotionTextView
import com.netease.gl.emoji.util.EmotionParameter
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.lottie.util.LottieUtils
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.gl.serviceim.business.team.utils.CommentMessageHelper
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicelog.constant.ILogCircle
import com.netease.gl.session.base.utils.MessageCommentLogHelper
import com.netease.xcrash.Util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Besides binding the card, the holder acts as a logging unit, and exposure_pre is also called
 * from the lookup once a feed id is first known.
 */
class MsgViewHolderComment(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter),
    ILogCircle {
    private var rootView: View? = null
    private var rlCommentCount: RelativeLayout? = null
    private var ivCommentCount: ImageView? = null
    private var tvCommentCount: TextView? = null
    private var vDivider1: View? = null
    private var rlCommentOrigin: RelativeLayout? = null
    private var tvCommentOrigin: TextView? = null
    private var rlImage: RelativeLayout? = null
    private var ivComment: ImageView? = null
    private var ivMultiPic: ImageView? = null
    private var ivCommentVideoCover: MsgThumbImageView? = null
    private var icCommentVideo: ImageView? = null
    private var vDivider2: View? = null
    private var tvText: CallbackFixEmotionTextView? = null
    /**
     * Cached by findAttachment and read again by the click listeners when a tap happens, not when
     * binding.
     */
    private var attachment: CommentAttachment? = null
    /**
     * Stays true until handleComment's lookup succeeds, so a tap before then shows a toast instead
     * of opening the comments.
     */
    private var invalidState = true
    /**
     * Null or empty means the exposure event has not been logged yet; it is set from the feed
     * entity found by the lookup and sent with click and exposure logs.
     */
    private var feedId: String? = null
    /**
     * The v2 layout also changes the styling branches taken in layoutDirection and onInvalidState.
     */
    override fun getContentResId(): Int {
        return if (isVersion2) R.layout.nim_message_item_comment_v2 else R.layout.nim_message_item_comment
    }

    /**
     * Binds the fields to the first child of the content container; if the container is null or
     * has no children, every field stays null and later view calls do nothing.
     */
    override fun inflateContentView() {
        val contentLayout = contentContainer
        if (contentLayout != null && contentLayout.childCount > 0) {
            val view = contentLayout.getChildAt(0)
            rootView = view
            rlCommentCount = view.findViewById(R.id.rl_comment_count)
            ivCommentCount = view.findViewById(R.id.iv_comment_count)
            tvCommentCount = view.findViewById(R.id.tv_comment_count)
            vDivider1 = view.findViewById(R.id.v_divider_1)
            rlCommentOrigin = view.findViewById(R.id.rl_comment_origin)
            tvCommentOrigin = view.findViewById(R.id.tv_comment_origin)
            rlImage = view.findViewById(R.id.rl_image)
            ivComment = view.findViewById(R.id.iv_comment)
            ivMultiPic = view.findViewById(R.id.iv_multi_pic)
            ivCommentVideoCover = view.findViewById(R.id.iv_comment_video_cover)
            icCommentVideo = view.findViewById(R.id.ic_comment_video)
            vDivider2 = view.findViewById(R.id.v_divider_2)
            tvText = view.findViewById(R.id.tv_text)
        }
    }

    /**
     * Runs in a fixed order: resolve the attachment, style the card, post any matching animation
     * event, render the text, start the async lookup, then attach listeners. If the message has no
     * CommentAttachment, nothing here runs.
     */
    override fun bindContentView() {
        attachment = findAttachment()
        attachment?.run {
            layoutDirection()
            LottieUtils.tryPostAnimationEventIfMatch(this@MsgViewHolderComment)
            handleText()
            handleComment()
            // Opens the comment list for the commented message, passing an empty id if the
            // attachment was cleared, and logs the click with the current feedId.
            rlCommentCount?.setOnClickListener {
                if (!invalidState) {
                    ServiceIMSdkImpl.getImTalmeLinRouter()?.launchMessageComment(context, message.sessionId, this@MsgViewHolderComment.attachment?.commentMsgId.orEmpty())
                    MessageCommentLogHelper.clkGroupchatFeedComment(getPageId(context), feedId, ReplyMessageHelper.getMessageId(message), Util.d(""))
                }
            }
            // When valid, posts an event asking the chat to jump to the commented message; when
            // invalid, shows as a toast the hint that onInvalidState wrote into tvCommentOrigin.
            rlCommentOrigin?.setOnClickListener {
                if (!invalidState) {
                    EventbusUtil.post(TeamJumpToMsgEvent(this@MsgViewHolderComment.attachment?.commentMsgId, true))
                    MessageCommentLogHelper.clkGroupchatFeedComment(getPageId(context), feedId, ReplyMessageHelper.getMessageId(message), Util.d(""))
                } else {
                    tvCommentOrigin?.text?.toString()?.let { ToastUtil.showToast(context, it) }
                }
            }
        }
    }

    /**
     * Both sides return 0, and the card's own background is set by layoutDirection or
     * onInvalidState instead.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    /**
     * Reads the message attachment only while the cache is null; an attachment of another type
     * gives null, so bindContentView skips binding.
     */
    private fun findAttachment(): CommentAttachment? {
        if (attachment == null) {
            attachment = message.attachment as? CommentAttachment
        }
        return attachment
    }

    /**
     * A missing attachment or text becomes an empty string; face codes and @-tags are turned into
     * spans, with tag taps raising an ATagClickEvent for this message.
     */
    private fun getSpannableDisplayText(): SpannableString {
        val text = attachment?.text ?: ""
        return SpannableString(
            MoonUtil.identifyFaceExpressionAndATagsWithEvent(
                context,
                tvText,
                text,
                0,
                ATagClickEvent(message)
            )
        )
    }

    private fun handleText() {
        val text = getSpannableDisplayText()
        // Turns URLs in the text into link spans. If the clicked view has a tag set, the tap only
        // clears the tag and opens nothing; otherwise the URL goes to the session listener, if one
        // is registered.
        MsgLinkUtil.convert(text, linkColor, true, MsgLinkUtil.Callback { url, view ->
            if (view.tag != null) {
                view.tag = null
            } else if (NimUIKitImpl.getSessionListener() != null) {
                NimUIKitImpl.getSessionListener().webLinkClicked(view.context, null, url)
            }
        })
        // The emotion parameters and the final argument are passed through unchanged to the
        // emotion renderer.
        tvText?.let {
            EmotionUtil.setTextWithEmotion(
                it,
                text,
                EmotionParameter.create(1, 16),
                EmotionParameter.create(8, 16),
                20
            )
        }
    }

    /**
     * An empty comment id marks the card invalid at once. Otherwise the lookup runs only if the
     * context is a LifecycleOwner, so it is cancelled with that lifecycle; with any other context
     * nothing is launched and the card stays in its initial invalid state.
     */
    private fun handleComment() {
        val commentMsgId = attachment?.commentMsgId ?: ""
        if (!TextUtils.isEmpty(commentMsgId)) {

            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                // Load the commented message and the ids of its comments off the main thread
                val msg = withContext(Dispatchers.IO) {
                    // The two queries run one after the other on the IO dispatcher, and the UI
                    // updates below resume on the caller's dispatcher.
                    Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(message.sessionId, message.sessionType.value, commentMsgId)
                }
                // A null result or null entries turn into an empty list, so a missing list counts
                // as zero comments.
                val msgIds = withContext(Dispatchers.IO) {
                    Sdks.serviceIMSdk.msgService().queryColumnMsgIds(
                        message.sessionId,
                        SessionTypeEnum.Team.value,
                        commentMsgId
                    )?.filterNotNull() ?: listOf()
                }

                // There are three ways to fail: no message, a revoked message, or an attachment
                // that is not a TimelineAttachment. Each leads to onInvalidState; only a live
                // timeline post takes the valid branch.
                if (msg != null) {
                    val timelineAttachment = msg.attachment as? TimelineAttachment
                    if (msg.status == MsgStatusEnum.revoke) {
                        onInvalidState(Util.d(""))
                    } else if (timelineAttachment != null) {
                        // Only a successfully sent message whose own id is not yet among the
                        // post's comment ids is passed to CommentMessageHelper together with the
                        // post.
                        if (!msgIds.contains(ReplyMessageHelper.getMessageId(message))) {
                            if (message.status == MsgStatusEnum.success) {
                                CommentMessageHelper.findAndSetCommentMessage(message, msg)
                            }
                        }
                        // The flag must be cleared before layoutDirection, which skips the valid
                        // styling while invalidState is true.
                        invalidState = false
                        layoutDirection()
                        // For example, 5 ids show "5" and 0 ids hide the count. Any number above
                        // 999, such as 1000, shows a fixed label instead of the number.
                        val totalCount = msgIds.size
                        tvCommentCount?.visibility = if (totalCount > 0) View.VISIBLE else View.GONE
                        if (totalCount > 0) {
                            tvCommentCount?.text =
                                if (totalCount > 999) Util.d("") else totalCount.toString()
                        }

                        // The origin line is the display name of the commented message's sender
                        // followed by a fixed suffix.
                        val showName = ReplyMessageHelper.getReplyShowName(msg.sessionId, msg.sessionType.value, ReplyMessageHelper.getMessageUid(msg))
                        tvCommentOrigin?.text = showName + Util.d("")

                        var imageUrl: String? = null
                        var hasMoreImage = false
                        var videoCoverUrl: String? = null
                        val feedEntity = IMFeedEntityUtils.getAttachmentFeedEntity(timelineAttachment)
                        // Read before feedId is overwritten, so only the first binding that finds
                        // a feed id logs exposure. For example, null then "f1" logs once, and a
                        // later rebind that sees "f1" logs nothing.
                        val need2Exposure = TextUtils.isEmpty(feedId)
                        feedId = feedEntity?.id

                        // Reposts take their media from the original post's body when there is
                        // one; if the origin is missing, the repost's own body is used.
                        if (need2Exposure) exposure_pre()
                        var feedContentBody = feedEntity?.feedContent?.body
                        if (feedContentBody != null) {
                            // A repost shows the media of the original feed
                            if (feedEntity!!.isRepostFeed()) {
                                val origin = feedContentBody.origin
                                if (origin != null) {
                                    feedContentBody = origin.feedContent?.body
                                }
                            }
                            // Only the first media item is checked. A video gives its cover URL,
                            // and an image needs a non-empty URL. With 3 media items and an image
                            // first, hasMoreImage is true and the multi-picture badge shows.
                            val firstMedia = feedContentBody?.medias?.getOrNull(0)
                            if (firstMedia != null) {
                                if (firstMedia.isVideo()) {
                                    videoCoverUrl = firstMedia.appendCover
                                } else {
                                    if (!TextUtils.isEmpty(firstMedia.url)) {
                                        imageUrl = firstMedia.url
                                        hasMoreImage =
                                            (feedContentBody?.medias?.size ?: 0) > 1
                                    }
                                }
                            }
                        }

                        // A video cover wins over an image. With neither, the whole image area is
                        // hidden.
                        if (!TextUtils.isEmpty(videoCoverUrl)) {
                            rlImage?.visibility = View.VISIBLE
                            ivCommentVideoCover?.loadAsUrl(
                                videoCoverUrl,
                                R.drawable.nim_message_item_round_bg_6
                            )
                            ivComment?.visibility = View.GONE
                            ivMultiPic?.visibility = View.GONE
                            ivCommentVideoCover?.visibility = View.VISIBLE
                            icCommentVideo?.visibility = View.VISIBLE
                        } else if (!TextUtils.isEmpty(imageUrl)) {
                            rlImage?.visibility = View.VISIBLE
                            ivComment?.let {
                                GLImageLoader.build(it).displayRoundImage(imageUrl, 6, false).into(it)
                            }
                            ivComment?.visibility = View.VISIBLE
                            ivMultiPic?.visibility =
                                if (hasMoreImage) View.VISIBLE else View.GONE
                            ivCommentVideoCover?.visibility = View.GONE
                            icCommentVideo?.visibility = View.GONE
                        } else {
                            rlImage?.visibility = View.GONE
                        }
                    } else {
                        onInvalidState(Util.d(""))
                    }
                } else {
                    onInvalidState(Util.d(""))
                }
            }
        } else {
            onInvalidState(Util.d(""))
        }
    }

    /**
     * Applies valid-state styling. An invalid card that is not v2 is left untouched, and a valid
     * v2 card only gets a black comment-count icon. Valid v1 cards get a white background on the
     * left side, or a blue background with white text on the right. Returns true only for that
     * right-side case.
     */
    private fun layoutDirection(): Boolean {
        var reverseLayout = false
        if (invalidState || isVersion2) {
            if (!invalidState && isVersion2) {
                ivCommentCount?.imageTintList =
                    ColorStateList.valueOf(Color.BLACK)
                ivCommentCount?.setImageResource(R.drawable.ic_msg_comment_count)
            }
        }
        else if (isMessageLayoutLeft) {
            rootView?.setBackgroundResource(R.drawable.bg_round_white_8)

            ivCommentCount?.imageTintList =
                ColorStateList.valueOf(Color.parseColor(Util.d("")))
            ivCommentCount?.setImageResource(R.drawable.ic_msg_comment_count)
            tvCommentCount?.setTextColor(Color.parseColor(Util.d("")))
            tvCommentOrigin?.setTextColor(Color.parseColor(Util.d("")))
            tvText?.setTextColor(Color.parseColor(Util.d("")))

            vDivider1?.setBackgroundColor(Color.parseColor(Util.d("")))
            vDivider2?.setBackgroundColor(Color.parseColor(Util.d("")))
        } else {
            reverseLayout = true
            rootView?.setBackgroundResource(R.drawable.bg_round_6fa0ff_8)

            ivCommentCount?.imageTintList = ColorStateList.valueOf(Color.WHITE)
            ivCommentCount?.setImageResource(R.drawable.ic_msg_comment_count)
            tvCommentCount?.setTextColor(Color.WHITE)
            tvCommentOrigin?.setTextColor(Color.WHITE)
            tvText?.setTextColor(Color.WHITE)

            vDivider1?.setBackgroundColor(Color.parseColor(Util.d("")))
            vDivider2?.setBackgroundColor(Color.parseColor(Util.d("")))
        }
        return reverseLayout
    }

    /**
     * Sets the flag so taps show the hint as a toast. It swaps the icon to the plain comment icon,
     * hides the count and the image, and writes the hint into the origin line. The three branches
     * differ only in background and colours for v2, left and right cards.
     */
    private fun onInvalidState(hint: String) {
        invalidState = true
        if (isVersion2) {
            ivCommentCount?.imageTintList =
                ColorStateList.valueOf(Color.parseColor(Util.d("")))
            ivCommentCount?.setImageResource(R.drawable.ic_msg_comment)
            tvCommentCount?.visibility = View.GONE
            tvCommentOrigin?.setTextColor(Color.parseColor(Util.d("")))
            tvText?.setTextColor(Color.parseColor(Util.d("")))

            vDivider1?.setBackgroundColor(Color.parseColor(Util.d("")))
            vDivider2?.setBackgroundColor(Color.parseColor(Util.d("")))


            rlImage?.visibility = View.GONE
            tvCommentOrigin?.text = hint
            rlImage?.visibility = View.GONE
        } else if (isMessageLayoutLeft) {
            rootView?.setBackgroundResource(R.drawable.bg_round_white_8)

            ivCommentCount?.imageTintList =
                ColorStateList.valueOf(Color.parseColor(Util.d("")))
            ivCommentCount?.setImageResource(R.drawable.ic_msg_comment)
            tvCommentCount?.visibility = View.GONE
            tvCommentOrigin?.setTextColor(Color.parseColor(Util.d("")))
            tvText?.setTextColor(Color.parseColor(Util.d("")))

            vDivider1?.setBackgroundColor(Color.parseColor(Util.d("")))
            vDivider2?.setBackgroundColor(Color.parseColor(Util.d("")))


            rlImage?.visibility = View.GONE
            tvCommentOrigin?.text = hint
        } else {
            rootView?.setBackgroundResource(R.drawable.bg_round_ecedf2_8)

            ivCommentCount?.imageTintList =
                ColorStateList.valueOf(Color.parseColor(Util.d("")))
            ivCommentCount?.setImageResource(R.drawable.ic_msg_comment)
            tvCommentCount?.visibility = View.GONE
            tvCommentOrigin?.setTextColor(Color.parseColor(Util.d("")))
            tvText?.setTextColor(Color.parseColor(Util.d("")))

            vDivider1?.setBackgroundColor(Color.parseColor(Util.d("")))
            vDivider2?.setBackgroundColor(Color.parseColor(Util.d("")))


            rlImage?.visibility = View.GONE
            tvCommentOrigin?.text = hint
        }
    }

    /**
     * Skips logging while feedId is null or empty, so exposure waits until the lookup has found a
     * feed entity.
     */
    override fun exposure_pre() {
        if (!TextUtils.isEmpty(feedId)) {
            MessageCommentLogHelper.expGroupchatFeedComment(
                getPageId(context),
                feedId,
                ReplyMessageHelper.getMessageId(message)
            )
        }
    }

    /**
     * Always marks the holder as a valid logging unit, with no module info and no consume-time
     * logging.
     */
    override fun isVailLogUnit(): Boolean {
        return true
    }

    override fun getModuleInfo(): String? {
        return null
    }

    override fun log_consume(startTime: Long, endTime: Long) {
    }
}
