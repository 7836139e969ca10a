/*
 * Snapshot of typing-animation state that is passed to each frame filter when it decides whether
 * to skip a frame.
 */
package com.netease.gl.service.base.markdown.utils

data class AnimationContext(
    val previousTypingLength: Int,
    val lastAnimedTextLength: Int,
    val spannableTextLength: Int,
    val toBeCancelled: Boolean,
    val lastAnimUpdateCallbackTime: Long
)
