/*
 * Groups match-zone skin sections; every section but actConfig defaults to a fresh no-argument
 * instance, not null.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

public data class MatchZoneSkinConfig(
    val page: PageConfig? = PageConfig(),
    val matchSubject: MatchSubjectConfig? = MatchSubjectConfig(),
    val live: LiveConfig? = LiveConfig(),
    val matchTask: MatchTaskConfig? = MatchTaskConfig(),
    val actConfig: ActConfig? = null
)
