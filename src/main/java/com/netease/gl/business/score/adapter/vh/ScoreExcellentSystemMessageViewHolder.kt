/*
 * Shows a game-creation IM message as a notification row with its content text, formatted time, a
 * round avatar and a cover image, and makes the row open the score detail screen when tapped.
 * Binding stops early when there is no message or its attachment is not an
 * IGameCreationMsgAttachment, so a recycled row keeps whatever it showed before. Each tap first
 * asks the router to navigate and then calls logClick, which sends a four-entry map with the page
 * ID and the object ID through trackEvent.
 */
package com.netease.gl.business.score.adapter.vh

import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemScoreNotifyExcellentBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.IGameCreationMsgAttachment
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

/**
 * 精彩评分
 */
class ScoreExcellentSystemMessageViewHolder(
    var binding: ItemScoreNotifyExcellentBinding,
    val activity: GLActivity
) : BaseViewHolder<IMMessage>(
    binding.root
) {
    companion object {
        const val CLICK_TYPE_MESSAGE = "message_click"
    }

    override fun findViews() {
    }

    override fun onBindViewHolder(data: IMMessage?, payloads: List<Any>) {
        binding.apply {
            val msgAttachment = data?.attachment
            val attachment = msgAttachment as? IGameCreationMsgAttachment ?: return

            tvComment.text = attachment.getContent()
            tvTime.text =
                TimeUtil.getTimeShowString(data.time, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)

            // For a sub-comment, the parent ID goes in as the comment and the attachment's own ID
            // as the sub-comment. A reply X under P sends (P, X), and a top-level comment X sends
            // (X, "") because orEmpty turns the null into an empty string.
            val commentId = if (attachment.isSubComment) attachment.getParentID() else  attachment.getCommentID()
            val subCommentId = if (attachment.isSubComment) attachment.getCommentID() else null

            // The listener is replaced on every bind, so a tap always uses the attachment from the
            // latest bind.
            root.setOnClickListener {
                // If the router is null, navigation is skipped, but the click is still logged.
                ServiceIMSdkImpl.imTalmeLinRouter?.launchScoreDetailWithReply(
                    this@ScoreExcellentSystemMessageViewHolder.context,
                    attachment.getObjectID(),
                    commentId,
                    subCommentId.orEmpty(),
                    true
                )
                logClick(attachment, Util.d(""))
            }

            // 头像和游戏封面
            GLImageLoader.build(context)
                .displayCircleImage(attachment.getAvatar())
                .setPlaceHolder(R.drawable.avatar_default_head)
                .into(ivAvatar)

            // The cover falls back to the default score cover while it loads or if it fails.
            GLImageLoader.build(context)
                .displayImage(attachment.getImageUrl())
                .setPlaceHolder(R.drawable.ic_score_cover_default)
                .into(ivScore)
        }
    }

    /**
     * The object ID is only known when the attachment is the concrete
     * GameCreationSystemMsgAttachment; for any other implementation an empty string is sent.
     */
    fun logClick(attachment: IGameCreationMsgAttachment, clkType: String) {
        val argsMap = buildMap {
            put(Util.d(""), PageUtils.findPageId(activity))
            put(Util.d(""), Util.d(""))
            put(Util.d(""),
                (attachment as? GameCreationSystemMsgAttachment)?.objectId ?: ""
            )
            put(Util.d(""), clkType)
        }
        Sdks.serviceOtherSdk.trackEvent(Util.d(""), argsMap)
    }
}
