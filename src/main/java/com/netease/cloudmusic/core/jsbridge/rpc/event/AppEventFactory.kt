/*
 * Builds app lifecycle events for the bridge. Both use module "app" with empty params and differ
 * only in event name: enterForeground for resume and enterBackground for pause.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.event

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage

class AppEventFactory {
    companion object {
        const val MODULE_APP = "app"
        const val EVENT_RESUME = "enterForeground"
        const val EVENT_PAUSE = "enterBackground"

        @JvmStatic
        fun getResumeEvent(): NativeRpcMessage {
            return NativeRpcMessage.configEvent(MODULE_APP, EVENT_RESUME, "")
        }

        @JvmStatic
        fun getPauseEvent(): NativeRpcMessage {
            return NativeRpcMessage.configEvent(MODULE_APP, EVENT_PAUSE, "")
        }
    }
}
