package com.netease.gl.compfeed.resume

/**
 * The play position of one video while its page plays. ResumeManager keeps it up to date and saves
 * it as the video's progress.
 */
class ResumeRecord(val helper: ResumeHelper, var durationMs: Long, var positionMs: Long) {
    var seeking = false
    var playing = false
    var finished = false
}
