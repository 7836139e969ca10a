/*
 * Hosts the search page's content and moves it through its own scrollY in response to nested
 * vertical scrolls from a child. Pulling down after the child reaches its top drives scrollY
 * negative, down to -expandCardHeight, to reveal a card area; updateExpandState turns each offset
 * into a revealed ratio and remaining height for expandChangedListener. Scrolling up first moves
 * scrollY toward filterBoxHeight before the child scrolls. Children are measured with unspecified
 * height, and onMeasure stretches the first child to at least fill the view. setExpandCardHeight
 * opens the area fully, and resetExpandHeader closes it.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.service.base.base.ContextProvider
import kotlin.math.abs
import kotlin.math.max
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 搜索页新布局的嵌套滚动父容器
 */
class SearchParentNewLayout : FrameLayout, NestedScrollingParent2 {

    /**
     * Every constructor inflates the layout into this view, so the children exist before any
     * measure or nested scroll arrives.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Height of the area revealed when fully pulled down. scrollY may reach -expandCardHeight, and
     * a value of 0 or less stops the listener calls in updateExpandState.
     */
    private var expandCardHeight = 0
    /**
     * True while scrollY is negative, meaning part of the card area is showing. updateExpandState
     * compares it with the new offset to detect a switch.
     */
    private var expandState = false

    /**
     * Records the accepted nested-scroll axes for the typed accept and stop callbacks.
     */
    private val mNsParentHelper = NestedScrollingParentHelper(this)
    /**
     * Upper bound for scrollY when the child scrolls up, read by onNestedPreScroll. It is fixed at
     * construction from a dp value.
     */
    private val filterBoxHeight = DisplayUtil.dp2px(ContextProvider.globalContext, 0f)

    /**
     * Called with the revealed fraction and the still-hidden height of the card. The default no-op
     * lambda lets updateExpandState invoke it without a null check.
     */
    var expandChangedListener: (ratio: Float, scrolledHeight: Int) -> Unit = { _: Float, _: Int -> }
        set(listener) {
            // As in every method here, a supported PatchProxy result ends the call early and the
            // body below is skipped; here that leaves the old listener in place.
            if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 68046, arrayOf<Class<*>>(Function2::class.java), Void.TYPE).isSupported) {
                return
            }
            field = listener
        }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68047, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Because attachToRoot is true, the inflated children are added directly to this view.
        LayoutInflater.from(context).inflate(R.layout.search_nested_parent_new_layout, this, true)
    }


    /**
     * targetY为负时处于展开状态
     */
    private fun updateExpandState(targetY: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(targetY), this, changeQuickRedirect, false, 68058, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // A negative offset means expanded. On a switch to collapsed, the listener receives (0,
        // expandCardHeight) once. While expanded, it receives |targetY|/expandCardHeight and the
        // remaining height: with height 300 and targetY -120 that is (0.4, 180), and at -300 it is
        // (1.0, 0).
        val curState = targetY < 0
        if (expandState xor curState) {
            expandState = curState
            if (!curState && expandCardHeight > 0) {
                expandChangedListener.invoke(0f, expandCardHeight)
            }
        }
        // Both listener calls are skipped when expandCardHeight is 0 or less, which also avoids
        // dividing by zero.
        if (expandState && expandCardHeight > 0) {
            expandChangedListener.invoke(abs(targetY).toFloat() / expandCardHeight, expandCardHeight - abs(targetY))
        }
    }

    override fun measureChild(
        child: View,
        parentWidthMeasureSpec: Int,
        parentHeightMeasureSpec: Int,
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(child, parentWidthMeasureSpec, parentHeightMeasureSpec), this, changeQuickRedirect, false, 68051, arrayOf<Class<*>>(View::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        val lp = child.layoutParams
        val childWidthMeasureSpec =
            getChildMeasureSpec(parentWidthMeasureSpec,
                paddingLeft + paddingRight,
                lp.width)
        // The height is unspecified, so the child reports its full content height. That height can
        // exceed this view and be scrolled through via scrollY.
        val childHeightMeasureSpec =
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }


    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int,
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed), this, changeQuickRedirect, false, 68052, arrayOf<Class<*>>(View::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        val lp = child.layoutParams as MarginLayoutParams
        val childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
            paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin
                    + widthUsed, lp.width)
        // The margin sum is passed as the size, but in UNSPECIFIED mode the child is still free to
        // take its full content height, as in measureChild.
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 68050, arrayOf<Class<*>>(Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // super measures the children through the overridden measureChildWithMargins, so they
        // first come back at their natural height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The fill-up pass below runs only when this view has a bounded height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return
        }
        // height is the size from the last layout, not the one just measured, so a measure before
        // any layout stops here.
        if (height <= 0) {
            return
        }
        // Sizes the refresh layout to this view's height by changing its layout params directly,
        // without requesting a layout.
        findViewById<View?>(R.id.refresh_layout)?.layoutParams?.height = height

        if (childCount <= 0) {
            return
        }
        getChildAt(0).run {
            val lp = layoutParams as LayoutParams
            val measuredHeight = measuredHeight
            // Space left for the first child inside padding and margins. For example, a view 1000
            // tall with no padding and margins of 20 each gives 960.
            val maxMeasuredHeight = (this@SearchParentNewLayout.measuredHeight
                    - this@SearchParentNewLayout.paddingTop
                    - this@SearchParentNewLayout.paddingBottom
                    - lp.topMargin
                    - lp.bottomMargin)
            // A shorter child is remeasured to exactly that space so it fills the view; a taller
            // one keeps its natural height.
            if (measuredHeight < maxMeasuredHeight) {
                measure(getChildMeasureSpec(widthMeasureSpec,
                    this@SearchParentNewLayout.paddingLeft + this@SearchParentNewLayout.paddingRight + lp.leftMargin + lp.rightMargin,
                    lp.width),
                    MeasureSpec.makeMeasureSpec(maxMeasuredHeight,
                        MeasureSpec.EXACTLY))
            }
        }
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(target, velocityX, velocityY, (if (consumed) 1 else 0).toByte()), this, changeQuickRedirect, false, 68064, arrayOf<Class<*>>(View::class.java, Float::class.java, Float::class.java, Boolean::class.java), Boolean::class.java)
        // Flings go to the default ViewGroup handling, and this view's scrollY is not changed by
        // them.
        return if (result.isSupported) {
            (result.result as Boolean)
        } else super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(target, velocityX, velocityY), this, changeQuickRedirect, false, 68065, arrayOf<Class<*>>(View::class.java, Float::class.java, Float::class.java), Boolean::class.java)
        return if (result.isSupported) {
            (result.result as Boolean)
        } else super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (PatchProxy.proxy(arrayOf<Any>(target, dx, dy, consumed), this, changeQuickRedirect, false, 68063, arrayOf<Class<*>>(View::class.java, Int::class.java, Int::class.java, IntArray::class.java), Void.TYPE).isSupported) {
            return
        }
        // The untyped form is passed to super rather than to the typed override below.
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(target, dx, dy, consumed, type), this, changeQuickRedirect, false, 68056, arrayOf<Class<*>>(View::class.java, Int::class.java, Int::class.java, IntArray::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // Runs before the child scrolls. Scrolling up (dy > 0) while scrollY is below
        // filterBoxHeight consumes at most the gap, so an expanded card closes before the list
        // moves. Scrolling down with a positive scrollY consumes back to 0: scrollY 40 with dy
        // -100 consumes -40 and ends at 0.
        val curScrollY = scrollY
        when {
            dy > 0 && curScrollY < filterBoxHeight -> {
                consumed[1] = Math.min(dy, filterBoxHeight - curScrollY)
                val newScrollY = curScrollY + consumed[1]
                scrollY = newScrollY
                // Only the upward path reports to the listener. The downward path starts and ends
                // at scrollY 0 or above, where the expanded state does not change.
                updateExpandState(newScrollY)
            }
            dy <= 0 && curScrollY > 0 -> {
                consumed[1] = Math.max(dy, -curScrollY)
                val newScrollY = curScrollY + consumed[1]
                scrollY = newScrollY
            }
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed), this, changeQuickRedirect, false, 68062, arrayOf<Class<*>>(View::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type), this, changeQuickRedirect, false, 68057, arrayOf<Class<*>>(View::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only leftover downward scroll, left after the child has reached its top, opens the card
        // area.
        if (dyUnconsumed >= 0) {
            return
        }
        val curScrollY = scrollY
        // scrollY may go as low as -expandCardHeight. With height 300, scrollY 0 and dyUnconsumed
        // -120 give -120; a following -250 from -120 is clamped to -180 and ends at -300.
        val maxExpandHeight = -expandCardHeight
        if (curScrollY > maxExpandHeight) {
            val newScrollY = curScrollY + max(dyUnconsumed, maxExpandHeight - curScrollY)
            scrollY = newScrollY
            updateExpandState(newScrollY)
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(child, target, axes), this, changeQuickRedirect, false, 68060, arrayOf<Class<*>>(View::class.java, View::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onNestedScrollAccepted(
        child: View,
        target: View,
        axes: Int,
        type: Int,
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(child, target, axes, type), this, changeQuickRedirect, false, 68054, arrayOf<Class<*>>(View::class.java, View::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // Records axes and type in the helper, while the untyped variant above goes to super
        // instead.
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(child, target, nestedScrollAxes), this, changeQuickRedirect, false, 68059, arrayOf<Class<*>>(View::class.java, View::class.java, Int::class.java), Boolean::class.java)
        return if (result.isSupported) {
            (result.result as Boolean)
        } else super.onStartNestedScroll(child, target, nestedScrollAxes)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(child, target, axes, type), this, changeQuickRedirect, false, 68053, arrayOf<Class<*>>(View::class.java, View::class.java, Int::class.java, Int::class.java), Boolean::class.java)
        // Accepts only when axes is exactly the vertical flag, so a request that combines both
        // axes is refused.
        return if (result.isSupported) {
            (result.result as Boolean)
        } else axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onStopNestedScroll(child: View) {
        if (PatchProxy.proxy(arrayOf<Any>(child), this, changeQuickRedirect, false, 68061, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onStopNestedScroll(child)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(target, type), this, changeQuickRedirect, false, 68055, arrayOf<Class<*>>(View::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // Clears the helper's record for the given input type.
        mNsParentHelper.onStopNestedScroll(target, type)
    }

    /**
     * 将展开区复位
     */
    fun resetExpandHeader() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68049, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Returning to 0 from an expanded state makes updateExpandState send (0,
        // expandCardHeight). From a positive scrollY, no callback is made.
        if (scrollY != 0) {
            scrollY = 0
            updateExpandState(0)
        }
    }

    /**
     * 设置展开时展开卡片的高度
     */
    fun setExpandCardHeight(height: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(height), this, changeQuickRedirect, false, 68048, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
            return
        }
        if (expandCardHeight != height) {
            // Jumps straight to fully expanded. expandState is set beforehand, so for a positive
            // height updateExpandState sees no switch and just reports (1.0, 0). A height of 0
            // puts scrollY at 0 with no callback.
            expandCardHeight = height
            scrollY = -height
            expandState = expandCardHeight != 0
            updateExpandState(-expandCardHeight)
        }
    }

    companion object {
        /**
         * Shared by every instance, and each PatchProxy guard in this class receives it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
