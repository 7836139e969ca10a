/*
 * Saves a preview bitmap through WidgetPreviewCacheHelper, keyed by the converter's app widget id
 * and size type, for either a 2x2 converter receiver or a 4x2 converter argument.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/** Save preview bitmap for the current widget id. */
internal suspend fun Widget2x2RemoteViewsConverter.savePreviewBitmap(bitmap: Bitmap) {
    WidgetPreviewCacheHelper.saveBitmap(
        context,
        appWidgetId,
        getSizeType(),
        bitmap
    )
}

/**
 * Called inside a coroutine scope, with the 4x2 converter passed explicitly to supply every cache
 * key.
 */
suspend fun CoroutineScope.savePreviewBitmap(converter: Widget4x2RemoteViewsConverter,bitmap: Bitmap) {
    WidgetPreviewCacheHelper.saveBitmap(converter.context,converter.appWidgetId,converter.getSizeType(),bitmap)
}
