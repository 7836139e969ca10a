/*
 * Runs once to record an immediate render start and end on the fragment's trace, mark success and
 * flag it pending submit.
 */
package com.netease.gl.service.base.base.ui

class AutoScheduleRenderCompleteRunnable(private val fragment: PageRenderTraceFragment) : Runnable {
    override fun run() {
        this.fragment.mPageRenderTrace?.let { trace ->
            trace.recordRenderStart()
            trace.recordRenderEnd()
            trace.markSuccess()
            this.fragment.mAutoModeTracePendingSubmit = true
        }
    }
}
