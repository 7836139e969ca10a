package com.netease.gl.session.botp2p.widget

import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.im.R

/**
 * The title bar of a chat with a bot: the bot's topic entry (its icon and link are set once the
 * bot's info says it has one) and the bot's info page.
 */
open class DefaultBotP2PSessionCustomization : SessionCustomization() {
    init {
        buttons = arrayListOf(
            DefaultBotP2PSessionCustomizationTopicButton().apply { layoutId = R.id.chatbot_topic_info_layout },
            DefaultBotP2PSessionCustomizationInfoButton().apply {
                iconId = R.drawable.ic_chatroom_details
                layoutId = R.id.chatbot_info_layout
            }
        )
    }
}
