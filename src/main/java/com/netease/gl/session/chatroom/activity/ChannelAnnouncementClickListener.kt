/*
 * Handles a tap on the channel announcement bar. It opens the announcement screen for the
 * activity's current channel and server, stores the announcement's publish time under a key built
 * from this user and session, logs the click, and hides the tapped view. The channel, server,
 * fragment and publish time are all read from the owning ChatRoomMessageActivity when the tap
 * happens, not when the listener is built.
 */
package com.netease.gl.session.chatroom.activity

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.channel.activity.ChannelAnnouncementActivity
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ChannelAnnouncementClickListener(private val activity: ChatRoomMessageActivity, private val mUid: String,
                                       private val chatRoomSessionId: String) : View.OnClickListener {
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
                , 128167
                , arrayOf<Class<*>>(View::class.java)
                , Void.TYPE).isSupported) {
            return
        }
        // Null channel or server ids become empty strings for the screen start, but the manager
        // check below is still given the raw, possibly null, values.
        val mChannels = activity.mChannelId ?: ""
        val mServerid = activity.mServerId ?: ""
        // The manager flag is computed with the uid from RepoHelper.getUid(), not with the mUid
        // passed in, which is used only in the preference key.
        ChannelAnnouncementActivity.start(activity, mChannels, mServerid,
            ChatRoomManager.isChannelManager(activity.mServerId, activity.mChannelId, RepoHelper.getUid()))
        // Remember the announcement publish time so it is not shown again
        GlSharePreferencesUtil.putLong(activity, "$mUid:$chatRoomSessionId", activity.publishTime)
        ChatRoomLogHelper.clkChatRoomPub(PageUtils.findPageId(activity.msgFragment), Util.d(""))
        // The view is hidden only after the screen is started, the time is stored and the click is
        // logged.
        v.visibility = View.GONE
    }

}
