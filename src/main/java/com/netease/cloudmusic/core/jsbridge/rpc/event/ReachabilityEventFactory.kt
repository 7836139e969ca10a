/*
 * Wraps a network reachability change as a "changed" event in module "reachability", passing
 * params through to configEvent unchanged.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.event

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage

class ReachabilityEventFactory {
    companion object {
        const val MODULE_REACH = "reachability"
        const val EVENT_CHANGED = "changed"

        @JvmStatic
        fun getNetChangedEvent(params: String): NativeRpcMessage {
            return NativeRpcMessage.configEvent(MODULE_REACH, EVENT_CHANGED, params)
        }
    }
}
