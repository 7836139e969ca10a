/*
 * Keeps downloadable assets (SVGA animations, two font sets, skins, bundled emoticons and Lottie
 * effects) in step with a remote snapshot. For SVGA and fonts, each sync reads a remote and a
 * local snapshot map, diffs them by key and URL, and writes the difference to the local snapshot;
 * SVGA also downloads it first and rechecks existing files. The Rx wrappers run the blocking work
 * through Rx2Creator and the Rx2Schedulers IO-to-main transformer. loadSvga and loadFont2 resolve
 * a single key to a file path, downloading when the file is missing or has the wrong size, and
 * parseSvga chains that lookup with decoding. Every snapshot and storage object is built lazily on
 * first access, and syncRxStartUp fires the startup syncs without keeping their disposables.
 */
package com.netease.gl.service.base.assets

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.share.sticker.model.EmojiUtil
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.Callable

object GlAssetsManager {
    const val TAG = ""

    /**
     * Each helper sits in a Kotlin lazy delegate, so its constructor runs only when its property
     * is first read, with the default synchronized initialization.
     */
    private val svgaSnapshotDelegate = lazy { GlSvgaSnapshot() }

    private val svgaSnapshot: GlSvgaSnapshot
        get() = svgaSnapshotDelegate.value

    private val svgaStorageDelegate = lazy { GlSvgaStorage() }

    private val svgaStorage: GlSvgaStorage
        get() = svgaStorageDelegate.value

    private val fontSnapshotDelegate = lazy { GlFontSnapshot() }

    @JvmStatic
    val fontSnapshot: GlFontSnapshot
        get() = fontSnapshotDelegate.value

    private val fontSnapshot2Delegate = lazy { GlFontSnapshot2() }

    @JvmStatic
    val fontSnapshot2: GlFontSnapshot2
        get() = fontSnapshot2Delegate.value

    private val adVideoStorageDelegate = lazy { GlAdVideoStorage() }

    @JvmStatic
    internal val adVideoStorage: GlAdVideoStorage
        get() = adVideoStorageDelegate.value


    private val lottieEffectStorageDelegate = lazy { GlLottieEffectStorage() }

    @JvmStatic
    val lottieEffectStorage: GlLottieEffectStorage
        get() = lottieEffectStorageDelegate.value


    private val veResStorageDelegate = lazy { GlVeResStorage() }

    @JvmStatic
    val veResStorage: GlVeResStorage
        get() = veResStorageDelegate.value


    private val textStyleStorageDelegate = lazy { GlTextStyleStorage() }

    @JvmStatic
    val textStyleStorage: GlTextStyleStorage
        get() = textStyleStorageDelegate.value


    private val bunEmoticonStorageDelegate = lazy { GlBunEmoticonStorage() }

    @JvmStatic
    val bunEmoticonStorage: GlBunEmoticonStorage
        get() = bunEmoticonStorageDelegate.value

    @WorkerThread
    private fun syncFont(): Boolean {
        // No file is downloaded here: entries that differ from the local snapshot are only written
        // into it, and the result is true whenever no exception escapes.
        val remoteMap = fontSnapshot.loadRemoteSnapshot()
        val localMap = fontSnapshot.loadLocalSnapshot()
        LogUtil.d(Util.d(""), Util.d("") + remoteMap.size)
        LogUtil.d(Util.d(""), Util.d("") + localMap.size)
        val diffMap = diffFontMap(remoteMap, localMap)
        LogUtil.d(Util.d(""), Util.d("") + diffMap.size)
        fontSnapshot.addToLocalSnapshot(diffMap)
        return true
    }

    @WorkerThread
    private fun syncFont2(): Boolean {
        // Same flow as syncFont, applied to the second font snapshot.
        val remoteMap = fontSnapshot2.loadRemoteSnapshot()
        val localMap = fontSnapshot2.loadLocalSnapshot()
        LogUtil.d(Util.d(""), Util.d("") + remoteMap.size)
        LogUtil.d(Util.d(""), Util.d("") + localMap.size)
        val diffMap = diffFontMap(remoteMap, localMap)
        LogUtil.d(Util.d(""), Util.d("") + diffMap.size)
        fontSnapshot2.addToLocalSnapshot(diffMap)
        return true
    }

    @WorkerThread
    private fun syncSvga(): Boolean {
        // The map returned by svgaStorage.download is what gets added to the local snapshot. The
        // result is true only when that map is non-null and the same size as the diff. For
        // example, a diff of 3 with 3 returned gives true, 2 returned gives false, and an empty
        // diff with an empty map gives true.
        val remoteMap: Map<String, GlAssetEntity> = svgaSnapshot.loadRemoteSnapshot()
        val localMap: Map<String, GlAssetEntity> = svgaSnapshot.loadLocalSnapshot()
        val diffMap: Map<String, GlAssetEntity> = diffSvgaMap(remoteMap, localMap)
        val failMap = svgaStorage.download(diffMap)
        svgaSnapshot.addToLocalSnapshot(failMap)
        return failMap != null && diffMap.size == failMap.size
    }

    @WorkerThread
    private fun syncSvga(keys: Set<String>): Boolean {
        // Same flow as syncSvga, but both snapshots are limited to the given keys, so keys outside
        // the set are neither compared nor downloaded.
        val remoteMap: Map<String, GlAssetEntity> = svgaSnapshot.loadRemoteSnapshot(keys)
        val localMap: Map<String, GlAssetEntity> = svgaSnapshot.loadLocalSnapshot(keys)
        val diffMap: Map<String, GlAssetEntity> = diffSvgaMap(remoteMap, localMap)
        val failMap = svgaStorage.download(diffMap)
        svgaSnapshot.addToLocalSnapshot(failMap)
        return failMap != null && diffMap.size == failMap.size
    }

    /**
     * Keeps remote entries whose key is missing locally or whose URL differs. TextUtils.equals
     * treats two null URLs as equal. Keys present only locally are ignored, so nothing is ever
     * removed. Example: remote {a:u1, b:u2} and local {a:u1, b:u3} give {b:u2}.
     */
    private fun diffFontMap(remoteMap: Map<String, GlAssetEntity>, localMap: Map<String, GlAssetEntity>): Map<String, GlAssetEntity> {
        val map = HashMap<String, GlAssetEntity>()
        remoteMap.forEach { (key, remoteEntity) ->
            val localEntity = localMap[key]
            when {
                // 线上字体文件本地没有缓存数据，说明本地字体文件不存在
                localEntity == null -> {
                    map[key] = remoteEntity
                }
                // 线上字体文件和本地字体文件Url不相同,需要下载重新替换
                !TextUtils.equals(localEntity.url, remoteEntity.url) -> {
                    map[key] = remoteEntity
                }
            }
        }
        return map
    }

    /**
     * Like diffFontMap, with one extra check: when the URLs match, the cached file is also checked
     * on disk.
     */
    private fun diffSvgaMap(remoteMap: Map<String, GlAssetEntity>, localMap: Map<String, GlAssetEntity>): Map<String, GlAssetEntity> {
        val map = HashMap<String, GlAssetEntity>()
        remoteMap.forEach { (key, remoteEntity) ->
            val localEntity = localMap[key]
            when {
                // 线上资源文件本地没有缓存数据，说明本地资源文件不存在
                localEntity == null -> {
                    map[key] = remoteEntity
                }
                // 线上资源文件和本地资源文件Url不相同,需要下载重新替换
                !TextUtils.equals(localEntity.url, remoteEntity.url) -> {
                    map[key] = remoteEntity
                }
                // This branch is reached only when the URLs are equal, because a null local entry
                // is taken by the first branch.
                localEntity != null -> {
                    val path = svgaStorage.getAssetPath(localEntity)
                    // Uses the path and size from the local entry. A missing file or a byte length
                    // that differs from fileSize queues the remote entry for download again.
                    val exist = checkAsset(path, localEntity)
                    // 校验本地缓存文件的完整性，不完整重新下载替换
                    if (!exist) {
                        map[key] = remoteEntity
                    }
                }
            }
        }
        return map
    }

    /**
     * A close failure is only printed, so it cannot interrupt the completion callback that has
     * already run.
     */
    private fun tryCloseSvgaSource(source: FileInputStream) {
        try {
            source.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Both checks are always evaluated. A missing file has a File.length of 0, so it also fails
     * the size check whenever fileSize is positive.
     */
    fun checkAsset(filePath: String, asset: GlAssetEntity): Boolean {
        val exist = FileUtil.isFileExists(filePath)
        val valid = checkFileValid(asset, filePath)
        return exist && valid
    }

    /**
     * A fileSize of zero or less skips the size comparison and counts as valid. With fileSize 1024
     * and a 1000-byte file, the result is false.
     */
    private fun checkFileValid(asset: GlAssetEntity, path: String): Boolean {
        val size = asset.fileSize
        return if (size > 0) {
            size == File(path).length()
        } else true
    }

    fun download(filePath: String, asset: GlAssetEntity): Boolean {
        // A null URL returns false without calling the downloader; otherwise the downloader's
        // result is returned as is.
        return GlFileDownloader.startSync(asset.url ?: return false, filePath)
    }

    @WorkerThread
    fun loadFont2(key: String): String? {
        // Falls back to the remote snapshot only when the local one is completely empty, so a key
        // missing from a non-empty local snapshot returns null.
        var map = fontSnapshot2.loadLocalSnapshot()
        if (map.isEmpty()) {
            map = fontSnapshot2.loadRemoteSnapshot()
        }
        val asset = map[key] ?: return null
        val assetPath = fontSnapshot2.getAssetPath(asset)
        val exist = checkAsset(assetPath, asset)
        if (!exist) {
            // A failed download leaves the snapshot unchanged, but the path is still returned, so
            // callers can get a path with no valid file behind it.
            val success = download(assetPath, asset)
            if (success) {
                fontSnapshot2.addToLocalSnapshot(asset)
            }
        }
        return assetPath
    }

    @WorkerThread
    fun loadSvga(key: String): String {
        // Always looks the key up in the remote snapshot and throws when it is absent. When the
        // file already checks out, the path is returned without touching the local snapshot.
        val asset = svgaSnapshot.loadRemoteSnapshot()[key] ?: throw IllegalStateException(Util.d(""))
        val assetPath = svgaStorage.getAssetPath(asset)
        val exist = checkAsset(assetPath, asset)
        if (!exist) {
            // The local snapshot is updated only after a successful download; a failure throws
            // instead of returning a path.
            val success = svgaStorage.download(assetPath, asset)
            if (!success) {
                throw IllegalStateException(Util.d(""))
            }
            svgaSnapshot.addToLocalSnapshot(asset)
        }
        return assetPath
    }

    /**
     * Here key is a file path opened directly. The stream is closed only after the caller's
     * callback runs. If opening the file throws, the exception is printed and the completion is
     * never called.
     */
    fun parseSvga(svgaParser: SVGAParser, key: String, completion: SVGAParser.ParseCompletion) {
        try {
            val source = FileInputStream(key)
            val delegate = SVGAParser.WrappedParseCompletion()
            delegate.setUrl(key)
            delegate.setCb(object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    completion.onComplete(videoItem)
                    tryCloseSvgaSource(source)
                }

                override fun onError(e: Exception) {
                    completion.onError(e)
                    tryCloseSvgaSource(source)
                }
            })
            svgaParser.decodeFromInputStream(source, key, delegate, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The different parameter order separates this overload from the path-based one. The key is
     * first resolved to a path through loadSvgaRx, and only then is the path parsed. Load errors
     * are only printed, so the completion hears nothing, and the returned disposable is dropped.
     */
    fun parseSvga(key: String, svgaParser: SVGAParser, completion: SVGAParser.ParseCompletion) {
        loadSvgaRx(key).subscribeWith(object : DisposableObserver<String>() {
            override fun onNext(t: String) {
                parseSvga(svgaParser, t, completion)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {

            }
        })
    }

    @JvmStatic
    fun syncSvgaRx(): Disposable {
        // Off Wi-Fi, the callable throws, so nothing is synced and the error consumer just prints
        // the stack trace.
        return Rx2Creator.createObservable(Callable {
            if (!NetworkUtil.isWifi(AppProfile.getContext())) {
                throw IllegalStateException(Util.d(""))
            }
            syncSvga()
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer { t ->
                    LogUtil.d(Util.d(""), Util.d("") + t)
                    println(Util.d(""))
                }, Consumer { t ->
                    t.printStackTrace()
                })
    }

    @JvmStatic
    fun syncSvgaRx(keys: Set<String>): Observable<Boolean> {
        // The observable is returned unsubscribed, so the sync runs only once the caller
        // subscribes. It emits syncSvga(keys)'s boolean.
        return Rx2Creator.createObservable(Callable { syncSvga(keys) })
                .compose(Rx2Schedulers.observableIoToMain())
    }

    @JvmStatic
    fun loadSvgaRx(key: String): Observable<String> {
        return Rx2Creator.createObservable(Callable { loadSvga(key) })
                .compose(Rx2Schedulers.observableIoToMain())
    }

    @JvmStatic
    fun loadSkinRx(key: String) {
        // An empty key, or one with no skins from getSkins, does nothing. subscribe() passes no
        // error consumer, so a failure goes to RxJavaPlugins' global error handler.
        if (key.isNotEmpty()) {
            val skins = skinStorage.getSkins(key)
            if (!skins.isNullOrEmpty()) {
                Rx2Creator.createObservable(Callable { skinStorage.loadSkin(key) })
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe()
            }
        }
    }

    @JvmStatic
    fun syncFontRx(): Disposable {
        return Rx2Creator.createObservable(Callable { syncFont() })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer { t ->
                    LogUtil.d(Util.d(""), Util.d("") + t)
                }, Consumer { t ->
                    t.printStackTrace()
                })
    }

    @JvmStatic
    fun syncFont2Rx(): Disposable {
        return Rx2Creator.createObservable(Callable { syncFont2() })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer { t ->
                    LogUtil.d(Util.d(""), Util.d("") + t)
                }, Consumer { t ->
                    t.printStackTrace()
                })
    }

    @JvmStatic
    fun syncRxLottieEffect(): Disposable {
        // The Lottie download result is only logged; nothing else depends on it.
        return Rx2Creator.createObservable(Callable { lottieEffectStorage.downloadLottieEffect() })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer { t ->
                    LogUtil.d(Util.d(""), Util.d("") + t)
                }, Consumer { t ->
                    t.printStackTrace()
                })
    }

    @JvmStatic
    fun syncRxBunEmoticon(): Disposable {
        // EmojiUtil is initialized from the unzip folder only after the download succeeds, inside
        // the success consumer.
        return Rx2Creator.createObservable(Callable { bunEmoticonStorage.downloadBunEmoticon() })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer { t ->
                    EmojiUtil.init(bunEmoticonStorage.unZipFolder)
                    LogUtil.d(Util.d(""), Util.d("") + t)
                }, Consumer { t ->
                    t.printStackTrace()
                })
    }

    @JvmStatic
    fun syncRxStartUp() {
        // The syncs start independently and their disposables are dropped, so they cannot be
        // cancelled here and may finish in any order. The SVGA sync is skipped entirely when not
        // on Wi-Fi.
        syncSvgaRx()
        syncFontRx()
        syncFont2Rx()
        syncSkinRx()
        // Downloads emoticons only when none are downloaded or an update is needed; otherwise
        // EmojiUtil is initialized straight from the existing folder.
        if (!bunEmoticonStorage.hasDownload() || bunEmoticonStorage.needUpdated()) {
            syncRxBunEmoticon()
        } else {
            EmojiUtil.init(bunEmoticonStorage.unZipFolder)
        }
    }


    /**
     * Declared after the methods that use it. This is fine because object initialization finishes
     * before any of those methods can run.
     */
    private val skinStorageDelegate = lazy { GlSkinStorage() }

    @JvmStatic
    val skinStorage: GlSkinStorage
        get() = skinStorageDelegate.value


    @JvmStatic
    fun syncSkinRx(): Disposable {
        // Runs skinStorage.syncSkin in the same IO-to-main pattern as the font syncs and only logs
        // the result.
        return Rx2Creator.createObservable(Callable { skinStorage.syncSkin() })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer { t ->
                    LogUtil.d(Util.d(""), Util.d("") + t)
                }, Consumer { t ->
                    t.printStackTrace()
                })
    }

}
