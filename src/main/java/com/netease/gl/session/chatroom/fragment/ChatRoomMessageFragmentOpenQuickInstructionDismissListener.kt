/*
 * Listens for the quick-instruction container's dismissal and acts only once it finishes,
 * detaching the fragment's global layout listener from the reply input layout's view tree.
 */
package com.netease.gl.session.chatroom.fragment

import com.netease.gl.business.bot.ui.QuickInstructionContainer

class ChatRoomMessageFragmentOpenQuickInstructionDismissListener(private val fragment: ChatRoomMessageFragment) :
    QuickInstructionContainer.OnDismissListener {
    override fun onDismiss() {
    }

    override fun onDismissFinished() {
        if (fragment.replyInputLayout != null) {
            fragment.replyInputLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(
                fragment.onChatInputWidgetGlobalLayoutListener
            )
        }
    }
}
