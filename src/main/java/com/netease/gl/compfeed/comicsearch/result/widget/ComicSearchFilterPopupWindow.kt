/*
 * Builds a drop-down sort menu that is anchored to the end edge of a view. The constructor
 * inflates the layout, sets a fixed size and touch behaviour, and wires each row's click to the
 * callback followed by dismiss. The click handlers never change currentSort. The highlighted row
 * therefore reflects only the sortType passed to the most recent show call, which stores it,
 * repaints the rows and then displays the popup.
 */
package com.netease.gl.compfeed.comicsearch.result.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchSortType
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

/**
 * 搜索结果页排序弹窗。
 *
 * 承载「综合 / 最热 / 最新」三种排序类型的单选，点击某项后回调 [onSortSelected] 并关闭弹窗。
 */
class ComicSearchFilterPopupWindow(
    context: Context,
    private val onSortSelected: (ComicSearchSortType) -> Unit
) : SafePopupWindow(context) {

    /**
     * The layout is inflated with no parent, so its root layout params are dropped; the popup's
     * own width and height below decide its size.
     */
    private val root: View = LayoutInflater.from(context).inflate(R.layout.popup_comic_search_sort, null)
    private val tvSortDefault: TextView = root.findViewById(R.id.tvSortDefault)
    private val ivCheckDefault: ImageView = root.findViewById(R.id.ivCheckDefault)
    private val tvSortHot: TextView = root.findViewById(R.id.tvSortHot)
    private val ivCheckHot: ImageView = root.findViewById(R.id.ivCheckHot)
    private val tvSortNew: TextView = root.findViewById(R.id.tvSortNew)
    private val ivCheckNew: ImageView = root.findViewById(R.id.ivCheckNew)

    private var currentSort: ComicSearchSortType = ComicSearchSortType.COMPREHENSIVE

    init {
        contentView = root
        // The width is 120dp converted to pixels for the current density, and the height follows
        // the content.
        width = DisplayUtil.dip2px(context, 120f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A non-null transparent background, together with isOutsideTouchable, lets a tap outside
        // the popup close it without painting any frame.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true

        // Every row follows the same order: it reports its type first and then closes the popup.
        root.findViewById<View>(R.id.itemSortDefault).setOnClickListener {
            onSortSelected(ComicSearchSortType.COMPREHENSIVE)
            dismiss()
        }
        root.findViewById<View>(R.id.itemSortHot).setOnClickListener {
            onSortSelected(ComicSearchSortType.HOTTEST)
            dismiss()
        }
        root.findViewById<View>(R.id.itemSortNew).setOnClickListener {
            onSortSelected(ComicSearchSortType.LATEST)
            dismiss()
        }
    }

    /**
     * A row shows selectedColor text and a visible check icon only when currentSort equals its
     * type. Every other row gets white text and a GONE icon, so at most one row looks selected.
     */
    private fun updateSelection() {
        // The colour string is read and parsed again on every refresh.
        val selectedColor = Color.parseColor(Util.d(""))
        val normalColor = Color.WHITE

        tvSortDefault.setTextColor(if (currentSort == ComicSearchSortType.COMPREHENSIVE) selectedColor else normalColor)
        ivCheckDefault.visibility =
            if (currentSort == ComicSearchSortType.COMPREHENSIVE) View.VISIBLE else View.GONE

        tvSortHot.setTextColor(if (currentSort == ComicSearchSortType.HOTTEST) selectedColor else normalColor)
        ivCheckHot.visibility =
            if (currentSort == ComicSearchSortType.HOTTEST) View.VISIBLE else View.GONE

        tvSortNew.setTextColor(if (currentSort == ComicSearchSortType.LATEST) selectedColor else normalColor)
        ivCheckNew.visibility =
            if (currentSort == ComicSearchSortType.LATEST) View.VISIBLE else View.GONE
    }

    /**
     * currentSort must be set before updateSelection runs, or the rows would paint the previous
     * choice. Zero offsets with Gravity.END line up the popup's end edge with the anchor's end
     * edge.
     */
    fun show(anchor: View, sortType: ComicSearchSortType) {
        currentSort = sortType
        updateSelection()
        showAsDropDown(anchor, 0, 0, Gravity.END)
    }
}
