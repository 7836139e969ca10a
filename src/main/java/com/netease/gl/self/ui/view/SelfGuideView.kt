/*
 * Guide overlay that fills itself with a background color, cuts a transparent rounded hole over an
 * anchor view and draws a guide image above the hole's right edge. setAnchorsView places the hole,
 * and setOnViewClick reports whether a release landed inside it.
 */
package com.netease.gl.self.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.netease.gl.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

class SelfGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val background = Color.parseColor(Util.d(""))
    private val xfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    internal  var rectf= RectF()
    private val guideBitmap:Bitmap

    init {
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        guideBitmap=BitmapFactory.decodeResource(context.resources,R.drawable.pic_netease_vip_guide)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An offscreen layer makes CLEAR erase only this overlay's pixels, not what lies under the
        // view.
        val saveCount: Int = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(background)
        paint.setXfermode(xfermode)
        canvas.drawRoundRect(
            rectf,
            DisplayUtil.dip2px(context, 8f).toFloat(),
            DisplayUtil.dip2px(context, 8f).toFloat(),
            paint
        )
        // Reset so the bitmap draws normally instead of clearing.
        paint.setXfermode(null)
        // The image's right edge lines up with the hole's, and its bottom sits 11dp above the
        // hole's top.
        canvas.drawBitmap(
            guideBitmap,
            (rectf.right-guideBitmap.width),
            (rectf.top-guideBitmap.height- DisplayUtil.dip2px(context, 11f)),
            paint
        )
        canvas.restoreToCount(saveCount)
    }

    fun setAnchorsView(anchorsView: View){
        val rect = Rect()
        // The rect is in global coordinates, so the hole matches only when this view's origin
        // lines up with that space; it is widened 4dp to the left and moved 4dp down.
        anchorsView.getGlobalVisibleRect(rect)
        rectf= RectF(
            (rect.left - DisplayUtil.dip2px(context, 4f)).toFloat(),
            (rect.top + DisplayUtil.dip2px(context, 4f)).toFloat(),
            rect.right.toFloat(),
            rect.bottom + DisplayUtil.dip2px(context, 4f).toFloat()
        )
        invalidate()
    }


    fun setOnViewClick(listener : ((Boolean)->Unit)?){
        // Every touch is consumed; the listener hears only ACTION_UP, with true when the release
        // point is inside the hole.
        setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
               listener?.invoke(rectf.contains(event.x,event.y))
            }
            true
        }
    }

}
