/*
 * Skips a frame when the animated length has not changed since the last animated frame.
 */
package com.netease.gl.service.base.markdown.utils

class LastAnimatedLengthFilter : AnimationFrameFilter {
    override fun shouldSkipFrame(animedTextLength: Int, context: AnimationContext): Boolean =
        animedTextLength == context.lastAnimedTextLength
}
