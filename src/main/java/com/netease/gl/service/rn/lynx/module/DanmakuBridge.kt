/*
 * Connects one danmaku host session to a JavaScript side. attach binds a host, validates its
 * state, installs an observer and replies with a state message; later host callbacks go through
 * dispatch and become state, playback and data events sent through dispatchToJs. showMenu runs one
 * pending menu interaction at a time. Before and after asking the host for a show handle, it
 * checks the binding, the content, a MenuGuard snapshot and a 3000 ms deadline, then schedules a
 * timeout and shows the menu. Fresh token objects mark each content, layout or visibility change;
 * state changes that break a pending menu cancel it, and events raised during that cancel are held
 * back until it ends.
 */
package com.netease.gl.service.rn.lynx.module

import app.danmaku.DanmakuCallback
import app.danmaku.DanmakuDataChange
import app.danmaku.DanmakuMenuRequest
import app.danmaku.DanmakuObserver
import app.danmaku.DanmakuPlayback
import app.danmaku.DanmakuSession
import app.danmaku.DanmakuShowHandle
import app.danmaku.DanmakuState
import callback.ValueCallback2
import java.lang.ref.WeakReference

/**
 * dispatch runs host-observer work, schedule arms a delayed action and returns the function that
 * cancels it, nowMs is the clock for the menu deadline, and dispatchToJs carries every callback
 * reply and event to sendEvent or the callback.
 */
class DanmakuBridge(
    private val dispatch: (() -> Unit) -> Unit,
    private val schedule: (Long, () -> Unit) -> (() -> Unit),
    private val nowMs: () -> Long,
    private val dispatchToJs: (() -> Unit) -> Unit,
    private val sendEvent: (String, String) -> Unit,
    private val logError: (String, Throwable?) -> Unit
) {
    /**
     * The single current host binding; it is null before the first successful attach and after
     * releaseBinding drops it.
     */
    private var binding: HostBinding? = null
    /**
     * At most one menu interaction is tracked; a showMenu with a different interactionId cancels
     * and replaces it.
     */
    private var interaction: PendingInteraction? = null

    // Snapshot of the current binding handed out to callers and checked again before a menu is shown.
    @Volatile
    private var menuGuard = MenuGuard(null, null, null, null)

    fun attach(params: String?, host: DanmakuSession?, callback: (String) -> Unit) {
        try {
            DanmakuProtocol.validateJson(params)
        } catch (e: DanmakuProtocolException) {
            reportError(callback, e.reason, e.field, "attachDanmaku")
            return
        }

        // readState gives null when getState throws, returns null, or fails validation, so every
        // unusable host takes the same path below.
        val hostState = host?.let { readState(it) }
        // An unusable host also drops any existing binding, so a failed attach never leaves the
        // old host bound.
        if (host == null || hostState == null) {
            releaseCurrent()
            reportError(callback, "HOST_NOT_READY", null, "attachDanmaku")
            return
        }

        val current = binding
        // Re-attaching the same live host only refreshes state. notifyReason stays null, so no
        // state event is sent, and the observer is not installed again.
        if (current?.alive == true && current.host === host) {
            applyStateChange(current, hostState, false)
            dispatchCallback(callback, DanmakuProtocol.buildStateMessage(current.state), current, null, "attachDanmaku")
            return
        }

        // The new binding and its guard are published before setObserver, so the isCurrent checks
        // below catch a release or replacement that happens while the observer is installed.
        releaseCurrent()
        val replacement = HostBinding(host, hostState)
        binding = replacement
        saveMenuGuard(replacement)
        val observer = createMenuObserver(replacement)
        try {
            host.setObserver(observer)
            if (!isCurrent(replacement)) {
                reportError(callback, "HOST_NOT_READY", null, "attachDanmaku")
                return
            }
            // State is read again after the observer is in place, so the reply matches what the
            // observer will report from now on.
            val attached = readState(host)
            if (attached == null || !isCurrent(replacement)) {
                releaseBinding(replacement)
                reportError(callback, "HOST_NOT_READY", null, "attachDanmaku")
                return
            }
            applyStateChange(replacement, attached, false)
            // Until this flag is set, state and playback events are suppressed and data changes
            // are queued in initialData.
            replacement.initialized = true
            dispatchCallback(callback, DanmakuProtocol.buildStateMessage(replacement.state), replacement, null, "attachDanmaku")
            // Data that arrived before the binding was initialized is replayed if it still belongs to the current content.
            val queued = replacement.initialData.toList()
            // The queue is copied and cleared before replay; entries tagged with an earlier
            // content token are dropped.
            replacement.initialData.clear()
            queued.filter { it.first === replacement.content }.forEach { (_, payload) ->
                dispatchEvent("onDanmakuDataChanged", payload, replacement)
            }
        } catch (error: RuntimeException) {
            // Only this new binding is released here; the one released at the start stays
            // released.
            logFailure("attachDanmaku reason=HOST_NOT_READY", error)
            releaseBinding(replacement)
            reportError(callback, "HOST_NOT_READY", null, "attachDanmaku")
        }
    }

    /**
     * guard should be the value from getMenuGuard. Any other object casts to null, and checkGuard
     * then answers HOST_UNAVAILABLE.
     */
    fun showMenu(params: String?, guard: Any, startedAtMs: Long, callback: (String) -> Unit) {
        val request = try {
            DanmakuProtocol.parseInteraction(params)
        } catch (e: DanmakuProtocolException) {
            reportError(callback, e.reason, e.field, "showDanmakuMenu")
            return
        }

        val current = binding
        if (current?.alive != true || !current.initialized) {
            replyFailure(callback, request, "HOST_UNAVAILABLE")
            return
        }

        // This re-reads host state. It may release the binding, send a state event or cancel the
        // current pending menu before this request is judged.
        val stateFailure = checkStateChange(current)
        if (stateFailure != null) {
            replyFailure(callback, request, stateFailure)
            return
        }
        if (request.type != current.state.type || request.contentId != current.state.contentId) {
            replyFailure(callback, request, "CONTENT_MISMATCH", "contentId")
            return
        }

        val menuGuardSnapshot = guard as? MenuGuard
        checkGuard(menuGuardSnapshot)?.let {
            replyFailure(callback, request, it)
            return
        }
        // Example: startedAtMs 1000 and nowMs 4000 give 3000 ms elapsed and 0 remaining, so the
        // request fails with TIMEOUT.
        if (isExpired(startedAtMs)) {
            replyFailure(callback, request, "TIMEOUT")
            return
        }

        val pending = interaction
        // A repeated interactionId joins the existing interaction only when the request is equal
        // and still live. Otherwise it is rejected as an invalid interactionId.
        if (pending != null && request.interactionId == pending.request.interactionId) {
            if (pending.terminal || pending.request != request) {
                replyFailure(callback, request, "INVALID_ARGUMENT", "interactionId")
                return
            }
            if (pending.shown) {
                dispatchCallback(
                    callback,
                    DanmakuProtocol.buildMenuShown(request),
                    current,
                    current.content,
                    interactionId = request.interactionId
                )
            } else {
                // Waiting callbacks are answered together by onMenuReady or failed together by
                // cancelCallbacks.
                pending.callbacks += callback
            }
            return
        }

        val menu = try {
            current.host?.requestShow(request)
        } catch (error: RuntimeException) {
            logFailure("showDanmakuMenu contentId=${request.contentId} reason=MENU_SHOW_FAILED", error)
            null
        }
        if (menu == null) {
            replyFailure(callback, request, "MENU_SHOW_FAILED")
            return
        }

        // Requesting the handle runs host code, so the guard and deadline are checked again. A
        // handle that will not be used is cancelled through discardMenu.
        checkGuard(menuGuardSnapshot)?.let {
            discardMenu(menu, if (it == "LAYOUT_CHANGED") "layout_changed" else "cancel")
            replyFailure(callback, request, it)
            return
        }
        if (isExpired(startedAtMs)) {
            discardMenu(menu, "cancel")
            replyFailure(callback, request, "TIMEOUT")
            return
        }

        // The previous interaction is cancelled only now, once the new handle exists. If that
        // cancel reports false, the new handle is discarded instead.
        if (pending != null && !cancelInteraction(pending, "replaced", "HOST_UNAVAILABLE")) {
            discardMenu(menu, "cancel")
            replyFailure(callback, request, "MENU_SHOW_FAILED")
            return
        }
        // Cancelling the old menu can change state again, so the checks run a third time.
        checkGuard(menuGuardSnapshot)?.let {
            discardMenu(menu, "cancel")
            replyFailure(callback, request, it)
            return
        }
        if (isExpired(startedAtMs)) {
            discardMenu(menu, "cancel")
            replyFailure(callback, request, "TIMEOUT")
            return
        }

        // menuGuardSnapshot is non-null here, because checkGuard(null) would already have returned
        // HOST_UNAVAILABLE above.
        val created = PendingInteraction(current, menuGuardSnapshot!!, request, startedAtMs, menu, callback)
        interaction = created
        try {
            // The timeout gets only the time left from startedAtMs. If the scheduled action or
            // anything else has already ended this interaction, show is skipped.
            created.cancelTimeout = schedule(remainingTimeout(startedAtMs)) { onTimeout(created) }
            if (interaction !== created || created.terminal) return
            // The predicate given to show re-reads host state and rechecks guard and deadline each
            // time it is invoked.
            menu.show(
                createListener(created),
                { isMenuStillValid(created, current, startedAtMs) }
            )
        } catch (error: RuntimeException) {
            logFailure("showDanmakuMenu contentId=${request.contentId} reason=MENU_SHOW_FAILED", error)
            cancelInteraction(created, "cancel", "MENU_SHOW_FAILED")
        }
    }

    /**
     * Releases whatever is bound, cancelling its pending menu and detaching the observer; it does
     * nothing when no binding exists.
     */
    fun releaseCurrent() {
        val current = binding ?: return
        releaseBinding(current)
    }

    /**
     * Returns the latest MenuGuard snapshot, which callers pass back into showMenu.
     */
    fun getMenuGuard(): Any = menuGuard

    /**
     * Fires only for a menu that never reported shown; after onShown the timeout has already been
     * cancelled.
     */
    private fun onTimeout(menu: PendingInteraction) {
        if (interaction !== menu || menu.terminal || menu.shown) return
        cancelInteraction(menu, "timeout", "TIMEOUT")
    }

    /**
     * Handles a dismissal reported by the host. A terminal menu is finished here only when its
     * earlier cancel failed, which lets the host's own dismissal complete it.
     */
    private fun dismissMenu(menu: PendingInteraction, reason: String) {
        if (interaction !== menu) return
        if (menu.cancelling) {
            // Dismissed by the host while our own cancel is still running.
            menu.actualDismissal = reason
            return
        }
        if (menu.terminal && !menu.cancelFailed) return
        menu.terminal = true
        cancelTimeoutAction(menu)
        cancelCallbacks(menu, "MENU_SHOW_FAILED")
        finishPending(menu, reason)
    }

    /**
     * Handles a host-reported failure. Unknown reasons, including an empty one from a null reason,
     * become MENU_SHOW_FAILED, and an expired deadline always reports TIMEOUT.
     */
    private fun cancelPending(menu: PendingInteraction, failureReason: String) {
        if (interaction !== menu || menu.terminal || menu.shown) return
        val normalized = if (
            failureReason == "INVALID_ARGUMENT" ||
            failureReason == "TIMEOUT" ||
            failureReason == "HOST_UNAVAILABLE" ||
            failureReason == "LAYOUT_CHANGED" ||
            failureReason == "MENU_SHOW_FAILED" ||
            failureReason == "CONTENT_MISMATCH"
        ) {
            failureReason
        } else {
            "MENU_SHOW_FAILED"
        }
        cancelInteraction(menu, "cancel", if (isExpired(menu.startedAtMs)) "TIMEOUT" else normalized)
    }

    /**
     * Returns true when the interaction is no longer current or was dismissed, and false when a
     * cancel is already running or cancel threw with no dismissal seen. terminal is set before
     * host code runs, so reentrant callbacks see it.
     */
    private fun cancelInteraction(
        menu: PendingInteraction,
        reason: String,
        failureReason: String
    ): Boolean {
        if (interaction !== menu) return true
        if (menu.cancelling) return false
        menu.cancelling = true
        menu.terminal = true
        cancelTimeoutAction(menu)
        cancelCallbacks(menu, failureReason)
        // A null handle counts as dismissed, because the safe call skips cancel.
        val dismissed = try {
            menu.menu?.cancel(reason)
            true
        } catch (error: RuntimeException) {
            logFailure("cancel contentId=${menu.request.contentId} interactionId=${menu.request.interactionId}", error)
            // A dismissal reported during the failed cancel still counts.
            menu.actualDismissal != null
        }
        menu.cancelling = false
        if (!dismissed) {
            // A failed cancel leaves the interaction current. Later events are deferred until
            // dismissMenu or releaseBinding ends it.
            menu.cancelFailed = true
            return false
        }
        finishPending(menu, reason)
        return true
    }

    /**
     * Deferred events are copied first because clearInteraction empties the list. A dismissed
     * event goes out only for a menu that was shown, and it goes before the deferred events.
     */
    private fun finishPending(menu: PendingInteraction, reason: String) {
        val deferredEvents = menu.deferredEvents.toList()
        if (menu.shown) {
            notifyDismissed(menu, reason)
        }
        clearInteraction(menu)
        deferredEvents.forEach { (type, payload) ->
            dispatchEvent(type, payload, menu.binding)
        }
    }

    private fun clearInteraction(menu: PendingInteraction) {
        if (interaction === menu) {
            interaction = null
        }
        menu.menu = null
        menu.callbacks.clear()
        menu.cancelTimeout = null
        menu.deferredEvents.clear()
    }

    /**
     * Used for handles that never became the current interaction, so a failed cancel is only
     * logged.
     */
    private fun discardMenu(handle: DanmakuShowHandle, reason: String) {
        try {
            handle.cancel(reason)
        } catch (error: RuntimeException) {
            logFailure("discard menu reason=$reason", error)
        }
    }

    /**
     * The field is cleared before the action runs, so this path invokes the cancel action at most
     * once.
     */
    private fun cancelTimeoutAction(menu: PendingInteraction) {
        val action = menu.cancelTimeout
        menu.cancelTimeout = null
        action?.let {
            try {
                it()
            } catch (error: RuntimeException) {
                logFailure("cancel menu timeout", error)
            }
        }
    }

    /**
     * Copied and cleared first, so each waiting callback gets one error from here.
     */
    private fun cancelCallbacks(menu: PendingInteraction, reason: String) {
        val callbacks = menu.callbacks.toList()
        menu.callbacks.clear()
        callbacks.forEach {
            reportError(it, reason, null, "showDanmakuMenu", menu.request)
        }
    }

    /**
     * If the protocol rejects the dismissal reason, the event is rebuilt with cancel so the
     * JavaScript side still learns the menu closed.
     */
    private fun notifyDismissed(menu: PendingInteraction, reason: String) {
        val request = menu.request
        val event = try {
            DanmakuProtocol.buildDismissed(
                request.type,
                request.contentId,
                request.interactionId,
                reason
            )
        } catch (error: DanmakuProtocolException) {
            logFailure("dismiss interactionId=${request.interactionId} field=${error.field}", error)
            DanmakuProtocol.buildDismissed(
                request.type,
                request.contentId,
                request.interactionId,
                "cancel"
            )
        }
        dispatchEvent("onDanmakuMenuDismissed", event, menu.binding)
    }

    /**
     * shown is set before the checks, so a cancel started here also sends a dismissed event
     * through finishPending.
     */
    private fun onMenuReady(menu: PendingInteraction) {
        if (interaction !== menu || menu.terminal || menu.shown) return
        menu.shown = true
        val failure = checkGuard(menu.guard) ?: if (isExpired(menu.startedAtMs)) "TIMEOUT" else null
        if (failure != null) {
            cancelInteraction(
                menu,
                when (failure) {
                    "LAYOUT_CHANGED" -> "layout_changed"
                    "TIMEOUT" -> "timeout"
                    else -> "cancel"
                },
                failure
            )
            return
        }

        // The timeout is cancelled only once the menu is visible and valid. Each reply is marked
        // stale if the content token differs from the one in the guard.
        cancelTimeoutAction(menu)
        val callbacks = menu.callbacks.toList()
        menu.callbacks.clear()
        val shown = DanmakuProtocol.buildMenuShown(menu.request)
        callbacks.forEach {
            dispatchCallback(it, shown, menu.binding, menu.guard.content, interactionId = menu.request.interactionId)
        }
    }

    /**
     * Each observer is tied to one binding. Callbacks with any null argument are ignored, and the
     * real work runs later through dispatch.
     */
    private fun createMenuObserver(binding: HostBinding): DanmakuObserver =
        object : DanmakuObserver {
            override fun onStateChanged(reason: String?, state: DanmakuState?) {
                if (reason == null || state == null) return
                dispatch { applyState(binding, reason, state) }
            }

            // The host reports each playback change through onRejected.
            override fun onRejected(
                type: String?,
                contentId: String?,
                reason: String?,
                playback: DanmakuPlayback?
            ) {
                if (type == null || contentId == null || reason == null || playback == null) return
                dispatch { applyPlayback(binding, type, contentId, reason, playback) }
            }

            // Content token, type and contentId are captured when the host asks for the callback.
            // Later changes are passed on only while that binding is alive and still has the same
            // content, and the bridge is held weakly.
            override fun getCallback(): ValueCallback2<DanmakuDataChange> {
                val content = binding.content
                val type = binding.state.type
                val contentId = binding.state.contentId
                val weakBridge = WeakReference(this@DanmakuBridge)
                return ValueCallback2 { change ->
                    // Changes are dropped once the binding is released or its content replaced.
                    if (binding.alive && binding.content === content) {
                        weakBridge.get()?.dispatchDataChanged(binding, content, type, contentId, change)
                    }
                }
            }

            // Host-initiated release goes through dispatch like the other observer callbacks.
            override fun release() {
                dispatch { releaseBinding(binding) }
            }
        }

    /**
     * The listener holds the bridge weakly, so it is a no-op once the bridge is gone. Null reasons
     * become empty strings.
     */
    private fun createListener(menu: PendingInteraction): DanmakuCallback {
        val weakBridge = WeakReference(this)
        return object : DanmakuCallback {
            override fun onShown() {
                weakBridge.get()?.onMenuReady(menu)
            }

            override fun onDismissed(reason: String?) {
                weakBridge.get()?.dismissMenu(menu, reason.orEmpty())
            }

            override fun onFailed(reason: String?) {
                weakBridge.get()?.cancelPending(menu, reason.orEmpty())
            }
        }
    }

    private fun dispatchDataChanged(
        binding: HostBinding,
        content: Any,
        type: String,
        contentId: String,
        change: DanmakuDataChange
    ) {
        dispatch { applyDataChange(binding, content, change, type, contentId) }
    }

    /**
     * This is checked again after dispatch, because the binding may have been released or its
     * content replaced. Changes for a different type or contentId are dropped.
     */
    private fun applyDataChange(
        binding: HostBinding,
        content: Any,
        change: DanmakuDataChange,
        type: String,
        contentId: String
    ) {
        if (!isCurrent(binding) || binding.content !== content || change.type != type || change.contentId != contentId) return
        try {
            val payload = DanmakuProtocol.serializeChange(change)
            if (binding.initialized) {
                dispatchEvent("onDanmakuDataChanged", payload, binding)
            } else {
                binding.initialData += content to payload
            }
        } catch (error: DanmakuProtocolException) {
            logFailure("data contentId=$contentId reason=${error.reason} field=${error.field}", error)
        }
    }

    /**
     * buildStateEvent runs only to validate; its result is discarded. The reason string picks
     * which change flag is forced and is also passed on as the event reason.
     */
    private fun applyState(binding: HostBinding, reason: String, state: DanmakuState) {
        if (!isCurrent(binding)) return
        try {
            DanmakuProtocol.buildStateEvent(reason, state)
            applyStateChange(binding, state, reason == "content", reason == "viewport", reason == "visible", reason)
        } catch (error: DanmakuProtocolException) {
            logFailure("state contentId=${state.contentId} reason=${error.reason} field=${error.field}", error)
        }
    }

    /**
     * Playback is applied only for the bound content and only if it is not older than what is
     * stored; equal timestamps count as newer. Example: stored 500 and incoming 400 means the
     * change is dropped.
     */
    private fun applyPlayback(
        binding: HostBinding,
        type: String,
        contentId: String,
        reason: String,
        playback: DanmakuPlayback
    ) {
        if (!isCurrent(binding) || type != binding.state.type || contentId != binding.state.contentId) return
        try {
            val payload = DanmakuProtocol.buildPlaybackEvent(type, contentId, reason, playback)
            if (playback.sampledAtMs >= binding.state.playback.sampledAtMs) {
                binding.state = binding.state.copy(playback = playback)
                // Progress ticks are only forwarded while the host is visible.
                if (binding.initialized && (reason != "progress" || binding.state.visible)) {
                    dispatchEvent("onDanmakuPlaybackChanged", payload, binding)
                }
            }
        } catch (error: DanmakuProtocolException) {
            logFailure("playback contentId=$contentId reason=${error.reason} field=${error.field}", error)
        }
    }

    /**
     * Reason priority is content, then viewport, visible and settings. Example: a viewport and a
     * visibility change at once report viewport. null means nothing changed, and no event is sent
     * then.
     */
    private fun checkStateChange(binding: HostBinding): String? {
        if (!isCurrent(binding)) return "HOST_UNAVAILABLE"
        val host = binding.host
        val latest = host?.let { readState(it) }
        if (latest == null) {
            releaseBinding(binding)
            return "HOST_UNAVAILABLE"
        }

        val current = binding.state
        val changedReason = if (current.type != latest.type || current.contentId != latest.contentId) {
            "content"
        } else if (current.viewport != latest.viewport) {
            "viewport"
        } else if (current.visible != latest.visible) {
            "visible"
        } else if (current.settings != latest.settings) {
            "settings"
        } else {
            null
        }
        applyStateChange(binding, latest, false, notifyReason = changedReason)
        // The state update can cancel a menu and run host code, so liveness is checked again.
        if (!isCurrent(binding)) return "HOST_UNAVAILABLE"
        return null
    }

    /**
     * The flags force a change to count even when the values compare equal. The new state is
     * always stored, but an older playback sample is kept unless the content changed.
     */
    private fun applyStateChange(
        binding: HostBinding,
        latest: DanmakuState,
        contentChanged: Boolean,
        layoutChanged: Boolean = false,
        visibilityChanged: Boolean = false,
        notifyReason: String? = null
    ) {
        val current = binding.state
        val contentDiffers = contentChanged || current.type != latest.type || current.contentId != latest.contentId
        // Only viewport and the maxLines, opacity and fontSize settings count as layout changes.
        // Other settings changes do not.
        val layoutDiffers =
            layoutChanged || current.viewport != latest.viewport || current.settings.maxLines != latest.settings.maxLines ||
                current.settings.opacity != latest.settings.opacity || current.settings.fontSize != latest.settings.fontSize
        val visibilityDiffers = visibilityChanged || current.visible != latest.visible
        binding.state =
            if (contentDiffers || latest.playback.sampledAtMs >= current.playback.sampledAtMs) {
                latest
            } else {
                // Example: stored sampledAtMs 900 and incoming 800 for the same content keep the
                // 900 playback inside the new state.
                latest.copy(playback = current.playback)
            }
        // New token objects make every earlier MenuGuard differ by identity, which checkGuard uses
        // to detect the change.
        if (contentDiffers) {
            binding.content = Any()
        }
        if (layoutDiffers) {
            binding.layout = Any()
        }
        if (visibilityDiffers) {
            binding.visibility = Any()
        }
        saveMenuGuard(binding)

        val pending = interaction?.takeIf { it.binding === binding }
        // A hidden host fails the pending menu even when nothing changed; content changes take
        // priority over layout changes.
        val failure = when {
            contentDiffers -> "context_changed" to "HOST_UNAVAILABLE"
            layoutDiffers -> "layout_changed" to "LAYOUT_CHANGED"
            !latest.visible -> "host_hidden" to "HOST_UNAVAILABLE"
            else -> null
        }
        if (notifyReason != null && binding.initialized) {
            val payload = DanmakuProtocol.buildStateEvent(notifyReason, binding.state)
            if (pending != null && failure != null) {
                // Delivered after the menu that is about to be cancelled has been dismissed.
                pending.deferredEvents += "onDanmakuStateChanged" to payload
            } else {
                dispatchEvent("onDanmakuStateChanged", payload, binding)
            }
        }
        // The menu is cancelled after the event has been queued, so the state event follows the
        // dismissed event.
        if (pending != null && failure != null) {
            cancelInteraction(pending, failure.first, failure.second)
        }
    }

    /**
     * Any event except the dismissed event is dropped for a dead binding. It is held back while
     * that binding's menu is cancelling or its cancel failed.
     */
    private fun dispatchEvent(type: String, payload: String, binding: HostBinding) {
        // The dismissed event is still sent for a menu cancelled while its binding is released.
        if (!binding.alive && type != "onDanmakuMenuDismissed") return
        val pending = interaction
        if (type != "onDanmakuMenuDismissed" &&
            pending?.binding === binding &&
            (pending.cancelling || pending.cancelFailed)
        ) {
            pending.deferredEvents += type to payload
            return
        }
        // Liveness is checked again when the event actually runs, because the binding may be
        // released in between.
        dispatchToJs {
            if (!binding.alive && type != "onDanmakuMenuDismissed") return@dispatchToJs
            try {
                sendEvent(type, payload)
            } catch (error: RuntimeException) {
                logFailure("danmaku event=$type failed", error)
            }
        }
    }

    /**
     * The menu is valid only while it is current and not terminal, the host state is unchanged,
     * the guard holds and the deadline has not passed.
     */
    private fun isMenuStillValid(
        menu: PendingInteraction,
        binding: HostBinding,
        startedAtMs: Long
    ): Boolean =
        interaction === menu &&
            !menu.terminal &&
            checkStateChange(binding) == null &&
            checkGuard(menu.guard) == null &&
            !isExpired(startedAtMs)

    private fun replyFailure(
        callback: (String) -> Unit,
        request: DanmakuMenuRequest,
        reason: String,
        field: String? = null
    ) {
        reportError(callback, reason, field, "showDanmakuMenu", request)
    }

    /**
     * The answer is null only when the guard refers to the live current binding with identical
     * content, layout and visibility tokens and a visible host. A layout-only mismatch gives
     * LAYOUT_CHANGED; every other case, including a null guard, gives HOST_UNAVAILABLE.
     */
    private fun checkGuard(expected: MenuGuard?): String? {
        val current = binding
        if (current != null &&
            expected != null &&
            expected.binding === current &&
            current.alive &&
            expected.content === current.content
        ) {
            if (expected.layout !== current.layout) return "LAYOUT_CHANGED"
            if (expected.visibility === current.visibility && current.state.visible) return null
        }
        return "HOST_UNAVAILABLE"
    }

    private fun saveMenuGuard(binding: HostBinding) {
        menuGuard = MenuGuard(binding, binding.content, binding.layout, binding.visibility)
    }

    private fun isCurrent(binding: HostBinding): Boolean =
        this.binding === binding && binding.alive

    private fun isExpired(startedAtMs: Long): Boolean =
        remainingTimeout(startedAtMs) == 0L

    /**
     * Elapsed time is clamped to 0 to 3000. Example: start 1000 and now 2200 leave 1800, and a
     * clock that went backwards leaves the full 3000.
     */
    private fun remainingTimeout(startedAtMs: Long): Long =
        TIMEOUT_MS - maxOf(nowMs() - startedAtMs, 0L).coerceAtMost(TIMEOUT_MS)

    private fun readState(host: DanmakuSession): DanmakuState? =
        try {
            host.getState()?.also(DanmakuProtocol::validateState)
        } catch (error: RuntimeException) {
            logFailure("currentState reason=HOST_NOT_READY", error)
            null
        }

    /**
     * Type and contentId are read before posting, for logging. Staleness is judged when the reply
     * runs, and a stale reply becomes a HOST_UNAVAILABLE error.
     */
    private fun dispatchCallback(
        callback: (String) -> Unit,
        payload: String,
        binding: HostBinding? = null,
        contentGuard: Any? = null,
        method: String = "showDanmakuMenu",
        interactionId: String? = null
    ) {
        val contentId = binding?.state?.contentId
        val type = binding?.state?.type
        dispatchToJs {
            // Replies for a binding that died or changed content in the meantime become errors.
            val stale = binding != null && (!binding.alive || contentGuard != null && binding.content !== contentGuard)
            val result =
                if (stale) {
                    logFailure(
                        "$method type=$type contentId=$contentId interactionId=$interactionId reason=HOST_UNAVAILABLE",
                        null
                    )
                    DanmakuProtocol.buildError("HOST_UNAVAILABLE")
                } else {
                    payload
                }
            try {
                callback(result)
            } catch (error: RuntimeException) {
                logFailure("$method type=$type contentId=$contentId interactionId=$interactionId callback failed", error)
            }
        }
    }

    /**
     * alive makes this idempotent. The pending menu is cleared even when its cancel fails, and the
     * observer is detached last, after the host field is nulled.
     */
    private fun releaseBinding(binding: HostBinding) {
        if (!binding.alive) return
        binding.alive = false
        if (this.binding === binding) {
            this.binding = null
            menuGuard = MenuGuard(null, null, null, null)
        }
        interaction?.takeIf { it.binding === binding }?.let {
            cancelInteraction(
                it,
                "host_destroyed",
                "HOST_UNAVAILABLE"
            )
            clearInteraction(it)
        }
        val host = binding.host
        binding.host = null
        binding.initialData.clear()
        host?.let {
            try {
                it.setObserver(null)
            } catch (error: RuntimeException) {
                logFailure("releaseDanmaku reason=HOST_UNAVAILABLE", error)
            }
        }
    }

    /**
     * Errors always reply with no binding, so they are never turned into stale errors.
     */
    private fun reportError(
        callback: (String) -> Unit,
        reason: String,
        field: String?,
        method: String,
        request: DanmakuMenuRequest? = null
    ) {
        logFailure(
            "$method type=${request?.type} contentId=${request?.contentId} interactionId=${request?.interactionId} reason=$reason field=$field",
            null
        )
        dispatchCallback(callback, DanmakuProtocol.buildError(reason, field), null, null, method, request?.interactionId)
    }

    private fun logFailure(message: String, error: RuntimeException?) {
        logError(message, error)
    }

    /**
     * The content, layout and visibility fields are identity tokens with no data; each is replaced
     * with a fresh object when that part of the state changes.
     */
    private class HostBinding(
        var host: DanmakuSession?,
        var state: DanmakuState
    ) {
        /**
         * alive and content are read inside the data-change callback before its work is
         * dispatched.
         */
        @Volatile
        var alive = true

        @Volatile
        var content = Any()
        var layout = Any()
        var visibility = Any()
        /**
         * initialized becomes true only at the end of a successful attach.
         */
        var initialized = false

        // Data changes received before initialization, tagged with the content they belong to.
        val initialData = mutableListOf<Pair<Any, String>>()
    }

    private class PendingInteraction(
        val binding: HostBinding,
        val guard: MenuGuard,
        val request: DanmakuMenuRequest,
        val startedAtMs: Long,
        var menu: DanmakuShowHandle?,
        callback: (String) -> Unit
    ) {
        val callbacks = mutableListOf(callback)
        /**
         * shown is set once the host reports onShown. cancelling is set only while
         * cancelInteraction is inside the host cancel call.
         */
        var shown = false
        var cancelling = false
        /**
         * terminal means no more replies or shows for this request. cancelFailed means the host
         * cancel threw and no dismissal arrived during it.
         */
        var terminal = false
        /**
         * actualDismissal records a dismissal the host reported while our own cancel was running.
         */
        var actualDismissal: String? = null
        var cancelFailed = false
        var cancelTimeout: (() -> Unit)? = null

        // Events held back until the menu has been dismissed.
        val deferredEvents = mutableListOf<Pair<String, String>>()
    }

    /**
     * checkGuard compares these fields by identity, not through data class equality.
     */
    private data class MenuGuard(
        val binding: HostBinding?,
        val content: Any?,
        val layout: Any?,
        val visibility: Any?
    )

    private companion object {
        /**
         * TIMEOUT_MS is the whole deadline in milliseconds, measured from the startedAtMs the
         * caller supplies.
         */
        const val TIMEOUT_MS = 3000L
    }
}
