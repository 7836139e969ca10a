/*
 * Contract for per-fragment mute decisions: whether unmuting is allowed, the Presentation to show,
 * setting muted state, page changes and reset.
 */
package com.netease.gl.compfeed.videomute

import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment

interface VideoMuteController {
    fun isUnmuteAllowed(fragment: AbsMediaPagerFragment): Boolean
    fun presentationOf(fragment: AbsMediaPagerFragment): Presentation
    fun setMutedFor(fragment: AbsMediaPagerFragment, muted: Boolean): Boolean
    fun onPageChanged(fragment: AbsMediaPagerFragment)
    fun reset()
}
