/*
 * Decides whether an outgoing IM message may be sent, or is instead kept locally. canSend takes a
 * JSON string from the message's reply, or from a DiscussClusterAttachment or CommentAttachment,
 * and passes it to checkRemoteExt. When that JSON carries the flag, checkRemoteExt marks the
 * message, saves it locally and returns true, and canSend then reports false.
 */
package com.netease.gl.business.common.utils

import android.text.TextUtils
import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.attach.CommentAttachment
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment
import com.netease.gl.coreim.utils.ModelConvertHelper
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.util.NetEaseVipUtils
import com.netease.xcrash.Util

object LocalMessageInterceptUtils {
    /**
     * Returns true only when the message was marked and saved. A null string, unparsable JSON, a
     * missing key or any other flag value returns false and leaves the message untouched.
     */
    private fun checkRemoteExt(remoteExtString: String?, message: IMMessage): Boolean {
        val remoteExt: MutableMap<String, Any?>?
        if (remoteExtString != null) {
            remoteExt = ModelConvertHelper.json2Map(remoteExtString)
            if (remoteExt == null) return false
            val key = Util.d("")
            if (!remoteExt.containsKey(key)) return false
            // Any Number passes after toInt, so 4519 and 4519.0 both match, while the string
            // "4519" does not.
            val flag = remoteExt[key]
            // 只拦截标记值为 4519 的消息
            if (flag == null || (flag !is Number) || (flag as Number).toInt() != 4519) return false
            // 更新气泡框
            val myUserInfoCache = ImSdks.serviceUserSdk.userInfoCache()
            val userInfoEntity = myUserInfoCache.getUserInfoEntity(myUserInfoCache.myUid)
            if (userInfoEntity != null
                && userInfoEntity.chatBubble != null
                && !TextUtils.isEmpty(userInfoEntity.chatBubble)
            ) {
                message.setChatBubble(userInfoEntity.chatBubble)
            }
            // 更新气泡框V2
            val myProfile = RepoHelper.getChatRepo()?.myImUserProfile
            // The V2 bubble is copied only when isVip() holds and the profile bubble is non-empty;
            // a null chat repo skips this step.
            if (myProfile != null && with(NetEaseVipUtils) { message.isVip() } && !TextUtils.isEmpty(
                    myProfile.bubble
                )
            ) {
                message.setChatBubbleV2(myProfile.bubble)
            }
            // 更新消息状态
            message.status = MsgStatusEnum.success
            //更新扩展字段
            val remoteExtension = message.remoteExtension ?: mutableMapOf<String, Any>()
            // A message with no remote extension gets a new map, so the flag is written before the
            // save.
            remoteExtension[key] = 4519
            message.remoteExtension = remoteExtension
            //保存消息
            Sdks.serviceIMSdk.msgService().saveMessageToLocal(
                message,
                true,
                System.currentTimeMillis()
            )
            // Bubbles, status and flag are all set before the save, so the stored copy carries
            // them.
            return true
        }
        return false
    }

    /**
     * A null message may be sent. The reply is checked first and returns at once when it
     * intercepts, so the attachment check cannot save the message a second time.
     */
    fun canSend(message: IMMessage?): Boolean {
        if (message == null) return true
        val messageReply = message.messageReply
        if (messageReply != null) {
            val canNotSend = checkRemoteExt(messageReply.remoteExt, message)
            if (canNotSend) {
                return false
            }
        }
        val attachment = message.attachment
        if (attachment != null) {
            if (attachment is DiscussClusterAttachment) {
                val canNotSend = checkRemoteExt(attachment.remoteExt, message)
                if (canNotSend) {
                    return false
                }
            } else if (attachment is CommentAttachment) {
                // For a CommentAttachment, its text is parsed as the JSON that holds the flag.
                val canNotSend = checkRemoteExt(attachment.text, message)
                if (canNotSend) {
                    return false
                }
            }
        }
        return true
    }
}
