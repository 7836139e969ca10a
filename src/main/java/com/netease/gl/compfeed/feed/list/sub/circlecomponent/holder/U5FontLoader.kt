/*
 * Suspends while loading a keyed font from the assets SDK, then sets it as this TextView's
 * typeface.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.widget.TextView
import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

suspend fun TextView.loadU5Font() {
    val fontFromAssets = Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(Util.d(""))
    this.typeface = fontFromAssets
}
