/*
 * Keeps an in-memory cache of game channel strings per appKey, along with when each was fetched,
 * and offers blocking lookups that choose between a role-based request and a device-fingerprint
 * request. init must run first because the fingerprint arrives asynchronously on the main thread.
 * Until it arrives, getChannelFromServer queues appKeys in waitingList instead of sending a
 * request. Asynchronous results are written on the main thread and announced with a
 * GetGameChannelEvent. A game takes the role-based path when its squareId matches an item value in
 * config entity 177.
 */
package com.netease.gl.servicegamecenter.helper

import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.event.GetGameChannelEvent
import com.netease.gl.servicegamecenter.open.DeviceFingerGetter
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.HashMap

object GameChannelCache : IGameChannelCache {

    /**
     * Set only by init's subscription, so it stays null until the fingerprint observable emits,
     * and stays null if that observable errors.
     */
    override var deviceFingerprint: String? = null
    /**
     * A reply without appChannel is stored as an empty string, so a present empty entry means the
     * server answered, while an absent key means no reply or update yet.
     */
    override var channelMap: HashMap<String, String> = HashMap()
    override var updateTimeStampMap: HashMap<String, Long> = HashMap()
    /**
     * Holds appKeys requested while the fingerprint was null or empty; duplicates are not filtered
     * out.
     */
    override var waitingList: ArrayList<String> = ArrayList()
    override fun getChannelFromServer(appKey: String?) {
        if (appKey != null) {
            // The two checks are independent, so a non-null but empty fingerprint both sends a
            // request and queues the appKey.
            if (deviceFingerprint != null) {
                val repo = RepoHelper.getHomeRepo()
                repo?.getGameCpsInfoProto(appKey, deviceFingerprint)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(Consumer {
                        channelMap[appKey] = it.appChannel ?: ""
                        updateTimeStampMap[appKey] = System.currentTimeMillis()
                        EventbusUtil.post(GetGameChannelEvent(appKey, it.appChannel))
                    })
            }
            if (deviceFingerprint.isNullOrEmpty()) {
                waitingList.add(appKey)
            }
        }
    }



    /**
     * Reads only the cache, so it returns null for a null appKey or for one never fetched or
     * updated.
     */
    override fun getGameChannel(appKey: String?): String? {
        return channelMap[appKey]
    }

    @WorkerThread
    override fun getGameChannelFromServerSync(squareId: String?, role: RoleEntity?): String? {
        // A null or blank squareId, or a game the repository cannot load, returns null before any
        // channel request.
        if (squareId.isNullOrBlank()) return null
        val gameInfoEntity = RepoHelper.getHomeRepo()?.loadGameByIdSync(squareId)
            ?: return null
        val logicConfig = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(AppProfile.getContext(), 177)
        val logicItem = logicConfig?.itemList?.find {
            TextUtils.equals(it.value, gameInfoEntity.squareId)
        }
        return if (logicItem != null) {
            // On the role path a missing role yields null rather than falling back to the
            // fingerprint request.
            if (role != null) {
                RepoHelper.getHomeRepo()?.getGameCpsInfoByRoleProtoSync(
                    gameInfoEntity.appKey,
                    role.roleId,
                    role.server
                )?.appChannel
            } else null
        } else {
            // Uses the current fingerprint, which is still null if init's observable has not
            // emitted.
            RepoHelper.getHomeRepo()?.getGameCpsInfoProtoSync(
                gameInfoEntity.appKey,
                deviceFingerprint
            )?.appChannel
        }
    }

    /**
     * Filters out games whose channel passes GameNotifyHelper.isDsCps, but only for games whose
     * auto-download range type equals a value from Util.d; all other games are kept untouched.
     * Games on the role path are checked one at a time through their bound role, and the remaining
     * games are checked together in a single batch request.
     */
    @WorkerThread
     fun getGameChannelListFromServerSync(gameInfoEntities: List<GameInfoEntity>): List<GameInfoEntity> {
        val result = mutableListOf<GameInfoEntity>()
        val defaultGameInfoEntities = mutableListOf<GameInfoEntity>()
        var cpsByAppKey: Map<String, String?>? = null
        val logicConfig = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(AppProfile.getContext(), 177)
        // Pass-through and role-path games are added in input order, and batch-checked games are
        // appended after them, so the output order can differ from the input. For input [A
        // default, B role], the output is [B, A].
        gameInfoEntities.forEach { gameInfoEntity ->
            if (!TextUtils.equals(
                    gameInfoEntity.versionDownloadInfo?.autoDownloadRangeType,
                    Util.d("")
                )
            ) {
                result.add(gameInfoEntity)
                return@forEach
            }
            val logicItem = logicConfig?.itemList?.find {
                TextUtils.equals(it.value, gameInfoEntity.squareId)
            }
            if (logicItem != null) {
                // The archive id comes from a user setting whose key is formatted with the
                // squareId; it is then used with the appKey to find the bound role.
                val archiveId = RepoHelper.getUInfoRepo()?.getSettingSync(
                    String.format(
                        Util.d(""),
                        gameInfoEntity.squareId
                    )
                )
                val bindRole = RepoHelper.getUInfoRepo()?.queryRoleSync(gameInfoEntity.appKey, archiveId)
                val cps = if (bindRole != null) {
                    RepoHelper.getHomeRepo()?.getGameCpsInfoByRoleProtoSync(
                        gameInfoEntity.appKey,
                        bindRole.roleId,
                        bindRole.server
                    )?.appChannel
                } else {
                    null
                }
                // Without a bound role, cps is null and is passed to isDsCps as an empty string,
                // so whether that game is kept depends on that check alone.
                if (!GameNotifyHelper.isDsCps(cps.orEmpty())) result.add(gameInfoEntity)
            } else {
                defaultGameInfoEntities.add(gameInfoEntity)
            }
        }
        if (defaultGameInfoEntities.isNotEmpty()) {
            cpsByAppKey = RepoHelper.getHomeRepo()?.getGameCpsInfoListProtoSync(
                defaultGameInfoEntities.map { it.appKey },
                deviceFingerprint
            )?.appKeyChannelMap

        }
        // If the batch request yields no map, all default games are kept unfiltered; an appKey
        // missing from the map is checked as an empty string.
        if (cpsByAppKey != null) {
            defaultGameInfoEntities.forEach {
                if (!GameNotifyHelper.isDsCps(cpsByAppKey[it.appKey ?: ""].orEmpty())) {
                    result.add(it)
                }
            }
        } else {
            result.addAll(defaultGameInfoEntities)
        }
        return result
    }




    /**
     * The fingerprint is fetched on the IO scheduler and assigned on the main thread; errors are
     * swallowed, leaving it null.
     */
    override fun init() {
        DeviceFingerGetter.getDeviceFingerObservable()
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                Consumer {
                    deviceFingerprint = it
                },
                Consumer {
                    // errors are ignored
                }
            )
    }






    /**
     * Overwrites the cached channel without updating updateTimeStampMap or posting a
     * GetGameChannelEvent.
     */
    override fun updateChannel(appKey: String, channel: String) {
        channelMap[appKey] = channel
    }
}
