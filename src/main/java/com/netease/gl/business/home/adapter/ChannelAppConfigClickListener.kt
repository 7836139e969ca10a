/*
 * Handles a tap on a channel-list row backed by an app config entry. Logged-out users are sent to
 * login. Otherwise the entry's type is set, the entry is routed through the IM router, a click is
 * logged with the entry's log info, and the entry is saved as the clicked first-section config.
 * When the row had unread messages, the count is reset, the whole adapter is redrawn and the
 * system tab is told to refresh. A room-detail click is always logged last.
 */
package com.netease.gl.business.home.adapter

import android.content.Context
import android.view.View
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.home.event.UpdateChatRoomSystemTabEvent
import com.netease.gl.business.home.systemmessage.ChatRoomRecentContactLogger
import com.netease.gl.business.home.systemmessage.ChatRoomSystemMessagePreferenceHelper
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.chatroom.model.MessageData
import com.netease.xcrash.Util

class ChannelAppConfigClickListener(
    private val holder: ChatroomMessageAdapter.ChannelHolder,
    private val data: Any?,
    private val messageData: MessageData,
    private val adapter: ChatroomMessageAdapter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!RepoHelper.isLogined()) {
            ImSdks.serviceAccount.ui()
                .startLogin(LoginIntentBuilder.with(holder.context as Context))
        } else {
            (data as AppConfigEntity).type = Util.d("")
            // When the router is absent, only this call is skipped; logging and saving still run.
            ServiceIMSdkImpl.getImTalmeLinRouter()?.clkAppConfigEntity(
                holder.context,
                data as AppConfigEntity
            )
            (data as? AppConfigEntity)?.toLogInfo()?.let {
                // Logging is skipped when the entry yields no log info.
                ChatRoomRecentContactLogger.clk_chat_page_game(
                    PageUtils.findPageId(adapter.fragment.parentFragment ?: adapter.fragment),
                    JsonUtil.toJsonString(it)
                )
            }
            ChatRoomSystemMessagePreferenceHelper.saveClickSystemChatFirstSectionConfig(
                holder.context,
                data as AppConfigEntity
            )

            // Only a positive count triggers the reset, the redraw and the event, so a second tap
            // posts no extra event.
            if (messageData.getUnreadCount() > 0) {
                messageData.setUnreadCount(0)
                adapter.notifyDataSetChanged()
                EventbusUtil.post(UpdateChatRoomSystemTabEvent())
            }
            // The page id comes from the parent fragment when there is one, otherwise from the
            // adapter's own fragment.
            ChatRoomLogHelper.clkChatRoomDetail(
                PageUtils.findPageId(
                    adapter.fragment.parentFragment ?: adapter.fragment
                ), messageData.getTitle()
            )
        }
    }
}
