package com.netease.gl.compfeed.discovery.event

/** A swipe on the video page asks for the author's home page. */
class OpenHomePageEvent
