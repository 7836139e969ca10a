package com.netease.gl.serviceappwidget.custom.converter

import android.graphics.Bitmap

/** Load preview bitmap from cache for the current widget id. */
internal suspend fun Widget2x2RemoteViewsConverter.loadCachedPreview(): Bitmap? {
    return WidgetPreviewCacheHelper.loadBitmap(
        context,
        appWidgetId,
        getSizeType()
    )
}
