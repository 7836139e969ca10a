/*
 * A red packet entry for the bottom bar. A tap clears its red-dot flag and refuses blocked,
 * dark-roomed or silenced users with a toast. Otherwise it opens the send screen, either directly
 * for a team or, for a chat room, after fetching the room's details.
 */
package com.netease.gl.session.base.actions

import android.content.Context

import com.netease.gl.api.NimUIKit
import com.netease.gl.business.common.event.UpdateBottomRedDotEvent
import com.netease.gl.business.redpacket.activity.SendRedPacketActivity
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

/**
 * 点击红包来选择红包
 */
class RedPacketAction(private var context: Context, private var user: UserInfoEntity, isV2: Boolean = false) : BottomWidgetAction(
        if (isV2) R.drawable.ic_im_input_red_packet_v2 else R.drawable.ic_input_red_packet,
        R.string.im_red_packet,
        if (isV2) R.drawable.ic_im_input_red_packet_v2 else R.drawable.ic_input_red_packet,
        false,
        true
) {
    /**
     * This reads through the constructor's context with a default of true, so the dot shows until
     * the first tap.
     */
    override fun redDot() = GlSharePreferencesUtil.getBoolean(context, Util.d(""), true)

    override fun handleClick() {
        // The dot is cleared before the eligibility checks, so even a refused tap turns it off.
        val key = Util.d("")
        GlSharePreferencesUtil.putBoolean(GLAppProfile.getContext(), key, false)
        EventbusUtil.post(UpdateBottomRedDotEvent(key))
        // 黑房或者冻结账号都不能使用红包
        if (user.isBlockedState || user.isDarkRoomedState) {
            ToastUtil.showToast(context, context.getString(R.string.the_account_is_in_the_freezing_period_and_the_red_envelope_cannot_be_used))
            return
        }
        // This is checked after the blocked and dark-room case, so a user in both states sees only
        // the freezing message.
        if (user.isSilenceState) {
            ToastUtil.showToast(context, context.getString(R.string.this_account_cannot_use_the_red_envelope_function_at_present))
            return
        }
        // Team sessions get their team at once from the team provider by teamId.
        if (messageSession.isTeam) {
            val team = NimUIKit.getTeamProvider().getTeamById(messageSession.teamId)
            SendRedPacketActivity.start(context, team)
        } else if (messageSession.isGLChatRoom) {
            // The channel id is read before the asynchronous fetch and captured by the callback.
            val channelId = messageSession.channelId
            val chatroomRepo = RepoHelper.getChatroomRepo()
            // With no repository, no server id or no returned chatroom, the tap does nothing more,
            // and other session types also fall through.
            if (chatroomRepo != null) {
                val serverId = messageSession.serverId
                if (serverId != null) {
                    chatroomRepo.getChatroomDetailWithCache(serverId)
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe { result: GLResult<Chatroom> ->
                                val chatroom = result.specific as Chatroom?
                                if (chatroom != null) {
                                    SendRedPacketActivity.startForChannel(context, chatroom, channelId)
                                }
                            }
                }
            }
        }
    }
}
