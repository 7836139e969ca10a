package com.netease.gl.compfeed.aiassistant.segment

/**
 * Per-message state of the segment-by-segment playback of an answer, held by its
 * AiSegmentPlaybackController.
 */
class SegmentPlaybackState
