/*
 * Decides whether the current user may mute a chatroom message's sender, and runs the mute and
 * unmute flows. A long press on a message adds a mute item to the item dialog. An asynchronous
 * mute-status query may then turn that same item into an unmute action. Either item goes through
 * openMuteSettingDialog, which shows the mute-time dialog or the unmute confirmation; unmute calls
 * the chatroom repository and reports through the optional callback. Permission checks rest on
 * ChatRoomManager's server- and channel-manager lookups and on RepoHelper's current uid.
 */
package com.netease.gl.business.chatroom.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.netease.gl.business.chatroom.dialog.ChatroomMuteTimeDialog
import com.netease.gl.common.ui.dialog.CustomAlertDialog
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.team.constant.NotificationType
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.chatroom.viewmodel.ChatRoomMessageViewModel
import com.netease.xcrash.Util

object ChatroomMuteUserHelper {
    /**
     * True only when the attachment is a NotificationAttachment of type MuteChatroomMember; any
     * other attachment, or null, gives false.
     */
    fun isMuteNotifyMsg(msgAttachment: MsgAttachment?): Boolean {
        return ((msgAttachment as? NotificationAttachment)?.type ?: null) == NotificationType.MuteChatroomMember
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun reqIsUserMuted(
            serverId: String?,
            channelId: String?,
            targetUid: String?,
            callback: (MuteMember?) -> Unit
    ) {
        // The query runs on the IO scheduler and delivers on the main thread, and its subscription
        // is not kept. The callback fires only on success, with the response's specific field.
        // Errors are only logged, so the caller gets no callback at all.
        RepoHelper.getChatroomRepo()?.isUserMuted(serverId, channelId, targetUid)?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({
                    callback(it.specific)
                }, {
                    Log.e(Util.d(""), Util.d(""), it)
                })
    }

    /**
     * The checks run in order and the first match wins. No uid or target, or muting oneself, gives
     * false. A server-manager target can never be muted. A server manager may mute anyone else.
     * Otherwise the caller must be a channel manager and the target must not be.
     */
    fun canMute(serverId: String?, channelId: String?, targetUid: String?): Boolean {
        val uid = RepoHelper.getUid()
        if (uid.isNullOrEmpty() || targetUid.isNullOrEmpty()) {
            return false
        }
        if (TextUtils.equals(targetUid, uid)) return false
        if (ChatRoomManager.isServerManager(serverId, targetUid)) return false
        if (ChatRoomManager.isServerManager(serverId, uid)) return true

        return ChatRoomManager.isChannelManager(
                serverId,
                channelId,
                uid
        ) && !ChatRoomManager.isChannelManager(
                serverId,
                channelId,
                targetUid
        )
    }

    @JvmStatic
    fun canMute(imMessage: IMMessage?): Boolean {
        // The target is the message's sender, with server and channel taken from chatRoomInfo; a
        // null message or missing chatroom info gives false.
        imMessage ?: return false
        val chatRoom = imMessage.chatRoomInfo ?: return false
        return canMute(chatRoom.serverId, chatRoom.channelId, imMessage.fromAccount)
    }

    fun openMuteSettingDialog(
            imMessage: IMMessage?,
            context: Context,
            isMuteStatus: Boolean,
            upIsServerManager: Boolean?,
            callback: (isCancel: Boolean) -> Unit
    ) {
        // Nothing is shown when the message has no chatroom info, but the callback below still
        // runs.
        imMessage?.chatRoomInfo?.let { chatRoom ->
            if (isMuteStatus) {
                // Mute path: the time dialog treats a null upIsServerManager as false and also
                // receives the square id.
                ChatroomMuteTimeDialog(context).setResultCallback(object : ChatroomMuteTimeDialog.Callback {
                    //禁言成功
                    override fun onCommitSuccess(isServer: Boolean, timeMinutes: Int) {
                        ToastUtil.showToast(context, Util.d(""))
                    }

                    //禁言失败
                    override fun onFailed(result: GLProtoResult?) {
                        GlToastUtil.toastGLResult(context, result)
                    }
                }).show(
                        upIsServerManager == true,
                        chatRoom.serverId,
                        chatRoom.channelId,
                        chatRoom.squareId,
                        imMessage.fromAccount
                )

            } else {
                //显示解除禁言弹窗
                showUnMuteDialog(
                        context,
                        chatRoom.serverId,
                        chatRoom.channelId,
                        upIsServerManager == true,
                        listOf(imMessage.fromAccount ?: ""),
                        null)
            }
        }
        // Runs right after the dialog is shown, not after the user chooses, and always passes
        // isMuteStatus.
        callback(isMuteStatus)
    }

    @SuppressLint("CheckResult")
    fun showUnMuteDialog(
            context: Context?,
            serverId: String?,
            channelId: String?,
            isServerScope: Boolean,
            targetUids: List<String>?,
            callback: ChatroomMuteTimeDialog.Callback?
    ) {
        context ?: return
        // A blank server id, an empty target list or a missing current uid ends the call silently.
        if (serverId.isNullOrBlank() || targetUids.isNullOrEmpty() || RepoHelper.getUid().isNullOrBlank()) return
        // A server-scope unmute by someone who is not a server manager shows a toast and stops
        // before any dialog appears.
        if (isServerScope && !ChatRoomManager.isServerManager(serverId, RepoHelper.getUid())) {
            GlToastUtil.showToast(context, Util.d(""))
            return
        }
        val dialog = CommonDialog(context)
        dialog.setContent(Util.d(""))
        dialog.setLeftAction(
                Util.d(""),
                View.OnClickListener {
                    dialog.dismiss()
                    callback?.onCancel()
                })

        dialog.setRightAction(
                Util.d(""),
                View.OnClickListener {
                    // onCommit fires before the request is sent, and the dialog is dismissed right
                    // after subscribing, without waiting for the reply.
                    callback?.onCommit()

                    RepoHelper.getChatroomRepo()
                            ?.removeChannelMuteUser(serverId, channelId, isServerScope, targetUids)
                            ?.compose(Rx2Schedulers.observableIoToMain())
                            ?.subscribe({
                                // Success is reported with 0 minutes and the scope that was used.
                                // A non-success result and a thrown error both call onFailed, the
                                // error case with GLProtoResult.UNKNOWN.
                                if (it?.result?.isSuccess() == true) {
                                    ToastUtil.showToast(context, Util.d(""))
                                    callback?.onCommitSuccess(isServerScope, 0)
                                } else {
                                    callback?.onFailed(it?.result)
                                    GlToastUtil.toastGLResult(context, it?.result)
                                }
                            }, {
                                GlToastUtil.toastGLResult(context, GLProtoResult.UNKNOWN)
                                callback?.onFailed(GLProtoResult.UNKNOWN)
                            })
                    dialog.dismiss()
                })
        dialog.show()
    }

    @JvmStatic
    fun longClickItemMuteUser(
            imMessage: IMMessage?,
            dialog: CustomAlertDialog,
            container: Container?,
            model: ChatRoomMessageViewModel?,
            clickLog: (isCancel: Boolean) -> Unit
    ) {
        val context = container?.activity ?: return
        imMessage ?: return
        val chatRoom = imMessage.chatRoomInfo ?: return
        // Computed once when the menu is built; it becomes the scope flag for the mute path.
        val meIsSM = ChatRoomManager.isServerManager(chatRoom.serverId, RepoHelper.getUid())
        // The returned index lets the asynchronous status reply below replace this same item.
        val index = dialog.addItem(context.getString(R.string.mute),
                object : CustomAlertDialog.onSeparateItemClickListener {
                    override fun onClick() {
                        openMuteSettingDialog(imMessage, context, true, meIsSM, clickLog)
                    }
                })
        //查询禁言状态，已禁言则更新为解除禁言
        reqIsUserMuted(chatRoom.serverId, chatRoom.channelId, imMessage.fromAccount) { member ->
            if (member != null && member.muted) {
                // Only a muted reply swaps the item; a not-muted reply or a failed query leaves
                // the mute item in place. The unmute path takes its scope from the mute record,
                // not from the caller's role.
                dialog.update(index, context.getString(R.string.serviceuikit_team_notification_helper_lifting_of_ban), object : CustomAlertDialog.onSeparateItemClickListener {
                    override fun onClick() {
                        openMuteSettingDialog(imMessage, context, false, member.isServerScope(), clickLog)
                    }
                })
            }
        }
    }

    /**
     * Rounds a duration up to whole minutes, hours or days, picking the unit by size.
     */
    fun formatMuteTime(timeInMs: Long): String {
        val second = timeInMs / 1000
        // Above 23 hours it counts days, again rounding up only by leftover minutes: 172800 s
        // gives 2 with no remainder.
        return when {
            // Up to 59 minutes: 90000 ms is 90 s, which gives 1 minute plus 1 for the 30 s
            // remainder, so 2.
            second <= 60 * 59 -> ((second / 60) + if (second % 60 != 0L) 1 else 0).toString() + Util.d("")
            // Up to 23 hours, rounding up only by leftover whole minutes. 5400 s gives 1 hour plus
            // 1 for the 30 leftover minutes, so 2. 3601 s gives 1, because under a minute of extra
            // seconds does not round up.
            second <= 3600 * 23 -> ((second / 3600) + if ((second / 60) % 60 != 0L) 1 else 0).toString() + Util.d("")
            else -> ((second / 86400) + if ((second / 60) % 1440 != 0L) 1 else 0).toString() + ""
        }
    }
}
