/*
 * Hosts a danmaku renderer over a feed video. The feed cell pushes content, settings, visibility
 * and playback samples in through updateFeed, reportProgress and the setters, and each change is
 * sent to the attached DanmakuObserver with a reason string and a DanmakuState snapshot. The state
 * getter builds that snapshot on demand. It returns null until the view is sized, bound to a feed,
 * has settings and has a visible area inside the system bars. Every notification also retries
 * ensureBundleLookup, which resolves a template URL and then creates and renders a LynxView child.
 * After release() every entry point returns early.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.Single
import com.lynx.tasm.LynxError
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewClient
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger
import app.danmaku.DanmakuEntryStrategy
import app.danmaku.DanmakuMenuRequest
import app.danmaku.DanmakuNotificationTarget
import app.danmaku.DanmakuObserver
import app.danmaku.DanmakuPlayback
import app.danmaku.DanmakuRect
import app.danmaku.DanmakuSession
import app.danmaku.DanmakuShowHandle
import app.danmaku.DanmakuState
import app.danmaku.DanmakuViewport
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

// Supplies local playback state to the danmaku observer and hosts a disposable LynxView renderer.
class VideoDanmakuHostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DanmakuSession {
    /**
     * Blank until updateFeed runs; a blank id keeps state null, which blocks notifications and the
     * template lookup.
     */
    private var feedId = ""
    private var columnId: String? = null
    private var isComic: Boolean? = null
    private var settings: DanmakuSettings? = null
    /**
     * Last playback sample, normalized by updatePlayback; sampledAtMs records when it was taken.
     */
    private var positionMs = 0L
    private var durationMs = 0L
    private var status = "paused"
    private var playbackRate = 1f
    /**
     * Elapsed-realtime stamp of the last progress report actually sent; reset to 0 on a feed
     * change so the first progress sample for the new feed passes the throttle.
     */
    private var lastProgressSentAtMs = 0L
    /**
     * Set only through setHostVisible; gates template loading, progress reports and requestShow.
     */
    private var hostVisible = false
    /**
     * One-way flag set by release(); never cleared.
     */
    private var released = false
    private var menuFactory: ((DanmakuMenuRequest) -> DanmakuShowHandle?)? = null
    private var notificationTarget: DanmakuNotificationTarget? = null
    /**
     * Non-null while a lookup is pending, so ensureBundleLookup never starts a second one.
     */
    private var bundleLookup: Disposable? = null
    private var lynxView: LynxView? = null
    private var entryStrategy: DanmakuEntryStrategy? = null
    private var observer: DanmakuObserver? = null
    private var sampledAtMs = 0L
    /**
     * Geometry last sent for a viewport or content change; notifyObserver compares against it to
     * drop repeated viewport notifications.
     */
    private var lastViewportGeometry: ViewportGeometry? = null

    init {
        // Display-only host: it neither takes clicks nor focus.
        isClickable = false
        isFocusable = false
        visibility = INVISIBLE
        // Inset changes can move the safe area, so they are reported as a viewport change; the
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            notifyObserver("viewport")
            insets
        }
    }

    override fun getState(): DanmakuState? {
        val current = settings ?: return null
        if (released || feedId.isBlank() || width <= 0 || height <= 0) return null
        val density = resources.displayMetrics.density
        val visibleRect = Rect()
        // If no part is visible, the full local bounds are used instead, so ancestor clipping
        // alone does not null the state.
        val hasVisibleRect = getLocalVisibleRect(visibleRect)
        if (!hasVisibleRect) visibleRect.set(0, 0, width, height)
        val windowInsets = ViewCompat.getRootWindowInsets(this)?.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        )
        if (windowInsets != null) {
            val location = IntArray(2)
            getLocationInWindow(location)
            // Clips the visible rect to the window area outside system bars and cutouts,
            // shifted into this view's coordinates. Example: with a top inset of 80 px and the
            // view at window y 0, the top edge becomes 80; with the view at y 200 it becomes 0
            // after coerceAtLeast.
            val hasSafeArea = visibleRect.intersect(
                (windowInsets.left - location[0]).coerceAtLeast(0),
                (windowInsets.top - location[1]).coerceAtLeast(0),
                (rootView.width - windowInsets.right - location[0]).coerceAtMost(width),
                (rootView.height - windowInsets.bottom - location[1]).coerceAtMost(height),
            )
            // No overlap with the safe area means nothing can be shown, so no state is
            // produced.
            if (!hasSafeArea) return null
        }
        if (visibleRect.isEmpty) return null
        // Converts sp to px with the user's font scale, then divides by density, giving dp
        // that include font scaling. Example: 16 sp at font scale 1.3 and density 3 gives 62.4
        // px, which is 20.8 dp.
        val fontSizeDp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            current.fontSizeSp.toFloat(),
            resources.displayMetrics,
        ) / density
        return DanmakuState(
            type = "FEED",
            contentId = feedId,
            settings = app.danmaku.DanmakuSettings(
                current.enabled,
                current.opacity.toDouble(),
                current.speed,
                current.displayLines,
                current.fontLevel,
                fontSizeDp.toDouble(),
                current.opacityCustomized,
            ),
            playback = buildPlaybackState(),
            viewport = DanmakuViewport(
                (width / density).toDouble(),
                (height / density).toDouble(),
                DanmakuRect(
                    visibleRect.left.toDouble() / width,
                    visibleRect.top.toDouble() / height,
                    visibleRect.width().toDouble() / width,
                    visibleRect.height().toDouble() / height,
                ),
            ),
            visible = hostVisible && isAttachedToWindow,
            notificationTarget = notificationTarget,
            columnId = columnId,
            isComic = isComic,
            entryStrategy = entryStrategy,
        )
    }

    fun updateFeed(
        id: String,
        resolvedSettings: DanmakuSettings?,
        position: Long,
        duration: Long,
        playbackStatus: String,
        rate: Float,
        target: DanmakuNotificationTarget?,
        columnId: String?,
        isComic: Boolean?,
    ) {
        if (released) return
        // Blank column ids count as null both here and when stored, so switching between null and
        // an empty id is not a content change.
        val contentChanged = id != feedId ||
            columnId.orEmpty().ifBlank { null } != this.columnId ||
            isComic != this.isComic
        // Same content: only settings are applied, and the playback and notification target
        // arguments are ignored on this path.
        if (!contentChanged) {
            setDanmakuSettings(resolvedSettings)
            return
        }
        if (id != feedId) lastProgressSentAtMs = 0L
        feedId = id
        this.columnId = columnId.orEmpty().ifBlank { null }
        this.isComic = isComic
        notificationTarget = target
        settings = resolvedSettings
        // Playback is stored before the content notification so the snapshot carries the new
        // position.
        updatePlayback(position, duration, playbackStatus, rate)
        notifyObserver("content")
    }

    fun setMenuFactory(factory: ((DanmakuMenuRequest) -> DanmakuShowHandle?)?) {
        menuFactory = factory.takeUnless { released }
    }

    fun getMenuFactory(): ((DanmakuMenuRequest) -> DanmakuShowHandle?)? {
        // Returns the observer's factory, not the one stored through setMenuFactory, and only
        // while attached with a buildable state.
        if (released || !isAttachedToWindow || getState() == null) return null
        return observer?.menuFactory()
    }

    override fun requestShow(request: DanmakuMenuRequest?): DanmakuShowHandle? {
        // Honors only requests for the currently bound feed, and only while visible.
        if (released || !hostVisible || request == null || request.type != "FEED" || request.contentId != feedId) return null
        return menuFactory?.invoke(request)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching satisfies one precondition of the template lookup, so it is retried here.
        ensureBundleLookup()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        notifyObserver("viewport")
    }

    fun refreshViewport() {
        notifyObserver("viewport")
    }

    // Severs every retained reference.
    fun release() {
        if (released) return
        // Hiding before the released flag is set lets a final visible notification reach the
        // observer while it is still set.
        setHostVisible(false)
        released = true
        bundleLookup?.dispose()
        bundleLookup = null
        menuFactory = null
        val currentObserver = observer
        // The field is cleared before the observer's release(), so any callback into this view
        // meanwhile finds no observer.
        observer = null
        currentObserver?.release()
        lynxView?.let {
            it.removeLynxViewClient(lynxClient)
            it.destroy()
        }
        lynxView = null
        settings = null
        notificationTarget = null
        lastViewportGeometry = null
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        removeAllViews()
    }

    fun reportProgress(
        position: Long,
        duration: Long,
        playbackStatus: String,
        rate: Float,
        reason: String,
    ) {
        if (released) return
        updatePlayback(position, duration, playbackStatus, rate)
        // Playback is always stored, but it is sent only when an observer is set and the host is
        // visible.
        if (observer == null || !hostVisible) return
        // Only the "progress" reason is throttled, to one report per 250 ms of elapsedRealtime.
        // Example: after a send at 1000, a sample at 1200 is dropped (200 < 250) and one at 1260
        // is sent.
        if (reason == "progress" && sampledAtMs - lastProgressSentAtMs < PROGRESS_THROTTLE_MS) return
        if (getState() == null) return
        // The throttle stamp moves only when a report is actually sent.
        lastProgressSentAtMs = sampledAtMs
        observer?.onRejected("FEED", feedId, reason, buildPlaybackState())
    }

    fun setDanmakuSettings(value: DanmakuSettings?) {
        // An equal value sends nothing.
        if (released || settings == value) return
        settings = value
        notifyObserver("settings")
    }

    fun setEntryStrategy(value: DanmakuEntryStrategy?) {
        if (released || entryStrategy == value) return
        entryStrategy = value
        notifyObserver("settings")
    }

    fun setHostVisible(visible: Boolean) {
        // Same-value calls do nothing, so only real transitions log, change visibility and notify.
        if (released || hostVisible == visible) return
        Logger.info(TAG, "host visible=$visible")
        hostVisible = visible
        visibility = if (visible) VISIBLE else INVISIBLE
        notifyObserver("visible")
    }

    override fun setObserver(value: DanmakuObserver?) {
        // Seeds the stored geometry from the current state, so an unchanged viewport right after
        // attaching is not reported; it stays null when there is no observer or no state.
        observer = value.takeUnless { released }
        lastViewportGeometry = observer?.let { getState()?.let(::captureGeometry) }
    }

    private fun ensureBundleLookup() {
        // Allows at most one lookup at a time and none once a LynxView exists.
        if (released || lynxView != null || bundleLookup != null || !hostVisible || !isAttachedToWindow || getState() == null) return
        val appContext = context.applicationContext
        // The returned Disposable is kept so release() can dispose it; both lambdas clear
        // bundleLookup first so a later notification can retry.
        bundleLookup = Single.fromCallable(TemplateBundleCallable(appContext))
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { templateUrl ->
                    bundleLookup = null
                    // Visibility, attachment or release may have changed while the lookup ran, so
                    // the preconditions are checked again.
                    if (released || lynxView != null || !hostVisible || !isAttachedToWindow || getState() == null) return@subscribe
                    // TemplateBundleCallable maps a missing config to an empty string; nothing is
                    // loaded, and a later notification looks again.
                    if (templateUrl.isBlank()) {
                        Logger.warn(TAG, "No matching CMS bundle: $BUNDLE_CONFIG_NAME")
                    } else {
                        loadTemplate(templateUrl)
                    }
                },
                { error ->
                    bundleLookup = null
                    if (!released) Logger.error(TAG, "Unable to resolve CMS bundle: $BUNDLE_CONFIG_NAME", error)
                },
            )
    }

    private fun loadTemplate(templateUrl: String) {
        try {
            // Passes this view and a new DanmakuEmoticons to the renderer under two keys.
            val view = ComponentRegistry.getLynxRenderer().createLynxView(
                context,
                mapOf(
                    "com.netease.gl.service.rn.extra.DANMAKU_HOST" to this,
                    "com.netease.gl.service.rn.extra.DANMAKU_EMOTICONS" to DanmakuEmoticons(context),
                ),
            )
            // Stored before the rest of setup so the catch block can tear down a partially built
            // view.
            lynxView = view
            view.setBackgroundColor(Color.TRANSPARENT)
            view.addLynxViewClient(lynxClient)
            addView(
                view,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
            )
            ComponentRegistry.getLynxRenderer().renderTemplate(
                view,
                templateUrl,
                "{}",
                BUNDLE_CONFIG_NAME,
            )
        } catch (error: RuntimeException) {
            Logger.error(TAG, "Unable to load danmaku template", error)
            // The partially built view is unregistered, destroyed and detached; clearing lynxView
            // lets a later ensureBundleLookup try again.
            val view = lynxView
            lynxView = null
            view?.removeLynxViewClient(lynxClient)
            view?.destroy()
            view?.let(::removeView)
        }
    }

    /**
     * Registered in loadTemplate and removed in release and on load failure; it only logs, and it
     * stays silent after release.
     */
    private val lynxClient = object : LynxViewClient() {
        override fun onFirstScreen() {
            if (!released) Logger.info(TAG, "Danmaku template rendered: $BUNDLE_CONFIG_NAME")
        }

        override fun onReceivedError(error: LynxError?) {
            if (!released) Logger.warn(TAG, "Danmaku template error: $error")
        }
    }

    private fun buildPlaybackState(): DanmakuPlayback {
        // Uses the last stored sample; sampledAtMs is the elapsedRealtime at which it was
        // recorded.
        return DanmakuPlayback(positionMs, durationMs, status, playbackRate.toDouble(), sampledAtMs)
    }

    private fun notifyObserver(reason: String) {
        if (released) return
        // Every notification retries the template lookup, so a visibility or size change can
        // trigger the first load even with no observer set.
        ensureBundleLookup()
        val currentObserver = observer ?: return
        val currentState = getState() ?: return
        val geometry = captureGeometry(currentState)
        // Viewport notifications are dropped when both the dp viewport and the window bounds are
        // unchanged; a scroll that only moves the view changes the window bounds and is still
        // sent.
        if (reason == "viewport" && geometry == lastViewportGeometry) return
        if (reason == "viewport" || reason == "content") lastViewportGeometry = geometry
        currentObserver.onStateChanged(reason, currentState)
    }

    private fun updatePlayback(
        position: Long,
        duration: Long,
        playbackStatus: String,
        rate: Float,
    ) {
        // Negative values clamp to 0, and a NaN, infinite, zero or negative rate falls back to 1.
        positionMs = position.coerceAtLeast(0)
        durationMs = duration.coerceAtLeast(0)
        status = playbackStatus
        playbackRate = rate.takeIf { it.isFinite() && it > 0 } ?: 1f
        // The throttle in reportProgress compares against this same clock.
        sampledAtMs = SystemClock.elapsedRealtime()
    }

    /**
     * Window position is included because a move without a resize leaves the dp viewport equal.
     */
    private fun captureGeometry(current: DanmakuState): ViewportGeometry {
        val location = IntArray(2)
        getLocationInWindow(location)
        return ViewportGeometry(
            viewport = current.viewport,
            windowBounds = Rect(location[0], location[1], location[0] + width, location[1] + height),
        )
    }

    private data class ViewportGeometry(
        val viewport: DanmakuViewport,
        val windowBounds: Rect,
    )

    /**
     * Holds only the application context; a missing config or template URL yields an empty string.
     */
    private class TemplateBundleCallable(private val appContext: Context) : Callable<String> {
        override fun call(): String {
            return ComponentRegistry.getLynxRenderer().getBundleConfig(
                appContext,
                BUNDLE_CONFIG_NAME,
            )?.templateUrl.orEmpty()
        }
    }

    private companion object {
        const val TAG = "VideoDanmakuHost"
        const val BUNDLE_CONFIG_NAME = "video_danmaku"
        /**
         * Minimum gap, in elapsedRealtime milliseconds, between "progress" reports.
         */
        private const val PROGRESS_THROTTLE_MS = 250L
    }
}
