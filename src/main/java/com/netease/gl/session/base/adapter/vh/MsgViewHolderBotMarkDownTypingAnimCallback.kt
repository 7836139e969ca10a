/*
 * Receives typing-animation events for one MsgViewHolderBotMarkDown and stores the progress in the
 * holder's data bean. Each frame update also posts the holder's shared scroll event, tagged with
 * the session id. In all three callbacks, an Interrupted status already stored in the bean is
 * never overwritten, so an interruption stays in place.
 */
package com.netease.gl.session.base.adapter.vh

import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView

class MsgViewHolderBotMarkDownTypingAnimCallback internal constructor(private val holder: MsgViewHolderBotMarkDown) :
    AnimatorTypingTextView.AnimCallback {
    override fun onAnimationUpdate(newTypingStatus: TypingStatus) {
        holder.scrollEvent.sessionId = holder.data.sessionId
        // Posted on every update, before the status check.
        EventbusUtil.post(holder.scrollEvent)

           // Interrupted is kept as final, so a later frame cannot restore a running status.
           if (holder.data.typingStatus !is TypingStatus.Interrupted) {
               holder.data.typingStatus = (newTypingStatus)
           }
    }

    override fun onAnimationCancel(newTypingStatus: TypingStatus) {

           if (holder.data.typingStatus !is TypingStatus.Interrupted) {
               holder.data.typingStatus = (newTypingStatus)
            }
    }

    override fun onAnimationEnd(newTypingStatus: TypingStatus) {

               if (holder.data.typingStatus !is TypingStatus.Interrupted) {
                   holder.data.typingStatus = (newTypingStatus)
                   }

        // This checks the new status, not the stored one; an end in any other status leaves the
        // animated text as it is.
        if (newTypingStatus is TypingStatus.Interrupted) {
            holder.renderCompleteMainBody()
        } else if (newTypingStatus is TypingStatus.AllFinished) {
            holder.renderCompleteMainBody()
        }
    }
}
