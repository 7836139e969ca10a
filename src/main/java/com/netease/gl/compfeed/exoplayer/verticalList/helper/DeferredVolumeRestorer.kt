/*
 * Defers volume restoring until restorePending is first called: before that, restoreOrDefer keeps
 * only the latest adjustment, which restorePending then applies once; afterwards every adjustment
 * is applied immediately, since the flag is never reset.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

class DeferredVolumeRestorer(private val restoreVolume: (VolumeAdjustment) -> Unit) {
    private var pendingAdjustment: VolumeAdjustment? = null
    private var restoreRequested = false

    fun restorePending() {
        restoreRequested = true
        val pendingAdjustment = this.pendingAdjustment ?: return
        this.pendingAdjustment = null
        restoreVolume(pendingAdjustment)
    }

    fun restoreOrDefer(adjustment: VolumeAdjustment) {
        if (restoreRequested) {
            restoreVolume(adjustment)
        } else {
            pendingAdjustment = adjustment
        }
    }
}
