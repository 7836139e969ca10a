/*
 * Keeps two in-memory maps of GlAssetEntity keyed by fileName. The remote map is built from a JSON
 * list downloaded from a configured url. The local map is read from a home-repo setting and
 * written back to it. Each map is filled on the first call that finds it empty, so a failed load
 * leaves it empty and the next call tries again. The set-based lookups call the full loaders first
 * and then pick entries by key.
 */
package com.netease.gl.service.assets.snapshot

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
import com.netease.xcrash.Util
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class GlFontSnapshot : IAssetsSnapshot<GlAssetEntity> {

    private val remoteAssetMap = ConcurrentHashMap<String, GlAssetEntity>()
    private val localAssetMap = ConcurrentHashMap<String, GlAssetEntity>()

    override fun loadRemoteSnapshot(): Map<String, GlAssetEntity> {
        if (remoteAssetMap.isEmpty()) {
            val tag = Util.d("")
            LogUtil.d(tag, Util.d(""))
            // The matched config entry's value is used as the url of the asset list.
            val config = ListUtils.find(
                Sdks.serviceConfigSdk.configManager().getConfigEntityList(
                    AppProfile.getContext(),
                    35
                ),
                ConfigNameQueryable
            )
            // Any failure below is caught and ignored, so the caller gets whatever reached the map
            // before it, which may be nothing.
            try {
                val url = config?.value ?: throw IllegalStateException(Util.d(""))
                LogUtil.d(tag, Util.d("") + url)
                // The downloaded list is cached under the MD5 of its url
                val fileName = MD5.getStringMD5(url)
                val destPath = GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("") + fileName
                // The same url always gives the same path, so an existing file is reused without
                // being downloaded again or checked.
                if (!FileUtil.isFileExists(destPath)) {
                    val result = GlFileDownloader.startSync(url, destPath)
                    LogUtil.d(tag, Util.d(""))
                    if (!result) {
                        throw IllegalStateException(Util.d(""))
                    }
                }
                val fontAssetList = JsonUtil.fromJson<List<GlAssetEntity>>(
                    FileUtil.getFileContent(File(destPath)),
                    GlAssetEntity.LIST_TOKEN
                )
                // Entries are keyed by fileName, so a later entry with the same fileName replaces
                // an earlier one.
                fontAssetList?.forEach {
                    remoteAssetMap[it.fileName] = it
                }
                LogUtil.d(tag, Util.d(""))
            } catch (e: Exception) {
            }
        }
        return remoteAssetMap
    }

    override fun loadLocalSnapshot(): Map<String, GlAssetEntity> {
        if (localAssetMap.isEmpty()) {
            // Without a home repo the input falls back to "". When parsing yields null, the early
            // return hands back the map unchanged, so the next call reads the setting again.
            val json = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("")) ?: ""
            localAssetMap.putAll(JsonUtil.fromJson<ConcurrentMap<String, GlAssetEntity>>(
                json, GlAssetEntity.MAP_TOKEN
            ) ?: return localAssetMap)
        }
        return localAssetMap
    }

    override fun addToLocalSnapshot(asset: GlAssetEntity) {
        // Replaces any entry with the same fileName, then saves the whole map as one JSON setting.
        localAssetMap[asset.fileName] = asset
        val summaryStr = JsonUtil.toJsonString(localAssetMap)
        if (summaryStr.isNotEmpty()) {
            RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), summaryStr)
        }
    }

    override fun addToLocalSnapshot(map: Map<String, GlAssetEntity>?) {
        // A null or empty map changes nothing and writes nothing.
        if (!map.isNullOrEmpty()) {
            localAssetMap.putAll(map)
            val summaryStr = JsonUtil.toJsonString(localAssetMap)
            if (summaryStr.isNotEmpty()) {
                RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), summaryStr)
            }
        }
    }

    override fun loadRemoteSnapshot(set: Set<String>): Map<String, GlAssetEntity> {
        val totalMap = loadRemoteSnapshot()
        val resultMap = HashMap<String, GlAssetEntity>()
        // A key missing from the remote map stops the loop, but the entries found before it are
        // still returned. For a set iterated as a, b, c with b missing, the result holds only a.
        try {
            set.forEach {
                val asset = totalMap[it]
                if (asset == null) {
                    throw IllegalStateException(Util.d("") + it)
                }
                resultMap[it] = asset
            }
        } catch (e: Exception) {
        }
        return resultMap
    }

    /**
     * Here missing keys are skipped, so for a, b, c with b missing the result holds a and c.
     */
    override fun loadLocalSnapshot(set: Set<String>): Map<String, GlAssetEntity> {
        val totalMap = loadLocalSnapshot()
        val resultMap = HashMap<String, GlAssetEntity>()
        set.forEach {
            val asset = totalMap[it]
            if (asset != null) resultMap[it] = asset
        }
        return resultMap
    }

    companion object {
        private const val TAG = "GlTextSnapshot"
        private const val LOCAL_SUMMARY = "gl_local_summary_"
        private const val ASSET_TYPE = ""
    }
}
