/*
 * Declares switchVideoStreamingSquare, a no-argument top-level function with an empty body.
 */
package com.netease.gl.compfeed.immerseVideo.webview

fun switchVideoStreamingSquare() {
}
