/*
 * Writes a bitmap to a file path as JPEG at quality 80 and returns whether the write finished,
 * optionally recycling the bitmap.
 */
package com.netease.astorage.util

import android.graphics.Bitmap
import android.text.TextUtils
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * bitmap helper util
 *
 */
object BitmapUtil {
    /**
     * save bitmap to local path
     *
     * @param bitmap
     * @param path
     * @param recycle
     * @return
     */
    fun saveBitmap(bitmap: Bitmap?, path: String?, recycle: Boolean): Boolean {
        // A null bitmap or empty path returns false at once, without recycling.
        if (null != bitmap && !TextUtils.isEmpty(path)) {
            var bos: OutputStream? = null
            try {
                bos = BufferedOutputStream(FileOutputStream(path))
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
                bos.close()
                // Clearing the reference after a successful close keeps the finally block from
                // closing it again; any exception instead falls through to return false.
                bos = null
                return true
            } catch (e: Exception) {
            } finally {
                if (bos != null) {
                    try {
                        bos.close()
                    } catch (e: IOException) {
                    }
                }
                // Recycling runs on success and failure alike, so with recycle true the bitmap
                // must not be used after this call.
                if (recycle) {
                    bitmap.recycle()
                }
            }
        }
        return false
    }
}
