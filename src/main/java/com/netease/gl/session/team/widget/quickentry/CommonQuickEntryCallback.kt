/*
 * Gives every IParentQuickEntry hook an empty body, so a subclass overrides only the actions its
 * screen supports and the rest do nothing.
 */
package com.netease.gl.session.team.widget.quickentry

import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.session.team.model.QuickEntry

open class CommonQuickEntryCallback : QuickEntryContainer.IParentQuickEntry {

    override fun openMonologue(quickEntry: QuickEntry) {
    }

    /**
     * Returns null by default; TeamQuickEntryCallback overrides this to return its team.
     */
    override fun getTeam(): Team? {
        return null
    }

    override fun openCBG() {
    }

    override fun insertReplyMessage(botId: String?, insertText: String?) {
    }

    override fun briefCluster(quickEntry: QuickEntry?) {
    }

    override fun openGameCmsGroupTools(quickEntry: QuickEntry?) {
    }

    override fun openGroupTool() {
    }

    override fun openCmsGroupTool(quickEntry: QuickEntry?) {
    }

    override fun insertAitBot(botProfile: BotProfile?) {
    }

    override fun onBotExpose(botProfile: BotProfile?) {
    }

    override fun randomTopic(quickEntry: QuickEntry) {
    }
}
