/*
 * Wraps the FileDownloader library behind static entry points. One group of calls configures the
 * library once. Another builds download tasks from a GlDownloadRequest or a url/path pair and
 * starts them alone, as a sequential queue, or blocking until they end. The rest pause, clear or
 * look up stored progress by download id. Every task is built by one of the two createTask
 * overloads, and each start variant then either attaches listeners or turns progress callbacks off
 * before calling start. The url/path overloads and the id-based calls meet through
 * FileDownloadUtils.generateId(url, path), so a caller must pass exactly the same url and path to
 * find a task again.
 */
package com.netease.gl.lib.filedownloader

import android.app.Application
import android.content.Context
import androidx.annotation.WorkerThread
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.download.CustomComponentHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.lib.filedownloader.listener.CustomDownloadListener
import com.netease.gl.lib.filedownloader.listener.DownloadListener
import com.netease.gl.lib.filedownloader.listener.DownloadListenerWrap
import com.netease.gl.lib.filedownloader.listener.ErrorListener
import com.netease.gl.lib.filedownloader.listener.FinishListener
import com.netease.gl.lib.filedownloader.listener.LargeFileDownloadListener
import com.netease.gl.lib.filedownloader.listener.LargeFileDownloadListenerWrap
import com.netease.gl.lib.filedownloader.listener.PausedListener
import com.netease.gl.lib.filedownloader.listener.ProgressListener
import com.netease.xcrash.Util
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import privacy.PrivacyHelper.Provider
import downloadutil.DownloadSettings
import com.liulishuo.filedownloader.util.FileDownloadUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient

/**
 * Stateless apart from the shared patch hook below, so all calls can be made from any caller
 * without an instance; the library itself holds the download state and database.
 */
object GlFileDownloader {

    /**
     * Log tag, used only by the list form of startSync.
     */
    private val TAG = Util.d("")

    /**
     * Patch hook read by every method. While it is null the non-void methods skip PatchProxy
     * entirely; the void methods still call PatchProxy.proxy with it, and the first branch of each
     * method returns early whenever the result reports isSupported.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun init(
        application: Application,
        config: Provider? = null
    ) {
        // If an installed patch handles this call, the library setup below is skipped entirely, so
        // nothing else in this method runs.
        if (PatchProxy.proxy(arrayOf<Any?>(application, config), null, changeQuickRedirect, true, 79359, arrayOf(Application::class.java, Provider::class.java), Void.TYPE).isSupported) {
            return
        }
        // setupOnApplicationOnCreate returns a builder; options set inside apply only take effect
        // when commit is reached, so new options must be added before commit.
        FileDownloader.setupOnApplicationOnCreate(application).apply {
            // Plain URL-connection creator, so this variant does not use any OkHttp client, unlike
            // initForApp.
            connectionCreator(FileDownloadUrlConnection.Creator())
            commit()
        }
    }

    @JvmStatic
    fun initForApp(
        application: Application,
        downloadConnCount: Int,
        enableSpeedReport: Boolean,
        clientBuilder: OkHttpClient.Builder? = null,
        config: Provider? = null
    ) {
        // The boolean flag is passed to PatchProxy as a byte, 1 for true and 0 for false,
        // alongside the primitive boolean class in the signature array.
        if (PatchProxy.proxy(arrayOf<Any?>(application, Integer.valueOf(downloadConnCount), if (enableSpeedReport) 1.toByte() else 0.toByte(), clientBuilder, config), null, changeQuickRedirect, true, 79357, arrayOf(Application::class.java, Integer.TYPE, Boolean::class.javaPrimitiveType!!, OkHttpClient.Builder::class.java, Provider::class.java), Void.TYPE).isSupported) {
            return
        }
        FileDownloader.setupOnApplicationOnCreate(application).apply {
            // Connections are created by GlFileDownloadConnection, which receives the caller's
            // OkHttp builder.
            connectionCreator(GlFileDownloadConnection.Creator(clientBuilder))
            // every task uses the configured connection count
            connectionCountAdapter { _, _, _, _ -> downloadConnCount }
            // With downloadConnCount = 3, a 1 KB file and a 1 GB file both get 3 connections,
            // because the adapter ignores all four of its arguments.
            commit()
        }

        // This is a global switch read elsewhere, so the last initForApp call decides speed
        // reporting for all downloads.
        DownloadSettings.enabled = enableSpeedReport
    }

    @JvmStatic
    fun setup(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 79361, arrayOf(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        // Lighter setup that only hands the context to the library, with no custom connection
        // creator or connection-count adapter.
        FileDownloader.setup(context)
    }

    @JvmStatic
    fun bindService() {
        if (PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 79362, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Binds the library's download service ahead of time; unbindService below is its
        // counterpart.
        FileDownloader.getImpl().bindService()
    }

    @JvmStatic
    fun unbindService() {
        if (PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 79363, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        FileDownloader.getImpl().unBindService()
    }

    @JvmStatic
    fun pause(id: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(id)), null, changeQuickRedirect, true, 79364, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The id must be the one generateId gives for the task's url and path, as returned by
        // getDownloadId.
        FileDownloader.getImpl().pause(id)
    }

    @JvmStatic
    fun pause(url: String, path: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path), null, changeQuickRedirect, true, 79365, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Recomputes the id the library assigned when a task was created from this url and path; a
        // path that differs in any character gives a different id, and the pause then reaches no
        // task.
        val downloadId = FileDownloadUtils.generateId(url, path)
        FileDownloader.getImpl().pause(downloadId)
    }

    @JvmStatic
    fun clear(id: Int, path: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(id), path), null, changeQuickRedirect, true, 79367, arrayOf(Integer.TYPE, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Library clear removes the stored record for the id and the temporary file at the given
        // path.
        FileDownloader.getImpl().clear(id, path)
    }

    @JvmStatic
    fun clear(url: String, path: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path), null, changeQuickRedirect, true, 79368, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val downloadId = FileDownloadUtils.generateId(url, path)
        // Same id derivation as pause(url, path), so clear matches a task started with the
        // identical url and path.
        FileDownloader.getImpl().clear(downloadId, path)
    }

    @JvmStatic
    fun remove(id: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(id)), null, changeQuickRedirect, true, 79366, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Goes straight to the database and removes only the stored record; unlike clear it passes
        // no path and does not pause the task.
        CustomComponentHolder.getImpl().databaseInstance.remove(id)
    }

    /**
     * Shared by every request-based start and startSync. Each optional field is applied only when
     * non-null, so a null field leaves the library default in place rather than overriding it.
     */
    private fun createTask(request: GlDownloadRequest): BaseDownloadTask {
        // Reads the hook once into a local so the null check and the proxy call see the same value
        // even if the field changes meanwhile.
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(request), this, patchRedirect, false, 79392, arrayOf(GlDownloadRequest::class.java), BaseDownloadTask::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as BaseDownloadTask
            }
        }
        // The task is only configured here, not started; callers attach listeners before starting
        // it.
        val ret = FileDownloader.getImpl().create(request.url).setPath(request.path)
        request.tag?.let { ret.setTag(it) }
        request.autoRetryTimes?.let { ret.setAutoRetryTimes(it) }
        request.isWifiRequired?.let { ret.setWifiRequired(it) }
        request.isForceReDownload?.let { ret.setForceReDownload(it) }
        // Each header entry becomes one addHeader call on the task.
        request.headers?.let { map ->
            map.forEach { (key, value) ->
                ret.addHeader(key, value)
            }
        }
        return ret
    }

    private fun createTask(url: String, path: String): BaseDownloadTask {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url, path), this, patchRedirect, false, 79393, arrayOf(String::class.java, String::class.java), BaseDownloadTask::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as BaseDownloadTask
            }
        }
        // Minimal task with only url and path, used by the url/path overloads.
        return FileDownloader.getImpl().create(url).setPath(path)
    }

    @JvmStatic
    fun start(request: GlDownloadRequest, listener: DownloadListener? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(request, listener), null, changeQuickRedirect, true, 79369, arrayOf(GlDownloadRequest::class.java, DownloadListener::class.java), Void.TYPE).isSupported) {
            return
        }
        val task = createTask(request)
        // With no listener, progress callbacks are switched off, but the task still downloads.
        if (null == listener) {
            task.setCallbackProgressIgnored()
        } else {
            // The caller's listener is adapted to the library's listener type by
            // DownloadListenerWrap.
            task.setListener(DownloadListenerWrap(listener))
        }
        task.start()
    }

    @JvmStatic
    fun start(request: GlDownloadRequest,
              finish: FinishListener? = null,
              progress: ProgressListener? = null,
              paused: PausedListener? = null,
              error: ErrorListener? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(request, finish, progress, paused, error), null, changeQuickRedirect, true, 79377, arrayOf(GlDownloadRequest::class.java, FinishListener::class.java, ProgressListener::class.java, PausedListener::class.java, ErrorListener::class.java), Void.TYPE).isSupported) {
            return
        }
        val task = createTask(request)
        // Only the progress listener decides whether progress callbacks fire; the paused and error
        // listeners are still delivered through CustomDownloadListener below.
        if (null == progress) {
            task.setCallbackProgressIgnored()
        }
        // The finish listener is registered separately from the main listener and receives the
        // ended task wrapped in GlDownloadTask; a null finish simply does nothing here.
        task.setFinishListener { finishedTask ->
            if (PatchProxy.proxy(arrayOf<Any?>(finish, finishedTask), null, changeQuickRedirect, true, 79394, arrayOf(FinishListener::class.java, BaseDownloadTask::class.java), Void.TYPE).isSupported) {
                return@setFinishListener
            }
            finish?.let { it.finish(GlDownloadTask(finishedTask)) }
        }
        // Any of the three listeners may be null and is passed through as is.
        task.setListener(
            CustomDownloadListener(
                progress,
                paused,
                error
            )
        )
        task.start()
    }

    @JvmStatic
    fun start(request: GlDownloadRequest, listener: LargeFileDownloadListener? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(request, listener), null, changeQuickRedirect, true, 79371, arrayOf(GlDownloadRequest::class.java, LargeFileDownloadListener::class.java), Void.TYPE).isSupported) {
            return
        }
        val task = createTask(request)
        if (null == listener) {
            task.setCallbackProgressIgnored()
        } else {
            // Large-file callbacks go through LargeFileDownloadListenerWrap.
            task.setListener(LargeFileDownloadListenerWrap(listener))
        }
        // Download speed is recalculated at most once per 1000 ms. Only this request-based
        // large-file variant sets it; the url/path large-file variant keeps the library default.
        task.setMinIntervalUpdateSpeed(1000)
        task.start()
    }

    @JvmStatic
    fun start(url: String, path: String, listener: DownloadListener? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, listener), null, changeQuickRedirect, true, 79373, arrayOf(String::class.java, String::class.java, DownloadListener::class.java), Void.TYPE).isSupported) {
            return
        }
        val task = createTask(url, path)
        if (null == listener) {
            task.setCallbackProgressIgnored()
        } else {
            task.setListener(DownloadListenerWrap(listener))
        }
        task.start()
    }

    @JvmStatic
    fun start(url: String,
              path: String,
              finish: FinishListener? = null,
              progress: ProgressListener? = null,
              paused: PausedListener? = null,
              error: ErrorListener? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, finish, progress, paused, error), null, changeQuickRedirect, true, 79379, arrayOf(String::class.java, String::class.java, FinishListener::class.java, ProgressListener::class.java, PausedListener::class.java, ErrorListener::class.java), Void.TYPE).isSupported) {
            return
        }
        val task = createTask(url, path)
        // Same listener wiring as the request-based variant, applied to a bare url/path task.
        if (null == progress) {
            task.setCallbackProgressIgnored()
        }
        task.setFinishListener { finishedTask ->
            if (PatchProxy.proxy(arrayOf<Any?>(finish, finishedTask), null, changeQuickRedirect, true, 79395, arrayOf(FinishListener::class.java, BaseDownloadTask::class.java), Void.TYPE).isSupported) {
                return@setFinishListener
            }
            finish?.let { it.finish(GlDownloadTask(finishedTask)) }
        }
        task.setListener(
            CustomDownloadListener(
                progress,
                paused,
                error
            )
        )
        task.start()
    }

    @JvmStatic
    fun start(url: String, path: String, listener: LargeFileDownloadListener? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, listener), null, changeQuickRedirect, true, 79375, arrayOf(String::class.java, String::class.java, LargeFileDownloadListener::class.java), Void.TYPE).isSupported) {
            return
        }
        val task = createTask(url, path)
        if (null == listener) {
            task.setCallbackProgressIgnored()
        } else {
            task.setListener(LargeFileDownloadListenerWrap(listener))
        }
        task.start()
    }

    @JvmStatic
    fun start(reqList: List<GlDownloadRequest>,
              finish: FinishListener? = null,
              progress: ProgressListener? = null,
              paused: PausedListener? = null,
              error: ErrorListener? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(reqList, finish, progress, paused, error), null, changeQuickRedirect, true, 79381, arrayOf(List::class.java, FinishListener::class.java, ProgressListener::class.java, PausedListener::class.java, ErrorListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // All tasks are built before the queue starts, so any patched createTask runs once per
        // request in list order.
        val taskList = reqList.map { createTask(it) }
        val listener = CustomDownloadListener(
            progress,
            paused,
            error
        )
        // One CustomDownloadListener instance is shared by every task in the queue.
        val queue = FileDownloadQueueSet(listener).apply {
            // This turns progress callbacks off for every queued task, even when a progress
            // listener is passed in.
            disableCallbackProgressTimes()
            // Runs once per task as each one ends, so finish is called as many times as there are
            // requests.
            addTaskFinishListener { finishedTask ->
                if (PatchProxy.proxy(arrayOf<Any?>(finish, finishedTask), null, changeQuickRedirect, true, 79396, arrayOf(FinishListener::class.java, BaseDownloadTask::class.java), Void.TYPE).isSupported) {
                    return@addTaskFinishListener
                }
                finish?.let { it.finish(GlDownloadTask(finishedTask)) }
            }
            // Tasks run one after another in list order; an empty list gives a queue with no
            // tasks.
            downloadSequentially(taskList)
        }
        queue.start()
    }

    @JvmStatic
    fun start(reqList: List<GlDownloadRequest>, listener: LargeFileDownloadListener? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(reqList, listener), null, changeQuickRedirect, true, 79383, arrayOf(List::class.java, LargeFileDownloadListener::class.java), Void.TYPE).isSupported) {
            return
        }
        val taskList = reqList.map { createTask(it) }
        // The single wrapped listener receives callbacks for every task in the list.
        val queue = FileDownloadQueueSet(LargeFileDownloadListenerWrap(listener)).apply {
            disableCallbackProgressTimes()
            downloadSequentially(taskList)
        }
        queue.start()
    }

    @JvmStatic
    @WorkerThread
    @Throws(InterruptedException::class)
    fun startSync(req: GlDownloadRequest): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(req), null, patchRedirect, true, 79385, arrayOf(GlDownloadRequest::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        // Starts true but is always overwritten by the finish listener before the latch opens, so
        // the initial value is never returned on a normal path.
        val success = AtomicBoolean(true)
        val countDownLatch = CountDownLatch(1)
        val task = createTask(req)
        // No progress is reported; the caller only learns the outcome.
        task.setCallbackProgressIgnored()
        task.setFinishListener { finishedTask ->
            if (PatchProxy.proxy(arrayOf<Any?>(success, countDownLatch, finishedTask), null, changeQuickRedirect, true, 79397, arrayOf(AtomicBoolean::class.java, CountDownLatch::class.java, BaseDownloadTask::class.java), Void.TYPE).isSupported) {
                return@setFinishListener
            }
            // status -3 marks a completed download
            success.set(finishedTask.status.toInt() == -3)
            countDownLatch.countDown()
        }
        task.start()
        // Blocks the calling thread until the finish listener counts down. If that listener never
        // fires, this call waits indefinitely; an interrupt raises InterruptedException.
        countDownLatch.await()
        return success.get()
    }

    @JvmStatic
    @WorkerThread
    fun startSync(url: String, path: String): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url, path), null, patchRedirect, true, 79386, arrayOf(String::class.java, String::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        val success = AtomicBoolean(true)
        val countDownLatch = CountDownLatch(1)
        val task = createTask(url, path)
        task.setCallbackProgressIgnored()
        task.setFinishListener { finishedTask ->
            if (PatchProxy.proxy(arrayOf<Any?>(success, countDownLatch, finishedTask), null, changeQuickRedirect, true, 79398, arrayOf(AtomicBoolean::class.java, CountDownLatch::class.java, BaseDownloadTask::class.java), Void.TYPE).isSupported) {
                return@setFinishListener
            }
            // status -3 marks a completed download
            success.set(finishedTask.status.toInt() == -3)
            countDownLatch.countDown()
        }
        task.start()
        countDownLatch.await()
        return success.get()
    }

    @JvmStatic
    @WorkerThread
    @Throws(InterruptedException::class)
    fun startSync(reqList: List<GlDownloadRequest>): Map<String, Boolean> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(reqList), null, patchRedirect, true, 79387, arrayOf(List::class.java), Map::class.java)
            if (patchProxyResult.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return patchProxyResult.result as Map<String, Boolean>
            }
        }
        // Results are keyed by url. Two requests with the same url but different paths share one
        // entry, and whichever finishes last decides its value.
        val map = ConcurrentHashMap<String, Boolean>()

        val taskList = reqList.map { createTask(it) }

        // One count per task; an empty list gives a latch of 0, so await returns at once with an
        // empty map.
        val countDownLatch = CountDownLatch(taskList.size)

        val queue = FileDownloadQueueSet(FileDownloadSampleListener()).apply {
            disableCallbackProgressTimes()
            downloadSequentially(taskList)
            // Registered after downloadSequentially but still before queue.start, so it is in
            // place for every task.
            addTaskFinishListener { finishedTask ->
                if (PatchProxy.proxy(arrayOf<Any?>(map, countDownLatch, finishedTask), null, changeQuickRedirect, true, 79399, arrayOf(ConcurrentHashMap::class.java, CountDownLatch::class.java, BaseDownloadTask::class.java), Void.TYPE).isSupported) {
                    return@addTaskFinishListener
                }
                LogUtil.d(TAG, Util.d("") + finishedTask.url + Util.d("") + finishedTask.status)
                // status -3 marks a completed download
                map[finishedTask.url] = finishedTask.status.toInt() == -3
                countDownLatch.countDown()
            }
        }

        queue.start()
        // Waits until every task has reported once; the map is then complete for all distinct
        // urls.
        countDownLatch.await()
        return map
    }

    @JvmStatic
    fun getSoFar(downloadId: Int): Long {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(downloadId)), null, patchRedirect, true, 79390, arrayOf(Integer.TYPE), Long::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Long
            }
        }
        // Reads the stored record directly rather than a running task, so paused or finished
        // downloads can still be queried.
        val database = CustomComponentHolder.getImpl().databaseInstance
        var so = 0L
        // An unknown id or a missing database both yield 0, the same value as a record with no
        // bytes yet; use isTaskSetup to tell these cases apart.
        database?.find(downloadId)?.let { so = it.soFar }
        return so
    }

    @JvmStatic
    fun getTotal(downloadId: Int): Long {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(downloadId)), null, patchRedirect, true, 79391, arrayOf(Integer.TYPE), Long::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Long
            }
        }
        val database = CustomComponentHolder.getImpl().databaseInstance
        var tt = 0L
        // As with getSoFar, 0 is returned both for an unknown id and for a record whose total is
        // still 0.
        database?.find(downloadId)?.let { tt = it.total }
        return tt
    }

    @JvmStatic
    fun isTaskSetup(downloadId: Int): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(downloadId)), null, patchRedirect, true, 79389, arrayOf(Integer.TYPE), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        var ret = false
        // True only when a stored record exists for the id; a missing database counts as no
        // record.
        CustomComponentHolder.getImpl().databaseInstance?.find(downloadId)?.let { ret = true }
        return ret
    }

    @JvmStatic
    fun getDownloadId(url: String, path: String): Int {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url, path), null, patchRedirect, true, 79388, arrayOf(String::class.java, String::class.java), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        // Gives the same id that the url/path overloads of pause and clear compute internally, so
        // it can be passed to the id-based calls and to the lookups above.
        return FileDownloadUtils.generateId(url, path)
    }

}
