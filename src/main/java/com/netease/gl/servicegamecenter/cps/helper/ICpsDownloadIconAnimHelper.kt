/*
 * Declares one call that plays an icon animation on a nullable ImageView, with a white-style flag.
 */
package com.netease.gl.servicegamecenter.cps.helper

import android.widget.ImageView

interface ICpsDownloadIconAnimHelper {
    fun playIconAnim(imageView: ImageView?, isWhite: Boolean)
}
