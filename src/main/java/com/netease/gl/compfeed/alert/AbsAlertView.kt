/*
 * Hosts one alert's content in a floating frame that stays centred over the current activity's
 * decor view and lets the user drag the content upward to dismiss it. When the view is attached to
 * a window it binds to the current activity. It follows resumes and destroys through a lifecycle
 * callback, and it re-runs measure and layout when the host's global layout changes. onMeasure
 * sizes each child from the host width, capped by alertMaxWidthDp, and onLayout then shifts the
 * children so they sit centred on the host's horizontal span. Touch handling moves the first child
 * with the finger; on release it either springs the child back or starts the slide-out, whose
 * listener removes the view and fires onDismissed.
 */
package com.netease.gl.compfeed.alert

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import com.netease.gl.compfeed.luckybag.LifecycleCallbackManager
import com.netease.gl.compfeed.utils.IFloatView
import com.netease.gl.compfeed.utils.LifecycleCallback
import com.netease.gl.compfeed.utils.SpeedOptions
import com.netease.gl.glbase.grey.IGreyItem
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.base.BaseActivityManager
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 告警提示浮层的基类。
 * 支持上滑移除，并按宿主 Activity 的宽度与位置对子内容居中布局。
 */
abstract class AbsAlertView : FrameLayout, IGreyItem, SpeedOptions, IFloatView {

    /** 告警展示的范围 */
    enum class AlertScope {
        GLOBAL,

        ACTIVITY }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** 绑定当前告警浮层承载的数据。 */
    abstract fun bindData(data: Any?)

    /**
     * 告警 内容显示范围。
     */
    open fun getScope(): AlertScope = AlertScope.ACTIVITY

    /**
     * Defaults to non-persistent; stay() returns this value unless it is overridden.
     */
    open fun isPersistent(): Boolean = false

    /** 是否常驻（不自动消失）；默认同 [isPersistent]。 */
    open fun stay(): Boolean = isPersistent()

    /** 自动消失前的展示时长；默认同 [getDisplayDuration]。 */
    open fun stayTime(): Long = getDisplayDuration()

    /** 告警展示的范围；默认同 [getScope]。 */
    open fun scope(): AlertScope = getScope()

    /**
     * @param currentActivity 当前的 Activity。
     */
    open fun shouldShowOn(currentActivity: Activity?): Boolean = true

    /**
     * Forwards to shouldShowOn, so overriding shouldShowOn also changes this result.
     */
    open fun shouldShow(currentActivity: Activity?): Boolean = shouldShowOn(currentActivity)

    /**
     * Default display duration, returned by stayTime() unless overridden.
     */
    open fun getDisplayDuration(): Long = 5000L

    /**
     * @return 顶部浮层窗口的 [WindowManager.LayoutParams]。
     */
    open fun createWindowParams(): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        // The window is not focusable, so key focus stays with the window beneath the alert.
        flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        format = PixelFormat.TRANSLUCENT
        // Top gravity, match-parent width and wrap-content height pin the window to the top edge;
        // onLayout centres the content horizontally, not the window.
        gravity = Gravity.TOP
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        x = 0
        windowAnimations = R.style.TopWindowAnimStyle
    }

    /** 填充浮层内容，在 [bindData] 之前由创建者调用；默认交给 [onContentReady]。 */
    open fun initView() {
        onContentReady()
    }

    open fun onContentReady() {}

    /** 入场后；默认无操作，[onShown] 会调用它。 */
    open fun onViewShow() {}

    /** 上滑移除开始时；默认无操作，[onDismissStarted] 会调用它。 */
    open fun onSwipeOut() {}

    /** 移除后；默认无操作，[onDismissed] 会调用它。 */
    open fun onViewDismiss() {}

    /**
     * 入场动画开始后触发。
     */
    open fun onShown() {
        onViewShow()
    }

    /**
     * 上滑释放触发移除后调用。
     */
    open fun onDismissStarted() {
        onSwipeOut()
    }

    /** 退出动画结束并从父容器移除后触发 */
    open fun onDismissed() {
        onViewDismiss()
    }

    /**
     * Stored only for getAlertId and setAlertId; nothing else in this class reads it.
     */
    private var alertId: String? = null

    open fun getAlertId(): String? = alertId

    open fun setAlertId(alertId: String?) { this.alertId = alertId }

    /**
     * Raw pixel distance, not scaled by density, that a move step must reach before
     * onInterceptTouchEvent takes the gesture from the children.
     */
    private val touchSlop = 8
    /**
     * Set from ACTION_DOWN until UP or CANCEL; onTouchEvent returns it, so this view keeps
     * receiving the gesture even if no child consumed it.
     */
    private var handledTouch = false
    /**
     * Raw Y of the previous event, or null outside a gesture; MOVE uses it to get the per-step
     * delta.
     */
    private var lastY: Float? = null
    private var interceptTouch = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val childView = getChildAt(0)
        // With no content or no event there is nothing to drag, so the gesture state is cleared
        // and normal dispatch runs.
        if (childView == null || ev == null) {
            handledTouch = false
            lastY = null
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                handledTouch = true
                interceptTouch = false
                lastY = ev.rawY
                (parent as? VoiceAlertContainer)?.onAlertTouchDown(this)
                // Down cancels the manager's remove delay and UP or CANCEL restarts it, so these
                // calls bracket the gesture.
                NoFloatVoiceAlertManager.cancelRemoveDelay()
            }
            MotionEvent.ACTION_MOVE -> {
                handledTouch = true
                // The slop test uses this single step's delta, not the distance from the down
                // point. Translation is clamped at 0, so the content only moves upward: at -20, a
                // downward step of +30 gives min(10, 0) = 0.
                lastY?.let { last ->
                    val dy = ev.rawY - last
                    if (!interceptTouch && abs(dy) >= touchSlop) interceptTouch = true
                    // 向上滑
                    childView.translationY = min(childView.translationY + dy, 0f)
                }
                // Updated on every move so the next delta is measured from this event.
                lastY = ev.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handledTouch = false
                interceptTouch = false
                lastY = null
                // Decides between dismiss and spring-back before the container and the manager are
                // told that the touch ended.
                onSwipeReleased(childView)
                (parent as? VoiceAlertContainer)?.onAlertTouchUp(this)
                NoFloatVoiceAlertManager.startRemoveDelay()
            }
        }
        // Every event still goes through normal dispatch, so children get their clicks when no
        // drag took place.
        return super.dispatchTouchEvent(ev)
    }

    /** 触摸释放后：上滑超过高度的约 1/6 时执行退出动画，否则回弹到原位 */
    private fun onSwipeReleased(view: View) {
        val height = view.height
        // A child that has not been laid out has height 0 and gives no threshold, so nothing
        // happens.
        if (height == 0) return
        // Dismisses when the remaining visible height is below height / 1.2, that is, after a drag
        // of more than about one sixth. For height 120 the bound is 100: a translationY of -30
        // leaves 90 and dismisses, while -10 leaves 110 and springs back.
        if (height + view.translationY < height / 1.2) {
            // The slide-out is only posted here, so onDismissStarted runs before the animation
            // starts.
            fadeOutAnimation()
            onDismissStarted()
        } else {
            view.animate()
                .translationY(0f)
                .start()
        }
    }

    fun prepareSlideIn() {
        val slideView = getChildAt(0)
        // Posting defers the slide-in to a later main-thread pass; the child stays hidden until
        // then, and SlideInRunnable reads its height at that point.
        slideView?.visibility = INVISIBLE
        slideView?.post(SlideInRunnable(slideView, this))
    }

    /**
     * 上滑并渐隐移除浮层，结束后回调 [endListener]。
     */
    open fun fadeOutAnimation(endListener: (() -> Unit)? = null) {
        val alertView = getChildAt(0)
        // With no child nothing is posted, and endListener is never called.
        alertView?.post(
            SlideOutRunnable(
                view = alertView,
                alertView = this,
                endListener = endListener
            )
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return handledTouch || super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returns true once a move step has reached touchSlop, which takes the rest of the gesture
        // away from the children.
        return interceptTouch || super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // FrameLayout places the children first; they are then shifted only horizontally, which
        // keeps their vertical placement.
        super.onLayout(changed, left, top, right, bottom)
        val selectedHost = alertHost
        val location = IntArray(2)
        val myLocation = IntArray(2)
        if (selectedHost != null) {
            selectedHost.getLocationOnScreen(location)
        }
        getLocationOnScreen(myLocation)
        // Falls back to this view's own width when there is no host or the host has not been laid
        // out.
        val hostWidth = if (selectedHost != null && selectedHost.width > 0) {
            selectedHost.width
        } else {
            width
        }
        // The host's left edge relative to this view, so children centre on the host even if this
        // window is offset; it is 0 without a host.
        val hostLeftOffset = if (selectedHost != null) {
            location[0] - myLocation[0]
        } else {
            0
        }
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val childWidth = child.measuredWidth
            // Example: host at screen x 0, this view at 0, host width 1080, child 900.
            // centeredLeft is 90, and the child moves by 90 minus its current left.
            val centeredLeft = hostLeftOffset + (hostWidth - childWidth) / 2
            val dx = centeredLeft - child.left
            if (dx != 0) {
                child.offsetLeftAndRight(dx)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val effectiveWidth = resolveWidth(widthMeasureSpec)
        // 按宿主宽度与最大宽度限制为子 View 设定宽度
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val lp = child.layoutParams as LayoutParams
            // Width left for the child after padding and margins, never negative.
            var childPadding = (effectiveWidth - paddingLeft - paddingRight
                    - lp.leftMargin - lp.rightMargin).coerceAtLeast(0)
            // The dp limit in pixels: 430 dp at density 2 gives 860, so on a 2000 px host the
            // child gets 860 px. A null limit leaves the width uncapped.
            val maxPx = alertMaxWidthDp?.let { (it * resources.displayMetrics.density).roundToInt() }
            if (maxPx != null) {
                childPadding = min(childPadding, maxPx)
            }
            // Writing lp.width before super.onMeasure makes FrameLayout measure the child at
            // exactly this width.
            lp.width = childPadding
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /** max width limit (dp) */
    protected open val alertMaxWidthDp: Float? = 430f

    /**
     * @return 宿主宽度（无有效宿主时取测量宽度），非 UNSPECIFIED 模式下不超过测量宽度
     */
    protected fun resolveWidth(widthMeasureSpec: Int): Int {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The host's laid-out width takes priority; an absent or unlaid host falls back to the
        // spec size.
        val hostsourceWidth = alertHost?.takeIf { it.width > 0 }?.width ?: parentWidth
        val fallbackMode = MeasureSpec.getMode(widthMeasureSpec)
        // Under EXACTLY or AT_MOST the spec size caps the result; under UNSPECIFIED the spec size
        // is not treated as a bound.
        return if (fallbackMode != MeasureSpec.UNSPECIFIED) {
            min(hostsourceWidth, parentWidth)
        } else {
            hostsourceWidth
        }
    }

    override fun getGreyView(): View? = this

    /** 当前宿主 Activity 的 decorView */
    private var alertHost: View? = null

    /** 上一次记录的宿主宽度，用于过滤无变化的布局回调 */
    private var lastHostWidth: Int = 0

    /** 宿主在屏幕上的位置 */
    private val hostLocationOnScreen = IntArray(2)

    /** lifecycle callback for host activity */
    private val hostLifecycleCallback = object : LifecycleCallback {

        // Each resumed activity becomes the new host and replaces the previous one.
        override fun onActivityResumed(activity: android.app.Activity) {
            attachToActivity(activity)
        }

        override fun onActivityDestroyed(activity: android.app.Activity) {
            // Detaches only when the destroyed activity is the current host, so destroying any
            // other activity leaves the binding in place.
            if (alertHost === activity.window?.decorView) {
                detachFromHost()
            }
        }
    }

    private fun attachToActivity(activity: android.app.Activity?) {
        // Removes the listener from the old host first, so only one host holds hostLayoutListener.
        detachFromHost()
        alertHost = activity?.window?.decorView
        lastHostWidth = alertHost?.width ?: 0
        // Seeds the stored location, so the first layout callback compares against the position at
        // attach time.
        alertHost?.getLocationOnScreen(hostLocationOnScreen)
        // Before attachment the listener is not added; onAttachedToWindow calls this method again
        // once the view is attached.
        if (isAttachedToWindow) {
            alertHost?.viewTreeObserver?.addOnGlobalLayoutListener(hostLayoutListener)
        }
        requestLayout()
    }

    /**
     * 宿主宽度或水平位置变化时重新布局。
     */
    private val hostLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val host = alertHost ?: return@OnGlobalLayoutListener
        val prevLeft = hostLocationOnScreen[0]
        host.getLocationOnScreen(hostLocationOnScreen)
        // Skips the relayout when neither the width nor the screen x changed; the stored location
        // is still refreshed for the next comparison.
        val shouldSkipRelayout = host.width == lastHostWidth
                && hostLocationOnScreen[0] == prevLeft
        if (shouldSkipRelayout) return@OnGlobalLayoutListener
        lastHostWidth = host.width
        requestLayout()
    }

    /** 解除与宿主的绑定。 */
    private fun detachFromHost() {
        // removeOnGlobalLayoutListener throws on an observer that is no longer alive, hence the
        // isAlive check.
        alertHost?.viewTreeObserver
            ?.takeIf { it.isAlive }
            ?.removeOnGlobalLayoutListener(hostLayoutListener)
        alertHost = null
        lastHostWidth = 0
        hostLocationOnScreen.let { it[0] = 0; it[1] = 0 }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachToActivity(BaseActivityManager.getInstance().getCurrentActivity())
        // Lifecycle tracking is registered only inside a VoiceAlertContainer; under any other
        // parent the host stays the activity that was current at attach time.
        if (parent is VoiceAlertContainer) {
            LifecycleCallbackManager.addListener(hostLifecycleCallback)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops following the host before the view leaves the window.
        LifecycleCallbackManager.removeListener(hostLifecycleCallback)
        detachFromHost()
        super.onDetachedFromWindow()
    }

    override fun getView(): View? = this
}
