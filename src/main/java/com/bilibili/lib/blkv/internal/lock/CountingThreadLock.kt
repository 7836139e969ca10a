/*
 * Lets nested lock calls on one ThreadLock share a single LockHolder from the LockAcquirer,
 * counting exclusive and shared holds separately. Every count and holder change runs under mutex.
 * The first lock call made while no holder exists acquires one, and the unlock that drops the last
 * hold closes it. Each lock must therefore be paired with an unlock of the same kind.
 */
package com.bilibili.lib.blkv.internal.lock

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class CountingThreadLock(private val lockLike: LockAcquirer) : ThreadLock {
    private var exclusiveCount = 0
    private var sharedCount = 0
    private var holder: LockHolder? = null

    private val mutex = ReentrantLock()
    private val released =
        mutex.newCondition()

    private fun releaseHolder() {
        holder!!.close()
        holder = null
        // Wakes one thread waiting on the released condition.
        released.signal()
    }

    override fun lock(exclusive: Boolean) {
        mutex.withLock {
            if (exclusive) {
                if (holder == null) {
                    holder = lockLike.acquire(exclusive)
                }
                exclusiveCount++
            } else {
                // A shared request reuses any existing holder, and acquires one only when none exists.
                if (holder == null) {
                    holder = lockLike.acquire(exclusive)
                }
                sharedCount++
            }
        }
    }

    override fun isLocked(exclusive: Boolean): Boolean {
        // An exclusive query counts shared holds too, so isLocked(true) is true even while only
        // shared holds exist.
        val lockCount = if (exclusive) exclusiveCount + sharedCount else sharedCount
        return lockCount > 0
    }

    override fun unlock(exclusive: Boolean) {
        mutex.withLock {
            // An unlock with no hold of that kind is ignored. Example: with one exclusive and one
            // shared hold, the exclusive unlock keeps the holder and the later shared unlock
            // closes it.
            if (exclusive && exclusiveCount > 0) {
                if (exclusiveCount == 1 && sharedCount == 0) {
                    releaseHolder()
                }
                exclusiveCount--
            } else if (!exclusive && sharedCount > 0) {
                if (exclusiveCount == 0 && sharedCount == 1) {
                    releaseHolder()
                }
                sharedCount--
            }
        }
    }
}
