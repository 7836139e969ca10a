/*
 * Provides app-wide preload decisions from one coordinator. The coordinator gets its uid from
 * RepoHelper and its size policy from the VIDEO_PRELOAD_SIZE A/B target. registerAuthListener
 * subscribes this object to sticky auth events on the main thread. The first event passes its
 * login state to the coordinator, and once the coordinator accepts it the listener unregisters
 * itself. getPolicyDecision samples the network type on every call. withAttribution wraps a
 * decision in a tracker that writes attributions to the info log.
 */
package com.netease.gl.compfeed.exoplayer.preload

import com.netease.gl.serviceaccount.event.AuthEvent
import io.reactivex.Observable
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.abtest.ABTargetResolution
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.servicenet.NetLogHelper
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object VideoPreloadExperiment {
    private const val TAG = "VideoPreloadExperiment"
    private val coordinator = VideoPreloadCoordinator(
        uidProvider = ::getCurrentUid,
        sizeLoader = ::createUidSizeSource,
    )
    private val prepareClaimed = AtomicBoolean(false)

    @Volatile
    private var registered = false

    // Java callers (AbsVideoStreamFragment) need the unmangled name of this internal function.
    @JvmStatic
    @JvmName("getPolicyDecision")
    internal fun getPolicyDecision(): VideoPreloadDecision {
        // If the network-type lookup fails, the failure is logged and decide receives null instead
        // of the exception propagating.
        val networkType = invokeSafely(
            provider = { NetLogHelper.getNetworkType() },
            onError = {
                Logger.error(TAG, "sample network type failed", it)
            }
        )
        return coordinator.decide(networkType)
    }

    @JvmStatic
    @JvmName("withAttribution")
    internal fun withAttribution(decision: VideoPreloadDecision): PreloadDecisionTracker {
        return PreloadDecisionTracker(decision, AttributionLogger)
    }

    /**
     * A missing uid becomes an empty string, which the coordinator treats as blank and answers
     * with STARTUP_NO_USER.
     */
    private fun getCurrentUid(): String = RepoHelper.getUid() ?: ""

    private fun createUidSizeSource(): Observable<ABTargetResolution> {
        return createPreloadSizeSource(ABTestType.VIDEO_PRELOAD_SIZE)
    }

    private fun createPreloadSizeSource(type: ABTestType): Observable<ABTargetResolution> {
        return ComponentRegistry.getInstance().getAbTestApi().requestTarget(true, type, false)
    }

    @JvmStatic
    fun registerAuthListener() {
        // Only one caller proceeds to register.
        if (!prepareClaimed.compareAndSet(false, true)) return
        registered = true
        try {
            EventBusHelper.register(this)
        } catch (error: RuntimeException) {
            // Resetting both flags after a failed registration lets a later call try again.
            registered = false
            prepareClaimed.set(false)
            Logger.error(TAG, "register preload experiment auth listener failed", error)
        }
    }

    private fun unregisterAuthListener() {
        if (!registered) return
        // Checks the flag again inside the lock so that concurrent callers unregister only once.
        synchronized(this) {
            if (!registered) return
            EventBusHelper.unregister(this)
            registered = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Suppress("unused")
    fun onAuthEvent(event: AuthEvent) {
        // Because the subscription is sticky, an auth event posted before registration is still
        // delivered here.
        if (coordinator.handleLoginState(event.isLoggedIn)) {
            unregisterAuthListener()
        }
    }

    private object AttributionLogger : PreloadAttributionLogger {
        override fun log(attribution: VideoPreloadAttribution) {
            Logger.info(TAG, attribution.toString())
        }
    }
}
