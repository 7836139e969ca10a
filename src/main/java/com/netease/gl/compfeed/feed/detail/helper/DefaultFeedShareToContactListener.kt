/*
 * Sends one feed to chat targets chosen from a share panel. Each entry point first turns the feed
 * entity into a timeline attachment. postShareToContact wraps that attachment in an IM message and
 * hands it to the forward dialog helper. postShareMore and postShareToChatroom instead open a
 * contact or chatroom picker with the attachment and a fixed number.
 */
package com.netease.gl.compfeed.feed.detail.helper

import androidx.fragment.app.FragmentActivity

import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.base.nim.TimelineAttachmentHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener

class DefaultFeedShareToContactListener(private val feedEntity: FeedEntity, private val activity: FragmentActivity) : ShareToContactListener {

    override fun postShareToContact(shareItem: ShareItem, shareOption: ShareOption) {
        val timelineAttachment = TimelineAttachmentHelper.toTimelineAttachment(feedEntity)
        var msg: IMMessage? = null
        // Types 0 to 2 build a custom message, with the session type mapped through
        // SessionTypeEnum. Types 3 to 5 build a game message from the raw session type. Any other
        // type leaves msg null, so nothing is forwarded.
        when (shareItem.type) {
            0, 1, 2 -> {
                // Only for type 0, a silent check on the contact ends the call before any message
                // is built.
                if (shareItem.type == 0 && Sdks.serviceIMSdk.silentHelper().isSilentAction(activity, shareItem.contactId)) {
                    return
                }
                msg = CustomMessageBuilder.createCustomMessage(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), timelineAttachment)
            }

            3, 4, 5 -> msg = CustomMessageBuilder.createGameCustomMessage(timelineAttachment, shareItem.contactId, shareItem.sessionType)
            else -> {
            }
        }
        if (msg != null) {
            // The send callback is given the share option and a flag that is true only when the
            // item type is 2.
            Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(activity, shareItem.contactId, shareItem.sessionType, msg, timelineAttachment,
                    Sdks.serviceIMSdk.forwardDialogHelper().newCommonSendToGodlikeCallback(activity, shareOption, shareItem.type == 2))
        }
    }

    override fun postShareMore() {
        val timelineAttachment = TimelineAttachmentHelper.toTimelineAttachment(feedEntity)
        FeedRouter.router.startChatSelectActivity(activity, timelineAttachment, 33)
    }

    override fun postShareToChatroom() {
        val timelineAttachment = TimelineAttachmentHelper.toTimelineAttachment(feedEntity)
        FeedRouter.router.startChatroomSelectActivity(activity, timelineAttachment,
                41)
    }
}
