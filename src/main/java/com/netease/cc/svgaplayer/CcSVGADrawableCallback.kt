package com.netease.cc.svgaplayer

import android.graphics.drawable.Drawable

/**
 * Hears a [CcSVGADrawable]'s play: start, each frame, repeat, cancel and end. It is also the
 * drawable's [Drawable.Callback], so the frames it invalidates reach the same object.
 */
interface CcSVGADrawableCallback : Drawable.Callback {
    fun onStart()

    fun onStep(frame: Int, percentage: Double)

    fun onRepeat()

    fun onCancel()

    fun onFinished()
}
