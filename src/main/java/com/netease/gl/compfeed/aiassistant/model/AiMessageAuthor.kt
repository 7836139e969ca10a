package com.netease.gl.compfeed.aiassistant.model

/** The follow-up questions the assistant suggests under one of its answers. */
data class AiMessageAuthor(val items: List<String> = emptyList())
