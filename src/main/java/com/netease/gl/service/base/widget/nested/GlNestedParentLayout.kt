/*
 * Collapses a header and drives pull-to-refresh for nested-scrolling children by shifting a
 * translation layout through translationY and pulling a scroll layout to a negative scrollY. The
 * layout is both a nested-scrolling parent and child. In onNestedPreScroll it first offers each
 * step to its own ancestors, then spends the remainder collapsing the header (upward finger, dy >
 * 0) or, with preScrollDown, expanding it. In onNestedScroll, leftover downward scroll expands the
 * header and then pulls to refresh; anything it does not claim goes back up to ancestors. mStatus
 * is shared across these paths (DEFAULT, PULL, then REFRESH or RESET, then DEFAULT), and
 * dispatchTouchEvent settles a pull when the finger is lifted.
 */
package com.netease.gl.service.base.widget.nested

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Size
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.R.styleable
import com.netease.gl.service.base.widget.refresh.IRefreshView
import com.netease.xcrash.Util
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 嵌套滚动容器，考虑到滚动容器并不止存在于RecyView和ScrollView，有可能是WebView，
 * 故采用父容器布局对内容区域进行一定处理
 */
class GlNestedParentLayout : FrameLayout, NestedScrollingParent2, NestedScrollingChild2 {

    companion object {
        const val TAG = ""

        /**
         * Values of mStatus. PULL holds while scrollLayout sits below scrollY 0 under a drag.
         * REFRESH holds from onRefreshing until stopRefresh. RESET holds while the animation back
         * to 0 runs.
         */
        const val STATUS_DEFAULT = 0
        const val STATUS_PULL = 1
        const val STATUS_RESET = 2
        const val STATUS_REFRESH = 3
    }

    /**
     * 是否打开调试模式
     */
    var debugMode = false

    // 是否禁用嵌套滚动
    private var disableNested = false

    // Id变量
    private var headerId = 0
    /**
     * Read in initAttrs. translationId and contentId must be non-zero or construction throws; the
     * header, refresh and scroll ids may be left at 0.
     */
    private var refreshId = 0
    private var scrollLayoutId = 0
    private var translationId = 0
    private var contentId = 0

    // 展开和收起的高度
    private var maxExpandHeight = 0
    /**
     * The collapsible distance is always maxExpandHeight - minExpandHeight. maxExpandHeight
     * follows the header in syncHeaderHeight or updateExpandHeight; minExpandHeight changes only
     * through setMinExpandHeight.
     */
    private var minExpandHeight = 0
    // 刷新位置
    private var refreshHeight = 0
    // 最大刷新高度
    private var maxRefreshHeight = 0

    // 嵌套滚动辅助类
    private val mNsParentHelper = NestedScrollingParentHelper(this)
    /**
     * Sends this layout's own nested scroll steps to its ancestors, through
     * performNestedPreScroll, performNestedScroll and the dispatch overrides.
     */
    private val mNsChildHelper = NestedScrollingChildHelper(this)

    // 当前滚动状态
    private var mStatus = STATUS_DEFAULT

    // 调整收缩速度
    private var scrollFactor = 0.5f
    // 调整下拉刷新速度
    private var refreshFactor = 0.5f
    // 是否优先拉下
    private var preScrollDown = false
    // 是否允许刷新
    private var refreshable = false

    /**
     * 展开或者收缩状态
     */
    @get:JvmName("isExpandStatus")
    var expandStatus = true
        /**
         * True while the scale passed to setExpandStatus is below 1, that is, before the layout is
         * shifted by the full collapsible distance.
         */
        private set

    /**
     * 展开系数，1为完全展开，0为完全收缩
     *
     * 0 <= scale <=1
     */
    var expandScale = 0f
        /**
         * Set from |translationY| / collapsible distance by scrollDown and scrollUp, so it is 0 at
         * translationY 0 and 1 at full shift; the hide and reset methods set 1 and 0 directly.
         */
        private set

    /**
     * 监听展开系数的变化，可用于联动
     *
     * 0 <= scale <=1
     */
    var expandScaleListener: ((scale: Float) -> Unit)? = null

    /**
     * 监听展开或者收缩状态，展开为true，收缩为false
     */
    var expandStateListener: ((expand: Boolean) -> Unit)? = null

    /**
     * 监听刷新事件
     */
    var refreshListener: ((pull: Boolean) -> Unit)? = null

    /**
     * 转换视图Y轴位移
     */
    var expandTransitionListener: ((transition: Float) -> Unit)? = null

    /**
     * 监听Header高度变化
     */
    var headerHeightChangedListener: ((height: Int) -> Unit)? = null

    /**
     * Kept so hideHeaderWithoutAnimator can cancel a running hideHeader animation.
     */
    private var hideAnimator: AnimatorSet? = null

    /**
     * Header视图，用于同步展开高度
     */
    private val headerView: View? by lazy {
        // Resolved once, on first access, so a header added or swapped later is never picked up.
        findViewById<View?>(headerId)
    }

    /**
     * 刷新视图，用于刷新状态显示
     */
    private val refreshView: IRefreshView? by lazy {
        // With the nullable cast target, a missing view gives null, but a found view that does not
        // implement IRefreshView throws ClassCastException.
        findViewById<View>(refreshId) as IRefreshView?
    }

    /**
     * 下拉刷新时，需要滚动的布局，当前为RecycleView或者ScrollView
     * 滚动实质为，改变Scroll坐标来达到位移效果
     */
    private val scrollLayout: View? by lazy {
        // Pull-to-refresh moves this view through negative scrollY, so a pulled distance of 55 px
        // is stored as scrollY -55.
        findViewById<View>(scrollLayoutId)
    }

    /**
     * 收缩时，需要位移的布局，当前为RecycleView,ScrollView或者WebView
     * 位移实质为，改变Translation坐标来达到位移效果
     */
    private val translationLayout: View by lazy {
        // Non-null type: the first access fails if the id resolves to no view. The view is also
        // tagged under R.id.translation_layout.
        findViewById<View>(translationId).apply { setTag(R.id.translation_layout, true) }
    }

    /**
     * 头部+内容，整体收缩时，内容需要自动补齐高度
     */
    private val contentView: View by lazy {
        // Receives both a computed height in syncContentHeight and a bottom padding in
        // setMinExpandHeight.
        findViewById<View>(contentId)
    }


    /**
     * Every constructor ends in initAttrs, so the required ids are checked as soon as the view is
     * created.
     */
    constructor(context: Context) : super(context) {
        initAttrs(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs, defStyleAttr)
    }

    /**
     * 处理当前滚动事件
     */
    private fun handleScrollDown(target: View, dyUnconsumed: Int, type: Int): Boolean {
        // 1.优先收缩
        if (translationLayout.translationY < 0 && !preScrollDown) {
            // While the header is partly collapsed and downward pre-consumption is off, the
            // downward remainder expands it first. Returning true keeps that step from going on to
            // ancestors.
            scrollDown(dyUnconsumed, null)
            return true
        }

        // 2.进入刷新状态
        return when (type) {
            // A touch drag goes on to pull-to-refresh. A fling remainder (non-touch) is claimed
            // and the child's fling is stopped, so a fling can never start a pull; any other type
            // is also claimed.
            ViewCompat.TYPE_TOUCH -> scrollDownToRefresh(dyUnconsumed)
            ViewCompat.TYPE_NON_TOUCH -> true.also {
                // 停止目标滚动布局的滚动
                tryToStopScroll(target)
            }
            else -> true
        }
    }

    /**
     * 初始化
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Defaults when an attribute is absent: both factors 0.5, refresh height 70dp, max refresh
        // height 100dp, all flags false, all ids 0.
        val typed = context.obtainStyledAttributes(
            attrs, styleable.GlNestedParentLayout,
            defStyleAttr, 0
        )

        scrollFactor = typed.getFloat(
            styleable.GlNestedParentLayout_scroll_factor,
            0.5f
        )

        refreshFactor = typed.getFloat(
            styleable.GlNestedParentLayout_refresh_factor,
            0.5f
        )

        refreshHeight = typed.getDimensionPixelSize(
            styleable.GlNestedParentLayout_refresh_height,
            DisplayUtil.dip2px(context, 70F)
        )

        maxRefreshHeight = typed.getDimensionPixelSize(
            styleable.GlNestedParentLayout_refresh_max_height,
            DisplayUtil.dip2px(context, 100F)
        )

        preScrollDown = typed.getBoolean(
            styleable.GlNestedParentLayout_pre_scroll_down,
            false
        )

        refreshable = typed.getBoolean(
            styleable.GlNestedParentLayout_refreshable,
            false
        )

        disableNested = typed.getBoolean(
            styleable.GlNestedParentLayout_disable_nested,
            false
        )

        headerId = typed.getResourceId(
            styleable.GlNestedParentLayout_header_view_id,
            0
        )

        refreshId = typed.getResourceId(
            styleable.GlNestedParentLayout_refresh_view_id,
            0
        )

        scrollLayoutId = typed.getResourceId(
            styleable.GlNestedParentLayout_scroll_layout_id,
            0
        )

        translationId = typed.getResourceId(
            styleable.GlNestedParentLayout_translation_layout_id,
            0
        )

        contentId = typed.getResourceId(
            styleable.GlNestedParentLayout_content_view_id,
            0
        )

        // The TypedArray is recycled only after the last read; reading after this point is not
        // allowed.
        typed.recycle()

        // translationLayout and contentView are non-null lazy properties, so both ids are required
        // up front.
        if (translationId == 0) {
            throw IllegalStateException(Util.d(""))
        }

        if (contentId == 0) {
            throw IllegalStateException(Util.d(""))
        }

        // Must be enabled, or mNsChildHelper would not start nested scrolls and ancestors would
        // never see the steps this layout forwards.
        mNsChildHelper.isNestedScrollingEnabled = true
    }

    /**
     * Writes output only when debugMode is set.
     */
    private fun log(msg: String) {
        if (debugMode) {
            Log.d(Util.d(""), msg)
        }
    }

    /**
     * 进入刷新状态
     */
    private fun onRefreshing(pull: Boolean) {
        // REFRESH is set before the listener runs, so isRefreshing() is already true inside the
        // callback. scrollLayout is animated toward -refreshHeight. pull is true after a release
        // in tryPerformRefresh and false from startRefresh.
        setStatus(
            STATUS_REFRESH
        )

        refreshView?.setStatus(
            3
        )

        // 回滚到刷新高度
        ObjectAnimator.ofInt(scrollLayout, Util.d(""), -refreshHeight)
            .start()

        // 回调刷新状态
        refreshListener?.invoke(pull)
    }

    /**
     * 重置刷新状态
     */
    private fun onResetRefresh() {
        // In RESET, scrollUp and scrollDownToRefresh do nothing, so neither collapse nor pull can
        // act until the animation toward 0 ends.
        setStatus(
            STATUS_RESET
        )

        refreshView?.setStatus(
            5
        )

        // 缓动归位
        ObjectAnimator.ofInt(scrollLayout, Util.d(""), 0).apply {

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // DEFAULT is restored only here. Android's Animator still calls onAnimationEnd
                    // after a cancel, so a cancelled reset also returns to DEFAULT.
                    setStatus(
                        STATUS_DEFAULT
                    )
                    refreshView?.setStatus(
                        0
                    )
                }
            })

        }.start()
    }

    /**
     * 去主动Dispach嵌套滚动先于父类
     */
    private fun performNestedPreScroll(dxUnconsumed: Int, dyUnconsumed: Int, consumed: IntArray, type: Int) {
        // Opens a nested scroll with this layout's ancestors for this single step and closes it
        // right after. Whatever they consume is added to the same consumed array that
        // onNestedPreScroll reads next.
        val started = ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL, type)

        log(Util.d("") + started)

        val dispatched = ViewCompat.dispatchNestedPreScroll(this, dxUnconsumed, dyUnconsumed, consumed, null, type)

        log(Util.d("") + dispatched + Util.d("") + consumed.getOrNull(1))

        // Closing per step means ancestors get a full start, pre-scroll, stop cycle for every move
        // instead of one cycle per gesture.
        ViewCompat.stopNestedScroll(this, type)
    }

    /**
     * 去主动Dispatch嵌套滚动后于子类
     */
    private fun performNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // Called only when onNestedScroll did not claim the step. Both the child's consumed and
        // unconsumed distances are passed up inside a one-step start/stop pair.
        val started = ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL, type)

        log(Util.d("") + started)

        val dispatched = ViewCompat.dispatchNestedScroll(
            this, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type
        )

        log(Util.d("") + dispatched + Util.d("") + dyUnconsumed)

        ViewCompat.stopNestedScroll(this, type)
    }

    /**
     * 收缩容器
     */
    private fun scrollDown(dy: Int, consumed: IntArray?) {
        // 当前容器的Y运动距离
        val currentY = translationLayout.translationY

        // dy is negative here. max picks the smaller move, so translationY never passes 0.
        // Example: currentY -100, dy -60, factor 0.5 gives max(-100, -30) = -30, so translationY
        // becomes -70. With currentY -20 it gives -20, so translationY becomes 0.
        if (currentY < 0) {
            // 获取收缩距离
            val scrollHeightY = max(
                currentY,
                dy * scrollFactor
            )

            // 确保下滑机制
            translationLayout.translationY = currentY - scrollHeightY

            // 展开过程中，可以优先收缩子容器
            val expandHeight = maxExpandHeight - minExpandHeight
            // Skips the scale update when there is no collapsible distance, which also avoids
            // dividing by zero. When consumed is given, the full dy is recorded, not the scaled
            // move, so the child receives none of this step.
            if (expandHeight > 0) {
                setExpandStatus(
                    abs((currentY - scrollHeightY) / expandHeight),
                    currentY - scrollHeightY
                )
            }

            // 更新Consumed
            consumed?.let { it[1] = dy + (it.getOrNull(1) ?: 0) }
        }
    }

    /**
     * 对scrollY进行下滑，无需确认是否存在Consumed
     *
     * @return 是否消费事件
     */
    private fun scrollDownToRefresh(dyUnconsumed: Int): Boolean {
        // 不允许刷新
        if (!refreshable) {
            // Returning false makes onNestedScroll forward the remainder to ancestors.
            return false
        }

        // 嵌套容器的直接Y运动距离
        return when (mStatus) {
            // 默认和拉动状态
            STATUS_DEFAULT, STATUS_PULL -> {
                // 目标布局
                scrollLayout?.let { scrollView ->
                    val scrollHeightY = -scrollView.scrollY

                    // 拉下状态
                    val isPull = (scrollHeightY < maxRefreshHeight)

                    // 确保下滑机制
                    if (isPull) {
                        // Example: scrollY -40 (pulled 40), dyUnconsumed -30, refreshFactor 0.5,
                        // maxRefreshHeight 100 gives min(15, 60) = 15, so value = 55 and scrollY
                        // becomes -55. The cap keeps value at or below maxRefreshHeight.
                        setStatus(STATUS_PULL)

                        // 直接赋值指定位移
                        val value = (scrollHeightY + min(
                            -refreshFactor * dyUnconsumed,
                            maxRefreshHeight.toFloat() - scrollHeightY
                        )).toInt()
                        scrollView.scrollY = -value

                        // 完全拉下状态
                        if (value >= refreshHeight) {
                            // Code 2 is sent once value reaches refreshHeight and code 1 below it;
                            // the raw offset follows in both cases.
                            refreshView?.setStatus(
                                2
                            )
                        } else {
                            refreshView?.setStatus(
                                1
                            )
                        }
                        refreshView?.onOffsetChange(value)
                    }

                    // False once the pull has reached maxRefreshHeight, so further drag goes to
                    // ancestors. REFRESH, RESET and a missing scrollLayout also give false.
                    isPull
                }
            }
            else -> false
        } ?: false
    }

    /**
     * 向上恢复
     */
    private fun scrollUp(dy: Int, consumed: IntArray) {
        // An upward step first undoes a pull. Only in DEFAULT does it collapse the header; in
        // REFRESH or RESET nothing is consumed here.
        when (mStatus) {
            // 拉动状态
            STATUS_PULL -> {
                val scrollY = -(scrollLayout?.scrollY ?: 0)

                // The pull is already gone, so status returns to DEFAULT and nothing is consumed.
                if (scrollY <= 0) {
                    setStatus(STATUS_DEFAULT)

                    return
                }

                // offset is the pull left after this step. Unlike pulling, this moves 1:1 with dy.
                // Example: pulled 55, dy 20 gives scrollBy(0, 20), consumed +20, offset 35. With
                // dy 80 only 55 is used, offset is 0 and status returns to DEFAULT.
                val offset = min(dy, scrollY).run {
                    scrollY - this
                }

                // 未完全拉下
                scrollLayout?.scrollBy(0, min(dy, scrollY))
                consumed[1] += min(dy, scrollY)

                when {
                    offset >= refreshHeight -> {
                        refreshView?.setStatus(
                            2,
                            false
                        )
                    }
                    offset > 0 -> {
                        refreshView?.setStatus(
                            1
                        )
                    }
                    else -> {
                        refreshView?.setStatus(
                            0
                        )
                        setStatus(STATUS_DEFAULT)
                    }
                }
                refreshView?.onOffsetChange(offset)
            }

            // 收缩状态
            else -> {
                val currentY = translationLayout.translationY
                val expandHeight = maxExpandHeight - minExpandHeight
                // Collapses only while translationY is above -expandHeight. The min caps the move
                // at the distance still left. Example: expandHeight 200, currentY -150, dy 120,
                // factor 0.5 gives min(50, 60) = 50, so translationY becomes -200 and scale 1.
                // consumed still receives the whole dy.
                if (mStatus == STATUS_DEFAULT && currentY > -expandHeight) {
                    // 获取收缩距离
                    val scrollHeightY = min(
                        expandHeight + currentY,
                        dy * scrollFactor
                    )

                    // 确保上滑机制
                    translationLayout.translationY = currentY - scrollHeightY

                    // 展开过程中，可以优先收缩子容器
                    if (expandHeight > 0) {
                        setExpandStatus(
                            abs((currentY - scrollHeightY) / expandHeight),
                            currentY - scrollHeightY
                        )
                    }

                    // 存在上移，需要额外消费
                    consumed[1] += dy
                }
            }
        }
    }

    /**
     * 更新展开或者收缩状态
     */
    private fun setExpandStatus(scale: Float, transitionY: Float) {
        // expandStatus and its listener change only when the state flips, but the scale and
        // transition listeners fire on every call, even with repeated values.
        val expand = scale < 1
        if (expandStatus != expand) {
            expandStatus = expand
            expandStateListener?.invoke(expand)
        }

        expandScale = scale

        expandScaleListener?.invoke(scale)

        expandTransitionListener?.invoke(transitionY)
    }

    /**
     * 设置状态
     */
    private fun setStatus(status: Int) {
        if (mStatus != status) {
            mStatus = status
        }
    }

    /**
     * 确保内容区域填充到最大高度
     */
    private fun syncContentHeight() {
        // Only the first child is used. Its params must be FrameLayout.LayoutParams or the cast
        // throws. Example: height 1000, no padding, top margin 20 gives 980.
        getChildAt(0)?.let { child ->
            // 布局间距约束，当前仅以子元素为绝对布局
            val params = child.layoutParams as LayoutParams

            val height =
                height - paddingTop - paddingBottom - params.topMargin - params.bottomMargin

            // Skipped when this view has no height yet or contentView already matches. The change
            // is posted so the layout request is not made inside the current layout pass.
            if (height > 0 && contentView.layoutParams.height != height) {
                contentView.post {
                    contentView.layoutParams.height = height
                    contentView.requestLayout()
                }
            }
        }
    }

    /**
     * 同步Header高度
     * 保证为整块响应区域
     */
    private fun syncHeaderHeight() {
        if (headerView == null) {
            return
        }

        // A header that is not VISIBLE counts as 0, which leaves nothing to collapse.
        val currentHeight =
            if (headerView?.visibility == VISIBLE) headerView?.height ?: 0
            else 0

        // Runs on every layout. When a header exists, this replaces any value from
        // updateExpandHeight whenever the two differ, and the listener fires only on a change.
        if (currentHeight != maxExpandHeight) {
            maxExpandHeight = currentHeight
            Log.d(Util.d(""), Util.d("") + maxExpandHeight)
            headerHeightChangedListener?.invoke(maxExpandHeight)
        }
    }

    /**
     * 触发刷新
     */
    private fun tryPerformRefresh() {
        // Acts only on a pull. At or past refreshHeight it starts refreshing; a partial pull
        // animates back through RESET; a pull of 0 changes nothing.
        when (mStatus) {
            STATUS_PULL -> {
                val scrollHeightY = -(scrollLayout?.scrollY ?: 0)

                when {
                    scrollHeightY >= refreshHeight -> {
                        onRefreshing(
                            true
                        )
                    }
                    scrollHeightY > 0 -> {
                        onResetRefresh()
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    /**
     * 停止滚动
     */
    private fun tryToStopScroll(target: View) {
        // RecyclerView's stopScroll ends its fling; another NestedScrollingChild2 has its
        // non-touch nested scroll stopped; any other view is left as is.
        when (target) {
            is RecyclerView -> target.stopScroll()
            is NestedScrollingChild2 -> target.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
    }

    /**
     * 是否禁用嵌套
     */
    fun disableNested(disable: Boolean) {
        // Read only in onStartNestedScroll, so the change takes effect at the next nested scroll
        // start; one already accepted goes on.
        disableNested = disable
    }

    /**
     * These child-side methods all delegate to mNsChildHelper, which holds this layout's link to
     * its own nested-scrolling ancestor.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return mNsChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mNsChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        @Size(value = 2) consumed: IntArray?,
        @Size(value = 2) offsetInWindow: IntArray?
    ): Boolean {
        return mNsChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return mNsChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        @Size(value = 2) offsetInWindow: IntArray?
    ): Boolean {
        return mNsChildHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            offsetInWindow
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return mNsChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    /**
     * Runs before children see the event, on every UP or CANCEL no matter which child handled the
     * gesture, so a release always settles any pull.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 监听手指抬起或者取消事件
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> tryPerformRefresh()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 展开最大高度
     *
     */
    fun getExpandHeight() = maxExpandHeight

    /**
     * 按收缩系数（0为完全展开，1为完全收缩，取绝对值）设置容器位移并同步展开状态
     */
    fun setExpandProgress(progress: Float) {
        // The sign of progress is dropped and the value is clamped. Example: progress -0.5 with
        // collapsible distance 200 gives scale 0.5 and translationY -100.
        val scale = abs(progress).coerceIn(0f, 1f)
        val transitionY = -scale * (maxExpandHeight - minExpandHeight)
        translationLayout.translationY = transitionY
        setExpandStatus(scale, transitionY)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return mNsChildHelper.hasNestedScrollingParent()
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return mNsChildHelper.hasNestedScrollingParent(type)
    }

    /**
     * 隐藏Header
     */
    fun hideHeader() {
        // Acts only in DEFAULT and while not fully collapsed.
        if (mStatus != STATUS_DEFAULT || !expandStatus) {
            return
        }

        // 高度差值
        val height = maxExpandHeight - minExpandHeight

        // 过渡动画
        val translateAnimator = ObjectAnimator.ofFloat(translationLayout, Util.d(""), -height.toFloat())

        // 列表修复
        val scrollAnimator = ObjectAnimator.ofInt(scrollLayout, Util.d(""), 0)

        // 动画集
        hideAnimator = AnimatorSet().apply {
            // The translation toward -height and the scrollLayout animation toward 0 run at the
            // same time.
            playTogether(
                translateAnimator,
                scrollAnimator
            )

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The expand state is reported only at the end, so scale listeners see no
                    // values in between.
                    setExpandStatus(
                        1f,
                        -height.toFloat()
                    )
                    Log.d(Util.d(""), Util.d(""))
                }
            })

            start()
        }
    }

    /**
     * 隐藏Header
     */
    fun hideHeaderWithoutAnimator() {
        // 动画停止
        hideAnimator?.cancel()

        // 高度差值
        val height = maxExpandHeight - minExpandHeight

        // Cancelling hideAnimator above also runs its end listener, which reports full collapse
        // just before this jump; both paths end in the same state.
        translationLayout.translationY = -height.toFloat()

        // 列表修复
        scrollLayout?.scrollY = 0

        // 展开状态
        setExpandStatus(1F, -height.toFloat())
    }

    /**
     * 隐藏过渡动画，仅用于特殊头部
     */
    fun hideHearOnlyAdjustTranslation(top: Int) {
        // Only translationY changes; expandScale, expandStatus and the listeners are not updated.
        translationLayout.translationY = -top.toFloat()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return mNsChildHelper.isNestedScrollingEnabled
    }

    /**
     * 是否正在刷新
     */
    fun isRefreshing() = mStatus == STATUS_REFRESH

    /**
     * An UNSPECIFIED height spec lets the child be as tall as its content, so header plus content
     * can exceed this layout.
     */
    public override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams
        val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
            parentWidthMeasureSpec,
            paddingLeft + paddingRight,
            lp.width
        )
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    public override fun measureChildWithMargins(
        child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ) {
        val lp = child.layoutParams as MarginLayoutParams
        val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
            parentWidthMeasureSpec,
            paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed, lp.width
        )
        // The height mode is UNSPECIFIED, so the margin sum passed as the size does not limit the
        // child.
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
            lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED
        )
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * 1.监听Header控件是否为空，如果为空，则直接跳过
     * 2.监听Header是否可见，从而对容器位移位置进行调整
     * 3.监听容器子类高度，以达到填满父容器的目的
     */
    public override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // Runs on every layout so that changes to the header's height or visibility reach
        // maxExpandHeight.
        syncHeaderHeight()

        // 只需要适配一次返回
        if (changed) {
            // changed is true only when this view's bounds moved or resized, so the content height
            // is recomputed only then.
            syncContentHeight()
        }
    }

    /**
     * 测量当前可以显示的区域
     * 由于头部可以控制完全收缩隐藏，此时内容区域需要完全填充
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // FrameLayout measures children through the overridden measureChildWithMargins, with
        // unbounded height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 空间大小约束
        val mode = MeasureSpec.getMode(heightMeasureSpec)

        // 高度存在约束
        if (mode != MeasureSpec.UNSPECIFIED && childCount > 0) {
            // A first child shorter than the space left is measured again at EXACTLY that space.
            // Example: measured height 1000, no padding or margins, child 600, so the child is
            // measured again at 1000. This layout's own measured height stays the same.
            getChildAt(0)?.also { child ->
                val params = child.layoutParams as LayoutParams

                // 子元素当前高度
                val childHeight = child.measuredHeight

                // 子元素最大高度
                val height =
                    measuredHeight - paddingTop - paddingBottom - params.topMargin - params.bottomMargin

                // 由于头部控制可以被完全收缩，需要补足后部空间
                if (childHeight < height) {
                    val widthSpec = getChildMeasureSpec(
                        widthMeasureSpec,
                        paddingLeft + paddingRight +
                                params.leftMargin + params.rightMargin,
                        params.width
                    )

                    val heightSpec =
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)

                    child.measure(widthSpec, heightSpec)
                }
            }
        }
    }

    /**
     *
     * 优先级还于普通的View，后于Parent的View
     *
     * @param target 当前滚动的布局
     * @param velocityX 水平方向上的速度
     * @param velocityY 竖直方向上的速度
     * @param consumed 子元素消费了事件
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // The fling callbacks keep the framework default behaviour.
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    /**
     * 子元素还未消费Fling事件
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    /**
     * 带有默认滚动类型
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // 父容器优先消费完整
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    /**
     * @param target 当前发生嵌套滚动作用的View
     * @param dx 子元素当前需要消费的dx
     * @param dy 子元素当前需要消费的dy
     * @param consumed 消费结果的结果值，需要将实际消费数量写入
     * @param type 分TOUCH和NON_TOUCH两个类型，按照不同条件进行消费
     *
     * @link ViewCompat.TYPE_TOUCH
     * @link ViewCompat.TYPE_NON_TOUCH
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // 1.主动调用Dispatch执行，必定先于子类执行，
        performNestedPreScroll(dx, dy, consumed, type)

        // 子元素未消费，偏移量
        val offset = dy - consumed[1]

        // * 优先...
        if (offset < 0 && preScrollDown) {
            // 在上划的时候，如果当前头部容器未完全划入，优先消费Y轴偏移
            scrollDown(offset, consumed)
        }
        // * 不优先...
        else if (offset > 0) {
            // 在下滑动作时，如果当前头部容器未完全滑出，优先消费Y轴偏移
            scrollUp(offset, consumed)
        }
    }

    /**
     * 消费未消费事件
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(
            target, dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed
        )
    }

    /**
     * dyUnconsumed > 0 means the child could not scroll further while the finger moves up; that is
     * forwarded. Below 0 the layout tries to expand or pull first.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // 当前滚动未向上滚动，可能存在空间未滚动完全
        val fromMe = when {
            dyUnconsumed > 0 -> {
                false
            }
            /**
             * 当前容器优先消费空间
             */
            dyUnconsumed < 0 -> {
                handleScrollDown(target, dyUnconsumed, type)
            }
            else -> false
        }.apply {
            log(Util.d("") + this)
        }

        // Only unclaimed steps are forwarded, so ancestors never see a step already used for
        // expanding or pulling.
        if (!fromMe) {
            performNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        }
    }



    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        super.onNestedScrollAccepted(child, target, axes)
    }

    /**
     * The typed callbacks record the nested scroll in mNsParentHelper; the untyped ones fall to
     * ViewGroup defaults.
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return super.onStartNestedScroll(child, target, nestedScrollAxes)
    }

    /**
     * Uses exact equality, so a child reporting both axes is refused, as is every child while
     * disableNested is set.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // 校验嵌套责任链是否支持VERTICAL
        return !disableNested && axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onStopNestedScroll(child: View) {
        super.onStopNestedScroll(child)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        mNsParentHelper.onStopNestedScroll(target, type)
    }


    /**
     * 切换为默认状态
     */
    fun resetAllView() {
        // Ignored during a pull, refresh or reset.
        if (mStatus != STATUS_DEFAULT) {
            return
        }

        // The translation animates back to 0 and reports state only at the end, while the scrollY
        // reset happens at once.
        translationLayout.animate()
            .translationY(0f)
            .withEndAction {
                setExpandStatus(0f, 0f)
            }.start()
        scrollLayout?.scrollY = 0
    }

    /**
     * 设置最小收缩高度
     */
    fun setMinExpandHeight(height: Int) {
        // Sets contentView's bottom padding to the minimum height; left, top and right padding
        // become 0.
        if (height != minExpandHeight) {
            minExpandHeight = height
            // Padding适配
            contentView.setPadding(0, 0, 0, height)
        }
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mNsChildHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * 设置是否优先拉下
     */
    fun setPreScrollDown(scrollDown: Boolean) {
        preScrollDown = scrollDown
    }

    /**
     * 重新设置可刷新状态
     */
    fun setRefreshable(refreshable: Boolean) {
        this.refreshable = refreshable
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return mNsChildHelper.startNestedScroll(axes)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return mNsChildHelper.startNestedScroll(axes, type)
    }

    /**
     * 主动开始刷新
     */
    fun startRefresh() {
        // Ignored when refreshing is off or the layout is busy; pull is false here.
        if (!refreshable || mStatus != STATUS_DEFAULT) {
            return
        }

        onRefreshing(false)
    }

    override fun stopNestedScroll() {
        mNsChildHelper.stopNestedScroll()
    }

    override fun stopNestedScroll(type: Int) {
        mNsChildHelper.stopNestedScroll(type)
    }

    /**
     * 主动关闭刷新
     */
    fun stopRefresh() {
        // Only a refresh in progress is reset; any other state is left alone.
        if (mStatus != STATUS_REFRESH) {
            return
        }

        onResetRefresh()
    }

    /**
     * 更新展开高度
     */
    fun updateExpandHeight(expandHeight: Int) {
        // No listener fires here, and the next layout replaces this value with the header's height
        // when a header view exists.
        this.maxExpandHeight = expandHeight
    }

}
