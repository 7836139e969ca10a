/*
 * Hosts a collapsible header above a content area and acts as the nested-scrolling parent for the
 * lists inside it. An upward scroll first moves translationLayout up until its translationY
 * reaches -(maxExpandHeight - minExpandHeight), and then scrolls headerScrollLayout by up to
 * scrollUpHeight. A downward scroll undoes these two steps in reverse. The collapse amount is
 * reported as a 0..1 scale through setExpandStatus, which drives the expand, fold and scale
 * listeners, and on touch release dispatchTouchEvent snaps the header fully open or fully closed.
 * A separate refresh state in mStatus animates the attached scrollLayout, so attachView must run
 * before startRefresh, stopRefresh or resetAllView, because scrollLayout and refreshView are
 * lateinit.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.VideoSquareHomeWidgetTypeLayoutBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.widget.MaxHeightLinearLayout
import com.netease.gl.service.base.widget.refresh.RefreshHeadView
import com.netease.xcrash.Util
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Only the typed NestedScrollingParent2 callbacks carry logic; the untyped overloads just defer to
 * FrameLayout.
 */
class SquareHomeWelfareWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), NestedScrollingParent2 {

    /**
     * Records the axes accepted by the typed nested-scroll callbacks.
     */
    private val mNsParentHelper = NestedScrollingParentHelper(this)

    /**
     * Fed only while expandStatus is true, and cleared after each release so the next gesture
     * starts from empty history.
     */
    private val mVelocityTracker = VelocityTracker.obtain()
    /**
     * Caps the release velocity computed in dispatchTouchEvent, in pixels per second.
     */
    private val mMaxFlingVelocity by lazy {
        ViewConfiguration.get(ContextProvider.getGlobalContext()).scaledMaximumFlingVelocity
    }
    /**
     * Invoked with false when headerScrollLayout reaches scrollUpHeight, and with true when it
     * scrolls back to 0.
     */
    var expandKingKongStateListener: ((Boolean) -> Unit)? = null
    /**
     * Fed only through updateSelectorStatus, which hideHeader calls with 0.
     */
    var showSelectorScaleListener: ((Float) -> Unit)? = null
    /**
     * Receives false when the refresh was started through startRefresh.
     */
    var refreshListener: ((fromMotion: Boolean) -> Unit)? = null
    /**
     * Fires whenever the collapse scale changes, where 0 is fully expanded and 1 is fully
     * collapsed.
     */
    var expandScaleListener: ((scale: Float) -> Unit)? = null
    /**
     * Receives true as soon as the scale rises above 0, and false once it returns to 0.
     */
    var foldStateListener: ((expand: Boolean) -> Unit)? = null
    /**
     * Receives |scrollY| / maxRefreshHeight; for example, a scrollY of -70dp over 100dp gives 0.7.
     */
    var refreshScaleListener: ((scale: Float) -> Unit)? = null
    /**
     * Fired from onLayout whenever the header height minus the tab height changes.
     */
    var maxExpandHeightChanged: ((maxExpandHeight: Int) -> Unit)? = null
    lateinit var binding: VideoSquareHomeWidgetTypeLayoutBinding

    lateinit var refreshView: RefreshHeadView
    private lateinit var scrollLayout: ViewGroup
    /**
     * True while the scale is below 1. It gates touch snapping and hideHeader.
     */
    private var expandStatus = true
    /**
     * True while the scale is above 0.
     */
    private var foldStatus = false
    /**
     * Last scale reported, so listeners fire only when the value changes.
     */
    private var expandScale = 0f
    /**
     * Height of binding.recyclerViewConfig, and the largest scrollY headerScrollLayout reaches
     * once the translation is complete.
     */
    private var scrollUpHeight = 0
    /**
     * Together with maxExpandHeight, defines the translation range maxExpandHeight -
     * minExpandHeight.
     */
    private var minExpandHeight = 0
    private var maxExpandHeight = 0

    /**
     * Multiplier applied to dy before translating; at 1, each scrolled pixel moves the header one
     * pixel.
     */
    private var scrollFactor = 1F

    /**
     * Checked only by startRefresh.
     */
    var refreshable = true

    /**
     * One of the STATUS_* constants. Any value other than STATUS_DEFAULT stops hideHeaderView from
     * moving anything, and STATUS_PULL also disables release snapping.
     */
    private var mStatus = STATUS_DEFAULT

    /**
     * During a refresh, scrollLayout is animated to -refreshHeight.
     */
    private val refreshHeight by lazy {
        DisplayUtil.dip2px(context, 70f)
    }
    private val maxRefreshHeight by lazy {
        DisplayUtil.dip2px(context, 100f)
    }
    /**
     * Subtracted from the header height in onLayout to get maxExpandHeight.
     */
    private val tabLayoutHeight by lazy {
        DisplayUtil.dip2px(context, 48f)
    }
    private val contentMinHeight by lazy {
        DisplayUtil.dip2px(context, 298f)
    }


    /**
     * Its negative translationY is the current collapse distance.
     */
    private val translationLayout: RelativeLayout by lazy {
        binding.rlLayoutForTransform
    }
    /**
     * Scrolled only after translationLayout has reached its full translation.
     */
    private val headerScrollLayout: LinearLayout by lazy {
        binding.layoutHeaderScroll
    }
    private val contentView: FrameLayout by lazy {
        binding.contentFragment
    }
    private val headerView: MaxHeightLinearLayout by lazy {
        binding.squareHeader
    }

    /**
     * Receives leftover scroll forwarded from rv_month; findViewById may return null, so it is
     * used with safe calls.
     */
    private val compRecyclerView by lazy {
        this.findViewById<View>(R.id.comp_recycler_view)
    }


    init {
        initView(context)
    }

    /**
     * Inflates with attachToRoot true, so the inflated layout becomes the first child of this
     * frame, which onMeasure then stretches.
     */
    private fun initView(context: Context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.video_square_home_widget_type_layout,
            this,
            true
        )
    }

    /**
     * Converts a scrollLayout offset into a refresh scale, skipping the division when the height
     * is 0.
     */
    fun performRefreshScale(distanceY: Int) {
        if (maxRefreshHeight == 0) {
            return
        }
        val scale = abs(distanceY * 1f / maxRefreshHeight)
        refreshScaleListener?.invoke(scale)
    }

    /**
     * Runs directly from onResetRefresh or from the start animator's end. onRefreshing removes any
     * queued copy so that a pending reset cannot cut a new refresh short.
     */
    val refreshResetTask = Runnable {
        setStatus(STATUS_RESET)
        refreshView.setStatus(5)
        resetRefreshAnimator.start()
    }

    /**
     * Animates scrollLayout to -refreshHeight through the int property named by Util.d. Its
     * listeners hold this layout only weakly.
     */
    private val startRefreshAnimator by lazy {
        ObjectAnimator.ofInt(scrollLayout, Util.d(""), -refreshHeight).apply {
            addListener(
                StartRefreshAnimatorListener(this@SquareHomeWelfareWidgetLayout)
            )
            addUpdateListener(StartRefreshAnimatorUpdateListener(this@SquareHomeWelfareWidgetLayout))
        }
    }

    /**
     * Animates scrollLayout back to 0; the end listener returns mStatus to STATUS_DEFAULT.
     */
    private val resetRefreshAnimator by lazy {
        ObjectAnimator.ofInt(scrollLayout, Util.d(""), 0)
            .apply {
                addListener(
                    ResetRefreshAnimatorListener(this@SquareHomeWelfareWidgetLayout)
                )
                addUpdateListener(ResetRefreshAnimatorUpdateListener(this@SquareHomeWelfareWidgetLayout))
            }
    }

    /**
     * The status is set to STATUS_REFRESH first so that stopRefresh is accepted from this point
     * on, and pending resets are dropped before the animation starts.
     */
    private fun onRefreshing(fromMotion: Boolean) {
        setStatus(STATUS_REFRESH)
        refreshView.setStatus(3)
        removeCallbacks(refreshResetTask)
        startRefreshAnimator.start()
        refreshListener?.invoke(fromMotion)
    }

    /**
     * Set when stopRefresh arrives while the start animation is still running. The start listener
     * runs the reset on end, and clears the flag on cancel.
     */
    @Volatile
    var resetAnimAfterStart = false

    /**
     * Defers the reset until the start animation finishes, so the two animators never run against
     * each other.
     */
    private fun onResetRefresh() {
        if (startRefreshAnimator.isRunning) {
            resetAnimAfterStart = true
        } else {
            refreshResetTask.run()
        }
    }

    private fun setStatus(status: Int) {
        if (mStatus != status) {
            mStatus = status
        }
    }

    /**
     * Must be called before any refresh or resetAllView, because both animators and
     * refreshResetTask read these lateinit fields.
     */
    fun attachView(scrollView: ViewGroup, refreshView: RefreshHeadView) {
        scrollLayout = scrollView
        this.refreshView = refreshView
    }

    /**
     * Derives both flags from the scale. For example, 0.5 makes expandStatus and foldStatus both
     * true, while 1 makes expandStatus false. foldStateListener and expandScaleListener fire only
     * on change.
     */
    private fun setExpandStatus(scale: Float) {
        val expandStatus = scale < 1
        if (this.expandStatus != expandStatus) {
            this.expandStatus = expandStatus
        }
        val foldStatus = scale > 0
        if (this.foldStatus != foldStatus) {
            this.foldStatus = foldStatus
            this.foldStateListener?.invoke(foldStatus)
        }
        if (expandScale != scale) {
            expandScale = scale
            expandScaleListener?.invoke(scale)
        }
    }

    /**
     * Measures the child height as UNSPECIFIED, with the spec size equal to the vertical margins,
     * so children may grow taller than this frame. Exceptions are logged and swallowed.
     */
    override fun measureChildWithMargins(
        child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ) {
        try {
            val lp = child.getLayoutParams() as MarginLayoutParams
            val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
                parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                        + widthUsed, lp.width
            )
            val childHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED)
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        } catch (e: Exception) {
            LogUtil.d(Util.d(""), Util.d("") + e.printStackTrace())
            e.printStackTrace()
        }

    }

    /**
     * Also lets the child take any height, using an UNSPECIFIED spec of size 0.
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp: ViewGroup.LayoutParams = child.layoutParams
        val childWidthMeasureSpec = getChildMeasureSpec(
            parentWidthMeasureSpec,
            paddingLeft + paddingRight,
            lp.width
        )
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * After the unbounded measure, the first child is re-measured to exactly the available height
     * if it came out shorter. For example, a 1000px frame with an 800px child is set to 1000,
     * while a 1200px child is kept. This is skipped when the height spec is UNSPECIFIED.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        if (modeHeight == MeasureSpec.UNSPECIFIED) {
            return
        }
        if (childCount > 0) {
            val childView = getChildAt(0)
            val lp = childView?.layoutParams as LayoutParams
            val childHeight = childView.measuredHeight
            val maxHeight =
                measuredHeight - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin
            if (childHeight < maxHeight) {
                val childWidthMeasureSpec = getChildMeasureSpec(
                    widthMeasureSpec,
                    paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin,
                    lp.width
                )
                val childHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
                childView.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            }
        }
    }

    /**
     * Recomputes maxExpandHeight from the header's laid-out height on every layout pass, and
     * resizes the content only when the bounds changed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val maxHeight = binding.squareHeader.height - tabLayoutHeight
        if (maxExpandHeight != maxHeight) {
            maxExpandHeight = maxHeight
            maxExpandHeightChanged?.invoke(maxHeight)
        }
        syncConfigHeight()
        if (changed) {
            syncContentHeight()
        }
    }

    /**
     * Resets the header scroll to 0 whenever the config list's height changes, so scrollY never
     * exceeds the new scrollUpHeight.
     */
    private fun syncConfigHeight() {
        val height = binding.recyclerViewConfig.height
        if (scrollUpHeight != height) {
            scrollUpHeight = height
            headerScrollLayout.scrollY = 0
        }
    }

    /**
     * The content height is the frame height minus the status bar and 48dp, for example 2000 - 60
     * - 144 = 1796. It is applied in a post because layout params are being changed during a
     * layout pass.
     */
    private fun syncContentHeight() {
        val contentHeight = this.height - binding.statusBarView.height - DisplayUtil.dip2px(
            context,
            48f
        )
        if (contentHeight > 0) {
            if (contentView.layoutParams.height != contentHeight) {
                contentView.post {
                    contentView.layoutParams.height = contentHeight
                    contentView.requestLayout()
                }
            }
        }
    }

    /**
     * On up or cancel, a negative velocity (finger moving up) collapses once the translation is
     * past 16% of the range, and otherwise expands. Zero or downward velocity needs 84%. For
     * example, with a 500px range and 100px of translation, -300 collapses while +300 expands.
     * Events always go on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && expandStatus) {
            mVelocityTracker.addMovement(ev)
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> if (mStatus != STATUS_PULL) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity.toFloat())
                    val yv = mVelocityTracker.yVelocity.toInt()
                    mVelocityTracker.clear()

                    val translationY = abs(min(0f, translationLayout.translationY))
                    val expandMaxHeight = maxExpandHeight - minExpandHeight
                    if (yv < 0) {
                        if (translationY > expandMaxHeight * 0.16F) {
                            hideHeader()
                        } else {
                            resetAllView()
                        }
                    } else {
                        if (translationY < expandMaxHeight * 0.84F) {
                            resetAllView()
                        } else {
                            hideHeader()
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return super.onStartNestedScroll(child, target, nestedScrollAxes)
    }

    /**
     * Accepts only vertical nested scrolls, for both touch and fling.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return axes == View.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(child: View) {
        super.onStopNestedScroll(child)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        mNsParentHelper.onStopNestedScroll(target, type)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    /**
     * Handles scroll left over by the child. Leftover from rv_month goes to compRecyclerView in
     * both directions. For other targets, upward leftover goes to scrollUp with a throwaway
     * consumed array, and downward leftover goes to handleScrollDown.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        if (dyUnconsumed > 0) {
            when {
                target.id == R.id.rv_month -> {
                    compRecyclerView?.scrollBy(dxUnconsumed, dyUnconsumed)
                }
                else -> {
                    val consumed = IntArray(2)
                    scrollUp(dyUnconsumed, consumed, target, type)
                }
            }
        } else if (dyUnconsumed < 0) {
            when {
                target.id == R.id.rv_month -> {
                    compRecyclerView?.scrollBy(dxUnconsumed, dyUnconsumed)
                }
                else -> {
                    handleScrollDown(target, dyUnconsumed, type)
                }
            }
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    /**
     * Upward scroll from targets other than the two lists is taken before the child scrolls, so
     * the header collapses first. Downward scroll from the two lists is pre-consumed only while
     * the header is partly translated.
     */
    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (dy > 0) {
            if (target.id != R.id.comp_recycler_view && target.id != R.id.rv_month) {
                scrollUp(dy, consumed, target, type)
            }
        } else if (dy < 0) {
            if ((target.id == R.id.comp_recycler_view || target.id == R.id.rv_month)
                && translationLayout.translationY < 0
            ) {
                scrollDown(dy, consumed, target, type)
            }
        }
    }

    /**
     * Does nothing while a pull is in progress.
     */
    private fun scrollUp(dy: Int, consumed: IntArray, target: View, type: Int) {
        if (mStatus != STATUS_PULL) {
            hideHeaderView(dy, consumed, type, target)
        }
    }

    /**
     * When the header is already fully expanded, a fling's leftover stops the child's fling
     * instead of moving anything.
     */
    private fun handleScrollDown(target: View, dyUnconsumed: Int, type: Int) {
        if (translationLayout.translationY < 0) {
            scrollDown(dyUnconsumed, null, target, type)
        } else if (type == ViewCompat.TYPE_NON_TOUCH) {
            tryToStopScroll(target)
        }
    }

    /**
     * First unscrolls headerScrollLayout, but only when the translation is at 0 or at the full
     * range, reporting all of dy as consumed. Otherwise it moves the translation back toward 0.
     * For example, at -300 with dy -50 the result is -300 - max(-300, -50) = -250, while dy -400
     * clamps to 0. A fling stops the target instead.
     */
    private fun scrollDown(dy: Int, consumed: IntArray?, target: View, type: Int) {
        val transitionY = translationLayout.translationY
        val scrollY = headerScrollLayout.scrollY
        if (scrollY > 0 && !translationState()) {
            val deltY = min(scrollY, -dy)
            val newScrollY = scrollY - deltY
            headerScrollLayout.scrollY = newScrollY
            consumed?.let {
                consumed[1] = dy
            }

            if (newScrollY <= 0) {
                expandKingKongStateListener?.invoke(true)
            }
        } else if (transitionY < 0) {
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                tryToStopScroll(target)
            } else {
                val scrollYUp = transitionY - max(transitionY, dy * scrollFactor)
                translationLayout.translationY = scrollYUp
                val maxHeight = maxExpandHeight - minExpandHeight
                if (maxHeight > 0) {
                    setExpandStatus(abs(scrollYUp / maxHeight))
                }
                consumed?.let {
                    consumed[1] = dy
                }
            }
        }
    }

    /**
     * In STATUS_DEFAULT, moves the header up by min(remaining, dy * scrollFactor). For example, a
     * 500px range at -400 with dy 150 moves by 100 to -500. At the full range it scrolls
     * headerScrollLayout instead: at scrollY 180 with a 200px limit, dy 50 adds 20. In both cases
     * all of dy is reported consumed.
     */
    private fun hideHeaderView(dy: Int, consumed: IntArray, type: Int, target: View) {
        val transitionY = this.translationLayout.translationY
        val scrollY = this.headerScrollLayout.scrollY
        val maxHeight = this.maxExpandHeight - this.minExpandHeight
        if (this.mStatus != STATUS_DEFAULT
            || transitionY <= -maxHeight
        ) {
            if (this.mStatus == STATUS_DEFAULT) {
                if (scrollY < scrollUpHeight) {
                    val scrollUpY = minOf(this.scrollUpHeight - scrollY, dy)
                    val scrollYUp = scrollY + scrollUpY
                    this.headerScrollLayout.scrollY = scrollYUp
                    consumed[1] = dy
                    if (scrollYUp >= this.scrollUpHeight) {
                        this.expandKingKongStateListener?.invoke(false)
                    }
                }
            }
        } else {
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                tryToStopScroll(target)
                consumed[1] = dy
            } else {
                val scrollTrans = minOf(transitionY + maxHeight, dy * this.scrollFactor)
                val scrollYUp = transitionY - scrollTrans
                this.translationLayout.translationY = scrollYUp
                if (maxHeight > 0) {
                    this.setExpandStatus(abs(scrollYUp / maxHeight))
                }
                consumed[1] = dy
            }
        }
    }

    /**
     * A RecyclerView's fling is stopped directly; other NestedScrollingChild2 targets end their
     * non-touch nested scroll.
     */
    private fun tryToStopScroll(target: View) {
        if (target is RecyclerView) {
            target.stopScroll()
        } else if (target is NestedScrollingChild2) {
            target.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
    }

    /**
     * True only while the translation lies strictly between 0 and the full range.
     */
    private fun translationState(): Boolean {
        val transitionY = abs(translationLayout.translationY)
        val maxHeight = maxExpandHeight - minExpandHeight
        return transitionY > 0 && transitionY < maxHeight
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    private fun updateSelectorStatus(scale: Float) {
        showSelectorScaleListener?.invoke(scale)
    }


    /**
     * Weak references keep a running animator from holding the layout. Each frame reports the
     * current refresh scale.
     */
    private class StartRefreshAnimatorUpdateListener(layout: SquareHomeWelfareWidgetLayout) :
        ValueAnimator.AnimatorUpdateListener {

        private val mContentLayoutRef = WeakReference(layout)

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val layout = mContentLayoutRef.get() ?: return
            layout.performRefreshScale(layout.scrollLayout.scrollY)
        }
    }

    private class StartRefreshAnimatorListener(layout: SquareHomeWelfareWidgetLayout) :
        AnimatorListenerAdapter() {

        private val mContentLayoutRef = WeakReference(layout)

        /**
         * Runs a reset that stopRefresh requested while this animation was running.
         */
        override fun onAnimationEnd(animation: Animator) {
            val layout = mContentLayoutRef.get() ?: return
            if (layout.resetAnimAfterStart) {
                layout.resetAnimAfterStart = false
                layout.refreshResetTask.run()
            }
        }

        /**
         * A cancelled start discards any pending reset.
         */
        override fun onAnimationCancel(animation: Animator) {
            val layout = mContentLayoutRef.get() ?: return
            layout.resetAnimAfterStart = false
        }
    }

    private class ResetRefreshAnimatorUpdateListener(layout: SquareHomeWelfareWidgetLayout) :
        ValueAnimator.AnimatorUpdateListener {

        private val mContentLayoutRef = WeakReference(layout)

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val layout = mContentLayoutRef.get() ?: return
            layout.performRefreshScale(layout.scrollLayout.scrollY)
        }
    }

    private class ResetRefreshAnimatorListener(layout: SquareHomeWelfareWidgetLayout) :
        AnimatorListenerAdapter() {

        private val mContentLayoutRef = WeakReference(layout)

        /**
         * A normal reset end returns the status to STATUS_DEFAULT. Otherwise resetAllView is
         * called, which only acts if the status is STATUS_DEFAULT and the header is translated.
         */
        override fun onAnimationEnd(animation: Animator) {
            mContentLayoutRef.get()?.let { layout ->
                if (layout.mStatus == STATUS_RESET) {
                    layout.setStatus(STATUS_DEFAULT)
                } else {
                    layout.resetAllView()
                }
            }
        }
    }

    /**
     * 手动折叠
     */
    fun hideHeader() {
        // Returns when the header is already fully collapsed. Otherwise it forces STATUS_DEFAULT
        // and animates to -range, reporting the scale each frame and forcing 1 at the end.
        if (!expandStatus) {
            return
        }
        val maxHeight = maxExpandHeight - minExpandHeight
        val translationY = translationLayout.translationY
        if (translationY != -maxHeight.toFloat()) {
            headerView.translationY = 0F
            updateSelectorStatus(0F)
            setStatus(STATUS_DEFAULT)
            ObjectAnimator.ofFloat(
                translationLayout,
                Util.d(""),
                -maxHeight.toFloat()
            ).apply {
                addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        setExpandStatus(1F)
                    }
                })
                addUpdateListener {
                    performExpandStatus()
                }
                start()
            }
        }
    }

    /**
     * The content's bottom padding always equals the minimum height that stays visible when
     * collapsed.
     */
    fun setMinExpandHeight(height: Int) {
        if (height != this.minExpandHeight) {
            this.minExpandHeight = height
            contentView.setPadding(0, 0, 0, height)
        }
    }

    /**
     * Clamps the scale to at most 1, so animation overshoot never reports beyond full collapse.
     */
    private fun performExpandStatus() {
        this.setExpandStatus(
            min(
                abs(translationLayout.translationY) / (maxExpandHeight - minExpandHeight), 1F
            )
        )
    }

    /**
     * 手动刷新
     */
    fun startRefresh() {
        // Ignored while any refresh, reset or pull is active.
        if (refreshable && mStatus == STATUS_DEFAULT) {
            onRefreshing(false)
        }
    }

    /**
     * 刷新完成
     */
    fun stopRefresh() {
        if (mStatus == STATUS_REFRESH) {
            onResetRefresh()
        }
    }

    /**
     * Returns immediately unless the status is STATUS_DEFAULT and the header is translated. Both
     * scroll offsets are zeroed at once, before the translation returns to 0, either animated or
     * directly.
     */
    fun resetAllView(withAnimator: Boolean = true) {
        if (mStatus != STATUS_DEFAULT || translationLayout.translationY == 0F) return
        headerScrollLayout.scrollY = 0
        scrollLayout.scrollY = 0
        if (withAnimator) {
            translationLayout.apply {
                ObjectAnimator.ofFloat(this, Util.d(""), 0F).apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            setExpandStatus(0F)
                        }
                    })
                    addUpdateListener {
                        performExpandStatus()
                    }
                    start()
                }
            }
        } else {
            translationLayout.translationY = 0F
            setExpandStatus(0F)
        }
    }

    val isExpandStatus get() = expandStatus

    val isFolded get() = foldStatus

    val isRefreshing: Boolean get() = mStatus == STATUS_REFRESH

    /**
     * Values of mStatus: STATUS_DEFAULT allows collapsing, STATUS_PULL disables scroll collapsing
     * and release snapping, STATUS_RESET marks the reset animation, and STATUS_REFRESH marks a
     * refresh in progress.
     */
    companion object {
        const val STATUS_DEFAULT = 0
        const val STATUS_PULL = 1
        const val STATUS_RESET = 2
        const val STATUS_REFRESH = 3
    }
}
