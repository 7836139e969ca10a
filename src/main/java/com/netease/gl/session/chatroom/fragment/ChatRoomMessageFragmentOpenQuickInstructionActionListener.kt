package com.netease.gl.session.chatroom.fragment

import com.netease.gl.input.ChatInputWidget

class ChatRoomMessageFragmentOpenQuickInstructionActionListener(private val fragment: ChatRoomMessageFragment) :
    ChatInputWidget.OnChatInputActionListener {
    override fun onChatInputAction() {
        fragment.closeBotQuickInstructionContainer(true)
    }
}
