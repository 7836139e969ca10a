package com.netease.gl.compfeed.creation.catalog.trending.model

/** The kinds of tag over a score page's comments: a comment label, or the entry of the AI summary. */
enum class ScoreCommentTagType {
    LABEL, SUMMARY_ENTRY
}
