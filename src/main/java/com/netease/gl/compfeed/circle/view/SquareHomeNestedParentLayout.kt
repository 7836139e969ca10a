/*
 * Collapses and expands a header block in response to vertical nested scrolls from child lists,
 * and runs a refresh offset on an attached scroll layout. Scroll deltas arrive through the typed
 * onNestedPreScroll, before the child scrolls, and the typed onNestedScroll, with whatever the
 * child left over. Upward deltas go through scrollUp and hideHeaderView to move translationLayout
 * up and then scroll the tools strip away; downward deltas go through scrollDown to undo both.
 * When the finger lifts, dispatchTouchEvent snaps the header fully open or fully collapsed.
 * onLayout keeps maxExpandHeight and scrollUpHeight current, and the refresh and reset paths do
 * nothing until attachView supplies scrollLayout.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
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
import com.netease.gl.compfeed.databinding.WidgetSquareHomeLayoutBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.widget.MaxHeightLinearLayout
import com.netease.gl.service.base.widget.RoundClipRelativeLayout
import com.netease.gl.service.base.widget.refresh.RefreshHeadView
import com.netease.xcrash.Util
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 嵌套滑动的父布局，用于处理下拉刷新和嵌套滑动
 */
class SquareHomeNestedParentLayout@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent2 {

    companion object {

        /**
         * 默认显示状态
         */
        const val STATUS_DEFAULT = 0

        /**
         * 下拉状态
         */
        const val STATUS_PULL = 1

        /**
         * 松手回弹状态
         */
        const val STATUS_RESET = 2

        /**
         * 刷新状态
         */
        const val STATUS_REFRESH = 3
    }

    /**
     * Inflated in init and attached to this layout. Every lazy view shortcut below reads from it,
     * so none of them may be touched before initView has run.
     */
    lateinit var binding: WidgetSquareHomeLayoutBinding

    /**
     * Only records the accepted nested-scroll axes, in onNestedScrollAccepted and
     * onStopNestedScroll; it plays no part in moving the header.
     */
    private val mNsParentHelper = NestedScrollingParentHelper(this)
    /**
     * Obtained once and reused for the view's lifetime. It is fed only while expandStatus is true
     * and is cleared after each release computation, so samples never carry over from one gesture
     * to the next.
     */
    private val mVelocityTracker: VelocityTracker = VelocityTracker.obtain()
    private val mMaxFlingVelocity: Int by lazy {
        // Upper bound passed to computeCurrentVelocity, so a very fast swipe cannot yield an
        // unbounded yVelocity.
        ViewConfiguration.get(ContextProvider.globalContext).scaledMaximumFlingVelocity
    }

    /**
     * 当前是否为展开状态
     */
    private var expandStatus = true
    /**
     * 当前刷新的状态，有[STATUS_DEFAULT],[STATUS_PULL],[STATUS_REFRESH],[STATUS_RESET]
     */
    private var mStatus = 0
    /**
     * 最大展开高度
     */
    private var maxExpandHeight = 0
    /**
     * 最小展开高度，用于给content设置padding
     */
    private var minExpandHeight = 0
    /**
     * 展开的距离发生变化
     */
    var maxExpandHeightChanged: ((Int) -> Unit)? = null
    /**
     * 日历和城市选择器具体高度变化的监听
     */
    var expandDistanceListener: ((Float) -> Unit)? = null
    /**
     * 日历和城市选择器是否展开/收拢的监听
     */
    var expandStateListener: ((Boolean) -> Unit)? = null
    /**
     * king kong位置的状态变化监听
     */
    var expandKingKongStateListener: ((Boolean) -> Unit)? = null
    /**
     * 是否需要当位置触底时隐藏tools，而非row
     */
    var hideToolsLayout = false

    // 可刷新时的监听，可用于由下拉引起刷新的判断flag
    var refreshListener: ((Boolean) -> Unit)? = null
    /**
     * 下拉距离与最大刷新高度比例监听
     */
    var refreshScaleListener: ((Float) -> Unit)? = null

    /**
     * Set by attachView. While it is null, scrollUp, onRefreshing, onResetRefresh, resetAllView,
     * resetConfigView, hideHeader and hideHeaderAndTools all return without doing anything.
     */
    private var scrollLayout: ViewGroup? = null
    /**
     * Must be set by attachView before any refresh starts, because onRefreshing and
     * refreshResetTask call setStatus on it.
     */
    lateinit var refreshView: RefreshHeadView

    /**
     * Only startRefresh checks this flag; the scroll handling ignores it.
     */
    var refreshable = true
    /**
     * Multiplier applied to touch deltas before they move translationLayout. At 1, a 30px drag
     * moves the header by 30px.
     */
    private var scrollFactor = 1F

    /**
     * 开始刷新动画运行期间收到重置请求时，需在动画结束后执行重置的标识
     */
    @Volatile
    var resetAnimAfterStart = false
    /**
     * Equal to the height of configLayout, captured in syncConfigHeight. It is the furthest
     * headerScrollLayout is scrolled when the tools strip is pushed out of view.
     */
    private var scrollUpHeight = 0
    /**
     * startRefreshAnimator drives scrollLayout to -refreshHeight, so this sets how far the refresh
     * offset opens.
     */
    private val refreshHeight: Int by lazy {
        DisplayUtil.dip2px(context, 70F)
    }

    private val showSelectorHeight: Int by lazy {
        // Subtracted from the header's laid-out height in onLayout to obtain maxExpandHeight.
        DisplayUtil.dip2px(context, 44F)
    }

    /**
     * 各频道顶部标题栏及间距高度 status + heading + 各频道top of tabLayout
     */
    private val circleTabHeight: Int by lazy {
        // Used in syncConfigHeight to cap squareHeader.maxHeight below the top bar area.
        DisplayUtil.dip2px(context, 58F)
    }
    /**
     * Moving this container is what collapses the header. Its translationY stays between 0 (fully
     * open) and -(maxExpandHeight - minExpandHeight) (fully collapsed).
     */
    private val translationLayout: RoundClipRelativeLayout by lazy {
        binding.rlLayoutForTransform
    }
    /**
     * Its scrollY runs from 0 to scrollUpHeight and hides or reveals the tools strip independently
     * of the collapse.
     */
    private val headerScrollLayout: LinearLayout by lazy {
        binding.layoutForScroll
    }
    private val contentView: FrameLayout by lazy {
        binding.squareFragment
    }
    private val headerView: MaxHeightLinearLayout by lazy {
        binding.squareHeader
    }

    /**
     * Nullable because findViewById may not find the id. Leftover scroll from rv_month is
     * forwarded to this view.
     */
    private val compRecyclerView: View? by lazy {
        findViewById(R.id.comp_recycler_view)
    }

    /**
     * Runs directly from onResetRefresh, or from startRefreshAnimator's end listener when a reset
     * request arrived during the start animation. onRefreshing removes any posted copy, so a reset
     * queued by a caller cannot cut a newly started refresh short.
     */
    val refreshResetTask = Runnable {
        setStatus(STATUS_RESET)
        refreshView.setStatus(5)
        resetRefreshAnimator.start()
    }

    init {
        initView(context)
    }


    /**
     * 是否垂直方向可滑动
     */
    private fun canScrollDown(): Boolean {
        // True only once translationLayout has moved up, meaning the header is partly or fully
        // collapsed and a downward delta has room to expand it.
        return translationLayout.translationY < 0F
    }

    /**
     * 判断scroll方向并决定如何处理滚动
     */
    private fun handleScrollDown(target: View, dyUnconsumed: Int, type: Int) {
        // Receives leftover downward scroll after the child has reached its top; the header
        // expands only if it is collapsed at all.
        if (canScrollDown()) {
            scrollDown(dyUnconsumed, null, target, type)
        } else {
            // When the header is already fully open, a fling is stopped so it does not keep
            // sending deltas. A finger drag is left alone.
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                tryToStopScroll(target)
            }
        }
    }

    /**
     * 停止子View的惯性滑动
     */
    private fun tryToStopScroll(target: View) {
        // RecyclerView ends its fling outright. Other NestedScrollingChild2 views only have their
        // non-touch nested scroll stopped.
        if (target is RecyclerView) {
            target.stopScroll()
        } else if (target is NestedScrollingChild2) {
            target.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
    }

    /**
     * 处理收缩状态为未展开时，header的高度变化逻辑
     */
    private fun hideHeaderView(dy: Int, consumed: IntArray, type: Int, target: View) {
        // In this method dy is positive (finger moving up). Example: max 500 and min 100 give
        // currentHeight 400. With translate -350 and dy 80 at factor 1, dyFinal = min(400 - 350,
        // 80) = 50, so translationY becomes -400 and the header is fully collapsed.
        val translate = translationLayout.translationY
        val scrollY = headerScrollLayout.scrollY
        // 当前的header高度
        val currentHeight = maxExpandHeight - minExpandHeight

        if (mStatus == STATUS_DEFAULT && translate > -currentHeight) {
            // 非刷新状态向上滑动且未收拢到只显示king king的高度
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                // Flings never collapse the header: the child is stopped and the whole delta is
                // claimed, so only finger drags move it.
                tryToStopScroll(target)
                consumed[1] = dy
            } else {
                val floatCurrentHeight = currentHeight.toFloat()
                val dyF = dy * scrollFactor
                val dyFinal = min(floatCurrentHeight + translate, dyF)
                translationLayout.translationY = translate - dyFinal
                // The guard avoids dividing by zero when max and min heights are equal.
                if (currentHeight > 0) {
                    setExpandStatus(abs(translationLayout.translationY / floatCurrentHeight))
                }
                // The whole dy is reported as consumed even when only part of it was applied, so
                // the child does not scroll during this frame.
                consumed[1] = dy
            }
        } else if (mStatus == STATUS_DEFAULT) {
            // 收拢到只显示king king的高度
            if (scrollY < scrollUpHeight) {
                val dY = min(scrollUpHeight - scrollY, dy)
                headerScrollLayout.scrollY = scrollY + dY
                consumed[1] = dy
                if (scrollY + dY >= scrollUpHeight) {
                    expandKingKongStateListener?.invoke(false)
                }
            }
        }
    }

    /**
     * attachToRoot is true, so the inflated root becomes child 0, which onMeasure stretches.
     */
    private fun initView(context: Context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.widget_square_home_layout, this, true)
    }

    /**
     * 进入刷新状态
     */
    private fun onRefreshing(pull: Boolean) {
        // pull is passed on to refreshListener; startRefresh always passes false.
        scrollLayout?.let {
            setStatus(STATUS_REFRESH)
            refreshView.setStatus(3)
            removeCallbacks(refreshResetTask)
            startRefreshAnimator.start()
            refreshListener?.invoke(pull)
        }
    }

    /**
     * 重置刷新状态
     */
    private fun onResetRefresh() {
        scrollLayout?.let {
            // Two animators must not drive scrollLayout at once, so a reset arriving during the
            // start animation only sets a flag. The start animator's end listener acts on it.
            if (startRefreshAnimator.isRunning) {
                resetAnimAfterStart = true
            } else {
                refreshResetTask.run()
            }
        }
    }

    /**
     * 触发上移变化后的callback
     */
    private fun performDistanceListener() {
        // Reports the absolute collapse distance. With hideToolsLayout, the tools scroll runs
        // opposite to collapse progress. Example: delta 400, scrollUpHeight 120 and translation
        // -100 give a ratio of 0.25, so deltaY = 0.75 × 120 = 90. Fully open gives 120 and fully
        // collapsed gives 0.
        val absTranslation = abs(translationLayout.translationY)
        expandDistanceListener?.invoke(absTranslation)
        val maxAndMinDelta = maxExpandHeight - minExpandHeight
        if (hideToolsLayout && maxAndMinDelta != 0) {
            val deltaY = (1 - min(absTranslation / maxAndMinDelta, 1F)) * scrollUpHeight
            headerScrollLayout.scrollY = deltaY.toInt()
            binding.configLayout.translationY = deltaY
        }
    }

    /**
     * 刷新时变化, 向下的比例非负数
     */
    fun performRefreshScale(distanceY: Int) {
        // The ratio is measured against maxRefreshHeight (100dp), while the start animation ends
        // at refreshHeight (70dp), so an animated refresh peaks at about 0.7. abs turns the
        // negative offsets into positive ratios.
        if (maxRefreshHeight != 0) {
            val distance = abs(distanceY * 1F / maxRefreshHeight)
            refreshScaleListener?.invoke(distance)
        }
    }

    /**
     * 往下滑动，展示嵌套滚动布局的实时变化
     */
    private fun scrollDown(dy: Int, consumed: IntArray?, target: View, type: Int) {
        // Here dy is negative (finger moving down). consumed is null when the call comes from
        // handleScrollDown, because there the delta is already a leftover.
        val translate = translationLayout.translationY
        val scrollY = headerScrollLayout.scrollY

        // This branch applies when the tools strip is scrolled away and the header sits at an end
        // (fully open or fully collapsed); the tools are restored first. Example: scrollY 120 and
        // dy -50 give dY = 50, so newScrollY is 70. With dy -200 the delta is clamped to 120,
        // scrollY reaches 0 and the listener reports true.
        if (scrollY > 0 && !translationState()) {
            // 内部没滑到顶部，且没展开，优先处理子View的
            val dY = -max(-scrollY, dy)
            val newScrollY = scrollY - dY
            headerScrollLayout.scrollY = newScrollY
            consumed?.let {
                it[1] = dy
            }
            if (newScrollY <= 0) {
                expandKingKongStateListener?.invoke(true)
            }
        } else if (translate < 0F) {
            // As with collapsing, flings are stopped instead of expanding the header.
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                tryToStopScroll(target)
            } else {
                val dyF = dy * scrollFactor
                val newTranslate = translate - max(translate, dyF)
                translationLayout.translationY = newTranslate
                val currentHeight = maxExpandHeight - minExpandHeight
                if (currentHeight > 0) {
                    setExpandStatus(abs(newTranslate / currentHeight))
                }
                consumed?.let {
                    it[1] = dy
                }
            }

        }
    }


    /**
     * 往上滑动，展示嵌套滚动布局的实时变化
     */
    private fun scrollUp(dy: Int, consumed: IntArray, target: View, type: Int) {
        // No collapsing happens while pulling or before attachView.
        if (scrollLayout == null || mStatus == STATUS_PULL) {
            return
        }
        // While the main list still has content further down, it keeps the whole delta and the
        // header stays put. Collapsing starts only once the list reaches its end.
        if (target.id == R.id.comp_recycler_view) {
            (target as? RecyclerView)?.let {
                if (it.canScrollVertically(1)) {
                    return
                }
            }
        }
        hideHeaderView(dy, consumed, type, target)
    }

    /**
     * 设置展开状态，更新展开/收齐的监听及当前维护的状态
     */
    private fun setExpandStatus(scale: Float, skipDistance: Boolean = false) {
        // A scale of 1 or more means fully collapsed (false). xor is true only when the state
        // flips, so listeners and the event fire once per change, not once per frame.
        val newStatus = scale < 1.0
        // 仅在新状态和当前维护状态不一致时，进行状态更新
        if (expandStatus xor newStatus) {
            expandStatus = newStatus
            expandStateListener?.invoke(newStatus)
            // Broadcasts the change on the event bus, in addition to the direct listener, for
            // other components.
            EventbusUtil.post(OnSquareHeaderExpandStatusChangeEvent(newStatus))
        }
        // hideHeaderAndTools sets skipDistance so performDistanceListener does not overwrite the
        // tools scroll its own animation has just set.
        if (!skipDistance) {
            performDistanceListener()
        }
    }

    /**
     * Only stores the value. Callers such as startRefresh and stopRefresh rely on mStatus to gate
     * their transitions.
     */
    fun setStatus(status: Int) {
        if (mStatus != status) {
            mStatus = status
        }
    }

    /**
     * 同步计算内部悬浮tool的高度
     */
    private fun syncConfigHeight() {
        // Runs on every layout pass but returns early unless the height of configLayout has
        // changed. This keeps each pass from resetting the tools scroll.
        val configHeight = binding.configLayout.height
        if (scrollUpHeight == configHeight) {
            return
        }
        scrollUpHeight = configHeight
        // In hide mode the tools start scrolled away, and the header cap leaves room only for the
        // status bar and the tab area.
        if (hideToolsLayout) {
            // 默认整个tool收缩状态
            headerScrollLayout.scrollY = configHeight
            binding.configLayout.translationY = configHeight.toFloat()
            val statusHeight = binding.statusBarView.height
            val height = height
            binding.squareHeader.maxHeight = height - statusHeight - circleTabHeight
        } else {
            // 重置至默认状态
            headerScrollLayout.scrollY = 0
            binding.configLayout.translationY = 0F
            val statusHeight = binding.statusBarView.height
            // In the normal mode the tools start visible, so the header cap also subtracts
            // configHeight.
            val height = height
            // 初始展开状态(king king icon也撑开)
            binding.squareHeader.maxHeight = height - statusHeight - circleTabHeight - configHeight
        }
    }

    private fun syncContentHeight() {
        // Content height is the view height minus the status bar and 54dp. A non-positive result
        // (before a real measure) or an unchanged height is skipped. The update is posted so
        // requestLayout is not issued from inside onLayout.
        val syncHeight = height - binding.statusBarView.height - DisplayUtil.dip2px(context, 54F)
        if (syncHeight <= 0 || contentView.layoutParams.height == syncHeight) {
            return
        }
        contentView.post {
            contentView.layoutParams.height = syncHeight
            contentView.requestLayout()
        }
    }

    /**
     * 两种translate状态，一个是到收拢状态，一个是默认状态
     */
    private fun translationState(): Boolean {
        // True only strictly between the two ends. It is false at 0 and at full collapse, which
        // are exactly the cases where scrollDown moves the tools strip first.
        val translationVal = abs(translationLayout.translationY)
        val expandHeight = maxExpandHeight
        val collapseHeight = minExpandHeight
        return translationVal > 0F && translationVal < expandHeight - collapseHeight
    }

    /**
     * The legacy overloads without a type argument only delegate to FrameLayout; the typed
     * NestedScrollingParent2 overloads carry the behavior.
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    /**
     * Pre-scroll runs before the child consumes anything, so the header moves first. rv_month
     * never collapses the header. Downward pre-scroll is taken only from the two named lists, and
     * only while the header is collapsed.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        //向上滚动
        if (dy > 0) {
            if (target.id != R.id.rv_month) {
                scrollUp(dy, consumed, target, type)
            }
        } else if (dy < 0) {
            //向下滚动
            if (target.id == R.id.comp_recycler_view || target.id == R.id.rv_month) {
                if (canScrollDown()) {
                    scrollDown(dy, consumed, target, type)
                }
            }
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // Leftover scroll from rv_month in either direction is passed to compRecyclerView, so the
        // main list continues the gesture. Downward leftovers from other children try to expand
        // the header.
        if (dyUnconsumed > 0) {
            if (target.id == R.id.rv_month) {
                compRecyclerView?.scrollBy(dxUnconsumed, dyUnconsumed)
            }
        } else if (dyUnconsumed < 0) {
            if (target.id == R.id.rv_month) {
                compRecyclerView?.scrollBy(dxUnconsumed, dyUnconsumed)
            } else {
                handleScrollDown(target, dyUnconsumed, type)
            }
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        super.onNestedScrollAccepted(child, target, axes)
    }

    /**
     * Delegates to the helper for both touch and fling types.
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return super.onStartNestedScroll(child, target, nestedScrollAxes)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts only vertical scrolls, for both touch and non-touch types. Every typed callback
        // above therefore sees only vertical gestures.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onStopNestedScroll(child: View) {
        super.onStopNestedScroll(child)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        mNsParentHelper.onStopNestedScroll(target, type)
    }

    /**
     * 快阻尼速滑的屏幕
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Velocity is sampled only while not fully collapsed, and the snap is skipped during a
        // pull.
        ev?.let {
            if (expandStatus) {
                mVelocityTracker.addMovement(ev)
                val action = ev.action
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if (mStatus != STATUS_PULL) {
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity.toFloat())
                        val yVelocity = mVelocityTracker.yVelocity.toInt()
                        mVelocityTracker.clear()
                        // min with 0 ignores any positive translation, so abs is the collapse
                        // distance.
                        val abs = abs(min(0F, translationLayout.translationY))

                        val currentHeight = maxExpandHeight - minExpandHeight
                        // Example with currentHeight 400: an upward fling (negative velocity)
                        // collapses the header once more than 64px (16%) is hidden, and otherwise
                        // reopens it. Downward or zero velocity reopens it below 336px (84%) and
                        // collapses it above that.
                        if (yVelocity < 0) {
                            if (abs > currentHeight * 0.16F) {
                                hideHeader()
                            } else {
                                resetAllView()
                            }
                        } else {
                            if (abs < currentHeight * 0.84F) {
                                resetAllView()
                            } else {
                                hideHeader()
                            }
                        }
                    }
                }
            }
        }
        // The event is always passed on, so children still receive the full gesture.
        return super.dispatchTouchEvent(ev)
    }

    fun attachView(scrollView: ViewGroup, refreshView: RefreshHeadView) {
        this.scrollLayout = scrollView
        this.refreshView = refreshView
    }

    /**
     * 需先将日历展开
     */
    fun hideHeader() {
        // Works only while expanded and attached. headerView translation is zeroed and status
        // forced to default first. The animator on translationLayout ends at endTranslationHeight,
        // reports distance on every frame, and marks the header collapsed when it ends.
        if (expandStatus && scrollLayout != null) {
            val currentHeight = maxExpandHeight - minExpandHeight
            val endTranslationHeight = -currentHeight.toFloat()
            val translation = translationLayout.translationY
            if (translation != endTranslationHeight) {
                headerView.translationY = 0F
                setStatus(STATUS_DEFAULT)
                ObjectAnimator.ofFloat(translationLayout, Util.d(""), endTranslationHeight).apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            setExpandStatus(1F)
                        }
                    })
                    addUpdateListener {
                        performDistanceListener()
                    }
                    start()
                }
            }

        }
    }

    /**
     * 将view全部都隐藏
     */
    fun hideHeaderAndTools() {
        // Animates the collapse and the tools scroll (to scrollUpHeight) together. At the end it
        // marks the header collapsed without the distance callback, then puts configLayout back at
        // 0.
        if (expandStatus && scrollLayout != null) {
            headerView.translationY = 0f
            setStatus(STATUS_DEFAULT)
            val currentHeight = maxExpandHeight - minExpandHeight
            val endTranslationHeight = -currentHeight.toFloat()
            val translationAnimator = ObjectAnimator.ofFloat(translationLayout, Util.d(""), endTranslationHeight)
            val headerScrollAnimator = ObjectAnimator.ofInt(headerScrollLayout, Util.d(""), scrollUpHeight)
            val set = AnimatorSet().apply {
                playTogether(translationAnimator, headerScrollAnimator)
            }
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setExpandStatus(1F, true)
                    //重新置0
                    binding.configLayout.translationY = 0F
                }
            })
            set.start()
        }
    }

    val isExpandStatus: Boolean
        get() = expandStatus

    val isRefreshing: Boolean
        get() = mStatus == STATUS_REFRESH

    /**
     * 设置最小展开高度及其余需要在展开过程中需要分发的数据
     */
    fun setMinExpandHeight(height: Int) {
        // Repeated values are ignored. The new height also becomes the bottom padding of
        // contentView and is subtracted from maxExpandHeight in every collapse computation.
        if (height == minExpandHeight) {
            return
        }
        minExpandHeight = height
        // content的底部增加距离
        contentView.setPadding(0, 0, 0, height)
    }

    /**
     * 重置滑动状态到默认，即tab显示在屏幕最顶端及各item未滑动过
     */
    fun resetAllView(withAnimator: Boolean = true) {
        // Works only in default status and when the header is moved. scrollLayout's own scroll is
        // zeroed at once. withAnimator false jumps straight to open; setExpandStatus(0F) still
        // fires the distance callback.
        scrollLayout?.let {
            if (mStatus == STATUS_DEFAULT && translationLayout.translationY != 0F) {
                if (!hideToolsLayout) {
                    headerScrollLayout.scrollY = 0
                }
                it.scrollY = 0

                if (withAnimator) {
                    ObjectAnimator.ofFloat(translationLayout, Util.d(""), 0F).apply {
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                setExpandStatus(0F)
                            }
                        })
                        addUpdateListener {
                            performDistanceListener()
                        }
                        start()
                    }
                } else {
                    translationLayout.translationY = 0F
                    setExpandStatus(0F)
                }
            }
        }
    }

    /**
     * 重置各tool到默认状态
     */
    fun resetConfigView() {
        scrollLayout?.let {
            // Restores the tools only when they are not meant to stay hidden, and not during
            // refresh or pull.
            if (mStatus == STATUS_DEFAULT && !hideToolsLayout) {
                headerScrollLayout.scrollY = 0
                binding.configLayout.translationY = 0F
            }
        }
    }

    /**
     * Lazy, so the target is the scrollLayout present at first access. A later attachView does not
     * retarget this animator.
     */
    private val startRefreshAnimator: Animator by lazy {
        ObjectAnimator.ofInt(scrollLayout, Util.d(""), -refreshHeight).also { anim ->
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 动画期间收到过停止刷新的请求，结束后再执行重置
                    if (resetAnimAfterStart) {
                        // The flag is cleared before the reset runs, so the deferred reset happens
                        // only once.
                        resetAnimAfterStart = false
                        refreshResetTask.run()
                    }
                }
            })
            anim.addUpdateListener {
                performRefreshScale(it.animatedValue as Int)
            }
        }
    }

    /**
     * Ending sets the status back to default, which allows startRefresh again.
     */
    private val resetRefreshAnimator: Animator by lazy {
        ObjectAnimator.ofInt(scrollLayout, Util.d(""), 0).also { anim ->
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setStatus(STATUS_DEFAULT)
                }
            })
            anim.addUpdateListener {
                performRefreshScale(it.animatedValue as Int)
            }
        }
    }

    private val maxRefreshHeight: Int by lazy {
        DisplayUtil.dip2px(context, 100F)
    }

    fun startRefresh() {
        // Ignored unless idle, so repeated calls during a refresh or a reset do nothing.
        if (refreshable && mStatus == STATUS_DEFAULT) {
            onRefreshing(false)
        }
    }

    fun stopRefresh() {
        // A stop request outside the refresh state is ignored.
        if (mStatus == STATUS_REFRESH) {
            onResetRefresh()
        }
    }

    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams
        val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
                parentWidthMeasureSpec, paddingLeft + paddingRight, lp.width)

        // The height is UNSPECIFIED, so the child takes its full natural height whatever this
        // view's size.
        val childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    override fun measureChildWithMargins(child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int) {
        try {
            val lp = child.layoutParams as MarginLayoutParams

            val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed, lp.width)

            // As in measureChild, the margin sum goes into an UNSPECIFIED spec, so the parent
            // height places no limit on the child.
            val childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, View.MeasureSpec.UNSPECIFIED)
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        } catch (e: Exception) {
            LogUtil.d(Util.d(""), Util.d("") + e.printStackTrace())
            e.printStackTrace()
        }
    }

    /**
     * After the normal measure, a first child shorter than the available space is measured again
     * at exactly that space. Example: measured 2000 with no padding or margins and content at 1500
     * is measured again at exactly 2000. This is skipped when the parent gives no height limit.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        if (hMode == MeasureSpec.UNSPECIFIED) {
            return
        }
        val childCount = childCount
        if (childCount > 0) {
            val content = getChildAt(0)
            val params = content.layoutParams as FrameLayout.LayoutParams
            val contentHeight = content.measuredHeight
            val availableHeight = measuredHeight - paddingTop - paddingBottom - params.topMargin - params.bottomMargin
            if (contentHeight < availableHeight) {
                val widthPadding = paddingLeft + paddingRight + params.leftMargin + params.rightMargin
                val widthSpec = ViewGroup.getChildMeasureSpec(
                        widthMeasureSpec,
                        widthPadding,
                        params.width)
                val heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY)
                content.measure(widthSpec, heightSpec)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // maxExpandHeight is the header height minus 44dp. The listener fires only when it
        // changes.
        val maxHeight = binding.squareHeader.height - showSelectorHeight
        if (maxExpandHeight != maxHeight) {
            maxExpandHeight = maxHeight
            maxExpandHeightChanged?.invoke(maxHeight)
        }
        syncConfigHeight()
        // syncConfigHeight runs on every pass, but syncContentHeight only when the bounds changed.
        if (changed) {
            syncContentHeight()
        }
    }
}
