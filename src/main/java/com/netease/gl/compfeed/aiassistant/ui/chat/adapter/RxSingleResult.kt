package com.netease.gl.compfeed.aiassistant.ui.chat.adapter

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

/** Shared animation pieces of the chat list. */
object RxSingleResult {

    /** Bubbles leaving the list speed up as they fade. */
    @JvmStatic
    fun bubbleExitInterpolator(): Interpolator = FastOutLinearInInterpolator()
}
