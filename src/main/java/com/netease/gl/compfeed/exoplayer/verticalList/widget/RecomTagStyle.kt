package com.netease.gl.compfeed.exoplayer.verticalList.widget

/**
 * Look of the recommend-reason tag; SocialRelationActionView starts at DEFAULT.
 */
enum class RecomTagStyle {
    DEFAULT
}
