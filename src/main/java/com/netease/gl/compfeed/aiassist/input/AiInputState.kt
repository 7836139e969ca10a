package com.netease.gl.compfeed.aiassist.input

/** What the send button of the input bar stands for. */
enum class AiInputState {
    NORMAL,
    GENERATING,
    RATE_LIMITED,
    VOICE_MODE,
}
