package com.netease.gl.compfeed.event

/** The share button of the score comment alert was clicked. */
class PostScoreCommentShareClickEvent
