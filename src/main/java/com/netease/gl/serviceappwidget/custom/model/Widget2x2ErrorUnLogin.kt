/*
 * Error state for a user who is not logged in, with no link url.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

/**
 * When guideUrl is null or empty, button, title and tips get fixed Util.d values and background is
 * kept. Otherwise those three are null and guideUrl becomes the background.
 */
class Widget2x2ErrorUnLogin(guideUrl: String?, background: String?, ext: String?): Widget2x2ErrorInfo(if (guideUrl.isNullOrEmpty()) Util.d("") else null, if (guideUrl.isNullOrEmpty()) background else guideUrl, if (guideUrl.isNullOrEmpty()) Util.d("") else null, if (guideUrl.isNullOrEmpty()) Util.d("") else null, Util.d(""), ext)
