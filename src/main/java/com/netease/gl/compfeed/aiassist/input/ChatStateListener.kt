package com.netease.gl.compfeed.aiassist.input

import chathost.InputUiState
import quickquestion.QuickQuestionData.QuickQuestion

/** An input bar that follows the chat's state and reports to its host through [AiChatInputCallback]. */
interface ChatStateListener {

    fun setGenerating(generating: Boolean)

    fun onUiStateChanged(state: InputUiState)

    fun setQuickQuestions(questions: List<QuickQuestion>)

    fun setCallback(cb: AiChatInputCallback)
}
