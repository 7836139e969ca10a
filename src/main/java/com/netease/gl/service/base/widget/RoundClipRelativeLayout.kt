/*
 * Clips the content of a RelativeLayout to rounded corners whose radii are read once from XML
 * attributes in init; there is no setter, so the shape is fixed after construction. updateClipMode
 * installs an outline provider with clipToOutline when equal top and bottom radii, or one square
 * edge, allow a single round rect. Otherwise it leaves useOutlineClip false, and dispatchDraw
 * clips with a path on each frame. drawChild refuses to draw ImageView children that hold recycled
 * bitmaps and logs any child that throws. The class is open, but the radii and clip state are
 * private to it.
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
import android.widget.ImageView
import android.widget.RelativeLayout

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.modulebase.R
import com.netease.xcrash.Util

/**
 * Property initializers run before the secondary constructor bodies, so init sees a ready radii
 * array.
 */
open class RoundClipRelativeLayout : RelativeLayout {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }
    private var useOutlineClip = false
    private val path = Path()
    /**
     * Eight values for Path.addRoundRect, as clockwise x/y pairs from top-left; bottom-right sits
     * at 4-5 and bottom-left at 6-7.
     */
    private val radii: FloatArray = floatArrayOf(
        0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
    )

    companion object {
        private const val TAG = "RoundClipRelativeLayout"
    }
    private fun hasRecycledBitmap(imageView: ImageView): Boolean {
        return isRecycledDrawable(imageView.drawable) ||
                isRecycledDrawable(imageView.background)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundClipRelativeLayout)
            // An absent attribute gives 0, which is a square corner.
            val topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundClipRelativeLayout_RlTopLeftRadius, 0)
            val topRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundClipRelativeLayout_RlTopRightRadius, 0)
            val bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundClipRelativeLayout_RlBottomLeftRadius, 0)
            val bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundClipRelativeLayout_RlBottomRightRadius, 0)
            typedArray.recycle()
            radii[1] = topLeftRadius.toFloat()
            radii[0] = topLeftRadius.toFloat()
            radii[3] = topRightRadius.toFloat()
            radii[2] = topRightRadius.toFloat()
            radii[5] = bottomRightRadius.toFloat()
            radii[4] = bottomRightRadius.toFloat()
            radii[7] = bottomLeftRadius.toFloat()
            radii[6] = bottomLeftRadius.toFloat()
        }
        // Called from every constructor; with no attrs, all radii stay 0 and only a rectangular
        // path clip results.
        updateClipMode()
    }

    private fun isRecycledDrawable(drawable: Drawable?): Boolean {
        when (drawable) {
            null -> {
                return false
            }
            is BitmapDrawable -> {
                // A missing bitmap counts as recycled, so that view is skipped too.
                return drawable.bitmap?.isRecycled ?: true
            }
            is LayerDrawable -> {
                // A recycled layer at any nesting depth marks the whole drawable as recycled.
                for (i in 0 until drawable.numberOfLayers) {
                    if (isRecycledDrawable(drawable.getDrawable(i))) {
                        return true
                    }
                }
                return false
            }
            else -> return false
        }
    }

    // Outline clipping is used only when each edge's corners match and the shape can be
    // expressed as one round rect; otherwise dispatchDraw clips with a path.
    private fun updateClipMode() {
        val topLeft = radii[0]
        val topRight = radii[2]
        val bottomRight = radii[4]
        val bottomLeft = radii[6]
        if (topLeft > 0 || topRight > 0 || bottomLeft > 0 || bottomRight > 0) {
            // Example: radii 12,12,12,12 give one round rect; 0,0,12,12 give a rect shifted up by
            // 12; 10,10,12,12 fall through to path clipping.
            if (topLeft == topRight && bottomLeft == bottomRight && (topLeft == bottomLeft || topLeft == 0f || bottomLeft == 0f)) {
                useOutlineClip = true
                clipToOutline = true
                outlineProvider = object : ViewOutlineProvider() {
                    // The values are captured now because getOutline is called later, on layout
                    // passes, after this method has returned.
                    private val topR = topLeft
                    private val bottomR = bottomLeft
                    override fun getOutline(view: View, outline: Outline) {
                        when {
                            topR == bottomR -> {
                                outline.setRoundRect(0, 0, view.width, view.height, topR)
                            }
                            bottomR == 0f -> {
                                // Adding topR to the height hides the bottom corners past the
                                // view's edge, leaving only the top corners rounded.
                                outline.setRoundRect(0, 0, view.width, (view.height + topR).toInt(), topR)
                            }
                            topR == 0f -> {
                                outline.setRoundRect(0, -bottomR.toInt(), view.width, view.height, bottomR)
                            }
                        }
                    }
                }
            } else {
                useOutlineClip = false
                clipToOutline = false
                // The outline comes from the background again, and clipping moves to dispatchDraw.
                outlineProvider = ViewOutlineProvider.BACKGROUND
            }
        } else {
            useOutlineClip = false
            clipToOutline = false
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        try {
            if (!useOutlineClip) {
                path.reset()
                path.addRoundRect(0f, scrollY.toFloat(), width.toFloat(), height.toFloat(), radii, Path.Direction.CW)
                // The clip is set before super.dispatchDraw, so every child is drawn inside the
                // rounded path.
                canvas.clipPath(path)
            }
            super.dispatchDraw(canvas)
        } catch (e: Exception) {
            // Failures in clipping or in drawing children are logged instead of thrown, and the
            // rest of this frame's drawing is lost.
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val tag = Util.d("")
        // Returning false skips the child so that its recycled bitmap is never drawn.
        return if (child is ImageView && hasRecycledBitmap(child)) {
            LogUtil.e(tag, Util.d("") + child.javaClass.simpleName)
            false
        } else {
            try {
                super.drawChild(canvas, child, drawingTime)
            } catch (ex: Throwable) {
                // A child that throws while drawing is logged and treated as not drawn, so its
                // siblings still render.
                LogUtil.e(tag, Util.d("") + child.javaClass.simpleName, ex)
                false
            }
        }
    }
}
