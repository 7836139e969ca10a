/*
 * Suspending TextView extension that fetches the assets SDK font service and assigns the font it
 * loads as the view's typeface.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.widget.TextView

import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

suspend fun TextView.setU5FontBlackTypeface() {
    val font = Sdks.serviceAssetsSdk.font()
    typeface = font.loadPathFontKWithKey(Util.d(""))
}
