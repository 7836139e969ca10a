/*
 * Holds one shared NeRtcProxy and tells initObserver each time one is assigned.
 */
package com.netease.gl.host.libs.nertc

/**
 * NeRtcProxy的管理类
 */
object NeRtcProxyProvider {

    var neRtcProxy: NeRtcProxy? = null
        set(value) {
            field = value
            // Runs on every assignment, null included, and only if an observer is already set; an
            // observer set later gets no call for earlier assignments.
            initObserver?.apply { onInit() }
        }

    var initObserver: PluginInitObserver? = null
}
