/*
 * Picks the square id used for tasks in the public scene and caches it in publicContentSquareId.
 * loadPublicTaskSquareId first reads a stored per-user setting. If that is blank, it walks a
 * configured order of sources: the first active role, the first recent game, and the last cached
 * game square. It keeps the first candidate that is also an effective square id.
 * setRecommendTaskSquareId writes the same setting, and getTaskSquareId returns the cached value
 * only in the public scene.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import androidx.annotation.WorkerThread
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

class VideoPublicTaskHelper {
    /**
     * Stays null until loadPublicTaskSquareId finds a candidate or setRecommendTaskSquareId is
     * called.
     */
    private var publicContentSquareId : String? = null

    //获取精选推荐的广场id
    private fun getRecommendTaskSquareId(): String? {
        // The key is a decoded prefix plus the current uid, the same key setRecommendTaskSquareId
        // writes, so each user has their own stored choice.
        return RepoHelper.getUInfoRepo()?.getSettingSync(Util.d("") + RepoHelper.getUid())
    }

    fun getTaskSquareId(squareId : String?, isPublicScene: Boolean):String? {
        return if (isPublicScene) {
            publicContentSquareId
        } else squareId
    }

    /**
     * Updates the in-memory value and the stored setting together, so the next load returns this
     * id without walking the config order.
     */
    fun setRecommendTaskSquareId(squareId: String) {
        publicContentSquareId = squareId
        RepoHelper.getUInfoRepo()?.updateSettingSync(Util.d("") + RepoHelper.getUid(), squareId)
    }

    /**
     * Repository reads here are synchronous, so call this off the main thread.
     */
    @WorkerThread
    fun loadPublicTaskSquareId(): String? {
        var squareId = getRecommendTaskSquareId()
        // A stored non-blank id wins, and none of the config lookups run.
        if (!squareId.isNullOrBlank()) {
            publicContentSquareId = squareId
            return publicContentSquareId
        }
        // Only squares in this list are accepted, so if it is null or empty no branch can pick a
        // candidate.
        val selectedPlaySquareIds =
            RepoHelper.getDiscoveryRepo()?.getEffectiveSquareIdSync()?.mapNotNull { it.squareId }
        val configGameIdOrdered = ArrayList<String>()
        val serviceConfigSdk = Sdks.serviceConfigSdk
        val configEntity = serviceConfigSdk.configManager()
            .getConfigEntity(ContextProvider.globalContext, 192)
        // Config entry 192 is split into source keys, and their order sets the priority between
        // sources.
        val configGameIdOrder = configEntity?.value?.split(Util.d(""))

        val last_play_record = RepoHelper.getAuthRepo()?.loggedInEntity
        var defaultSquareId = ""
        val tag = Util.d("")

        // return@forEach only skips to the next key, so several branches may each add a candidate.
        // The first one added is the one kept below.
        configGameIdOrder?.forEach {
            when (it) {
                // square of the game of the first active role
                Util.d("") -> {
                    last_play_record?.also { entity ->
                        val roleList = RepoHelper.getUInfoRepo()?.getActiveRolesSync(entity.uid)
                        val unknownRole = roleList?.getOrNull(0)
                        val cache =
                            Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(unknownRole?.appKey)
                        LogUtil.d(
                            tag,
                            Util.d("") + unknownRole?.nick
                        )
                        val getSquareId = cache?.squareId ?: ""
                        if (!selectedPlaySquareIds.isNullOrEmpty() && getSquareId in selectedPlaySquareIds) {
                            defaultSquareId = getSquareId
                            configGameIdOrdered.add(defaultSquareId)
                            return@forEach
                        }
                    }
                }

                // square of the first game in the recent game list
                Util.d("") -> {
                    last_play_record?.also { entity ->
                        val lastRoleList = RepoHelper.getUInfoRepo()?.getRecentGameListSync(entity)
                        val unknownRole = lastRoleList?.getOrNull(0)
                        val cache = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(unknownRole)
                        val getSquareId = cache?.squareId ?: ""
                        if (!selectedPlaySquareIds.isNullOrEmpty() && getSquareId in selectedPlaySquareIds) {
                            defaultSquareId = getSquareId
                            configGameIdOrdered.add(defaultSquareId)
                            return@forEach
                        }
                    }
                }

                // last game square kept in the square cache
                Util.d("") -> {
                    val lastPlaySquareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
                    if (!selectedPlaySquareIds.isNullOrEmpty() && lastPlaySquareId in selectedPlaySquareIds) {
                        // Not null here, because the list came from mapNotNull and a null id fails
                        // the in check.
                        defaultSquareId = lastPlaySquareId!!
                        configGameIdOrdered.add(defaultSquareId)
                        return@forEach

                    }
                }
            }
        }
        // If no source matched, the previous value, possibly null, is returned unchanged.
        if (configGameIdOrdered.isNotEmpty()) {
            publicContentSquareId = configGameIdOrdered.first()
            LogUtil.d(tag, Util.d("") + publicContentSquareId)
        }
        return publicContentSquareId
    }
}
