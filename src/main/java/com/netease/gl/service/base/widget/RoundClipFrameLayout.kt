/*
 * Rounds the corners of a FrameLayout, each corner with its own radius taken from layout
 * attributes or from setRadius. Both fill one eight-value array, which updateClipMode then reads
 * to choose a clipping mode. It uses an outline provider with clipToOutline when the outline can
 * be one round rect, and otherwise a Path clip that dispatchDraw rebuilds. The useOutlineClip flag
 * carries that choice into drawing. Child drawing is guarded too: ImageViews holding recycled
 * bitmaps are skipped, and drawing exceptions are logged.
 */
package com.netease.gl.service.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.modulebase.R
import com.netease.xcrash.Util

open class RoundClipFrameLayout:FrameLayout {
    private val path = Path()
    /**
     * Holds an x and y radius per corner in the order Path.addRoundRect expects: top-left,
     * top-right, bottom-right, bottom-left. Each pair is always set equal.
     */
    private val radii = floatArrayOf(0f,0f,0f,0f,0f,0f,0f,0f)
    /**
     * True when the outline provider clips, which makes dispatchDraw skip its own Path clip.
     */
    private var useOutlineClip = false

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Without attributes every radius stays 0, so updateClipMode takes the no-clip branch.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundClipFrameLayout)
            val fltr = typedArray.getDimensionPixelSize(
                R.styleable.RoundClipFrameLayout_FlTopRightRadius,
                0
            )
            val fltl = typedArray.getDimensionPixelSize(
                R.styleable.RoundClipFrameLayout_FlTopLeftRadius,
                0
            )
            val fllb = typedArray.getDimensionPixelSize(
                R.styleable.RoundClipFrameLayout_FlBottomLeftRadius,
                0
            )
            val flrb = typedArray.getDimensionPixelSize(
                R.styleable.RoundClipFrameLayout_FlBottomRightRadius,
                0
            )
            typedArray.recycle()
            radii[0] = fltl.toFloat()
            radii[1] = fltl.toFloat()
            radii[2] = fltr.toFloat()
            radii[3] = fltr.toFloat()
            radii[4] = flrb.toFloat()
            radii[5] = flrb.toFloat()
            radii[6] = fllb.toFloat()
            radii[7] = fllb.toFloat()
        }
        // Must run after the radii are filled, because it reads them to pick the clipping mode.
        updateClipMode()
    }

    fun setRadius(
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomLeftRadius: Int,
        bottomRightRadius: Int
    ) {
        radii[0] = topLeftRadius.toFloat()
        radii[1] = topLeftRadius.toFloat()
        radii[2] = topRightRadius.toFloat()
        radii[3] = topRightRadius.toFloat()
        radii[4] = bottomRightRadius.toFloat()
        radii[5] = bottomRightRadius.toFloat()
        radii[6] = bottomLeftRadius.toFloat()
        radii[7] = bottomLeftRadius.toFloat()
        updateClipMode()
        // The framework caches the outline, so it is invalidated for the new provider to take
        // effect; invalidate then redraws for the Path mode.
        invalidateOutline()
        invalidate()
    }

    /**
     * Reads one radius per corner: top is top-left, right is top-right, bottom is bottom-right,
     * left is bottom-left.
     */
    private fun updateClipMode() {
        val top = radii[0]
        val right = radii[2]
        val bottom = radii[4]
        val left = radii[6]

        if (top > 0 || right > 0 || left > 0 || bottom > 0) {
            // 仅当圆角可由 ViewOutlineProvider 表达时启用 Outline 裁剪：
            // 1) 上半部分为同一圆角（top==right）
            // 2) 下半部分为同一圆角（bottom==left）
            // 3) 上下半部分圆角一致，或任一侧为 0
            val canUseOutline =
                top == right &&
                        bottom == left &&
                        (top == bottom || top == 0f || bottom == 0f)

            if (canUseOutline) {
                useOutlineClip = true
                clipToOutline = true
                // The provider captures top and bottom as they are now, so each radius change
                // installs a new one, which setRadius gets by calling this method again.
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        when {
                            top == bottom ->
                                // 四角等圆角
                                outline.setRoundRect(0, 0, view.width, view.height, top)

                            // For a 100 px tall view with top 16, the rect spans 0 to 116, so its
                            // lower rounded corners fall outside the view.
                            bottom == 0f ->
                                // 上半部分圆角，下边直角——通过为底部额外扩展 top，并用相同圆角半径裁剪，
                                // 使得圆角只作用在顶部，底部超出部分被裁剪掉而看不到圆角。
                                outline.setRoundRect(
                                    0,
                                    0,
                                    view.width,
                                    (view.height + top).toInt(),
                                    top
                                )

                            // The rect starts bottom pixels above the view, so its upper corners
                            // lie outside the visible area.
                            top == 0f ->
                                // 下半部分圆角，上边直角
                                outline.setRoundRect(
                                    0,
                                    -(bottom.toInt()),
                                    view.width,
                                    view.height,
                                    bottom
                                )
                        }
                    }
                }
            } else {
                // Outline 无法精确表达时，回退 path 裁剪
                useOutlineClip = false
                clipToOutline = false
                // Example: top-left 16 and top-right 8 make top differ from right, so dispatchDraw
                // clips with the Path instead.
                outlineProvider = ViewOutlineProvider.BACKGROUND
            }
        } else {
            useOutlineClip = false
            clipToOutline = false
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        try {
            if (!useOutlineClip) {
                path.reset()
                path.addRoundRect(
                    0f, scrollY.toFloat(),
                    width.toFloat(), height.toFloat(), radii, Path.Direction.CW
                )
                canvas.clipPath(path)
            }
            super.dispatchDraw(canvas)
        } catch (e: Exception) {
            // An exception from clipping or drawing children is logged, leaving that frame's
            // children undrawn.
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    private fun hasRecycledBitmap(child: ImageView): Boolean {
        if (isRecycledDrawable(child.drawable))
            return true
        if (isRecycledDrawable(child.background))
            return true
        return false
    }

    private fun isRecycledDrawable(drawable: Drawable?): Boolean {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // A BitmapDrawable without a bitmap also counts as recycled.
            return bitmap?.isRecycled ?: true
        } else if (drawable is LayerDrawable) {
            // Layers are checked recursively; one recycled layer marks the whole drawable
            // recycled.
            val nums = drawable.numberOfLayers
            for (i in 0 until nums) {
                if (isRecycledDrawable(drawable.getDrawable(i)))
                    return true
            }
        }
        return false
    }

    /**
     * Returns false when the child is skipped or its drawing throws. Throwable is caught, so
     * errors are logged as well.
     */
    public override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        if (child is ImageView && hasRecycledBitmap(child)) {
            LogUtil.e(Util.d(""), Util.d("") + child::class.java.simpleName)
        } else {
            try {
                return super.drawChild(canvas, child, drawingTime)
            } catch (e: Throwable) {
                LogUtil.e(Util.d(""), Util.d("") + child::class.java.simpleName, e)
            }
        }
        return false
    }

    companion object {
        private const val TAG = "RoundClipFrameLayout"
    }
}
