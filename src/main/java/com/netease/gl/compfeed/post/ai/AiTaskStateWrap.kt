/*
 * Pairs a fixed task state with mutable progress and an error tip, both null until set.
 */
package com.netease.gl.compfeed.post.ai

class AiTaskStateWrap(
    val state: AiTaskState,
) {
    var progress: Int? = null

    var errorTip: String? = null
}
