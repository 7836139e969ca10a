/*
 * Decides when a horizontal swipe over the content container should be taken over to drag a left
 * or right drawer, moves the drawer while the finger is down, and settles it open or closed when
 * the finger lifts. onInterceptTouchEvent records the down position and claims a move only when no
 * progress bar or nested horizontally scrollable view under the finger should get it. onTouchEvent
 * then offsets the drawer through GLDrawerCallback and, on up or cancel, picks openDrawer or
 * closeDrawer from drag distance and a rough velocity. The two methods share the motion fields, so
 * onTouchEvent relies on the down position recorded by the intercept path, and all drag state is
 * reset after each up or cancel.
 */
package com.netease.gl.compfeed.widget.drawer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlin.math.abs

/**
 * Helper class for DrawerLayout-like dragging
 */
class GLDrawerDraggableHelper(context: Context, private val drawerCallback: GLDrawerCallback) {
    /**
     * Platform touch slop in pixels; the intercept threshold.
     */
    private val touchSlop: Int
    /**
     * 8dp of travel onTouchEvent needs before dragging starts; it is also subtracted from the
     * offset so the drawer starts moving from zero.
     */
    private val swipeSlop: Int
    /**
     * Drag distance (80dp in pixels) beyond which the drawer is marked to open.
     */
    private val distanceThreshold: Int
    /**
     * Compared with a speed in pixels per second, so this is 150dp per second.
     */
    private val xVelocityThreshold: Int

    /**
     * isDraggingDrawer stays true from the first move past swipeSlop until up or cancel;
     * shouldOpenDrawer is recomputed on every dragging move.
     */
    private var isDraggingDrawer = false
    private var shouldOpenDrawer = false

    /**
     * Raw screen coordinates; initialMotionX is the reference for dx and is moved when the drag
     * reverses direction.
     */
    private var initialMotionX = 0f
    private var lastMotionX = 0f
    private var initialMotionY = 0f
    /**
     * Gravity.NO_GRAVITY (0) until the drag direction is known, then LEFT for a rightward drag and
     * RIGHT for a leftward one.
     */
    private var gravity = 0

    /**
     * First sample of a drag, used for velocity on release; zero means no sample yet, which is
     * also the reset value.
     */
    private var velocityStartX = 0f
    private var velocityStartTime: Long = 0

    init {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
        swipeSlop = DisplayUtil.dip2px(context, 8f)

        distanceThreshold = DisplayUtil.dip2px(context, 80f)
        xVelocityThreshold = DisplayUtil.dip2px(context, 150f)
    }

    /**
     * Returns true only on a move that is past touchSlop, more horizontal than vertical, toward an
     * enabled drawer, not on the visible progress bar, and not over a view that can scroll that
     * way.
     */
    fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var result = false

        val action = ev.actionMasked
        val x = ev.rawX
        val y = ev.rawY

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                initialMotionX = x
                lastMotionX = x
                initialMotionY = y
            }

            MotionEvent.ACTION_MOVE -> {
                // The hit rect is in the parent's coordinates and is tested against the event's
                // local position, not the raw one.
                val seekBarRect = Rect()
                val seekBar = drawerCallback.contentContainer().findViewById<View>(R.id.control_progress)
                if (seekBar != null && seekBar.visibility == View.VISIBLE) {
                    seekBar.getHitRect(seekBarRect)
                    if (seekBarRect.contains(ev.x.toInt(), ev.y.toInt())) {
                        // 点击在进度条上面，不拦截事件
                        return result
                    }
                }

                // 寻找精确的touched view
                // 判断view是否可以水平滚动，如果可以则去除拖动标签
                val deltaX = (x - lastMotionX).toInt()

                val containerV = drawerCallback.contentContainer()
                val canScroll = canNestedViewScroll(containerV, false, deltaX, x.toInt(), y.toInt())

                if (!canScroll) {
                    // lastMotionX advances only on moves that were not left to a scrollable child.
                    lastMotionX = x
                    val dx = x - initialMotionX
                    // Example: touchSlop 16px, down at (100, 200), move to (130, 210): dx 30 beats
                    // 16 and the vertical 10, so with a left drawer enabled the gesture is
                    // intercepted.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(y - initialMotionY) && isDrawerEnabled(dx)) {
                        result = true
                    }
                }
            }

            else -> {

            }
        }

        return result
    }

    /**
     * Gravity.LEFT and RIGHT are used on purpose instead of START and END, so the RTL lint check
     * is suppressed.
     */
    @SuppressLint("RtlHardcoded")
    fun onTouchEvent(ev: MotionEvent): Boolean {
        // Up and cancel are always consumed; a move returns true only while a drag is under way;
        // every other action returns true.
        var result = false
        val x = ev.rawX

        when (ev.actionMasked) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // 手指松开
                if (isDraggingDrawer) {
                    if (shouldOpenDrawer) {
                        // This is reached only when the drag already exceeds 80dp, so a fast fling
                        // back the other way turns the open into a close, and speeds within the
                        // threshold leave the choice unchanged.
                        if (velocityStartX > 0 && velocityStartTime > 0) {
                            val isOpen = gravity == Gravity.LEFT
                            // Example: sample at x=100, release at x=400 after 500ms gives
                            // 300*1000/500 = 600 px/s.
                            val xVelocity = (ev.rawX - velocityStartX) * 1000 / 
                                (System.currentTimeMillis() - velocityStartTime)
                            if (xVelocity > xVelocityThreshold) {
                                shouldOpenDrawer = isOpen
                            } else if (xVelocity < -xVelocityThreshold) {
                                shouldOpenDrawer = !isOpen
                            }
                        }
                        
                        if (shouldOpenDrawer) {
                            // 如果超过80dp，则直接打开
                            drawerCallback.openDrawer(gravity)
                        } else {
                            drawerCallback.closeDrawer(gravity)
                        }
                    } else {
                        // 如果不超过80dp，则关闭Drawer
                        drawerCallback.closeDrawer(gravity)
                    }
                }
                // Reset so the next gesture starts with no direction, no velocity sample and no
                // drag.
                velocityStartX = 0f
                velocityStartTime = 0
                shouldOpenDrawer = false
                isDraggingDrawer = false
                gravity = 0
                result = true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = x - initialMotionX
                // No drawer can be dragged while either one is open; such moves return false.
                if (!isDrawerOpen() && isDrawerEnabled(dx)) {
                    val adx = abs(dx)
                    // Once dragging, moves are followed even if the finger comes back inside
                    // swipeSlop.
                    if (adx > swipeSlop || isDraggingDrawer) {
                        if (velocityStartTime == 0L || velocityStartX == 0f) {
                            velocityStartX = x
                            velocityStartTime = System.currentTimeMillis()
                        }
                        
                        val wasDraggingDrawer = isDraggingDrawer
                        isDraggingDrawer = true
                        
                        // 拖动大于多少距离就打开Drawer
                        shouldOpenDrawer = adx > distanceThreshold
                        
                        if (gravity == Gravity.NO_GRAVITY) {
                            // 赋初值
                            gravity = if (dx > 0) Gravity.LEFT else Gravity.RIGHT
                        } else if (gravity == Gravity.LEFT && dx < 0 || gravity == Gravity.RIGHT && dx > 0) {
                            // 如果手指拖动的方向发生变化，则重新初始化。
                            initialMotionX = x
                            return result
                        }
                        // Example: adx 100px, swipeSlop 24px gives an offset of 76; it can go
                        // negative once the finger returns within swipeSlop of the start.
                        drawerCallback.offsetDrawer(gravity, adx - swipeSlop)
                        
                        // Notifies only on the first dragging move of a gesture.
                        if (!wasDraggingDrawer) {
                            drawerCallback.onDrawerDragging()
                        }
                    }
                    result = isDraggingDrawer
                }
            }

            else -> {
                result = true
            }
        }
        return result
    }

    /**
     * Walks children top-most first, turning (x, y) into each child's coordinates through its own
     * scroll and the child's left and top. It returns true when any descendant under the point can
     * scroll horizontally against dx; the root call passes checkV false, so the container itself
     * never counts.
     */
    private fun canNestedViewScroll(view: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (view is ViewGroup) {
            val scrollX = view.getScrollX()
            val scrollY = view.getScrollY()

            for (index in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(index)
                // 该子控件带有纵向平移，命中判断需扣除translationY
                if (child.id == R.id.rl_layout_for_transform) {
                    val translationY = child.getTranslationY().toInt()
                    if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY - translationY >= child.getTop() && y + scrollY - translationY < child.getBottom() && canNestedViewScroll(
                            child,
                            true,
                            dx,
                            x + scrollX - child.getLeft(),
                            y + scrollY - child.getTop() - translationY
                        )
                    ) {
                        return true
                    }
                    // The normal hit test below ignores translation, so it is skipped for this
                    // child.
                    continue
                }
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() && y + scrollY >= child.getTop() && y + scrollY < child.getBottom() && canNestedViewScroll(
                        child,
                        true,
                        dx,
                        x + scrollX - child.getLeft(),
                        y + scrollY - child.getTop()
                    )
                ) {
                    return true
                }
            }
        }

        // canScrollHorizontally(-dx) asks whether the content can scroll the way the finger pushes
        // it, e.g. a rightward drag checks whether it can scroll back toward its start.
        val result = checkV && view.canScrollHorizontally(-dx)

        return result
    }

    /**
     * The sign of dx picks the side: positive needs an enabled left drawer, negative a right one,
     * and zero never qualifies.
     */
    private fun isDrawerEnabled(dx: Float): Boolean {
        var result = false

        if (dx > 0 && drawerCallback.hasEnabledDrawer(Gravity.LEFT)) {
            result = true
        } else if (dx < 0 && drawerCallback.hasEnabledDrawer(Gravity.RIGHT)) {
            result = true
        }

        return result
    }

    private fun isDrawerOpen(): Boolean {
        var result = false

        if (drawerCallback.isDrawerOpen(Gravity.LEFT) || drawerCallback.isDrawerOpen(Gravity.RIGHT)) {
            result = true
        }

        return result
    }

}
