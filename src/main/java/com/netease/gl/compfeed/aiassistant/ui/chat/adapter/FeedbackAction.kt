package com.netease.gl.compfeed.aiassistant.ui.chat.adapter

/** The feedback buttons under an answer. */
enum class FeedbackAction {
    LIKE,
    DISLIKE,
    COPY,
}
