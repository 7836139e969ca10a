/*
 * Forwards the JSON parse events that JsonUtil reports to the injected JsonParseErrorAggregator,
 * but only while the isJsonParseLog switch from the service config's A/B test helper is on.
 */
package com.netease.gl.global.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.global.log.JsonParseErrorAggregator

internal class JsonLogCallback constructor(private val errorAggregator: JsonParseErrorAggregator) :
    JsonUtil.JsonParseMonitor {
    override fun report(event: JsonUtil.JsonParseEvent?) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 77106,
                arrayOf(JsonUtil.JsonParseEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        // The switch is read on every report, so turning it on or off affects the next event.
        if (Sdks.serviceConfigSdk.abtestHelper().isJsonParseLog) {
            // With the switch on, a null event throws a NullPointerException at this assertion.
            errorAggregator.addError(event!!)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
