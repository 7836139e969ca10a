/*
 * Keeps, for each registered uid, a LiveData holding the fudai currently active for that uid, and
 * refreshes it by polling on the main-thread handler. registerUid creates the LiveData, fetches at
 * once and starts polling on the first registration. Each poll calls fetchFudaiList, which asks
 * the discovery repo about every registered uid, groups the returned items by anchorUid and then
 * pushes the active item of each uid. The server response also sets the poll interval and the
 * clock offset used to judge what is active. Results are delivered on the main thread, so the maps
 * are only touched there.
 */
package com.netease.gl.compfeed.match.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.bean.match.FudaiInfo
import com.netease.gl.servicefeed.feed.proto.match.GetFudaiInfoProto
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class MatchZoneFudaiViewModel(application: Application) : DefaultViewModel(application) {

    companion object {
        private const val TAG = "MatchZoneFudaiViewModel"
        private const val DEFAULT_POLL_INTERVAL_MS = 60_000L
    }

    /**
     * Both maps use the same uid keys. The LiveData map is what callers observe, and the list map
     * holds the latest server items for each uid.
     */
    private val uidLiveDataMap = linkedMapOf<String, MutableLiveData<FudaiInfo?>>()
    private val uidFudaiListMap = linkedMapOf<String, MutableList<FudaiInfo>>()
    /**
     * Overwritten by every successful response. A value of zero or below makes polling fall back
     * to the 60-second default.
     */
    var pollIntervalSeconds: Int = 60
    /**
     * Subtracted from local epoch seconds to approximate server time when deciding which fudai is
     * active.
     */
    var serverTsGap: Int = 0
    private val registeredUids = mutableSetOf<String>()

    private var isPolling = false
    private val handler = Handler(Looper.getMainLooper())

    private val pollRunnable = object : Runnable {
        override fun run() {
            LogUtil.i(Util.d(""), Util.d(""))
            fetchFudaiList()
            // For example, 30 gives 30000 ms, while 0 or -5 gives 60000 ms. The runnable reposts
            // itself only while isPolling holds, so stopPolling ends the loop.
            val intervalMs = if (pollIntervalSeconds > 0) pollIntervalSeconds * 1000L else DEFAULT_POLL_INTERVAL_MS
            if (isPolling) {
                handler.postDelayed(this, intervalMs)
            }
        }
    }

    /**
     * Returns null for a null or empty uid. An already-known uid gets its existing LiveData back
     * without a new fetch.
     */
    fun registerUid(uid: String?): LiveData<FudaiInfo?>? {
        if (uid.isNullOrEmpty()){
            return null
        }
        LogUtil.i(Util.d(""), Util.d("") + uid)
        if (uidLiveDataMap.containsKey(uid)) {
            return uidLiveDataMap[uid]
        }
        val liveData = MutableLiveData<FudaiInfo?>()
        uidLiveDataMap[uid] = liveData
        uidFudaiListMap[uid] = mutableListOf()
        registeredUids.add(uid)
        fetchFudaiList()
        // Only the first registration starts the loop. Later uids are picked up by the next poll,
        // because fetchFudaiList reads the whole registeredUids set.
        if (registeredUids.size == 1) {
            startPolling()
        }
        return liveData
    }

    /**
     * Drops every other registration first. If polling is already running, startPolling returns
     * early and the existing loop continues.
     */
    fun registerUidExclusively(uid: String?): LiveData<FudaiInfo?>? {
        if (uid.isNullOrEmpty()){
            return null
        }
        LogUtil.i(Util.d(""), Util.d("") + uid)
        registeredUids.clear()
        uidLiveDataMap.clear()
        return registerUid(uid)
    }

    fun unregisterUid(uid: String?) {
        if (uid.isNullOrEmpty()) return
        LogUtil.i(Util.d(""), Util.d("") + uid)
        uidLiveDataMap.remove(uid)
        uidFudaiListMap.remove(uid)
        registeredUids.remove(uid)
        // Polling stops once the last uid is removed.
        if (registeredUids.isEmpty()) {
            stopPolling()
        }
    }

    fun startPolling() {
        if (isPolling) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }
        if (registeredUids.isEmpty()) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }
        LogUtil.i(Util.d(""), Util.d(""))
        isPolling = true
        // Clearing pending posts first keeps the runnable from being queued twice.
        handler.removeCallbacks(pollRunnable)
        val intervalMs = if (pollIntervalSeconds > 0) pollIntervalSeconds * 1000L else DEFAULT_POLL_INTERVAL_MS
        // The first poll is delayed by one interval because registerUid has already fetched.
        handler.postDelayed(pollRunnable, intervalMs)
    }

    fun stopPolling() {
        if (!isPolling) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }
        LogUtil.i(Util.d(""), Util.d(""))
        isPolling = false
        handler.removeCallbacks(pollRunnable)
    }

    fun triggerNextAvailable(uid: String?) {
        if (uid.isNullOrEmpty()) return
        val now = System.currentTimeMillis() / 1000 - serverTsGap
        val fudaiList = uidFudaiListMap[uid] ?: emptyList()
        // An item counts as active when beginTs <= now < settleTs. With now = 1000, an item from
        // 900 to 1100 qualifies, but one settling at 1000 does not. The first match in server
        // order wins.
        val nextInfo = fudaiList.firstOrNull { it.settleTs > now && it.beginTs <= now }
        LogUtil.i(Util.d(""), Util.d("") + uid + Util.d("") + nextInfo.toString())
        uidLiveDataMap[uid]?.postValue(nextInfo)
    }

    fun fetchFudaiList() {
        val repo = RepoHelper.getDiscoveryRepo()
        // Skipped when there is no repo or no registered uid.
        if (repo == null || registeredUids.isEmpty()) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }
        // A snapshot, so uids registered while the request is in flight wait for the next fetch.
        val uids = registeredUids.toList()

        LogUtil.i(Util.d(""), Util.d("") + uids)

        val observable = repo.getFudaiInfoList(uids)
            .compose(Rx2Schedulers.observableIoToMain())
        addDispose(
            observable.subscribe(
                Consumer {
                    val proto = it.specific as GetFudaiInfoProto?
                    if (proto != null) {
                        pollIntervalSeconds = proto.pollIntervalSeconds
                        serverTsGap = proto.serverTsGap
                        // 清空当前列表再分组更新
                        uidFudaiListMap.values.forEach { list -> list.clear() }
                        proto.fudaiList.forEach {
                            val anchorUid = it.anchorUid
                            // Items whose anchorUid is not registered are dropped.
                            if (!anchorUid.isNullOrEmpty() && uidFudaiListMap.containsKey(anchorUid)) {
                                uidFudaiListMap[anchorUid]?.add(it)
                            }
                        }
                        LogUtil.i(
                            Util.d(""),
                            Util.d("") + proto.fudaiList.size + Util.d("") + pollIntervalSeconds
                        )
                        // Every registered uid receives a value, which is null when none of its
                        // items is active.
                        triggerAllUids()
                    }
                },
                Consumer {
                    LogUtil.e(Util.d(""), Util.d("") + it.message)
                }
            ))
    }

    private fun triggerAllUids() {
        val nowSec = System.currentTimeMillis() / 1000 - serverTsGap
        for (uid in registeredUids) {
            val fudaiList = uidFudaiListMap[uid] ?: emptyList()
            val nextInfo = fudaiList.firstOrNull { it.settleTs > nowSec && it.beginTs <= nowSec }
            LogUtil.i(Util.d(""), Util.d("") + uid + Util.d("") + nextInfo.toString())
            uidLiveDataMap[uid]?.postValue(nextInfo)
        }
    }

    override fun onCleared() {
        super.onCleared()
        LogUtil.i(Util.d(""), Util.d(""))
        // Stopping the handler loop matters because the handler outlives the ViewModel on the main
        // looper.
        stopPolling()
        uidLiveDataMap.clear()
        uidFudaiListMap.clear()
        registeredUids.clear()
    }
}
