/*
 * Turns the shared link, title, icon and description into an IM link attachment for three share
 * routes. postShareMore and postShareToChatroom open a chat or chatroom selection screen with that
 * attachment. postShareToContact builds a message for the chosen contact and forwards it through
 * the IM forward dialog helper. Every route builds a fresh LinkAttachment from the same
 * constructor fields.
 */
package com.netease.gl.compfeed.circle2025.component

import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener

internal class ShareToContactCallback(
    private val shareLink: String?,
    private val title: String?,
    private val imageIcon: String?,
    private val content: String?,
    private val activity: FragmentActivity
) : ShareToContactListener {

    override fun postShareMore() {
        val selectAttachment = LinkAttachment().apply {
            url = shareLink
            // Inside apply a bare title would refer to the attachment's own property, so the
            // qualified reference is needed to read the constructor value.
            title = this@ShareToContactCallback.title
            icon = imageIcon
            desc = content
        }
        FeedRouter.router.startChatSelectActivity(activity, selectAttachment, 33)
    }

    override fun postShareToChatroom() {
        val selectAttachment = LinkAttachment().apply {
            url = shareLink
            title = this@ShareToContactCallback.title
            icon = imageIcon
            desc = content
        }
        // Same attachment as postShareMore, but it routes to chatroom selection with 41 instead of
        // 33 as the last argument.
        FeedRouter.router.startChatroomSelectActivity(activity, selectAttachment, 41)
    }

    override fun postShareToContact(shareItem: ShareItem?, option: ShareOption?) {
        val attachment = LinkAttachment().apply {
            url = shareLink
            title = this@ShareToContactCallback.title
            icon = imageIcon
            desc = content
        }
        // Throws NullPointerException for a null shareItem; afterwards shareItem is smart-cast to
        // non-null.
        shareItem!!

        // Types 3 to 5 use the game message builder with the raw session type, types 0 to 2 use
        // the generic builder with the session type converted by SessionTypeEnum.typeOfValue, and
        // any other type yields null.
        val message = when (shareItem.type) {
            3, 4, 5 -> {
                CustomMessageBuilder.createGameCustomMessage(
                    attachment,
                    shareItem.contactId,
                    shareItem.sessionType
                )
            }
            2, 1, 0 -> {
                // Only type 0 consults the silent helper, and a silent result returns before any
                // message is built or sent.
                if (shareItem.type == 0) {
                    if (Sdks.serviceIMSdk.silentHelper().isSilentAction(activity, shareItem.contactId)) {
                        return
                    }
                }
                CustomMessageBuilder.createCustomMessage(
                    shareItem.contactId,
                    SessionTypeEnum.typeOfValue(shareItem.sessionType),
                    attachment
                )
            }
            else -> null
        }

        // A null message, from an unlisted type, sends nothing; the send callback receives true
        // only when the type is 2.
        if (message != null) {
            Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(
                activity,
                shareItem.contactId,
                shareItem.sessionType,
                message,
                attachment,
                Sdks.serviceIMSdk.forwardDialogHelper()
                    .newCommonSendToGodlikeCallback(
                        activity,
                        option,
                        shareItem.type == 2
                    )
            )
        }
    }
}
