package com.netease.gl.compfeed.creation.catalog.trending.event

/** The excellent-comment popup closed; isToShare when it closed to share. */
class ScoreExcellentCommentPopFinishEvent(val isToShare: Boolean)
