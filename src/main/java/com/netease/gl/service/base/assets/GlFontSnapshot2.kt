/*
 * Caches asset entries by file name from two sources: a remote JSON list whose URL is taken from a
 * service config entry, and a local summary kept as a JSON map in the home repo settings. The
 * remote path looks up the URL, downloads the list to a file named by the URL's MD5 hash unless
 * that file already exists, and parses it into the cache. Any failure on that path leaves the
 * cache empty, and the next call retries. Subset lookups copy entries out of the caches. Local
 * additions merge into the cache and persist the whole map, so the stored summary should be loaded
 * before anything is added.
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
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.io.File
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class GlFontSnapshot2 : IAssetsSnapshot {

    companion object {
        private const val TAG = "GlTextSnapshot2"
        private const val LOCAL_SUMMARY = "gl_local_summary_"
        private const val ASSET_TYPE = ""
    }

    /**
     * Populated once while empty and then served as is; a later list entry with the same fileName
     * overwrites an earlier one.
     */
    private val remoteAssetMap: ConcurrentHashMap<String, GlAssetEntity> = ConcurrentHashMap()
    /**
     * In-memory copy of the persisted summary that every addition serializes in full.
     */
    private val localAssetMap: ConcurrentHashMap<String, GlAssetEntity> = ConcurrentHashMap()

    override fun loadRemoteSnapshot(): Map<String, GlAssetEntity> {
        // Both a first call and a call after a failed load find the map empty and reload.
        if (remoteAssetMap.isEmpty()) {
            val TAG1 = Util.d("")
            LogUtil.d(TAG1, Util.d(""))
            // 1.获取是否开启下发此类资源的配置
            val entity = ListUtils.find(Sdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 35), object : ListUtils.Queryable<AppConfigEntity> {
                /**
                 * @param item 需要查询的对象
                 * @return true：查询的目标元素值; false:不为查询的目标
                 */
                override fun hit(item: AppConfigEntity): Boolean {
                    return TextUtils.equals(item.name, Util.d(""))
                }
            })

            // 2.拉取此类资源配
            val url = entity?.value
            // A null URL, a download failure or a parse error is caught below, and the method
            // returns the current map contents.
            try {
                checkNotNull(url) { Util.d("") }

                LogUtil.d(TAG1, Util.d("") + url)
                // Hashing the URL gives a stable file name: the same URL maps to the same file and
                // is downloaded only once.
                val urlOrFileName = MD5.getStringMD5(url)
                val filePath = GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("") + urlOrFileName
                if (!FileUtil.isFileExists(filePath)) {
                    val success = GlFileDownloader.startSync(url, filePath)
                    LogUtil.d(TAG1, Util.d(""))
                    // A false result throws, which skips reading a file that was never written.
                    check(success) { Util.d("") }
                }

                // 3.拉取此类资源文件配置摘要
                val fileContent = FileUtil.getFileContent(File(filePath))
                // When this yields null, nothing is added, and the empty map causes a retry on the
                // next call.
                val list = JsonUtil.fromJson<List<GlAssetEntity>>(fileContent, GlAssetEntity.LIST_TOKEN)
                if (list != null) {
                    for (array in list) {
                        remoteAssetMap[array.fileName] = array
                    }
                }
                LogUtil.d(TAG1, Util.d(""))
            } catch (e: Exception) {
                // 加载失败时忽略异常
            }
        }
        // Hands out the cache itself, not a snapshot copy.
        return remoteAssetMap
    }

    override fun loadLocalSnapshot(): Map<String, GlAssetEntity> {
        // Loaded from the repo only while the map is empty.
        if (localAssetMap.isEmpty()) {
            val localSummaryContent = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d(""))
            // localSummaryContent can be null when there is no repo or block; it is passed on as
            // is.
            val localSummaryList: ConcurrentMap<String, GlAssetEntity>? = JsonUtil.fromJson<ConcurrentMap<String, GlAssetEntity>>(localSummaryContent, GlAssetEntity.MAP_TOKEN)
            if (localSummaryList != null) {
                localAssetMap.putAll(localSummaryList)
            }
        }
        return localAssetMap
    }

    override fun loadRemoteSnapshot(summary: Set<*>): Map<*, GlAssetEntity> {
        // 读取全部配置
        val remoteRecords = loadRemoteSnapshot()
        val result: MutableMap<String, GlAssetEntity> = HashMap()
        @Suppress("UNCHECKED_CAST")
        summary as Set<String>
        try {
            for (key in summary) {
                val value = remoteRecords[key]
                // The first key with no remote entry ends the loop: with keys x, y, z in that
                // order and y missing, only x is returned.
                checkNotNull(value) { Util.d("") + key }
                result[key] = value
            }
        } catch (e: Exception) {
            // 缺少某个文件时返回已找到的部分
        }
        return result
    }

    override fun loadLocalSnapshot(summary: Set<*>): Map<*, GlAssetEntity> {
        // 读取全部配置
        val localRecords = loadLocalSnapshot()
        val result: MutableMap<String, GlAssetEntity> = HashMap()
        @Suppress("UNCHECKED_CAST")
        summary as Set<String>
        // Keys with no local entry are left out, and every other key is still checked.
        for (key in summary) {
            val value = localRecords[key]
            if (value != null) {
                result[key] = value
            }
        }
        return result
    }

    override fun addToLocalSnapshot(summary: Map<*, *>?) {
        // 参数校验
        if (summary.isNullOrEmpty()) {
            // A null or empty map changes nothing and writes nothing.
            return
        }

        // 获取最终本地配置文件摘要
        @Suppress("UNCHECKED_CAST")
        summary as Map<out String, GlAssetEntity>
        // Entries with an existing key overwrite it.
        localAssetMap.putAll(summary)

        // 持久化本地配置文件摘要
        val json = JsonUtil.toJsonString(localAssetMap)
        // Writes the serialized full map as the setting, and skips the write when the serialized
        // string is empty.
        if (json.isNotEmpty()) {
            RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), json)
        }
    }

    override fun addToLocalSnapshot(summary: Any?) {
        // Throws when the argument is null or is not a GlAssetEntity.
        addToLocalSnapshot(summary as GlAssetEntity)
    }

    /**
     * Stores one entry under its fileName, replacing any entry with that name, then persists the
     * entire map.
     */
    fun addToLocalSnapshot(summary: GlAssetEntity) {
        // 获取最终本地配置文件摘要
        localAssetMap[summary.fileName] = summary

        // 持久化本地配置文件摘要
        val json = JsonUtil.toJsonString(localAssetMap)
        if (json.isNotEmpty()) {
            RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), json)
        }
    }

    fun getAssetPath(asset: GlAssetEntity): String {
        // Appends the entity's fileName directly to the asset directory string, whereas the
        // downloaded list is stored under the MD5 of its URL.
        return GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + asset.fileName
    }
}
