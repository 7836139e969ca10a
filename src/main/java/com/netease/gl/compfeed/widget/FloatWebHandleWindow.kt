/*
 * Shows a small draggable handle on a screen edge that stands in for a FloatWebWindow. A touch
 * first drags the handle itself through the base class. Once a horizontal move toward the screen
 * centre exceeds the touch slop, the handle hides, ends its own drag and forwards moves to the
 * content window until up or cancel. The docked side and centre height are stored on the content
 * window, and the handle repositions from them after a release settles or the screen resizes. A
 * fade runnable dims the handle 5 s after each presentation or settle.
 */
package com.netease.gl.compfeed.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import com.netease.gl.compfeed.R
import com.netease.gl.service.base.floatingview.FloatingBaseView
import kotlin.math.roundToInt

/**
 * Small edge handle docked beside a [FloatWebWindow]; inward drags are forwarded to it.
 */
class FloatWebHandleWindow(
    context: Context,
    private val content: FloatWebWindow
) : FloatHostWindow(context) {

    var onTapped: (() -> Unit)? = null
    /**
     * Receives whether the handle docked on the right and its centre y. It is called 350 ms after
     * a release, or earlier through flushPendingSettle.
     */
    var onAnchorSettled: ((Boolean, Int) -> Unit)? = null
    private val handle = LayoutInflater.from(context).inflate(R.layout.view_float_card_handle, this, false)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Dims the handle after it has been idle. Each touch down and each presentAt restores full
     * opacity.
     */
    private val idleFade = Runnable { handle.alpha = 0.6f }
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * True while moves go to the content window instead of dragging the handle.
     */
    private var forwarding = false
    /**
     * True while the settled runnable is posted but has not run, so flushPendingSettle runs it at
     * most once.
     */
    private var settlePending = false
    /**
     * Stays zero until the first host size change, which only records the size.
     */
    private var lastScreenWidthPx = 0f
    private var lastScreenHeightPx = 0f
    private val settled = Runnable {
        settlePending = false
        val bounds = getBounds()
        onAnchorSettled?.invoke(!isLeftSnapTarget(), bounds.centerY())
        updateHandleBackground()
        handler.removeCallbacks(idleFade)
        handler.postDelayed(idleFade, 5_000)
    }

    /**
     * Starts fully transparent and untouchable even though visibility is VISIBLE. presentAt later
     * makes it shown and touchable.
     */
    init {
        replaceContent(handle)
        val handleWidth = resources.getDimensionPixelSize(R.dimen.float_card_handle_width)
        val handleHeight = resources.getDimensionPixelSize(R.dimen.float_card_handle_height)
        handle.layoutParams = FrameLayout.LayoutParams(handleWidth, handleHeight)
        updateContentSize(handleWidth, handleHeight)
        alpha = 0f
        visibility = View.VISIBLE
        hideContent()
        updateFlags(allowTouches = false)
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return super.getWindowLayoutParams().apply { title = "WebFloatHandle" }
    }

    override fun floatingEdgeInset(): Insets = content.floatingEdgeInset()

    /**
     * Picks the handle background that matches the docked side.
     */
    fun updateHandleBackground() {
        handle.setBackgroundResource(
            if (content.anchorSideIsRight) {
                R.drawable.bg_float_card_handle
            } else {
                R.drawable.bg_float_card_handle_left
            }
        )
    }

    /**
     * Keeps the handle at the same relative height on its docked side after the screen size changes.
     */
    private fun rebaseToScreenSize(previousHeight: Float) {
        if (!content.isAnchorReady()) return
        val bounds = getBounds()
        if (bounds.width() <= 0 || bounds.height() <= 0) return
        val oldAnchorY = content.anchorCenterY?.toFloat()
            ?: (previousHeight - 154f * resources.displayMetrics.density - bounds.height() / 2f)
        // Scales the height proportionally. For example, an anchor at 800 on a 1600 px screen
        // becomes 400 on an 800 px screen.
        val centerY = (oldAnchorY * mScreenHeight / previousHeight).roundToInt()
        val inset = floatingEdgeInset()
        // Snaps x to the docked edge inside the inset, so only the vertical position carries over
        // from before.
        moveTo(
            if (content.anchorSideIsRight) {
                mScreenWidth - bounds.width() - inset.right.toFloat()
            } else {
                inset.left.toFloat()
            },
            centerY - bounds.height() / 2f
        )
        // Stores the centre read back after the move, so the anchor matches where the handle
        // actually ended up.
        content.anchorCenterY = getBounds().centerY()
        recordStage("screen-size-change")
    }

    /**
     * Stage hook; currently does nothing.
     */
    private fun recordStage(stage: String) {
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later, excludes the whole handle from system edge gestures, so
            // edge swipes reach the handle.
            systemGestureExclusionRects = listOf(Rect(0, 0, w, h))
        }
    }

    override fun onHostSizeChanged() {
        super.onHostSizeChanged()
        val oldWidth = lastScreenWidthPx
        val oldHeight = lastScreenHeightPx
        lastScreenWidthPx = mScreenWidth
        lastScreenHeightPx = mScreenHeight
        // Skips the first call, non-positive sizes and unchanged sizes, so only a real resize
        // repositions the handle.
        if (oldWidth <= 0f || oldHeight <= 0f || mScreenWidth <= 0f || mScreenHeight <= 0f ||
            (oldWidth == mScreenWidth && oldHeight == mScreenHeight)
        ) return
        rebaseToScreenSize(oldHeight)
    }

    override fun onVerticalShift(dy: Float) {
        super.onVerticalShift(dy)
        val bounds = getBounds()
        // Keeps the content window's anchor in step when the host shifts the handle vertically.
        content.anchorCenterY = bounds.centerY()
        recordStage("passive-rebase dy=$dy anchorY=${bounds.centerY()}")
    }

    /**
     * Cancels animations and any pending settle, then places the handle at the docked edge with
     * its centre at anchorCenterY. If a forward is still active, it re-registers the drag with
     * FloatArbiter. It makes the handle touchable before raising alpha to 1.
     */
    fun presentAt(anchorCenterY: Int) {
        cancelAnimation()
        stopMoveEdgeAnimation()
        handler.removeCallbacks(settled)
        settlePending = false
        if (!forwarding) alpha = 0f
        hideContent()
        updateHandleBackground()
        val bounds = getBounds()
        val inset = floatingEdgeInset()
        moveTo(
            if (content.anchorSideIsRight) {
                mScreenWidth - bounds.width() - inset.right.toFloat()
            } else {
                inset.left.toFloat()
            },
            anchorCenterY - bounds.height() / 2f
        )
        showContent()
        if (forwarding) {
            FloatArbiter.beginDrag(this)
            recordStage("forwarding-reacquire")
        }
        updateFlags(allowTouches = true)
        alpha = 1f
        visibility = View.VISIBLE
        handle.alpha = 1f
        handler.removeCallbacks(idleFade)
        handler.postDelayed(idleFade, 5_000)
        recordStage("present")
    }

    fun conceal() {
        handler.removeCallbacks(idleFade)
        hideContent()
        alpha = 0f
        // Passes the current forwarding state, so concealing during a forward keeps forwarding
        // allowed.
        updateFlags(allowTouches = false, allowForwarding = forwarding)
        recordStage("conceal")
    }

    /**
     * Runs a pending settle now instead of waiting for the 350 ms delay. It does nothing when none
     * is pending.
     */
    fun flushPendingSettle() {
        if (settlePending) {
            handler.removeCallbacks(settled)
            settled.run()
        }
    }

    override fun onActionDown(ev: MotionEvent) {
        // A new touch cancels a pending settle, the idle fade and any animation, so the handle is
        // fully visible under the finger.
        handler.removeCallbacks(settled)
        settlePending = false
        handler.removeCallbacks(idleFade)
        handle.alpha = 1f
        cancelAnimation()
        stopMoveEdgeAnimation()
        super.onActionDown(ev)
        downX = ev.rawX
        downY = ev.rawY
        forwarding = false
        // The content window learns of every touch, with the handle bounds, before it is known
        // whether the gesture will be forwarded.
        content.beginTouch(getBounds(), ev)
    }

    override fun onActionMove(ev: MotionEvent) {
        val raw = ev.rawX - downX
        // Positive means toward the screen centre. On the right edge a move with raw -30 gives
        // inward 30.
        val inward = if (content.anchorSideIsRight) -raw else raw
        // The switch happens once per gesture. After it, every later move goes to the content
        // window, even if the finger turns back.
        if (!forwarding && inward > slop) {
            forwarding = true
            endDragGesture()
            hideContent()
            alpha = 0f
            updateFlags(allowTouches = false, allowForwarding = true)
            recordStage("reveal-takeover dx=$raw")
        }
        if (forwarding) content.forwardMove(ev) else super.onActionMove(ev)
    }

    override fun onActionUp(ev: MotionEvent) {
        if (forwarding) {
            content.endForwarding(ev, cancelled = false)
            FloatArbiter.endDrag(this)
            recordStage("forwarding-end action=up")
            forwarding = false
            // After a forwarded up, the handle returns at the stored anchor only if the content is
            // anchor-ready and not blocking forwarding. Otherwise it stays concealed.
            if (content.isAnchorReady() && !content.isForwardingBlocked()) {
                presentAt(content.anchorCenterY ?: getBounds().centerY())
            } else {
                conceal()
            }
        } else {
            // A plain drag or tap calls dismissDrag on the content before the base class handles
            // the release or click.
            content.dismissDrag()
            super.onActionUp(ev)
        }
    }

    override fun onActionCancel(ev: MotionEvent) {
        if (forwarding) {
            content.endForwarding(ev, cancelled = true)
            FloatArbiter.endDrag(this)
            recordStage("forwarding-end action=cancel")
            forwarding = false
            // Unlike up, a cancelled forward never re-presents the handle. It only conceals when
            // the anchor is not ready or forwarding is blocked.
            if (!content.isAnchorReady() || content.isForwardingBlocked()) {
                conceal()
            }
        } else {
            content.dismissDrag()
        }
        // The base cancel handling runs in both branches.
        super.onActionCancel(ev)
    }

    override fun onFloatingRelease(view: FloatingBaseView, left: Int, top: Int, right: Int, bottom: Int) {
        // Store the docked side and height before the base release handling runs.
        content.anchorSideIsRight = !isLeftSnapTarget()
        content.anchorCenterY = getBounds().centerY()
        updateHandleBackground()
        super.onFloatingRelease(view, left, top, right, bottom)
        // Settles 350 ms after the base release handling. A touch down, presentAt or detach
        // removes it first.
        settlePending = true
        handler.postDelayed(settled, 350)
    }

    override fun onFloatingClick(view: FloatingBaseView) {
        onTapped?.invoke()
    }

    override fun onDetachedFromWindow() {
        // Removes posted runnables so none of them runs against a detached view.
        handler.removeCallbacks(settled)
        settlePending = false
        handler.removeCallbacks(idleFade)
        cancelAnimation()
        stopMoveEdgeAnimation()
        forwarding = false
        super.onDetachedFromWindow()
    }
}
