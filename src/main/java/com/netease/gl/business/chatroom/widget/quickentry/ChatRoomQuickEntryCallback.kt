/*
 * Chat-room handlers for the quick-entry bot buttons. When a bot entry is tapped, the handler
 * inserts an @mention of the bot into the host fragment's input and logs a click. When a bot entry
 * is shown, it logs an exposure. Both handlers do nothing unless the host fragment, the bot
 * profile and its meta are all non-null. Both log with the page id found from hostFragment,
 * together with the bot's id and name.
 */
package com.netease.gl.business.chatroom.widget.quickentry

import android.content.Context
import com.netease.gl.business.chatroom.utils.ChatRoomBotLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.session.chatroom.fragment.ChatRoomMessageFragment
import com.netease.gl.session.team.utils.QuickEntryHelper
import com.netease.gl.session.team.widget.quickentry.CommonQuickEntryCallback

class ChatRoomQuickEntryCallback(
    /** 宿主fragment */
    var hostFragment: ChatRoomMessageFragment?,
    /** 上下文 */
    var context: Context,
    /** 入口helper */
    var quickEntryHelper: QuickEntryHelper
) : CommonQuickEntryCallback() {
    /**
     * The click is logged only after the mention has been handed to the fragment, and both use
     * meta.botId and meta.name.
     */
    override fun insertAitBot(botProfile: BotProfile?) {
        if (hostFragment != null && botProfile != null) {
            botProfile.meta?.let { meta ->
                hostFragment?.insertAitBotNameNew(meta.botId, meta.name)
                ChatRoomBotLogHelper.clkBotAtRepid(
                    PageUtils.findPageId(hostFragment),
                    meta.botId, meta.name
                )
            }
        }
    }

    /**
     * Exposure logging has no other effect on the fragment or the input.
     */
    override fun onBotExpose(botProfile: BotProfile?) {
        if (hostFragment != null && botProfile != null) {
            botProfile.meta?.let { meta ->
                ChatRoomBotLogHelper.expBotAtRepid(
                    PageUtils.findPageId(hostFragment),
                    meta.botId, meta.name
                )
            }
        }
    }

}
