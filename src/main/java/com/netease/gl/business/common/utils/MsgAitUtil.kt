/*
 * Handles chat-room mentions. convert turns each "@nick" in a SpannableString into a coloured,
 * clickable span for qualifying mentioned members. The other helpers test whether messages, or a
 * message record, mention the current user.
 */
package com.netease.gl.business.common.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.ArrayMap
import android.view.View
import androidx.core.util.Consumer
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.xcrash.Util

object MsgAitUtil {
    @JvmStatic
    fun convert(
        sp: SpannableString,
        message: IMMessage,
        color: Int,
        underlineText: Boolean = false,
        callback: Consumer<ChatRoomAitMember?>? = null
    ) {
        if (sp.isEmpty()) return
        val info = message.chatRoomInfo ?: return
        val mentions = info.mentions ?: return
        // Maps each nick to its member. Members with a blank nick or uid, or with any other click
        // action, are skipped, and a repeated nick keeps the last member.
        val ait = ArrayMap<String, ChatRoomAitMember>()
        for (member in mentions) {
            if (member == null) continue
            if (member.nick.isNullOrBlank()) continue
            if (member.uid.isNullOrBlank()) continue
            // 只处理三种可点击的动作类型
            val clickAction = member.clickAction
            if (clickAction == Util.d("") || clickAction == Util.d("") || clickAction == Util.d("")) {
                ait[member.nick] = member
            }
        }
        if (ait.isEmpty()) return
        // Each '@' is compared with every nick. In "hi @Tom" the '@' is at 3, so start 4 and end 7
        // fit length 7, and the span covers 3 to 7, including the '@'. If "Tom" and "Tommy" are
        // both nicks, "@Tommy" gets two spans.
        for (i in sp.indices) {
            if (sp[i] == '@') {
                for (name in ait.keys) {
                    val start = i + 1
                    val end = start + name.length
                    // Skips an '@' that ends the text, or a nick longer than the text that
                    // remains.
                    if (start < sp.length && end <= sp.length) {
                        val content = sp
                            .subSequence(start, end)
                            .toString()
                        if (TextUtils.equals(content, name)) {
                            sp.setSpan(object : ClickableSpan() {
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.color = color
                                    ds.isUnderlineText = underlineText
                                }

                                override fun onClick(widget: View) {
                                    // The member is looked up in the captured map at click time,
                                    // and nothing happens when no callback is given.
                                    callback?.accept(ait[name])
                                }
                            }, start - 1, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                    }
                }
            }
        }
    }


    @JvmStatic
    fun getMentionMeList(messages: List<IMMessage>): List<Long> {
        // Keeps the input order and drops mentioning messages whose msgId is null.
        return messages.filter {
            it.isMentionMe()
        }.mapNotNull {
            it.chatRoomInfo?.msgId
        }
    }

    @JvmStatic
    fun IMMessage?.isMentionMe(): Boolean {
        if (this == null) return false
        val info = this.chatRoomInfo ?: return false
        // A mention-all flag counts as mentioning the current user, even with no mentions list.
        if (info.isMentionAll) return true
        val mentions = info.mentions
        if (mentions.isNullOrEmpty()) return false
        return mentions.firstOrNull {
            TextUtils.equals(it.uid, RepoHelper.getUid())
        } != null
    }

    @JvmStatic
    fun hasAitMe(msgRecord: ChatRoomMsgRecord?): Boolean {
        msgRecord ?: return false
        // Equal ids count as read. With mentionMeMaxMsgId 120 and readMsgId 118 this returns true;
        // with both at 120 it returns false.
        return msgRecord.mentionMeMaxMsgId > msgRecord.readMsgId
    }
}
