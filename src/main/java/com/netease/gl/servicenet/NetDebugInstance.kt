/*
 * Builds a NetDebug by reflection through its no-argument constructor and returns it as INetDebug,
 * or null if it does not implement that interface.
 */
package com.netease.gl.servicenet

import com.netease.gl.net.debug.NetDebug

internal object NetDebugInstance {
    fun getINetDebug(): INetDebug? {
        val clz = NetDebug::class.java
        val anyMock = clz.newInstance()
        val mInetDeBug = anyMock as? INetDebug
        return mInetDeBug
    }
}
