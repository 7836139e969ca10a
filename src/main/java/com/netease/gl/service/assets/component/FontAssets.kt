/*
 * Resolves font keys to local files and Typeface objects, and applies them to TextViews. Two sync
 * paths each diff a remote snapshot against a local one on an IO thread and merge the new or
 * changed entries into the local one. Key lookups go through loadFont2, which finds the entry in
 * fontSnapshot2, downloads the file if needed and returns its path. Callers then turn that path
 * into a Typeface cached in cacheMap. setFont and setGaiaFont track a per-key load status (0 idle,
 * 1 loading, 2 loaded) plus a set of waiting views, so each key is loaded once and late callers
 * are queued.
 */
package com.netease.gl.service.assets.component

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView

import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.assets.snapshot.GlFontSnapshot
import com.netease.gl.service.assets.snapshot.GlFontSnapshot2
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.sdk.assets.IFont
import com.netease.gl.service.sdk.assets.entity.FontInfo
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.service.sdk.assets.interfaces.IAssetsSnapshot
import com.netease.gl.service.sdk.assets.utils.AssetsUtil
import com.netease.xcrash.Util

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.File
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds two lazily built snapshots and three caches: cacheMap for Typefaces, and cacheMapForCms
 * and cacheMapForGaia for per-key load state.
 */
class FontAssets : IFont {


    val TAG = Util.d("")
    /**
     * Created on first use; only syncFont and getSnapshot touch it.
     */
    val fontSnapshot by lazy {
        GlFontSnapshot()
    }
    /**
     * Backs syncFont2 and loadFont2, so every key-based Typeface load reads this snapshot.
     */
    val fontSnapshot2 by lazy {
        GlFontSnapshot2()
    }
    /**
     * Holds strong references, so an entry and its pending views stay until this object is gone;
     * nothing here removes entries.
     */
    private val cacheMapForCms = mutableMapOf<String, FontInfo>()
    /**
     * Soft references let the FontInfo be collected under memory pressure, after which setGaiaFont
     * treats the key as never seen.
     */
    private val cacheMapForGaia = mutableMapOf<String, SoftReference<FontInfo>>()

    /**
     * Keeps entries of after that are missing from before or whose url differs (TextUtils.equals
     * treats two nulls as equal); keys only in before are ignored. Example: before {a:u1, b:u2},
     * after {a:u1, b:u3, c:u4} gives {b:u3, c:u4}.
     */
    private fun diffFontMap(
            after: Map<String, GlAssetEntity>,
            before: Map<String, GlAssetEntity>
    ): MutableMap<String, GlAssetEntity> {
        val res = hashMapOf<String, GlAssetEntity>()
        for ((key, value) in after) {
            val beforeValue = before[key]
            if (beforeValue == null || !TextUtils.equals(beforeValue.url, value.url)) {
                res[key] = value
            }
        }
        return res
    }

    /**
     * Blocking; uses AssetsUtil's diff rather than the local one, always returns true, and any
     * exception from loading reaches the Rx error handler.
     */
    @WorkerThread
    private fun syncFont(): Boolean {
        val serviceMap = fontSnapshot.loadRemoteSnapshot()
        val localMap = fontSnapshot.loadLocalSnapshot()
        LogUtil.d(TAG, Util.d("") + serviceMap.size)
        LogUtil.d(TAG, Util.d("") + localMap.size)
        val diff = AssetsUtil.diffFontMap(serviceMap, localMap)
        LogUtil.d(TAG, Util.d("") + diff.size)
        fontSnapshot.addToLocalSnapshot(diff)
        return true
    }

    /**
     * Same flow as syncFont, but on fontSnapshot2 with this class's diffFontMap.
     */
    @WorkerThread
    private fun syncFont2(): Boolean {
        val serviceMap = fontSnapshot2.loadRemoteSnapshot()
        val localMap = fontSnapshot2.loadLocalSnapshot()
        LogUtil.d(TAG, Util.d("") + serviceMap.size)
        LogUtil.d(TAG, Util.d("") + localMap.size)
        val diff = diffFontMap(serviceMap, localMap)
        LogUtil.d(TAG, Util.d("") + diff.size)
        fontSnapshot2.addToLocalSnapshot(diff)
        return true
    }

    /**
     * The sync runs off the main thread and the result is logged on the main thread; the returned
     * Disposable lets the caller stop delivery.
     */
    override fun syncFontRx(): Disposable {
        return Rx2Creator.createObservable {
            syncFont()
        }
            // Observable的执行异步运行在一个IO线程中
            .compose(Rx2Schedulers.observableIoToMain())
            // 这里的变量result 即上游发送的数据（这里相当于call方法返回的结果）
            .subscribe({ result ->
                LogUtil.d(TAG, Util.d("") + result)
            }, {
                it.printStackTrace()
            })
    }

    override fun syncFont2Rx(): Disposable {
        return Rx2Creator.createObservable {
            syncFont2()
        }
            // Observable的执行异步运行在一个IO线程中
            .compose(Rx2Schedulers.observableIoToMain())
            // 这里的变量result 即上游发送的数据（这里相当于call方法返回的结果）
            .subscribe({ result ->
                LogUtil.d(TAG, Util.d("") + result)
            }, {
                it.printStackTrace()
            })
    }


    /**
     * Blocking download to filePath; the result is whatever the downloader reports.
     */
    fun download(filePath: String, asset: GlAssetEntity): Boolean {
        return GlFileDownloader.startSync(asset.url, filePath)
    }

    /**
     * Returns null only when the key is absent; otherwise it returns the path even if the download
     * failed, so callers must check that the file exists.
     */
    @WorkerThread
    override fun loadFont2(key: String): String? {
        var local = fontSnapshot2.loadLocalSnapshot()
        // An empty local snapshot falls back to the remote one, which may need the network.
        if (local.size == 0) {
            local = fontSnapshot2.loadRemoteSnapshot()
        }
        val asset = local[key] ?: return null
        val url = fontSnapshot2.getAssetPath(asset)
        //检查本地文件，如果不存在则下载并加入缓存
        if (!AssetsUtil.checkAsset(url, asset)) {
            if (download(url, asset)) {
                // The entry is recorded locally only after a successful download, so a failed one
                // is retried on the next call.
                fontSnapshot2.addToLocalSnapshot(asset)
            }
        }
        return url
    }


    override suspend fun loadPathFontKWithKey(key: String): Typeface? {
        // A cache hit returns at once on the caller's dispatcher; two concurrent misses for one
        // key may both load, and the later write wins.
        cacheMap[key]?.get()?.let { return it }
        return withContext(Dispatchers.IO) {
            val url = loadFont2(key)
            val file = url?.let { File(it) }
            if (file != null && file.exists()) {
                val result = Typeface.createFromFile(url)
                // Keyed by font key in the same map that loadAssetFont keys by asset path, so
                // equal strings share one slot.
                cacheMap[key] = SoftReference(result)
                return@withContext result
            }
            return@withContext null
        }
    }

    override fun loadPathFontRxWithKey(key: String): Observable<Typeface> {
        val cache = cacheMap[key]?.get()
        // A hit is emitted right away through Observable.just; a miss loads on IO and is delivered
        // on the main thread.
        return if (cache == null) {
            Rx2Creator.createObservable {
                val url = loadFont2(key)
                val file = url?.let { File(it) }
                if (file != null && file.exists()) {
                    val result = Typeface.createFromFile(url)
                    cacheMap[key] = SoftReference(result)
                    return@createObservable result
                }
                return@createObservable null
            }.compose(Rx2Schedulers.observableIoToMain())
        } else {
            Observable.just(cache)
        }
    }

    /**
     * startLoadFont uses this variant; on a cache hit next runs right away on the calling thread
     * before the Disposable is returned.
     */
    override fun loadPathFontRxWithKey(
            key: String,
            next: (Typeface) -> Unit
    ): Disposable {
        val cache = cacheMap[key]?.get()
        return if (cache == null) {
            Rx2Creator.createObservable {
                // There is no existence check here; if loadFont2 or createFromFile throws, onError
                // prints the trace and next is not called.
                val result = Typeface.createFromFile(loadFont2(key))
                cacheMap[key] = SoftReference(result)
                return@createObservable result
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
                next(it)
            }, {
                it.printStackTrace()
            })
        } else {
            Observable.just(cache).subscribe {
                next(it)
            }
        }
    }

    /**
     * Exposes the first snapshot, not fontSnapshot2 that key lookups read.
     */
    override fun getSnapshot(): IAssetsSnapshot<GlAssetEntity> {
        return fontSnapshot
    }

    /**
     * Reads from the app's packaged assets; createFromAsset throws for an unknown path.
     */
    override fun loadAssetFont(path: String): Typeface {
        var cache = this.cacheMap[path]?.get()
        if (cache == null) {
            cache = Typeface.createFromAsset(
                    ContextProvider.globalApplication.assets,
                    path
            )
            cacheMap[path] = SoftReference(cache)
        }
        // cache is non-null here because it was either read from the map or just created.
        return cache!!
    }

    /**
     * 加载Gaia字体文件，本地不存在时先下载
     */
    override suspend fun loadGaiaFont(key: String): Typeface? {
        // The file path is the asset directory string with key appended; a missing file is fetched
        // from a URL formatted with key, and a failed download yields null.
        return withContext(Dispatchers.IO) {
            val file = GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + key
            if (FileUtil.isFileExists(file)) {
                Typeface.createFromFile(file)
            } else {
                val isSuccess = GlFileDownloader.startSync(
                        String.format(
                                Util.d(""),
                                key
                        ), file
                )
                return@withContext if (isSuccess) Typeface.createFromFile(file) else null
            }
        }
    }

    /**
     * 为TextView设置Gaia字体：已加载则直接设置，加载中则加入等待队列，
     * 否则在生命周期协程中加载字体，加载成功以后再赋给等待中的TextView
     */
    override fun setGaiaFont(
            textView: TextView?,
            fontKey: String,
    ) {
        // A null view makes the call a no-op.
        if (textView == null) {
            return
        }
        val cache = cacheMapForGaia[fontKey]?.get()
        // Counts as loaded only when the soft reference is still alive and FontInfo reports
        // isLoaded.
        val cacheExist = null != cacheMapForGaia[fontKey] && cache != null && cache.isLoaded
        val logPrefix = Util.d("")
        val TAG = Util.d("")
        if (cacheExist) {
            textView.typeface = cacheMapForGaia[fontKey]?.get()?.typeface
            LogUtil.d(TAG, logPrefix + textView.text + Util.d(""))
            return
        }
        // A load is already running, so the view is only queued; that coroutine applies the
        // typeface when it finishes.
        val cacheExistAtLoading = null != cacheMapForGaia[fontKey]
                && cacheMapForGaia[fontKey]?.get()?.isLoading == true
        if (cacheExistAtLoading) {
            cacheMapForGaia[fontKey]?.get()?.pendingTextViewSet?.add(WeakReference(textView))
            LogUtil.d(TAG, logPrefix + textView.text + Util.d(""))
            return
        }

        // Prefers the view tree's lifecycle owner; the fallback succeeds only if the view's
        // context is itself a FragmentActivity.
        val owner = textView.findViewTreeLifecycleOwner() ?: textView.context.let {
            it as? FragmentActivity
        }
        if (owner == null) {
            LogUtil.e(TAG, Util.d(""))
            return
        }
        // lifecycleScope starts on the main dispatcher immediately, so on the main thread status 1
        // is set before this returns and a second call for the key queues instead of loading
        // again.
        if (null == cacheMapForGaia[fontKey]) {
            cacheMapForGaia[fontKey] = SoftReference(FontInfo())
        }
        // The load is tied to the owner's lifecycle and is cancelled when the owner is destroyed.
        owner.lifecycleScope.launch {
            val TAG = Util.d("")
            // 1：加载中
            if (cacheMapForGaia[fontKey] != null) {
                cacheMapForGaia[fontKey]?.get()?.loadStatus = 1
            }
            cacheMapForGaia[fontKey]?.get()?.pendingTextViewSet?.add(WeakReference(textView))
            // A null result or an exception ends the coroutine without setting status 2 or
            // applying anything to the queued views.
            val result = try {
                loadGaiaFont(fontKey) ?: return@launch
            } catch (e: Exception) {
                LogUtil.e(TAG, Util.d("") + e.message)
                return@launch
            }
            // The typeface is stored before status 2, so any reader that sees the loaded status
            // also finds a typeface.
            if (null != cacheMapForGaia[fontKey]) {
                cacheMapForGaia[fontKey]?.get()?.typeface = result
            }
            // 2：加载成功
            if (cacheMapForGaia[fontKey] != null) {
                cacheMapForGaia[fontKey]?.get()?.loadStatus = 2
            }
            // Applies the typeface to each queued view still alive and removes every entry,
            // including collected ones, so the set ends empty.
            val set = cacheMapForGaia[fontKey]?.get()?.pendingTextViewSet
            val iterator = set?.iterator()
            while (iterator?.hasNext() == true) {
                val reference = iterator.next()
                val view = reference.get()
                view?.typeface = result
                LogUtil.d(TAG, Util.d("") + reference.get()?.text + Util.d(""))
                iterator.remove()
            }
        }
    }

    /**
     * 为TextView设置cms字体：未加载则开始加载并加入等待队列，加载中则加入等待队列，
     * 加载成功则直接设置
     */
    override fun setFont(
            textView: TextView?,
            fontKey: String,
    ) {
        if (textView == null) {
            return
        }
        // A FontInfo is created on first sight of a key, so the when below always has an entry.
        if (null == cacheMapForCms[fontKey]) {
            cacheMapForCms[fontKey] = FontInfo()
        }
        // Status 0 starts a load, 1 queues the view, 2 applies the typeface at once; any other
        // value is ignored.
        when (cacheMapForCms[fontKey]?.loadStatus ?: -1) {
            0 -> {
                // Status is set to 1 before the load starts, so calls made before it finishes only
                // queue their views.
                cacheMapForCms[fontKey]?.loadStatus = 1
                cacheMapForCms[fontKey]?.pendingTextViewSet?.add(WeakReference(textView))
                startLoadFont(fontKey)
            }
            2 -> {
                // let skips the assignment if no typeface has been stored.
                cacheMapForCms[fontKey]?.typeface?.let { textView.typeface = it }
            }
            1 -> {
                cacheMapForCms[fontKey]?.pendingTextViewSet?.add(WeakReference(textView))
            }
            else -> {
            }
        }
    }

    /**
     * The callback runs on the main thread; it stores the typeface, marks status 2, then applies
     * it to every queued view still alive.
     */
    private fun startLoadFont(fontKey: String) {
        loadPathFontRxWithKey(fontKey, {
            cacheMapForCms[fontKey]?.typeface = it
            cacheMapForCms[fontKey]?.loadStatus = 2
            cacheMapForCms[fontKey]?.pendingTextViewSet?.forEach { view ->
                view.get()?.typeface = it
            }
        })
    }



    /**
     * A concurrent map because IO-thread loaders write to it; it is initialized at construction,
     * before any method can run.
     */
    private val cacheMap = ConcurrentHashMap<String, SoftReference<Typeface>>()
    /**
     * Never loads; returns null if the entry was never created or its soft reference was cleared.
     */
    override fun getCachedFont(path: String): Typeface? {
        val cache = cacheMap[path]?.get()
        return cache
    }
}
