/*
 * Does the same cache lookup as loadCachedBitmap, keyed by the converter's context, app widget id
 * and size type.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadCachedBitmapCopy(converter: Widget4x2RemoteViewsConverter): Bitmap? {
    return WidgetPreviewCacheHelper.loadBitmap(converter.context,converter.appWidgetId,converter.getSizeType())
}
