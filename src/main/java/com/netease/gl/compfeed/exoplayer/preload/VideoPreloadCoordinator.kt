/*
 * Holds the current video preload size policy and sets it from the first login state it is given.
 * Signed-out users and users with a blank uid get a fallback policy. Any other user starts an
 * asynchronous A/B lookup, and its result or error replaces the policy. Every change goes through
 * an atomic snapshot update that also increments the revision. decide reads whichever snapshot is
 * current, so calls made before the lookup finishes get the initial NOT_READY fallback.
 */
package com.netease.gl.compfeed.exoplayer.preload

import io.reactivex.Observable
import io.reactivex.Scheduler
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceconfig.abtest.ABTargetResolution
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.function.UnaryOperator

internal class VideoPreloadCoordinator(
    private val uidProvider: () -> String,
    private val sizeLoader: () -> Observable<ABTargetResolution>,
    private val subscribeScheduler: Scheduler = io.reactivex.schedulers.Schedulers.io(),
) {
    private val snapshot = AtomicReference(VideoPreloadPolicySnapshot.initial)
    private val authClaimed = AtomicBoolean(false)

    fun handleLoginState(loggedIn: Boolean): Boolean {
        // Only the first call gets past this check; later calls return false and change nothing,
        // even if they pass a different login state.
        if (!authClaimed.compareAndSet(false, true)) return false
        if (!loggedIn) {
            setFallback(PreloadFallbackReason.ANONYMOUS_BASELINE)
        } else if (uidProvider().isBlank()) {
            setFallback(PreloadFallbackReason.STARTUP_NO_USER)
        } else {
            resolvePreloadSize()
        }
        return true
    }

    /**
     * Reads the snapshot without locking and passes the network type through as given, including
     * null.
     */
    fun decide(rawNetworkType: String?): VideoPreloadDecision {
        return createDecision(snapshot.get(), rawNetworkType)
    }

    private fun resolvePreloadSize() {
        // The loader is deferred so it runs on the subscribe scheduler.
        Observable.defer(Callable { sizeLoader() })
            .subscribeOn(subscribeScheduler)
            .subscribe(
                { onSuccess ->
                    applyExperimentResult(onSuccess)
                },
                { onError ->
                    Logger.error("VideoPreloadExperiment", "resolve preload size failed", onError)
                    // Errors also land here if sizeLoader itself throws, because defer routes
                    // exceptions from its supplier to onError.
                    setFallback(PreloadFallbackReason.UNEXPECTED_ERROR)
                }
            )
    }

    private fun applyExperimentResult(result: ABTargetResolution) {
        val policy = resolveSizePolicy(result)
        setPolicy(policy)
    }

    private fun setPolicy(policy: PreloadSizePolicy) {
        // updateAndGet may run the operator more than once under contention, so both operators
        // only copy and never cause side effects.
        snapshot.updateAndGet(PolicyUpdate(policy))
    }

    private fun setFallback(reason: PreloadFallbackReason) {
        snapshot.updateAndGet(FallbackReasonUpdate(reason))
    }

    /**
     * For example, the initial snapshot at revision 0 becomes revision 1 carrying the experiment's
     * policy.
     */
    private class PolicyUpdate(
        private val policy: PreloadSizePolicy,
    ) : UnaryOperator<VideoPreloadPolicySnapshot> {
        override fun apply(snapshot: VideoPreloadPolicySnapshot): VideoPreloadPolicySnapshot {
            return snapshot.copy(
                sizePolicy = policy,
                revision = snapshot.revision + 1L,
            )
        }
    }

    /**
     * Builds the policy for the reason and bumps the revision, so a fallback applied after an
     * experiment result replaces that result.
     */
    private class FallbackReasonUpdate(
        private val reason: PreloadFallbackReason,
    ) : UnaryOperator<VideoPreloadPolicySnapshot> {
        override fun apply(snapshot: VideoPreloadPolicySnapshot): VideoPreloadPolicySnapshot {
            return snapshot.copy(
                sizePolicy = fallbackPolicy(reason),
                revision = snapshot.revision + 1L,
            )
        }
    }
}
