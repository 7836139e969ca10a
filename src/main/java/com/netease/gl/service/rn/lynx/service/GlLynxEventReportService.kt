/*
 * Receives Lynx report events, logs each argument at debug level, and forwards only two specific
 * event names to the service-log event tracker. Each tracked event carries its name and its props
 * serialized as JSON. Performance events are accepted and ignored.
 */
package com.netease.gl.service.rn.lynx.service

import android.util.Log
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import lynxperformance.PerformanceEvent
import lynxservice.LynxEventListener

object GlLynxEventReportService : LynxEventListener {
    override fun onPerformanceEvent(event: PerformanceEvent) {

    }

    override fun onReportEvent(
        eventName: String,
        instanceId: Int,
        props: Map<String, Any>,
        extraData: Map<String, Any>?
    ) {
        val tag = Util.d("")
        Log.d(tag, Util.d("") + eventName)
        Log.d(tag, Util.d("") + instanceId)
        Log.d(tag, Util.d("") + props)
        Log.d(tag, Util.d("") + extraData)

        val EVENT_NAME_KEY = Util.d("")
        val EVENT_PARAMS_KEY = Util.d("")
        // Any event name other than the two matched here is only logged, never tracked.
        when (eventName) {
            Util.d(""), Util.d("") -> {
                Sdks.serviceLogSdk.eventTracker().trackEvent(
                    Util.d(""),
                    IEventTracker.MapBuilder().run {
                        put(EVENT_NAME_KEY, eventName)
                        // Props go out as a single JSON string under the params key, while
                        // instanceId and extraData appear only in the logs.
                        put(EVENT_PARAMS_KEY, JsonUtil.toJsonString(props))
                        build()
                    }
                )
            }
        }
    }
}
