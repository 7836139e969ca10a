package com.netease.gl.session.aipet.widget

import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.im.R

/** The title bar of a chat with an AI pet: its topic entry and its info page. */
open class DefaultAiPetSessionCustomization : SessionCustomization() {
    init {
        buttons = arrayListOf(
            DefaultAiPetSessionCustomizationTopicButton().apply { layoutId = R.id.chatbot_topic_info_layout },
            DefaultAiPetSessionCustomizationInfoButton().apply {
                iconId = R.drawable.ic_chatroom_details
                layoutId = R.id.chatbot_info_layout
            }
        )
    }
}
