/*
 * Shows and manages a menu for this feed's danmaku. show checks the request against the root
 * view's current window position and visible area, then sizes and places a popup inside the safe
 * rectangle. The host must accept the menu before anything appears on screen. Each menu session is
 * one Interaction, from acceptance to its single host dismiss. Popup, secondary-menu and host
 * callbacks find that Interaction again through findCurrent, matching by object identity. The
 * transitioning and starting fields record dismissals that arrive while a menu is being presented,
 * so they are acted on afterwards instead of re-entering show. Host results come back through
 * once-only, weakly held callbacks that are moved onto the main thread, and release tears
 * everything down on detach, destroy or an explicit call.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.util.ToastUtil
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.util.GlToastUtil
import eightbitlab.com.blurview.BlurTarget
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Must be constructed on the main thread with a non-blank feedId, otherwise check or require
 * throws; requests for any other contentId are refused by show.
 */
class DanmakuMenuController(
    root: View,
    lifecycleOwner: LifecycleOwner,
    private val feedId: String,
    host: DanmakuMenuHost,
    private val isLandscape: () -> Boolean = { false },
) {

    // root holds the root view's bounds in window coordinates and visible its locally visible
    // rect; as a data class it compares by value, which is how a moved, resized or newly clipped
    // root is detected.
    private data class Layout(
        val root: ContainerBounds,
        val visible: ContainerBounds,
    )

    // original is the request exactly as passed to show, kept for the repeat-id comparison, while
    // request may carry confirmed like state and is the object every callback matches by identity.
    // finished makes the host dismiss happen once, bubbleShown and bubbleClosed make reportDismiss
    // happen once and only after the popup appeared, pending blocks a second action while one is
    // underway, and cancelled records a dismiss that arrived during presentMenu.
    internal class Interaction(
        val original: DanmakuMenuRequest,
        val request: DanmakuMenuRequest,
        var accepted: Boolean = false,
        var finished: Boolean = false,
        var bubbleShown: Boolean = false,
        var bubbleClosed: Boolean = false,
        var pending: Boolean = false,
        var cancelled: DanmakuMenuDismissReason? = null,
    )

    private var rootView: View? = root
    private var owner: LifecycleOwner? = lifecycleOwner
    private var host: DanmakuMenuHost? = host
    private var treeObserver: ViewTreeObserver? = null
    // The interaction whose menu is committed; starting holds the one inside presentMenu and is
    // cleared in its finally block.
    private var current: Interaction? = null
    private var starting: Interaction? = null
    private var safeRect: DanmakuMenuNormalizedRect? = null
    // Layout captured when the popup was shown; checkLayout dismisses as soon as currentLayout no
    // longer equals it.
    private var layout: Layout? = null
    private var popup: MenuController? = null
    private var more: MenuController? = null
    // Last enable state reported by the host; null means unknown, which blocks requestEnabled and
    // triggers an unavailable toast when the secondary menu opens.
    private var confirmedEnabled: Boolean? = null
    // Danmaku ids with a like request outstanding, so a second like for the same id finishes
    // without calling the host again.
    private val likeInFlight = linkedSetOf<String>()
    // Latest accepted like result per danmaku id, overlaid onto later requests in show and
    // handleLike so the menu reflects likes the host already confirmed.
    private val confirmedLikes = linkedMapOf<String, DanmakuMenuLikeResult>()
    // True while presentMenu or a dismissal runs; show refuses to start and checkLayout does
    // nothing during that window.
    private var transitioning = false
    // Runnables posted to the root view and not yet run, guarded by postLock so release can remove
    // them while dispatch may add from another thread.
    internal val posts: MutableSet<Runnable> = linkedSetOf()
    internal val postLock = Any()

    // Volatile because dispatch and posted runnables read it on threads other than the one release
    // ran on.
    @Volatile
    internal var released = false

    private companion object {
        const val TAG = "DanmakuMenu"
    }

    private val globalListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkLayout()
    }
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        checkLayout()
    }
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) = Unit
        // Detaching the root ends the controller for good, the same as an explicit release.
        override fun onViewDetachedFromWindow(view: View) = release()
    }
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // Stopping the owner only closes the menu, while destroying it releases the
            // controller.
            Lifecycle.Event.ON_STOP -> dismiss(DanmakuMenuDismissReason.HOST_HIDDEN)
            Lifecycle.Event.ON_DESTROY -> release()
            else -> Unit
        }
    }

    init {
        ensureMainThread()
        require(feedId.isNotBlank())
        treeObserver = root.viewTreeObserver.also {
            it.addOnGlobalLayoutListener(globalListener)
            it.addOnScrollChangedListener(scrollListener)
        }
        root.addOnAttachStateChangeListener(attachListener)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // An owner already destroyed sends no further destroy event, so release happens here
        // instead.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) release()
    }

    private fun ensureMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "Danmaku menu requires the main thread"
        }
    }

    fun dismiss(reason: DanmakuMenuDismissReason) {
        ensureMainThread()
        // A dismiss during presentMenu only marks the starting interaction; presentMenu sees
        // cancelled after the host call and aborts with that reason.
        starting?.cancelled = reason
        current?.let { dismissInteraction(it, reason) }
    }

    private fun dismissInteraction(
        interaction: Interaction,
        reason: DanmakuMenuDismissReason,
    ) {
        // The previous value is restored, not cleared, so a dismissal nested inside presentMenu
        // leaves presentMenu's transitioning flag in place.
        val wasTransitioning = transitioning
        transitioning = true
        try {
            closePopup(interaction, reason)
            closeMore(reason)
            finishInteraction(interaction, reason)
        } finally {
            transitioning = wasTransitioning
        }
    }

    private fun closePopup(
        interaction: Interaction,
        reason: DanmakuMenuDismissReason,
    ) {
        val target = popup
        // The field is cleared before dismissing, so the popup's own onDismiss callback, reaching
        // dismissIfCurrent, finds no popup left to close.
        popup = null
        target?.dismiss(reason)
        target?.clearCallbacks()
        notifyDismissed(interaction, reason)
    }

    private fun closeMore(reason: DanmakuMenuDismissReason) {
        val target = more
        more = null
        target?.dismiss(reason)
    }

    // Idempotent through finished. current is cleared only when it is this interaction, and the
    // host hears dismiss only for interactions it accepted. targetHost lets presentMenu pass the
    // host it captured before release could null the field.
    private fun finishInteraction(
        interaction: Interaction,
        reason: DanmakuMenuDismissReason,
        targetHost: DanmakuMenuHost? = host,
    ) {
        if (interaction.finished) return
        interaction.finished = true
        if (current === interaction) current = null
        if (interaction.accepted) {
            targetHost?.dismiss(interaction.request, reason)
        }
    }

    private fun notifyDismissed(
        interaction: Interaction,
        reason: DanmakuMenuDismissReason,
    ) {
        // Skips interactions whose bubble never appeared or already reported, so reportDismiss
        // fires at most once per interaction.
        if (!interaction.bubbleShown || interaction.bubbleClosed) return
        interaction.bubbleClosed = true
        host?.reportDismiss(interaction.request, reason)
    }

    // Called from the popup's onDismiss. An ACTION dismissal only reports the close and leaves the
    // interaction open, because handlePopupAction continues the flow; any other reason also
    // finishes it.
    private fun dismissIfCurrent(
        request: DanmakuMenuRequest,
        reason: DanmakuMenuDismissReason,
    ) {
        val interaction = current ?: return
        // Identity check, so a dismiss callback from a popup of an earlier interaction cannot
        // close a newer one.
        if (interaction.request !== request) return
        popup = null
        val wasTransitioning = transitioning
        transitioning = true
        try {
            notifyDismissed(interaction, reason)
            if (reason != DanmakuMenuDismissReason.ACTION && current === interaction) {
                finishInteraction(interaction, reason)
            }
        } finally {
            transitioning = wasTransitioning
        }
    }

    fun release() {
        ensureMainThread()
        if (released) return
        // Setting released and draining posts under the same lock as dispatch means every post is
        // either removed here or never registered.
        synchronized(postLock) {
            released = true
            val target = rootView
            if (target != null) posts.forEach(target::removeCallbacks)
            posts.clear()
        }
        starting?.cancelled = DanmakuMenuDismissReason.HOST_DESTROYED
        treeObserver?.let { observer ->
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(globalListener)
                observer.removeOnScrollChangedListener(scrollListener)
            }
        }
        treeObserver = null
        rootView?.removeOnAttachStateChangeListener(attachListener)
        owner?.lifecycle?.removeObserver(lifecycleObserver)
        current?.let { dismissInteraction(it, DanmakuMenuDismissReason.HOST_DESTROYED) }
        val opening = starting
        // A starting interaction the host has already accepted must still receive its host
        // dismiss; one not yet accepted is handled by presentMenu through cancelled.
        if (opening?.accepted == true) {
            finishInteraction(opening, DanmakuMenuDismissReason.HOST_DESTROYED)
        }
        likeInFlight.clear()
        confirmedLikes.clear()
        safeRect = null
        layout = null
        rootView = null
        owner = null
        host = null
    }

    // Checks run from cheapest to most expensive: argument shape, content id, controller
    // availability, repeated interaction id, root layout, anchor visibility, safe-area clipping,
    // popup measurement and placement, then presentMenu, which asks the host.
    fun show(
        request: DanmakuMenuRequest,
        safeRect: DanmakuMenuNormalizedRect,
    ): DanmakuMenuShowResult {
        ensureMainThread()
        if (!request.isValid || !safeRect.isNormalized) {
            return DanmakuMenuShowResult.INVALID_ARGUMENT
        }
        if (request.contentId != feedId) {
            return DanmakuMenuShowResult.CONTENT_MISMATCH
        }
        if (released || transitioning) return DanmakuMenuShowResult.HOST_UNAVAILABLE
        val active = current
        // The same interaction id with identical content reports ALREADY_SHOWN while the popup is
        // up and HOST_UNAVAILABLE otherwise; the same id with different content is
        // INVALID_ARGUMENT.
        if (active != null && active.original.interactionId == request.interactionId) {
            if (active.original != request) return DanmakuMenuShowResult.INVALID_ARGUMENT
            return if (popup?.isShowing() == true) {
                DanmakuMenuShowResult.ALREADY_SHOWN
            } else {
                DanmakuMenuShowResult.HOST_UNAVAILABLE
            }
        }
        val target = rootView ?: return DanmakuMenuShowResult.HOST_UNAVAILABLE
        val initialLayout = currentLayout() ?: return DanmakuMenuShowResult.HOST_UNAVAILABLE
        if (!anchorOverlaps(initialLayout, request.anchor)) {
            return DanmakuMenuShowResult.INVALID_ARGUMENT
        }
        // The safe area is narrowed to the visible part of the root; an intersection that fails
        // isNormalized means there is no room for a menu.
        val clipped = clampToLayout(initialLayout, safeRect)
            ?: return DanmakuMenuShowResult.MENU_SHOW_FAILED
        val likeState = confirmedLikes[request.item.danmakuId]
        // A confirmed like overrides the caller's like flag, and its count when present; a null
        // count keeps the request's own likeCount.
        val resolved = likeState?.let {
            request.copy(
                item = request.item.copy(
                    isLiked = it.isLiked,
                    likeCount = it.likeCount ?: request.item.likeCount,
                )
            )
        } ?: request
        val interaction = Interaction(request, resolved)
        val currentHost = host ?: return DanmakuMenuShowResult.HOST_UNAVAILABLE
        // Popup callbacks are bound to resolved, the same object stored as interaction.request, so
        // findCurrent and dismissIfCurrent match it by identity.
        val attachedPopup = DanmakuMenuPopup(
            context = target.context,
            blurView = (target.parent as? ViewGroup)?.findViewById<BlurTarget>(R.id.video_container_layout),
            isLiked = resolved.item.isLiked,
            onClick = { handlePopupAction(resolved, it) },
            onDismiss = { dismissIfCurrent(resolved, it) },
            enableEnabled = currentHost.canShow(resolved),
            likeCount = resolved.item.likeCount,
        )
        // 16dp margin on each side; for a 1080px-wide root, clipped width 0.5 and density 3, the
        // content may use 540 - 96 = 444px.
        val availableWidth = dp(16) * 2
        val availableHeight = dp(16) * 2
        val width = ((initialLayout.root.right - initialLayout.root.left) *
                clipped.width).toInt() - availableWidth
        val height = ((initialLayout.root.bottom - initialLayout.root.top) *
                clipped.height).toInt() - availableHeight
        // A null measurement is treated as a failed show, and the popup's callbacks are cleared so
        // they cannot reach this controller.
        val sizes = attachedPopup.measureContent(width, height)
        if (sizes == null) {
            attachedPopup.clearCallbacks()
            return DanmakuMenuShowResult.MENU_SHOW_FAILED
        }
        val placement = MenuPlacer.place(
            root = initialLayout.root,
            anchor = resolved.anchor,
            safeRect = clipped,
            contentWidth = sizes.first.toInt(),
            contentHeight = sizes.second.toInt(),
            verticalGap = dp(6),
            horizontalGap = dp(16),
        )
        if (placement == null) {
            attachedPopup.clearCallbacks()
            return DanmakuMenuShowResult.MENU_SHOW_FAILED
        }
        // The lambda turns the normalized anchor into window pixels against the root bounds; with
        // bounds left 0, right 1000, anchor x 0.2 and width 0.1, the anchor spans 200 to 300.
        return presentMenu(
            interaction = interaction,
            currentHost = currentHost,
            initialLayout = initialLayout,
            safeRect = safeRect,
            controller = attachedPopup,
        ) { bounds ->
            attachedPopup.showAt(
                target = target,
                placement = placement,
                anchor = ContainerBounds(
                    left = bounds.left + (resolved.anchor.x * (bounds.right - bounds.left)).roundToInt(),
                    top = bounds.top + (resolved.anchor.y * (bounds.bottom - bounds.top)).roundToInt(),
                    right = bounds.left + ((resolved.anchor.x + resolved.anchor.width) * (bounds.right - bounds.left)).roundToInt(),
                    bottom = bounds.top + ((resolved.anchor.y + resolved.anchor.height) * (bounds.bottom - bounds.top)).roundToInt(),
                ),
            )
        }
    }

    // Converts dp to pixels using the root view's density, falling back to 1.
    private fun dp(value: Int): Int {
        val density = rootView?.resources?.displayMetrics?.density ?: 1f
        // For example 16dp at density 2.75 gives 44px.
        return (value * density).roundToInt()
    }

    // Null when the root cannot host a menu: not started, detached, hidden, empty or transformed.
    private fun currentLayout(): Layout? {
        val target = rootView ?: return null
        if (released) return null
        val state = owner?.lifecycle?.currentState ?: return null
        if (!state.isAtLeast(Lifecycle.State.STARTED) || !target.isAttachedToWindow ||
            !target.isShown || target.windowToken == null || target.width <= 0 ||
            target.height <= 0
        ) return null
        // Any scale or rotation on the root or an ancestor is refused, because the bounds below
        // come from unscaled width, height and window location.
        var view: View? = target
        while (view != null) {
            if (view.scaleX != 1f || view.scaleY != 1f || view.rotation != 0f ||
                view.rotationX != 0f || view.rotationY != 0f
            ) return null
            view = view.parent as? View
        }
        val visible = Rect()
        // getLocalVisibleRect returns false when no part of the root is visible.
        if (!target.getLocalVisibleRect(visible)) return null
        val location = IntArray(2)
        target.getLocationInWindow(location)
        // root is in window coordinates while visible stays in the root's local coordinates;
        // clampToLayout and anchorOverlaps divide or multiply the latter by the root size.
        return Layout(
            root = ContainerBounds(
                left = location[0],
                top = location[1],
                right = location[0] + target.width,
                bottom = location[1] + target.height,
            ),
            visible = ContainerBounds(
                left = visible.left,
                top = visible.top,
                right = visible.right,
                bottom = visible.bottom,
            ),
        )
    }

    // Intersects the safe area with the visible part of the root, in normalized units.
    private fun clampToLayout(
        layout: Layout,
        safeRect: DanmakuMenuNormalizedRect,
    ): DanmakuMenuNormalizedRect? {
        val width = (layout.root.right - layout.root.left).toFloat()
        val height = (layout.root.bottom - layout.root.top).toFloat()
        // For a 1000px-wide root visible from 200 to 1000 and safe x 0.1 with width 0.8, left
        // becomes 0.2, right 0.9, width 0.7.
        val left = max(safeRect.x, layout.visible.left / width)
        val top = max(safeRect.y, layout.visible.top / height)
        val right = min(safeRect.x + safeRect.width, layout.visible.right / width)
        val bottom = min(safeRect.y + safeRect.height, layout.visible.bottom / height)
        val clipped = DanmakuMenuNormalizedRect(
            x = left,
            y = top,
            width = right - left,
            height = bottom - top,
        )
        // The intersection is returned only if isNormalized accepts it.
        return clipped.takeIf(DanmakuMenuNormalizedRect::isNormalized)
    }

    // Scales the normalized anchor to local pixels and requires strict overlap with the visible
    // rect, so an anchor that only touches a visible edge does not count.
    private fun anchorOverlaps(
        layout: Layout,
        anchor: DanmakuMenuNormalizedRect,
    ): Boolean {
        val width = layout.root.right - layout.root.left
        val height = layout.root.bottom - layout.root.top
        return anchor.x * width < layout.visible.right &&
                (anchor.x + anchor.width) * width > layout.visible.left &&
                anchor.y * height < layout.visible.bottom &&
                (anchor.y + anchor.height) * height > layout.visible.top
    }

    private fun handlePopupAction(
        request: DanmakuMenuRequest,
        action: DanmakuMenuPopupAction,
    ) {
        // Taps are ignored once the interaction ended or another action is pending; pending stays
        // set for the rest of the interaction unless showMoreMenu resets it.
        val interaction = findCurrent(request) ?: return
        if (interaction.pending) return
        interaction.pending = true
        when (action) {
            DanmakuMenuPopupAction.LIKE -> trackInteraction(
                request,
                DanmakuMenuInteractionType.LIKE,
            )

            DanmakuMenuPopupAction.REPLY -> trackInteraction(
                request,
                DanmakuMenuInteractionType.REPLY,
            )

            // Delete is tracked only when the host still allows managing this item.
            DanmakuMenuPopupAction.DELETE ->
                if (host?.canShow(request) == true) {
                    trackInteraction(request, DanmakuMenuInteractionType.DELETE)
                }

            DanmakuMenuPopupAction.MORE -> trackInteraction(
                request,
                DanmakuMenuInteractionType.MORE,
            )

            else -> Unit
        }
        // Closing with ACTION reports the dismiss but keeps the interaction open for the action
        // below.
        closePopup(interaction, DanmakuMenuDismissReason.ACTION)
        // Closing can run host callbacks that end the interaction, so the action is abandoned if
        // it is no longer current.
        if (findCurrent(request) == null) return
        when (action) {
            // A like already outstanding for this danmaku id ends the interaction instead of
            // authorizing a second request.
            DanmakuMenuPopupAction.LIKE -> if (request.item.danmakuId in likeInFlight) {
                finishInteraction(interaction, DanmakuMenuDismissReason.ACTION)
            } else {
                performAction(request, DanmakuMenuAction.LIKE)
            }

            DanmakuMenuPopupAction.COPY -> {
                copyRequestText(request)
                finishInteraction(interaction, DanmakuMenuDismissReason.ACTION)
            }

            DanmakuMenuPopupAction.REPORT -> performAction(request, DanmakuMenuAction.REPORT)
            DanmakuMenuPopupAction.DELETE ->
                if (host?.canShow(request) == true) {
                    performAction(request, DanmakuMenuAction.DELETE)
                } else {
                    // Permission lost between opening and tapping: an unavailable toast, then the
                    // interaction is cancelled.
                    showFailureFromHost(unavailable = true)
                    finishInteraction(interaction, DanmakuMenuDismissReason.CANCEL)
                }

            DanmakuMenuPopupAction.MORE -> showMoreMenu(request)
            DanmakuMenuPopupAction.REPLY -> performAction(request, DanmakuMenuAction.REPLY)
            DanmakuMenuPopupAction.SETTINGS -> performHostAction(request)
        }
    }

    // Handles taps in the secondary menu with the same pending guard and recheck after closing as
    // handlePopupAction.
    private fun handleMoreAction(
        request: DanmakuMenuRequest,
        action: DanmakuMenuMoreAction,
    ) {
        val interaction = findCurrent(request) ?: return
        if (interaction.pending) return
        interaction.pending = true
        closeMore(DanmakuMenuDismissReason.ACTION)
        if (findCurrent(request) == null) return
        when (action) {
            DanmakuMenuMoreAction.COPY -> {
                copyRequestText(request)
                finishInteraction(interaction, DanmakuMenuDismissReason.ACTION)
            }

            DanmakuMenuMoreAction.SETTINGS -> performHostAction(request)
            DanmakuMenuMoreAction.REPORT -> performAction(request, DanmakuMenuAction.REPORT)
        }
    }

    private fun copyRequestText(request: DanmakuMenuRequest) {
        val root = rootView ?: return
        val context = root.context ?: return
        // The clipboard label comes from a string resource and the copied text is the item
        // content; success toasts, failure logs and shows the generic failure toast.
        val copied = ClipboardUtils.safeSetPrimaryClip(
            context,
            context.getString(R.string.danmaku_menu_copy),
            request.item.content,
        )
        if (copied) {
            ToastUtil.showToast(context, R.string.danmaku_menu_copied)
        } else {
            Logger.warn(
                TAG, "copy failed feed=$feedId id=${request.item.danmakuId}"
            )
            showFailureFromHost(unavailable = false)
        }
    }

    private fun trackInteraction(
        request: DanmakuMenuRequest,
        type: DanmakuMenuInteractionType,
    ) {
        host?.trackInteraction(request, type)
    }

    private fun performAction(
        request: DanmakuMenuRequest,
        action: DanmakuMenuAction,
    ) {
        if (findCurrent(request) == null) return
        // Authorization needs the interaction to still be current; a result arriving after
        // dismissal is dropped by dispatch.
        val authorize = guardedCallback<DanmakuMenuAuthorization>(
            request = request,
            requireCurrent = true,
        ) { controller, targetRequest, decision ->
            controller.onAuthorization(targetRequest, action, decision)
        }
        host?.performAction(action, request, authorize)
    }

    private fun onAuthorization(
        request: DanmakuMenuRequest,
        action: DanmakuMenuAction,
        decision: DanmakuMenuAuthorization,
    ) {
        val interaction = findCurrent(request) ?: return
        // Cancelled ends silently, Unavailable shows the unavailable toast, any other refusal the
        // generic failure toast, and each cancels the interaction.
        if (decision != DanmakuMenuAuthorization.Proceed) {
            if (decision != DanmakuMenuAuthorization.Cancelled) {
                showFailureFromHost(unavailable = decision == DanmakuMenuAuthorization.Unavailable)
            }
            finishInteraction(interaction, DanmakuMenuDismissReason.CANCEL)
            return
        }
        when (action) {
            DanmakuMenuAction.LIKE -> handleLike(request)
            DanmakuMenuAction.DELETE -> handleDelete(request)
            DanmakuMenuAction.REPORT -> performHostAction(request, DanmakuMenuAction.REPORT)
            DanmakuMenuAction.REPLY -> performHostAction(request, DanmakuMenuAction.REPLY)
        }
    }

    private fun handleLike(request: DanmakuMenuRequest) {
        val interaction = findCurrent(request) ?: return
        // add returns false when the id is already in flight, so a duplicate like only finishes
        // the interaction.
        if (!likeInFlight.add(request.item.danmakuId)) {
            finishInteraction(interaction, DanmakuMenuDismissReason.ACTION)
            return
        }
        val likeState = confirmedLikes[request.item.danmakuId]
        val authorizedRequest = likeState?.let {
            request.copy(item = request.item.copy(isLiked = it.isLiked))
        } ?: request
        // requireCurrent is false because the interaction finishes right after the request is
        // sent, yet the result must still be recorded and applied.
        val callback = guardedCallback<DanmakuMenuOutcome<DanmakuMenuLikeResult>>(
            request = authorizedRequest,
            requireCurrent = false,
        ) { controller, targetRequest, outcome ->
            controller.likeInFlight.remove(targetRequest.item.danmakuId)
            when (outcome) {
                is DanmakuMenuOutcome.Success -> {
                    val result = outcome.value
                    val count = result.likeCount
                    val checkedCount = if (result.isLiked == targetRequest.item.isLiked
                        || (count != null && count < 0L)
                    ) null else count
                    // A result must flip the like flag and carry no negative count; for a request
                    // with isLiked false, a result with isLiked true and count 12 is stored, while
                    // one with isLiked false is rejected with a failure toast.
                    if (result.isLiked == targetRequest.item.isLiked || count != null && count < 0L) {
                        Logger.warn(
                            TAG,
                            "invalid like result feed=${controller.feedId} id=${targetRequest.item.danmakuId}"
                        )
                        controller.showFailureFromHost(unavailable = false)
                    } else {
                        // A null count in an accepted result falls back to the count previously
                        // confirmed for this id.
                        val effectiveCount = checkedCount
                            ?: controller.confirmedLikes[targetRequest.item.danmakuId]?.likeCount
                        val effectiveResult = result.copy(likeCount = effectiveCount)
                        controller.confirmedLikes[targetRequest.item.danmakuId] = effectiveResult
                        controller.host?.applyLikeResult(targetRequest, effectiveResult)
                    }
                }
                DanmakuMenuOutcome.Failure -> controller.showFailureFromHost(unavailable = false)
                DanmakuMenuOutcome.Unavailable -> controller.showFailureFromHost(unavailable = true)
                DanmakuMenuOutcome.Idle -> Unit
            }
        }
        host?.authorize(authorizedRequest, callback)
        // The interaction ends right away; the like result is applied later through confirmedLikes
        // and applyLikeResult.
        finishInteraction(interaction, DanmakuMenuDismissReason.ACTION)
    }

    private fun handleDelete(request: DanmakuMenuRequest) {
        val interaction = findCurrent(request) ?: return
        val currentHost = host
        // Management rights are checked again after authorization, since they can change while the
        // host decides.
        if (currentHost == null || !currentHost.canShow(request)) {
            showFailureFromHost(unavailable = true)
            finishInteraction(interaction, DanmakuMenuDismissReason.CANCEL)
            return
        }
        // The host confirms the delete; on success it is told to cancel the request, even though
        // the menu interaction has already finished.
        currentHost.confirm(
            request = request,
            callback = guardedCallback<DanmakuMenuOutcome<Unit>>(
                request = request,
                requireCurrent = false,
            ) { controller, target, outcome ->
                when (outcome) {
                    is DanmakuMenuOutcome.Success -> controller.host?.cancelRequest(target)
                    DanmakuMenuOutcome.Failure -> controller.showFailureFromHost(unavailable = false)
                    DanmakuMenuOutcome.Unavailable -> controller.showFailureFromHost(unavailable = true)
                    DanmakuMenuOutcome.Idle -> Unit
                }
            },
        )
        finishInteraction(interaction, DanmakuMenuDismissReason.ACTION)
    }

    // Keeps the interaction open until the host reports back: REPLY goes to prepareMenu, REPORT to
    // finishMenu and no action (settings) to closeMenu, and every outcome then finishes with
    // ACTION.
    private fun performHostAction(
        request: DanmakuMenuRequest,
        action: DanmakuMenuAction? = null,
    ) {
        if (findCurrent(request) == null) return
        val callback = guardedCallback<DanmakuMenuOutcome<Unit>>(
            request = request,
            requireCurrent = true,
        ) { controller, target, outcome ->
            val interaction = controller.findCurrent(target) ?: return@guardedCallback
            when (outcome) {
                is DanmakuMenuOutcome.Success,
                DanmakuMenuOutcome.Idle -> Unit
                DanmakuMenuOutcome.Failure -> controller.showFailureFromHost(unavailable = false)
                DanmakuMenuOutcome.Unavailable -> controller.showFailureFromHost(unavailable = true)
            }
            controller.finishInteraction(interaction, DanmakuMenuDismissReason.ACTION)
        }
        val currentHost = host
        when (action) {
            DanmakuMenuAction.REPLY -> currentHost?.prepareMenu(request, callback)
            DanmakuMenuAction.REPORT -> currentHost?.finishMenu(request, callback)
            else -> currentHost?.closeMenu(request, callback)
        }
    }

    private fun showMoreMenu(request: DanmakuMenuRequest) {
        val interaction = findCurrent(request) ?: return
        val currentHost = host
        val status = currentHost?.let { host?.status }
        if (findCurrent(request) == null) return
        // Only a Success status yields a known state; anything else leaves confirmedEnabled null.
        confirmedEnabled =
            (status as? DanmakuMenuOutcome.Success<Boolean>)?.value
        val target = rootView ?: return
        val canManageDanmaku = host?.canShow(request) == true
        val menu: MenuController
        val shown: Boolean
        if (isLandscape()) {
            val blurView = (target.parent as? ViewGroup)?.findViewById<BlurTarget>(R.id.video_container_layout)
            val dialog = DanmakuLandscapeMenuDialog(
                context = target.context,
                enableEnabled = canManageDanmaku,
                isEnabled = confirmedEnabled,
                onClick = { action ->
                    when (action) {
                        DanmakuMenuPopupAction.COPY -> handleMoreAction(request, DanmakuMenuMoreAction.COPY)
                        DanmakuMenuPopupAction.SETTINGS -> handleMoreAction(request, DanmakuMenuMoreAction.SETTINGS)
                        DanmakuMenuPopupAction.REPORT -> handleMoreAction(request, DanmakuMenuMoreAction.REPORT)
                        else -> Unit
                    }
                },
                onToggleEnabled = { requestEnabled(request, it) },
                onDismiss = { onMoreDismissed(request, it) },
                blurView = blurView,
            )
            // more is set before showMenu so dismiss and toggle callbacks fired while showing find
            // it, and pending is reset so the secondary menu's taps are accepted.
            menu = dialog
            more = dialog
            interaction.pending = false
            shown = dialog.showMenu()
        } else {
            val dialog = DanmakuMenuDialog(
                context = target.context,
                isEnabled = confirmedEnabled,
                onClick = { handleMoreAction(request, it) },
                onSwitchChanged = { requestEnabled(request, it) },
                onDismiss = { onMoreDismissed(request, it) },
                isDisabled = !canManageDanmaku,
            )
            menu = dialog
            more = dialog
            interaction.pending = false
            shown = dialog.showMenu()
        }
        when {
            !shown -> {
                // more is cleared only if it still points at this dialog, since a callback during
                // showMenu may already have replaced or cleared it.
                if (more === menu) more = null
                showFailureFromHost(unavailable = true)
                finishInteraction(interaction, DanmakuMenuDismissReason.CANCEL)
            }

            // The interaction ended while the dialog was opening, so the new dialog is closed
            // instead of left orphaned.
            findCurrent(request) == null ->
                menu.dismiss(DanmakuMenuDismissReason.HOST_DESTROYED)

            else -> {
                val initialEnabled = confirmedEnabled
                // An unknown enable state gets an unavailable toast; a known one is pushed to the
                // host.
                if (initialEnabled == null) {
                    showFailureFromHost(unavailable = true)
                } else {
                    this.host?.setEnabled(initialEnabled)
                }
            }
        }
    }

    private fun requestEnabled(
        request: DanmakuMenuRequest,
        enabled: Boolean,
    ) {
        val interaction = findCurrent(request) ?: return
        val previous = confirmedEnabled
        // Toggles are ignored while another action is pending or while the current state is
        // unknown.
        if (interaction.pending || previous == null) return
        interaction.pending = true
        // The controls show the old value as pending until the host answers.
        updateEnabledState(previous, pending = true)
        val callback = guardedCallback<DanmakuMenuOutcome<Boolean>>(
            request = request,
            requireCurrent = true,
        ) { controller, targetRequest, outcome ->
            val activeInteraction = controller.findCurrent(targetRequest) ?: return@guardedCallback
            activeInteraction.pending = false
            when (outcome) {
                is DanmakuMenuOutcome.Success -> {
                    controller.confirmedEnabled = outcome.value
                }
                DanmakuMenuOutcome.Failure -> controller.showFailureFromHost(unavailable = false)
                DanmakuMenuOutcome.Unavailable -> controller.showFailureFromHost(unavailable = true)
                DanmakuMenuOutcome.Idle -> Unit
            }
            // After failure this restores the last confirmed value, after success it shows the new
            // one, and in both cases the pending look is cleared.
            controller.updateEnabledState(controller.confirmedEnabled, pending = false)
        }
        host?.setEnabledWithResult(enabled, callback)
    }

    private fun updateEnabledState(
        value: Boolean?,
        pending: Boolean,
    ) {
        popup?.updateEnabledState(value, pending)
        more?.updateEnabledState(value, pending)
    }

    private fun onMoreDismissed(
        request: DanmakuMenuRequest,
        reason: DanmakuMenuDismissReason,
    ) {
        val interaction = findCurrent(request) ?: return
        more = null
        // ACTION dismissals come from handleMoreAction, which finishes the interaction itself once
        // the action is done.
        if (reason != DanmakuMenuDismissReason.ACTION) {
            finishInteraction(interaction, reason)
        }
    }

    // Toasts only while the host is alive, shown and at least started.
    private fun showFailureFromHost(unavailable: Boolean) {
        if (released) return
        val target = rootView ?: return
        val currentOwner = owner ?: return
        if (!target.isShown ||
            !currentOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) return
        // Unavailability and plain failure use different toast helpers and messages.
        if (unavailable) {
            GlToastUtil.showToast(
                target.context,
                target.context.getString(R.string.danmaku_menu_unavailable),
            )
        } else {
            ToastUtil.showToast(target.context, R.string.danmaku_menu_failed)
        }
    }

    // While the host is asked, transitioning and starting are set so dismissals are recorded
    // rather than applied. Then come rechecks, replacement of any current interaction and
    // commitment of state, and only then is the window shown. Every exit clears starting and
    // transitioning in finally.
    private fun presentMenu(
        interaction: Interaction,
        currentHost: DanmakuMenuHost,
        initialLayout: Layout,
        safeRect: DanmakuMenuNormalizedRect,
        controller: MenuController,
        showWindow: (ContainerBounds) -> Boolean,
    ): DanmakuMenuShowResult {
        transitioning = true
        starting = interaction
        return try {
            // Any non-Success placement outcome means the host declined; nothing was started, so
            // no host dismiss is owed.
            interaction.accepted =
                currentHost.getPlacement(interaction.request) is DanmakuMenuOutcome.Success
            if (!interaction.accepted) {
                controller.clearCallbacks()
                return DanmakuMenuShowResult.HOST_UNAVAILABLE
            }
            // The host call may have triggered release, a dismiss or a layout change; any of these
            // aborts with the recorded reason, or LAYOUT_CHANGED by default.
            if (released || interaction.cancelled != null || currentLayout() != initialLayout) {
                controller.clearCallbacks()
                finishInteraction(
                    interaction,
                    interaction.cancelled ?: DanmakuMenuDismissReason.LAYOUT_CHANGED,
                    currentHost,
                )
                return if (released) {
                    DanmakuMenuShowResult.HOST_UNAVAILABLE
                } else {
                    DanmakuMenuShowResult.LAYOUT_CHANGED
                }
            }
            // Replacing the previous menu runs its host callbacks, which can release or move
            // things, so the same checks repeat below.
            current?.let { dismissInteraction(it, DanmakuMenuDismissReason.REPLACED) }
            if (released || interaction.finished || interaction.cancelled != null) {
                controller.clearCallbacks()
                finishInteraction(
                    interaction,
                    interaction.cancelled ?: DanmakuMenuDismissReason.HOST_DESTROYED,
                    currentHost,
                )
                return DanmakuMenuShowResult.HOST_UNAVAILABLE
            }
            if (currentLayout() != initialLayout) {
                controller.clearCallbacks()
                finishInteraction(
                    interaction,
                    DanmakuMenuDismissReason.LAYOUT_CHANGED,
                    currentHost,
                )
                return DanmakuMenuShowResult.LAYOUT_CHANGED
            }
            // State is committed before showWindow so callbacks fired during showing can find the
            // interaction and its popup.
            current = interaction
            this.safeRect = safeRect
            layout = initialLayout
            popup = controller
            // bubbleShown is set only after the window reports success, so dismissals fired before
            // then are not reported to the host.
            interaction.bubbleShown = showWindow(initialLayout.root)
            if (!interaction.bubbleShown) {
                popup = null
                finishInteraction(interaction, DanmakuMenuDismissReason.CANCEL)
                return DanmakuMenuShowResult.MENU_SHOW_FAILED
            }
            // checkLayout is suppressed while transitioning, so a layout change caused by showing
            // the popup is caught here instead.
            if (released || current !== interaction || currentLayout() != initialLayout) {
                controller.dismiss(DanmakuMenuDismissReason.LAYOUT_CHANGED)
                controller.clearCallbacks()
                finishInteraction(interaction, DanmakuMenuDismissReason.LAYOUT_CHANGED)
                return DanmakuMenuShowResult.LAYOUT_CHANGED
            }
            DanmakuMenuShowResult.SHOWN
        } finally {
            starting = null
            transitioning = false
        }
    }

    // Runs on every global layout and scroll, but only while a menu is committed and visible; a
    // hidden root dismisses with HOST_HIDDEN, and any change in window position or visible rect,
    // even a 1px scroll, dismisses with LAYOUT_CHANGED.
    private fun checkLayout() {
        if (released || transitioning || current == null ||
            (popup == null && more == null)
        ) return
        val target = rootView
        if (target == null || !target.isShown) {
            dismiss(DanmakuMenuDismissReason.HOST_HIDDEN)
            return
        }
        if (currentLayout() != layout) {
            dismiss(DanmakuMenuDismissReason.LAYOUT_CHANGED)
        }
    }

    // Matches by identity against the request bound into callbacks, so an equal but distinct
    // request object never counts as current.
    internal fun findCurrent(request: DanmakuMenuRequest): Interaction? {
        val interaction = current ?: return null
        return interaction.takeIf {
            !released && !it.finished && it.request === request
        }
    }

    // Host callback that fires at most once and holds the controller only weakly.
    private fun <T> guardedCallback(
        request: DanmakuMenuRequest,
        requireCurrent: Boolean,
        handler: (DanmakuMenuController, DanmakuMenuRequest, T) -> Unit,
    ): (T) -> Unit {
        val reference = WeakReference(this)
        // The compareAndSet gate lets only the first invocation through, even when host code calls
        // back twice or from several threads.
        val once = AtomicBoolean()
        return { result ->
            if (once.compareAndSet(false, true)) {
                // If the controller has been garbage-collected, the result is dropped.
                reference.get()?.dispatch(
                    weak = reference,
                    request = request,
                    requireCurrent = requireCurrent,
                    handler = handler,
                    value = result,
                )
            }
        }
    }

    // Runs the handler on the main thread, posting to the root view when called from elsewhere.
    private fun <T> dispatch(
        weak: WeakReference<DanmakuMenuController>,
        request: DanmakuMenuRequest,
        requireCurrent: Boolean,
        handler: (DanmakuMenuController, DanmakuMenuRequest, T) -> Unit,
        value: T,
    ) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the handler runs immediately, subject to the same released and
            // current checks the posted runnable repeats.
            if (!released && (!requireCurrent || findCurrent(request) != null)) handler(this, request, value)
            return
        }
        val post = RunnableDanmakuPost(
            weak = weak,
            requireCurrent = requireCurrent,
            request = request,
            handler = handler,
            value = value,
        )
        synchronized(postLock) {
            // Checked under the lock release uses, so no post can be added after release has
            // drained the set.
            if (released) return
            val target = rootView ?: return
            posts.add(post)
            // A post the view refuses to queue is not kept in the set.
            if (!target.post(post)) posts.remove(post)
        }
    }
}
