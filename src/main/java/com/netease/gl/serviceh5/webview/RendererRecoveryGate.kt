package com.netease.gl.serviceh5.webview

/**
 * A web page's renderer-recovery state: whether the renderer process of its current web view is gone and
 * whether a rebuild of the web view is in flight (one at a time), with the rules the page follows while it
 * rebuilds. A failed attempt marks the renderer gone again, so the next resume or visibility change retries.
 */
class RendererRecoveryGate {

    /** The steps of discarding a web view, each of which may fail on its own. */
    interface RecoveryCallbacks {
        fun removeFromParent()
        fun unregister()
        fun destroy()
    }

    private var rendererGone = false
    private var recovering = false

    fun isRendererGone(): Boolean = rendererGone

    fun isRecovering(): Boolean = recovering

    fun onRendererGone() {
        rendererGone = true
    }

    /** A rebuild runs only for a gone renderer, with none in flight, once the view is set up and the host can rebuild. */
    fun shouldRecover(viewInitialized: Boolean, canRecover: Boolean): Boolean =
        rendererGone && !recovering && viewInitialized && canRecover

    /** Starts an attempt; false while another is in flight. A renderer death during the attempt marks the gate again. */
    fun tryBeginRecovery(): Boolean {
        if (recovering) {
            return false
        }
        recovering = true
        rendererGone = false
        return true
    }

    fun onRecovered() {
        recovering = false
        rendererGone = false
    }

    fun onRecoveryFailed() {
        recovering = false
        rendererGone = true
    }

    companion object {
        /** The page's web view fields are cleared only for its current web view, and only when it can't be retried. */
        @JvmStatic
        fun shouldClearCurrent(isCurrent: Boolean, retryable: Boolean): Boolean = isCurrent && !retryable

        /** Recovery completes once the candidate's page start was seen and its setup has finished. */
        @JvmStatic
        fun shouldCompleteRecovery(isCandidate: Boolean, pageStartObserved: Boolean, setupComplete: Boolean): Boolean =
            isCandidate && pageStartObserved && setupComplete

        /** A preloaded web view goes back to the pool before it is replaced. */
        @JvmStatic
        fun shouldReleasePreloaded(isPreloaded: Boolean): Boolean = isPreloaded

        /** Runs every step even when one fails; true when any of them failed. */
        @JvmStatic
        fun discard(callbacks: RecoveryCallbacks): Boolean {
            var failed = false
            for (step in listOf(callbacks::removeFromParent, callbacks::unregister, callbacks::destroy)) {
                try {
                    step()
                } catch (e: RuntimeException) {
                    failed = true
                }
            }
            return failed
        }
    }
}
