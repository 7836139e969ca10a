/*
 * An entrance animation may start only when requested and none is already running.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat.viewholder

internal fun canAnimateEntrance(animateEntrance: Boolean, animationPlaying: Boolean): Boolean {
    return animateEntrance && !animationPlaying
}
