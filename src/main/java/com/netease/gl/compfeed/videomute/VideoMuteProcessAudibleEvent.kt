package com.netease.gl.compfeed.videomute

/** Playback in this process became audible; every stream page drops its mute strategy state. */
class VideoMuteProcessAudibleEvent
