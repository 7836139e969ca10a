/*
 * Holds one serializable widget description: its type, background as a URL or bitmap, ids,
 * version, app key, preload data and a list of child view nodes. deepCopy builds an independent
 * copy of the view tree, and widgetPreId reads through to the preload data.
 */
package com.netease.gl.serviceappwidget.custom.model

import android.graphics.Bitmap
import com.netease.gl.serviceappwidget.model.WidgetPreData
import com.netease.xcrash.Util
import java.io.Serializable

data class Widget(val type: String = Util.d(""), var backgroundUrl: String? = null, var backgroundBitmap: Bitmap? = null, var widgetId: String? = null, var widgetTemplateId: String? = null, val views: List<InnerViewNode> = emptyList(), var version: String? = Util.d(""), var appKey: String? = null, var widgetPreData: WidgetPreData? = null): Serializable {
    /**
     * Each view node is copied through its own deepCopy. backgroundBitmap and widgetPreData are
     * not passed, so the copy gets their null defaults.
     */
    fun deepCopy(): Widget {
        return Widget(
            type = type,
            backgroundUrl = backgroundUrl,
            widgetId = widgetId,
            widgetTemplateId = widgetTemplateId,
            views = views.map {
                it.deepCopy()
            },
            version = version,
            appKey = appKey
        )
    }

    /**
     * Computed on each read, and null whenever widgetPreData is null.
     */
    val widgetPreId: String?
        get() = widgetPreData?.widgetPreId
}
