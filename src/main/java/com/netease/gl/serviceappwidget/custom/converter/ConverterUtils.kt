/*
 * Builds click broadcasts and loads images for app-widget RemoteViews. applyClick sends each click
 * to the provider class found for the widget type. The intent carries the action, the widget id
 * and any url or ext extras, and is bound as an immutable broadcast PendingIntent to one view.
 * loadAsBitmap turns a URL into a sized thumbnail or webp request and loads it synchronously, so
 * it must run off the main thread. loadImageAsync runs that load on the IO dispatcher and applies
 * the result on Main.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.annotation.WorkerThread
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.util.NosUtil
import com.netease.gl.serviceappwidget.custom.AppWidgetHelper
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ConverterUtils {

    /**
     * Adds url only for the two matched actions, so other actions carry no url extra; ext is added
     * only when it is non-null and non-empty.
     */
    private fun handleActionIntent(
        intent: Intent,
        action: String,
        url: String?,
        ext: String?
    ) {
        when (action) {
            Util.d("") -> {
                intent.putExtra(Util.d(""), url)
            }
            Util.d("") -> {
                intent.putExtra(Util.d(""), url)
            }
        }
        ext?.run {
            if (isNotEmpty()) {
                intent.putExtra(Util.d(""), ext)
            }
        }
    }

    fun applyClick(
        context: Context,
        remoteWidget: RemoteViews,
        type: String,
        appWidgetId: Int,
        viewId: Int,
        action: String,
        url: String? = null,
        ext: String? = null
    ) {
        val providerClass = AppWidgetHelper.getAppWidgetProvider(type)
        val intent = Intent(context, providerClass)
        intent.action = action
        intent.putExtra(Util.d(""), appWidgetId)
        handleActionIntent(intent, action, url, ext)
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code, so a
        // view never keeps stale extras from a previous bind.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            // Request code made unique per widget and view
            remoteWidget.hashCode() + viewId,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteWidget.setOnClickPendingIntent(viewId, pendingIntent)
    }

    @WorkerThread
    fun String?.loadAsBitmap(context: Context): Bitmap? {
        val url = this
        if (url.isNullOrBlank()) {
            return null
        }
        try {
            val displayWidth = ScreenUtil.getDisplayWidth(context)
            // A known width asks for a square thumbnail of that width, e.g. 1080 gives 1080 x
            // 1080; a width of zero or less falls back to a webp version of the original URL.
            val trueUrl = if (displayWidth > 0) {
                NosUtil.toThumbUrl(
                    NosUtil.Thumb.Internal,
                    url,
                    displayWidth,
                    displayWidth,
                    true
                )
            } else {
                NosUtil.toWebpUrl(url)
            }
            return GLImageLoader.build(context)
                .asBitmap()
                .loadBitmap(trueUrl)
        } catch (t: Throwable) {
            // A failed load yields no bitmap
        }
        return null
    }

    suspend fun loadImageAsync(
        context: Context,
        remoteViews: RemoteViews,
        viewId: Int,
        bitmap: Bitmap?,
        imageUrl: String?
    ) {
        withContext(Dispatchers.IO) {
            try {
                // A bitmap that is passed in wins, and imageUrl is loaded only when bitmap is
                // null; if neither gives a bitmap, the view is left unchanged.
                val avatarBitmap = bitmap ?: imageUrl.loadAsBitmap(context)
                avatarBitmap?.let {
                    withContext(Dispatchers.Main) {
                        remoteViews.setImageViewBitmap(viewId, it)
                    }
                }
            } catch (e: Exception) {
                // Image loading errors leave the view unchanged
            }
        }
    }
}
