/*
 * Loads a font from the assets SDK by key and assigns it as this TextView's typeface inside a
 * coroutine scope.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.widget.TextView
import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util
import kotlinx.coroutines.coroutineScope

// 加载字体并设置到当前 TextView
suspend fun TextView.setU5FontRound() =
    coroutineScope {
        this@setU5FontRound.typeface = Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(Util.d(""))
    }
