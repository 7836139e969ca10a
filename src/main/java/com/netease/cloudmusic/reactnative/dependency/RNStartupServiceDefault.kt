/*
 * Keeps one startup-logging delegate per session id, built lazily on create and kept until remove.
 * Each delegate wraps a LogChainImpl configured for RN start stages, and the chain and the
 * delegate share the same chain checker. Empty session ids are rejected before any lookup, by both
 * get and create.
 */
package com.netease.cloudmusic.reactnative.dependency

import com.netease.cloudmusic.lcp.DefaultChainChecker
import com.netease.cloudmusic.lcp.LogChainImpl
import com.netease.cloudmusic.lcp.LogConfig
import com.netease.cloudmusic.lcp.RNStartUpDelegateDefault
import com.netease.cloudmusic.reactnative.lcp.IStartUpDelegate
import com.netease.cloudmusic.reactnative.service.RNStartupService

class RNStartupServiceDefault : RNStartupService {

    /**
     * Holds each session's delegate until remove is called for that session id.
     */
    private val map = mutableMapOf<String, IStartUpDelegate>()


    private fun createInner(): IStartUpDelegate {
        val checker = DefaultChainChecker(
            2,
            "",
            30000L,
        )
        // The checker instance goes both into the log chain and into the delegate, so both work
        // from one checker.
        return RNStartUpDelegateDefault(LogChainImpl(
            checker).apply {
            logConfig = LogConfig(
                "ReactNativeApplication",
                "rn-start-stages",
                "PerfMonitor.RNStartup",
                1.0,
                "dataSource",
                "dataType",
                "stageData"
            )
        }, checker)
    }

    override fun getAreaCoverRate(): Double {
        return 0.35
    }

    override fun collectorTimeoutTime(): Long {
        return 15000L
    }

    override fun get(sessionId: String): IStartUpDelegate? {
        if (sessionId.isEmpty()) return null
        return map[sessionId]
    }

    override fun create(moduleName: String, sessionId: String): IStartUpDelegate? {
        if (sessionId.isEmpty()) return null
        // Returns the stored delegate if one exists, and builds one otherwise. The inner return
        // exits create with the new delegate after it is stored and tagged.
        return map[sessionId].apply {
            if(null == this) {
                return createInner().apply {
                    map[sessionId] = this
                    putExtra("monitorLogVersion", "0.0.1")
                    putExtra("rnModuleName", moduleName.split('@').getOrElse(0){""})
                }
            }
        }
    }

    override fun remove(sessionId: String) {
        map.remove(sessionId)
    }

}
