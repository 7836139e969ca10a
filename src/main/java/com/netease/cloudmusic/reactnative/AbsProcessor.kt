/*
 * Runs a linked chain of steps that each try to produce a session result, where the first non-null
 * result ends the chain. Around each step it tells the startup delegate for this sessionId when a
 * module starts and ends, named by getType(). It also stamps the result with the sessionId.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.reactnative.lcp.IStartUpDelegate
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils

abstract class AbsProcessor<T: ISession?> {

    var nextProcessor: AbsProcessor<T>? = null
        set(value) {
            field = value
            // Copies the current sessionId at link time, so set sessionId before linking.
            field?.sessionId = sessionId
        }

    var sessionId: String = ""

    abstract fun getType(): String;

    /**
     * When true, the addModule/endModule calls for this step are skipped.
     */
    protected open fun hasSubmodule(): Boolean {
        return false
    }

    abstract fun process(): T?

    open fun proceed(): T? {
        val start = System.currentTimeMillis()
        val type = getType()
        val delegate: IStartUpDelegate? = RNServiceCenter.get(RNStartupService::class.java)?.get(sessionId)
        if (!hasSubmodule()) {
            delegate?.addModule(type)
        }
        var result = process()
        if (!hasSubmodule()) {
            delegate?.endModule(type)
        }
        result?.sessionId = sessionId
        DebugLogUtils.log("ReactNative", "processor ${this.javaClass.canonicalName} cost ${System.currentTimeMillis() - start}")
        // A null result hands control to the next link; its result, or null, is returned.
        if (result == null) {
            nextProcessor?.let {
                result = it.proceed()
            }
        }
        return result
    }

}
