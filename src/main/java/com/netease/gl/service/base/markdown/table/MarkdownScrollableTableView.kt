/*
 * Renders a Markwon table as an Android TableLayout held inside a FrameLayout. Construction
 * inflates the block layout, finds its table_layout and fills it at once. setData walks every row
 * of the table over the first row's column count: ensureRow and ensureTextView grow rows and cells
 * on demand, and each cell gets a corner background by position, centred gravity, bold text for
 * header rows and rendered markdown. removeUnused then trims leftover rows and cells, and the
 * table id comes back from both getTableId and nodeId.
 */
package com.netease.gl.service.base.markdown.table

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.netease.gl.modulebase.R
import com.netease.gl.service.base.markdown.BotMarkdownRenderer
import com.netease.xcrash.Util

import io.noties.markwon.ext.tables.Table

import android.text.Spannable.Factory

class MarkdownScrollableTableView @JvmOverloads constructor(
    private val table: Table? = null,
    private val tableId: Int = 0,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TableLayoutProvider, MarkdownNodeView {

    /**
     * Read once from resources; each newly inflated cell uses it, truncated by toInt, as a fixed
     * pixel height.
     */
    private val TABLE_CELL_HEIGHT = context.resources.getDimension(R.dimen.MARKDOWN_TABLE_CELL_HEIGHT)
    private val tableLayout: TableLayout
    private var cellPadding: Int = 0

    init {
        // This must run before setData, because tableLayout is looked up inside the inflated
        // layout; the !! throws if that layout has no table_layout view.
        addView(inflater.inflate(R.layout.adapter_node_table_block, this, false))
        tableLayout = findViewById<TableLayout>(R.id.table_layout)!!
        // setData dereferences table with !!, so constructing this view without a table throws
        // here.
        setData()
    }

    /**
     * Corner cases are tested in order, so in a one-row table the first cell gets the top-left
     * background rather than bottom-left; any cell not on a corner gets the normal background.
     */
    private fun applyTableCellBackground(
        textView: TextView,
        isFirstRow: Boolean,
        isLastRow: Boolean,
        isFirstColumn: Boolean,
        isLastColumn: Boolean
    ) = textView.setBackgroundResource(when {
            isFirstRow && isFirstColumn -> R.drawable.bg_markdown_table_corner_top_left
            isFirstRow && isLastColumn -> R.drawable.bg_markdown_table_corner_top_right
            isLastRow && isFirstColumn -> R.drawable.bg_markdown_table_corner_bottom_left
            isLastRow && isLastColumn -> R.drawable.bg_markdown_table_corner_bottom_right
        else -> R.drawable.bg_markdown_table_corner_normal
    })

    private val inflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * Returns the row at the index, first appending empty TableRows until it exists. Example: 2
     * children and row 4 run the loop over 0..2, adding 3 rows for 5 children. Nothing is added
     * when the row already exists.
     */
    private fun ensureRow(
        tableLayout: TableLayout,
        row: Int
    ): TableRow {
        val currentRowCount = tableLayout.childCount
        if (row >= currentRowCount) {
            val context = tableLayout.context
            for (i in 0..(row-currentRowCount)) {
                tableLayout.addView(TableRow(context))
            }
        }

        return tableLayout.getChildAt(row) as TableRow
    }

    private fun ensureTextView(
        tableLayout: TableLayout,
        row: Int,
        column: Int
    ): TextView {
        val tableRow = ensureRow(tableLayout, row)
        val currentColumn = tableRow.childCount

        val isFirstRow = row == 0
        // The last-row and last-column flags come from the table data, not the current view
        // counts, and the column count from the first row only. With a null or empty table the
        // count is 0, so isLastColumn is never true.
        val isLastRow = row == (table?.rows()?.size ?: 0) - 1
        val columnCount = table?.rows()?.takeIf { it.isNotEmpty() }?.get(0)?.columns()?.size ?: 0
        val isFirstColumn = column == 0
        val isLastColumn = column == columnCount - 1

        // Like ensureRow, this appends cells until the column exists. Each new cell gets the fixed
        // height, its position background and the spannable factory.
        if (column >= currentColumn) {
            for (i in 0..(column-currentColumn)) {
                val cell = inflater.inflate(getTextLayoutResId(), tableRow, false)
                cell.layoutParams.height = TABLE_CELL_HEIGHT.toInt()
                // only the first inflated cell is validated with a descriptive error
                val textView = if (i == 0) {
                    // When getTextIdRes is 0, the inflated root itself must be the TextView;
                    // otherwise the TextView is looked up inside it by that id.
                    if (getTextIdRes() == 0) {
                        cell as? TextView ?: error(String.format(Util.d(""),
                            tableLayout.context.resources.getResourceName(getTextLayoutResId())))
                    } else {
                        cell.findViewById<TextView>(getTextIdRes()) ?: throw NullPointerException(
                            String.format(Util.d(""),
                                tableLayout.context.resources.getResourceName(getTextLayoutResId()),
                                tableLayout.context.resources.getResourceName(getTextIdRes()),
                                cell)) }
                } else {
                    if (getTextIdRes() == 0) {
                        cell as TextView
                    } else {
                        cell.findViewById<TextView>(getTextIdRes())!!
                    }
                }
                applyTableCellBackground(textView, isFirstRow, isLastRow, isFirstColumn, isLastColumn)

                textView.setSpannableFactory(Factory.getInstance())
                // The TextView is added to the row rather than the inflated cell; with
                // getTextIdRes returning 0 these are the same view.
                tableRow.addView(textView)
            }
        }

        val textView = if (getTextIdRes() == 0) {
            tableRow.getChildAt(column) as TextView
        } else {
            tableRow.getChildAt(column).findViewById<TextView>(getTextIdRes())
        }
        // The returned view is the row's child itself, and its background is applied again, so
        // cells that already existed also get the corner for their current position.
        val cellView = tableRow.getChildAt(column) as TextView
        applyTableCellBackground(cellView, isFirstRow, isLastRow, isFirstColumn, isLastColumn)

        return cellView
    }

    override fun getTextLayoutResId() = R.layout.view_table_entry_cell

    /**
     * 0 tells ensureTextView that the inflated cell root is the TextView.
     */
    override fun getTextIdRes() = 0

    private fun setData() {
        val table = this.table!!
        val bodyRows = table.rows()
        val actualRows = bodyRows.size
        // Every row is read over the first row's column count, so each row needs at least that
        // many columns.
        val actualColumns = if (actualRows > 0) bodyRows[0].columns().size else 0
        var rowIndex = 0
        while (rowIndex < actualRows) {
            val tableRowData = bodyRows[rowIndex]
            val tableRow = ensureRow(tableLayout, rowIndex)
            var cellIndex = 0

            while (cellIndex < actualColumns) {
                val tableCellData = tableRowData.columns()[cellIndex]

                val cell = ensureTextView(tableLayout, rowIndex, cellIndex)
                // Every cell is centred both horizontally and vertically.
                cell.gravity = textGravity(Table.Alignment.CENTER, true)
                cell.paint.isFakeBoldText = tableRowData.header()
                if (cellPadding > 0) {
                    cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
                }
                BotMarkdownRenderer.renderSpanned(cell, tableCellData.content())
                cellIndex++
            }

            // The header check comes first, so a table whose only row is a header gets the top
            // background, not the bottom one.
            if (tableRowData.header()) {
                tableRow.setBackgroundResource(R.drawable.bg_markdown_table_corner_top)
            } else if (rowIndex == actualRows - 1) {
                tableRow.setBackgroundResource(R.drawable.bg_markdown_table_corner_bottom)
            } else {
                tableRow.setBackgroundColor(Color.WHITE)
            }
            rowIndex++
        }
        // Drops any rows or cells beyond the sizes just filled.
        removeUnused(tableLayout, actualRows, actualColumns)
    }

    @VisibleForTesting
    fun removeUnused(
        tableLayout: TableLayout,
        usedRows: Int,
        usedColumns: Int
    ) {
         // aggressively remove unused rows first, and only then unused columns
        val rowCount = tableLayout.childCount
        // Example: 5 rows with 3 used removes the 2 views starting at index 3. Rows go first, so
        // the column pass below only visits rows that are kept.
        if (rowCount > usedRows) {
            tableLayout.removeViews(usedRows, rowCount - usedRows)
        }
        for (rowIndex in 0 until usedRows) {
            val tableRow = tableLayout.getChildAt(rowIndex) as TableRow
            val columnCount = tableRow.childCount
            if (columnCount > usedColumns) {
                tableRow.removeViews(usedColumns, columnCount - usedColumns)
            }
        }
    }

    /**
     * Returns the same value as nodeId.
     */
    fun getTableId(): Int {
        return tableId
    }

    override fun nodeId(): Int {
        return tableId
    }

    companion object {
        @SuppressLint("RtlHardcoded")
        @VisibleForTesting
        fun textGravity(alignment: Table.Alignment, cellTextCenterVertical: Boolean): Int {
            // Example: CENTER with vertical centring gives CENTER_HORIZONTAL or CENTER_VERTICAL.
            // Any other alignment value throws, with the alignment appended to the message.
            var result = when (alignment) {
                Table.Alignment.LEFT -> Gravity.LEFT
                Table.Alignment.CENTER -> Gravity.CENTER_HORIZONTAL
                Table.Alignment.RIGHT -> Gravity.RIGHT
                else -> throw IllegalStateException(Util.d("") + alignment)
            }
            if (cellTextCenterVertical) {
                result = result or Gravity.CENTER_VERTICAL
            }
            return result
        }
    }
}
