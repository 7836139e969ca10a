/*
 * Two values recording whether buffering count or buffering duration triggered it.
 */
package com.netease.gl.compfeed.exoplayer.core.stall

/**
 * 卡顿统计触发原因。
 */
enum class VideoStallReason {
  BUFFERING_COUNT,
  BUFFERING_DURATION,
}
