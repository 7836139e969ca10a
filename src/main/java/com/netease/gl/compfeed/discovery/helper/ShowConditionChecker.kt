/*
 * Stateless checks for showing a popup on the vertical media page. A popup needs all five
 * conditions to hold, and the other helpers turn login state, playback and position into simple
 * values.
 */
package com.netease.gl.compfeed.discovery.helper

import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.service.base.helper.RepoHelper

object ShowConditionChecker {

    fun shouldShowPopup(
        remainingCount: Int,
        playerReady: Boolean,
        pageActive: Boolean,
        hasNext: Boolean,
        alreadyShown: Boolean
    ): Boolean {
        // For example, a remainingCount of 0 blocks the popup even when every flag allows it.
        return remainingCount > 0 &&
                playerReady &&
                pageActive &&
                hasNext &&
                !alreadyShown
    }

    fun getLoginState(): Int {
        return loggedInToInt(RepoHelper.isLogined())
    }

    fun isPageReady(mediaPage: MediaPagerFragment?): Boolean {
        // A null page counts as not ready.
        return mediaPage?.isVideoPlaying == true
    }

    fun isFirstPosition(currentPosition: Int): Boolean {
        return currentPosition == 0
    }

    fun loggedInToInt(isLoggedIn: Boolean): Int {
        return if (isLoggedIn) 1 else 0
    }
}
