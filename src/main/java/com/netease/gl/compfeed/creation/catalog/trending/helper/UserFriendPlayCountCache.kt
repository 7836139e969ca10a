/*
 * Caches, per logged-in user and app key, the friend play info for games in two in-memory maps
 * backed by a persisted settings store. infoMap holds entries dated today, and outOfDateMap also
 * keeps older ones as a fallback. initFirstPageGame keeps only the app keys found in a configured
 * list, fetches the first five synchronously and parks the rest in laterAppKeyList. A later
 * initLaterAppKeyList call drains that list on an IO thread in batches. Fetch paths post
 * UserFriendPlayUpdateEvent so listeners can re-read through getCache.
 */
package com.netease.gl.compfeed.creation.catalog.trending.helper

import android.util.Log
import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.event.UserFriendPlayUpdateEvent
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.entity.UserFriendPlayInfo
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Only initFirstPageGame and queryFromRemoteSync lock on this object; the other members touch the
 * shared maps and list without locking.
 */
object UserFriendPlayCountCache {
    private const val KEY_PREFIX = "key_game_fragment_friend_info_"
    /**
     * App keys beyond the first five of the last init, deduplicated by updateLaterAppKeyList and
     * emptied when drained.
     */
    private var laterAppKeyList: MutableList<String> = mutableListOf()
    /**
     * Time in milliseconds of the last init that passed the throttle; zero means none has run yet.
     */
    private var lastInitTime = 0L

    var infoMap = mutableMapOf<String, UserFriendPlayInfo>()
    /**
     * updateCache writes every fresh entry here too, so this map holds today's entries as well as
     * stale ones read from storage.
     */
    var outOfDateMap = mutableMapOf<String, UserFriendPlayInfo>()
    /**
     * Only getCache checks this flag, and initFirstPageGame refreshes it on each call.
     */
    var friendTabAbtest = false

    private fun getCurrentDateString(): String {
        // The formatted date decides what counts as today. A new formatter is built per call
        // because SimpleDateFormat is not thread-safe.
        val sdf = SimpleDateFormat(Util.d(""), Locale.getDefault())
        return sdf.format(Date())
    }

    private fun getKey(uid: String?, appKey: String?): String {
        // Putting the uid in the key keeps entries of different accounts apart.
        return Util.d("") + uid + "_" + appKey
    }

    private fun initLaterAppKeyListInner(updateList: List<String>) {
        // Query uncached keys in batches of five; post an update event if nothing was queried
        val queryList = mutableListOf<String>()
        // Worked example: with 12 uncached keys, batches go out at 5 and 10 inside the loop and
        // the last 2 after it. If every key is cached, nothing is sent, so the event is posted
        // directly.
        var queried = false
        updateList.forEach {
            if (UserFriendPlayCountCache.getCacheSync(it) == null) {
                queryList.add(it)
            }

            if (queryList.size >= 5) {
                queryFromRemote(queryList)
                queryList.clear()
                queried = true
            }
        }
        if (queryList.size > 0) {
            queryFromRemote(queryList)
        } else {
            if (queried.not()) {
                EventbusUtil.post(UserFriendPlayUpdateEvent())
            }
        }
    }

    /**
     * Reads memory only, so it does no storage or network work, and it returns null whenever the
     * abtest flag is off.
     */
    fun getCache(appKey: String?): UserFriendPlayInfo? {
        val uid = RepoHelper.getUid()
        if (uid.isNullOrEmpty() || appKey.isNullOrEmpty() || !friendTabAbtest) {
            return null
        }

        var info = infoMap[getKey(uid, appKey)]
        if (info == null) {
            info = outOfDateMap[getKey(uid, appKey)]
        }
        return info
    }

    @WorkerThread
    fun getCacheSync(appKey: String?): UserFriendPlayInfo? {
        val uid = RepoHelper.getUid()
        if (uid.isNullOrEmpty() || appKey.isNullOrEmpty()) {
            return null
        }

        val key = getKey(uid, appKey)
        var info = infoMap[key]
        if (info != null) {
            return info
        }

        val str = RepoHelper.getHomeRepo()?.querySettingBlock(key)
        if (str != null) {
            info = JsonUtil.fromJson(str, UserFriendPlayInfo::class.java)
            if (info != null) {
                if (info.date == getCurrentDateString()) {
                    infoMap[key] = info
                    return info
                } else {
                    // Entries from an earlier day are only kept as a fallback for getCache
                    outOfDateMap[key] = info
                }
            }
        }
        return null
    }

    /**
     * toMutableSet keeps insertion order and intersect keeps the first set's order, so the result
     * follows the order of list1 with duplicates removed.
     */
    fun getIntersection(list1: List<String>, list2: List<String>): MutableList<String> {
        val set1 = list1.toMutableSet()
        val set2 = list2.toMutableSet()
        val intersectionSet = set1.intersect(set2)
        return intersectionSet.toMutableList()
    }

    /**
     * Blocks the caller on a synchronous remote call while holding the object lock.
     */
    fun initFirstPageGame(appKeys: MutableList<String>) {
        synchronized(this) {
            val abFlag = Sdks.serviceConfigSdk.abtestHelper().isAdFriendTag
            // Set before the login check so getCache reflects the flag even for logged-out users.
            friendTabAbtest = abFlag

            if(RepoHelper.isLogined().not()) {
                return
            }

            // Throttle: after a call at 0 ms, a call at 800 ms is ignored and one at 1200 ms
            // proceeds.
            if (lastInitTime != 0L && System.currentTimeMillis() - lastInitTime < 1000) {
                return
            }

            lastInitTime = System.currentTimeMillis()
            // Clearing drops keys deferred by an earlier call that were not drained yet.
            laterAppKeyList.clear()

            val appConfigEntity = Sdks.serviceConfigSdk
                .configManager()
                .getConfigEntity(ContextProvider.getGlobalApplication(), 274)
            val supportGameList: List<String>? =
                JsonUtil.fromJson(appConfigEntity?.extString, object : TypeToken<List<String>>() {})
            // With no supported list, nothing is queried, yet lastInitTime is already set and
            // laterAppKeyList stays empty.
            if (supportGameList.isNullOrEmpty()) {
                return@synchronized
            }

            val intersectionGameList = getIntersection(appKeys, supportGameList)
            val pairList = splitList(intersectionGameList)
            val firstList = pairList.first
            val queryList = mutableListOf<String>()

            // Example: 8 supported keys give 5 checked now and 3 deferred.
            if (pairList.second.isNotEmpty()) {
                updateLaterAppKeyList(pairList.second)
            }

            firstList.forEach {
                if (UserFriendPlayCountCache.getCacheSync(it) == null) {
                    queryList.add(it)
                }
            }

            // An empty queryList sends nothing and posts no event.
            queryFromRemoteSync(queryList)

            Log.d(
                    Util.d(""),
                    Util.d(""),
            )
        }
    }

    fun initLaterAppKeyList() {
        if (RepoHelper.isLogined()) {
            if (laterAppKeyList.isEmpty()) {
                return
            }
            // The keys are copied and the list cleared before the async work, so keys added
            // meanwhile wait for the next drain.
            val updateList = mutableListOf<String>().apply { addAll(laterAppKeyList) }
            laterAppKeyList.clear()
            Rx2Creator.createObservable { UserFriendPlayCountCache.initLaterAppKeyListInner(updateList) }
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({}, {})
        }
    }

    fun queryFromRemote(appKeys: MutableList<String>) {
        if (appKeys.isNotEmpty()) {
            Log.d(
                Util.d(""),
                Util.d("") + appKeys,
            )
            RepoHelper.getUserRepos()?.gameCenterRepo
                    ?.getUserFriendPlayInfo(appKeys)
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.map {
                        // The cache is filled before the subscriber posts the event, so listeners
                        // see the new entries.
                        it.forEach { t ->
                            updateCache(t.appKey, t.num, t.name, t.icon)
                        }
                    }?.subscribe {
                        EventbusUtil.post(UserFriendPlayUpdateEvent())
                    }
        }
    }

    fun queryFromRemoteSync(appKeys: MutableList<String>) {
        // The monitor is reentrant, so calling this from initFirstPageGame does not deadlock.
        synchronized(this) {
            if (appKeys.isNotEmpty()) {
                Log.d(
                        Util.d(""),
                        Util.d("") + appKeys,
                )
                val result =
                    RepoHelper.getUserRepos()?.gameCenterRepo?.getUserFriendPlayInfoSync(appKeys)

                Log.d(
                        Util.d(""),
                        Util.d("") + JsonUtil.toJsonString(result),
                )
                result?.forEach {
                    updateCache(it.appKey, it.num, it.name, it.icon)
                }
                // Posted even when the result is null.
                EventbusUtil.post(UserFriendPlayUpdateEvent())
            }
        }
    }

    // First five keys are loaded now, the rest later
    fun splitList(list: List<String>): Pair<List<String>, List<String>> {
        val firstList = list.take(5)
        val remainingList = list.drop(5)
        return Pair(firstList, remainingList)
    }


    fun updateCache(appKey: String?, num: String?, name: String?, icon: String?) {
        val uid = RepoHelper.getUid()
        if (uid.isNullOrEmpty() || appKey.isNullOrEmpty()) {
            return
        }
        val key = getKey(uid, appKey)
        // Stamped with today's date, so getCacheSync hits it for the rest of the day.
        val info = UserFriendPlayInfo(appKey, getCurrentDateString(), num, name, icon)
        infoMap[key] = info
        outOfDateMap[key] = info
        RepoHelper.getHomeRepo()?.updateSetting(key, JsonUtil.toJsonString(info))
    }

    fun updateLaterAppKeyList(appKeys: List<String>?) {
        appKeys?.forEach {
            // A linear contains check keeps the first occurrence and the original order.
            if(!laterAppKeyList.contains(it)) {
                laterAppKeyList.add(it)
            }
        }
    }
}
