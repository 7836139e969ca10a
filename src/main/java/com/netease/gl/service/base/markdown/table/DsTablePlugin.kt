/*
 * Renders GFM tables as scrollable views laid over the TextView's text. The parser is given
 * TablesExtension, and each TableBlock is emitted as one object replacement character carrying a
 * TablePlaceHolderSpan with the parsed Table. After text is set, each placeholder span gets a
 * callback. When its position changes, the callback positions a MarkdownScrollableTableView inside
 * the TextView's FrameLayout parent, reusing the view with the same table id if one exists.
 */
package com.netease.gl.service.base.markdown.table

import android.text.Spannable
import android.text.Spanned
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.markdown.BotMarkdownRenderer
import io.noties.markwon.ext.tables.Table
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import org.commonmark.parser.Parser
import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.ext.gfm.tables.TablesExtension

class DsTablePlugin : AbstractMarkwonPlugin() {

    private fun addPlaceHolderSpanForTable(visitor: MarkwonVisitor, tableNode: TableBlock) {
        // Object replacement character that carries the table placeholder span
        visitor.builder().append('\uFFFC')
        // The table is parsed with a shared Markwon instance; if parsing returns null, the
        // replacement character stays but carries no span.
        val markwon = BotMarkdownRenderer.markwonInstance(AppProfile.getContext())
        val table = Table.parse(markwon, tableNode)
        if (table != null) {
            // The length is read after the append, so the span covers exactly that character and
            // the same number serves as the table id. For example, with length 10 before the
            // append, the span covers 10 to 11 and the id is 11.
            val tableIndex = visitor.length()
            val ps = TablePlaceHolderSpan(table, tableIndex)
            val vs = visitor.builder()
            vs.setSpan(ps, tableIndex - 1, tableIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The height is the span's vertical extent and the top margin is its top offset. For example,
     * a top of 200 and a bottom of 500 give a 300-tall view placed 200 down.
     */
    private fun applyTableLayoutParams(spanTop: Int, spanBottom: Int, tableView: MarkdownScrollableTableView) {
        val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                spanBottom - spanTop
        )
        layoutParams.topMargin = spanTop
        tableView.layoutParams = layoutParams
    }

    /**
     * This scans only direct children and returns the first id match, so repeated callbacks move
     * the existing view instead of adding duplicates.
     */
    private fun findExistingTableView(parentView: ViewGroup, tableId: Int): MarkdownScrollableTableView? {
        for (i in 0 until parentView.childCount) {
            val currentChild = parentView.getChildAt(i)
            if (currentChild is MarkdownScrollableTableView && currentChild.getTableId() == tableId) {
                return currentChild
            }
        }
        return null
    }

    private fun extractSpanAndInflateTableView(textView: TextView) {
        val text = textView.text
        // Text that is not Spannable carries no placeholder spans, so no table views are added.
        if (text is Spannable) {
            text.getSpans(0, text.length, TablePlaceHolderSpan::class.java).forEach { tableSpan ->
                tableSpan.setAfterTablePositionChangedCallback(textView) { table, tableId, spanTop, spanBottom, view ->
                    val parentView = view.parent
                    (parentView as? FrameLayout)?.run {
                        val existingTableView = findExistingTableView(this, tableId)
                        if (existingTableView != null) {
                            applyTableLayoutParams(spanTop, spanBottom, existingTableView)
                        } else {
                            val tableView = MarkdownScrollableTableView(table, tableId, view.context)
                            applyTableLayoutParams(spanTop, spanBottom, tableView)
                            addView(tableView)
                        }
                    }

                }
            }
        }
    }

    override fun configureParser(builder: Parser.Builder) {
        builder.extensions(listOf(TablesExtension.create()))
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.on(TableBlock::class.java, object : MarkwonVisitor.NodeVisitor<TableBlock> {
            override fun visit(visitor: MarkwonVisitor, tableNode: TableBlock) {
                // Wrapping the placeholder in blockStart/blockEnd lets the configured block
                // handling run around the table as for any other block.
                visitor.blockStart(tableNode)
                addPlaceHolderSpanForTable(visitor, tableNode)
                visitor.blockEnd(tableNode)
            }
        })
    }

    override fun afterSetText(textView: TextView) {
        extractSpanAndInflateTableView(textView)
    }
}
