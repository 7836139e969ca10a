package com.netease.gl.compfeed.aiassistant.model

/**
 * Role of a message in the assistant conversation.
 */
enum class AiMessageRole {
    USER,
    ASSISTANT;

    companion object {
        /**
         * Matching ignores case. Null and any unknown value fall back to USER.
         */
        fun parse(raw: String?): AiMessageRole = when (raw?.uppercase()) {
            "ASSISTANT" -> ASSISTANT
            else        -> USER
        }
    }
}
