/*
 * Callback interface that receives a changed background alpha value as an Int.
 */
package com.netease.gl.compfeed.feed.imagerviewer.page

interface OnBackgroundAlphaChangeListener {
    fun onBackgroundAlphaChanged(alpha: Int)
}
