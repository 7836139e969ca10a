/*
 * Handles the button of the blacklist alert that MemberChangeObserver shows. It looks up the
 * joined chat room for the activity's server and, if one is found, posts a page checkout event for
 * that room on the event bus. The click is then logged against the message fragment's page.
 */
package com.netease.gl.session.chatroom.activity

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent
import tracking.ViewClickTracker

class MemberChangeBlacklistClickListener(private val activity: ChatRoomMessageActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // Robust hot-fix hook: a loaded patch may take over this call
        if (PatchProxy.proxy(arrayOf<Any?>(v)
                , this
                , changeQuickRedirect
                , false
                , 128178
                , arrayOf<Class<*>>(View::class.java)
                , Void.TYPE).isSupported) {
            return
        }
        // The lookup uses only the server id. When no joined room is found, no event is posted,
        // but the click is still logged.
        val room = ChatRoomManager.findJoinedChatRoom(activity.mServerId)
        if (room != null) {
            EventbusUtil.post(ChatroomPageCheckoutEvent(room))
        }
        ChatRoomLogHelper.clkChatRoomBlacklist(PageUtils.findPageId(activity.msgFragment))
    }

}
