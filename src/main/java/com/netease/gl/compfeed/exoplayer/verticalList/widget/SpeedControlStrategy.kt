/*
 * Maps an A/B test mode string to one of three fixed policies that decide whether the speed
 * control is shown, given whether the current video is a comic video.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.xcrash.Util

sealed class SpeedControlStrategy {
    
    data object Hidden : SpeedControlStrategy() {
        override fun shouldShow(isComicVideo: Boolean): Boolean = false
    }
    
    data object AlwaysShow : SpeedControlStrategy() {
        override fun shouldShow(isComicVideo: Boolean): Boolean = true
    }
    
    data object ComicOnly : SpeedControlStrategy() {
        override fun shouldShow(isComicVideo: Boolean): Boolean = isComicVideo
    }
    
    abstract fun shouldShow(isComicVideo: Boolean): Boolean
    
    companion object {
        @JvmStatic
        fun fromAbTestResult(mode: String): SpeedControlStrategy {
            // The mode is compared with the strings returned by Util.d in order, and the first
            // match wins; any mode matching neither, including unexpected values, falls back to
            // Hidden.
            return when (mode) {
                Util.d("") -> ComicOnly
                Util.d("") -> AlwaysShow
                else -> Hidden
            }
        }
    }
}
