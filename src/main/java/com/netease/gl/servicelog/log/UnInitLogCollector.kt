/*
 * Buffers log maps that arrive before the socket or HTTP log channel is initialized, and replays
 * them later. needCollectLog checks LogSocketManager and needCollectHttpLog checks LogHttpManager.
 * Each returns true when it buffered the log and false once its manager reports isInit.
 * sendCollectedLogs drains both buffers through EventTracker and passes on the store flag that
 * each entry was buffered with.
 */
package com.netease.gl.servicelog.log

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicelog.log.http.LogHttpManager
import com.netease.gl.servicelog.log.socket.LogSocketManager
import com.netease.xcrash.Util

/**
 * 收集未初始化时的日志，初始化后再上报
 */
internal object UnInitLogCollector {

    /**
     * Holds socket-bound entries in arrival order, and logListForHttp holds the HTTP ones. Both
     * grow until sendCollectedLogs empties them.
     */
    private val logList: MutableList<CollectLogWrapper> = ArrayList()
    private val logListForHttp: MutableList<CollectHttpLogWrapper> = ArrayList()

    @JvmStatic
    fun needCollectLog(log: Map<String, String>, store: Boolean): Boolean {
        return if (!LogSocketManager.getInstance().isInit) {
            collectLog(log, store)
            LogUtil.d(Util.d(""), Util.d("") + log[Util.d("")], true)
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun needCollectHttpLog(log: Map<String, Any>, store: Boolean): Boolean {
        return if (!LogHttpManager.isInit) {
            collectLogForHttp(log, store)
            LogUtil.d(Util.d(""), Util.d("") + log[Util.d("")].toString(), true)
            true
        } else {
            false
        }
    }

    @JvmStatic
    private fun collectLog(log: Map<String, String>, store: Boolean) {
        logList.add(CollectLogWrapper(log, store))
    }

    private fun collectLogForHttp(log: Map<String, Any>, store: Boolean) {
        logListForHttp.add(CollectHttpLogWrapper(log, store))
    }

    fun sendCollectedLogs() {
        // The loop iterates a copy and clears the list first. That lets sendLogData add new
        // entries to logList during the loop without disturbing it, and each entry already
        // buffered is sent once by this call.
        val iterable = ArrayList(logList)
        logList.clear()
        for (wrapper in iterable) {
            EventTracker.getInstance().sendLogData(wrapper?.log, wrapper?.store ?: false)
        }


        val httpIterable = ArrayList<CollectHttpLogWrapper>(logListForHttp)
        logListForHttp.clear()
        for (wrapper in httpIterable) {
            EventTracker.getInstance().sendLogDataHttp(wrapper?.log, wrapper?.store ?: false)
        }

    }

    /**
     * Pairs a buffered map with the store flag it came with, so the replay uses the same flag.
     */
    class CollectLogWrapper(
        val log: Map<String, String>,
        val store: Boolean
    )

    class CollectHttpLogWrapper(
        val log: Map<String, Any>,
        val store: Boolean
    )
}
