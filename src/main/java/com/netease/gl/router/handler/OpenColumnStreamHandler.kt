/*
 * Action 141 handler that opens a column's video stream page from the query string of the route's
 * value. It reads a column id, an index and a utm source, and stops when the column id is missing
 * or empty. The index is passed only when it consists of digits alone; otherwise the default of -1
 * is used. runCatching absorbs any exception thrown while parsing or opening.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.xcrash.Util

/**
 * 跳转到专栏的推流页
 */
@RouterHandler
class OpenColumnStreamHandler : SupportAuthRouterHandler() {

    override fun actionType(): Int {
        return 141
    }

    override fun handleInternal(context: Context, params: GlRouterParams?) {
        params?.value?.let { value ->
            Result.runCatching {
                val parser = Uri.parse(value)
                val columnId = parser?.getQueryParameter(Util.d(""))
                if (!columnId.isNullOrEmpty()) {
                    val index = parser?.getQueryParameter(Util.d(""))
                    val utmSource = parser?.getQueryParameter(Util.d(""))
                    // Example: "3" passes and becomes 3, while "-1" or "a2" fails isDigitsOnly and
                    // falls back to -1; a digit string too large for Int throws in toInt, and
                    // runCatching absorbs it.
                    if (!index.isNullOrEmpty() && TextUtils.isDigitsOnly(index)) {
                        openColumnStream(context, columnId, utmSource, index.toInt())
                    } else {
                        openColumnStream(context, columnId, utmSource)
                    }
                }
            }
        }
    }

    /**
     * 打开专栏推流页
     */
    private fun openColumnStream(context: Context, columnId: String, utmSource: String?, index: Int = -1) {
        // The builder collects the column id, the index (-1 when none was given) and a possibly
        // null utm source into a single start parameter.
        val param = ComicVideoStartParam.builder(context).setColumnId(columnId).setIndex(index).setUtmSource(utmSource).build()
        Sdks.compFeedSdk.feedColumnVideoHelper().openColumnStreamPage(param)
    }

}
