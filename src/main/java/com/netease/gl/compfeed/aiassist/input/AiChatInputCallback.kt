package com.netease.gl.compfeed.aiassist.input

import com.netease.gl.compfeed.aiassistant.dialogue.AiChatInterruptSource
import java.io.File
import quickquestion.QuickQuestionData.QuickQuestion

/**
 * What the chat input bar asks of its host page and tells it: whether a question may go out, the
 * sending itself, stopping an answer, and what the user does with the bar.
 */
interface AiChatInputCallback {

    /** Whether [text] from [source] may be sent now; false holds it back. */
    fun canSend(text: String, source: AiSendSourceType): Boolean

    fun sendText(text: String, source: AiSendSourceType)

    /** Whether the picked images may be sent now. */
    fun canSendWithImages(): Boolean

    fun sendWithImages(text: String)

    /** Stops the answer being generated; true when one was stopped. */
    fun interrupt(source: AiChatInterruptSource): Boolean

    /** Whether the bar may take the user's input from [source]. */
    fun canActivate(source: AiInputActivateSource): Boolean

    fun activate(source: AiInputActivateSource) {}

    fun onTextChanged(text: String)

    fun onImageEntryClicked()

    fun onQuickQuestionPicked(question: QuickQuestion) {}

    fun onVisibleQuickChips(questions: List<QuickQuestion>) {}

    /** A recording is done; [file] is null when none was kept. */
    fun onVoiceFileReady(file: File?) {}

    fun setVoiceRecording(recording: Boolean) {}

    /** The recording's text is recognised ([sending] true, it goes out) or could not be (false). */
    fun setVoiceSending(sending: Boolean) {}
}
