package com.netease.gl.compfeed.widget.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The app's drawer layout (the home side bar): a [DrawerLayout] that also lets its drawer
 * container move a drawer by hand while dragging and see the listeners it has.
 */
class GLDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    DrawerLayout(context, attrs, defStyle) {

    /** The room a drawer leaves open beside it (as DrawerLayout keeps, 64dp). */
    val minDrawerMargin: Int = (MIN_DRAWER_MARGIN_DP * context.resources.displayMetrics.density + 0.5f).toInt()

    private val listeners = mutableListOf<DrawerLayout.DrawerListener>()

    /** The listeners added so far, in order. */
    val drawerListeners: List<DrawerLayout.DrawerListener> get() = listeners

    interface DrawerListener : DrawerLayout.DrawerListener

    abstract class SimpleDrawerListener : DrawerLayout.SimpleDrawerListener(), DrawerListener

    class LayoutParams : DrawerLayout.LayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    override fun addDrawerListener(listener: DrawerLayout.DrawerListener) {
        super.addDrawerListener(listener)
        listeners.add(listener)
    }

    override fun removeDrawerListener(listener: DrawerLayout.DrawerListener) {
        super.removeDrawerListener(listener)
        listeners.remove(listener)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    /** Whether the drawer view sits on the given absolute side (Gravity.LEFT or RIGHT). */
    fun checkDrawerViewAbsoluteGravity(drawerView: View, checkFor: Int): Boolean {
        val gravity = (drawerView.layoutParams as? DrawerLayout.LayoutParams)?.gravity ?: return false
        val absGravity = Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this))
        return absGravity and checkFor == checkFor
    }

    /** The drawer on the given side, or null. */
    fun findDrawerWithGravity(gravity: Int): View? {
        val absHorizGravity = Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this)) and
            Gravity.HORIZONTAL_GRAVITY_MASK
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (checkDrawerViewAbsoluteGravity(child, absHorizGravity)) return child
        }
        return null
    }

    /** The content: the child that is no drawer. */
    fun getContentView(): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val gravity = (child.layoutParams as? DrawerLayout.LayoutParams)?.gravity ?: Gravity.NO_GRAVITY
            if (gravity == Gravity.NO_GRAVITY) return child
        }
        return null
    }

    /** Places the drawer so that slideOffset (0 closed .. 1 open) of it shows, and tells the listeners. */
    fun moveDrawerToOffset(drawerView: View, slideOffset: Float) {
        val width = drawerView.width
        val shown = (width * slideOffset).toInt()
        val newLeft = if (checkDrawerViewAbsoluteGravity(drawerView, Gravity.LEFT)) shown - width else this.width - shown
        drawerView.offsetLeftAndRight(newLeft - drawerView.left)
        for (i in listeners.size - 1 downTo 0) {
            listeners[i].onDrawerSlide(drawerView, slideOffset)
        }
    }

    private companion object {
        const val MIN_DRAWER_MARGIN_DP = 64
    }
}
