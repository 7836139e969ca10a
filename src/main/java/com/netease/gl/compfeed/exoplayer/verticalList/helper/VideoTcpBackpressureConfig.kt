package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.content.Context
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceconfig.AppConfigSavedEvent
import com.netease.gl.serviceconfig.abtest.ABTestType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Decides whether the video HTTP stack uses TCP backpressure.
 *
 * Evaluation order:
 * 1. CMS appConfig key=334, loaded once on IO and cached; its value must be "1".
 * 2. Darwin A/B key VIDEO_TCP_BACKPRESSURE must be "on".
 *
 * The cached CMS value is invalidated and fetched again whenever the app config is saved.
 */
object VideoTcpBackpressureConfig {

    private const val TAG = "VideoTcpBackpressureConfig"
    private val cmsReadInFlight = AtomicBoolean(false)
    @Volatile
    private var cmsEnabled: Boolean = false
    @Volatile
    private var cmsLoaded: Boolean = false

    /**
     * Registration happens on first access to this object.
     */
    init {
        EventBusHelper.register(this)
    }

    /**
     * @return true only when CMS key=334 opt-in is on and the Darwin flag is on.
     * If CMS has not been preloaded yet, returns false and starts an async preload for the next establish.
     */
    @JvmStatic
    fun isTcpBackpressureEnabled(context: Context): Boolean {
        // The first call always returns false. The preload result applies only to later calls.
        if (!cmsLoaded) {
            preloadCmsConfig(context)
            Logger.i(TAG, "TCP backpressure disabled: CMS config not preloaded")
            return false
        }
        if (!cmsEnabled) {
            Logger.i(TAG, "TCP backpressure disabled: CMS opt-in is off or missing")
            return false
        }
        val darwinEnabled =
            try {
                ComponentRegistry.getInstance().abTestService.getVariant(
                    true,
                    null,
                    ABTestType.VIDEO_TCP_BACKPRESSURE,
                    null,
                ) == "on"
            } catch (e: IllegalStateException) {
                Logger.w(TAG, "Darwin cache unavailable; using original video HTTP stack: ${e.message}")
                false
            }
        Logger.i(TAG, "TCP backpressure CMS=on DarwinEnabled=$darwinEnabled")
        return darwinEnabled
    }

    @JvmStatic
    fun preloadCmsConfig(context: Context) {
        // Allows one CMS read in flight at a time. A call made while one is running returns
        // without starting another.
        if (!cmsReadInFlight.compareAndSet(false, true)) {
            return
        }

        Observable.fromCallable(Callable {
            ComponentRegistry.getInstance().configService.getAppConfig(
                context,
                334,
            )?.value == "1"
        })
            .subscribeOn(Schedulers.io())
            .subscribe(
                { enabled -> applyCmsResult(enabled) },
                { e -> applyCmsFailure(e) },
            )
    }

    private fun applyCmsResult(enabled: Boolean) {
        cmsEnabled = enabled
        // cmsEnabled is written before the volatile cmsLoaded, so a reader that sees cmsLoaded
        // true also sees this value.
        cmsLoaded = true
        cmsReadInFlight.set(false)
        Logger.i(TAG, "CMS TCP backpressure opt-in=$enabled")
    }

    private fun applyCmsFailure(e: Throwable) {
        cmsEnabled = false
        // A failed read counts as loaded with opt-in off. It is not retried until the next config
        // save.
        cmsLoaded = true
        cmsReadInFlight.set(false)
        Logger.w(TAG, "CMS config unavailable; using original video HTTP stack: ${e.message}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppConfigSaved(event: AppConfigSavedEvent) {
        // Until the reload finishes, isTcpBackpressureEnabled returns false.
        cmsLoaded = false
        preloadCmsConfig(AppContextHolder.getContext())
    }
}
