/*
 * Skips a frame whose animated length is negative, equals Int.MAX_VALUE, or is greater than the
 * current spannable text length.
 */
package com.netease.gl.service.base.markdown.utils

class BoundaryFilter : AnimationFrameFilter {
    override fun shouldSkipFrame(animedTextLength: Int, context: AnimationContext): Boolean =
        animedTextLength > context.spannableTextLength
                || animedTextLength < 0
                || animedTextLength == Int.MAX_VALUE
}
