/*
 * Keeps skin configuration for each square in step between a remote snapshot and a local one, and
 * downloads each skin's file to disk. syncSkin, which syncRx runs on an IO scheduler and observes
 * on main, loads both snapshots. diffMap then picks the squares whose remote list holds a new skin
 * id or a higher version, and those squares are added to the local snapshot. loadSkin, which
 * loadRx runs the same way, reads the local snapshot, falls back to the remote one when the local
 * one is empty, and downloads every skin of one square. Every method first lets PatchProxy.proxy
 * supply a result, and all of them share the lazily built GlSkinSnapshot and directoryPath.
 */
package com.netease.gl.service.assets.storage

import callback.ActionCallback
import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.md5.MD5Util
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.assets.snapshot.GlSkinSnapshot
import com.netease.gl.service.sdk.assets.ISkin
import com.netease.gl.service.sdk.assets.entity.GlChannelSkinConfig
import com.netease.gl.service.sdk.assets.entity.GlSkinEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.Callable

class GlSkinStorage : ISkin<GlSkinEntity> {

    companion object {
        const val TAG = ""

        /**
         * Passed to every PatchProxy.proxy call in this class, including the static calls from the
         * lazy initialisers and the Rx lambdas, which pass a null target.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 皮肤快照
     */
    private val skinSnapshot by lazy {
        // Runs once, on first access; the proxy call may hand back the instance, otherwise a new
        // GlSkinSnapshot is created and reused by every later method.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 85030, arrayOf<Class<*>>(), GlSkinSnapshot::class.java)
        if (proxyResult.isSupported) {
            proxyResult.result as GlSkinSnapshot
        } else {
            GlSkinSnapshot()
        }
    }

    /**
     * 静态资源存放根路径
     */
    val directoryPath: String by lazy {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 85031, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            proxyResult.result as String
        } else {
            val context = AppProfile.getContext()
            // The app asset directory plus a fixed suffix, computed once; getAssetPath and
            // getSkinAssetsPath both build on it.
            GodLikeTargetDirCreatorHelper.getAssetDir(context) + Util.decrypt("")
        }
    }

    /**
     * 获取remote与local的差分map
     */
    private fun diffMap(
        remoteMap: Map<String, GlChannelSkinConfig>,
        localMap: Map<String, GlChannelSkinConfig>
    ): Map<String, GlChannelSkinConfig> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(remoteMap, localMap), this, changeQuickRedirect, false, 85026, arrayOf<Class<*>>(Map::class.java, Map::class.java), Map::class.java)
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as Map<String, GlChannelSkinConfig>
        }
        // Only remote squares can appear in the result, so squares present only locally are never
        // touched and an empty remote map gives an empty result. Example: remote {A: [s1 v2]}
        // against local {A: [s1 v1]} adds A, because 1 < 2; a square A missing from local is
        // copied whole.
        val tmp = hashMapOf<String, GlChannelSkinConfig>()
        remoteMap.entries.forEach {
            val squareId = it.key
            val remoteSkin = it.value
            val localSkin = localMap[squareId]
            val remoteSkins = remoteSkin.skinEntities
            if (localSkin == null) {
                tmp[squareId] = remoteSkin
            } else {
                val localSkins = localSkin.skinEntities
                val skins = mutableListOf<GlSkinEntity>()
                remoteSkins?.forEach { remoteIt ->
                    remoteIt.id ?: return@forEach
                    val l = localSkins?.firstOrNull { local ->
                        local.id == remoteIt.id
                    }
                    // A skin counts as changed when its id is missing locally or the local version
                    // is strictly lower; equal versions do not count.
                    if (l == null || l.version < remoteIt.version) {
                        skins.add(remoteIt)
                    }
                }
                if (skins.isNotEmpty()) {
                    // The list of changed skins only decides whether the square is included; the
                    // value stored is the full remote config for that square.
                    tmp[squareId] = remoteSkin
                }
            }
        }
        return tmp
    }

    /**
     * 下载皮肤资源
     * @param asset 需要下载的资源信息
     * @return 下载结果
     */
    override fun download(asset: GlSkinEntity?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(asset), this, changeQuickRedirect, false, 85029, arrayOf<Class<*>>(GlSkinEntity::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        val logTag = Util.decrypt("")
        val logPrefix = Util.decrypt("")
        val url = asset?.url
        // Without an asset or a URL the method returns false and never touches the disk.
        if (asset == null || url == null) {
            LogUtil.d(logTag, "$logPrefix${asset?.name}${Util.decrypt("")}")
            return false
        }
        val uri = getAssetPath(asset)
        val sourceMd5 = asset.md5
        LogUtil.d(logTag, "$logPrefix${asset.name}${Util.decrypt("")}$sourceMd5")
        // When an md5 is given, a file that already matches it ends the method with false, so
        // false can mean "already present" as well as a failed download. A file that does not
        // match is deleted before downloading again. With a null or empty md5 the method downloads
        // with no check.
        if (sourceMd5 != null && sourceMd5.isNotEmpty()) {
            val targetMd5 = MD5Util.getFileMD5(File(uri))
            LogUtil.d(logTag, "$logPrefix${asset.name}${Util.decrypt("")}$targetMd5")
            if (sourceMd5 != targetMd5) {
                File(uri).delete()
                LogUtil.d(logTag, "$logPrefix${asset.name}${Util.decrypt("")}")
            } else {
                return false
            }
        }
        LogUtil.d(logTag, "$logPrefix${asset.name}${Util.decrypt("")}$url${Util.decrypt("")}$uri")
        // Blocks until the download ends, which is why callers run this off the main thread. On
        // success the path is stored on the entity, so getSkinAssetsPath prefers it later.
        val result = GlFileDownloader.startSync(url, uri)
        if (result) {
            asset.filePath = uri
            return true
        }
        return false
    }

    /**
     * 获取资源存放到本地磁盘的路径
     * @param asset 资源信息
     * @return 返回存放资源的路径
     */
    override fun getAssetPath(asset: GlSkinEntity): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(asset), this, changeQuickRedirect, false, 85020, arrayOf<Class<*>>(GlSkinEntity::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Null ids become empty strings, so the path is directoryPath + squareId + skinId + a
        // fixed suffix. Two skins whose ids are both null therefore map to the same path.
        val squareId = asset.squareId ?: ""
        val skinId = asset.id ?: ""
        return directoryPath + squareId + "" + skinId + Util.decrypt("")
    }

    /**
     * 获取皮肤资源路径
     */
    fun getSkinAssetsPath(skin: GlSkinEntity): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(skin), this, changeQuickRedirect, false, 85022, arrayOf<Class<*>>(GlSkinEntity::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Prefers the filePath set by a successful download. Otherwise it falls back to
        // directoryPath + assetsName, a different pattern from the one getAssetPath uses.
        return skin.filePath ?: "${directoryPath}${skin.assetsName}"
    }

    /**
     * Blocking: it runs download for each skin in sequence, and the Boolean result of each
     * download is ignored.
     */
    @WorkerThread
    fun loadSkin(squareId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 85028, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        var localMap = skinSnapshot.loadLocalSnapshot()
        // An empty local snapshot, for example before the first syncSkin, makes this read the
        // remote snapshot so that skins can still be fetched.
        if (localMap.isEmpty()) {
            localMap = skinSnapshot.loadRemoteSnapshot()
        }
        localMap[squareId]?.skinEntities?.forEach {
            download(it)
        }
    }

    /**
     * 同步远程皮肤配置
     */
    @WorkerThread
    fun syncSkin(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85027, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Remote is read before local, and the local snapshot only gains changed squares; nothing
        // is removed from it. Once it gets this far, the method returns true.
        val remoteMap = skinSnapshot.loadRemoteSnapshot()
        val localMap = skinSnapshot.loadLocalSnapshot()
        val logTag = Util.decrypt("")
        LogUtil.d(logTag, Util.decrypt("") + remoteMap.size)
        LogUtil.d(logTag, Util.decrypt("") + localMap.size)
        val differenceMap = diffMap(remoteMap, localMap)
        LogUtil.d(logTag, Util.decrypt("") + differenceMap.size)
        skinSnapshot.addToLocalSnapshot(differenceMap)
        return true
    }

    override fun getSkins(squareId: String): List<GlSkinEntity>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 85021, arrayOf<Class<*>>(String::class.java), List::class.java)
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as List<GlSkinEntity>?
        }
        // Reads from the snapshot alone; it does not check whether the files exist on disk.
        return skinSnapshot.getSkins(squareId)
    }

    /**
     * 判断皮肤是否下载
     * @param skin 皮肤信息
     * @return Result
     */
    override fun hasDownload(skin: GlSkinEntity): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(skin), this, changeQuickRedirect, false, 85023, arrayOf<Class<*>>(GlSkinEntity::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // The check is on file presence only, not on the file's md5 or version.
        return FileUtil.isFileExists(getSkinAssetsPath(skin))
    }

    @SuppressLint("CheckResult")
    override fun loadRx(key: String, action: ActionCallback<Unit>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, action), this, changeQuickRedirect, false, 85024, arrayOf<Class<*>>(String::class.java, Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        // An empty key, or a square whose snapshot lists no skins, returns with no work and never
        // calls action.
        if (key.isEmpty()) {
            return
        }
        val skins = getSkins(key)
        if (skins.isNullOrEmpty()) {
            return
        }
        // loadSkin runs on the IO scheduler and yields Unit, which is then delivered on the main
        // thread.
        val observable = Rx2Creator.createObservable(Callable {
            loadSkin(key)
        }).compose(Rx2Schedulers.observableIoToMain())
        // The action runs after every skin of the square has been attempted, whether each download
        // succeeded or not. The subscription is not kept, so the caller cannot cancel it.
        observable.subscribe({
            if (!PatchProxy.proxy(arrayOf<Any?>(action, it), null, changeQuickRedirect, true, 85032, arrayOf<Class<*>>(Function0::class.java, Unit::class.java), Unit::class.java).isSupported) {
                action?.invoke()
            }
        }, {
            // Errors thrown while loading are only logged; action is not called in that case.
            if (!PatchProxy.proxy(arrayOf<Any?>(it), null, changeQuickRedirect, true, 85033, arrayOf<Class<*>>(Throwable::class.java), Unit::class.java).isSupported) {
                LogUtil.e(Util.decrypt(""), Util.decrypt(""), it)
            }
        })
    }

    override fun syncRx(): Disposable {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85025, arrayOf<Class<*>>(), Disposable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Disposable
        }
        // Same scheduling as loadRx, but the Disposable is returned so that the caller can cancel
        // the sync.
        val observable = Rx2Creator.createObservable(Callable {
            return@Callable syncSkin()
        }).compose(Rx2Schedulers.observableIoToMain())
        return observable.subscribe({
            if (!PatchProxy.proxy(arrayOf<Any?>(it), null, changeQuickRedirect, true, 85034, arrayOf<Class<*>>(Boolean::class.javaObjectType), Unit::class.java).isSupported) {
                LogUtil.d(Util.decrypt(""), Util.decrypt("") + it.toString())
            }
        }, {
            if (!PatchProxy.proxy(arrayOf<Any?>(it), null, changeQuickRedirect, true, 85035, arrayOf<Class<*>>(Throwable::class.java), Unit::class.java).isSupported) {
                // A failed sync is printed only and leaves the local snapshot as it was before
                // addToLocalSnapshot.
                it.printStackTrace()
            }
        })
    }
}
