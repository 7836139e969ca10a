package com.netease.gl.compfeed.creation.catalog.trending.event

/** Opens the score page's comment dialog. */
class ScoreCommentDetailDialogEvent
