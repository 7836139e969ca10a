/*
 * Keeps a stack of lock states over a ThreadLock, with NO_LOCK always at the bottom, and moves the
 * lock between states on each upgrade, release, downgrade or close.
 */
package com.bilibili.lib.blkv.internal.lock

internal class LockStackHandle(private val lock: ThreadLock) : MixedLock.MixedLockHandle {
    private val states = ArrayList<MixedLockState>(3).apply {
        add(MixedLockState.NO_LOCK)
    }

    override fun close() {
        current().moveTo(MixedLockState.NO_LOCK, lock)
    }

    override fun current() = states.last()

    override fun release() {
        val current = current()
        if (current != MixedLockState.NO_LOCK) {
            states.removeAt(states.lastIndex)
            current.moveTo(current(), lock)
        }
    }

    override fun canUpgrade(): Boolean {
        return current() != MixedLockState.EXCLUSIVE_LOCK && lock.isLocked(false)
    }

    /**
     * Pushes only when the target is higher than the current state, so a request at or below it
     * changes nothing.
     */
    override fun upgrade(state: MixedLockState) {
        val current = current()
        if (current < state) {
            current.moveTo(state, lock)
            states.add(state)
        }
    }

    /**
     * Pops every entry above the target, then pushes the target unless it is already on top.
     * Example: stack NO_LOCK, A, B with A < B; downgrade(A) pops B and leaves A on top.
     */
    override fun downgrade(state: MixedLockState) {
        var current = current()
        current.moveTo(state, lock)
        while (current > state) {
            states.removeAt(states.lastIndex)
            current = current()
        }
        if (current != state) {
            states.add(state)
        }
    }
}
