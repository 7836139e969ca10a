package com.netease.gl.compfeed.immerseVideo.webview

/**
 * The data of a [Notify] that the video stream sends to the transparent web page.
 */
interface NotifyData
