package com.netease.gl.compfeed.aiassist.input

/** What brought the assistant's input up: the text field's focus or voice recording. */
enum class AiInputActivateSource {
    TEXT_FOCUS, VOICE_RECORDING
}
