/*
 * Caches channel skin configurations by square id in two maps. The local map is filled from a
 * stored JSON setting block and rewritten to it on each add. The remote map is built from the
 * service config entries of type 35. Each load fills its map only while that map is empty and
 * otherwise returns the cached map. The id-set variants run the full load, then copy out only the
 * requested entries.
 */
package com.netease.gl.service.base.assets

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.assets.entity.GlChannelSkinConfig
import com.netease.gl.service.base.assets.entity.GlSkinEntity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import org.json.JSONObject

class GlSkinSnapshot : IAssetsSnapshot {

    /**
     * Keyed by each config item's value; filled at most once per instance unless the config yields
     * no entries.
     */
    private val remoteAssetMap = ConcurrentHashMap<String, GlChannelSkinConfig>() /*服务端资源*/
    private val localAssetMap = ConcurrentHashMap<String, GlChannelSkinConfig>() /*本地资源*/


    override fun loadLocalSnapshot(): Map<String, GlChannelSkinConfig> {
        // A stored JSON that parses to null leaves the map empty, so the next call queries the
        // repo again.
        if (localAssetMap.isEmpty()) {
            val json = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("")) ?: ""
            val rst: ConcurrentMap<String, GlChannelSkinConfig>? = JsonUtil.fromJson(json, GlChannelSkinConfig.MAP_TOKEN)
            rst?.let {
                localAssetMap.putAll(rst)
            }
        }
        return localAssetMap
    }

    override fun loadLocalSnapshot(ids: Set<*>): Map<String, GlChannelSkinConfig> {
        val wholeMap = loadLocalSnapshot()
        val subMap = HashMap<String, GlChannelSkinConfig>()
        // Non-String ids are dropped and unknown ids skipped, e.g. {"a", 3} with only "b" cached
        // gives an empty map.
        ids.filterIsInstance<String>().forEach {
            wholeMap[it]?.apply {
                subMap.put(it, this)
            }
        }
        return subMap
    }

    override fun loadRemoteSnapshot(): Map<String, GlChannelSkinConfig> {
        if (remoteAssetMap.isEmpty()) {
            LogUtil.d(Util.d(""), Util.d(""))
            val config = Sdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 35)
            val item = ListUtils.find(config, object : ListUtils.Queryable<AppConfigEntity> {
                override fun hit(entity: AppConfigEntity) = TextUtils.equals(entity.name, Util.d(""))
            })
            // Each child item becomes one config: its value is the map key and name, its name the
            // description, and its own children the skin entities.
            item?.itemList?.forEach {
                val id = it.id
                val name = it.value
                val desc = it.name
                val resList = it.itemList.map {
                    val id: String = JSONObject(it?.extString ?: "").optString(Util.d(""))
                    // A missing or non-numeric version becomes -1.
                    GlSkinEntity(it.value, name, it.name, it.content, it.icon, id, JSONObject(it?.extString ?: "").optString(Util.d("")), it.version?.toIntOrNull() ?: -1) }
                // Items with a null value are not cached.
                if (name != null) {
                    remoteAssetMap[name] = GlChannelSkinConfig(id, name, desc, resList)
                }
            }
        }
        return remoteAssetMap
    }

    override fun loadRemoteSnapshot(ids: Set<*>): Map<String, GlChannelSkinConfig> {
        val wholeMap = loadRemoteSnapshot()
        val subMap = HashMap<String, GlChannelSkinConfig>()
        ids.filterIsInstance<String>().forEach {
            wholeMap[it]?.apply {
                subMap.put(it, this)
            }
        }
        return subMap
    }

    override fun addToLocalSnapshot(map: Map<*, *>?) {
        if (map.isNullOrEmpty()) return
        map.entries.forEach {
            // A non-String key or non-config value throws; entries put before it stay cached but
            // are not persisted.
            localAssetMap.put(it.key as String, it.value as GlChannelSkinConfig)
        }
        // The whole map is serialized, not just the new entries.
        val json = JsonUtil.toJsonString(localAssetMap)
        if (json.isNotEmpty()) {
            RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), json)
        }
    }

    override fun addToLocalSnapshot(entity: Any?) {
        addToLocalSnapshot(entity as GlChannelSkinConfig)
    }

    fun addToLocalSnapshot(entity: GlChannelSkinConfig) {
        // Configs with a null squareId are neither cached nor saved.
        entity.squareId?.let {
            localAssetMap.put(it, entity)
            val json = JsonUtil.toJsonString(localAssetMap)
            if (json.isNotEmpty()) {
                RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), json)
            }
        }
    }

    fun getSkins(squareId: String): List<GlSkinEntity>? {
        // Reads only the remote cache, so it returns null until loadRemoteSnapshot has filled it
        // or when the id is absent.
        return remoteAssetMap[squareId]?.skinEntities
    }

    companion object {

        private const val LOCAL_SUMMARY = "gl_local_summary_"

        private const val ASSET_TYPE = "频道聊天主题皮肤"

        private val TAG = "GlSkinSnapshot"
    }
}
