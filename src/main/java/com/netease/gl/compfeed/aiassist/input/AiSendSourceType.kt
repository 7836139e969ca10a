package com.netease.gl.compfeed.aiassist.input

/** Where a question sent to the assistant came from. */
enum class AiSendSourceType {
    TEXT, VOICE, QUICK_CHIP, HINT_QUESTION, HOME_CARD, AI_SUGGESTION, GUIDE_PUSH, GUIDE_REVISIT
}
