/*
 * Wraps a horizontal RecyclerView in a FrameLayout that acts as its nested-scrolling parent.
 * Dragging past either end of the list slides the whole list sideways and reveals an action panel
 * with a stretching arrow on that side. The child RecyclerView reports leftover horizontal scroll
 * to onNestedScroll, which first slides the panel in and then drags the list further, damped by
 * calculateFactor. onNestedPreScroll takes back reverse drags until the panel is hidden again. On
 * finger up or cancel, dispatchTouchEvent calls resetView, which animates an over-pulled list back
 * to the panel-open offset and may notify the ScrollToEndListener; the panel width is read only
 * after setAdapter's posted runnable, and until it is non-zero the pull effects stay off.
 */
package com.netease.gl.compfeed.match.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.databinding.WidgetMatchScheduleListLayoutBinding
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util
import kotlin.math.pow

class NewMatchDragMoreRecycleView : FrameLayout, NestedScrollingParent2 {

    /**
     * Inflated without attaching to this view; initView adds its root as a child before any of its
     * views are touched.
     */
    private val mBinding: WidgetMatchScheduleListLayoutBinding by lazy {
        WidgetMatchScheduleListLayoutBinding.inflate(LayoutInflater.from(context), this, false)
    }

    //左右滑动条动
    private val DEFAULT_MARGIN = DisplayUtil.dip2px(context, 40f).toFloat()

    /**
     * Used only to offset the input for the right arrow's width in onNestedScroll.
     */
    private val DEFAULT_MORE_LAYOUT_WIDTH = DisplayUtil.dip2px(context, 88f).toFloat()

    /**
     * Cap for both arrows' widths and the distance reset() pushes each panel and arrow past its
     * edge.
     */
    private val MAX_ARROW = DisplayUtil.dip2px(context, 48f).toFloat()//circle 最大拉动距离

    /**
     * Width of the right action panel, read after layout in setAdapter; the left side's math uses
     * it too, and while it is 0 all pull handling is skipped.
     */
    private var mActionWidth = 0

    private val dp8: Int by lazy { DisplayUtil.dip2px(context, 8f) }

    //左右拉动
    private val mNsParentHelper = NestedScrollingParentHelper(this)

    var layoutManager: LinearLayoutManager? = null

    /**
     * Created in initView; postSelectIndex only checks that it is non-null.
     */
    private var mSmoothScroller: TopSmoothScroller? = null

    /**
     * True while a release animation's arrow shrink runs, so onNestedScroll stops resizing the
     * arrows until it ends.
     */
    private var isReset = false

    /**
     * When false, nested pre-scroll, nested scroll and release handling all return without doing
     * anything.
     */
    private var mNeedShowAll = true

    private var mScrollToEndListener: ScrollToEndListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        addView(mBinding.root)
        mSmoothScroller = TopSmoothScroller(context)
        // Catches an IndexOutOfBoundsException thrown while laying out children and logs it
        // instead of letting it propagate.
        layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    Log.e(Util.d(""), Util.d(""))
                }
            }
        }
        mBinding.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(ListSpacesItemDecoration(dp8, true, false))
            circleView.arrow = 1
        }
    }

    /**
     * Puts the list at rest and parks each panel and arrow MAX_ARROW beyond its edge, the right
     * ones at +MAX_ARROW and the left ones at -MAX_ARROW.
     */
    private fun reset() {
        mBinding.apply {
            recyclerView.translationX = 0f
            circleView.translationX = MAX_ARROW
            actionLayout.translationX = MAX_ARROW
            //左侧滑动
            circleViewL.translationX = -MAX_ARROW
            actionLayoutL.translationX = -MAX_ARROW
        }
    }

    /**
     * Accepts only horizontal nested scrolls, so vertical gestures from the child never reach the
     * handlers below.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_HORIZONTAL
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        mNsParentHelper.onStopNestedScroll(target, type)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
        if (mActionWidth > 0 && mNeedShowAll) {
            val tag = Util.d("")
            val msg1 = Util.d("")
            val msg2 = Util.d("")
            // A positive leftover means the list hit its end while the finger keeps pushing toward
            // it, so the right panel slides in.
            if (dxUnconsumed > 0) {
                val translationX = mBinding.actionLayout.translationX
                Log.e(msg2, msg1 + dxUnconsumed + tag + translationX)
                if (translationX > 0) {
                    // The panel moves in by the leftover but never past 0, and the list follows at
                    // the panel's offset minus (mActionWidth - DEFAULT_MARGIN): with width 100,
                    // margin 40 and the panel at 30, a leftover of 10 puts the panel at 20 and the
                    // list at -40.
                    val dx = dxUnconsumed.toFloat().coerceAtMost(translationX)
                    mBinding.apply {
                        actionLayout.translationX = translationX - dx
                        circleView.translationX = translationX - dx
                        recyclerView.translationX = translationX - dx - mActionWidth + DEFAULT_MARGIN
                    }
                } else {
                    // Once the panel is fully in, a fling is stopped instead of over-pulling; only
                    // touch drags go further.
                    if (type == ViewCompat.TYPE_NON_TOUCH) {
                        mBinding.recyclerView.stopScroll()
                    } else {
                        val translationX = mBinding.recyclerView.translationX
                        // A drag beyond the open panel is damped by the pull distance: at -60 in a
                        // 1080-wide window the factor is 0.4, so a leftover of 10 moves the list
                        // 4px to -64.
                        val factor = calculateFactor(-translationX)
                        mBinding.recyclerView.translationX = translationX - factor * dxUnconsumed
                        if (!isReset) {
                            // Uses the translation from before this step; at density 1 a
                            // translation of -60 plus 48 gives -12, which setLayoutMarginRight
                            // turns into an arrow 6 wide.
                            setLayoutMarginRight(translationX + DEFAULT_MORE_LAYOUT_WIDTH - DEFAULT_MARGIN)
                        }
                    }
                }
            } else if (dxUnconsumed < 0) {
                val translationX = mBinding.actionLayoutL.translationX
                Log.e(msg2, msg1 + dxUnconsumed + tag + translationX)

                if (translationX < 0) {
                    val dx = Math.max(dxUnconsumed.toFloat(), translationX)
                    mBinding.apply {
                        actionLayoutL.translationX = translationX - dx
                        circleViewL.translationX = translationX - dx
                        recyclerView.translationX =
                            mActionWidth - DEFAULT_MARGIN + translationX - dx
                    }
                } else {
                    if (type == ViewCompat.TYPE_NON_TOUCH) {
                        mBinding.recyclerView.stopScroll()
                    } else {
                        val translationX = mBinding.recyclerView.translationX
                        // With the list shifted right, the distance passed in is negative, and
                        // calculateFactor answers that with 0.4.
                        val factor = calculateFactor(-translationX)
                        mBinding.recyclerView.translationX = translationX - factor * dxUnconsumed
                        if (!isReset) {
                            // At density 1 a translation of 60 gives 60 - 48 = 12 here, so the
                            // left arrow becomes 6 wide.
                            setLayoutMarginLeft(translationX - (DEFAULT_MORE_LAYOUT_WIDTH - DEFAULT_MARGIN))
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs before the list scrolls and takes back reverse drags: while a panel or an over-pulled
     * list is out, dx is consumed here, so the list content does not scroll until the panel is
     * hidden.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (!mNeedShowAll) return
        val translationX = mBinding.recyclerView.translationX
        mBinding.apply {
            val tag = Util.d("")
            val msg = Util.d("")
            if (dx < 0 && mActionWidth != 0) {
                // The list is over-pulled past the right panel's open offset, so it moves back
                // toward that offset by at most dx; with width 100, margin 40, the list at -80 and
                // dx -30, the remainder is -20 and the list lands at -60.
                if (translationX < -(mActionWidth - DEFAULT_MARGIN)) {
                    val remainderDx = ((mActionWidth - DEFAULT_MARGIN) + translationX).coerceAtLeast(dx.toFloat())
                    consumed[0] = remainderDx.toInt()
                    recyclerView.translationX = translationX - remainderDx
                    // Reaching the open offset exactly swallows all of dx, so the rest of this
                    // step does not scroll the list.
                    if (recyclerView.translationX == -mActionWidth + DEFAULT_MARGIN) {
                        consumed[0] = dx
                    }
                    // remainderDx is negative here, so the right arrow shrinks by half the
                    // distance moved and never goes below 0.
                    var move = circleView.arrowWidth + remainderDx / 2
                    move = move.coerceAtLeast(0f)
                    circleView.arrowWidth = move
                    return
                }
                val moreTranslationX = actionLayout.translationX
                Log.e(msg, moreTranslationX.toString() + tag)
                // The list is at or inside the open position, so the right panel slides back out
                // toward offset mActionWidth - DEFAULT_MARGIN; the list is set to the panel offset
                // minus that amount, which brings it back to 0.
                if (moreTranslationX < (mActionWidth - DEFAULT_MARGIN)) {
                    val remainderDx = (moreTranslationX - mActionWidth + DEFAULT_MARGIN).coerceAtLeast(dx.toFloat())
                    consumed[0] = remainderDx.toInt()
                    actionLayout.translationX = moreTranslationX - remainderDx
                    circleView.translationX = moreTranslationX - remainderDx
                    recyclerView.translationX =
                        moreTranslationX - remainderDx - mActionWidth + DEFAULT_MARGIN
                }
            }
            if (dx > 0 && mActionWidth != 0) {
                // Mirror of the right-side over-pull case: a list shifted past the left panel's
                // open offset moves back toward it by at most dx.
                if (translationX > mActionWidth - DEFAULT_MARGIN) {
                    val remainderDx = (translationX - (mActionWidth - DEFAULT_MARGIN)).coerceAtMost(dx.toFloat())
                    recyclerView.translationX = translationX - remainderDx
                    if (recyclerView.translationX == mActionWidth - DEFAULT_MARGIN) {
                        consumed[0] = dx
                    } else {
                        consumed[0] = remainderDx.toInt()
                    }
                    // remainderDx is positive here, so subtracting half of it shrinks the left
                    // arrow, floored at 0.
                    var move = circleViewL.arrowWidth - remainderDx / 2
                    move = move.coerceAtLeast(0f)
                    circleViewL.arrowWidth = move
                } else {
                    val moreTranslationX = actionLayoutL.translationX
                    Log.e(msg, moreTranslationX.toString() + tag)
                    // Slides the left panel back out toward -(mActionWidth - DEFAULT_MARGIN),
                    // which returns the list to 0.
                    if (moreTranslationX > -(mActionWidth - DEFAULT_MARGIN)) {
                        val remainderDx = (moreTranslationX + (mActionWidth - DEFAULT_MARGIN))
                            .coerceAtMost(dx.toFloat())
                        consumed[0] = remainderDx.toInt()
                        actionLayoutL.translationX = moreTranslationX - remainderDx
                        circleViewL.translationX = moreTranslationX - remainderDx
                        recyclerView.translationX =
                            moreTranslationX - remainderDx + (mActionWidth - DEFAULT_MARGIN)
                    }
                }
            }
        }

    }

    /**
     * Flings get the default handling; an over-pull during a fling is stopped in onNestedScroll
     * instead.
     */
    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    /**
     * 根据回退距离 计算因子
     * @param distance 距离
     * @return 因子
     */
    private fun calculateFactor(distance: Float): Float {
        // A negative distance or a zero window width returns 0.4 directly, which also avoids
        // dividing by zero below.
        if (distance < 0 || DisplayUtil.getWindowWidth(context) == 0) {
            return 0.4f
        }
        val percent = 1f.coerceAtMost(distance / DisplayUtil.getWindowWidth(context))
        // The result is (1 - p) squared, where p is the distance over the window width, capped at
        // 0.4: it stays 0.4 until about 37% of the width, is 0.25 at half the width and 0 at the
        // full width.
        return 0.4f.coerceAtMost(1 - (percent * 2 - percent.toDouble().pow(2.0).toFloat()))
    }

    /**
     * 重置view
     */
    private fun resetView() {
        // A negative translation means the right side was pulled and a positive one the left side;
        // at exactly 0 nothing animates.
        if (mActionWidth <= 0 || !mNeedShowAll) {
            return
        }
        mBinding.apply {
            val dx = recyclerView.translationX
            if (dx < 0) {
                resetRight(dx)
            }
            if (dx > 0) {
                resetLeft(dx)
            }
        }
    }

    private fun resetRight(dx: Float) {
        val targetX = -(mActionWidth - DEFAULT_MARGIN).toFloat()
        // Only a list pulled past the open position animates back to it; a list between rest and
        // open stays where it is, leaving the panel partly shown.
        if (dx < targetX) {
            isReset = true
            mBinding.apply {
                // The list and arrow animations share the 350 ms duration but end separately, and
                // only the arrow's end clears isReset.
                val duration: Long = 350
                recyclerView.animate().translationX(targetX).setDuration(duration)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Reports onTouchEnd(false) only if the pull at release went beyond
                            // the whole panel width, for example a release at -120 with width 100.
                            if (mScrollToEndListener != null && (-dx) > mActionWidth) {
                                mScrollToEndListener?.onTouchEnd(false)
                            }
                        }
                    }).start()
                val va = ValueAnimator.ofFloat(circleView.arrowWidth, 0f)
                va.setTarget(circleView)
                va.duration = duration
                va.addUpdateListener { animation: ValueAnimator ->
                    val currX = (animation.animatedValue as Float)
                    circleView.arrowWidth = currX
                }
                va.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        isReset = false
                    }
                })
                va.start()
            }
        }
    }

    private fun resetLeft(dx: Float) {
        val targetX = (mActionWidth - DEFAULT_MARGIN).toFloat()
        // Mirror of resetRight; a list at or below the open offset is left alone.
        if (dx <= targetX) {
            return
        }
        isReset = true
        mBinding.apply {
            val duration: Long = 350
            recyclerView.animate().translationX(targetX).setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // onTouchEnd(true) marks a left-side pull that went past the panel width.
                        if (mScrollToEndListener != null && dx > mActionWidth) {
                            mScrollToEndListener?.onTouchEnd(true)
                        }
                    }
                }).start()
            val va = ValueAnimator.ofFloat(circleViewL.arrowWidth, 0f)
            va.setTarget(circleViewL)
            va.duration = duration
            va.addUpdateListener { animation: ValueAnimator ->
                val currX = (animation.animatedValue as Float)
                circleViewL.arrowWidth = currX
            }
            va.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isReset = false
                }
            })
            va.start()
        }
    }

    /**
     * 根据拖动距离设置左侧箭头宽度
     */
    private fun setLayoutMarginLeft(dx: Float) {
        // Half the drag distance, capped at MAX_ARROW: at density 1 an input of -120 gives 48, not
        // 60.
        var move = (Math.abs(dx) / 2).coerceAtMost(MAX_ARROW.toFloat())
        mBinding.circleViewL.arrowWidth = move
    }

    /**
     * 根据拖动距离设置右侧箭头宽度
     */
    private fun setLayoutMarginRight(dx: Float) {
        var move = (Math.abs(dx) / 2).coerceAtMost(MAX_ARROW.toFloat())
        mBinding.circleView.arrowWidth = move
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            val action = ev.action
            // Release is caught here, before the children get the event, so it is seen even while
            // the child RecyclerView handles the touch stream; the event is still passed on.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                resetView()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getChildViewHolder(v: View?): RecyclerView.ViewHolder? {
        if (v != null) {
            // RecyclerView throws when the view is not one of its direct children, and that case
            // returns null.
            try {
                return mBinding.recyclerView.getChildViewHolder(v)
            } catch (ignored: Exception) {
            }
        }
        return null
    }

    fun postSelectIndex(index: Int) {
        // Posted, so the checks and the jump run later on the UI thread; the jump has no animation
        // and puts the item dp8 from the list's start, and an index at or past the item count is
        // ignored.
        post(object : Runnable {
            override fun run() {
                try {
                    if (mBinding.recyclerView.adapter != null && mSmoothScroller != null && index < (mBinding.recyclerView.adapter?.itemCount
                            ?: 0) && mBinding.recyclerView.layoutManager is LinearLayoutManager
                    ) {
                        (mBinding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, dp8)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun setActionClickListener(clickListener: OnClickListener) {
        mBinding.actionLayout.setOnClickListener(clickListener)
    }

    fun setActionLeftClickListener(clickListener: OnClickListener) {
        mBinding.actionLayoutL.setOnClickListener(clickListener)
    }


    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        mBinding.recyclerView.adapter = adapter
        // Width is read in a post because it is 0 until the panel is laid out; pull handling stays
        // off until the post runs, while reset() takes effect at once.
        mBinding.actionLayout.post(object : Runnable {
            override fun run() {
                mActionWidth = mBinding.actionLayout.width
            }
        })
        reset()
    }

    fun setNeedShowAll(needShowAll: Boolean) {
        mNeedShowAll = needShowAll
        // Without the pull effects, the list gets dp8 of left padding instead.
        val left = if (mNeedShowAll) 0 else dp8
        val right = 0
        val top = 0
        val bottom = 0
        mBinding.recyclerView.setPadding(left, top, right, bottom)
    }

    /**
     * Answers true for both directions, so any ancestor that asks whether this view can scroll
     * horizontally is told yes, even at the list's ends.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return true
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        mBinding.recyclerView.addOnScrollListener(listener)
    }

    fun setScrollToEndListener(scrollToEndListener: ScrollToEndListener) {
        mScrollToEndListener = scrollToEndListener
    }

    /**
     * onTouchEnd receives true for a left-side pull and false for a right-side one.
     */
    interface ScrollToEndListener {
        fun onTouchEnd(isLeft: Boolean)
    }

    class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * Lines the target item up with the start edge for both orientations.
         */
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
}
