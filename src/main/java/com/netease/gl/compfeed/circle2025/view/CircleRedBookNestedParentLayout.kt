/*
 * Collapses a header and drives pull-to-refresh inside a FrameLayout by sitting in the middle of a
 * nested-scroll chain: it is the nested-scrolling parent of a scrolling content child and a
 * nested-scrolling child of its own parent. Each vertical delta from the child is first offered to
 * the outer parent. The remainder then either moves the translation layout's translationY between
 * 0 and minus the header range, or pulls the scroll layout to a negative scrollY to expose the
 * refresh view. mStatus, the current translationY and the scroll layout's scrollY are shared by
 * the scroll handlers, the release check in dispatchTouchEvent, and the animated show, hide and
 * refresh methods. Header height is re-read on each layout and reported to listeners as a collapse
 * scale and offset.
 */
package com.netease.gl.compfeed.circle2025.view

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
import android.widget.FrameLayout
import androidx.annotation.Size
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.widget.refresh.IRefreshView
import com.netease.xcrash.Util
import kotlin.math.absoluteValue

/**
 * Children are found by id on first use, so the ids looked up at the bottom of the class are
 * expected inside this layout's own hierarchy.
 */
class CircleRedBookNestedParentLayout : FrameLayout, NestedScrollingParent2, NestedScrollingChild2 {

    /**
     * The parent helper records the axes accepted from the inner scrolling child. The child helper
     * forwards this view's own nested-scroll calls to the outer parent.
     */
    private val mNsParentHelper = NestedScrollingParentHelper(this)
    private val mNsChildHelper = NestedScrollingChildHelper(this)
    /**
     * Holds one of the STATUS_ constants. Header collapse in scrollUp, hideHeader, hideHeaderTop
     * and resetAllView only runs while it is STATUS_DEFAULT.
     */
    private var mStatus = STATUS_DEFAULT
    private var showAnimator: AnimatorSet? = null
    private var hideHeaderTopAnimator: AnimatorSet? = null
    private var tabLayoutCanCollapse = false  //头部是否可以折叠TabLayout
    private var hideAnimator: AnimatorSet? = null

    /**
     * Holds the header height while the header is visible, or 0, as refreshed by syncHeaderHeight.
     * maxExpandHeight - minExpandHeight is the full collapse range and the lowest translationY
     * used.
     */
    private var maxExpandHeight = 0
    private var minExpandHeight = 0
    private var expandStatus = true //默认展开状态
    /**
     * 当前折叠状态回调,true: 展开，false:收起
     */
    var expandStateListener:((Boolean) -> Unit)? = null

    /**
     * Holds the last tab state reported; the listener fires only when this flips.
     */
    private var tabExpandStatus = true //默认展开状态
    /**
     * 头部TabLayout折叠状态回调,true: 展开，false:收起
     */
    var tabExpandStateListener:((Boolean) -> Unit)? = null
    /**
     * 当前折叠率回调， 0 展开 ， 1 完全折叠
     */
    var expandScaleListener : ((Float) -> Unit) ? = null
    /**
     * 头部TabLayout移动折叠回调， 100% 展开 ， 0% 完全折叠
     */
    var tabExpandScaleListener : ((Float) -> Unit)? = null
    /**
     * 当前向Y坐标偏移的距离大小
     */
    var expandTransitionListener :((Float) -> Unit)? = null
    /**
     * 滑动系数与下拉刷新系数
     */
    private var scrollFactor :Float = 0.5f
    /**
     * Both factors scale the finger delta. With 0.5, a 40px drag moves the header, or pulls the
     * refresh view, by 20px.
     */
    private var refreshFactor :Float = 0.5f
    /**
     * 头部刷新回调
     * 参数： true 已经松手刷新， false 没有松手刷新
     */
    var refreshListener :((Boolean) -> Unit)? = null
    /**
     * 头部高度变化回调
     */
    var headerHeightChangedListener :((Int)->Unit)? = null

    /**
     * Runs from every constructor after the property initializers and sets the same defaults
     * again. Enabling the child helper is what lets this view forward scrolls to its own parent.
     */
    private fun initState(){
        scrollFactor = 0.5f
        refreshFactor=0.5f
        refreshHeight=DisplayUtil.dip2px(context, 70f)
        maxRefreshHeight=DisplayUtil.dip2px(context, 100f)
        preScrollDown =false
        refreshable=true
        disableNested=false
        mNsChildHelper.isNestedScrollingEnabled=true
    }

    constructor(context: Context) : super(context) {
        initState()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initState()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initState()
    }

    companion object {
        const val TAG = ""
        /**
         * STATUS_PULL holds while the finger drags the refresh view, STATUS_RESET while it
         * animates back, and STATUS_REFRESH from the start of a refresh until stopRefresh.
         */
        const val STATUS_DEFAULT= 0
        const val STATUS_PULL = 1
        const  val STATUS_RESET = 2
        const val STATUS_REFRESH = 3
    }

    /**
     * Logs only when debugMode is set, which it is by default.
     */
    private fun log(msg: String) {
        if(debugMode){
            Log.d(Util.d(""), msg)
        }
    }

    /**
     * --------------------------------------------
     * 子View
     * --------------------------------------------
     */
    private val headerViewLazy by lazy {
        // Each child view is looked up by id once, on first access, and the result is kept. A
        // lookup made before the children are attached keeps its null.
        headerViewDelegate(this)
    }
    private val headerTopViewLazy by lazy { headerTopViewDelegate(this) }
    private val tabViewLazy by lazy { tabViewDelegate(this) }
    private val refreshViewLazy by lazy { refreshViewDelegate(this) }
    private val scrollLayoutLazy by lazy {scrollLayoutDelegate(this)}
    private val translationLayoutLazy by lazy {translationLayoutDelegate(this)}
    private val contentViewLazy by lazy { contentViewDelegate(this)}

    private fun getHeaderView() = headerViewLazy
    private fun getHeaderTopView() = headerTopViewLazy
    private fun getTabView() = tabViewLazy
    private fun getRefreshView() = refreshViewLazy
    private fun getScrollLayout() = scrollLayoutLazy
    private fun getTranslationLayout() = translationLayoutLazy
    private fun getContentView() = contentViewLazy

    /**
     * -----------------------------------------------------
     * 下拉刷新
     * -----------------------------------------------------
     */
    private var refreshHeight = DisplayUtil.dip2px(context, 70f)
    /**
     * refreshHeight is the pull distance that triggers a refresh on release, and the distance held
     * while refreshing. maxRefreshHeight caps how far a pull can go.
     */
    private var maxRefreshHeight = DisplayUtil.dip2px(context, 100f)

    //是否先向下滚动
    private var preScrollDown = false

    //是否可以下拉刷新
    private var refreshable = true

    /**
     * When true, a downward leftover the child could not use skips revealing a partly collapsed
     * header and goes straight to the fling-stop or refresh handling.
     */
    fun setPreScrollDown(scrollDown: Boolean) {
        preScrollDown = scrollDown
    }

    fun setRefreshable(refreshable: Boolean) {
        this.refreshable = refreshable
    }


    /**
     * Height is measured UNSPECIFIED so children may be taller than this layout. The header and
     * content then overflow and are shifted by translation instead of being limited by
     * measurement.
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams
        val childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight, lp.width)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        val lp = child.layoutParams as MarginLayoutParams
        val childWidthMeasureSpec =
            getChildMeasureSpec(parentWidthMeasureSpec, (paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed), lp.width)
        // Same rule with margins: width follows the parent spec minus padding, margins and used
        // width, while height stays unconstrained.
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * Header height is re-read on every layout so visibility or size changes reach
     * maxExpandHeight. Content height is recomputed only when this view's bounds change.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        syncHeaderHeight()
        if (changed){
            syncContentHeight()
        }
    }

    /**
     * When the height is bounded, the first child is stretched to at least the space left after
     * padding and its margins, re-measured EXACTLY. Example: in a 2000px view with no padding or
     * margins, a child measured at 1500 is measured again at 2000.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
            && childCount > 0) {
            val child = getChildAt(0)
            val lp = child.layoutParams as LayoutParams
            val minHeight = measuredHeight - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin
            if (child.measuredHeight < minHeight) {
                child.measure(getChildMeasureSpec(widthMeasureSpec, (paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin), lp.width),
                    MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY))
            }
        }
    }

    /**
     * A release or cancel ends a pull, and tryPerformRefresh chooses between refreshing and
     * springing back. The event still goes through normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
        }else if (ev?.action == MotionEvent.ACTION_UP
            || ev?.action == MotionEvent.ACTION_CANCEL) {
            tryPerformRefresh()
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Stops a fling on the child so it does not keep sending non-touch deltas after reaching its
     * top.
     */
    private fun tryToStopScroll(target: View){
        if(target is RecyclerView){
            target.stopScroll()
        } else if (target is NestedScrollingChild2) {
            target.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
    }

    /**
     * Moves a collapsed header back toward translationY 0 for a negative dy, by dy * scrollFactor
     * but never past 0. Example: at -200 with dy -40 the step is max(-200, -20) = -20, giving
     * -180; at -10 the step is clamped to -10, giving 0.
     */
    private fun scrollDown(dy: Int, consumed: IntArray?) {
        var position = getTranslationLayout().translationY
        if (position < 0f){
            position -= position.coerceAtLeast(dy * scrollFactor)
            getTranslationLayout().translationY = position
            val range = (maxExpandHeight - minExpandHeight)
            if(range > 0){
                setExpandStatus(position.absoluteValue / range.toFloat(), position)
                val tabViewH = getTabView()?.height?:0
                isHeaderTopCollapsed = position.absoluteValue > tabViewH
                // Tab scale uses the part of the range still shown, capped at the tab height.
                // Example: with range 600 and tab 100, position -550 gives 50/100 = 0.5, while
                // -300 gives 300 capped to 100, so 1.
                setTabExpandStatus((position + range).absoluteValue.coerceAtMost(tabViewH.toFloat()) / tabViewH)
            }
            consumed?.let {
                // The whole dy is reported as consumed, not just the scaled step, so the child
                // does not also scroll for this delta.
                it[1] = dy + (it.getOrNull(1) ?: 0)
            }
        } else {
            isHeaderTopCollapsed = false
        }

    }

    /**
     * Runs in pre-scroll when the tab can collapse, so the tab comes back before the child
     * scrolls. It acts only while the offset is below -(range - tab height) and stops at that
     * bound. Example: with range 600 and tab 100 the bound is -500; at -510 with dy -40 the step
     * is max(-10, -20) = -10, landing on -500.
     */
    private fun scrollDownForTabLayout(dy: Int, consumed: IntArray?) {
        var position = getTranslationLayout().translationY
        val tabViewH = getTabView()?.height?:0
        val maxTranslationY = (maxExpandHeight - minExpandHeight - tabViewH)
        if (position < -maxTranslationY){
            position -= (position + maxTranslationY).coerceAtLeast(dy * scrollFactor)
            getTranslationLayout().translationY = position
            val range = (maxExpandHeight - minExpandHeight)
            if(range > 0){
                setExpandStatus(position.absoluteValue / range.toFloat(), position)
                setTabExpandStatus((position + range).absoluteValue / tabViewH)
            }
            consumed?.let {
                it[1] = dy + (it.getOrNull(1) ?: 0)
            }
        }

    }

    /**
     * True while the header is collapsed down to the tab; hideHeaderTop returns early while it is
     * set.
     */
    private var isHeaderTopCollapsed = false

    /**
     * Pulls the scroll layout to a negative scrollY by refreshFactor of the unconsumed delta,
     * capped at maxRefreshHeight. It returns false when refresh is off, when a reset or refresh is
     * running, or when the cap is already reached, which lets the delta go to the outer parent.
     */
    private fun scrollDownToRefresh(dyUnconsumed: Int):Boolean{
        if (!refreshable){
            return false
        }
        if (mStatus == STATUS_DEFAULT || mStatus == STATUS_PULL) {
            if (getScrollLayout() != null) {
                val scrollY = -getScrollLayout()!!.scrollY
                if (scrollY < maxRefreshHeight) {
                    setStatus(STATUS_PULL)
                    // Example with refreshHeight 210 and maxRefreshHeight 300: pulled 100 with
                    // dyUnconsumed -60 gives 30 and over 130, below 210, so status 1; pulled 280
                    // with -60 gives min(30, 20) = 20 and over 300.
                    val dyToConsume = (-refreshFactor * dyUnconsumed).coerceAtMost(maxRefreshHeight.toFloat() - scrollY)
                    val over = (scrollY + dyToConsume).toInt()
                    getScrollLayout()!!.scrollY = -over
                    if (over >= refreshHeight) {
                        getRefreshView()?.setStatus(2)
                    } else {
                        getRefreshView()?.setStatus(1)
                    }
                    getRefreshView()?.onOffsetChange(over)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Decides what a leftover downward delta does. A collapsed header takes it first unless
     * preScrollDown is set; otherwise a fling is stopped and a touch drag pulls to refresh.
     * Returning true keeps the delta from the outer parent.
     */
    private fun handleScrollDown(target: View, dyUnconsumed: Int, type: Int): Boolean{
        if(getTranslationLayout().translationY < 0 && !preScrollDown){
            scrollDown(dyUnconsumed, null)
        } else {
            when(type){
                ViewCompat.TYPE_NON_TOUCH ->{
                    tryToStopScroll(target)
                }
                ViewCompat.TYPE_TOUCH -> {
                    return scrollDownToRefresh(dyUnconsumed)
                }
            }
            return true
        }
        return true
    }

    /**
     * Acts only in STATUS_PULL. A pull of at least refreshHeight starts refreshing with the pull
     * held, a shorter pull animates back, and a pull of 0 changes nothing.
     */
    private fun tryPerformRefresh(){
        if (mStatus == STATUS_DEFAULT) return
        if (mStatus != STATUS_PULL) return
        val scrollY = -(getScrollLayout()?.scrollY?:0)
        if (scrollY >= refreshHeight) {
            onRefreshing(true)
        } else if (scrollY > 0) {
            onResetRefresh()
        }
    }

    /**
     * Handles a positive dy, scrolling toward the bottom. While pulling, the delta only shrinks
     * the pull. Otherwise it collapses the header in two stages: first down to the tab, then, if
     * allowed, the tab itself.
     */
    private fun scrollUp(dy: Int, consumed: IntArray) {
        if (mStatus == STATUS_PULL) {
            val scrollY = -(getScrollLayout()?.scrollY?:0)
            if (scrollY <= 0) {
                setStatus(STATUS_DEFAULT)
                return
            }
            // Example: pulled 150 with dy 40, scrollBy takes scrollY from -150 to -110 and
            // consumes 40. With dy 200 the step is capped to 150, over becomes 0, and the state
            // returns to default.
            val dyToConsume = dy.coerceAtMost(scrollY)
            val over = scrollY - dyToConsume
            getScrollLayout()?.scrollBy(0, dyToConsume)
            consumed[1] += dyToConsume
            if (over >= refreshHeight) {
                getRefreshView()?.setStatus(2, false)
            } else if (over > 0) {
                getRefreshView()?.setStatus(1)
            } else {
                getRefreshView()?.setStatus(0)
                setStatus(STATUS_DEFAULT)
            }
            getRefreshView()?.onOffsetChange(over)
            return
        }

        var position = getTranslationLayout().translationY
        val range = (maxExpandHeight - minExpandHeight)
        if (mStatus == STATUS_DEFAULT && position > -range) {
            val tabViewH = getTabView()?.height?:0
            val maxTranslationY = (range - tabViewH)
            if (position > -maxTranslationY) {
                // Stage one clamps at -(range - tab height) so the tab stays visible. Example:
                // with range 600 and tab 100 the bound is -500; at -100 with dy 40 the step is
                // min(400, 20) = 20, giving -120; at -490 the step is 10 and the header top counts
                // as collapsed.
                position -= (position + maxTranslationY).coerceAtMost(dy * scrollFactor)
                if(range > 0 ){
                    setExpandStatus(position.absoluteValue / range.toFloat(), position)
                }
                isHeaderTopCollapsed = position.absoluteValue >= maxTranslationY
                getTranslationLayout().translationY = if(isHeaderTopCollapsed) -maxTranslationY.toFloat() else  position
                // The full dy is consumed while the header moves, so the child scrolls only once
                // the header stops taking deltas.
                consumed[1] += dy
            } else if (tabLayoutCanCollapse) {
                // Stage two continues to -range and shrinks the tab. Example: at -550 with range
                // 600 and tab 100, the tab scale is 50/100 = 0.5.
                position -= (position + range).coerceAtMost(dy * scrollFactor)
                if(range > 0 ){
                    setExpandStatus(position.absoluteValue / range.toFloat(), position)
                }
                setTabExpandStatus((range - position.absoluteValue) / tabViewH.toFloat())
                getTranslationLayout().translationY = position
                consumed[1] += dy
            }
        }
    }

    /**
     * A true pull means a drag was released, and the scroll layout is animated to -refreshHeight
     * to hold the pull. Otherwise the refresh was requested in code, and showHeader both expands
     * the header and animates the scroll layout to -refreshHeight. The listener receives the same
     * flag.
     */
    private fun onRefreshing(pull: Boolean) {
        setStatus(STATUS_REFRESH)
        getRefreshView()?.setStatus(3)
        if(pull){
            ObjectAnimator.ofInt(getScrollLayout(),Util.d(""), -refreshHeight).start()
        } else {
            showHeader()
        }
        refreshListener?.invoke(pull)
    }

    /**
     * STATUS_RESET lasts through the animation back to 0, blocking new pulls and header collapse.
     * Only the animation's end restores STATUS_DEFAULT and refresh view status 0.
     */
    private fun onResetRefresh() {
        setStatus(STATUS_RESET)
        getRefreshView()?.setStatus(5)
        val scrollAnim = ObjectAnimator.ofInt(getScrollLayout(),Util.d(""), 0)
        scrollAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setStatus(STATUS_DEFAULT)
                getRefreshView()?.setStatus(0)
            }
        })
        scrollAnim.start()
    }

    fun isRefreshing() = mStatus == STATUS_REFRESH

    private fun setStatus(status: Int) {
        if (mStatus != status) {
            mStatus = status
        }
    }

    /**
     * While true, onStartNestedScroll refuses every nested scroll, so the child scrolls alone and
     * neither the header nor the refresh view reacts.
     */
    private var disableNested = false

    fun disableNested(disable: Boolean){
        this.disableNested = disable
    }

    /**
     * Nested-child calls are passed through mNsChildHelper to the outer parent.
     */
    override fun startNestedScroll(axes: Int): Boolean {
        return mNsChildHelper.startNestedScroll(axes)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return mNsChildHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll() {
        mNsChildHelper.stopNestedScroll()
    }

    override fun stopNestedScroll(type: Int) {
        mNsChildHelper.stopNestedScroll(type)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return super.onStartNestedScroll(child, target, nestedScrollAxes)
    }

    /**
     * Only a purely vertical scroll is accepted; axes that also carry the horizontal flag compare
     * unequal and are refused.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return (!disableNested && axes == ViewCompat.SCROLL_AXIS_VERTICAL)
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

    /**
     * Each delta opens, dispatches and closes its own nested scroll with the outer parent, so that
     * parent sees one-shot scrolls. consumed is filled in by the parent.
     */
    private fun performNestedPreScroll(dx: Int, dy:Int, consumed: IntArray?, type: Int) {
        val started = ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL, type)
        log(Util.d("") + started)
        val success = ViewCompat.dispatchNestedPreScroll(this, dx, dy, consumed, null, type)
        log(Util.d("") + success + Util.d("") + consumed?.getOrNull(1))
        ViewCompat.stopNestedScroll(this, type)
    }

    /**
     * Uses the same one-shot pattern for the leftover delta after this view and its child have had
     * their turn.
     */
    private fun performNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        val started = ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL, type)
        log(Util.d("") + started)
        val success = ViewCompat.dispatchNestedScroll(this, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type)
        log(Util.d("") + success + Util.d("") + dyUnconsumed)
        ViewCompat.stopNestedScroll(this, type)
    }

    /**
     * The untyped overloads fall back to the FrameLayout defaults; the scroll logic lives in the
     * typed overloads.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        performNestedPreScroll(dx, dy, consumed, type)
        // Despite its name, dyConsumed is what the outer parent left over. A negative remainder is
        // handled here only when the tab can collapse; otherwise it waits for onNestedScroll,
        // after the child has scrolled.
        val dyConsumed = dy - consumed[1]
        if(dyConsumed < 0 && tabLayoutCanCollapse){
            scrollDownForTabLayout(dyConsumed, consumed)
        } else {
            if(dyConsumed > 0)
                scrollUp(dyConsumed, consumed)
        }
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
     * A negative dyUnconsumed means the child hit its top, so handleScrollDown may use it. Any
     * leftover not used here, including every non-negative one, is forwarded to the outer parent.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        var consumed = false
        if (dyUnconsumed < 0) {
            consumed = handleScrollDown(target, dyUnconsumed, type)
        }
        log(Util.d("") + consumed)
        if (!consumed) {
            performNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    /**
     * The dispatch overloads forward their arguments unchanged to mNsChildHelper.
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        @Size(2) consumed: IntArray?,
        @Size(2) offsetInWindow: IntArray?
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
        @Size(2) offsetInWindow: IntArray?
    ): Boolean {
        return mNsChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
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

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return mNsChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mNsChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return mNsChildHelper.hasNestedScrollingParent()
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return mNsChildHelper.hasNestedScrollingParent(type)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return mNsChildHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mNsChildHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * 设置头部TabLayout 是否可以折叠
     */
    fun setTabLayoutCanCollapse(canCollapse : Boolean){
        // Tab height counts against the content height only when the tab cannot collapse, so both
        // heights are recomputed.
        tabLayoutCanCollapse = canCollapse
        syncHeaderHeight()
        syncContentHeight()
    }

    /**
     * Ignored unless refreshable and idle. It starts a refresh as a code request (pull false),
     * which also expands the header.
     */
    fun startRefresh() {
        if (refreshable && mStatus == STATUS_DEFAULT) {
            onRefreshing(false)
        }
    }

    /**
     * Ends only a running refresh, using the same reset animation as a short pull.
     */
    fun stopRefresh() {
        if (mStatus == STATUS_REFRESH) {
            onResetRefresh()
        }
    }

    /**
     * ------------------------------------------
     * 自定义方法
     * ------------------------------------------
     */
    /**
     * 是否是展开状态
     */
    fun isExpandStatus() = expandStatus

    /**
     * 设置展开状态，更新状态变化
     */
    private fun setExpandStatus(scale: Float, transitionY:Float) {
        // scale is |translationY| / range: 0 is fully shown, 1 fully collapsed, and anything below
        // 1 counts as expanded. Example: range 600 at -500 gives about 0.83, still expanded. The
        // scale and offset listeners fire on every call.
        LogUtil.d(Util.d(""), Util.d("") + scale)
        val expand = scale < 1.0
        if(expand xor expandStatus){
            //只有状态变化时才回调进行通知
            expandStatus = expand
            expandStateListener?.invoke(expand)
        }
        expandScaleListener?.invoke(scale)
        expandTransitionListener?.invoke(transitionY)
    }

    /**
     * 设置头部TabLayout滑动状态
     */
    private fun setTabExpandStatus(scale: Float) {
        // Any tab scale above 0 counts as expanded; the scale listener fires on every call.
        val expand = scale > 0f
        if(expand xor tabExpandStatus){
            tabExpandStatus = expand
            tabExpandStateListener?.invoke(expand)
        }
        tabExpandScaleListener?.invoke(scale)
    }

    /**
     * 同步头部高度，变化时回调通知
     */
    fun syncHeaderHeight() {
        if (getHeaderView() == null) return
        // A header that is not VISIBLE counts as height 0. The listener fires only when the value
        // changes.
        val maxExpandHeight = getHeaderView() !!.takeIf { it.visibility == View.VISIBLE }?.height ?: 0
        if (maxExpandHeight != this.maxExpandHeight) {
            this.maxExpandHeight = maxExpandHeight
            Log.d(Util.d(""), Util.d("") + this.maxExpandHeight)
            headerHeightChangedListener?.invoke(this.maxExpandHeight)
        }
    }

    /**
     * 同步设置ContentView的布局高度
     */
    private fun syncContentHeight() {
        // Content height fills this view minus padding, the first child's margins and, when the
        // tab cannot collapse, the tab height. Example: a 2000px view with no padding or margins
        // and a pinned 100px tab gives 1900.
        val content = getChildAt(0) ?: return
        val lp = content.layoutParams as LayoutParams
        //获取头部TabLayout控件
        val tabViewH = if(tabLayoutCanCollapse) 0 else (if(getTabView()?.visibility == View.VISIBLE) getTabView()?.height else 0)?:0
        val syncHeight = (height - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin - tabViewH)
        LogUtil.i(Util.d(""), Util.d("") + tabViewH + Util.d("") + syncHeight)
        // Non-positive results are ignored. The change is posted, so the new layout params apply
        // after the current layout pass.
        if (syncHeight > 0 && getContentView().layoutParams.height != syncHeight) {
            getContentView().post(Runnable {
                getContentView().layoutParams.height = syncHeight
                getContentView().requestLayout()
            })
        }
    }

    /**
     * 立刻隐藏
     */
    fun hideHeaderWithoutAnimator() {
        // Jumps straight to fully collapsed and clears the scroll layout's scroll. A running
        // hideAnimator is cancelled first so it cannot overwrite the new offset.
        hideAnimator?.cancel()
        val contentViewTransitionValue = -(maxExpandHeight - minExpandHeight).toFloat()
        getTranslationLayout().translationY = contentViewTransitionValue
        getScrollLayout()?.scrollY = 0
    }

    /**
     * 隐藏头部
     */
    fun hideHeader() {
        // Starts only from idle and expanded. It animates the translation to -range and the scroll
        // layout to 0, and at the end reports scale 1 at -range.
        if (mStatus== STATUS_DEFAULT&& expandStatus) {
            val contentViewTransitionValue = (maxExpandHeight - minExpandHeight).toFloat()
            val animator = ObjectAnimator.ofFloat(getTranslationLayout(), Util.d(""), -contentViewTransitionValue)
            val showHeaderTopAnimator = ObjectAnimator.ofInt(getScrollLayout(), Util.d(""), 0)
            hideAnimator = AnimatorSet().apply {
                playTogether(animator, showHeaderTopAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        setExpandStatus(1.0f, -contentViewTransitionValue)
                        Log.d(Util.d(""), Util.d(""))
                    }
                })
            }
            hideAnimator?.start()
        }
    }

    /**
     * 展示头部
     */
    fun showHeader() {
        // Cancels a previous show so two sets do not fight. At the end, expansion, tab and
        // header-top state are all reset to fully shown.
        showAnimator?.cancel()
        val animator = ObjectAnimator.ofFloat(getTranslationLayout(), Util.d(""), 0f)
        val showHeaderTopAnimator = ObjectAnimator.ofInt(getScrollLayout(), Util.d(""), -refreshHeight)
        showAnimator = AnimatorSet().apply {
            playTogether(animator, showHeaderTopAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setExpandStatus(0f,0f)
                    setTabExpandStatus(1f)
                    isHeaderTopCollapsed = false
                    Log.d(Util.d(""), Util.d(""))
                }
            })
        }
        showAnimator?.start()
    }
    /**
     * 隐藏头部TabLayout
     */
    fun hideHeaderTop() {
        // Skipped unless idle and not already collapsed to the tab.
        if (mStatus != STATUS_DEFAULT || isHeaderTopCollapsed) {
            return
        }
        hideHeaderTopAnimator?.cancel()
        val tabViewH = getTabView()?.height?:0
        val range = (maxExpandHeight - minExpandHeight)
        // Collapses to -(range - tab height). Example: range 600 and tab 100 give -500 and scale
        // 500/600, about 0.83, which still reports expanded.
        val changeValue = range - tabViewH
        val animator = ObjectAnimator.ofFloat(getTranslationLayout(), Util.d(""), -changeValue.toFloat())
        val showHeaderTopAnimator = ObjectAnimator.ofInt(getScrollLayout(), Util.d(""), 0)
        hideHeaderTopAnimator = AnimatorSet().apply {
            playTogether(animator, showHeaderTopAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setExpandStatus(changeValue * 1.0f / range, -changeValue.toFloat())
                    isHeaderTopCollapsed = true
                    Log.d(Util.d(""), Util.d(""))
                }
            })
        }
        hideHeaderTopAnimator?.start()
    }

    /**
     * 将头部恢复为展开状态，并重置滚动位置
     */
    fun resetAllView(){
        // Runs only when idle. The translation animates back to 0 while the scroll layout's scroll
        // is cleared immediately.
        if(mStatus== STATUS_DEFAULT){
            getTranslationLayout().animate().translationY(0f).withEndAction(Runnable {
                setExpandStatus(0f, 0f)
            }).start()
            getScrollLayout()?.scrollY = 0
        }
    }

    /**
     * 仅调整偏移来隐藏头部
     */
    fun hideHearOnlyAdjustTranslation(top: Int){
        // Sets the offset only; no listener is notified and no state changes.
        getTranslationLayout().translationY = -top.toFloat()
    }

    /**
     * Gates the log helper.
     */
    var debugMode = true

    /**
     * The content and translation lookups are declared non-null, so R.id.content_layout and
     * R.id.rl_layout_for_transform must be in the hierarchy when first used.
     */
    private fun contentViewDelegate(layout: CircleRedBookNestedParentLayout): View {
        return layout.findViewById(R.id.content_layout)
    }

    private fun headerTopViewDelegate(layout: CircleRedBookNestedParentLayout): View? {
        return layout.findViewById(R.id.header_top_layout)
    }

    private fun headerViewDelegate(layout: CircleRedBookNestedParentLayout): View? {
        return layout.findViewById(R.id.header_layout)
    }

    private fun tabViewDelegate(layout: CircleRedBookNestedParentLayout): View? {
        return layout.findViewById(R.id.tab_fl)
    }

    private fun refreshViewDelegate(layout: CircleRedBookNestedParentLayout): IRefreshView? {
        // The view with id refresh_head must implement IRefreshView, or the cast throws.
        return layout.findViewById<View>(R.id.refresh_head) as IRefreshView?
    }

    private fun scrollLayoutDelegate(layout: CircleRedBookNestedParentLayout): View? {
        return layout.findViewById(R.id.scroll_layout)
    }

    private fun translationLayoutDelegate(layout: CircleRedBookNestedParentLayout): View {
        return layout.findViewById(R.id.rl_layout_for_transform)
    }
}
