/*
 * Holds the log tag that WebViewInstancePool imports for its messages.
 */
package com.netease.gl.compfeed.widget

internal object FloatWebFloatTags {
    const val TAG = "FloatWebFloatManager"
}
