/*
 * Loads a font through the assets SDK and applies it as the given TextView's typeface.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.widget.TextView
import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

internal class ComponentWelfareMonthHolderSetU5FontRound(
    private val textView: TextView
) {

    /**
     * Being suspend, this must be called from a coroutine.
     */
    suspend fun setU5FontRound() {
        val tf = Sdks.serviceAssetsSdk.font()
            .loadPathFontKWithKey(Util.d(""))
        // This touches the view, so resume on the main thread.
        textView.typeface = tf
    }
}
