/*
 * Base for a floating video window that is added straight to the WindowManager as an overlay,
 * keeps its position inside screen insets, and shares its bounds with FloatLayoutArbiter. The
 * window layout params are created on first use and hold the window's position. Drag updates flow
 * from updateFloatingLayout to moveWindowTo, which moves the window and reports the change to the
 * arbiter. The arbiter can push the window back through getBoundsAt, which moves it with reporting
 * turned off. Arbiter registration follows attachment and visibility, and screen-size, inset and
 * view-size changes snap the window to an edge again.
 */
package com.netease.gl.compfeed.widget

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.floatingview.FloatingBaseView
import com.netease.gl.service.base.floatingview.FloatingDelegate

abstract class FloatBaseWindow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FloatingBaseView(context, attrs, defStyleAttr), FloatingDelegate, FloatingWindowBounds {

    /**
     * Comes from the application context. It is null when the service is not a WindowManager, and
     * then add, move and remove calls do nothing.
     */
    private val mWindowManager: WindowManager? by lazy {
        obtainWindowManager()
    }
    /**
     * Margins kept from the screen edges: left 12dp, top 64dp, right 12dp, bottom 40dp. They are
     * converted to pixels once, on first use.
     */
    private val insets: Insets by lazy {
        createEdgeInsets(context)
    }

    protected lateinit var windowParams: WindowManager.LayoutParams
    protected lateinit var ivClose: ImageView
    protected lateinit var ivFull: ImageView
    protected lateinit var floatVideoLayout: FrameLayout

    protected var dp178 = DisplayUtil.dp2px(context, 178f)
    protected var dp100 = DisplayUtil.dp2px(context, 100f)
    /**
     * True while the arbiter is moving this window, so moveWindowTo does not report that move back
     * to it.
     */
    private var suppressArbiterNotify = false
    /**
     * Set on the first registration with the arbiter. notifyArbiterIfChanged does nothing until it
     * is set.
     */
    private var isRegisteredInArbiter = false
    /**
     * Set when the arbiter asked for a move while isPositionReady returned false.
     * flushDeferredPosition retries that move later.
     */
    private var hasDeferredPassivePosition = false
    /**
     * The last bounds reported to the arbiter, used to skip repeat reports of the same rect. Null
     * makes the next changed-check report.
     */
    private var lastNotifiedRect: Rect? = null

    protected abstract fun setControllerVisible(visible: Boolean)

    override fun onViewStateNormal() {
    }

    override fun onViewStateOverlap() {
    }

    override fun release() {
    }

    override fun onFloatingDrag(
        view: FloatingBaseView?, left: Int, top: Int, right: Int, bottom: Int
    ) {
    }

    override fun onFloatingRelease(
        view: FloatingBaseView?, left: Int, top: Int, right: Int, bottom: Int
    ) {
        // Every drag release ends by snapping to an edge through moveToEdge.
        moveToEdge()
    }

    override fun updateFloatingLayout(v: FloatingBaseView?, left: Float, top: Float) {
        v ?: return
        moveWindowTo(v, left, top)
    }

    private fun moveWindowTo(v: FloatingBaseView, left: Float, top: Float) {
        // updateViewLayout fails on a view that has not been added to the WindowManager, so moves
        // before attachment are dropped.
        if (!ViewCompat.isAttachedToWindow(this)) {
            return
        }
        // With TOP|START gravity, the params' x and y are offsets from the top-left corner of the
        // screen.
        val windowParams = getWindowLayoutParams()
        windowParams.x = left.toInt()
        windowParams.y = top.toInt()
        mWindowManager?.updateViewLayout(v, windowParams)
        if (!suppressArbiterNotify) {
            notifyArbiterIfChanged()
        }
    }

    override fun onFloatingDown(view: FloatingBaseView?) {
    }

    override fun onFloatingClick(view: FloatingBaseView?) {
        // Uses ivClose's visibility to decide whether to show or hide the controls. A subclass
        // must set ivClose before the first click.
        val isNotVisible = ivClose.visibility != VISIBLE
        setControllerVisible(isNotVisible)
    }

    override fun getScreenHeightPx(): Float {
        return mScreenHeight
    }

    /**
     * Built from the on-screen location and the current view size. getVisibleBounds uses it until
     * window params exist.
     */
    open fun getScreenRect(): Rect {
        val result = getScreenLocation()
        val x = result[0]
        return Rect(x, result[1], x + width, result[1] + height)
    }

    /**
     * Calls moveWindowTo on v. In getBoundsAt this runs inside runWithoutArbiterNotify, so the
     * move is not reported back.
     */
    private fun moveWindowAndNotify(v: FloatBaseWindow, x: Float, y: Float) {
        v.moveWindowTo(v, x, y)
    }

    /**
     * Keeps the current top, clamped to the insets, and puts x at the start or end of
     * allowedXRange according to isLeftSnapTarget. Does nothing until window params exist.
     */
    protected open fun applySnapLayout() {
        if (!hasLayoutParams()) return
        val insets = floatingEdgeInset()
        val (vw, vh) = getContentSize()
        val left = isLeftSnapTarget()
        val xRange = allowedXRange(insets, vw)
        val x = if (left) xRange.start.toFloat() else xRange.endInclusive.toFloat()
        val y = clampYToEdges(getVisibleBounds().top.toFloat(), vh, insets)
        updateFloatingLayout(this, x.toFloat(), y.toFloat())
        Logger.log(
            javaClass.simpleName,
            "write src=sizeSnap rect=[${x.toInt()},${y},$vw] left=$left${buildSourceTag("sizeSnap")}"
        )
    }

    protected open fun buildSourceTag(src: String): String {
        return ""
    }

    protected open fun isEdgeSnapOnResize(): Boolean {
        return false
    }

    /**
     * removeViewImmediate throws if the view was never added, and runCatching ignores that.
     */
    protected fun detach() {
        runCatching {
            mWindowManager?.removeViewImmediate(this)
        }
    }

    /**
     * A positive size in the params wins. WRAP_CONTENT and MATCH_PARENT are negative, so the
     * measured view size is used instead; for example, WRAP_CONTENT width with a measured width of
     * 534 gives 534.
     */
    protected open fun getContentSize(): Pair<Int, Int> {
        if (!hasLayoutParams()) {
            return width to height
        }
        val windowWidth = windowParams.width
        val windowHeight = windowParams.height
        return (if (windowWidth > 0) windowWidth else width) to
                (if (windowHeight > 0) windowHeight else height)
    }

    protected fun hasLayoutParams(): Boolean {
        return this::windowParams.isInitialized
    }

    open fun launchMainApp() {
        val packageManager = context.packageManager
        // If this package has no launch intent, nothing is started.
        val intent = packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.putExtra("is_from_float_window", true)
        // NEW_TASK is needed to start an activity from a non-Activity context. setFlags replaces
        // any flags the launch intent already had.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        context.startActivity(intent)
    }

    /**
     * Sizes the video container so the longer side is 178dp and the shorter side follows the
     * aspect ratio, with at least 100dp. Examples: 640x480 gives 178 by 133dp (480/640*178 =
     * 133.5, truncated); 1920x1080 gives 178 by 100dp; 720x1280 gives 100 by 178dp; a square video
     * gives 130 by 130dp.
     */
    protected fun resizeVideoLayout(videoWidth: Int, videoHeight: Int) {
        val videoLp = floatVideoLayout.layoutParams ?: return
        val defaultSquareSize = DisplayUtil.dp2px(context, 130f)
        when {
            videoWidth > videoHeight -> {
                videoLp.width = dp178
                videoLp.height =
                    DisplayUtil.dp2px(
                        context,
                        (videoHeight / videoWidth.toFloat() * 178f).toInt()
                            .coerceAtLeast(100).toFloat()
                    )
            }

            videoHeight > videoWidth -> {
                videoLp.width =
                    DisplayUtil.dp2px(
                        context,
                        (videoWidth / videoHeight.toFloat() * 178f).toInt()
                            .coerceAtLeast(100).toFloat()
                    )
                videoLp.height = dp178
            }

            else -> {
                videoLp.width = defaultSquareSize
                videoLp.height = defaultSquareSize
            }
        }
        // Assigning the params again makes the container lay out with the new size.
        floatVideoLayout.layoutParams = videoLp
    }

    protected fun setWindowVisible(visible: Boolean) {
        // INVISIBLE keeps the window where it is. updateArbiterRegistration unregisters any window
        // that is not VISIBLE.
        setVisibility(if (visible) VISIBLE else INVISIBLE)
        updateArbiterRegistration()
    }

    /**
     * Clears all arbiter bookkeeping, so a later registration starts fresh and reports its
     * position again.
     */
    private fun resetArbiterState() {
        hasDeferredPassivePosition = false
        isRegisteredInArbiter = false
        lastNotifiedRect = null
        FloatLayoutArbiter.unregisterHost(this)
    }

    private fun createEdgeInsets(context: Context): Insets {
        return Insets.of(
            DisplayUtil.dp2px(context, 12f),
            DisplayUtil.dp2px(context, 64f),
            DisplayUtil.dp2px(context, 12f),
            DisplayUtil.dp2px(context, 40f)
        )
    }

    override fun floatingEdgeInset(): Insets {
        return insets
    }

    /**
     * Created once, then reused; the overlay window type differs before and after Android O.
     * NOT_FOCUSABLE leaves key input with the app below, and NOT_TOUCH_MODAL lets touches outside
     * the window pass through. The window starts 12dp from the left, at half the screen height.
     */
    private fun getWindowLayoutParams(): WindowManager.LayoutParams {
        if (hasLayoutParams()) {
            return windowParams
        }
        windowParams =
            WindowManager.LayoutParams().apply {
                type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                    }
                flags =
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                gravity = Gravity.TOP or Gravity.START
                x = DisplayUtil.dp2px(context, 12f)
                y = (mScreenHeight / 2).toInt()
                format = PixelFormat.TRANSLUCENT
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        return windowParams
    }

    private fun obtainWindowManager(): WindowManager? {
        val windowManager = ContextProvider.getGlobalApplication().getSystemService(
            Context.WINDOW_SERVICE
        )
        return if (windowManager is WindowManager) windowManager else null
    }

    override fun onActionDown(event: MotionEvent) {
        super.onActionDown(event)
        // Each touch down starts a drag in the arbiter, and dispatchTouchEvent ends it on up or
        // cancel.
        FloatLayoutArbiter.beginDrag(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val result = super.dispatchTouchEvent(ev)
        // Runs after the base class has handled the event: it ends the drag and hands the arbiter
        // any move that was deferred during it.
        if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
            FloatLayoutArbiter.endDrag(this)
            flushDeferredPosition()
        }
        return result
    }

    private fun notifyArbiterIfChanged() {
        if (!isRegisteredInArbiter) {
            return
        }
        val currentRect = getBounds()
        // Sub-pixel drag steps that leave the integer rect unchanged produce no new report.
        if (currentRect == lastNotifiedRect) {
            return
        }
        lastNotifiedRect = currentRect
        FloatLayoutArbiter.onHostMoved(this)
    }

    /**
     * Takes a copy of the screen size, lets getRealSize read it again, and only if width or height
     * changed stops the edge animation and snaps again, as after a rotation.
     */
    private fun refreshBoundsIfChanged() {
        val oldWidth = mScreenWidth
        val oldHeight = mScreenHeight
        getRealSize(context)
        if (oldWidth == mScreenWidth && oldHeight == mScreenHeight) {
            return
        }
        stopMoveEdgeAnimation()
        applySnapLayout()
        Logger.log(
            TAG,
            "refreshWindowBoundsIfChanged: screen=${mScreenWidth}x${mScreenHeight}"
        )
    }

    override fun getBounds(): Rect {
        return getVisibleBounds()
    }

    /**
     * Moves the window toward the target and returns the rect it will take. The target is clamped
     * into allowedXRange and the vertical insets; for example, a target y of 50 with a 192px top
     * inset becomes 192. If the window is not attached, the current bounds come back unchanged; if
     * the position is not ready, the move is also marked as deferred.
     */
    override fun getBoundsAt(targetX: Float, targetY: Float): Rect {
        val currentRect = getVisibleBounds()
        if (!ViewCompat.isAttachedToWindow(this)) {
            return currentRect
        }
        if (!isPositionReady()) {
            hasDeferredPassivePosition = true
            return currentRect
        }
        val insets = floatingEdgeInset()
        val (vw, vh) = getContentSize()
        val xRange = allowedXRange(insets, vw)
        val clampedX = targetX.coerceIn(xRange.start, xRange.endInclusive).toFloat()
        val clampedY = clampYToEdges(targetY, vh, insets).toFloat()
        // If the clamped position equals the current one, the window is not moved.
        if (clampedX.toInt() == currentRect.left && clampedY.toInt() == currentRect.top) {
            return currentRect
        }
        stopMoveEdgeAnimation()
        val x = clampedX.toFloat()
        val y = clampedY
        runWithoutArbiterNotify {
            moveWindowAndNotify(this, x, y)
        }
        Logger.log(
            javaClass.simpleName,
            "write src=push rect=[${x.toInt()},${y.toInt()},$vw,$vh]${buildSourceTag("push")}"
        )
        // The returned rect is built from the clamped target and the content size, not read back
        // from the window.
        return Rect(x.toInt(), y.toInt(), x.toInt() + vw, y.toInt() + vh)
    }

    /**
     * Once params exist, the bounds come from them rather than the screen location, so they show
     * the latest requested position.
     */
    override fun getVisibleBounds(): Rect {
        if (!hasLayoutParams()) {
            return getScreenRect()
        }
        val (vw, vh) = getContentSize()
        return Rect(windowParams.x, windowParams.y, windowParams.x + vw, windowParams.y + vh)
    }

    protected fun attachToWindowManager() {
        // onAttachedToWindow sets isAttachToSysWindow, so calls after attachment do nothing. A
        // failing addView is swallowed and the window stays unattached.
        if (isAttachToSysWindow) {
            return
        }
        runCatching {
            mWindowManager?.addView(this, getWindowLayoutParams())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachToSysWindow = true
        updateArbiterRegistration()
    }

    override fun onDetachedFromWindow() {
        resetArbiterState()
        super.onDetachedFromWindow()
        isAttachToSysWindow = false
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        refreshBoundsIfChanged()
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val result = super.onApplyWindowInsets(insets)
        // Runs the same screen-size check as a configuration change.
        refreshBoundsIfChanged()
        return result
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this) {
            updateArbiterRegistration()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change snaps the window again, through moveToEdge when isEdgeSnapOnResize is
        // true and through applySnapLayout otherwise.
        if (isEdgeSnapOnResize()) {
            moveToEdge()
        } else {
            applySnapLayout()
        }
    }

    /** 根据挂载状态和可见性在 Arbiter 中注册或注销. */
    protected fun updateArbiterRegistration() {
        // Only attached, VISIBLE windows stay registered; any other state clears the bookkeeping
        // and unregisters.
        if (!this.isAttachedToWindow || this.visibility != View.VISIBLE) {
            resetArbiterState()
            return
        }
        // registerHost runs on every update, but the position is reported only on the first
        // registration. Clearing lastNotifiedRect there makes the next move report as well.
        FloatLayoutArbiter.registerHost(this)
        if (!isRegisteredInArbiter) {
            isRegisteredInArbiter = true
            lastNotifiedRect = null
            FloatLayoutArbiter.onHostMoved(this)
        }
    }

    /** 窗口位置就绪检查. */
    protected open fun isPositionReady(): Boolean {
        return true
    }

    /** 把延迟的被动位置交给 Arbiter 重新排布. */
    protected fun flushDeferredPosition() {
        if (!hasDeferredPassivePosition || !isRegisteredInArbiter || !isPositionReady()) {
            return
        }
        // The flag is cleared before arranging and set again if arrangeHosts returns false, so the
        // next up or cancel tries again.
        hasDeferredPassivePosition = false
        if (!FloatLayoutArbiter.arrangeHosts(this)) {
            hasDeferredPassivePosition = true
        }
    }

    /** Y 坐标边界限制.  */
    protected fun clampYToEdges(y: Float, heightPx: Int, inset: Insets): Int {
        val top = inset.top
        // The lower limit never falls below the top inset, so a window taller than the free space
        // sticks to the top. Example: screen 2000, height 300, top 192 and bottom 120 give the
        // range 192..1580.
        val bottom = (mScreenHeight - heightPx - inset.bottom).coerceAtLeast(top.toFloat())
        return y.coerceIn(top.toFloat(), bottom.toFloat()).toInt()
    }

    /** 执行一段不应触发 Arbiter 冲突检查的代码块. */
    protected fun runWithoutArbiterNotify(block: () -> Unit) {
        // The old value is restored in finally, so nested calls and exceptions leave the flag as
        // it was.
        val oldSuppressValue = suppressArbiterNotify
        suppressArbiterNotify = true
        try {
            block()
        } finally {
            suppressArbiterNotify = oldSuppressValue
        }
    }

    private companion object {
        const val TAG = "FloatBaseWindow"
    }
}
