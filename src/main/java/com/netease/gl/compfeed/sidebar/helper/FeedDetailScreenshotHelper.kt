/*
 * Renders a title bar and its content view into a small RGB_565 bitmap, saves it as a PNG in a
 * per-user folder, and deletes those files by feed id. shotToFile runs takeScreenshot, then
 * getSaveLocation, then saveBitmap, and returns null as soon as any step yields null. getFolder
 * needs an app context and a non-blank uid. The save path and all three delete functions use it to
 * find the same directory. Selective deletion compares the first segment of each file name with
 * the given feed ids.
 */
package com.netease.gl.compfeed.sidebar.helper

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.util.Log
import android.view.View
import androidx.annotation.WorkerThread
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.DataFilesDirTargetDir
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.storage.SimpleFilePath
import com.netease.gl.glbase.storage.StorageModule
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import io.reactivex.Observable
import okio.BufferedSink
import okio.buffer
import okio.sink
import java.io.File
import java.io.OutputStream

object FeedDetailScreenshotHelper {

    private const val filePrefix = ""

    /**
     * Computed once on first use: 90dp in pixels, or 270 when no context exists yet; height below
     * uses 48dp or 144 the same way.
     */
    private val width by lazy {
        AppProfile.getContext()?.run { DisplayUtil.dip2px(this, 90f) } ?: 270
    }

    private val height by lazy {
        AppProfile.getContext()?.run { DisplayUtil.dip2px(this, 48f) } ?: 144
    }

    /**
     * Draws a thumbnail of the title bar and content into a file; returns its path or null.
     */
    @WorkerThread
    @Suppress("TooGenericExceptionCaught")
    fun shotToFile(
        feedId: String?,
        titleBar: View,
        contentView: View
    ): String? =
        takeScreenshot(titleBar, contentView)
            ?.let { bitmap ->
                getSaveLocation(feedId)?.let { location ->
                    runCatching {
                        // The bitmap is recycled after saveBitmap returns, whether it returned the
                        // path or null, because saveBitmap catches its own errors.
                        saveBitmap(bitmap, location).also {
                            bitmap.recycle()
                        }
                    }.getOrNull()
                }
            }

    @WorkerThread
    @Suppress("TooGenericExceptionCaught")
    private fun getSaveLocation(feedId: String?) =
        feedId?.run {
            // Appending the current time after the feed id gives repeated shots of one feed
            // different paths when they fall in different milliseconds.
            val current = System.currentTimeMillis()
            try {
                getFolder()?.run {
                    "$this${File.separator}$feedId$filePrefix$current"
                }
            } catch (e: Throwable) {
                // Any failure while resolving the folder becomes a null location, so shotToFile
                // returns null without saving.
                null
            }
        }

    /**
     * Returns null when there is no context or the uid is null or blank; otherwise the directory
     * is keyed by the uid.
     */
    @WorkerThread
    @Suppress("TooGenericExceptionCaught")
    private fun getFolder() =
        AppProfile.getContext()?.run {
            (RepoHelper.getUid()?.takeIf { it.isNotBlank() })?.let { uid ->
                GodLikeTargetDirCreatorHelper.getFileTargetDir(
                    DataFilesDirTargetDir(
                        SimpleFilePath(Util.d("") + uid),
                        this,
                        StorageModule(Util.d(""), Util.d(""))
                    )
                )
            }
        }

    @WorkerThread
    private fun takeScreenshot(
        titleBar: View?,
        contentView: View?
    ): Bitmap? =
        if (contentView == null || titleBar == null || titleBar.context == null) null else {
            // Fits the full window width into the thumbnail; for example, 270 px over a 1080 px
            // window gives 0.25, and whatever falls below the bitmap height is cut off.
            val scale = 1.0f * width / (DisplayUtil.getWindowWidth(titleBar.context))
            // RGB_565 has no alpha channel, which is why the canvas is filled with white before
            // anything is drawn.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            Canvas(bitmap).apply {
                setMatrix(
                    Matrix().apply {
                        postScale(scale, scale)
                    }
                )
                drawColor(Color.WHITE)
                titleBar.draw(this)
                // content is drawn right below the title bar
                translate(0f, (titleBar.measuredHeight - 1).toFloat())
                contentView.draw(this)
            }
            bitmap
        }

    @WorkerThread
    @Suppress("TooGenericExceptionCaught")
    private fun saveBitmap(
        bitmap: Bitmap,
        filepath: String
    ): String? {
        // Both streams are closed on the success path and the failure path; any Throwable while
        // opening or compressing returns null instead of the path.
        var os: OutputStream? = null
        var c: BufferedSink? = null
        try {
            c = File(filepath).sink().buffer()
            os = c.outputStream()
            // The PNG passes through the okio buffer, so the file is complete only after the close
            // calls below flush it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, os)
        } catch (e: Throwable) {
            os?.close()
            c?.close()
            return null
        }
        os?.close()
        c?.close()
        return filepath
    }

    @SuppressLint("CheckResult")
    @WorkerThread
    fun delAll() {
        // Without a scheduler, subscribe runs the deletion synchronously on the calling thread,
        // and the error callback logs anything it throws.
        Observable
            .just(true)
            .subscribe(
                { _ ->
                    getFolder()?.run {
                        File(this).takeIf { file -> file.exists() && file.isDirectory }
                    }?.run {
                        // Removes the uid folder itself along with every screenshot in it.
                        deleteRecursively()
                    }
                },
                { e ->
                    Log.e(
                        Util.d(""),
                        Util.d("")
                        , e
                    )
                }
            )
    }

    @WorkerThread
    @Suppress("TooGenericExceptionCaught")
    fun delFiles(feedIds: Set<String>?) {
        // Deletes only the screenshots of the listed feeds.
        delFiles(feedIds, false)
    }

    /**
     * Deletes screenshots whose feed id is in [feedIds], or, when [reverse] is set, those whose id is not.
     */
    @Suppress("TooGenericExceptionCaught")
    @WorkerThread
    private fun delFiles(
        feedIds: Set<String>?,
        reverse: Boolean
    ) {
        try {
            // A null or empty set deletes nothing, so delFilesExcept with an empty set keeps every
            // file rather than clearing the folder.
            if (feedIds.isNullOrEmpty()) {
                return
            }

            getFolder()?.run {
                File(this).takeIf { it.exists() && it.isDirectory }
            }?.listFiles()
                ?.forEach { file ->
                    file
                        .name
                        .split(Util.d(""))
                        .getOrNull(0)
                        .takeIf { !it.isNullOrBlank() }
                        ?.also {
                            // With reverse false, a file is deleted when its id is in the set;
                            // with reverse true, it is deleted when its id is not in the set.
                            if (feedIds.contains(it) != reverse) {
                                file.delete()
                            }
                        }
                }
        } catch (e: Throwable) {
            Log.e(
                Util.d(""),
                Util.d("")
                , e
            )
        }
    }

    @WorkerThread
    fun delFilesExcept(feedIds: Set<String>?) {
        // Keeps the screenshots of the listed feeds and deletes every other file whose first name
        // segment is non-blank.
        delFiles(feedIds, true)
    }
}
