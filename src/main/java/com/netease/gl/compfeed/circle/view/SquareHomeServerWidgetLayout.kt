/*
 * A FrameLayout that inflates a data-bound layout and acts as a vertical nested-scrolling parent,
 * sliding a header container (translationLayout) between expanded, where translationY is 0, and
 * collapsed, where it is -(maxExpandHeight - minExpandHeight), as inner lists scroll. Scroll
 * deltas arrive through onNestedPreScroll and onNestedScroll and go to scrollUp/hideHeaderView or
 * scrollDown. Those methods move the header, claim the consumed dy and then call setExpandStatus,
 * which notifies listeners and posts an event-bus event. On finger release, dispatchTouchEvent
 * snaps the header to one end, and onLayout recomputes maxExpandHeight and may collapse the header
 * on first display. attachView must run before resetAllView or any refresh method, because
 * scrollLayout and refreshView are lateinit, and mStatus gates most header movement to
 * STATUS_DEFAULT.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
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

import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.OnSquareHeaderExpandStatusChangeEvent
import com.netease.gl.compfeed.databinding.VideoSquareServerWidgetTypeLayoutBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.widget.MaxHeightLinearLayout
import com.netease.gl.service.base.widget.RoundClipRelativeLayout
import com.netease.gl.service.base.widget.refresh.RefreshHeadView
import com.netease.xcrash.Util

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.min

class SquareHomeServerWidgetLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent2 {

    /**
     * Set to 0 by setExpandHeaderHeight and to half the header's max height by checkInitStatus,
     * always together with minExpandHeight.
     */
    private var realMinHeight: Int = 0

    /***
     * 分类选择头部，当前最小高度
     */
    private var minExpandHeight = 0

    /***
     * 分类选择头部，当前最大高度
     */
    private var maxExpandHeight = 0

    /**
     * Becomes true in setExpandHeaderHeight; from then on checkInitStatus stops auto-collapsing
     * the header on layout passes, and headerExpand reports it.
     */
    private var expand = false

    /**
     * Supplied by attachView; the refresh animators move it and resetAllView scrolls it to 0, so
     * reading it before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var scrollLayout: ViewGroup

    lateinit var refreshView: RefreshHeadView

    /**
     * Records the axes accepted through the type-aware nested-scroll callbacks.
     */
    private val mNsParentHelper = NestedScrollingParentHelper(this)

    /**
     * 系统最大 fling 速度
     */
    private val mMaxFlingVelocityLazy = lazy {
        // Read once, on first use, from the global context rather than this view's context.
        ViewConfiguration.get(ContextProvider.getGlobalContext()).scaledMaximumFlingVelocity
    }
    /**
     * Obtained once per layout instance; dispatchTouchEvent feeds it while expanded and clears it
     * after each up or cancel.
     */
    private val mVelocityTracker = VelocityTracker.obtain()

    private val mMaxFlingVelocity: Int
        get() = mMaxFlingVelocityLazy.value

    /***
     * 展开状态：true：展开状态    false：收缩状态
     */
    private var expandStatus = true

    /***
     * 头部滑动联动因子
     */
    private var scrollFactor = 1f

    private var showChannelFactor = 0.3f

    /**
     * Upper bound for headerScrollLayout.scrollY in the second stage of hideHeaderView, after the
     * header is fully collapsed.
     */
    private var scrollUpHeight = 0

    /**
     * The dip values below are converted to pixels only on first access, using the view's context.
     */
    private val refreshHeightLazy = lazy {
        DisplayUtil.dip2px(context, 70f)
    }
    private val refreshHeight: Int
        get() = refreshHeightLazy.value

    private val maxRefreshHeightLazy = lazy {
        DisplayUtil.dip2px(context, 100f)
    }
    /**
     * Divisor in performRefreshScale, so a pull of this many pixels reports scale 1.
     */
    private val maxRefreshHeight: Int by maxRefreshHeightLazy

    private val tabLayoutHeightLazy = lazy {
        DisplayUtil.dip2px(context, 48f)
    }
    private val tabLayoutHeight: Int
        get() = tabLayoutHeightLazy.value

    private val contentMinHeightLazy = lazy {
        DisplayUtil.dip2px(context, 298f)
    }
    private val contentMinHeight: Int
        get() = contentMinHeightLazy.value

    /**
     * When false, resetAllView and resetConfigView also scroll headerScrollLayout back to 0.
     */
    var hideToolsLayout = true

    /**
     * The view whose translationY carries the collapse state: 0 when expanded, down to
     * -(maxExpandHeight - minExpandHeight) when collapsed.
     */
    private val translationLayoutLazy = lazy {
        binding.rlLayoutForTransform
    }
    private val translationLayout: RoundClipRelativeLayout by translationLayoutLazy

    private val headerScrollLayoutLazy = lazy {
        binding.layoutForScroll
    }
    private val headerScrollLayout: LinearLayout
        get() = headerScrollLayoutLazy.value

    private val contentViewLazy = lazy {
        binding.contentFragment
    }
    private val contentView: FrameLayout by contentViewLazy

    private val headerViewLazy = lazy {
        binding.squareHeader
    }
    private val headerView: MaxHeightLinearLayout by headerViewLazy

    /**
     * Nullable because the id may be absent; onNestedScroll forwards leftover rv_month deltas to
     * it.
     */
    private val compRecyclerViewLazy = lazy {
        findViewById<View>(R.id.comp_recycler_view)
    }
    private val compRecyclerView: View? by compRecyclerViewLazy


    /**
     * Invoked on every upward pre-scroll from comp_recycler_view, before that list scrolls itself.
     */
    var compScrollUpListener: (() -> Unit)? = null

    var showSelectorScaleListener: ((Float) -> Unit)? = null

    var expandStateListener: ((Boolean) -> Unit)? = null

    /**
     * Receives false when headerScrollLayout reaches scrollUpHeight and true when it returns to 0.
     */
    var expandKingKongStateListener: ((Boolean) -> Unit)? = null

    /**
     * Invoked after checkInitStatus auto-collapses a tall header.
     */
    var expandableListener: (() -> Unit)? = null

    /**
     * Receives |scrollLayout.scrollY| / maxRefreshHeight while either refresh animator runs.
     */
    var refreshScaleListener: ((Float) -> Unit)? = null
    /**
     * Receives the absolute header translation in pixels, not a fraction.
     */
    var expandDistanceListener: ((Float) -> Unit)? = null
    /**
     * Receives the pull flag; startRefresh always passes false.
     */
    var refreshListener: ((Boolean) -> Unit)? = null
    var maxExpandHeightChanged: ((Int) -> Unit)? = null

    private val ivSquareExpandLazy = lazy {
        findViewById<View>(R.id.iv_square_expand)
    }
    private val ivSquareExpand: View
        get() = ivSquareExpandLazy.value

    /**
     * True until the first nested pre-scroll; while true, each layout pass may auto-collapse the
     * header.
     */
    private var defaultHideHeader = true

    // 刷新状态
    private var mStatus = STATUS_DEFAULT

    /**
     * STATUS_PULL blocks scrollUp and release snapping, STATUS_REFRESH lasts from onRefreshing
     * until the reset starts, and STATUS_RESET lasts until the rebound animation ends.
     */
    companion object {
        const val STATUS_DEFAULT = 0
        const val STATUS_PULL = 1
        const val STATUS_RESET = 2
        const val STATUS_REFRESH = 3
        const val TAG = ""
    }

    lateinit var binding: VideoSquareServerWidgetTypeLayoutBinding

    init {
        initView()
    }

    private fun initView() {
        // Attaches to this view, so the binding root becomes child 0, the child that onMeasure
        // stretches.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.video_square_server_widget_type_layout, this, true)
    }

    /**
     * Must precede any refresh call or resetAllView, since both fields are lateinit.
     */
    fun attachView(scrollView: ViewGroup, refreshView: RefreshHeadView) {
        scrollLayout = scrollView
        this.refreshView = refreshView
    }

    /***
     * 手指抬起或取消时，根据速度和位移决定收起还是展开头部
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Velocity is only sampled while not fully collapsed, so snapping on release never starts
        // from the collapsed state.
        if (ev != null && expandStatus) {
            mVelocityTracker.addMovement(ev)
            when (ev.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (mStatus != STATUS_PULL) {
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity.toFloat())
                        val yVelocity = mVelocityTracker.yVelocity.toInt()

                        mVelocityTracker.clear()

                        // Collapsed distance as a positive number; any positive translation counts
                        // as 0.
                        val translationY = abs(min(0f, translationLayout.translationY))

                        // 分类选择的可滑动距离
                        val canScrollDistance = maxExpandHeight - minExpandHeight

                        // Zero velocity takes the downward branch. With canScrollDistance 500, an
                        // upward release collapses once moved more than 80px, and any other
                        // release expands unless moved at least 420px.
                        if (yVelocity < 0) {
                            // 向上滚动速度, 阈值16%
                            val threshold = canScrollDistance * 0.16f
                            if (translationY > threshold) {
                                hideHeader()
                            } else {
                                resetAllView()
                            }
                        } else {
                            // 向下滚动速度, 阈值84%
                            val threshold = 0.84f * canScrollDistance
                            if (translationY < threshold) {
                                resetAllView()
                            } else {
                                hideHeader()
                            }
                        }
                    }
                }
            }
        }
        // The event always reaches super, so snapping never consumes touches.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Drops the minimum to 0 first, so the full maxExpandHeight becomes the collapse range, then
     * animates translationLayout to 0f; on end setExpandStatus(0f) reports expanded.
     */
    fun expandHeader() {
        setExpandHeaderHeight()
        ObjectAnimator.ofFloat(translationLayout, Util.d(""), 0f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setExpandStatus(0f)
                }
            })
            addUpdateListener {
                performDistanceListener()
            }
        }.start()
    }

    /**
     * Also disables the later auto-collapse in checkInitStatus.
     */
    fun setExpandHeaderHeight() {
        expand = true
        realMinHeight = 0
        setMinExpandHeight(0)
    }

    fun headerExpand(): Boolean {
        return expand
    }

    /***
     * 设置之后需要同步设置底部布局的padding
     */
    fun setMinExpandHeight(height: Int) {
        if (height == minExpandHeight) return
        minExpandHeight = height
        contentView.setPadding(0, 0, 0, minExpandHeight)
    }

    /**
     * With scroll true, does nothing when already collapsed and animates toward toHide; with
     * scroll false, it jumps there at once even if expandStatus is already false.
     */
    fun hideHeader(scroll: Boolean = true) {
        if (!expandStatus && scroll) return
        // 分类选择最大高度
        val translationMax = maxExpandHeight
        // 分类选择最小高度
        val translationMin = minExpandHeight
        val translationY = translationLayout.translationY

        // 分类选择除最小高度外的其余可滑动高度（负值）
        val toHide = -(translationMax - translationMin).toFloat()

        // Exact float comparison: when already at toHide, nothing runs, not even the status reset.
        if (translationY != toHide) {
            // Clears headerView's own offset, reports selector scale 0 and forces STATUS_DEFAULT,
            // ending any pull or refresh state.
            headerView.translationY = 0f
            updateSelectorStatus(0f)
            setStatus(STATUS_DEFAULT)
            if (scroll) {
                ObjectAnimator.ofFloat(translationLayout, Util.d(""), toHide).apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            setExpandStatus(1f, false)
                        }
                    })
                    addUpdateListener {
                        performDistanceListener()
                    }
                }.start()
            } else {
                translationLayout.translationY = toHide
                setExpandStatus(1f)
            }
        }
    }

    /**
     * 重置移动
     * @param withAnimator 是否采用动画效果
     */
    fun resetAllView(withAnimator: Boolean = true) {
        // Only runs when no pull, refresh or reset is in progress.
        if (mStatus != STATUS_DEFAULT) {
            return
        }
        // 判断是否已经移动到最初位置
        if (translationLayout.translationY == 0f) {
            // Early exit means no listener callbacks fire when already expanded.
            return
        }

        if (!hideToolsLayout) {
            headerScrollLayout.scrollY = 0
        }
        scrollLayout.scrollY = 0

        // 重置移动
        if (withAnimator) {
            ObjectAnimator.ofFloat(translationLayout, Util.d(""), 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        setExpandStatus(0f)
                    }
                })
                addUpdateListener {
                    performDistanceListener()
                }
            }.start()
        } else {
            translationLayout.translationY = 0f
            setExpandStatus(0f)
        }
    }

    val isRefreshing: Boolean
        get() {
            return mStatus == STATUS_REFRESH
        }

    val isExpandStatus: Boolean
        get() {
            return expandStatus
        }

    fun resetConfigView() {
        if (mStatus != STATUS_DEFAULT) {
            return
        }
        if (!hideToolsLayout) {
            headerScrollLayout.scrollY = 0
        }
    }

    /**
     * scale is the collapsed fraction, and anything below 1 counts as expanded, for example
     * 250/500 = 0.5 gives true. The listener and the event fire only on change, and the distance
     * listener fires on every call unless skipDistance is set.
     */
    private fun setExpandStatus(scale: Float, skipDistance: Boolean = false) {
        val status = scale < 1
        if (expandStatus != status) {
            expandStatus = status
            expandStateListener?.invoke(expandStatus)
            EventbusUtil.post(OnSquareHeaderExpandStatusChangeEvent(expandStatus))
        }
        if (!skipDistance) {
            performDistanceListener()
        }
    }

    /**
     * The untyped nested-scroll overrides defer to FrameLayout, except that the old-style
     * pre-scroll also ends the initial-collapse state.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return super.onStartNestedScroll(child, target, nestedScrollAxes)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onStopNestedScroll(child: View) {
        super.onStopNestedScroll(child)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
        defaultHideHeader = false
        setMinExpandHeight(0)
    }

    /**
     * Accepts vertical nested scrolls of any type, touch or fling.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        mNsParentHelper.onStopNestedScroll(target, type)
    }

    /**
     * Any pre-scroll permanently clears defaultHideHeader and drops minExpandHeight to 0. Upward,
     * comp_recycler_view and rv_month scroll first and leave the header to onNestedScroll, while
     * other targets collapse the header before scrolling. Downward, those two lists expand a
     * partly hidden header first, while other targets only expand it later from unconsumed deltas.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        defaultHideHeader = false
        setMinExpandHeight(0)
        when {
            // 上拉
            dy > 0 -> {
                if ((target.id == R.id.comp_recycler_view ||
                                target.id == R.id.rv_month)) {
                    if (target.id == R.id.comp_recycler_view) {
                        compScrollUpListener?.invoke()
                    }
                } else {
                    scrollUp(dy, consumed, target, type)
                }
            }

            // 下拉
            dy < 0 -> {
                if (target.id == R.id.comp_recycler_view ||
                        target.id == R.id.rv_month) {
                    // 头部未完全展开时，先展开头部
                    if (translationLayout.translationY < 0) {
                        scrollDown(dy, consumed, target, type)
                    }
                }
            }
        }
    }

    /**
     * Handles leftovers after the child scrolled: rv_month leftovers chain into compRecyclerView,
     * and other targets drive the header with a throwaway consumed array.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        when {
            // 上拉
            dyUnconsumed > 0 -> {
                if (target.id == R.id.rv_month) {
                    compRecyclerView?.scrollBy(dxUnconsumed, dyUnconsumed)
                } else {
                    scrollUp(dyUnconsumed, intArrayOf(0, 0), target, type)
                }
            }

            // 下拉
            dyUnconsumed < 0 -> {
                if (target.id == R.id.rv_month) {
                    compRecyclerView?.scrollBy(dxUnconsumed, dyUnconsumed)
                } else {
                    handleScrollDown(target, dyUnconsumed, type)
                }
            }
        }
    }

    /**
     * When the header is already at 0 and a fling keeps pushing downward, the fling is stopped.
     */
    private fun handleScrollDown(target: View, dyUnconsumed: Int, type: Int) {
        if (translationLayout.translationY < 0) {
            scrollDown(dyUnconsumed, null, target, type)
        } else if (type == ViewCompat.TYPE_NON_TOUCH) {
            tryToStopScroll(target)
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    /***
     * 上滑：非下拉刷新状态时收起头部
     */
    private fun scrollUp(dy: Int, consumed: IntArray, target: View, type: Int) {
        if (mStatus == STATUS_PULL) {
            return
        }
        hideHeaderView(dy, consumed, type, target)
    }

    /***
     * 收缩展开的布局，处理跟随的头部，和自己头部的状态
     */
    private fun hideHeaderView(dy: Int, consumed: IntArray, type: Int, target: View) {
        val headerHeight = translationLayout.translationY
        val scrollY = headerScrollLayout.scrollY
        // 分类选择的可滑动距离
        val canScrollDistance = maxExpandHeight - minExpandHeight
        if (mStatus == STATUS_DEFAULT && headerHeight > -canScrollDistance) {
            // A fling stops as soon as it reaches a header that is still moving, and all of its dy
            // is claimed so the child does not move.
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                // 嵌套非手势滑动，比如惯性滑动，停止滚动
                tryToStopScroll(target)
                consumed[1] = dy
            } else {
                // 位移按 scrollFactor 缩放
                val toConsumed = min(headerHeight + canScrollDistance, dy * scrollFactor)
                var toTranslationY = headerHeight - toConsumed
                translationLayout.translationY = toTranslationY
                if (canScrollDistance > 0) {
                    setExpandStatus(
                            toTranslationY.absoluteValue / canScrollDistance
                    )
                }
                // The whole dy is claimed even though the movement is scaled by scrollFactor.
                consumed[1] = dy
            }
        } else if (mStatus == STATUS_DEFAULT && scrollY < scrollUpHeight) {
            // Clamped so scrollY never passes scrollUpHeight.
            val toUp = min(scrollUpHeight - scrollY, dy)
            headerScrollLayout.scrollY = scrollY + toUp
            consumed[1] = dy

            if (headerScrollLayout.scrollY >= scrollUpHeight) {
                expandKingKongStateListener?.invoke(false)
            }
        }
    }

    /**
     * Unspecified height lets each child take its full content height, as in a ScrollView.
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams
        val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight, lp.width)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * If the child's params are not MarginLayoutParams, the cast fails, the exception is logged
     * and that child is not measured.
     */
    override fun measureChildWithMargins(child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
                                         parentHeightMeasureSpec: Int, heightUsed: Int) {
        try {
        val lp = child.layoutParams as MarginLayoutParams
        val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed, lp.width)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        } catch (e: Exception) {
            LogUtil.d(Util.d(""), Util.d("") + e.printStackTrace())
            e.printStackTrace()
        }
    }

    /**
     * When the height is bounded and child 0 is shorter than the space inside padding and margins,
     * it is remeasured to fill it exactly; for example, a 1500px child in a 2000px view becomes
     * 2000px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && childCount > 0) {
            val child = getChildAt(0)
            val lp = child.layoutParams as FrameLayout.LayoutParams
            val childHeight = child.measuredHeight
            val parentHeight = measuredHeight - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin
            if (childHeight < parentHeight) {
                val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin, lp.width)
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY)
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            }
        }
    }

    /**
     * consumed is null when called from onNestedScroll, where nothing needs claiming.
     * headerScrollLayout is scrolled back to 0 first, unless the header is mid-translation, and
     * only then is the header expanded.
     */
    private fun scrollDown(dy: Int, consumed: IntArray?, target: View, type: Int) {
        val headerHeight = translationLayout.translationY
        val scrollY = headerScrollLayout.scrollY

        if (scrollY > 0 && !translationState()) {
            // Example: scrollY 40 with dy -100 consumes 40, reaches 0 and notifies true, yet the
            // full dy is claimed.
            val toConsumed = min(scrollY, -dy)
            val toScrollY = scrollY - toConsumed
            headerScrollLayout.scrollY = toScrollY
            consumed?.set(1, dy)

            if (headerScrollLayout.scrollY <= 0) {
                expandKingKongStateListener?.invoke(true)
            }
        } else {
            // 处理滚动到顶后的手势
            if (headerHeight < 0) {
                // A fling is stopped rather than used to expand the header.
                if (type == ViewCompat.TYPE_NON_TOUCH) {
                    // 嵌套非手势滑动，比如惯性滑动，停止滚动
                    tryToStopScroll(target)
                } else {
                    val toScrollY = (-dy).absoluteValue
                    // Example with factor 1: from -300 with dy -50 the header moves to -250; min
                    // with -headerHeight clamps it at 0.
                    var toTranslationY = headerHeight + min(0f - headerHeight, toScrollY * scrollFactor)
                    // 分类选择的可滑动距离
                    val canScrollDistance = maxExpandHeight - minExpandHeight
                    translationLayout.translationY = toTranslationY
                    if (canScrollDistance > 0) {
                        setExpandStatus(toTranslationY.absoluteValue / canScrollDistance)
                    }
                    consumed?.set(1, dy)
                }
            }
        }
    }

    /***
     * 是否处于完全展开与完全收起之间
     */
    private fun translationState(): Boolean {
        val translationY = translationLayout.translationY
        // 分类选择最大高度
        val translationMax = maxExpandHeight
        // 分类选择最小高度
        val translationMin = minExpandHeight
        return translationY.absoluteValue > 0 && translationY.absoluteValue < translationMax - translationMin
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    /***
     * 尝试停止滚动事件，不管是RecyclerView 还是ScrollView
     */
    private fun tryToStopScroll(target: View) {
        if (target is RecyclerView) {
            // 停止滚动
            target.stopScroll()
        } else if (target is NestedScrollingChild2) {
            target.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
    }

    /**
     * maxExpandHeight is the header height minus the 48dp tab bar and is reported on change. The
     * header cap is synced on every pass, and content height only when the bounds changed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val maxExpandHeight = binding.squareHeader.height - tabLayoutHeight
        LogUtil.d(Util.d(""), "${Util.d("")}$changed${Util.d("")}${binding.squareHeader.height} ")
        if (this.maxExpandHeight != maxExpandHeight) {
            this.maxExpandHeight = maxExpandHeight
            maxExpandHeightChanged?.invoke(maxExpandHeight)
        }
        syncHeaderHeight()
        if (changed) {
            syncContentHeight()
        }
    }

    /**
     * Caps the header at the view height minus the status bar and touch bar, then lets
     * checkInitStatus decide on auto-collapse.
     */
    private fun syncHeaderHeight() {
        val statusBarHeight = binding.statusBarView.height
        val touchBarHeight = binding.ivTouchBar.height
        val maxHeight = height - statusBarHeight - touchBarHeight
        if (binding.squareHeader.maxHeight != maxHeight) {
            binding.squareHeader.maxHeight = maxHeight
        }
        checkInitStatus(maxHeight)
    }

    /**
     * Example: height 2000, status bar 80 and 48dp = 144px at 3x density give 1776. The change is
     * posted so requestLayout is not issued during the current layout pass.
     */
    private fun syncContentHeight() {
        val statusBarHeight = binding.statusBarView.height
        // 减去tool bar 高度
        val contentMinHeight = height - statusBarHeight - DisplayUtil.dip2px(context, 48f)
        if (contentMinHeight > 0 && contentView.layoutParams.height != contentMinHeight) {
            contentView.post {
                contentView.layoutParams.height = contentMinHeight
                contentView.requestLayout()
            }
        }
    }

    /**
     * Example: a 1000px header against a 1600px cap exceeds 800, so minExpandHeight becomes 800
     * and the header jumps collapsed. With maxExpandHeight 856, ivSquareExpand is offset by -56. A
     * 700px header leaves everything untouched.
     */
    private fun checkInitStatus(maxHeaderHeight: Int) {
        if (expand) {
            return
        }
        if (!defaultHideHeader) {
            return
        }
        // 头部高度超过最大高度一半时，默认收起，最小高度为最大高度的一半
        val need = binding.squareHeader.height > maxHeaderHeight / 2
        val newHeight = if (need) {
            maxHeaderHeight / 2
        } else {
            0
        }
        if (need) {
            realMinHeight = newHeight
            setMinExpandHeight(newHeight)
            // Uses the non-animated path, which ignores the expandStatus guard.
            hideHeader(false)
            expandableListener?.invoke()
            // 对齐到收起位置 -（maxExpandHeight - minExpandHeight）
            var topHeaderOffset = -(maxExpandHeight - newHeight).toFloat()
            if (ivSquareExpand.translationY != topHeaderOffset) {
                ivSquareExpand.translationY = topHeaderOffset
            }
        }
    }

    private fun updateSelectorStatus(scale: Float) {
        showSelectorScaleListener?.invoke(scale)
    }

    /**
     * Only writes on change and triggers nothing else.
     */
    internal fun setStatus(status: Int) {
        if (mStatus != status) {
            mStatus = status
        }
    }

    /**
     * Created lazily once, which requires scrollLayout to be attached. It animates scrollLayout
     * toward -refreshHeight, and when it ends, a stop requested meanwhile runs the reset.
     */
    private val startRefreshAnimatorLazy = lazy {
        ObjectAnimator.ofInt(scrollLayout, Util.d(""), -refreshHeight).also {
            // 滚动到刷新位置
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (resetAnimAfterStart) {
                        resetAnimAfterStart = false
                        refreshResetTask.run()
                    }
                }
            })
            it.addUpdateListener {
                performRefreshScale(scrollLayout.scrollY)
            }
        }
    }
    private val startRefreshAnimator: Animator by startRefreshAnimatorLazy

    /**
     * Set by onResetRefresh when a stop arrives while the start animation is still running.
     */
    @Volatile
    internal var resetAnimAfterStart = false
    /**
     * Its end restores STATUS_DEFAULT, which re-enables header gestures and startRefresh.
     */
    private val resetRefreshAnimatorLazy = lazy {
        ObjectAnimator.ofInt(scrollLayout, Util.d(""), 0).also {
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setStatus(STATUS_DEFAULT)
                }
            })
            it.addUpdateListener {
                performRefreshScale(scrollLayout.scrollY)
            }
        }
    }
    private val resetRefreshAnimator: Animator by resetRefreshAnimatorLazy

    // 重置刷新状态并回弹
    internal val refreshResetTask: Runnable = object : Runnable {
        override fun run() {
            setStatus(STATUS_RESET)
            refreshView.setStatus(5)
            resetRefreshAnimator.start()
        }
    }

    // 按下拉距离计算刷新视图的缩放比例
    internal fun performRefreshScale(distanceY: Int) {
        if (maxRefreshHeight == 0) return
        val scale = (distanceY * 1f / maxRefreshHeight).absoluteValue
        refreshScaleListener?.invoke(scale)
    }

    private fun performDistanceListener() {
        val scale = translationLayout.translationY.absoluteValue
        expandDistanceListener?.invoke(scale)
    }

    /**
     * The status is set first so startRefresh and resetAllView are blocked, and any pending reset
     * is cancelled before the pull-in animation starts.
     */
    private fun onRefreshing(pull: Boolean) {
        setStatus(STATUS_REFRESH)
        refreshView.setStatus(3)
        removeCallbacks(refreshResetTask)
        startRefreshAnimator.start()
        refreshListener?.invoke(pull)
    }

    /**
     * Defers the reset until the start animation ends, so the two animators never fight over
     * scrollLayout.
     */
    private fun onResetRefresh() {
        if (startRefreshAnimator.isRunning) {
            resetAnimAfterStart = true
            return
        }
        refreshResetTask.run()
    }

    /**
     * Only starts from STATUS_DEFAULT and only when refreshable.
     */
    fun startRefresh() {
        if (!refreshable) return
        if (mStatus != STATUS_DEFAULT) {
            return
        }
        onRefreshing(false)
    }

    /**
     * Ignored unless a refresh is active.
     */
    fun stopRefresh() {
        if (mStatus != STATUS_REFRESH) {
            return
        }
        onResetRefresh()
    }

    /**
     * Checked only by startRefresh; clearing it does not stop a refresh already running.
     */
    var refreshable = true
}
