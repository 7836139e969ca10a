package com.netease.gl.compfeed.immerseVideo.webview

/** The video state the video page tells its web view. */
enum class PlayStatus {
    WAIT, PLAY, PAUSE, END
}
