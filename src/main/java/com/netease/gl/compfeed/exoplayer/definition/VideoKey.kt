package com.netease.gl.compfeed.exoplayer.definition

/**
 * What a definition preference is kept for: the column of a video (its episodes share it), else the
 * feed itself.
 */
data class VideoKey(val columnId: String?, val feedId: String?) {
    val id: String?
        get() = if (!columnId.isNullOrEmpty()) columnId else feedId
}
