/*
 * Holds two integer full-screen modes and a strategy string; isNoToFullScreen is true only when
 * both modes are -1.
 */
package com.netease.gl.compfeed.circle.helper

class VideoAutoFullMode(
    val modeFirst: Int,
    val modeWhenScroll: Int,
    val abStrategy: String
) {

    fun isNoToFullScreen(): Boolean {
        return modeFirst == -1 && modeWhenScroll == -1
    }
}
