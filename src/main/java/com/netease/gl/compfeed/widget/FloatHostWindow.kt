/*
 * Hosts one business content view inside a system overlay window and keeps that window's position,
 * size, edge insets, snapping, collapse-to-edge and drag state, reporting geometry changes to
 * FloatLayoutArbiter. Every position write goes through updateFloatingLayout, which mutates the
 * shared hostLayoutParams, pushes it to WindowManager once attached and then notifies the arbiter
 * unless runWithArbiterSuppressed is active. attachHost checks overlay permission, adds the view
 * to the window and schedules a delayed check; setHostAttached, reached from that check or from
 * onAttachedToWindow, registers with the arbiter, and detaching unregisters. A drag runs down,
 * move, up or cancel: onActionDown decides whether a drag starts and calls beginDrag, each move
 * reports a target through dragHost or onHostMoved, and up or cancel calls endDrag. hostEdgeInsets
 * feeds every clamp, and ensureLayoutParams lazily creates the params on the first geometry call.
 */
package com.netease.gl.compfeed.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import tracking.ViewClickTracker
import com.netease.gl.compfeed.utils.SpeedOptions
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.floatingview.FloatingBaseView
import com.netease.gl.service.base.floatingview.FloatingDelegate
import com.netease.gl.service.base.util.FloatWindowPermissionUtil
import kotlin.math.abs
import kotlin.math.max

/**
 * 统一浮窗基类：业务组件作为内容 View 挂到本窗口，本类统一维护系统浮窗层、边吸、拖动等几何类能力，
 * 并通过 [FloatLayoutArbiter] 协调多个浮窗的相互避让。
 *
 * 拖动/布局约定：默认由 [FloatingBaseView] 内置拖拽写系统浮窗坐标并经 [updateFloatingLayout] 上报仲裁器；
 * 动画重布局经 [relocateIfMoved]（[FloatHostAnimator] 的 onMove）。
 * 自驱动宿主把 [getDragGeometrySelfDriven] 置 `true`，拖动期由 [onActionMoveDispatch] 自行处理几何。
 *
 * 业务内容通过 [replaceContent] 传入。
 */
abstract class FloatHostWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingBaseView(context, attrs, defStyleAttr), FloatingDelegate, SpeedOptions, FloatingWindowBounds {

    /**
     * Resolved lazily from the application context, falling back to the view's context; it is null
     * if the service cannot be cast, and every use goes through ?. so window updates then do
     * nothing.
     */
    private val windowManager: WindowManager? by lazy {
        (context.applicationContext ?: context).getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    }
    /**
     * Runs the delayed collapse and the attach check; each runnable is removed before it is posted
     * again, so at most one of each is pending.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Routes the base view's delegate callbacks, such as onFloatingClick, onFloatingDown and
        // onFloatingRelease, back to this instance.
        setFloatingDelegate(this)
    }

    /** 内容是否声明自行处理某个按下点的手势（返回 true 时该次按下不作为拖动）。 */
    var contentGestureClaim: ((Float, Float) -> Boolean)? = null

    protected var contentView: View? = null
        private set
    private var contentVisible = true
    /**
     * Incremented on every add and every remove, so replacing existing content advances it by two:
     * from 0, the first replaceContent returns 1 and the second returns 3.
     */
    private var contentRequestSeq: Long = 0
    private val collapseRunnable = Runnable {
        collapseToEdge()
    }
    /**
     * Estimated from system resources at construction, with the left and right design floor
     * applied; platformEdgeInsets uses the same estimate without that floor, and updateEdgeInsets
     * later replaces both.
     */
    private var hostEdgeInsets: Insets = computeEdgeInsets(true)
    protected var platformEdgeInsets: Insets = computeEdgeInsets(false)
    protected var hostLayoutParams: WindowManager.LayoutParams? = null
    private var isCollapsedToEdge = false
    private var isHostAttached = false
    private var isAttachPending = false
    private var dragGestureEnabled = false
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastDragStartTimestamp = 0L
    /**
     * Last bounds sent through onHostMoved; setting it to null forces the next
     * notifyBoundsIfChanged to notify even if the bounds are unchanged.
     */
    private var lastNotifiedRect: Rect? = null
    /**
     * Screen origin of the view when the drag began; onActionMove adds the raw pointer delta to it
     * to get the drag target.
     */
    private var screenRectAtDownLeft = 0f
    private var screenRectAtDownTop = 0f
    /**
     * Both suppression flags are saved and restored around their blocks, so nested suppressed
     * calls keep the outer state.
     */
    private var suppressArbiterNotify = false
    private var suppressHostBoundsArbiter = false

    /** 到左右两侧距离相等时是否吸附到右侧。 */
    protected var snapTieSideIsRight: Boolean = true

    /** 可用宽度不足时是否允许浮窗越过左侧安全边距。 */
    var allowLeftOverflow: Boolean = false

    /** 两次拖动开始之间的最小间隔（毫秒）。 */
    var dragCooldownMs: Long = DEFAULT_DRAG_COOLDOWN_MS

    /** 拖动边带宽度（px）；0 表示整个区域都可拖动。 */
    var dragHandleBandPx: Int = 0

    /**
     * The animator calls relocateIfMoved with each interpolated position; animateTo passes its own
     * duration on every start.
     */
    private val mHostAnimator = FloatHostAnimator(DEFAULT_ANIM_DURATION_MS) { nx, ny ->
        relocateIfMoved(nx, ny)
    }

    /** attach 延迟校验：失败则进入降级态。 */
    private val attachVerifyRunnable = Runnable {
        // Skips the check if a detach or onAttachedToWindow has already settled the attach.
        if (!isAttachPending()) return@Runnable
        if (ViewCompat.isAttachedToWindow(this)) {
            setHostAttached(true)
        } else {
            // Clears the pending flag before degrading, so isAttachPending reads false when
            // onDegraded runs.
            isAttachPending = false
            enterDegradedState(DEGRADE_ATTACH_FAILED)
        }
    }

    /** 应用层是否允许展示系统浮窗；requested* 记录最近一次展示请求。 */
    private var presentationAllowed: Boolean = true
    /**
     * Kept so that setAppPresentationAllowed can re-apply the latest request after the app-level
     * permission flips.
     */
    private var requestedPresentation: Boolean = true
    private var requestedTouch: Boolean = true

    /** 是否处于降级态（无权限或系统浮窗 attach 失败）。 */
    private var isHostDegraded: Boolean = false

    /** 最近一次进入降级态的原因码（[DEGRADE_ATTACH_FAILED]/[DEGRADE_NO_PERMISSION]/null=正常） */
    var degradeReason: String? = null
        private set

    /** 申请系统悬浮窗权限。 */
    fun requestOverlayPermission(activity: Activity?, callback: ((Boolean) -> Unit)? = null) {
        FloatWindowPermissionUtil.requestPermission(activity, callback)
    }

    /** 当前是否已有系统悬浮窗权限。 */
    open fun hasOverlayPermission(): Boolean = FloatWindowPermissionUtil.checkPermission()

    /**
     * The confirm button of the permission dialog records the click, closes the dialog and then
     * starts the permission request for the same activity.
     */
    private inner class OpenPermissionSettingsClickListener(
        private val dialog: CommonDialog,
        private val activity: Activity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            ViewClickTracker.trackViewOnClick(v)
            dialog.dismiss()
            requestOverlayPermission(activity)
        }
    }

    private class DismissDialogClickListener(
        private val dialog: CommonDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            ViewClickTracker.trackViewOnClick(v)
            dialog.dismiss()
        }
    }

    /**
     * 设置浮窗在系统层的整体表现：
     * - visible：系统层 alpha 取 1 或 0；
     * - touchEnabled：是否允许系统层浮窗接收触摸（否则加 FLAG_NOT_TOUCHABLE）；
     * - submit：有变化时是否立即写回 WindowManager。
     *
     * 应用层不允许展示时（[setAppPresentationAllowed]）一律透明且不可触摸。
     */
    protected fun applyPresentation(visible: Boolean, touchEnabled: Boolean = visible, submit: Boolean = true) {
        // The request is stored before the early return below, so a request that changes nothing
        // still decides what setAppPresentationAllowed re-applies later.
        requestedPresentation = visible
        requestedTouch = touchEnabled
        val lp = ensureLayoutParams()
        val allowed = presentationAllowed
        // Touch is allowed only when both the app permits presentation and touch is requested; for
        // example, allowed=false with touchEnabled=true still adds FLAG_NOT_TOUCHABLE.
        val flags = if (allowed && touchEnabled) {
            lp.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
        } else {
            lp.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        }
        val targetAlpha = if (allowed && visible) 1f else 0f
        // When neither flags nor alpha change, nothing is written to the window.
        if (lp.flags == flags && lp.alpha == targetAlpha) return
        lp.flags = flags
        lp.alpha = targetAlpha
        if (submit) {
            // Re-submits the unchanged x and y only to push the new flags and alpha to
            // WindowManager, with the arbiter notification suppressed because the geometry did not
            // move.
            runWithArbiterSuppressed { updateFloatingLayout(this, lp.x.toFloat(), lp.y.toFloat()) }
        }
    }

    fun setAppPresentationAllowed(allowed: Boolean) {
        if (presentationAllowed == allowed) return
        presentationAllowed = allowed
        applyPresentation(requestedPresentation, requestedTouch)
    }

    private fun ensureLayoutParams(): WindowManager.LayoutParams {
        // After the first call the same instance is returned and mutated in place by every
        // geometry writer.
        hostLayoutParams?.let { return it }
        val lp = WindowManager.LayoutParams()
        // TYPE_APPLICATION_OVERLAY is required for overlays from API 26; older releases use
        // TYPE_SYSTEM_ALERT.
        lp.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // Not focusable, so key input stays with the app underneath; not touch-modal, so touches
        // outside the window reach other windows; the layout flags position the window in
        // full-screen coordinates.
        lp.flags = (
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
        lp.gravity = Gravity.TOP or Gravity.START
        lp.format = PixelFormat.TRANSLUCENT
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Default position before anything moves it: x at the left design inset and y at half the
        // screen height.
        lp.x = dpToPx(INSET_LEFT_DP)
        lp.y = (getMScreenHeight() / 2).toInt()
        hostLayoutParams = lp
        return lp
    }

    /**
     * Returns a range whose start is never above its end. Example: with a screen width of 1080, a
     * width of 200 and insets of 36 on each side, maxX is 844 and the range is 36..844. With a
     * width of 1100, maxX is -56; the range is -56..36 if allowLeftOverflow is set, otherwise it
     * collapses to 36..36.
     */
    override fun allowedXRange(inset: Insets?, width: Int): ClosedFloatingPointRange<Float> {
        val safeLeft = (inset?.left ?: 0).toFloat()
        val maxX = getMScreenWidth() - width - (inset?.right ?: 0)
        return if (allowLeftOverflow && maxX < safeLeft) {
            maxX..safeLeft
        } else {
            safeLeft..maxOf(safeLeft, maxX)
        }
    }

    private fun addContent(view: View) {
        contentView = view
        contentVisible = true
        // Each content change bumps the sequence number, so a sequence returned earlier no longer
        // matches after a replacement.
        contentRequestSeq++
        addView(
            view,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
        view.visibility = View.VISIBLE
        // The subclass hook runs after the view is added and made visible.
        onContentAdded(view)
    }

    /** 替换业务内容，返回本次内容请求序号。 */
    fun replaceContent(view: View): Long {
        // Removal runs first, so the old view's detaching and removed hooks fire before the new
        // view's added hook.
        removeContent()
        addContent(view)
        return contentRequestSeq
    }

    private fun removeContent() {
        // Does nothing when no content is present; otherwise it cancels any running animation
        // before the detaching hook.
        val existing = contentView ?: return
        cancelAnimation()
        onContentDetaching(existing)
        removeView(existing)
        contentView = null
        contentRequestSeq++
        onContentRemoved(existing)
    }

    /** 移除业务内容，无内容时一并卸下系统浮窗。 */
    fun releaseAll() {
        removeContent()
        // hasContentView is open, so a subclass that reports content still present keeps the host
        // attached.
        if (!hasContentView()) {
            detachHost()
        }
    }

    /** 释放浮窗资源（含取消延时收敛）。 */
    override fun release() {
        // Cancels the pending collapse first, so that runnable cannot fire on a released host.
        cancelCollapse()
        releaseAll()
    }

    /** 延时 [delayMs] 后收敛到边线。 */
    fun collapseToEdgeDelay(delayMs: Long = EDGE_COLLAPSE_DELAY_MS) {
        // Re-posting after a cancel means only the most recent delay counts.
        cancelCollapse()
        mainHandler.postDelayed(collapseRunnable, delayMs)
    }

    fun cancelCollapse() {
        mainHandler.removeCallbacks(collapseRunnable)
    }

    /** 收敛到边线（已收敛时忽略）。 */
    fun collapseToEdge() {
        if (isCollapsedToEdge) return
        cancelCollapse()
        // The flag is set before moveToEdge and the callback, so a nested collapseToEdge returns
        // at the guard above.
        isCollapsedToEdge = true
        moveToEdge()
        onCollapsedToEdge()
    }

    /** 收敛到边线后回调，供子类覆写。 */
    protected open fun onCollapsedToEdge() {}

    /** 从边线展开后回调，供子类覆写。 */
    protected open fun onExpanded() {}

    /** 从边线收敛态展开。 */
    fun expandFromEdge() {
        // Cancels a pending collapse even when the host is not collapsed, so expanding an already
        // expanded host still stops a scheduled collapse.
        cancelCollapse()
        if (!isCollapsedToEdge) return
        isCollapsedToEdge = false
        onExpanded()
    }

    /** 显示业务内容并重新注册到仲裁器。 */
    fun showContent() {
        val view = contentView ?: return
        contentVisible = true
        view.visibility = View.VISIBLE
        // Registers again only while attached; clearing lastNotifiedRect and calling onHostMoved
        // gives the arbiter the current bounds straight away.
        if (isHostAttached) {
            FloatLayoutArbiter.registerHost(this)
            lastNotifiedRect = null
            FloatLayoutArbiter.onHostMoved(this)
        }
        onContentVisibilityChanged(true)
    }

    /** 隐藏业务内容并从仲裁器注销。 */
    fun hideContent() {
        // Stops the animation even when there is no content; the arbiter is unregistered whether
        // or not the host is attached.
        cancelAnimation()
        val view = contentView ?: return
        contentVisible = false
        view.visibility = View.INVISIBLE
        lastNotifiedRect = null
        FloatLayoutArbiter.unregisterHost(this)
        onContentVisibilityChanged(false)
    }

    fun isContentVisible(): Boolean = contentVisible

    fun updateContentSize(width: Int, height: Int) {
        // Both movements are stopped first so that no animation frame writes a position computed
        // for the old size.
        cancelAnimation()
        stopMoveEdgeAnimation()
        val lp = ensureLayoutParams().apply {
            this.width = width
            this.height = height
        }
        hostLayoutParams = lp
        if (isHostAttached) {
            runCatching { windowManager?.updateViewLayout(this, lp) }
                .onFailure { Logger.error(TAG, "updateContentSize: updateViewLayout 失败", it) }
        }
        onContentSizeChanged(width, height)
        // Inside runWithBoundsSuppressed the size is applied without asking the arbiter for a
        // relayout.
        if (!suppressHostBoundsArbiter) {
            notifyBoundsArbiter()
        }
    }

    private fun notifyBoundsIfChanged() {
        // Notifies only while attached, and only when the bounds differ from the last rectangle
        // sent.
        if (!isHostAttached) return
        val newRect = getBounds()
        if (newRect == lastNotifiedRect) return
        lastNotifiedRect = newRect
        FloatLayoutArbiter.onHostMoved(this)
    }

    protected open fun onContentSizeChanged(width: Int, height: Int) = Unit

    /** 内容挂载后回调，供子类绑定业务回调。 */
    protected open fun onContentAdded(view: View) = Unit

    /** 内容移除前回调，供子类解绑。 */
    protected open fun onContentDetaching(view: View) = Unit

    /** 内容移除后回调，供子类释放业务组件持有的资源。 */
    protected open fun onContentRemoved(view: View) = Unit

    /** 内容可见性变化回调。 */
    protected open fun onContentVisibilityChanged(visible: Boolean) = Unit

    /**
     * 对外 attach 主入口：挂到系统浮窗层。
     * 无悬浮窗权限时进入降级态并弹出权限引导；attach 是否生效由延时校验确认，失败时进入降级态。
     */
    fun attachHost(activity: Activity) {
        // Already in a window: nothing to do, and no attach check is scheduled.
        if (ViewCompat.isAttachedToWindow(this)) {
            return
        }
        // Without permission the host degrades, and the guide dialog is shown only while the
        // activity is neither finishing nor destroyed.
        if (!hasOverlayPermission()) {
            enterDegradedState(DEGRADE_NO_PERMISSION)
            if (!activity.isFinishing && !activity.isDestroyed) {
                val dialog = CommonDialog(activity).apply {
                    setTitle("权限设置")
                    setContent("请开启悬浮窗权限")
                    setLeftAction("取消", DismissDialogClickListener(this))
                    setRightAction("去开启", OpenPermissionSettingsClickListener(this, activity))
                }
                dialog.show()
            }
            return
        }
        // addToWindow alone does not mark the host attached; that happens in onAttachedToWindow or
        // in the check that runs 300 ms later.
        addToWindow(activity)
        // 延时校验 attach 是否生效
        isAttachPending = true
        mainHandler.removeCallbacks(attachVerifyRunnable)
        mainHandler.postDelayed(attachVerifyRunnable, ATTACH_VERIFY_DELAY_MS)
    }

    /** 系统层 attach 是否已生效。 */
    fun isHostAttached(): Boolean = isHostAttached

    /** 是否仍在等待 attach 结果（attachHost 触发后到校验回调之间的窗口期）。 */
    fun isAttachPending(): Boolean = isAttachPending

    /** 从系统浮窗层卸下并注销仲裁器。 */
    fun detachHost() {
        cancelCollapse()
        cancelAnimation()
        // Clearing the pending flag and the check first keeps the check from degrading a host that
        // was detached on purpose.
        isAttachPending = false
        mainHandler.removeCallbacks(attachVerifyRunnable)
        if (!ViewCompat.isAttachedToWindow(this)) {
            // Even when the view is not in a window, this still calls setHostAttached(false),
            // which unregisters the host if it was marked attached.
            setHostAttached(false)
            return
        }
        removeFromWindow(this)
        setHostAttached(false)
    }

    protected fun disableDragGesture() {
        dragGestureEnabled = false
    }

    /** 供子类检查当前是否处于拖动手势中。 */
    protected fun isDragGestureEnabled(): Boolean = dragGestureEnabled

    /**
     * dispatchTouchEvent 级别兜底处理 ACTION_UP/ACTION_CANCEL，确保拖动结束通知送达仲裁器。
     * 返回值仍取自 super，本方法只做副作用。
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The super call runs first so that onActionUp can clear the flag; the fallback endDrag
        // fires only if an up or cancel left the drag still enabled.
        val ret = super.dispatchTouchEvent(event)
        val action = event?.action
        if (dragGestureEnabled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            endDragGesture()
        }
        return ret
    }

    override fun onActionDown(motionEvent: MotionEvent) {
        // 拖动边带外的按下点可由内容声明自行处理
        val inBand = isInDragHandleBand(motionEvent.x, motionEvent.y)
        // The content's claim is consulted only outside the drag band; for example, with a band of
        // 24 and a width of 200, a press at x=10 ignores the claim and a press at x=100, y=100
        // asks it.
        val contentClaims = !inBand && contentGestureClaim?.invoke(motionEvent.x, motionEvent.y) == true
        // A drag needs no content claim, a hit on the drag handle and an elapsed cooldown;
        // otherwise super.onActionDown is not called.
        dragGestureEnabled = !contentClaims &&
            isDragHandleHit(motionEvent.x, motionEvent.y) &&
            isDragCooldownElapsed()
        if (!dragGestureEnabled) return
        // The cooldown is measured between drag starts, not between a drag's end and the next
        // start.
        lastDragStartTimestamp = System.currentTimeMillis()
        FloatLayoutArbiter.beginDrag(this)
        val originRect = getScreenRect()
        screenRectAtDownLeft = originRect.left.toFloat()
        screenRectAtDownTop = originRect.top.toFloat()
        downRawX = motionEvent.rawX
        downRawY = motionEvent.rawY
        super.onActionDown(motionEvent)
    }

    override fun onActionMove(motionEvent: MotionEvent) {
        if (!dragGestureEnabled) return
        // 自驱动宿主：拖动期几何交给 onActionMoveDispatch，完成后通知仲裁器
        if (getDragGeometrySelfDriven()) {
            runWithArbiterSuppressed { onActionMoveDispatch(motionEvent) }
            FloatLayoutArbiter.onHostMoved(this)
            return
        }
        // The base move is suppressed, and the arbiter instead gets the raw target: with a down
        // origin of 36, a down rawX of 50 and a current rawX of 150, left is 136.
        runWithArbiterSuppressed { super.onActionMove(motionEvent) }
        val left = screenRectAtDownLeft + (motionEvent.rawX - downRawX)
        val top = screenRectAtDownTop + (motionEvent.rawY - downRawY)
        FloatLayoutArbiter.dragHost(this, left, top)
    }

    /** 自驱动宿主（[getDragGeometrySelfDriven] 为 true）覆写，在拖动 MOVE 时自行处理几何。 */
    protected open fun onActionMoveDispatch(motionEvent: MotionEvent) = Unit

    /** 自驱动宿主返回 true：拖动 MOVE 交给 [onActionMoveDispatch]。默认 false。 */
    protected open fun getDragGeometrySelfDriven(): Boolean = false

    override fun onActionUp(motionEvent: MotionEvent) {
        // endDrag is sent only for a drag that actually began, and the flag is cleared in either
        // case.
        if (dragGestureEnabled) {
            FloatLayoutArbiter.endDrag(this)
            super.onActionUp(motionEvent)
        }
        dragGestureEnabled = false
    }

    protected fun endDragGesture() {
        // endDrag is sent before the flag is cleared, so a second call does nothing.
        finishDragIfEnabled()
        disableDragGesture()
    }

    protected fun finishDragIfEnabled() {
        if (dragGestureEnabled) {
            FloatLayoutArbiter.endDrag(this)
        }
    }

    override fun onActionCancel(motionEvent: MotionEvent) {
        super.onActionCancel(motionEvent)
        endDragGesture()
    }

    private fun setHostAttached(attached: Boolean) {
        // Acts only on a real transition, so repeated attach or detach events have no effect.
        if (isHostAttached == attached) return
        isHostAttached = attached
        if (attached) {
            clearDegrade()
            isAttachPending = false
            updateEdgeInsets()
            // A hidden host stays out of the arbiter until showContent registers it.
            if (contentVisible) {
                FloatLayoutArbiter.registerHost(this)
                lastNotifiedRect = null
                FloatLayoutArbiter.onHostMoved(this)
            }
            onHostAttached()
        } else {
            lastNotifiedRect = null
            // Detaching unregisters whether or not the content was visible.
            FloatLayoutArbiter.unregisterHost(this)
            onHostDetached()
        }
    }

    /** 系统浮窗 attach 生效后回调。 */
    protected open fun onHostAttached() {}

    /** 系统浮窗卸下后回调。 */
    protected open fun onHostDetached() {}

    /** 宿主被仲裁推动后的纵向位移回调。 */
    protected open fun onVerticalShift(dy: Float) {}

    /** 尺寸或窗口边界变化后回调。 */
    protected open fun onHostSizeChanged() {}

    /** 点击时不自动贴边。 */
    override fun shouldSnapOnEdgeOnClick(): Boolean = false

    override fun onFloatingClick(view: FloatingBaseView) {
        if (isCollapsedToEdge) {
            expandFromEdge()
        }
    }

    override fun onFloatingDown(view: FloatingBaseView) {
        // A press cancels the pending collapse and any animation, so neither moves the window
        // while it is being held.
        cancelCollapse()
        cancelAnimation()
    }

    override fun onFloatingDrag(view: FloatingBaseView, left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun onFloatingRelease(view: FloatingBaseView, left: Int, top: Int, right: Int, bottom: Int) {
        // Snaps to the nearer side. With a screen width of 1080, a width of 200 and insets of 36
        // on each side, the right target is 1080 - 200 - 36 = 844; it is then clamped and animated
        // over 300 ms.
        val rect = getVisibleBounds()
        stopMoveEdgeAnimation()
        val inset = floatingEdgeInset()
        val targetLeft = if (isLeftSnapTarget()) {
            inset.left.toFloat()
        } else {
            getMScreenWidth() - rect.width() - inset.right
        }
        val safeLeft = clampX(targetLeft, rect.width(), inset)
        val safeTop = clampY(rect.top.toFloat(), rect.height(), inset)
        animateTo(safeLeft, safeTop, 300L)
        // A host dragged while collapsed counts as expanded, and the collapse is scheduled again
        // after the default delay.
        if (isCollapsedToEdge) {
            isCollapsedToEdge = false
            collapseToEdgeDelay()
        }
    }

    /** 按离左右边线的距离判定是否吸附到左侧；等距时由 [snapTieSideIsRight] 决定。 */
    override fun isLeftSnapTarget(): Boolean {
        val inset = floatingEdgeInset()
        val rect = getVisibleBounds()
        // Falls back to the view width when the bounds report zero width. Example: with left=400,
        // screen width 1080, width 200 and insets of 36, maxLeft is 844, distLeft is 364 and
        // distRight is 444, so the host snaps left; at left=440 both distances are 404 and the tie
        // flag decides.
        val snapWidth = rect.width().takeIf { it > 0 } ?: width
        val currentLeft = rect.left.toFloat()
        val maxLeft = getMScreenWidth() - snapWidth - inset.right
        val distLeft = abs(currentLeft - inset.left.toFloat())
        val distRight = abs(currentLeft - maxLeft)
        if (distLeft == distRight) return !snapTieSideIsRight
        return distLeft < distRight
    }

    override fun getScreenHeightPx(): Float = getMScreenHeight()

    override fun onViewStateNormal() {
    }

    override fun onViewStateOverlap() {
    }

    override fun floatingEdgeInset(): Insets = hostEdgeInsets

    /** 屏幕坐标模式下直写 WindowManager 位置。 */
    override fun updateFloatingLayout(view: FloatingBaseView, x: Float, y: Float) {
        val lp = ensureLayoutParams()
        // The params are updated even when the host is not attached, so the position is kept for
        // the next attach.
        lp.x = x.toInt()
        lp.y = y.toInt()
        hostLayoutParams = lp
        if (!ViewCompat.isAttachedToWindow(this)) return
        // A failed updateViewLayout is swallowed, and the arbiter may still be notified.
        runCatching { windowManager?.updateViewLayout(view, lp) }
        if (!suppressArbiterNotify) {
            notifyBoundsIfChanged()
        }
    }

    /** 通知仲裁器重新布局本 host。 */
    protected fun notifyBoundsArbiter() {
        FloatLayoutArbiter.layoutHost(this)
    }

    /** 停止当前的位移动画。 */
    fun cancelAnimation() {
        mHostAnimator.cancel()
    }

    private fun stopMovement() {
        stopMoveEdgeAnimation()
        cancelAnimation()
    }

    /** 执行 [block] 期间 [updateFloatingLayout] 不通知仲裁器。 */
    protected fun runWithArbiterSuppressed(block: () -> Unit) {
        // The previous value is restored in finally, so nested or throwing blocks leave the flag
        // as it was before.
        val previous = suppressArbiterNotify
        suppressArbiterNotify = true
        try {
            block()
        } finally {
            suppressArbiterNotify = previous
        }
    }

    /** 执行 [block] 期间 [updateContentSize] 不通知仲裁器。 */
    protected fun runWithBoundsSuppressed(block: () -> Unit) {
        val previous = suppressHostBoundsArbiter
        suppressHostBoundsArbiter = true
        try {
            block()
        } finally {
            suppressHostBoundsArbiter = previous
        }
    }

    override fun getVisibleBounds(): Rect {
        val lp = hostLayoutParams
        // Without params it uses the on-screen location; a non-positive width or height, such as
        // WRAP_CONTENT (-2), falls back to the measured view size.
        val x = lp?.x ?: getScreenLocation()[0]
        val y = lp?.y ?: getScreenLocation()[1]
        val hostWidth = lp?.width?.takeIf { it > 0 } ?: width
        val hostHeight = lp?.height?.takeIf { it > 0 } ?: height
        return Rect(x, y, x + hostWidth, y + hostHeight)
    }

    override fun getBounds(): Rect {
        return getVisibleBounds()
    }

    override fun getBoundsAt(x: Float, y: Float): Rect {
        val inset = floatingEdgeInset()
        val hostWidth = hostLayoutParams?.width?.takeIf { it > 0 } ?: width
        val hostHeight = hostLayoutParams?.height?.takeIf { it > 0 } ?: height
        val current = getVisibleBounds()
        // When the clamped target equals the current position, the current bounds are returned and
        // running animations are left alone.
        if (clampX(x, hostWidth, inset).toInt() == current.left &&
            clampY(y, hostHeight, inset).toInt() == current.top
        ) {
            return current
        }

        // Otherwise the animations are stopped so they cannot overwrite the pushed position.
        stopMovement()

        val oldTop = getVisibleBounds().top.toFloat()
        val absX = clampX(x, hostWidth, inset)
        val absY = clampY(y, hostHeight, inset)
        runWithArbiterSuppressed {
            updateFloatingLayout(this, absX, absY)
        }
        // Reports the vertical push: an old top of 500 and a clamped top of 620 give
        // onVerticalShift(120).
        onVerticalShift(absY - oldTop)
        val left = absX.toInt()
        val top = absY.toInt()
        Logger.debug(TAG, "write src=push rect=[$left,$top,$hostWidth,$hostHeight]")
        return Rect(left, top, left + hostWidth, top + hostHeight)
    }

    fun moveTo(x: Float, y: Float): Rect {
        val inset = floatingEdgeInset()
        val hostWidth = hostLayoutParams?.width?.takeIf { it > 0 } ?: width
        val hostHeight = hostLayoutParams?.height?.takeIf { it > 0 } ?: height
        val clampedX = clampX(x, hostWidth, inset)
        val clampedY = clampY(y, hostHeight, inset)
        // Unlike getBoundsAt, this write is not suppressed, so the arbiter is notified when the
        // bounds change.
        updateFloatingLayout(this, clampedX, clampedY)
        val left = clampedX.toInt()
        val top = clampedY.toInt()
        return Rect(left, top, left + hostWidth, top + hostHeight)
    }

    /** 动画位移回调：位置有变化时才写回系统浮窗。 */
    private fun relocateIfMoved(nx: Float, ny: Float) {
        val approxBounds = getVisibleBounds()
        // Compares truncated integers, so animation frames that move less than a pixel are not
        // written.
        if (approxBounds.left != nx.toInt() || approxBounds.top != ny.toInt()) {
            updateFloatingLayout(this, nx, ny)
        }
    }

    override fun getAttachType(): Int = 2

    override fun getView(): View = this

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets? {
        val result = super.onApplyWindowInsets(insets)
        // The super result is returned unchanged; the refresh re-clamps the position if the screen
        // size or insets changed.
        refreshWindowBoundsIfChanged()
        return result
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This path confirms the attach as well, clearing the pending flag before the delayed
        // check runs.
        setAttachToSysWindow(true)
        setHostAttached(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        refreshWindowBoundsIfChanged()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setAttachToSysWindow(false)
        // A window detach also cancels a pending attach check, so that check cannot later degrade
        // the host.
        isAttachPending = false
        mainHandler.removeCallbacks(attachVerifyRunnable)
        setHostAttached(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A running animation targets positions computed for the old size, so it is cancelled
        // before the insets are recomputed.
        cancelAnimation()
        updateEdgeInsets()
        onHostSizeChanged()
    }

    /** dp 转 px。 */
    private fun dpToPx(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        resources.displayMetrics
    ).toInt()

    /** 取不到窗口 insets 时按系统栏资源高度估算边距；[designFloor] 为 true 时左右补最小安全边距。 */
    private fun computeEdgeInsets(designFloor: Boolean): Insets {
        val resources = resources
        // Looks up the framework system-bar dimens and uses the fallback dp values when an
        // identifier is 0. At density 3 with the floor, left is 36 px and top is the status bar
        // height plus 12 px.
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val navBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val statusBar = if (statusBarId > 0) {
            resources.getDimensionPixelSize(statusBarId)
        } else {
            dpToPx(FALLBACK_STATUS_DP)
        }
        val nav = if (navBarId > 0) {
            resources.getDimensionPixelSize(navBarId)
        } else {
            dpToPx(FALLBACK_NAV_DP)
        }
        return Insets.of(
            if (designFloor) dpToPx(INSET_LEFT_DP) else 0,
            statusBar + dpToPx(EDGE_PADDING_DP),
            if (designFloor) dpToPx(INSET_RIGHT_DP) else 0,
            nav + dpToPx(EDGE_PADDING_DP),
        )
    }

    /** 统一的边距刷新入口，由 attach、insets 变化、尺寸变化等回调复用。 */
    fun updateEdgeInsets() {
        val rootInsets = ViewCompat.getRootWindowInsets(this)
        // With no root insets, or with all system insets at zero, the resource estimate is used
        // instead.
        if (rootInsets == null) {
            hostEdgeInsets = computeEdgeInsets(true)
            platformEdgeInsets = computeEdgeInsets(false)
            return
        }
        val systemInsets = rootInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        if (
            systemInsets.left == 0 && systemInsets.top == 0 &&
            systemInsets.right == 0 && systemInsets.bottom == 0
        ) {
            hostEdgeInsets = computeEdgeInsets(true)
            platformEdgeInsets = computeEdgeInsets(false)
            return
        }
        // Platform insets follow the system bars and cutout exactly on the sides; top and bottom
        // add the edge padding.
        platformEdgeInsets = Insets.of(
            systemInsets.left,
            max(systemInsets.top, 0) + dpToPx(EDGE_PADDING_DP),
            systemInsets.right,
            max(systemInsets.bottom, 0) + dpToPx(EDGE_PADDING_DP)
        )
        // Host insets also floor the sides at the design inset: at density 3, a left cutout of 0
        // gives 36 and a left cutout of 80 gives 80.
        hostEdgeInsets = Insets.of(
            max(systemInsets.left, dpToPx(INSET_LEFT_DP)),
            max(systemInsets.top, 0) + dpToPx(EDGE_PADDING_DP),
            max(systemInsets.right, dpToPx(INSET_RIGHT_DP)),
            max(systemInsets.bottom, 0) + dpToPx(EDGE_PADDING_DP)
        )
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams = ensureLayoutParams()

    /** 屏幕尺寸或安全区变化时重新校正位置。 */
    private fun refreshWindowBoundsIfChanged() {
        // Takes a snapshot of the screen size and insets, then compares it after getRealSize and
        // updateEdgeInsets; only a change re-clamps the current position through moveTo.
        val oldW = getMScreenWidth()
        val oldH = getMScreenHeight()
        val oldInsets = hostEdgeInsets
        getRealSize(context)
        updateEdgeInsets()
        if (oldW == getMScreenWidth() && oldH == getMScreenHeight() && oldInsets == hostEdgeInsets) {
            return
        }
        stopMoveEdgeAnimation()
        cancelAnimation()
        val r = getVisibleBounds()
        moveTo(r.left.toFloat(), r.top.toFloat())
        onHostSizeChanged()
        Logger.debug(
            TAG,
            "refreshWindowBoundsIfChanged: screen=${getMScreenWidth()}x${getMScreenHeight()} insets=$hostEdgeInsets"
        )
    }

    /** 是否已挂载业务内容 view。 */
    protected open fun hasContentView(): Boolean = contentView != null

    private fun clearDegrade() {
        isHostDegraded = false
        degradeReason = null
    }

    private fun enterDegradedState(reason: String) {
        // The same reason repeated is ignored; a new reason calls onDegraded again. isHostAttached
        // is set directly, so neither unregisterHost nor onHostDetached runs here.
        if (isHostDegraded && degradeReason == reason) return
        isHostAttached = false
        isHostDegraded = true
        degradeReason = reason
        Logger.warn(TAG, "attachHost: 进入降级态（$reason），未挂载系统窗口；调用方据此不显示（无页内兜底）")
        onDegraded(reason)
    }

    /** 由子类覆写，让业务接入方在降级态下自行决定是否兜底展示。 */
    protected open fun onDegraded(reason: String) = Unit

    /** 按下点是否允许开始拖动：未设置拖动边带时任意位置均可。 */
    open fun isDragHandleHit(x: Float, y: Float): Boolean {
        // A band of 0 or less lets a drag start anywhere.
        return dragHandleBandPx <= 0 || isInDragHandleBand(x, y)
    }

    private fun isInDragHandleBand(x: Float, y: Float): Boolean {
        // Hits within the band along any edge: with a width of 200 and a band of 24, x <= 24 or x
        // >= 176 qualifies.
        return dragHandleBandPx > 0 &&
            (x <= dragHandleBandPx || x >= width - dragHandleBandPx ||
                y <= dragHandleBandPx || y >= height - dragHandleBandPx)
    }

    /** clamp X 到浮窗合法范围（见 [allowedXRange]）。 */
    protected fun clampX(x: Float, width: Int, inset: Insets): Float {
        val range = allowedXRange(inset, width)
        // coerceIn is safe here because allowedXRange never returns a start above its end.
        return x.coerceIn(range.start, range.endInclusive)
    }

    /** clamp Y 到浮窗合法范围；高度超过可用区时贴顶。 */
    protected fun clampY(y: Float, height: Int, inset: Insets): Float {
        val minY = inset.top.toFloat()
        // The upper bound is floored at the top inset. Example: with a screen height of 2400, a
        // top inset of 100 and a bottom inset of 120, a height of 300 gives maxY 1980, while a
        // height of 2300 would give -20 and is pinned to 100.
        val maxY = (getMScreenHeight() - height - inset.bottom).coerceAtLeast(
            inset.top.toFloat()
        )
        return y.coerceIn(minY, maxY)
    }

    private fun isDragCooldownElapsed(): Boolean {
        val now = System.currentTimeMillis()
        // With the default of 250 ms, a drag started at t=1000 blocks a new drag at t=1200, since
        // the gap of 200 is below 250.
        return now - lastDragStartTimestamp >= dragCooldownMs
    }

    private fun animateTo(targetX: Float, targetY: Float, durationMs: Long,
                          listener: FloatHostAnimator.EndListener? = null) {
        val rect: Rect = getVisibleBounds()
        // Starts from the current visible bounds; when it ends, onAnimationEnd runs before the
        // caller's listener.
        mHostAnimator.start(
            rect.left.toFloat(),
            rect.top.toFloat(),
            targetX,
            targetY,
            durationMs,
            object : FloatHostAnimator.EndListener {
                override fun onEnd(reason: FloatHostAnimator.EndReason) {
                    onAnimationEnd(reason)
                    listener?.onEnd(reason)
                }
            }
        )
    }

    open fun getScreenRect(): Rect {
        // Uses the on-screen location and the view size, not the layout params that
        // getVisibleBounds reads.
        val location: IntArray = getScreenLocation()
        return Rect(
            location[0],
            location[1],
            location[0] + width,
            location[1] + height
        )
    }

    /** 动画结束回调，子类可在此处理落点信息、收尾逻辑。 */
    protected open fun onAnimationEnd(reason: FloatHostAnimator.EndReason) = Unit

    /**
     * The dp constants are converted to pixels by dpToPx wherever they are used.
     */
    companion object {
        private const val TAG = "FloatHostWindow"
        /** 进入降级态原因：系统浮窗 attach 失败。 */
        const val DEGRADE_ATTACH_FAILED = "attach_failed"
        /** 进入降级态原因：无悬浮窗权限。 */
        const val DEGRADE_NO_PERMISSION = "no_overlay_permission"
        /** 默认延时收敛到边线的时长。 */
        protected const val EDGE_COLLAPSE_DELAY_MS: Long = 2000L
        private const val ATTACH_VERIFY_DELAY_MS = 300L
        const val DEFAULT_ANIM_DURATION_MS = 180L
        private const val INSET_LEFT_DP = 12
        private const val INSET_RIGHT_DP = 12
        private const val EDGE_PADDING_DP = 4
        private const val DEFAULT_DRAG_COOLDOWN_MS = 250L
        private const val FALLBACK_STATUS_DP = 60
        private const val FALLBACK_NAV_DP = 36
    }

}
