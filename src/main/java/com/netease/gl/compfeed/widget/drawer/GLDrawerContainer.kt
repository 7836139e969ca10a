/*
 * Acts as the content pane of a GLDrawerLayout, sliding aside and rounding its left corners as the
 * left drawer opens. Touch events go to a GLDrawerDraggableHelper built with this view as its
 * GLDrawerCallback. A drawer listener, added on attach and removed on detach, moves and reshapes
 * the content on each slide step and posts open or closed status events. Attaching it anywhere but
 * directly inside a GLDrawerLayout throws.
 */
package com.netease.gl.compfeed.widget.drawer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.math.MathUtils
import androidx.drawerlayout.widget.DrawerLayout
import com.netease.gl.compfeed.sidebar.event.GLDrawerStatusEvent
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.xcrash.Util

class GLDrawerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GLDrawerCallback {

    private var glDrawerLayout: GLDrawerLayout? = null

    private val path: Path = Path()

    /**
     * Radii for Path.addRoundRect as x,y pairs for top-left, top-right, bottom-right and
     * bottom-left; only the top-left (0,1) and bottom-left (6,7) pairs are ever changed.
     */
    private val cornerRadii: FloatArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    private val dp20ToPx: Int by lazy { DisplayUtil.dip2px(context, 20f) }

    /**
     * Fills the squares behind the rounded left corners; setCornerColor can replace its color.
     */
    private val cornerPaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor(Util.d(""))
            flags = Paint.ANTI_ALIAS_FLAG
        }
    }

    private val helper = GLDrawerDraggableHelper(context, this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ensureDrawerLayout()
        glDrawerLayout?.addDrawerListener(glDrawerListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        glDrawerLayout?.removeDrawerListener(glDrawerListener)
    }

    private fun ensureDrawerLayout() {
        val parent = parent
        if(parent is GLDrawerLayout) {
            glDrawerLayout = parent
        } else {
            throw IllegalStateException(Util.d("") + this + Util.d(""))
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return helper.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return helper.onTouchEvent(ev)
    }

    // Clip to rounded corners only while any corner radius is set
    override fun dispatchDraw(canvas: Canvas) {
        // Any positive radius selects the rounded path, and the non-local return skips the plain
        // draw; with all radii at zero, as at slide offset 0, children draw unclipped.
        cornerRadii.find { it > 0 }?.apply {
            dispatchDrawWithCorner(canvas)
            return
        }
        super.dispatchDraw(canvas)
    }

    private fun dispatchDrawWithCorner(canvas: Canvas) {
        // Both painted squares use the top-left radius, which matches the bottom-left one because
        // the listener sets all four left values together.
        val cornerSize = cornerRadii[0].toFloat()
        // 绘制左上角圆角区域
        canvas.drawRect(0f, 0f, cornerSize, cornerSize, cornerPaint)
        // 绘制左下角圆角区域
        canvas.drawRect(0f, height - cornerSize, cornerSize, height.toFloat(), cornerPaint)

        // Saving before clipPath and restoring after keeps the rounded clip off anything drawn
        // later on this canvas.
        val saveCount = canvas.save()
        path.reset()
        path.addRoundRect(
            RectF(
                0f,
                0f,
                width.toFloat(),
                height.toFloat()
            ), cornerRadii, Path.Direction.CW
        )
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    fun setCornerColor(@ColorInt color: Int) {
        cornerPaint.color = color
    }

    private val glDrawerListener = object : GLDrawerLayout.SimpleDrawerListener() {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Only a drawer with absolute left gravity moves the content; other drawers leave it
            // and its corners unchanged.
            val isLeftDraw = glDrawerLayout?.checkDrawerViewAbsoluteGravity(drawerView, Gravity.LEFT)
            if (isLeftDraw == true) {
                glDrawerLayout?.run {
                    // Shifts the content by its width less minDrawerMargin, times the slide
                    // fraction: width 1080, margin 64 and offset 0.5 give translationX 508.
                    val width = this@GLDrawerContainer.width - minDrawerMargin
                    this@GLDrawerContainer.translationX = width.toFloat() * slideOffset

                    // Radii grow linearly with the slide, from 0 to 20dp; at offset 0.25 with 20dp
                    // as 60px, each becomes 15px, and invalidate redraws with them.
                    cornerRadii[0] = dp20ToPx * slideOffset
                    cornerRadii[1] = dp20ToPx * slideOffset
                    cornerRadii[6] = dp20ToPx * slideOffset
                    cornerRadii[7] = dp20ToPx * slideOffset

                    this@GLDrawerContainer.invalidate()
                }
            }
        }

        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)
            EventbusUtil.post(GLDrawerStatusEvent(false))
        }

        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            EventbusUtil.post(GLDrawerStatusEvent(true))
        }
    }

    override fun contentContainer(): View = this

    private fun setDrawerToOffset(gravity: Int, slideOffset: Float) {
        val drawerView = glDrawerLayout?.findDrawerWithGravity(gravity)
        drawerView?.let {
            // slideOffset is a distance in pixels, turned into a fraction of the drawer's width:
            // 200 of an 800px drawer gives 0.25, and 1000 clamps to 1.
            val offset = MathUtils.clamp(slideOffset / it.width, 0f, 1f)
            glDrawerLayout?.moveDrawerToOffset(it, offset)
            // Hidden only at exactly zero, so any positive drag shows the drawer.
            it.visibility = if (slideOffset == 0f) View.INVISIBLE else View.VISIBLE

            glDrawerLayout?.invalidate()
        }
    }

    override fun offsetDrawer(gravity: Int, offset: Float) {
        // Only Gravity.LEFT is handled here and in closeDrawer and openDrawer; other gravities are
        // ignored.
        when(gravity) {
            Gravity.LEFT -> setDrawerToOffset(Gravity.LEFT, offset)
        }
    }

    override fun closeDrawer(gravity: Int) {
        when(gravity) {
            Gravity.LEFT -> glDrawerLayout?.closeDrawer(Gravity.LEFT)
        }
    }

    override fun openDrawer(gravity: Int) {
        when(gravity) {
            Gravity.LEFT -> {
                glDrawerLayout?.openDrawer(Gravity.LEFT)
            }
        }
    }

    override fun hasEnabledDrawer(gravity: Int): Boolean {
        return when (gravity) {
            Gravity.LEFT -> {
                glDrawerLayout?.run {
                    // True only when a left drawer exists and is unlocked; the return inside run
                    // leaves the method, so the false below is reached only with no parent layout.
                    val left = getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_UNLOCKED && findDrawerWithGravity(
                        Gravity.LEFT
                    ) != null
                    return left
                }
                false
            }
            else -> false
        }
    }

    override fun isDrawerOpen(gravity: Int): Boolean {
        return when(gravity) {
            Gravity.LEFT -> glDrawerLayout?.isDrawerOpen(Gravity.LEFT) ?: false
            else -> false
        }
    }

    override fun onDrawerDragging() {
        // Reports STATE_DRAGGING to each listener from last to first; walking backward means a
        // listener that removes itself does not shift the ones still to be called.
        val size = glDrawerLayout?.drawerListeners?.size ?: return
        for (i in size - 1 downTo 0) {
            glDrawerLayout?.drawerListeners?.get(i)?.onDrawerStateChanged(DrawerLayout.STATE_DRAGGING)
        }
    }
}
