/*
 * Resolves Lynx bundle bytes for a URL. A cached file under the private asset directory, named
 * from the URL's MD5, is used when its file MD5 matches the md5 of the config registered through
 * cacheBundleConfig. Otherwise the bundle is downloaded with FileDownloader, and if that fails or
 * the digest still differs, the config's asset copy is read instead. downloadBundleInner blocks
 * its caller until the transfer finishes and shares one future per URL through downloadingMap, so
 * concurrent callers wait on the same download. Each load stamps a database record with the
 * current time, and checkUnuseBundle later deletes files and records idle for more than 30 days.
 */
package com.netease.gl.service.rn.lynx.provider

import android.util.Log
import androidx.annotation.WorkerThread
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.md5.MD5
import com.netease.gl.glbase.util.md5.MD5Util
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.lynx.config.LynxBundleConfig
import com.netease.gl.service.rn.lynx.db.LynxBundleRecord
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

object LynxBundleManager {

    private const val TAG = ""

    /**
     * Used only by loadAssetBundle to open packaged assets.
     */
    private val appContext = (AppProfile.getContext()).applicationContext

    /**
     * Computed once on first use; loadBundle, preLoadBundle and checkUnuseBundle all build file
     * paths from it, so they agree on where a bundle lives.
     */
    private val directoryPathCache by lazy {
        GodLikeTargetDirCreatorHelper.getPrivateAssetDir(AppProfile.getContext()) + Util.d("")
    }

    /**
     * Keyed by bundle URL and filled only by cacheBundleConfig; every lookup tolerates a missing
     * entry through safe calls and fallback names, so loading an unregistered URL still runs.
     */
    private val bundleConfigMap = ConcurrentHashMap<String, LynxBundleConfig>()

    private fun getDirectoryPath(): String {
        return directoryPathCache
    }

    /**
     * Holds one in-flight future per URL. downloadBundleInner adds it with putIfAbsent, and the
     * owner removes it with the two-argument remove, so a newer download's future is never taken
     * out by an older one.
     */
    internal val downloadingMap = ConcurrentHashMap<String, CompletableFuture<Boolean>>()

    /**
     * Should run before loadBundle for the same URL, because the digest check and the asset
     * fallback both read this config; a later call replaces the earlier entry.
     */
    fun cacheBundleConfig(url: String, config: LynxBundleConfig) {
        bundleConfigMap[url] = config
    }

    /**
     * Reuses the existing row or creates one whose bundleName is the URL's MD5, the same name the
     * file path uses. Refreshing lastActiveTime keeps the bundle out of checkUnuseBundle's 30-day
     * purge. The method returns without waiting for the insert.
     */
    private fun saveBundleRecord(url: String) {
        Rx2Creator.createObservable(Callable<LynxBundleRecord?> {
            val homeRepo = RepoHelper.getHomeRepo()
            var record = homeRepo?.getDatabase()?.lynxBundleRecordDao()?.getRecord(url)
            if (record == null) {
                record = LynxBundleRecord()
                record.bundleUrl = url
                record.bundleName = MD5Util.getMD5Str(url)
            }
            record.lastActiveTime = System.currentTimeMillis()
            return@Callable record
        })
            .observeOn(DefaultExecutors.getInstance().databaseIOScheduler())
            .subscribe { record -> record?.let { RepoHelper.getHomeRepo()?.getDatabase()?.lynxBundleRecordDao()?.insert(it) } }
    }

    /**
     * Blocking call that may download. The file path is the directory plus the URL's MD5 plus a
     * suffix, so repeated calls with the same URL always hit the same file.
     */
    fun loadBundle(url: String): ByteArray {
        Log.d(Util.d(""), Util.d("") + url)
        val bundleName = MD5Util.getMD5Str(url)
        val path = getDirectoryPath() + bundleName + Util.d("")
        val bundleFile = File(path)

        // The record is stamped before any check, so even a load that ends in the asset fallback
        // counts as activity.
        saveBundleRecord(url)

        val bundleConfig = bundleConfigMap[url]
        val bundleMD5 = MD5.getFileMD5(bundleFile.absolutePath)
        val targetBundleMD5 = (bundleConfig?.md5 ?: "").lowercase(Locale.ROOT)

        Log.d(Util.d(""), Util.d("") + path + Util.d("") + bundleFile.exists())

        // Both digests are lowercased with Locale.ROOT so the comparison ignores case regardless
        // of device locale; loadBundleFromFile hashes the file again before reading it.
        if (bundleFile.exists() && bundleMD5.lowercase(
                Locale.ROOT
            ) == targetBundleMD5
        ) {
            Log.d(
                Util.d(""),
                Util.d("")
            )
            return loadBundleFromFile(url, bundleFile)
        }

        Log.d(
            Util.d(""),
            Util.d("")
        )
        // A missing or mismatched file is replaced by a download written to the same path.
        return downloadBundle(url, bundleFile)
    }

    /**
     * Reads the whole asset in 1024-byte chunks; for example, a 2500-byte asset takes reads of
     * 1024, 1024 and 452 bytes before read returns -1. Failures are logged and rethrown, so a
     * missing fallback asset surfaces as an exception from loadBundle.
     */
    fun loadAssetBundle(bundle: String): ByteArray {
        Log.d(Util.d(""), Util.d("") + bundle)
        try {
            appContext.assets.open(bundle).use { ins ->
                ByteArrayOutputStream().use { output ->
                    val buffer = ByteArray(1024)
                    var len: Int
                    while (ins.read(buffer).also { len = it } != -1) {
                        output.write(buffer, 0, len)
                    }
                    val data = output.toByteArray()
                    Log.d(Util.d(""), Util.d("") + data.size + Util.d(""))
                    return data
                }
            }
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d("") + bundle, e)
            throw e
        }
    }

    /**
     * Verifies the digest again. On a match it reads the file, and falls back to the asset named
     * from configName if reading throws. On a mismatch it deletes the file and downloads again.
     */
    private fun loadBundleFromFile(url: String, file: File): ByteArray {
        val bundleConfig = bundleConfigMap[url]
        val bundleMD5 = MD5.getFileMD5(file.absolutePath)
        val targetBundleMD5 = (bundleConfig?.md5 ?: "").lowercase(Locale.ROOT)
        Log.d(
            Util.d(""),
            Util.d("") + file.absolutePath + Util.d("") + (bundleConfig?.configName ?: "") + Util.d("") + bundleMD5 + Util.d("") + targetBundleMD5
        )
        return if (bundleMD5.lowercase(Locale.ROOT) == targetBundleMD5) {
            try {
                Log.d(Util.d(""), Util.d("") + (bundleConfig?.configName ?: "") + Util.d(""))
                // The flag on the cached config records which source served the latest bytes:
                // false for the downloaded file, true for the asset.
                bundleConfig?.isAssetBundle = false
                file.readBytes()
            } catch (e: Exception) {
                Log.e(Util.d(""), Util.d("") + (bundleConfig?.configName ?: "") + Util.d(""), e)
                bundleConfig?.isAssetBundle = true
                loadAssetBundle((bundleConfig?.configName ?: "") + Util.d(""))
            }
        } else {
            Log.w(Util.d(""), Util.d("") + (bundleConfig?.configName ?: "") + Util.d(""))
            // The stale file is removed before downloadBundle writes to the same path.
            file.delete()
            downloadBundle(url, file)
        }
    }

    /**
     * Succeeds only when the task finished with the success status, the file exists and its digest
     * equals the config's; the bytes then come through loadBundleFromFile, which checks once more.
     * Any other outcome marks the config as an asset bundle and reads the asset.
     */
    private fun downloadBundle(url: String, file: File): ByteArray {
        val path = file.absolutePath
        val bundleConfig = bundleConfigMap[url]
        val result = downloadBundleInner(url, path)
        // Null when no file was written, which makes the safe-call comparison below false.
        val bundleMD5 = if (file.exists()) MD5.getFileMD5(file.absolutePath) else null
        val targetBundleMD5 = (bundleConfig?.md5 ?: "").lowercase(Locale.ROOT)
        Log.d(
            Util.d(""),
            Util.d("") + url + Util.d("") + (bundleConfig?.configName ?: "") + Util.d("") + result + Util.d("") + bundleMD5 + Util.d("") + targetBundleMD5
        )
        return if (result && file.exists() && bundleMD5?.lowercase(Locale.ROOT) == targetBundleMD5) {
            Log.d(Util.d(""), Util.d("") + (bundleConfig?.configName ?: "") + Util.d(""))
            loadBundleFromFile(url, file)
        } else {
            Log.w(Util.d(""), Util.d("") + (bundleConfig?.configName ?: "") + Util.d(""))
            bundleConfig?.isAssetBundle = true
            loadAssetBundle((bundleConfig?.configName ?: "") + Util.d(""))
        }
    }

    /**
     * Warms the cache by checking only existence, not the digest, so any file already present
     * counts as success and loadBundle still verifies it later. Marked as a worker-thread call
     * because downloadBundleInner blocks; any exception yields false.
     */
    @WorkerThread
    fun preLoadBundle(url: String): Boolean {
        Log.d(Util.d(""), Util.d("") + url)
        try {
            val bundleName = MD5Util.getMD5Str(url)
            val path = getDirectoryPath() + bundleName + Util.d("")
            val bundleFile = File(path)

            Log.d(Util.d(""), Util.d("") + path + Util.d("") + bundleFile.exists())

            if (!bundleFile.exists()) {
                val result = downloadBundleInner(url, bundleFile.absolutePath)
                Log.d(Util.d(""), Util.d("") + result)
                return result
            } else {
                Log.d(Util.d(""), Util.d(""))
                return true
            }
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
            return false
        }
    }

    /**
     * Runs the download synchronously and returns whether the finish listener saw the success
     * status.
     */
    private fun downloadBundleInner(url: String, path: String): Boolean {
        val newFuture = CompletableFuture<Boolean>()
        // putIfAbsent is atomic, so exactly one caller per URL starts the task; the others block
        // on its future and receive the same result, and a failed or interrupted wait gives false.
        val oldFuture = downloadingMap.putIfAbsent(url, newFuture)
        if (oldFuture != null) {
            Log.d(Util.d(""), Util.d("") + url + Util.d(""))
            return try {
                oldFuture.get()
            } catch (e: Exception) {
                Log.e(Util.d(""), Util.d(""), e)
                false
            }
        }
        // ab carries the outcome from the listener thread; the latch holds the calling thread
        // until the finish listener has set ab.
        val ab = AtomicBoolean(true)
        val latch = CountDownLatch(1)
        val holder = FileDownloader.getImpl()

        val downloadTask = holder.create(url).setPath(path)
        downloadTask.setCallbackProgressIgnored()
        val bundleConfig = bundleConfigMap[url]

        Log.d(
            Util.d(""),
            Util.d("") + (bundleConfig?.configName ?: "") + Util.d("") + url + Util.d("") + path
        )

        // Order matters: the result is set before the latch opens, so the owner reads a final
        // value. The future is then completed for waiting callers, and the map entry is removed so
        // a later call starts a fresh download.
        downloadTask.setFinishListener { task ->
            // only status -3 counts as a successful download
            ab.set(-3 == task.status.toInt())
            latch.countDown()
            try {
                newFuture.complete(ab.get())
            } catch (e: java.lang.Exception) {
                newFuture.completeExceptionally(e)
            } finally {
                //保证finally中一定移除自己, 且不移除别人
                downloadingMap.remove(url, newFuture)
            }

            // Finish event carrying the config as JSON, the URL and the success flag.
            val map = IEventTracker.MapBuilder()
            map.put(
                Util.d(""),
                JsonUtil.toJsonString(bundleConfig)
            )
            map.put(Util.d(""), url)
            map.put(Util.d(""), if (ab.get()) Util.d("") else Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map.build())
        }
        // This listener only logs and reports errors; the outcome is decided solely by the finish
        // listener above.
        downloadTask.setListener(object : FileDownloadListener() {

            override fun completed(task: BaseDownloadTask) {
                Log.d(Util.d(""), Util.d("") + (bundleConfig?.configName ?: ""))
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Log.d(
                    Util.d(""),
                    Util.d("") + (bundleConfig?.configName ?: "") + Util.d("") + soFarBytes + Util.d("") + totalBytes
                )
            }

            override fun error(task: BaseDownloadTask, e: Throwable?) {
                Log.e(Util.d(""), Util.d("") + (bundleConfig?.configName ?: "") + Util.d(""), e)

                val builder = IEventTracker.MapBuilder()
                builder.put(
                    Util.d(""),
                    JsonUtil.toJsonString(bundleConfig)
                )
                builder.put(Util.d(""), url)
                // Falls back to a fixed text when the throwable or its message is null.
                builder.put(Util.d(""), e?.message ?: Util.d(""))
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
            }

            override fun warn(task: BaseDownloadTask) {
                Log.w(Util.d(""), Util.d("") + (bundleConfig?.configName ?: ""))
            }

            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Log.d(
                    Util.d(""),
                    Util.d("") + (bundleConfig?.configName ?: "") + Util.d("") + soFarBytes + Util.d("") + totalBytes
                )
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Log.v(
                    Util.d(""),
                    Util.d("") + (bundleConfig?.configName ?: "") + Util.d("") + soFarBytes + Util.d("") + totalBytes
                )
            }

        })

        // Start event tracked before the task starts, so each attempt reports both a start and a
        // finish.
        val map2 = IEventTracker.MapBuilder()
        map2.put(
            Util.d(""),
            JsonUtil.toJsonString(bundleConfig)
        )
        map2.put(Util.d(""), url)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map2.build())

        Log.d(Util.d(""), Util.d("") + (bundleConfig?.configName ?: "") + Util.d("") + url)
        downloadTask.start()
        // Waits with no timeout until the finish listener counts down, which is why callers must
        // stay off the main thread.
        latch.await()
        val result = ab.get()

        Log.d(
            Util.d(""),
            Util.d("") + (bundleConfig?.configName ?: "") + Util.d("") + result
        )
        return result
    }

    /**
     * Fire-and-forget cleanup. Records are read on the database scheduler, old files are deleted
     * on the IO scheduler, and the matching rows are deleted back on the database scheduler.
     */
    fun checkUnuseBundle() {
        Rx2Creator.createObservable(Callable<List<LynxBundleRecord>?> {
            val homeRepo = RepoHelper.getHomeRepo()
            homeRepo?.getDatabase()?.lynxBundleRecordDao()?.getAllRecords()
        }).subscribeOn(DefaultExecutors.getInstance().databaseIOScheduler())
            .observeOn(Schedulers.io())
            .map {
                val result = mutableListOf<LynxBundleRecord>()
                it!!.forEach { record ->
                    if (System.currentTimeMillis() - record.lastActiveTime > 1000L * 60 * 60 * 24 * 30) {
                        result.add(record)
                    }
                }

                result.forEach {
                    // Same path formula as loadBundle, since bundleName holds the URL's MD5.
                    val path = getDirectoryPath() + it.bundleName + Util.d("")
                    val bundleFile = File(path)
                    if (bundleFile.exists()) {
                        bundleFile.delete()
                    }
                }
                return@map result
            }
            .observeOn(DefaultExecutors.getInstance().databaseIOScheduler())
            .subscribe { t ->
                val homeRepo = RepoHelper.getHomeRepo()
                // Rows are deleted whether or not their file still existed.
                homeRepo?.getDatabase()?.lynxBundleRecordDao()?.deleteAll(t)
            }
    }
}
