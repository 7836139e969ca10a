/*
 * Holds one sample of stream statistics: frame rate, network delay, and packet loss rate as text.
 * Only the packetsLostRate setter goes through the patch hook, which skips the assignment when
 * handled.
 */
package com.netease.gl.service.cg.zennorio.cloud

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CloudVideoDelayInfo {
    var videoFps: Long = 0
    var netDelay = 0
    var packetsLostRate = ""
        set(packetsLostRate) {
            val patchProxy = PatchProxy.proxy(arrayOf<Any>(packetsLostRate), this, changeQuickRedirect, false, 93735, arrayOf<Class<*>?>(String::class.java), Void.TYPE)
            if (patchProxy.isSupported) {
                return
            }
            field = packetsLostRate
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
