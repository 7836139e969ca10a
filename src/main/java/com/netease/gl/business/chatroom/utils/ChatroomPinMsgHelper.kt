/*
 * Decides whether a chatroom message may be pinned and adds pin or unpin to a message's long-press
 * menu. canPin requires chat room info, the current user being a channel or server manager, and
 * either an opinion-PK attachment or a message that can be replied to. longClickItemPinMsg reads
 * the message's pinned state once and adds one menu item for the opposite action. Clicking it
 * opens a confirmation dialog whose confirm button calls the view model's pinMsg or unpinMsg.
 * isPinNotifyMsg recognizes the notification that reports a pin.
 */
package com.netease.gl.business.chatroom.utils

import android.view.View
import com.netease.gl.business.common.utils.ReplyMessageHelper
import com.netease.gl.common.ui.dialog.CustomAlertDialog
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.team.constant.NotificationType
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.feed.attach.OpinionPkAttachment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.chatroom.viewmodel.ChatRoomMessageViewModel

object ChatroomPinMsgHelper {
    @JvmStatic
    fun canPin(imMessage: IMMessage?): Boolean {
        // A null message, or one without chat room info, can never be pinned.
        val chatRoomInfo = imMessage?.chatRoomInfo ?: return false
        val isChannelManager = ChatRoomManager.isChannelManager(chatRoomInfo.serverId, chatRoomInfo.channelId, RepoHelper.getUid())
        val isServerManager = ChatRoomManager.isServerManager(chatRoomInfo.serverId, RepoHelper.getUid())
        // Both manager checks use the current user's uid, and even a manager cannot pin a message
        // that is neither opinion-PK nor replyable.
        return (isChannelManager || isServerManager) && (imMessage.attachment is OpinionPkAttachment || ReplyMessageHelper.canReply(imMessage))
    }

    @JvmStatic
    fun longClickItemPinMsg(message: IMMessage,
                            dialog: CustomAlertDialog,
                            container: Container?,
                            viewModel: ChatRoomMessageViewModel?, clickLog: (Boolean) -> Unit) {
        // Without an activity or a stored message entity, no menu item is added at all.
        val activity = container?.activity ?: return
        val chatRoomMsgEntity = ChatRoomManager.getChatRoomMessageEntity(message) ?: return
        // The state is captured when the menu is built, so the label, dialog text and action all
        // follow it: an already pinned message gets the cancel label and unpinMsg.
        val isToPin = !chatRoomMsgEntity.isMsgPinned
        dialog.addItem(activity.getString(if (isToPin) R.string.add_pin_msg else R.string.cancel_pin_msg), object : CustomAlertDialog.onSeparateItemClickListener {
            override fun onClick() {
                val commonDialog = CommonDialog(activity)
                commonDialog.setContent(if (isToPin) R.string.confirm_add_pin_msg else R.string.confirm_cancel_pin_msg)
                commonDialog.setLeftAction(R.string.cancel, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ChatRoomLogHelper.clk_essence_popups(true)
                        commonDialog.dismiss()
                    }

                })
                commonDialog.setLeftTextColor(R.color.gl_color_text_ADB0C0)
                commonDialog.setRightAction(R.string.add_pin_msg_confirm, R.color.color_4C97F0, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // With a null viewModel, confirm only dismisses the dialog, and neither
                        // the action nor its log runs.
                        viewModel?.let {
                            ChatRoomLogHelper.clk_essence_popups(false)
                            if (isToPin) {
                                it.pinMsg(chatRoomMsgEntity.serverId, chatRoomMsgEntity.channelId, chatRoomMsgEntity.msgId)
                            } else {
                                it.unpinMsg(chatRoomMsgEntity.serverId, chatRoomMsgEntity.channelId, chatRoomMsgEntity.msgId)
                            }
                        }
                        commonDialog.dismiss()
                    }

                })
                commonDialog.show()
                ChatRoomLogHelper.exp_essence_popups()
                // clickLog gets true for pin and false for unpin, and runs after the dialog is
                // shown.
                clickLog(isToPin)
            }
        })
    }

    fun isPinNotifyMsg(msgAttachment: MsgAttachment?): Boolean {
        // A null attachment or any non-notification attachment gives false through the safe cast.
        return (msgAttachment as? NotificationAttachment)?.type == NotificationType.PinMsg
    }
}
