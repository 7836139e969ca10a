/*
 * Payload types. parse maps the exact, case-sensitive wire strings to them and returns null for
 * null or any other string.
 */
package com.netease.gl.compfeed.aiassistant.model

enum class AiPayloadMessageType {
    CHUNK, DONE, SUGGESTION_DONE, TOOL_PROGRESS;

    companion object {
        fun parse(raw: String?): AiPayloadMessageType? = when (raw) {
            "chunk"           -> CHUNK
            "done"            -> DONE
            "suggestionsDone" -> SUGGESTION_DONE
            "toolProgress"    -> TOOL_PROGRESS
            else              -> null
        }
    }
}
