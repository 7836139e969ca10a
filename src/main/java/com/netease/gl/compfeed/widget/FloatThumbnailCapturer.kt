/*
 * Captures screen regions of views into bitmaps and keeps scaled cover thumbnails per entry, both
 * in an LRU memory cache and as PNG files under the app's files directory. cacheFromSnapshot crops
 * and scales a snapshot, stores a fresh identity token in imageVersions, puts the bitmap in memory
 * and queues a Write on an unbounded channel. One IO coroutine reads that channel and runs writes,
 * deletes and clears in the order they were sent. Each write checks the token and the current uid
 * before encoding, after encoding and again on the main thread, so a write replaced or evicted in
 * the meantime is dropped at its next check. On API 26 and later, captureTransientAsync copies
 * window pixels with PixelCopy; on older systems it draws the view on the main thread.
 */
package com.netease.gl.compfeed.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.view.PixelCopy
import android.view.View
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ContextProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 浮动条目封面缩略图管理单例
 * 内存缓存作为兜底，磁盘PNG在IO协程内原子提交。
 */
object FloatThumbnailCapturer {

    private const val TAG = "FloatThumbnailCapturer"

    /** 缩略图最长边上限 px */
    private const val MAX_CAPTURE_SIDE_PX = 480

    /** 内存缓存保留数量 */
    private const val MAX_CACHED_ENTRIES = 20

    private const val SNAPSHOT_DIR_NAME = "float_snapshot"

    /**
     * Posts failure results and receives PixelCopy callbacks, so every onResult call runs on the
     * main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** LRU内存缓存：entryId -> Bitmap，仅作为兜底，磁盘缓存为主要持久化手段 */
    private val cache = object : LruCache<String, Bitmap>(MAX_CACHED_ENTRIES) {
        // Each bitmap counts as 1, so the limit of 20 caps the number of entries, not their bytes.
        override fun sizeOf(key: String, value: Bitmap): Int = 1
    }

    /** 后台IO协程作用域 */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /** 条目当前图片版本令牌，publishImage据此判断写入是否已过期 */
    private val imageVersions = ConcurrentHashMap<String, Any>()
    /** 磁盘写入/删除/清空操作队列，由单个协程按序消费 */
    private val diskOperations = Channel<CacheOperation>(Channel.UNLIMITED)

    /**
     * The single consumer starts on the first access to the object and handles one operation at a
     * time, so a Delete sent after a Write for the same entry runs after that Write.
     */
    init {
        ioScope.launch {
            for (operation in diskOperations) {
                // runCatching catches every throwable; onFailure logs memory, IO and runtime
                // errors and keeps the loop going, but any other throwable is rethrown out of the
                // consumer.
                runCatching {
                    when (operation) {
                        is CacheOperation.Write -> publishImage(operation)
                        is CacheOperation.Delete -> {
                            val file = getSnapshotFile(operation.entryId)
                            // A file that does not exist counts as deleted; only a failed delete
                            // raises an error.
                            if (file.exists() && !file.delete()) throw IOException("删除封面失败")
                        }
                        CacheOperation.ClearOperation -> {
                            // If there is no context or no directory, nothing happens; an error is
                            // raised only when recursive deletion fails.
                            getSnapshotDir()?.takeIf { it.exists() && !it.deleteRecursively() }?.let {
                                throw IOException("清空封面失败")
                            }
                        }
                    }
                }.onFailure {
                    when (it) {
                        is OutOfMemoryError -> Logger.error(TAG, "封面编码内存不足，保留上一张完整图片", it)
                        is IOException -> Logger.error(TAG, "封面文件操作失败，保留已提交元数据", it)
                        is RuntimeException -> Logger.error(TAG, "封面发布失败，使用内存图或占位", it)
                        else -> throw it
                    }
                }
            }
        }
    }

    private sealed class CacheOperation {
        /**
         * identity is compared by reference, and uid is taken when the write is queued, so a user
         * switch invalidates the write.
         */
        data class Write(
            val entryId: String,
            val uid: String,
            val identity: Any,
            val bitmap: Bitmap,
            val onPublished: ((String) -> Unit)?,
        ) : CacheOperation()

        data class Delete(val entryId: String) : CacheOperation()
        object ClearOperation : CacheOperation()
    }

    /**
     * 同步将已缩放封面放入内存并排队异步编码磁盘文件。
     * 旧磁盘PNG会被原子替换。
     */
    private fun cacheBitmap(entryId: String, bitmap: Bitmap, onPublished: ((String) -> Unit)?): String? {
        // With no current user, nothing is cached or queued and null is returned.
        val uid = FloatWebEntryStore.currentUid() ?: return null
        // A new object is unique by reference, so it tells this write apart from every earlier one
        // for the same entry.
        val identity = Any()
        // 版本先于Bitmap发布；队列消费时只做标识比较
        imageVersions[entryId] = identity
        cache.put(entryId, bitmap)
        val operation = CacheOperation.Write(entryId, uid, identity, bitmap, onPublished)
        // The returned path is where the PNG will be stored; the file may not exist yet, and
        // onPublished signals when it does.
        return if (diskOperations.trySend(operation).isSuccess) {
            getSnapshotFile(entryId).absolutePath
        } else {
            Logger.warn(TAG, "cacheBitmap: 图片写入队列不可用")
            null
        }
    }

    /**
     * Returns false if the activity was collected, is finishing or is destroyed, or if either the
     * view or the decor view is detached.
     */
    private fun isActivityAndViewAttached(activityRef: WeakReference<Activity>, viewRef: WeakReference<View?>): Boolean {
        val activity = activityRef.get() ?: return false
        return !activity.isFinishing && !activity.isDestroyed && viewRef.get()?.isAttachedToWindow == true && activity.window.decorView.isAttachedToWindow
    }

    /** 获取快照文件路径 */
    private fun getSnapshotFile(entryId: String): File =
        File(getSnapshotDir(), "$entryId.png")

    /**
     * 在IO协程内把位图编码到临时PNG，再在同目录原子替换正式文件。
     */
    private suspend fun publishImage(operation: CacheOperation.Write) {
        // Skips encoding a bitmap that a newer write or an eviction has already replaced.
        if (!isCurrentVersion(operation)) return
        val directory = getSnapshotDir() ?: return
        // A missing directory is created; failure to create it goes to the consumer's IOException
        // branch.
        if (!directory.isDirectory && !directory.mkdirs()) throw IOException("创建封面目录失败")

        val destination = getSnapshotFile(operation.entryId)
        // The temp file is made in the same directory so that renameTo replaces the file within
        // one file system.
        val tempFile = File.createTempFile("${operation.entryId}-", ".tmp", directory)
        try {
            FileOutputStream(tempFile).use { outputStream ->
                val encoded = operation.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                if (!encoded) throw IOException("封面编码失败")
                // Flushes the encoded bytes to storage before the rename, so the published file is
                // complete.
                outputStream.fd.sync()
            }
            // If the version changed during encoding, the finally block deletes the temp file and
            // the old PNG stays in place.
            if (!isCurrentVersion(operation)) return
            if (!tempFile.renameTo(destination)) throw IOException("封面原子替换失败")
            // 回到主线程再确认版本，并把正式路径交给回调
            withContext(Dispatchers.Main) {
                // This third check runs on the main thread, so the callback only fires for a
                // version that is still current there.
                if (isCurrentVersion(operation)) operation.onPublished?.invoke(destination.absolutePath)
            }
        } finally {
            // 清理临时文件；失败时不会破坏上一张完整封面
            if (tempFile.exists() && !tempFile.delete()) Logger.warn(TAG, "publishImage: 临时文件清理失败")
        }
    }

    /** 版本令牌未被替换且当前用户未变时才视为当前版本 */
    private fun isCurrentVersion(operation: CacheOperation.Write): Boolean =
        imageVersions[operation.entryId] === operation.identity && operation.uid == FloatWebEntryStore.currentUid()

    /** 按最长边上限等比缩放尺寸，每边至少为1 */
    private fun computeScaledSize(width: Int, height: Int, maxSidePx: Int): Pair<Int, Int> {
        // A limit of zero or less falls back to 480.
        val limit = if (maxSidePx <= 0) MAX_CAPTURE_SIDE_PX else maxSidePx
        val maxSide = maxOf(width, height)
        if (maxSide <= limit) {
            return width to height
        }
        // Example: 1080x720 gives scale 480/1080, so the result is 480x320.
        val scale = limit.toFloat() / maxSide
        // The floor of 1 keeps thin strips valid; 2000x1 would otherwise become 480x0.
        return maxOf(1, (width * scale).toInt()) to maxOf(1, (height * scale).toInt())
    }

    /**
     * 从已保存的内存快照生成缩略图并缓存
     * @param entryId 条目ID
     * @param snapshot 已保存的快照Bitmap
     * @param source 快照中的源区域
     * @param onPublished 磁盘文件发布后在主线程回调正式路径
     * @return 快照文件路径，失败时为null
     */
    fun cacheFromSnapshot(entryId: String, snapshot: Bitmap, source: Rect, onPublished: ((String) -> Unit)?): String? {
        // The caller's Rect is copied, then clipped to the snapshot; for example, (-10,0,100,50)
        // on an 80x40 snapshot becomes (0,0,80,40). If the two do not overlap, null is returned.
        val safeSourceRect = Rect(source).apply {
            if (!intersect(0, 0, snapshot.width, snapshot.height)) return null
        }

        // 根据快照源区域尺寸计算缩放后的尺寸
        val (scaledWidth, scaledHeight) = computeScaledSize(
            safeSourceRect.width(), safeSourceRect.height(), MAX_CAPTURE_SIDE_PX
        )

        var scaledBitmap: Bitmap? = null
        return try {
            // 创建缩放后的Bitmap
            scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(scaledBitmap)

            // 将快照从源区域裁剪并缩放到目标尺寸
            val srcRect = safeSourceRect
            val dstRect = Rect(0, 0, scaledWidth, scaledHeight)
            // Bitmap filtering smooths the downscale from the source rect to the smaller
            // destination.
            canvas.drawBitmap(snapshot, srcRect, dstRect, Paint(Paint.FILTER_BITMAP_FLAG))

            // scaledBitmap由cacheBitmap提交后拥有；异步发布前不会被本线程回收
            cacheBitmap(entryId, scaledBitmap, onPublished)
        } catch (error: OutOfMemoryError) {
            // Covers running out of memory during allocation or drawing; the partly built bitmap
            // is freed.
            scaledBitmap?.recycle()
            Logger.error(TAG, "cacheFromSnapshot: 缩略图内存不足", error)
            null
        }
    }

    /** 获取缓存封面Bitmap，不存在时返回null */
    fun getCachedBitmap(entryId: String): Bitmap? = cache[entryId]

    /**
     * 将View在屏幕区域内的内容绘制到临时Bitmap
     * @param view 待截图的View
     * @param screenRect 在屏幕的区域
     * @return 截图Bitmap，失败时为null
     */
    fun captureTransient(view: View, screenRect: Rect?): Bitmap? {
        // A missing or empty region returns null without allocating.
        if (screenRect == null || screenRect.isEmpty) {
            return null
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        var bitmap: Bitmap? = null
        return try {
            // The bitmap is exactly the size of the requested screen region.
            bitmap = Bitmap.createBitmap(screenRect.width(), screenRect.height(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // Example: view at (100,200) and region starting at (120,250) gives a translation of
            // (-20,-50), so view pixel (20,50) lands at bitmap (0,0).
            canvas.translate(
                (location[0] - screenRect.left).toFloat(),
                (location[1] - screenRect.top).toFloat()
            )
            view.draw(canvas)
            bitmap
        } catch (error: OutOfMemoryError) {
            bitmap?.recycle()
            Logger.error(TAG, "captureTransient: 截图内存不足", error)
            null
        } catch (error: IllegalArgumentException) {
            // 绘制参数无效时按普通失败处理
            bitmap?.recycle()
            Logger.error(TAG, "captureTransient: 截图参数无效", error)
            null
        }
    }

    /**
     * 异步截取View所在屏幕区域
     * API26以下在主线程绘制View；API26+使用PixelCopy复制窗口像素
     * @param activity 当前页面
     * @param view 待截图的View
     * @param screenRect 截图区域的屏幕坐标
     * @param onResult 在主线程回调结果，失败时为null
     */
    fun captureTransientAsync(
        activity: Activity,
        view: View?,
        screenRect: Rect?,
        onResult: (Bitmap?) -> Unit,
    ) {
        // The region is copied so the caller can change its Rect after this call.
        val region = screenRect?.let { Rect(it) }
        // Weak references keep pending work from holding the activity or view alive.
        val activityRef = WeakReference(activity)
        val viewRef = WeakReference(view)
        if (view == null || region == null || region.isEmpty) {
            // Even this immediate failure is delivered by a post, so onResult always runs after
            // this method returns.
            mainHandler.post { onResult(null) }
            return
        }

        // 旧系统没有按Window复制像素的PixelCopy接口，直接在主线程绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mainHandler.post {
                val liveView = viewRef.get()
                onResult(
                    if (liveView != null && isActivityAndViewAttached(activityRef, viewRef)) captureTransient(liveView, region)
                    else null
                )
            }
            return
        }

        // The large ARGB allocation happens on the IO dispatcher, off the main thread.
        ioScope.launch {
            val bitmap = try {
                Bitmap.createBitmap(region.width(), region.height(), Bitmap.Config.ARGB_8888)
            } catch (error: OutOfMemoryError) {
                Logger.error(TAG, "captureTransientAsync: 分配截图内存失败", error)
                withContext(Dispatchers.Main) { onResult(null) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                val liveActivity = activityRef.get()
                // Checks again, since the page may have closed during the allocation.
                if (liveActivity == null || !isActivityAndViewAttached(activityRef, viewRef)) {
                    releaseTransient(bitmap)
                    onResult(null)
                    return@withContext
                }
                val windowLocation = IntArray(2)
                // PixelCopy的源区域以Window为原点
                liveActivity.window.decorView.getLocationOnScreen(windowLocation)
                // Example: region left/top (100,300) with the decor view at (0,80) becomes
                // (100,220) in window coordinates.
                val sourceRect = Rect(region).apply { offset(-windowLocation[0], -windowLocation[1]) }
                try {
                    // The bitmap passes to onResult only on success; on every failure branch it is
                    // released first.
                    PixelCopy.request(liveActivity.window, sourceRect, bitmap, { result ->
                        val ready = result == PixelCopy.SUCCESS && isActivityAndViewAttached(activityRef, viewRef)
                        if (ready) {
                            try {
                                // 提前上传像素以便后续绘制
                                bitmap.prepareToDraw()
                            } catch (error: OutOfMemoryError) {
                                Logger.error(TAG, "captureTransientAsync: 预上传内存不足", error)
                                releaseTransient(bitmap)
                                onResult(null)
                                return@request
                            }
                            onResult(bitmap)
                        } else {
                            Logger.warn(TAG, "captureTransientAsync: PixelCopy未完成收集 result=$result")
                            releaseTransient(bitmap)
                            onResult(null)
                        }
                    }, mainHandler)
                } catch (error: IllegalArgumentException) {
                    // PixelCopy.request throws IllegalArgumentException when the window has no
                    // valid surface.
                    Logger.error(TAG, "captureTransientAsync: 窗口Surface不可用", error)
                    releaseTransient(bitmap)
                    onResult(null)
                }
            }
        }
    }

    /** 删除条目的内存缓存、版本与磁盘封面 */
    fun deleteEntry(entryId: String) {
        // Memory and token are dropped at once; the file delete waits behind any writes queued
        // before it.
        evictEntry(entryId)
        diskOperations.trySend(CacheOperation.Delete(entryId))
    }

    /** 仅使条目当前版本失效，保留内存缓存 */
    fun removeImageVersion(entryId: String) {
        // The bitmap stays in memory, but any queued write for this entry fails its next version
        // check.
        imageVersions.remove(entryId)
    }

    /** 移除条目的版本令牌与内存缓存，不等待磁盘操作 */
    fun evictEntry(entryId: String) {
        imageVersions.remove(entryId)
        cache.remove(entryId)
    }

    /** 释放临时缩略图占用的内存 */
    fun releaseTransient(bitmap: Bitmap) {
        val target = bitmap
        // Recycling runs on an IO coroutine; locking on the bitmap and checking isRecycled make
        // repeated releases of the same bitmap recycle it only once.
        ioScope.launch {
            synchronized(target) {
                if (!target.isRecycled) {
                    target.recycle()
                }
            }
        }
    }

    private fun getSnapshotDir(): File? {
        // With no global context, there is no directory, and the disk steps that call this return
        // early.
        val context = ContextProvider.getGlobalContext() ?: return null
        return File(context.filesDir, SNAPSHOT_DIR_NAME)
    }
}
