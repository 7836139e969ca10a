/*
 * Holds a single scene, VOD, so it is the only value callers can pass.
 */
package com.netease.gl.compfeed.exoplayer.core.stall

/**
 * 卡顿统计场景。
 */
enum class VideoStallScene {
  VOD,
}
