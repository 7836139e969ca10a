/*
 * Groups a thread-level lock and a process-level lock into one session, and tracks each with its
 * own LockStackHandle.
 */
package com.bilibili.lib.blkv.internal.lock

import java.io.Closeable

internal class MixedLock(val threadLock: ThreadLock) {
    var currentLock: ThreadLock = ThreadLock.NONE

    fun beginSession(): MixedLockSession = object : MixedLockSession {
        override val thread: MixedLockHandle = LockStackHandle(threadLock)
        // Built on first access from whatever currentLock holds at that moment. close reads this
        // property, so closing a session also creates the handle if it was never used.
        override val process: MixedLockHandle by lazy(LazyThreadSafetyMode.NONE) {
            LockStackHandle(currentLock)
        }

        private var closed = false
        // A second close does nothing, and the thread handle is closed even if closing the process
        // handle throws.
        override fun close() {
            if (!closed) {
                closed = true
                try {
                    process.close()
                } finally {
                    thread.close()
                }
            }
        }
    }

    interface MixedLockSession : Closeable {
        val thread: MixedLockHandle
        val process: MixedLockHandle

        override fun close()
    }

    interface MixedLockHandle : Closeable {
        fun current(): MixedLockState
        fun release()

        fun canUpgrade(): Boolean
        fun upgrade(state: MixedLockState)
        fun downgrade(state: MixedLockState)
    }
}
