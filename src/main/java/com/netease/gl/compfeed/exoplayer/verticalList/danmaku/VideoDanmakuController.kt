/*
 * Keeps one page's danmaku layer in step with the player, the page lifecycle and the shared
 * danmaku preferences. Player events (progress, seek, status, rate) all end in report, which sends
 * position, duration, status and the live speed to the host with a reason tag. Page events
 * (visibility, resume, clear screen) and each preferences emission end in updateVisibility. Edits
 * made in the landscape settings dialog go to the view model, and the observer brings them back
 * through applyPreferences. Once release sets released, later callbacks still change fields but
 * make no further host calls.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout
import com.netease.gl.compfeed.exoplayer.verticalList.widget.PlayerOptionView
import kotlin.jvm.internal.FunctionAdapter

/**
 * Binds one video page's danmaku layer (the host view and the quick danmaku capsule) to the page's
 * playback, visibility and the user's danmaku settings.
 */
class VideoDanmakuController(
    private val fragment: MediaPagerFragment,
    private val host: VideoDanmakuHostView,
    private val quickHost: QuickDanmakuHostView?,
    private val infoLayout: MediaPageInfoLayout?,
    private val videoContainer: VideoContainerLayout,
) {
    /**
     * Scoped to the activity, so any controller built in the same activity gets the same view
     * model instance; requireActivity throws if the fragment is not attached when the controller
     * is constructed.
     */
    private val settingsViewModel: DanmakuSettingsViewModel =
        ViewModelProvider(fragment.requireActivity()).get(DanmakuSettingsViewModel::class.java)
    /**
     * Kept in a field so release can remove exactly the instance that init registered.
     */
    private val preferencesObserver = Observer<DanmakuPreferences?> { applyPreferences(it) }
    /**
     * Raw stored preferences; settings below is the resolved form, and both stay null until the
     * first emission.
     */
    private var preferences: DanmakuPreferences? = null
    private var settings: DanmakuSettings? = null
    private var settingsDialog: DanmakuLandscapeSettingsDialog? = null
    private var longPressOptions: PlayerOptionView? = null

    /**
     * Position and duration of the last report; durationMs changes only in onPlaybackProgress, so
     * reports before the first progress event carry 0.
     */
    private var positionMs = 0L
    private var durationMs = 0L
    /**
     * Starts paused, so the first status of 3 changes the value and triggers a report.
     */
    private var status = STATUS_PAUSED
    private var seeking = false
    private var pageVisible = false
    private var resumed = false
    private var cleared = false
    /**
     * One-way flag; nothing resets it.
     */
    private var released = false

    init {
        // The host is seeded with the current feed id (empty when there is no item), position 0,
        // the container's duration, paused status and the live speed.
        val feed = fragment.getCurrentItem2()
        host.updateFeed(
            feed?.id.orEmpty(), null, 0L, videoContainer.getDuration(), status, currentRate(), null,
            feed?.columnInfo?.columnId, fragment.isComicColumn,
        )
        // Observing before loading lets a value produced by the load reach applyPreferences; the
        // LiveData observation follows the fragment's lifecycle.
        settingsViewModel.preferences.observe(fragment, preferencesObserver)
        settingsViewModel.loadPreferences()
    }

    private fun applyPreferences(value: DanmakuPreferences?) {
        preferences = value
        // A null emission gives null settings, which makes updateVisibility hide the layer.
        settings = value?.resolveConfig(defaultEnabled = true, sceneAllowed = true)
        // Fields are still updated after release, but no host or dialog is touched.
        if (released) return
        host.setDanmakuSettings(settings)
        // Keeps an open dialog in step with what was saved, including edits that the dialog made
        // itself.
        settings?.let { settingsDialog?.applySettings(it) }
        updateVisibility()
    }

    /**
     * Read fresh on every report, so rate callbacks need no argument.
     */
    private fun currentRate(): Float = videoContainer.getVideoInfo().playbackSpeed

    // The layer shows while the page is visible and resumed, the screen is not cleared and the
    // user's settings have it on.
    private fun updateVisibility() {
        if (released) return
        val visible = pageVisible && resumed && !cleared && settings?.enabled == true
        host.setHostVisible(visible)
        // Only hiding is forwarded to the capsule; making the layer visible does not bring the
        // capsule back.
        if (!visible) quickHost?.hide()
    }

    private fun report(reason: String) {
        if (released) return
        host.reportProgress(positionMs, durationMs, status, currentRate(), reason)
    }

    fun onSeekStart() {
        seeking = true
    }

    fun onSeekEnd(position: Long) {
        seeking = false
        seekTo(position)
    }

    fun seekTo(position: Long) {
        // Negative positions clamp to zero, e.g. -500 becomes 0. The seeking flag is not checked
        // here, so a direct call during a drag still reports.
        positionMs = position.coerceAtLeast(0L)
        report("seek")
    }

    fun onPlaybackProgress(position: Long, duration: Long) {
        // While the user drags the seek bar the layer keeps the dragged position.
        if (seeking) return
        positionMs = position
        durationMs = duration
        report("progress")
    }

    /** Player status 3 is playing; every other status holds the danmaku still. */
    fun onVideoStatusChanged(status: Int) {
        // E.g. statuses 2 and then 4 both map to paused, so the second call returns without a
        // report.
        val value = if (status == 3) STATUS_PLAYING else STATUS_PAUSED
        if (this.status == value) return
        this.status = value
        report("status")
    }

    fun onRateChanged() {
        report("rate")
    }

    fun onPlaybackSpeedChanged() {
        // Same path as onRateChanged, reported with reason "rate".
        onRateChanged()
    }

    fun onClearScreenChanged(cleared: Boolean) {
        this.cleared = cleared
        updateVisibility()
    }

    fun onPageVisibilityChanged(visible: Boolean) {
        pageVisible = visible
        updateVisibility()
    }

    fun onResume() {
        resumed = true
        // The capsule is resumed even when other conditions still keep the layer hidden.
        quickHost?.resume()
        updateVisibility()
    }

    fun onPause() {
        resumed = false
        updateVisibility()
    }

    fun onLoginStateChanged(loggedIn: Boolean) {
        // Both loads are forced; any resulting preferences reach this controller only through the
        // observer.
        settingsViewModel.loadExperiment(forceReload = true, isLogined = loggedIn)
        settingsViewModel.loadPreferences(force = true)
    }

    fun onWindowFocusChanged(hasFocus: Boolean) {
        // Losing focus leaves the viewport as it is.
        if (hasFocus) host.refreshViewport()
    }

    fun updateHostLayout() {
        host.refreshViewport()
    }

    fun onLayoutChanged() {
        host.refreshViewport()
    }

    /**
     * Null when the page has no quick host.
     */
    fun getQuickBounds(): Rect? = quickHost?.getScreenBounds()

    /** A quick danmaku is offered for sending on the page. */
    fun isComposeShowing(): Boolean = quickHost?.isDanmakuVisible() == true

    /** A danmaku dialog (compose box or settings) holds the window. */
    fun hasActiveOverlay(): Boolean = isComposeShowing() || settingsDialog?.isShowing == true

    fun attachLongPressOptions(optionView: PlayerOptionView) {
        longPressOptions = optionView
    }

    fun detachLongPressOptions(optionView: PlayerOptionView) {
        // Identity check, so a stale view that detaches after a newer one attached does not clear
        // the newer one.
        if (longPressOptions === optionView) longPressOptions = null
    }

    /** The long-press panel covers the page: the quick danmaku capsule gives way. */
    fun onLongPressStarted() {
        quickHost?.hide()
    }

    fun openSettingsDialog() {
        // Only one dialog at a time; a call while one is showing does nothing.
        if (released || settingsDialog?.isShowing == true) return
        // Falls back from resolved settings, to resolving the stored preferences, to resolving
        // defaults.
        val current = settings ?: (preferences ?: DanmakuPreferences()).resolveConfig(defaultEnabled = true, sceneAllowed = true)
        val dialog = DanmakuLandscapeSettingsDialog(
            fragment.requireContext(), current,
            onOpacity = { value -> updatePreferences { it.copy(opacityPercent = value, opacityCustomized = true) } },
            onSpeed = { value -> updatePreferences { it.copy(speed = value) } },
            onDisplayLines = { value -> updatePreferences { it.copy(displayLines = value) } },
            onFont = { value -> updatePreferences { it.copy(fontLevel = value) } },
        )
        // Compares against this exact dialog so dismissing an older one cannot clear a newer
        // reference.
        dialog.setOnDismissListener { if (settingsDialog === dialog) settingsDialog = null }
        settingsDialog = dialog
        dialog.show()
    }

    private fun updatePreferences(change: (DanmakuPreferences) -> DanmakuPreferences) {
        // Each edit applies to the last value the observer delivered, or to defaults if none has
        // arrived yet.
        settingsViewModel.updatePreferences(change(preferences ?: DanmakuPreferences()))
    }

    fun release() {
        // Repeated calls return here, so teardown runs at most once.
        if (released) return
        released = true
        settingsViewModel.preferences.removeObserver(preferencesObserver)
        // The dismiss listener may already clear the field; it is nulled again in case it does
        // not.
        settingsDialog?.dismiss()
        settingsDialog = null
        longPressOptions = null
        quickHost?.release()
        host.release()
    }

    companion object {
        private const val STATUS_PLAYING = "playing"
        private const val STATUS_PAUSED = "paused"
    }

    /**
     * Lets openSettingsDialog run wherever a Runnable is taken, with the same released and
     * already-showing checks.
     */
    inner class StSettingsTask : Runnable {
        override fun run() {
            openSettingsDialog()
        }
    }

    // Wraps a function as an Observer; two wrappers are equal when they wrap the same function.
    class StObserveExtension3(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            // Equality is delegated to the wrapped functions so that two wrappers around one
            // function count as the same observer; hashCode below matches it.
            return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(value: Any?) {
            function(value)
        }
    }

    // Producers backing the activity-scoped view models.
    class StActivityCallback1(val fragment: Fragment) : () -> ViewModelStore {
        /**
         * Returns the activity's store at call time, so requireActivity throws if the fragment is
         * detached by then; StActivityCallback4 does the same.
         */
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    class StActivityCallback2(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val callback = extrasProducer
            // A caller-supplied producer wins; otherwise the activity's default extras are used.
            // StActivityCallback5 behaves identically.
            return callback?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class StActivityCallback3(val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Always the activity's default factory, as in StActivityCallback6.
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    class StActivityCallback4(val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    class StActivityCallback5(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val callback = extrasProducer
            return callback?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class StActivityCallback6(val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    // Producers backing the fragment-scoped view models.
    class StClosureCallback1(val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            // Returns the captured fragment itself, as StClosureCallback11 and StClosureCallback16
            // also do.
            return fragment
        }
    }

    class StClosureCallback2(val callback: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            // Calls the wrapped producer on each invoke; StClosureCallback12 and
            // StClosureCallback17 match this.
            return callback()
        }
    }

    class StClosureCallback10(private val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Uses the owner's default factory when the owner provides one, otherwise the
            // fragment's; StClosureCallback15 and StClosureCallback20 repeat this.
            return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    class StClosureCallback11(val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class StClosureCallback12(val callback: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return callback()
        }
    }

    class StClosureCallback13(val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // Reading owner.value initializes the lazy owner on first use; StClosureCallback18 is
            // identical.
            return owner.value.viewModelStore
        }
    }

    class StClosureCallback14(private val extrasProducer: (() -> CreationExtras)?, val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val callback = extrasProducer
            // Three-step fallback: the caller's producer, then the owner's default extras, then
            // CreationExtras.Empty; StClosureCallback19 is the same.
            return callback?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    class StClosureCallback15(private val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    class StClosureCallback16(val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class StClosureCallback17(val callback: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return callback()
        }
    }

    class StClosureCallback18(val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return owner.value.viewModelStore
        }
    }

    class StClosureCallback19(private val extrasProducer: (() -> CreationExtras)?, val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val callback = extrasProducer
            return callback?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    class StClosureCallback20(private val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }
}
