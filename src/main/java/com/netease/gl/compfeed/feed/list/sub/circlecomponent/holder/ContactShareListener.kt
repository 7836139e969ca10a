/*
 * Shares a link to chats in three ways: a contact selection screen, a chatroom selection screen,
 * or a direct forward to a chosen item. Every path first builds a LinkAttachment from the same
 * four constructor values. The direct path picks a message builder by item type, then hands the
 * message to the IM SDK's forward dialog.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener

class ContactShareListener(
    private val shareLink: String,
    private val title: String,
    private val imageIcon: String,
    private val content: String,
    private val activity: FragmentActivity
) : ShareToContactListener {

    override fun postShareMore() {
        val link = LinkAttachment()
        link.url = shareLink
        link.title = title
        link.icon = imageIcon
        link.desc = content
        FeedRouter.router.startChatSelectActivity(activity, link, 33)
    }

    override fun postShareToChatroom() {
        val link = LinkAttachment()
        link.url = shareLink
        link.title = title
        link.icon = imageIcon
        link.desc = content
        FeedRouter.router.startChatroomSelectActivity(activity, link, 41)
    }

    override fun postShareToContact(item: ShareItem?, shareOption: ShareOption?) {
        val link = LinkAttachment()
        link.url = shareLink
        link.title = title
        link.icon = imageIcon
        link.desc = content

        var attachment: IMMessage? = null
        // The item is asserted non-null, so a null item throws here.
        when (item!!.type) {
            2,
            1,
            0 -> {
                // For type 0 only, a silent action for that contact ends the share without sending
                // anything.
                if (item.type == 0
                    && Sdks.serviceIMSdk.silentHelper().isSilentAction(
                        activity,
                        item.contactId
                    )
                ) {
                    return
                }
                attachment = item.run {
                    CustomMessageBuilder.createCustomMessage(
                        contactId,
                        SessionTypeEnum.typeOfValue(sessionType),
                        link
                    )
                }
            }
            // Types 3 to 5 use the game message builder, which takes the raw session type rather
            // than a SessionTypeEnum.
            3,
            4,
            5 -> {
                attachment = CustomMessageBuilder.createGameCustomMessage(
                    link,
                    item.contactId,
                    item.sessionType
                )
            }
        }
        // Any type outside 0 to 5 leaves the attachment null, so nothing is forwarded.
        if (attachment != null) {
            // The callback's final flag is true only for type 2.
            Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(activity, item.contactId, item.sessionType, attachment, link,
                Sdks.serviceIMSdk.forwardDialogHelper()
                    .newCommonSendToGodlikeCallback(activity, shareOption,
                        item.type == 2)
            )
        }
    }
}
