/*
 * Passes typing-animation events for a bot message's main body to its view holder. Every event
 * updates the holder's main text typing status, and each update event also scrolls the holder to
 * the bottom. An end event moves nextState to MainBodyInterrupt or MainBodyCompleted when the
 * status is Interrupted or AllFinished.
 */
package com.netease.gl.session.base.adapter.vh

import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView
import com.netease.xcrash.Util

class MainTypingAnimCallback(
    private val viewHolder: MsgViewHolderBotMarkDownV2,
) : AnimatorTypingTextView.AnimCallback {

    override fun onAnimationEnd(newTypingStatus: TypingStatus) {
        viewHolder.updateMainTextTypingStatus(newTypingStatus)
        LogUtil.d(Util.d(""), "${viewHolder.message.uuid}${Util.d("")}${newTypingStatus}}")
        // Any other status at the end leaves nextState as it was.
        if (newTypingStatus is TypingStatus.Interrupted) {
            viewHolder.nextState = MsgViewHolderBotMarkDownV2.BotMarkdownDisplayState.MainBodyInterrupt
        } else if (newTypingStatus is TypingStatus.AllFinished) {
            viewHolder.nextState =
                MsgViewHolderBotMarkDownV2.BotMarkdownDisplayState.MainBodyCompleted
        }
    }


    /**
     * A cancel only records the status; it neither scrolls nor changes nextState.
     */
    override fun onAnimationCancel(newTypingStatus: TypingStatus) {
        viewHolder.updateMainTextTypingStatus(newTypingStatus)
    }

    override fun onAnimationUpdate(newTypingStatus: TypingStatus) {
        viewHolder.scrollToBottom()
        viewHolder.updateMainTextTypingStatus(newTypingStatus)
    }
}
