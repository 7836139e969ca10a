/*
 * Keeps two in-memory caches of channel skin configs keyed by zone or square id: one built from a
 * remote service-config list, the other from a JSON blob in the home repository's settings. Each
 * full loader fills its cache only while that cache is empty and otherwise returns the cached map.
 * The id-filtered loaders call the full loader and copy out only the requested ids that are
 * present. Every addition to the local cache writes the whole local map back to settings as JSON.
 */
package com.netease.gl.service.assets.snapshot

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.assets.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.assets.entity.GlChannelSkinConfig
import com.netease.gl.service.sdk.assets.entity.GlSkinEntity
import com.netease.gl.service.sdk.assets.interfaces.IAssetsSnapshot
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import org.json.JSONException
import org.json.JSONObject

class GlSkinSnapshot : IAssetsSnapshot<Any> {

    /**
     * Filled only by loadRemoteSnapshot; getSkins reads it directly, so it returns null for every
     * id until a remote load has run.
     */
    private val remoteAssetMap = ConcurrentHashMap<String, GlChannelSkinConfig>()
    private val localAssetMap = ConcurrentHashMap<String, GlChannelSkinConfig>()

    companion object {
        private const val TAG = "GlSkinSnapshot"
        private const val ASSET_TYPE = "频道聊天主题皮肤"
        private const val LOCAL_SUMMARY = "gl_local_summary_"
    }

    @Throws(JSONException::class)
    override fun loadRemoteSnapshot(): Map<String, GlChannelSkinConfig> {
        // If the remote config yields no usable entries, the map stays empty and the next call
        // fetches again.
        if (remoteAssetMap.isEmpty()) {
            LogUtil.d(Util.d(""), Util.d(""))

            // Finds the config entity whose name matches the Util.d key; if none matches, config
            // is null and nothing is cached.
            val config = ListUtils.find(
                    Sdks.serviceConfigSdk.configManager()
                            .getConfigEntityList(
                                    AppProfile.getContext(),
                                    35
                            ),
                    ListUtils.Queryable<AppConfigEntity> { configEntity ->
                        TextUtils.equals(configEntity.name, Util.d(""))
                    })
            config?.itemList?.forEach {
                val id = it.id
                val zoneId = it.value

                val squareName = it.name

                // Each sub-item's extString is parsed as JSON; a null extString falls back to an
                // empty string, which JSONObject rejects with a JSONException that ends the load,
                // keeping any entries already stored.
                val skins = it.itemList.map { subIt ->
                    val primaryExtValue = (subIt?.extString ?: "").let { ext ->
                        JSONObject(ext)
                    }.run {
                        this.optString(Util.d(""))
                    }

                    // The same extString is parsed a second time to read another key.
                    val secondaryExtValue = (subIt?.extString ?: "").let { ext ->
                        JSONObject(ext)
                    }.run {
                        this.optString(Util.d(""))
                    }

                    // A missing or non-numeric version becomes -1, e.g. "3" gives 3 and "v3" gives
                    // -1.
                    val version = subIt.version?.toIntOrNull() ?: -1

                    GlSkinEntity(
                            subIt.value,
                            zoneId,
                            subIt.name,
                            subIt.content,
                            subIt.icon,
                            primaryExtValue, secondaryExtValue,
                            version
                    )
                }

                // Items without a zone id are dropped, and a repeated zone id overwrites the
                // earlier entry.
                if (zoneId != null) {
                    remoteAssetMap[zoneId] =
                            GlChannelSkinConfig(id, zoneId, squareName, skins)
                }
            }
        }
        return remoteAssetMap
    }

    @Throws(JSONException::class)
    override fun loadRemoteSnapshot(squareIdList: Set<String>): Map<String, GlChannelSkinConfig> {
        val map = loadRemoteSnapshot()
        val result = HashMap<String, GlChannelSkinConfig>()
        // Requested ids absent from the cache are skipped, so {"a","b"} with only "a" cached
        // returns one entry.
        for (squareId in squareIdList) {
            map[squareId]?.let { result[squareId] = it }
        }
        return result
    }

    override fun loadLocalSnapshot(): Map<String, GlChannelSkinConfig> {
        if (localAssetMap.isEmpty()) {
            // A missing repo or block gives "", and if fromJson returns null the cache stays empty
            // and is read again next call.
            val content = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("")) ?: ""
            JsonUtil.fromJson<ConcurrentMap<String, GlChannelSkinConfig>>(content, GlChannelSkinConfig.MAP_TOKEN.type)?.let {
                localAssetMap.putAll(it)
            }
        }
        return localAssetMap
    }

    override fun loadLocalSnapshot(squareIdList: Set<String>): Map<String, GlChannelSkinConfig> {
        val map = loadLocalSnapshot()
        val result = HashMap<String, GlChannelSkinConfig>()
        for (squareId in squareIdList) {
            map[squareId]?.let { result[squareId] = it }
        }
        return result
    }

    override fun addToLocalSnapshot(`object`: Any) {
        // Any argument that is not a GlChannelSkinConfig fails this cast with ClassCastException.
        addToLocalSnapshot(`object` as GlChannelSkinConfig)
    }

    fun addToLocalSnapshot(`object`: GlChannelSkinConfig) {
        // A config with a null squareId is neither cached nor persisted.
        `object`.squareId?.let { squareId ->
            localAssetMap[squareId] = `object`

            // Serializes the entire local map, not just the new entry; an empty JSON string skips
            // the write.
            val json = JsonUtil.toJsonString(localAssetMap)
            if (json.isNotEmpty()) {
                RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), json)
            }
        }
    }

    override fun addToLocalSnapshot(summaryMap: MutableMap<String, Any>?) {
        summaryMap?.let {
            if (it.isNotEmpty()) {
                // A value of another type fails the cast mid-loop, leaving earlier keys in memory
                // but unpersisted.
                it.forEach { (key, value) ->
                    localAssetMap[key] = value as GlChannelSkinConfig
                }
                val json = JsonUtil.toJsonString(localAssetMap)
                if (json.isNotEmpty()) {
                    RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), json)
                }
            }
        }
    }

    fun getSkins(
        squareId: String
    ) : List<GlSkinEntity>? {
        // Reads only the remote cache and never triggers a load.
        return remoteAssetMap[squareId]?.skinEntities
    }
}
