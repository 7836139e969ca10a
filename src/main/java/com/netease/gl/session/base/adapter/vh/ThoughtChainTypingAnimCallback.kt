/*
 * Passes typing-animation events for a bot message's thought-chain text to its view holder,
 * updating the holder's reasoning typing status on every event. Each update event also scrolls the
 * holder to the bottom. An end event sets nextState to ThoughtChainInterrupt or
 * ThoughtChainCompleted when the status is Interrupted or AllFinished.
 */
package com.netease.gl.session.base.adapter.vh

import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView
import com.netease.xcrash.Util

class ThoughtChainTypingAnimCallback(
    private val viewHolder: MsgViewHolderBotMarkDownV2,
) : AnimatorTypingTextView.AnimCallback {
    override fun onAnimationCancel(newTypingStatus: TypingStatus) {
        viewHolder.updateReasoningTypingStatus(newTypingStatus)
    }

    override fun onAnimationEnd(newTypingStatus: TypingStatus) {
        LogUtil.d(Util.d(""), "${viewHolder.message.uuid}${Util.d("")}${newTypingStatus}}")
        viewHolder.updateReasoningTypingStatus(newTypingStatus)
        // Any other status at the end leaves nextState unchanged, and cancels never touch it.
        if (newTypingStatus is TypingStatus.Interrupted) {
            viewHolder.nextState = MsgViewHolderBotMarkDownV2.BotMarkdownDisplayState.ThoughtChainInterrupt
        } else if (newTypingStatus is TypingStatus.AllFinished) {
            viewHolder.nextState =
                MsgViewHolderBotMarkDownV2.BotMarkdownDisplayState.ThoughtChainCompleted
        }
    }

    override fun onAnimationUpdate(newTypingStatus: TypingStatus) {
        viewHolder.scrollToBottom()
        viewHolder.updateReasoningTypingStatus(newTypingStatus)
    }
}
