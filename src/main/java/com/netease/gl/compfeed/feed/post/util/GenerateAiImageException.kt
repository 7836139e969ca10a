package com.netease.gl.compfeed.feed.post.util

/**
 * An AI image task failed; [message] is what the server or the check said, shown to the user.
 */
class GenerateAiImageException(message: String?) : Exception(message)
