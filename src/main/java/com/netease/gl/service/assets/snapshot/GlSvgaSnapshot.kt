/*
 * Keeps two in-memory maps of asset entries keyed by file name. The local map is read from a JSON
 * setting block in the home repo. The remote map is parsed from a summary file whose url comes
 * from a config entry. Each map is filled lazily by its loader only while it is empty, and is then
 * served from memory. The set-filtered loaders call the full loaders first. The add methods update
 * the local map and write the whole map back to the repo as JSON.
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
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class GlSvgaSnapshot : IAssetsSnapshot<GlAssetEntity> {

    /**
     * Filled only by loadRemoteSnapshot; nothing in this class removes entries.
     */
    private val remoteAssetMap = ConcurrentHashMap<String, GlAssetEntity>()
    /**
     * Loaded from the repo on demand and extended by both addToLocalSnapshot overloads.
     */
    private val localAssetMap = ConcurrentHashMap<String, GlAssetEntity>()

    override fun loadLocalSnapshot(): MutableMap<String, GlAssetEntity> {
        // A load that yields nothing leaves the map empty, so the repo is read again on the next
        // call.
        if (localAssetMap.isEmpty()) {
            // A missing repo or setting falls back to an empty string for JsonUtil to parse.
            val json = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("")) ?: ""
            val serializeMap = JsonUtil.fromJson<ConcurrentMap<String, GlAssetEntity>>(
                json,
                GlAssetEntity.MAP_TOKEN
            )
            serializeMap?.let { localAssetMap.putAll(it) }
        }
        return localAssetMap
    }

    override fun loadLocalSnapshot(fileNames: Set<String>): MutableMap<String, GlAssetEntity> {
        // Names with no local entry are skipped silently, so the result can hold fewer entries
        // than fileNames; it is a separate HashMap, not the cache.
        val localAssetMap = loadLocalSnapshot()
        val targetMap = HashMap<String, GlAssetEntity>()
        fileNames.forEach { fileName ->
            localAssetMap[fileName]?.let {
                targetMap[fileName] = it
            }
        }
        return targetMap
    }

    override fun loadRemoteSnapshot(): MutableMap<String, GlAssetEntity> {
        if (remoteAssetMap.isEmpty()) {
            val tag = Util.d("")
            LogUtil.d(tag, Util.d(""))
            // Picks the config entry matched by ConfigNameQuery; its value is the summary url.
            val configEntity = ListUtils.find(
                Sdks.serviceConfigSdk.configManager()
                    .getConfigEntityList(AppProfile.getContext(), 35),
                ConfigNameQuery
            )
            // A missing entry or null value throws IllegalStateException, leaving remoteAssetMap
            // empty for a retry.
            val svgaUrl = configEntity?.value ?: error(Util.d(""))
            LogUtil.d(tag, Util.d("") + svgaUrl)
            val svgaTag = MD5.getStringMD5(svgaUrl)
            // The summary file is cached under the MD5 of its url and only downloaded when missing
            val path = GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) +
                    Util.d("") + svgaTag
            // A new url hashes to a new path, so a changed url triggers a fresh download.
            if (!FileUtil.isFileExists(path)) {
                val isSuccess = GlFileDownloader.startSync(svgaUrl, path)
                LogUtil.d(tag, Util.d(""))
                // A failed download throws before parsing.
                if (!isSuccess) error(Util.d(""))
            }
            val summary = JsonUtil.fromJson<List<GlAssetEntity>>(
                FileUtil.getFileContent(File(path)),
                GlAssetEntity.LIST_TOKEN
            )
            // Entries sharing a fileName overwrite each other, so the last one wins.
            summary?.onEach {
                remoteAssetMap[it.fileName] = it
            }
            LogUtil.d(tag, Util.d(""))
        }
        return remoteAssetMap
    }

    override fun loadRemoteSnapshot(fileNames: Set<String>): MutableMap<String, GlAssetEntity> {
        val remoteAssetMap = loadRemoteSnapshot()
        val targetMap = HashMap<String, GlAssetEntity>()
        // Unlike the local variant, the first name missing remotely aborts the whole call with an
        // exception.
        fileNames.forEach { fileName ->
            remoteAssetMap[fileName]?.let {
                targetMap[fileName] = it
            } ?: error(Util.d("") + fileName)
        }
        return targetMap
    }

    override fun addToLocalSnapshot(t: GlAssetEntity) {
        // Replaces any entry already stored under the same fileName.
        localAssetMap[t.fileName] = t
        // The whole map is re-serialized on each add; with no repo the change stays in memory
        // only.
        JsonUtil.toJsonString(localAssetMap).run {
            if (isEmpty().not()) {
                RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), this)
            }
        }
    }

    override fun addToLocalSnapshot(t: MutableMap<String, GlAssetEntity>?) {
        // Null or empty input returns without touching the map or storage.
        if (t.isNullOrEmpty()) return
        localAssetMap.putAll(t)
        JsonUtil.toJsonString(localAssetMap).run {
            if (isEmpty().not()) {
                RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), this)
            }
        }
    }

    companion object {

        private const val TAG = ""

        private const val ASSET_TYPE = ""

        private const val LOCAL_SUMMARY = "gl_local_summary_"

    }

}
