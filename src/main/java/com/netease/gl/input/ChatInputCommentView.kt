/*
 * Shows the quoted comment card above the chat input, with a close button. setData gets the
 * MessageComment from an IM message and shows its title and body with emoji conversion. Game
 * attachments use game-specific emotion settings. It then picks a thumbnail, a video cover or no
 * image from the reply icon and comment type. It also sets a click that posts a jump-to-message
 * event and logs it. pageId and messageComment are saved by setData and read later by the close
 * listener for logging, so the close log carries them only after a successful setData.
 */
package com.netease.gl.input

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.common.utils.ReplyMessageHelper
import com.netease.gl.business.feed.event.TeamJumpToMsgEvent
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.MessageComment
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.NimChatInputCommentLayoutBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.session.base.utils.MessageCommentLogHelper
import com.netease.gl.session.game.manager.GameContentFilterManager
import com.netease.xcrash.Util

/**
 * 输入框上的评论CommentView
 */
class ChatInputCommentView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by setData, and null until a message with a comment has been shown. The close
     * listener reads it null-safely.
     */
    var messageComment: MessageComment? = null
    var pageId: String? = null

    /**
     * Inflated and attached to this view when it is built, so every child view exists before
     * setData runs.
     */
    val binding: NimChatInputCommentLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.nim_chat_input_comment_layout, this, true)

    /**
     * Checks the inflated layout's root view, not this FrameLayout.
     */
    fun isVisible(): Boolean {
        return binding.root.visibility == VISIBLE
    }

    fun setVisible(visible: Boolean) {
        binding.root.visibility = if (visible) VISIBLE else GONE
    }

    fun setData(imMessage: IMMessage?, pageId: String?) {
        // Returns early and changes nothing when no comment can be found. The last shown content
        // and click handler stay in place.
        val messageComment = ReplyMessageHelper.getMessageComment(imMessage) ?: return
        this.pageId = pageId
        this.messageComment = messageComment
        //游戏频道消息使用关键字过滤与表情转换
        if (imMessage != null && imMessage.attachment != null) {
            val attachment = imMessage.attachment
            // Only game attachments get filtered emotion settings. Other attachments and messages
            // with no attachment use the default rendering below.
            if (attachment is GameAttachment) {
                // The !! throws if the filter manager returns no emotion setting for this
                // message's game.
                EmotionUtil.setTextWithEmotion(
                    binding.tvCommentTitle,
                    SpannableString(ReplyMessageHelper.getFullCommentTitle(imMessage, messageComment)),
                    GameContentFilterManager.getInstance().getEmotionParameter(
                        (imMessage.attachment as GameAttachment).game
                    )!!
                )

                EmotionUtil.setTextWithEmotion(
                    binding.tvCommentBody,
                    SpannableString(ReplyMessageHelper.getFullCommentText(imMessage, messageComment)),
                    GameContentFilterManager.getInstance().getEmotionParameter(
                        (imMessage.attachment as GameAttachment).game
                    )!!
                )
            } else {
                EmotionUtil.setTextWithEmotion(binding.tvCommentTitle, SpannableString(ReplyMessageHelper.getFullCommentTitle(imMessage, messageComment)))
                EmotionUtil.setTextWithEmotion(binding.tvCommentBody, SpannableString(ReplyMessageHelper.getFullCommentText(imMessage, messageComment)))
            }
        } else {
            EmotionUtil.setTextWithEmotion(binding.tvCommentTitle, SpannableString(ReplyMessageHelper.getFullCommentTitle(imMessage, messageComment)))
            EmotionUtil.setTextWithEmotion(binding.tvCommentBody, SpannableString(ReplyMessageHelper.getFullCommentText(imMessage, messageComment)))
        }

        // A null or empty replyIcon hides the whole image area. Otherwise exactly one of two image
        // layouts is shown, and the other one's views are hidden.
        if (!TextUtils.isEmpty(messageComment.replyIcon)) {
            binding.rlImage.visibility = VISIBLE
            // The video-cover layout is used only when commentType equals the Util.d value and
            // feedType is 3. For example, the same type with feedType 1 falls back to the round
            // thumbnail.
            if (TextUtils.equals(messageComment.commentType, Util.d("")) &&
                messageComment.feedType == 3) {
                binding.ivCommentVideoCover.loadAsUrl(messageComment.replyIcon, R.drawable.nim_message_item_round_bg_4)
                binding.ivComment.visibility = GONE
                binding.ivMultiPic.visibility = GONE
                binding.ivCommentVideoCover.visibility = VISIBLE
                binding.icCommentVideo.visibility = VISIBLE
            } else {
                // Rounded corner radius 4. The multi-picture badge shows only when multiPic is
                // true.
                GLImageLoader.build(binding.ivComment)
                    .displayRoundImage(messageComment.replyIcon, 4, false)
                    .into(binding.ivComment)
                binding.ivComment.visibility = VISIBLE
                binding.ivMultiPic.visibility = if (!messageComment.multiPic) GONE else VISIBLE
                binding.ivCommentVideoCover.visibility = GONE
                binding.icCommentVideo.visibility = GONE
            }
        } else {
            binding.rlImage.visibility = GONE
        }

        // Each setData call replaces this listener, which keeps this call's messageComment and
        // pageId.
        binding.root.setOnClickListener {
            EventbusUtil.post(TeamJumpToMsgEvent(messageComment.replyId, true))
            MessageCommentLogHelper.clkGroupchatQuoteFeedCard(pageId, messageComment.feedId, Util.d(""))
        }
    }

    fun setOnCloseListener(listener: OnClickListener) {
        // The caller's listener runs first. The close click is then logged with the saved pageId
        // and a null-safe feedId, which are null if setData never got a comment.
        binding.ivCommentClose.setOnClickListener {
            listener.onClick(it)
            MessageCommentLogHelper.clkGroupchatQuoteFeedCard(pageId, messageComment?.feedId, Util.d(""))
        }
    }
}
