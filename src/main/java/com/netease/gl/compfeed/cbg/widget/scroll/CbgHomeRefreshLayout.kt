/*
 * Implements a pull-to-refresh container built on nested scrolling. When a nested child's vertical
 * touch scroll hits its top, the leftover downward distance becomes a negative scrollY on the view
 * with id scroll_layout, which uncovers the refresh_head view. While pulling, upward pre-scrolls
 * are consumed first to push the content back. On finger up or cancel, dispatchTouchEvent either
 * animates to the refreshing offset and calls refreshListener, or animates back to zero. mStatus
 * is changed only through setStatus and ties these paths together, and stopRefresh is the only way
 * out of the refreshing state.
 */
package com.netease.gl.compfeed.cbg.widget.scroll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.widget.refresh.IRefreshView
import com.netease.xcrash.Util
import kotlin.math.min

class CbgHomeRefreshLayout: FrameLayout, NestedScrollingParent2{
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * The states are DEFAULT when idle, PULL while a touch drag holds the content down, RESET
     * while the return animation runs, and REFRESH from onRefreshing until stopRefresh.
     */
    companion object {
        const val STATUS_DEFAULT = 0

        const val STATUS_PULL = 1
        const val STATUS_RESET = 2
        const val STATUS_REFRESH = 3

    }

    private val mNsParentHelper = NestedScrollingParentHelper(this)

    private var mStatus = STATUS_DEFAULT
    /**
     * Share of each unconsumed finger distance that moves the content, so pulling feels resistant.
     */
    private var refreshFactor = 0.5f
    var refreshListener: ((fromUser: Boolean) -> Unit)? = null
    /**
     * Gates only new pulls and startRefresh. stopRefresh and scrollUp still work when this is
     * false.
     */
    var refreshable: Boolean = true
    /**
     * Upper bound in pixels on how far scroll_layout can be pulled down.
     */
    private var maxRefreshHeight: Int = DisplayUtil.dip2px(context, 100f)
    /**
     * Pull distance in pixels at which releasing starts a refresh. It is also the offset held
     * while refreshing.
     */
    private var refreshHeight: Int = DisplayUtil.dip2px(context, 70f)
    val isRefreshing: Boolean get() = mStatus == STATUS_REFRESH
    /**
     * Kotlin lazy caches the first result, including null, so a lookup made before the child is
     * attached stays null.
     */
    private val refreshViewLazy: Lazy<IRefreshView?> = lazy {
        findViewById<View>(R.id.refresh_head) as IRefreshView?
    }
    private val scrollLayoutLazy: Lazy<View?> = lazy {
        findViewById<View>(R.id.scroll_layout)
    }

    private val refreshView: IRefreshView? by refreshViewLazy
    private val scrollLayout: View? by scrollLayoutLazy

    /**
     * Heights are measured UNSPECIFIED so a child can grow taller than this layout and be
     * scrolled.
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams
        val childWidthMeasureSpec: Int = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                paddingLeft + paddingRight, lp.width)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }


    override fun measureChildWithMargins(child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
                                         parentHeightMeasureSpec: Int, heightUsed: Int) {
        val lp = child.layoutParams as MarginLayoutParams
        val childWidthMeasureSpec: Int = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                (paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin
                        + widthUsed), lp.width)
        // With UNSPECIFIED mode the size is only a hint, so margins do not limit the child's
        // height.
        val childHeightMeasureSpec: Int = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childHeightMeasureMode = MeasureSpec.getMode(heightMeasureSpec)
        // With no height bound there is no available height to stretch the first child to.
        if (childHeightMeasureMode == MeasureSpec.UNSPECIFIED){
            return
        }
        if (childCount <= 0){
            return
        }
        val child = getChildAt(0)
        val lp = child.layoutParams as LayoutParams
        // stretch the first child to fill the available height when it is shorter
        val childMatchedResolveHeight = measuredHeight - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin
        if (child.measuredHeight < childMatchedResolveHeight){
            val childWidthMeasure = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight +
                    lp.leftMargin + lp.rightMargin,
                    lp.width)
            val childHeightMeasure = MeasureSpec.makeMeasureSpec(childMatchedResolveHeight, MeasureSpec.EXACTLY)
            child.measure(childWidthMeasure, childHeightMeasure)
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    /**
     * Only upward movement is intercepted before the child scrolls. scrollUp fills consumed so an
     * open pull closes before the list scrolls.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0){
            scrollUp(dy, consumed)
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    /**
     * A negative dyUnconsumed means the child is already at its top and could not use the downward
     * motion.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        if (dyUnconsumed > 0){

        } else if (dyUnconsumed < 0){
            handleScrollDown(target, dyUnconsumed, type)
        }
    }

    /**
     * 下拉时，当滑动到头时会进入，通知刷新，同时也消费滑动
     */
    private fun handleScrollDown(target: View, dyUnconsumed: Int, type: Int) {
        // A fling that reaches the top is stopped instead of pulling, so only a finger drag can
        // open the header.
        when(type){
            ViewCompat.TYPE_TOUCH -> {
                scrollDownToRefresh(dyUnconsumed)
            }
            ViewCompat.TYPE_NON_TOUCH -> {
                tryToStopScroll(target)
            }
        }
    }

    private fun scrollDownToRefresh(dyUnconsumed: Int) {
        if (!refreshable){
            return
        }
        if (mStatus != STATUS_DEFAULT && mStatus != STATUS_PULL){
            return
        }
        if (null == scrollLayout){
            return
        }
        // scrollY is negative while pulled, so this is the current pull distance in pixels.
        val needScrollLength = -scrollLayout!!.scrollY
        if (needScrollLength < maxRefreshHeight){
            setStatus(STATUS_PULL)
            // New distance grows by the scaled finger motion, capped at maxRefreshHeight. For
            // example, with 40 pulled, dyUnconsumed -30 and a max of 300, this is 40 + min(15,
            // 260) = 55, so scrollY becomes -55.
            val actualScroll: Int = (needScrollLength + min(-refreshFactor * dyUnconsumed,
                    maxRefreshHeight.toFloat() - needScrollLength)).toInt()
            scrollLayout!!.scrollY = -actualScroll
            if (actualScroll >= refreshHeight){
                refreshView?.setStatus(2)
            } else{
                refreshView?.setStatus(1)
            }
        }
    }

    private fun tryToStopScroll(target: View) {
        if (target is RecyclerView){
            target.stopScroll()
        } else if (target is NestedScrollingChild2){
            target.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // Flings are passed to the default parent handling only above SDK 19. Otherwise they are
        // reported as not consumed.
        return if (Build.VERSION.SDK_INT > 19){
            super.onNestedPreFling(target, velocityX, velocityY)
        } else{
            false
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return if (Build.VERSION.SDK_INT > 19){
            super.onNestedFling(target, velocityX, velocityY, consumed)
        } else{
            false
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        return super.onStartNestedScroll(child, target, axes)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts both touch and non-touch scrolls, but only when the axes value is exactly
        // vertical.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(view: View) {
        super.onStopNestedScroll(view)
    }

    override fun onStopNestedScroll(view: View, type: Int) {
        mNsParentHelper.onStopNestedScroll(view, type)
    }

    private fun scrollUp(dyUnconsumed: Int, consumed: IntArray) {
        if (mStatus != STATUS_PULL){
            return
        }
        // A missing scroll_layout counts as zero pull, which resets the state to DEFAULT.
        val currentScroll = -(scrollLayout?.scrollY ?: 0)
        if (currentScroll <= 0){
            setStatus(STATUS_DEFAULT)
            return
        }
        // Consumes at most the remaining pull. For example, with 55 pulled and dy 80, it scrolls
        // 55, finalScroll is 0, the header gets status 0, and the state returns to DEFAULT.
        val scroll = min(dyUnconsumed, currentScroll)
        val finalScroll = currentScroll - scroll
        scrollLayout?.run {
            scrollBy(0, scroll)
        }
        consumed[1] = scroll
        if (finalScroll >= refreshHeight){
            refreshView?.setStatus(2, false)
        } else if (finalScroll > 0){
            refreshView?.setStatus(1)
        } else{
            refreshView?.setStatus(0)
            setStatus(STATUS_DEFAULT)
        }
    }

    fun resetAllView(){
        if (mStatus != STATUS_DEFAULT){
            return
        }
        scrollLayout?.run {
            scrollY = 0
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs before children see the event, so release is handled even if a child consumes it. A
        // null event or null action counts as no release.
        val shouldTryToPerformRefresh =
                ev?.action?.let { it == MotionEvent.ACTION_UP || it == MotionEvent.ACTION_CANCEL }
                ?: false
        if (shouldTryToPerformRefresh){
            tryPerformRefresh()
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun tryPerformRefresh() {
        if (mStatus == STATUS_DEFAULT){
            return
        }
        when(mStatus){
            STATUS_PULL -> {
                val needScrollLength = -(scrollLayout?.scrollY ?: 0)
                // At or past refreshHeight the release starts a refresh. A shorter positive pull
                // animates back, and a zero pull is left in PULL until scrollUp resets it.
                if (needScrollLength >= refreshHeight){
                    onRefreshing(true)
                } else if (needScrollLength > 0){
                    onResetRefresh()
                }
            }
            STATUS_REFRESH -> {
                // nop
            }
        }
    }

    private fun onResetRefresh(){
        setStatus(STATUS_RESET)
        refreshView?.setStatus(5)
        // ObjectAnimator.ofInt with a single value animates from the property's current value to
        // 0. DEFAULT is restored only when the animation ends.
        val animator = ObjectAnimator.ofInt(scrollLayout, Util.d(""), 0)
        animator.addListener(object: AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setStatus(STATUS_DEFAULT)
                refreshView?.setStatus(0)
            }
        })
        animator.start()
    }

    private fun onRefreshing(fromUser: Boolean) {
        setStatus(STATUS_REFRESH)
        refreshView?.setStatus(3)
        // Animates the content to hold the header open at refreshHeight. The listener is called at
        // once, without waiting for the animation.
        ObjectAnimator.ofInt(scrollLayout, Util.d(""), -refreshHeight).start()
        refreshListener?.invoke(fromUser)
    }

    private fun setStatus(status: Int){
        if (mStatus == status){
            return
        }
        mStatus = status
    }

    /**
     * Programmatic refresh reports fromUser as false and is ignored unless idle.
     */
    fun startRefresh(){
        if (refreshable && mStatus == STATUS_DEFAULT){
            onRefreshing(false)
        }
    }

    /**
     * Only an active refresh is closed. The listener is not called again.
     */
    fun stopRefresh(){
        if (mStatus == STATUS_REFRESH){
            onResetRefresh()
        }
    }
}
