package com.netease.gl.compfeed.aiassistant.viewmodel

/** A follow-up question suggested under an answer, as its chip hands it back when clicked. */
data class ChatSuggestionData(
    val text: String
)
