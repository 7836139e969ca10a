package com.netease.gl.compfeed.aiassistant.debug

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** Outlines each chat message while enabled (debug aid). */
class MessageDebugDecoration : RecyclerView.ItemDecoration() {

    private var enabled = false

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.RED
        strokeWidth = 1f
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!enabled) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
