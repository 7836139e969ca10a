package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event

/**
 * The painted egg (barrage reward) info of square [squareId] changed.
 */
class PaintedEggApplyInfoUpdateEvent(val squareId: String?)
