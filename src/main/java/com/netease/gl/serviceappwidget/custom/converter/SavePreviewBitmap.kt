package com.netease.gl.serviceappwidget.custom.converter

import android.graphics.Bitmap

/** Save preview bitmap for the current widget id. */
suspend fun Widget2x2RemoteViewsConverter.savePreviewBitmap(bitmap: Bitmap) {
    WidgetPreviewCacheHelper.saveBitmap(
        context,
        appWidgetId,
        sizeType,
        bitmap
    )
}
