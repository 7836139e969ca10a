/*
 * Lets a ConstraintLayout take part in nested scrolling as a child of its parent. Every
 * NestedScrollingChild2 call goes to an androidx NestedScrollingChildHelper, and each touch event
 * is also fed to a GlNestedScrollHelper. Each constructor turns nested scrolling on in the helper,
 * so the dispatch methods reach a parent without further setup. Every overridden method first asks
 * PatchProxy whether the call is supported and, if so, returns that result instead of running the
 * body. Touch dispatch runs the normal ConstraintLayout path before the scroll helper sees the
 * event.
 */
package com.netease.gl.service.base.widget.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.annotation.Size
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.helper.GlNestedScrollHelper

/**
 * 支持嵌套滚动的 ConstraintLayout，嵌套滚动事件交由 NestedScrollingChildHelper 处理
 */
open class NestedScrollConstrainLayout : ConstraintLayout, NestedScrollingChild2 {
    /**
     * Built with this view; it receives each event passed through dispatchTouchEvent, after the
     * children and the layout have handled it.
     */
    private val mScrollHelper = GlNestedScrollHelper(this)

    /**
     * Holds the nested-scrolling state, the enabled flag and the current parent for each scroll
     * type, which every NestedScrollingChild2 method below shares.
     */
    private val helper = NestedScrollingChildHelper(this)

    constructor(context: Context) : super(context) {
        // The helper starts disabled, and while disabled startNestedScroll returns false and
        // dispatch calls reach no parent, so all three constructors enable it.
        helper.isNestedScrollingEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        helper.isNestedScrollingEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        helper.isNestedScrollingEnabled = true
    }

    override fun isNestedScrollingEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 93246, arrayOfNulls<Class<*>?>(0), Boolean::class.javaPrimitiveType)
        // A patched result is cast to Boolean; otherwise the helper's flag is reported.
        return if (result.isSupported) result.result as Boolean else helper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf((if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 93245, arrayOf<Class<*>?>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // If the flag is on when this is called, the helper stops any nested scroll in progress
        // before storing the new value.
        helper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(axes), this, changeQuickRedirect, false, 93247, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        // Walks up the ancestors for one that accepts scrolling on the given axes and records it
        // as the touch-type parent. Returns false when none accepts or nested scrolling is off.
        return if (result.isSupported) result.result as Boolean else helper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 93248, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        // Ends the touch-type nested scroll and clears the recorded parent, so later dispatch
        // calls go nowhere until the next start.
        helper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 93249, arrayOfNulls<Class<*>?>(0), Boolean::class.javaPrimitiveType)
        // True only between a successful startNestedScroll and the matching stopNestedScroll.
        return if (result.isSupported) result.result as Boolean else helper.hasNestedScrollingParent()
    }

    /**
     * Reports the scroll this view has already applied and what is left over, so the parent can
     * take the rest. offsetInWindow, if given, receives how far this view moved in the window as a
     * result.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, @Size(2) offsetInWindow: IntArray?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow), this, changeQuickRedirect, false, 93250, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, IntArray::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean
        else helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    /**
     * Called before this view scrolls. The parent writes the distance it takes into consumed and
     * the call returns true when it took any, so the caller scrolls only the remainder, e.g. dy 30
     * with consumed[1] set to 10 leaves 20.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, @Size(2) consumed: IntArray?, @Size(2) offsetInWindow: IntArray?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(dx, dy, consumed, offsetInWindow), this, changeQuickRedirect, false, 93251, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, IntArray::class.java, IntArray::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean
        else helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // The boolean goes into the PatchProxy argument array packed as a byte 1 or 0, as in
        // setNestedScrollingEnabled.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(velocityX, velocityY, (if (consumed) 1 else 0).toByte()), this, changeQuickRedirect, false, 93252, arrayOf<Class<*>?>(Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, java.lang.Boolean.TYPE), java.lang.Boolean.TYPE)
        return if (result.isSupported) result.result as Boolean
        else helper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * Lets the parent claim a fling before this view acts on it; true means the parent consumed
     * it.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(velocityX, velocityY), this, changeQuickRedirect, false, 93253, arrayOf<Class<*>?>(Float::class.javaPrimitiveType, Float::class.javaPrimitiveType), java.lang.Boolean.TYPE)
        return if (result.isSupported) result.result as Boolean
        else helper.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * The overloads taking a type track touch and non-touch scrolls separately; the versions
     * without a type above act on the touch type.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(axes, type), this, changeQuickRedirect, false, 93254, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean else helper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        if (PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 93255, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        helper.stopNestedScroll(type)
    }

    /**
     * Checks only the parent recorded for this type, so a touch scroll and a non-touch scroll can
     * be active independently.
     */
    override fun hasNestedScrollingParent(type: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 93256, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean else helper.hasNestedScrollingParent(type)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type), this, changeQuickRedirect, false, 93257, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, IntArray::class.java, Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean
        else helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(dx, dy, consumed, offsetInWindow, type), this, changeQuickRedirect, false, 93258, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, IntArray::class.java, IntArray::class.java, Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean
        else helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    /**
     * super runs first, so the children and ConstraintLayout handle the event; then the scroll
     * helper observes it. The helper never changes the returned value.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 93259, arrayOf<Class<*>?>(MotionEvent::class.java), Boolean::class.javaPrimitiveType)
        return if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else {
            val result = super.dispatchTouchEvent(event)
            mScrollHelper.dispatchTouchEvent(event)
            result
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 93260, arrayOf<Class<*>?>(MotionEvent::class.java), Boolean::class.javaPrimitiveType)
        // Interception is left to ConstraintLayout unless PatchProxy supplies a result.
        return if (result.isSupported) result.result as Boolean else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 93261, arrayOf<Class<*>?>(MotionEvent::class.java), Boolean::class.javaPrimitiveType)
        // Touch handling likewise falls through to ConstraintLayout.
        return if (result.isSupported) result.result as Boolean else super.onTouchEvent(event)
    }

    companion object {
    /**
     * Hook passed to every PatchProxy call in this class; it is left null here.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
