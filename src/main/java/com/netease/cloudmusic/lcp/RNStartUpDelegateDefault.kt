/*
 * Routes startup timing events from any thread into a LogChainImpl, which is configured for
 * cold-boot logging. One delegate is kept in INSTANCE. getInstance builds a placeholder whose
 * checker starts invalid, while init replaces it with one built from the config's page name, count
 * and time limits. Each mutating call is posted to a single HandlerThread and runs only if the
 * checker is valid at that moment. When the checker reports invalid, the chain is cleaned and the
 * registered callbacks are told.
 */
package com.netease.cloudmusic.lcp

import android.os.Handler
import android.os.HandlerThread
import com.netease.cloudmusic.reactnative.lcp.IStartUpDelegate
import com.netease.cloudmusic.reactnative.service.RNLogService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import java.util.concurrent.CopyOnWriteArrayList

const val MONITOR_COMMON_VALUE_MSPM = "NativeApplication"
const val MONITOR_TYPE_VALUE_COLD_BOOT = "coldBoot"
const val MONITOR_SAMPLE_NAME_COLD_BOOT = "PerfMonitor.ColdBoot"

class RNStartUpDelegateDefault(val chain: LogChainImpl, private val checker: DefaultChainChecker) : IStartUpDelegate {

    companion object {
        const val TAG = "RNStartUpDelegateDefault"

        /**
         * Each call to init overwrites this. getInstance creates a placeholder only while it is
         * still null.
         */
        var INSTANCE: RNStartUpDelegateDefault? = null

        private fun coldBootLogNameConfig(): LogConfig {
            return LogConfig(MONITOR_COMMON_VALUE_MSPM, MONITOR_TYPE_VALUE_COLD_BOOT, MONITOR_SAMPLE_NAME_COLD_BOOT, null, "coldBootDataSource", "coldBootDataType", "coldBootData")
        }

        @JvmStatic
        fun getInstance(): IStartUpDelegate {
            return if (INSTANCE != null) {
                INSTANCE!!
            } else {
                val checker = DefaultChainChecker(2, "", 30 * 1000)
                // 设为invalid状态，需要通过init初始化才能有效
                checker.setInvalid()
                val chain = LogChainImpl(checker)
                chain.logConfig = coldBootLogNameConfig()
                INSTANCE = RNStartUpDelegateDefault(chain, checker)
                INSTANCE!!
            }
        }

        @JvmStatic
        @JvmOverloads
        fun init(config: Config, realStartTime: Long = 0): IStartUpDelegate {
            DebugLogUtils.log(TAG, "StartUpController -- init: name = ${config.pageName}, count = ${config.maxCount}")
            val checker = DefaultChainChecker(config.maxCount, config.pageName, config.maxTime)
            val chain = LogChainImpl(checker, realStartTime)
            chain.logConfig = coldBootLogNameConfig()
            // Unlike the placeholder from getInstance, this chain is told not to report only from
            // the main process.
            chain.setOnlyReportMainProcess(false)
            INSTANCE = RNStartUpDelegateDefault(chain, checker)
            return getInstance()
        }
    }

    /**
     * Lazily started on the first post. Actions run on its looper one at a time in posting order,
     * so the chain is never mutated concurrently by this delegate.
     */
    private val handler by lazy {
        val handlerThread = HandlerThread(MONITOR_TYPE_VALUE_COLD_BOOT)
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    // 投递到冷启动线程执行，仅在校验有效时运行
    private fun postAction(action: () -> Unit) {
        handler.post {
            // Validity is checked when the action runs, not when it is posted, so actions already
            // queued are dropped once the checker turns invalid.
            if (checker.isValid()) {
                action.invoke()
            }
        }
    }

    /**
     * 无效回调，回调后无效
     */
    private val invalidCallbacks = CopyOnWriteArrayList<IInvalidCallback>()
    /**
     * Registered with the checker in init. It clears the chain's data first, then notifies each
     * IInvalidCallback in the list.
     */
    val callback = object : DefaultChainChecker.AtomData.InvalidCallback {
        override fun onInvalid() {
            DebugLogUtils.log(TAG, "StartUpController -- onInvalid")
            chain.clean()
            invalidCallbacks.forEach {
                it.onInvalid()
            }
        }
    }

    init {
        checker.setCallBack(callback)
    }

    override fun addModule(name: String) {
        // The time is read on the caller's thread before posting, so delay in the handler queue
        // does not shift the recorded start.
        val currentTime = System.currentTimeMillis()
        postAction {
            chain.addModule(name, currentTime)
        }
    }

    override fun addSimpleClosedStage(name: String, type: String, during: Long, startTime: Long) {
        postAction {
            // A startTime of zero or less means now on the worker thread. For example, during 50
            // with st 1000 gives a closed stage from 1000 to 1050, with seq -1.
            val st = if (startTime <= 0) System.currentTimeMillis() else startTime
            val stage = Stage(during, name, -1, st, st + during, type = type)
            chain.addStage(stage)
        }
    }

    override fun addStage(name: String, type: String) {
        val currentTime = System.currentTimeMillis()
        postAction {
            chain.addStage(name, type, currentTime)
        }
    }

    /**
     * The caller's startTime is passed as given, without the now fallback used by
     * addSimpleClosedStage.
     */
    override fun addStage(name: String, type: String, startTime: Long) {
        postAction {
            chain.addStage(name, type, startTime)
        }
    }

    override fun endModule(name: String) {
        val currentTime = System.currentTimeMillis()
        postAction {
            chain.endModule(name, currentTime)
        }
    }

    override fun endModule(name: String, endTime: Long?) {
        postAction {
            chain.endModule(name, endTime)
        }
    }

    override fun endStage() {
        val currentTime = System.currentTimeMillis()
        postAction {
            chain.endStage(currentTime)
        }
    }

    override fun endStage(endTime: Long?) {
        postAction {
            chain.endStage(endTime)
        }
    }

    override fun finish() {
        postAction {
            DebugLogUtils.log(TAG, "StartUpController -- finish: available = ${checker.isValid()}")
            chain.finish()
        }
    }

    override fun finishUnexpected(action: (() -> Unit)?) {
        postAction {
            chain.finishUnexpected(action)
        }
    }

    /**
     * Reads the chain directly on the caller's thread, bypassing the handler and the validity
     * check.
     */
    override fun getExtras(): Map<String, String> {
        return chain.getExtras()
    }

    override fun putExtra(key: String, value: String) {
        postAction {
            chain.putExtra(key, value)
        }
    }

    override fun removeAllStages() {
        postAction {
            chain.removeAllStages()
        }
    }

    override fun removeStage(name: String, type: String) {
        postAction {
            chain.removeStage(name, type)
        }
    }

    override fun setStageForeground(foregroundStartTime: Long) {
        postAction {
            chain.setStageForeground(foregroundStartTime)
        }
    }
}

/**
 * Ends the module only once. If it is already ended, it returns an empty string. Otherwise it
 * stamps endTime (null means now), floors during at 0, computes realDuring and returns the
 * module's name.
 */
fun Module.end(realEndTime:Long?, foregroundStartTime:Long = -1L): String? {
    return if (this.isEnd()) {
        ""
    } else {
        this.endTime = realEndTime ?: System.currentTimeMillis()
        this.during = Math.max(this.endTime - this.startTime, 0)
        this.realDuring = realDuring(this.during, this.startTime, this.endTime, foregroundStartTime)
        this.foregroundStartTime = foregroundStartTime
        name
    }
}

/**
 * A new module has endTime 0 and startTime equal to its creation time, so it counts as open until
 * end stamps a later time.
 */
fun Module.isEnd():Boolean {
    return this.endTime >= this.startTime
}

/**
 * Ends the stage the same way Module.end does, but returns nothing. A second call changes nothing
 * once endTime is at least startTime.
 */
fun Stage.end(realEndTime:Long?, foregroundStartTime:Long = -1L) {
    if (this.endTime < this.startTime) {
        this.endTime = realEndTime ?: System.currentTimeMillis()
        this.during = Math.max(this.endTime - this.startTime, 0)
        this.realDuring = realDuring(this.during, this.startTime, this.endTime, foregroundStartTime)
        this.foregroundStartTime = foregroundStartTime
    }
}

/**
 * With start 1000, end 1500 and during 500: a foreground of -1 or 900 gives 500, a foreground of
 * 1200 gives 300, and a foreground of 1500 or later gives 0.
 */
fun realDuring(during: Long, startTime: Long, endTime: Long, foregroundStartTime: Long = -1L):Long {
    return if (foregroundStartTime >= endTime) {
        0L
    } else if(foregroundStartTime > startTime) {
        endTime - foregroundStartTime
    } else {
        during
    }
}

/**
 * Appends the modules in list order to the stage's existing modules without clearing them first.
 */
fun Stage.setModuleList(list: List<Module>) {
    for (module in list) {
        this.module.add(module)
    }
}

/**
 * Writes the fixed monitor keys into the caller's map, replacing any same-named entries, then
 * forwards the map only if an RNLogService is registered.
 */
fun logPerf(name: String, mspm: String, dataMap: HashMap<String, Any>, type: String, maxBytesPercent: Double) {
    dataMap["action"] = "mobile_monitor"
    dataMap["mspm"] = mspm
    dataMap["type"] = type
    dataMap["category"] = "Perf"
    RNServiceCenter.get(RNLogService::class.java)?.onLcpInfo(name, dataMap)
}
