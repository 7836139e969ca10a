/*
 * Skips every frame once the context is marked to be cancelled.
 */
package com.netease.gl.service.base.markdown.utils

class CancellationFilter : AnimationFrameFilter {
    override fun shouldSkipFrame(animedTextLength: Int, context: AnimationContext): Boolean =
        context.toBeCancelled
}
