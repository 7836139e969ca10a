package com.netease.gl.compfeed.feed.post.util

/**
 * The ext of app config 270 (AI posting): the declaration text shown under a feed, keyed by the
 * feed's content statement id (FeedStatementUtils).
 */
class AiPostConfig(
    val statementTexts: Map<String, String>? = null
)
