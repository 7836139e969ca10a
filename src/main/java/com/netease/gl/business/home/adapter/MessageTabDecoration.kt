/*
 * Paints a shared background behind the rows of a message tab list that belong to a folder, so a
 * folder's header and members read as one rounded card. onDraw walks the visible children, finds
 * each child's IMsgTab in adapter.data by adapter position, and picks a shape from that item's
 * type and the type of the item after it. A FOLDER_START row gets rounded top corners, the last
 * member before FOLDER_END gets rounded bottom corners, and members in between get plain
 * rectangles. All shapes share paint, radius and the two margins.
 */
package com.netease.gl.business.home.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.TabType
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * Data is read only from the adapter passed in, so it must be the adapter attached to the same
 * RecyclerView for the positions to line up.
 */
class MessageTabDecoration(val adapter: MessageTabAdapter) : RecyclerView.ItemDecoration() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Fill used for every shape; its colour is parsed once when the decoration is created, and
     * replacing it goes through the patch check in the setter.
     */
    var paint = Paint().apply {
        color = Color.parseColor(Util.d(""))
    }
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    6300,
                    arrayOf<Class<*>?>(Paint::class.java),
                    Void.TYPE
                ).isSupported
            ) return
            field = value
        }
    /**
     * Sizes are converted from dp with the global context at construction: 12dp corners, 10dp in
     * from a row's left edge and 2dp in from its right edge.
     */
    val radius = DisplayUtil.dp2px(ContextProvider.getGlobalContext(), 12f).toFloat()
    val leftMargin = DisplayUtil.dp2px(ContextProvider.getGlobalContext(), 10f)
    val rightMargin = DisplayUtil.dp2px(ContextProvider.getGlobalContext(), 2f)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(c, parent, state),
                this,
                changeQuickRedirect,
                false,
                6301,
                arrayOf<Class<*>?>(Canvas::class.java, RecyclerView::class.java, RecyclerView.State::class.java),
                Void.TYPE
            ).isSupported
        ) return
        super.onDraw(c, parent, state)
        val itemCount = parent.childCount
        for (i in 0 until itemCount) {
            val item: View = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(item)
            // A child with no matching data, such as one whose adapter position is -1 while it is
            // being removed, ends the loop, so the children after it are not painted this frame.
            val itemData: IMsgTab = adapter.data.getOrNull(position) ?: break
            if (itemData.type == TabType.FOLDER_START) {
                val top = item.top.toFloat()
                val left = item.left.toFloat() + leftMargin
                val right = item.right.toFloat() - rightMargin
                val bottom = item.bottom.toFloat()
                // Worked example: a row spanning y 100 to 160 has center 130; the rounded rect
                // covers 100 to 160, and unless the next item is FOLDER_END, a rect from 130 to
                // 160 squares off the bottom corners so the card continues into the next row.
                val center = (top + bottom) / 2
                c.drawRoundRect(left, top, right, bottom, radius, radius, paint)
                val nextData = adapter.data.getOrNull(position +1)
                // A FOLDER_START followed directly by FOLDER_END keeps all four corners round.
                if (nextData?.type != TabType.FOLDER_END) {
                    c.drawRect(left, center, right, bottom, paint)
                }
            } else if (itemData.type != TabType.FOLDER_END && itemData.inFolder()) {
                val nextData = adapter.data.getOrNull(position +1)
                if (nextData?.type == TabType.FOLDER_END) { // 文件夹内最后一项, 只保留底部圆角
                    val top = item.top.toFloat()
                    val left = item.left.toFloat() + leftMargin
                    val right = item.right.toFloat() - rightMargin
                    val bottom = item.bottom.toFloat()
                    val center = (top + bottom) / 2
                    c.drawRoundRect(left, top, right, bottom, radius, radius, paint)
                    c.drawRect(left, top, right, center, paint)
                } else {
                    val top = item.top.toFloat()
                    val left = item.left.toFloat() + leftMargin
                    val right = item.right.toFloat() - rightMargin
                    val bottom = item.bottom.toFloat()
                    // Middle members get a plain rectangle with no rounding, joining the rows
                    // above and below into one block.
                    c.drawRect(left, top, right, bottom, paint)
                }
            }
        }
    }
}
