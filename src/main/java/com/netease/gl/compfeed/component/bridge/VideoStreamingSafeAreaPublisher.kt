package com.netease.gl.compfeed.component.bridge

import android.view.View
import java.util.function.BiPredicate
import java.util.function.BooleanSupplier
import java.util.function.Consumer
import java.util.function.Supplier

/**
 * Measures a video page's safe area and hands it to the page's H5 layer. A publish succeeds when the
 * measured area was applied; the area is then kept (getSafeArea/getCurrent), the waiting requests get it
 * once and the host hears of it, until reset.
 */
class VideoStreamingSafeAreaPublisher(
    private val observedPage: Supplier<View?>,
    private val canHandle: BooleanSupplier,
    private val measure: Supplier<ComponentBridge?>,
    private val apply: BiPredicate<ComponentBridge, String>,
    private val onVerified: Consumer<ComponentBridge>
) {
    private var safeArea: ComponentBridge? = null
    private var publishing = false
    private var everPublished = false
    private val callbacks = mutableListOf<SevenSplitLaunchRequest>()

    /** The page whose layout is observed; null before there is one. */
    fun getObserver(): View? = observedPage.get()

    fun getSafeArea(): ComponentBridge? = safeArea

    fun getCurrent(): ComponentBridge? = safeArea

    fun isPublishing(): Boolean = publishing

    /** Whether the current round has a safe area. */
    fun isPublished(): Boolean = safeArea != null

    /** Whether a safe area was published since the last reset. */
    fun hasPublished(): Boolean = everPublished

    fun addCallback(request: SevenSplitLaunchRequest) {
        if (!callbacks.contains(request)) {
            callbacks.add(request)
        }
    }

    /**
     * Measures and applies the safe area; request, if given, waits for it like addCallback's. Nothing
     * happens while the host cannot handle it or nothing can be measured.
     */
    fun publish(reason: String, request: SevenSplitLaunchRequest?) {
        if (request != null) {
            addCallback(request)
        }
        if (publishing || !canHandle.asBoolean) {
            return
        }
        val measured = measure.get() ?: return
        publishing = true
        try {
            if (!apply.test(measured, reason)) {
                return
            }
            safeArea = measured
            everPublished = true
            val waiting = callbacks.toList()
            callbacks.clear()
            waiting.forEach { it.onSafeAreaReady(measured) }
            onVerified.accept(measured)
        } finally {
            publishing = false
        }
    }

    /** Forgets the safe area; clearCallbacks also drops the waiting requests. */
    fun reset(clearCallbacks: Boolean) {
        safeArea = null
        everPublished = false
        publishing = false
        if (clearCallbacks) {
            callbacks.clear()
        }
    }
}
