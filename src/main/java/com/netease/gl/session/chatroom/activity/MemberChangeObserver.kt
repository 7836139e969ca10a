/*
 * Reacts to chat room member-change messages that concern the current user in the open session. A
 * message is dropped unless the user's uid is among its targets and it is aimed at this channel,
 * or at this server when it names no channel. One content type shows a blacklist alert whose
 * button is MemberChangeBlacklistClickListener. Four others ask the message fragment to recheck
 * its build parameters.
 */
package com.netease.gl.session.chatroom.activity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMemberChangeMsg
import com.netease.xcrash.Util

class MemberChangeObserver<T>(private val activity: ChatRoomMessageActivity) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onEvent(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t)
                , this
                , changeQuickRedirect
                , false
                , 128177
                , arrayOf<Class<*>>(Any::class.java)
                , Void.TYPE).isSupported) {
            return
        }
        // The generic callback only casts and forwards to the typed overload. A value that is not
        // a ChatRoomMemberChangeMsg throws ClassCastException here.
        onEvent(t as ChatRoomMemberChangeMsg)
    }

    fun onEvent(msg: ChatRoomMemberChangeMsg) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg)
                , this
                , changeQuickRedirect
                , false
                , 128176
                , arrayOf<Class<*>>(ChatRoomMemberChangeMsg::class.java)
                , Void.TYPE).isSupported) {
            return
        }
        // Only react when the current user is among the affected members
        var selfId: String? = null
        // Each target is compared with RepoHelper.getUid(). An empty target list leaves selfId
        // null, so the method returns.
        for (uid in msg.target) {
            if (uid == RepoHelper.getUid()) {
                selfId = uid
                break
            }
        }
        if (selfId == null) {
            return
        }

        var isCurrentSession = false
        // Equal channel ids, including both null, count as the current session. Differing ids
        // count only when the message's channel is null or empty and its server id equals the
        // activity's.
        if (msg.channelId != activity.mChannelId) {
            if (TextUtils.isEmpty(msg.channelId) && TextUtils.equals(msg.serverId, activity.mServerId)) {
                isCurrentSession = true
            }
        } else {
            isCurrentSession = true
        }
        if (!isCurrentSession) {
            return
        }
        // contentType is compared with strings from Util.d. If none match, nothing happens.
        when (msg.contentType) {
            Util.d("") -> {
                val dlg = CommonDialog(activity)
                // The alert is made non-cancelable, so it is meant to be left through its button,
                // which runs the blacklist click listener.
                dlg.setCancelable(false)
                dlg.buildAsAlerter(Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    MemberChangeBlacklistClickListener(
                        activity), false)
                dlg.show()
                ChatRoomLogHelper.expChatRoomBlackList(PageUtils.findPageId(activity.msgFragment))
            }
            // These content types only refresh the fragment's build parameters, with no dialog and
            // no log.
            Util.d(""), Util.d(""), Util.d(""), Util.d("") -> activity.msgFragment.checkUpdateBuildParam()
        }
    }

}
