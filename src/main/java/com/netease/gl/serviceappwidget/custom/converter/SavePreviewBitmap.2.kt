package com.netease.gl.serviceappwidget.custom.converter

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.savePreviewBitmap(converter: Widget4x2RemoteViewsConverter,bitmap: Bitmap) {
    WidgetPreviewCacheHelper.saveBitmap(converter.context,converter.appWidgetId,converter.sizeType,bitmap)
}
