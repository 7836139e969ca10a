/*
 * Reacts to an input action on the chat input widget by closing the fragment's bot
 * quick-instruction container, passing true.
 */
package com.netease.gl.session.chatroom.fragment

import com.netease.gl.input.ChatInputWidget

class ChatRoomMessageFragmentOpenQuickInstructionActionListener(private val fragment: ChatRoomMessageFragment) :
    ChatInputWidget.OnChatInputActionListener {
    override fun onInputAction() {
        fragment.closeBotQuickInstructionContainer(true)
    }
}
