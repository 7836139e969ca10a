package com.netease.gl.compfeed.socialreason

/**
 * Where a feed's social recommend reason ("your friend liked this" ...) is asked for and shown.
 */
enum class SocialRecommendReasonScene {
    /** The dual column feed list of a circle. */
    DOUBLE_COL,

    /** The immersive video stream. */
    IMMERSIVE_FLOW
}
