package com.netease.gl.compfeed.immerseVideo

/** Events of the immersive video pages. */
object ImmerseEvents {
    /** The feeds of the immersive video page changed. */
    class ImmerseVideoEvent
}
