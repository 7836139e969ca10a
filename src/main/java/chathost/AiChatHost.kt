package chathost

import com.netease.gl.compfeed.aiassistant.dialogue.AiChatInterruptSource

/**
 * The chat page as its host (the assistant page) sees it: the input state and its changes, whether
 * the user has asked anything, and stopping the answer being generated.
 */
interface AiChatHost {
    fun getInputUiState(): InputUiState

    /** The listener gets the current state at once, then every change. */
    fun addInputUiStateListener(listener: (InputUiState) -> Unit)

    fun removeInputUiStateListener(listener: (InputUiState) -> Unit)

    fun hasUserMessages(): Boolean

    /** Returns whether a generation was stopped. */
    fun interruptCurrentGeneration(source: AiChatInterruptSource): Boolean
}
