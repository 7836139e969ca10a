/*
 * Copies a screenshot into the app cache directory under a random .jpg name and returns its asset
 * key, cache path and bounds as AiPendingScreenshot. resolveFromPath starts from a known file and
 * polls until the file looks completely written and its copy decodes to a positive size.
 * resolveLatest queries MediaStore for the newest image added in roughly the last ten seconds and
 * accepts it only if its display name marks it as a screenshot. Both run on Dispatchers.IO, decode
 * bounds only, and return null when any step fails. The returned cache file is left in place for
 * the caller.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.netease.gl.glbase.util.log.Logger
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class AiScreenshotResolver(private val context: Context) {

    private companion object {
        const val TAG = "AiScreenshotResolver"
    }

    suspend fun resolveFromPath(path: String): AiPendingScreenshot? = withContext(Dispatchers.IO) {
        val source = File(path)
        if (!source.isFile) {
            Logger.info(TAG, "screenshot path not a file: $path")
            return@withContext null
        }
        // A UUID in the name keeps parallel resolutions from writing to the same cache file.
        val outFile = File(context.cacheDir, "ai_screenshot_${UUID.randomUUID()}.jpg")

        // Poll up to 8 times, 150 ms apart, until the source is a complete JPEG whose copy
        // decodes to a positive size.
        var width = 0
        var height = 0
        // The worst case is 8 checks with 7 waits of 150 ms between them, about 1050 ms plus I/O
        // time.
        for (attempt in 0 until 8) {
            if (isValidJpeg(source)) {
                val copyResult = runCatching {
                    source.inputStream().use { input -> outFile.outputStream().use { output -> input.copyTo(output) } }
                }
                copyResult.onFailure { Logger.exception(TAG, "copy screenshot failed", it) }
                if (copyResult.isSuccess) {
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    // inJustDecodeBounds fills outWidth and outHeight without allocating pixels;
                    // if decoding fails, they are not positive and the loop retries.
                    BitmapFactory.decodeFile(outFile.absolutePath, options)
                    width = options.outWidth
                    height = options.outHeight
                    if (width > 0 && height > 0) {
                        return@withContext AiPendingScreenshot(
                            assetKey = path,
                            cachePath = outFile.absolutePath,
                            mimeType = "image/jpeg",
                            width = width,
                            height = height
                        )
                    }
                }
            }
            // There is no wait after the last attempt, so failure is reported right after the
            // eighth check.
            if (attempt < 7) delay(150)
        }
        Logger.warn(TAG, "screenshot decode failed after retries, size=${width}x$height")
        // Removes any partial copy left over from the attempts.
        outFile.delete()
        null
    }

    /**
     * Files not named .jpg/.jpeg always pass. A JPEG counts as fully written when it ends with
     * the EOI marker FF D9 or has that marker somewhere in its last 4 KiB.
     */
    private fun isValidJpeg(file: File): Boolean {
        val name = file.name.lowercase(Locale.ROOT)
        if (!name.endsWith(".jpg") && !name.endsWith(".jpeg")) return true
        // Fewer than 4 bytes cannot hold both a two-byte start marker and the two-byte end marker.
        if (file.length() < 4L) return false
        return endsWithJpegEoi(file) || containsJpegEoiMarker(file)
    }

    private fun endsWithJpegEoi(file: File): Boolean {
        return runCatching {
            RandomAccessFile(file, "r").use { raf ->
                raf.seek(raf.length() - 2)
                raf.read() == 0xFF && raf.read() == 0xD9
            }
        }.getOrDefault(false)
    }

    /**
     * Scans the last 4 KiB for an EOI marker.
     */
    private fun containsJpegEoiMarker(file: File): Boolean {
        return runCatching {
            val length = file.length()
            // The tail is the whole file when it is shorter than 4 KiB. For example, a 3000-byte
            // file is read in full from offset 0.
            val tail = ByteArray(minOf(length, 4096L).toInt())
            RandomAccessFile(file, "r").use { raf ->
                raf.seek(length - tail.size)
                raf.readFully(tail)
            }
            // The loop stops one byte early so tail[i + 1] stays in range.
            for (i in 0 until tail.size - 1) {
                if (tail[i] == 0xFF.toByte() && tail[i + 1] == 0xD9.toByte()) return@runCatching true
            }
            false
        }.getOrDefault(false)
    }

    suspend fun resolveLatest(): AiPendingScreenshot? = withContext(Dispatchers.IO) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Logger.info(TAG, "skip screenshot query: no storage permission")
            return@withContext null
        }
        // The ten-second window below is measured from after this 800 ms wait.
        delay(800)
        val startMillis = System.currentTimeMillis() - 10_000L
        val selection = "${MediaStore.Images.Media.DATE_ADDED} >= ?"
        // DATE_ADDED is stored in seconds, so the millisecond cutoff is divided by 1000. For
        // example, startMillis 123456 becomes "123".
        val args = arrayOf((startMillis / 1000L).toString())
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
        )
        // targetId stays -1 when the query returns null or no rows.
        var targetId = -1L
        var targetName = ""
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            args,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val nameIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                targetId = cursor.getLong(idIdx)
                // Only the first row is read; with DATE_ADDED DESC ordering, that row is the
                // newest image.
                targetName = cursor.getString(nameIdx).orEmpty()
            }
        }
        if (targetId < 0) return@withContext null
        // "screenshot" is matched ignoring case, and the second token is matched case-sensitively;
        // a name containing either one passes.
        if (!targetName.contains("screenshot", true) && !targetName.contains("\u622a\u56fe")) {
            Logger.info(TAG, "latest media is not screenshot: $targetName")
            return@withContext null
        }
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, targetId)
        val outFile = File(context.cacheDir, "ai_screenshot_${UUID.randomUUID()}.jpg")
        val copyResult = runCatching {
            // A null stream from openInputStream is turned into an exception so it is logged and
            // handled like a copy failure.
            context.contentResolver.openInputStream(uri)?.use { input ->
                outFile.outputStream().use { output -> input.copyTo(output) }
            } ?: throw IllegalStateException("openInputStream null")
        }
        copyResult.onFailure { Logger.exception(TAG, "copy screenshot failed", it) }
        if (copyResult.isFailure) return@withContext null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(outFile.absolutePath, options)
        // Unlike resolveFromPath, this path does not require a positive size; coerceAtLeast(0)
        // reports an undecodable image as 0 by 0.
        AiPendingScreenshot(
            assetKey = "mediaStoreId:$targetId",
            cachePath = outFile.absolutePath,
            mimeType = "image/jpeg",
            width = options.outWidth.coerceAtLeast(0),
            height = options.outHeight.coerceAtLeast(0)
        )
    }
}
