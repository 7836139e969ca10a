/*
 * Contract for the frame-skipping checks. By default, a filter's reason is its implementing
 * class's simple name.
 */
package com.netease.gl.service.base.markdown.utils

interface AnimationFrameFilter {
    fun shouldSkipFrame(animedTextLength: Int, context: AnimationContext): Boolean

    fun getReason(): String = javaClass.simpleName
}
