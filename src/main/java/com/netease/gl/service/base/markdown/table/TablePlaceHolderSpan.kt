/*
 * Reserves room in a TextView's text for a table without drawing it. getSize reports the full
 * display width and an estimated height of rows times cell height. draw paints nothing, but when
 * the span's top or bottom changes it passes the table, an id and the new bounds to the registered
 * callback, so another view can be placed over that area. The TextView and the callback are
 * registered together, and the view is held weakly.
 */
package com.netease.gl.service.base.markdown.table

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.widget.TextView

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.modulebase.R

import io.noties.markwon.ext.tables.Table

import java.lang.ref.WeakReference

class TablePlaceHolderSpan(
    private val table: Table,
    private val length: Int
) : ReplacementSpan() {

    private val TABLE_CELL_HEIGHT =
        AppProfile.getContext().resources.getDimension(R.dimen.MARKDOWN_TABLE_CELL_HEIGHT)

    /**
     * Weak, so the span does not keep the TextView alive; once the view is collected, the callback
     * is skipped.
     */
    private var reference: WeakReference<TextView>? = null

    private var afterTablePositionChangedCallback: ((Table, Int, Int, Int, TextView) -> Unit)? = null

    /**
     * Last reported bounds. They start at 0, so a first draw at top 0 and bottom 0 does not fire
     * the callback.
     */
    private var spanTop = 0
    private var spanBottom = 0

    private var tableWidth = 0
    private var tableHeight = 0

    init {
        calculateEstimatedTableSize()
    }

    private fun calculateEstimatedTableSize() {
        tableWidth = ScreenUtil.getDisplayWidth(AppProfile.getContext())
        // Example: 4 rows at a 40px cell height give 160px, with header rows counted like body
        // rows.
        tableHeight = table.rows().size * TABLE_CELL_HEIGHT.toInt()
    }

    fun setAfterTablePositionChangedCallback(
        view: TextView,
        afterTablePositionChangedCallback: (Table, Int, Int, Int, TextView) -> Unit
    ) {
        reference = WeakReference(view)
        this.afterTablePositionChangedCallback = afterTablePositionChangedCallback
    }

    /**
     * Built from the table's string form plus length, so the same table and length always give the
     * same id.
     */
    private fun tableId(): Int = ("" + table + length).hashCode()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The callback fires only on a change, so repeated draws at the same position do not
        // notify again.
        if (spanTop != top || spanBottom != bottom) {
            spanTop = top
            spanBottom = bottom
            val tv = reference?.get()
            if (tv != null) {
                afterTablePositionChangedCallback?.invoke(table, tableId(), spanTop, spanBottom, tv)
            }
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // A negative ascent and top of tableHeight, with descent and bottom 0, make the line tall
        // enough above the baseline to hold the estimated table. fm may be null when only the
        // width is needed.
        fm?.run {
            ascent = -tableHeight
            descent = 0

            top = ascent
            bottom = 0
        }

        return tableWidth
    }
}
