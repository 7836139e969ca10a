package com.netease.gl.serviceim.business.obsator.cache

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity
import com.netease.gl.serviceim.business.obsator.interfaces.IObsaTorInfoCache
import java.util.concurrent.ConcurrentHashMap

/**
 * Nick and avatar of the official service accounts by uid, as their messages and the account list
 * bring them; a changed entry is also written to the home database when [addObsaTorCache] is told to.
 */
object ObsaTorInfoCache : IObsaTorInfoCache {

    private val cache = ConcurrentHashMap<String, ObsaTorInfoEntity>()

    override fun addObsaTorCache(newEntity: ObsaTorInfoEntity, notify: Boolean) {
        val old = cache.put(newEntity.uid, newEntity)
        if (notify && (old == null || !old.isSame(newEntity))) {
            RepoHelper.getHomeRepo()?.insertObsaTorInfoAsync(newEntity)
        }
    }

    override fun getObsaTorCache(uid: String): ObsaTorInfoEntity? = cache[uid]

    override fun getCachedObsaTorNick(uid: String): String? = cache[uid]?.nick

    override fun getCachedObsaTorAvatar(uid: String): String? = cache[uid]?.avatar
}
