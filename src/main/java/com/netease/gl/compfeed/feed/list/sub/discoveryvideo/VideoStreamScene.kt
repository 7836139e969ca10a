package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import com.netease.xcrash.Util

/** The scene a video stream runs in, with the type its load logs carry. */
enum class VideoStreamScene(val type: String) {
    SPOTLIGHT_VIDEO(Util.d("")),
    DISCOVERY_VIDEO(Util.d("")),
    COMIC_VIDEO(Util.d("")),
    OTHER(Util.d(""));
}
