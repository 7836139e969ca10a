/*
 * Suppresses repeated updates: shouldUpdate passes only with a valid size and when the owner (by
 * identity), wide flag or real-dual flag differ from the last accepted call, which it records;
 * reset lets the next valid call pass.
 */
package com.netease.gl.selfv2

/**
 * 会话上下文：跟踪最近一次的 owner、宽屏模式和真双列标志，以抑制重复更新。
 */
internal class SessionContext {
    private var lastOwner: Any? = null
    private var lastWide = false
    private var lastRealDual = false
    private var hasValid = false

    fun shouldUpdate(owner: Any, wide: Boolean, hasValidSize: Boolean, realDual: Boolean): Boolean {
        if (!hasValidSize) return false
        if (hasValid &&
            owner === lastOwner &&
            wide == lastWide &&
            realDual == lastRealDual
        ) {
            return false
        }
        lastOwner = owner
        lastWide = wide
        lastRealDual = realDual
        hasValid = true
        return true
    }

    fun reset() {
        lastOwner = null
        lastWide = false
        lastRealDual = false
        hasValid = false
    }
}
