/*
 * Holds two in-memory maps of asset entities keyed by file name. The remote map is built from a
 * meta JSON file whose url comes from a service config entry. The local map is read from and
 * persisted as a JSON setting in the home repo. Each map is filled on a read only while it is
 * empty and is reused afterwards. The filtered overloads pick entries by key: the remote overload
 * requires every key, while the local one drops missing keys. addToLocalSnapshot merges entries
 * into the local map and writes the whole map back.
 */
package com.netease.gl.service.base.assets

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.md5.MD5
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class GlSvgaSnapshot {

    companion object {
        private const val TAG = ""

        private const val ASSET_TYPE = ""

        private const val LOCAL_SUMMARY = ""
    }

    private val remoteAssetMap = ConcurrentHashMap<String, GlAssetEntity>()

    private val localAssetMap = ConcurrentHashMap<String, GlAssetEntity>()

    fun loadRemoteSnapshot(typeMap: Set<String>): Map<String, GlAssetEntity> {
        val loadRemoteSnapshot = loadRemoteSnapshot()
        val result = HashMap<String, GlAssetEntity>()
        typeMap.forEach {
            // Any requested key missing remotely throws IllegalStateException, so a returned map
            // holds exactly the requested keys.
            val asset = loadRemoteSnapshot[it] ?: throw IllegalStateException(Util.d("") + it)
            result[it] = asset
        }
        return result
    }

    fun loadRemoteSnapshot(): Map<String, GlAssetEntity> {
        // If the meta JSON yields no entries, the map stays empty and the next call repeats the
        // whole lookup.
        if (remoteAssetMap.isEmpty()) {
            val TAG = Util.d("")
            LogUtil.d(TAG, Util.d(""))

            // The url is the value of the entry with the matching name in the config list fetched
            // with argument 35; no such entry or a null value throws.
            val serviceConfig = ListUtils.find(
                Sdks.serviceConfigSdk.configManager()
                    .getConfigEntityList(AppProfile.getContext(), 35)
            ) {
                TextUtils.equals(it.name, Util.d(""))
            }
            val url: String = serviceConfig?.value
                ?: throw IllegalStateException(Util.d(""))

            LogUtil.d(TAG, Util.d("") + url)

            val md5 = MD5.getStringMD5(url)
            val metaPath =
                GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("") + md5

            // The meta file is keyed by the MD5 of its url, so it is only fetched once per url
            if (!FileUtil.isFileExists(metaPath)) {
                val isSuccess = GlFileDownloader.startSync(
                    url,
                    metaPath
                )

                LogUtil.d(TAG, Util.d(""))
                // A failed download throws before the map is filled, so a later call tries again.
                if (!isSuccess) {
                    throw IllegalStateException(Util.d(""))
                }
            }

            val json = FileUtil.getFileContent(File(metaPath))
            // A null parse result leaves the map empty; entries with the same file name keep the
            // last one.
            JsonUtil.fromJson<List<GlAssetEntity>>(json, GlAssetEntity.LIST_TOKEN)?.forEach {
                remoteAssetMap[it.fileName] = it
            }

            LogUtil.d(TAG, Util.d(""))
        }

        return remoteAssetMap
    }

    fun loadLocalSnapshot(typeMap: Set<String>): Map<String, GlAssetEntity> {
        val loadLocalSnapshot = loadLocalSnapshot()
        val result = HashMap<String, GlAssetEntity>()
        typeMap.forEach {
            val asset = loadLocalSnapshot[it]
            if (asset != null) {
                result[it] = asset
            }
        }
        return result
    }

    fun loadLocalSnapshot(): Map<String, GlAssetEntity> {
        if (localAssetMap.isEmpty()) {
            val repo = RepoHelper.getHomeRepo()
            // Without a home repo, an empty string is parsed in place of the stored setting.
            val json = repo?.querySettingBlock(Util.d("")) ?: ""
            JsonUtil.fromJson<ConcurrentMap<String, GlAssetEntity>>(json, GlAssetEntity.MAP_TOKEN)
                ?.let {
                    localAssetMap.putAll(it)
                }
        }
        return localAssetMap
    }

    fun addToLocalSnapshot(asset: GlAssetEntity) {
        // Replaces any entry with the same file name, then serializes the entire map; an empty
        // serialization skips the repo write.
        localAssetMap[asset.fileName] = asset
        val jsonString = JsonUtil.toJsonString(localAssetMap)
        if (jsonString.isNotEmpty()) {
            RepoHelper.getHomeRepo()
                ?.updateSetting(Util.d(""), jsonString)
        }
    }

    fun addToLocalSnapshot(diff: Map<String, GlAssetEntity>?) {
        // A null or empty diff changes nothing and writes nothing.
        if (!diff.isNullOrEmpty()) {
            localAssetMap.putAll(diff)
            val jsonString = JsonUtil.toJsonString(localAssetMap)
            if (jsonString.isNotEmpty()) {
                RepoHelper.getHomeRepo()
                    ?.updateSetting(Util.d(""), jsonString)
            }
        }
    }

}
