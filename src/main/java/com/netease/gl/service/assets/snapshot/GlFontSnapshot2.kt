/*
 * Keeps two in-memory catalogues of asset entries keyed by file name: a local one saved as JSON in
 * the home repository's settings, and a remote one built from a JSON list downloaded from a URL
 * held in service config. Both load lazily, and only while their map is empty. The set-taking
 * loaders pick the requested names out of the full maps. Every method first passes its arguments
 * to PatchProxy and returns the proxy's result instead when the call is reported as supported.
 */
package com.netease.gl.service.assets.snapshot

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.md5.MD5
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.assets.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.service.sdk.assets.interfaces.IAssetsSnapshot
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.io.File
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class GlFontSnapshot2 : IAssetsSnapshot<GlAssetEntity> {

    companion object {
        /**
         * Every method passes this to PatchProxy together with its own numeric id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "GlTextSnapshot2"

        private const val LOCAL_SUMMARY = "gl_local_summary_"
        private const val ASSET_TYPE = ""
    }

    /**
     * Only loadRemoteSnapshot fills this map. A failed load leaves it empty, so the next call
     * tries again.
     */
    private val remoteAssetMap = ConcurrentHashMap<String, GlAssetEntity>()
    /**
     * Holds both entries read back from storage and entries added at runtime. loadLocalSnapshot
     * returns this same instance, so callers see later additions.
     */
    private val localAssetMap = ConcurrentHashMap<String, GlAssetEntity>()

    override fun addToLocalSnapshot(t: GlAssetEntity) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                84925,
                arrayOf<Class<*>>(GlAssetEntity::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // An entry with the same file name replaces the old one. The whole map is then serialized
        // and written, so the stored setting mirrors every entry in memory. Nothing is written if
        // the repository is null or the JSON is empty.
        localAssetMap[t.fileName] = t
        val json = JsonUtil.toJsonString(localAssetMap)
        if (json.isNotEmpty()) {
            RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), json)
        }
    }

    override fun addToLocalSnapshot(map: Map<String, GlAssetEntity>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(map),
                this,
                changeQuickRedirect,
                false,
                84924,
                arrayOf<Class<*>>(Map::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // A null or empty map returns before any write, which leaves storage untouched.
        if (map == null || map.isEmpty()) {
            return
        }
        localAssetMap.putAll(map)
        val json = JsonUtil.toJsonString(localAssetMap)
        if (json.isNotEmpty()) {
            RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), json)
        }
    }

    fun getAssetPath(asset: GlAssetEntity): String {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(asset),
            this,
            changeQuickRedirect,
            false,
            84926,
            arrayOf<Class<*>>(GlAssetEntity::class.java),
            String::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // The directory and file name are joined with no separator added here, so the directory
        // string itself must end with one.
        return GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + asset.fileName
    }

    override fun loadLocalSnapshot(): Map<String, GlAssetEntity> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84922, arrayOf<Class<*>>(), Map::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Map<String, GlAssetEntity>
        }
        // Storage is read only while the map is empty. Adding entries before the first load
        // therefore stops the stored JSON from ever being read, and the next write replaces it
        // with just those entries.
        if (localAssetMap.isEmpty()) {
            val summaryJson = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d(""))
            val map: ConcurrentMap<String, GlAssetEntity>? =
                JsonUtil.fromJson(summaryJson, GlAssetEntity.MAP_TOKEN)
            if (map != null) {
                localAssetMap.putAll(map)
            }
        }
        return localAssetMap
    }

    override fun loadLocalSnapshot(set: Set<String>): Map<String, GlAssetEntity> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(set),
            this,
            changeQuickRedirect,
            false,
            84923,
            arrayOf<Class<*>>(Set::class.java),
            Map::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Map<String, GlAssetEntity>
        }
        // Names absent from the local snapshot are left out. For example, asking for {a, x} when
        // only a is stored returns {a}.
        val map = loadLocalSnapshot()
        val retMap = HashMap<String, GlAssetEntity>()
        set.forEach { name ->
            map[name]?.let {
                retMap[name] = it
            }
        }
        return retMap
    }

    override fun loadRemoteSnapshot(): Map<String, GlAssetEntity> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            84920,
            arrayOf<Class<*>>(),
            Map::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Map<String, GlAssetEntity>
        }
        // Only an empty map triggers a fetch. A successful load is reused for as long as this
        // object lives.
        if (remoteAssetMap.isEmpty()) {
            val tag = Util.d("")
            LogUtil.d(tag, Util.d(""))
            // Takes the first entity in config list 35 whose name matches. If none matches, config
            // is null and the url check below throws.
            val config = ListUtils.find(
                Sdks.serviceConfigSdk.configManager()
                    .getConfigEntityList(AppProfile.getContext(), 35)
            ) { entity: AppConfigEntity ->
                TextUtils.equals(entity.name, Util.d(""))
            }
            // Any exception from here on is caught and dropped, and the method returns whatever
            // the map holds.
            try {
                val url = config?.value
                    ?: throw IllegalStateException(Util.d("").toString())
                LogUtil.d(tag, Util.d("") + url)
                // The remote summary is cached on disk under the MD5 of its URL
                val dirName = MD5.getStringMD5(url)
                // The cache path is the asset directory, a further path segment and the URL hash.
                // A new URL gets a new file, while a repeated URL reuses the cached one.
                var path = GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext())
                path += Util.d("")
                path += dirName
                // The download runs synchronously on the calling thread, and only when no cached
                // file exists. A failed download throws, which leaves the map empty.
                if (!FileUtil.isFileExists(path)) {
                    val result = GlFileDownloader.startSync(url, path)
                    LogUtil.d(tag, Util.d(""))
                    if (!result) {
                        throw IllegalStateException(Util.d("").toString())
                    }
                }
                val list =
                    JsonUtil.fromJson<List<GlAssetEntity>>(FileUtil.getFileContent(File(path)), GlAssetEntity.LIST_TOKEN)
                // Keying by file name means a later duplicate in the list overwrites an earlier
                // one. A null parse result adds nothing.
                list?.forEach {
                    remoteAssetMap[it.fileName] = it
                }
                LogUtil.d(tag, Util.d(""))
            } catch (e: Exception) {
            }
        }
        return remoteAssetMap
    }

    override fun loadRemoteSnapshot(set: Set<String>): Map<String, GlAssetEntity> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(set),
            this,
            changeQuickRedirect,
            false,
            84921,
            arrayOf<Class<*>>(Set::class.java),
            Map::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Map<String, GlAssetEntity>
        }
        // This may trigger the remote download when the full map is still empty.
        val map = loadRemoteSnapshot()
        val retMap = HashMap<String, GlAssetEntity>()
        // The first requested name that is not found throws, and the catch ends the loop. The
        // result then holds only the names visited before it: for {a, b, c} iterated in that order
        // with b missing, only a is returned.
        try {
            set.forEach { name ->
                map[name]?.let { retMap[name] = it }
                    ?: throw IllegalStateException(Util.d("") + name)
            }
        } catch (e: Exception) {
        }
        return retMap
    }
}
