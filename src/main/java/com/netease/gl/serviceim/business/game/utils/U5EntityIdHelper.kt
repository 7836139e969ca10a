/*
 * Maps a chat role to an entity id through an in-memory map that is loaded lazily from the IM
 * config block and written back as JSON whenever an entry changes. Reads run on the calling worker
 * thread, and writes run on an IO coroutine.
 */
package com.netease.gl.serviceim.business.game.utils

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.StringDecrept
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

object U5EntityIdHelper {

    private val U5_ROLE_ENTITY_MAP_KEY = StringDecrept.de("")
    /**
     * Null until initCache first runs; each key is the role's server and role joined by an
     * underscore.
     */
    private var roleEntityMap: MapDataCache<String, String>? = null // key -> server + '_' + role

    @WorkerThread
    private fun initCache() {
        if (roleEntityMap != null) return
        // A missing block or a null parse result falls back to an empty map.
        val map = JsonUtil.fromJson<Map<String, String>>(
            Sdks.serviceCacheSdk.IMConfig.getStringBlock(U5_ROLE_ENTITY_MAP_KEY, null),
            object : TypeToken<Map<String, String>>() {}
        ) ?: HashMap()
        roleEntityMap = MapDataCache(map)
    }

    @WorkerThread
    fun getEntityId(role: ChatRoleEntity?): String? {
        var entityId: String? = null
        role?.let {
            initCache()
            entityId = roleEntityMap?.getCache(it.server + "_" + it.role)
        }
        return entityId
    }

    fun updateCache(role: ChatRoleEntity?, entityId: String?) {
        role?.let {
            CoroutineScope(Dispatchers.IO).launch {
                // Skips the write when the stored id already equals the new one, with two nulls
                // counting as equal; this call also loads the map before it is changed.
                if (TextUtils.equals(getEntityId(role), entityId)) return@launch
                roleEntityMap?.addCache(it.server + "_" + it.role, entityId)
                Sdks.serviceCacheSdk.IMConfig.putBlock(
                    U5_ROLE_ENTITY_MAP_KEY,
                    JsonUtil.toJsonString(
                        roleEntityMap?.asMap()
                    )
                )
            }
        }
    }

}
