/*
 * Keeps SVGA animation files on disk in step with a remote snapshot and returns their local paths.
 * Sync compares the remote and local snapshot maps by key, picks the entries that need fetching,
 * hands them to storage to download, and records what comes back in the local snapshot. load does
 * the same for one key, blocking the calling thread, while the Rx wrappers run it on IO and
 * deliver on main. A separate coroutine path fetches files into the app asset directory by
 * relative path and skips any file that already exists.
 */
package com.netease.gl.service.assets.component

import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.assets.snapshot.GlSvgaSnapshot
import com.netease.gl.service.assets.storage.GlSvgaStorage
import com.netease.gl.service.sdk.assets.ISvga
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.service.sdk.assets.utils.AssetsUtil
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SvgaAssets : ISvga {
    val TAG = Util.d("")

    private val svgaSnapshot by lazy { GlSvgaSnapshot() }

    private val svgaStorage by lazy { GlSvgaStorage() }

    /**
     * A remote entry is kept when no local entry has its key, the urls differ, or the stored file
     * fails AssetsUtil.checkAsset. For example, remote {a,b,c} against local {a with the same url
     * and a valid file, b with another url} gives {b,c}. Keys that exist only locally are ignored.
     */
    private fun diffSvgaMap(
        remoteList: Map<String, GlAssetEntity>,
        localList: Map<String, GlAssetEntity>
    ): MutableMap<String, GlAssetEntity> {
        val diffSvgaMap = hashMapOf<String, GlAssetEntity>()

        remoteList.entries.forEach {
            val localEntity = localList[it.key]
            if (localEntity == null || !TextUtils.equals(
                    localEntity.url, it.value.url
                )
            ) {
                diffSvgaMap[it.key] = it.value
            } else {
                // Reached only when the urls match, so the file check alone decides whether an
                // unchanged entry must be fetched again.
                val path = svgaStorage.getAssetPath(localEntity)
                if (!AssetsUtil.checkAsset(path, localEntity)) {
                    diffSvgaMap[it.key] = it.value
                }
            }
        }

        return diffSvgaMap
    }

    /**
     * 将资源下载到asset目录
     * @return 文件路径，下载失败时返回null
     */
    private suspend fun downloadAssetToFilePath(filePath: String): String? =
        withContext(Dispatchers.IO) {
            // The target is the asset directory string with filePath appended directly, so
            // filePath must bring its own separator if the directory string lacks one.
            val context = AppProfile.getContext()
            var targetFilePath = GodLikeTargetDirCreatorHelper.getAssetDir(context)
            targetFilePath += filePath

            // An existing file is returned without any check of its contents; only a missing file
            // leads to a download.
            if (!FileUtil.isFileExists(targetFilePath)) {
                // 如果文件不存在，则下载
                val gaiaDownloadUrl = String.format(
                    Util.d(""), filePath
                )

                //不存在则下载
                val isDownloadOK = GlFileDownloader.startSync(gaiaDownloadUrl, targetFilePath)

                // startSync blocks until it finishes; on failure null is returned, so callers skip
                // their success handling.
                if (!isDownloadOK) {
                    return@withContext null
                }
            }

            targetFilePath
        }

    @WorkerThread
    private fun sync(): Boolean {
        val diffList =
            diffSvgaMap(svgaSnapshot.loadRemoteSnapshot(), svgaSnapshot.loadLocalSnapshot())
        val result = svgaStorage.download(diffList)
        svgaSnapshot.addToLocalSnapshot(result)
        // True only when storage returned a result for every diff entry; an empty diff with an
        // empty result also counts as success.
        return (result != null && diffList.size == result.size)
    }

    @WorkerThread
    private fun sync(keys: Set<String>): Boolean {
        // Same as the full sync, but both snapshots are limited to the given keys.
        val diffList =
            diffSvgaMap(svgaSnapshot.loadRemoteSnapshot(keys), svgaSnapshot.loadLocalSnapshot(keys))
        val result = svgaStorage.download(diffList)
        svgaSnapshot.addToLocalSnapshot(result)
        return (result != null && diffList.size == result.size)
    }

    @WorkerThread
    override fun load(key: String): String {
        // Only the remote snapshot is consulted, so a key missing there throws even if a local
        // file exists.
        val entity = svgaSnapshot.loadRemoteSnapshot()[key]
            ?: throw IllegalStateException(Util.d(""))

        // The path is computed before any download and returned unchanged, so download must write
        // to the path getAssetPath gives.
        var filepath = svgaStorage.getAssetPath(entity)
        if (!AssetsUtil.checkAsset(filepath, entity)) {
            val isDownloadOK = svgaStorage.download(entity)
            if (!isDownloadOK) {
                throw IllegalStateException(Util.d(""))
            } else {
                // The entry is added to the local snapshot only after a successful download.
                svgaSnapshot.addToLocalSnapshot(entity)
            }
        }

        return filepath
    }

    override fun loadRx(key: String): Observable<String> {
        // load runs inside the observable on IO, its exceptions reach subscribers as onError, and
        // the path arrives on main.
        return Rx2Creator.createObservable(Callable {
            load(key)
        }).compose(Rx2Schedulers.observableIoToMain())
    }

    override fun loadGaiaSvga(owner: LifecycleOwner, key: String, onSuccess: (String) -> Unit) {
        // The work is tied to the owner's lifecycle and is cancelled with it; failures are only
        // printed, and a null path calls nothing.
        owner.lifecycleScope.launch {
            try {
                val filePath = downloadAssetToFilePath(key)
                filePath?.let {
                    onSuccess(filePath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each call starts a new scope that no lifecycle owns, and the resulting path is discarded.
     */
    override fun preloadGaiaSvga(key: String) {
        // 预加载GaiaSVGA, 如果不存在则下载，存在则直接返回

        CoroutineScope(Dispatchers.IO).launch {
            downloadAssetToFilePath(key)
        }
    }

    override fun preloadGaiaWhenStartUp() {
        CoroutineScope(Dispatchers.IO).launch {
            downloadAssetToFilePath(Util.d(""))
        }
    }

    override fun syncRx(keys: Set<String>): Observable<Boolean> {
        return Rx2Creator.createObservable(Callable {
            sync(keys)
        }).compose(Rx2Schedulers.observableIoToMain())
    }

    /**
     * A full sync runs only on Wi-Fi; otherwise the exception goes to the error handler, which
     * prints it. The returned Disposable lets the caller cancel.
     */
    override fun syncRx(): Disposable {
        return Rx2Creator.createObservable(Callable {
            if (NetworkUtil.isWifi(AppProfile.getContext())) {
                sync()
            } else {
                throw IllegalStateException(Util.d(""))
            }
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            LogUtil.d(TAG, Util.d("") + it)

            println(Util.d(""))
        }) {
            it.printStackTrace()
        }
    }
}
