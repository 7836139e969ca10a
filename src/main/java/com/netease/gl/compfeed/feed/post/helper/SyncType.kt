package com.netease.gl.compfeed.feed.post.helper

/**
 * How a work is synced to the third party platforms picked, by its size (see
 * PostCreatorConfigHelper.getSyncType).
 */
enum class SyncType {
    /** Sent as it is. */
    COMMON,

    /** Too large for the others: only the one platform that takes it. */
    ONLY_DOUYIN,

    /** Too large for the others: that platform, and the others told apart. */
    WITH_DOUYIN,

    /** Sent after transcoding. */
    NEED_TRANS
}
