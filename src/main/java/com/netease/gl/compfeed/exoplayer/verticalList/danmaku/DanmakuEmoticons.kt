/*
 * Turns emoticon tags into PNG data URLs for the danmaku renderer. loadTags queues an
 * EmoticonRenderTask on a shared executor. The task takes each tag from an LRU cache of 256
 * entries, or renders it with renderEmoticon and caches it. It then calls the callback once with
 * the results, on the executor thread rather than the caller's.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Base64
import android.util.LruCache
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicenet.executor.MinorExecutors
import app.danmaku.TagLoader
import callback.ValueCallback2
import java.io.ByteArrayOutputStream

class DanmakuEmoticons(context: Context) : TagLoader {

    private val appContext = context.applicationContext
    /**
     * LruCache synchronizes get and put, so concurrent tasks can share it; two tasks missing the
     * same tag both render it, and the later put wins.
     */
    private val images = LruCache<String, String>(256)

    override fun loadTags(tags: List<*>?, callback: ValueCallback2<Map<String, String>>?) {
        val target = callback ?: return
        MinorExecutors.getIo().execute(
            EmoticonRenderTask(
                tags = tags.orEmpty().filterIsInstance<String>(),
                emoticons = this,
                callback = target,
            ),
        )
    }

    private fun renderEmoticon(tag: String): String? {
        // Null when the tag has no emoticon span or drawable, which leaves the tag out of the
        // result.
        val span = FeedContentUtil.getBunSpan(appContext, tag, false) ?: return null
        val drawable = span.drawable ?: return null
        // Rendered at a fixed 84x84 px and encoded as a PNG data URL.
        val bitmap = Bitmap.createBitmap(84, 84, Bitmap.Config.ARGB_8888)
        return try {
            // Draw and restore the drawable's bounds only while holding its lock.
            synchronized(drawable) {
                val bounds = Rect(drawable.bounds)
                try {
                    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                    drawable.draw(Canvas(bitmap))
                } finally {
                    drawable.bounds = bounds
                }
            }
            val output = ByteArrayOutputStream()
            // A failed compress returns null, and the finally still recycles the bitmap.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) return null
            "data:image/png;base64," + Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP)
        } finally {
            bitmap.recycle()
        }
    }

    private class EmoticonRenderTask(
        private val tags: List<String>,
        private val emoticons: DanmakuEmoticons,
        private val callback: ValueCallback2<Map<String, String>>,
    ) : Runnable {
        override fun run() {
            // Keeps the tags' order; duplicate tags collapse to one entry and unrenderable tags
            // are absent.
            val rendered = LinkedHashMap<String, String>()
            tags.forEach { tag ->
                try {
                    val url = emoticons.images[tag] ?: emoticons.renderEmoticon(tag)?.also {
                        emoticons.images.put(tag, it)
                    }
                    if (url != null) rendered[tag] = url
                } catch (error: RuntimeException) {
                    Logger.error(TAG, "Comment emoticon rendering failed", error)
                }
            }
            // Called once after all tags, even when the map is empty.
            callback.invoke(rendered)
        }
    }

    private companion object {
        const val TAG = "DanmakuEmoticons"
    }
}
