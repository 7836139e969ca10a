/*
 * Paints a horizontal divider strip under each RecyclerView child whose adapter position passes
 * the shouldDrawDivider predicate. Drawing happens in onDrawOver, after the items are drawn, and
 * no item offsets are reserved, so the strip sits on top of whatever lies just below the child's
 * bottom margin. The start and end insets are multiplied by screen density on every draw, while
 * dividerHeight is added to the top edge unscaled.
 */
package com.netease.gl.compfeed.circlehistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class ListItemDecoration(private val context: Context,
                         var dividerHeight: Float,
                         @ColorInt  private var dividerColor: Int,
                         var paddingStart: Int,
                         var paddingEnd: Int,
                         private val shouldDrawDivider: (position: Int) -> Boolean) : RecyclerView.ItemDecoration() {

    private val paint =
            Paint(Paint.ANTI_ALIAS_FLAG).also {
                it.color = dividerColor
                it.style = Paint.Style.FILL
            }

    private fun toPx(px: Int) = (px * context.resources.displayMetrics.density).toInt()

    private fun toPx(px: Float) = (px * context.resources.displayMetrics.density).toInt()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.childCount
        // Example: paddingStart 16 at density 3 gives 48 px, so left is the parent's left padding
        // plus 48.
        val paddingStartPx = toPx(paddingStart)
        val paddingEndPx = toPx(paddingEnd)

        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)

            if (shouldDrawDivider.invoke(index)) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val left = parent.paddingLeft + paddingStartPx
                val right = parent.width - parent.paddingRight - paddingEndPx
                val top = (child.bottom + params.bottomMargin).toFloat()


                c.drawRect(left.toFloat(), top, right.toFloat(), top + dividerHeight, paint)
            }

        }

    }
}
