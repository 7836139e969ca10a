package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event

/**
 * The video task data of square [squareId] changed.
 */
class TaskDataUpdateEvent(val squareId: String?)
