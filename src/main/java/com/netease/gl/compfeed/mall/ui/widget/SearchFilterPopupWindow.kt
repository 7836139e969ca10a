/*
 * Shows a popup menu of filter options built from the child rows of an inflated layout, each row
 * holding an icon and a label. Pressing a row highlights it and hides the other rows' icons.
 * Lifting the finger reports every selected label to onItemSelectListener and closes the popup.
 * setInitSelection marks a starting row through the same highlight path, so it relies on the item
 * list that init fills.
 */
package com.netease.gl.compfeed.mall.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.PopupWindowMallSearchFilterBinding
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import tracking.ViewClickTracker

@SuppressLint("ClickableViewAccessibility")
class SearchFilterPopupWindow(context: Context) : SafePopupWindow(context) {

    /**
     * Attached to each row. Returning false leaves the event to the row's own click handling, so
     * the click tracker set in init still fires.
     */
    private val onItemTouchListener: View.OnTouchListener by lazy {
        object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtil.d(Util.d(""), Util.d(""))
                        onItemPressed(view!!)
                    }
                    MotionEvent.ACTION_UP -> {
                        LogUtil.d(Util.d(""), Util.d(""))
                        // ACTION_UP follows the ACTION_DOWN that already highlighted this row, so
                        // the reported label is the one just pressed.
                        returnResult()
                    }
                    else -> {
                    }
                }
                return false
            }
        }
    }

    private val itemList = mutableListOf<Item>()

    private val binding: PopupWindowMallSearchFilterBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.popup_window_mall_search_filter,
        null,
        false
    )

    init {
        contentView = binding.root
        // The width adds two separate dp conversions, 107 dp for the row and 15 dp more.
        width = DisplayUtil.dip2px(context, 92f + 15f) + DisplayUtil.dip2px(context, 15f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // Only ViewGroup children count as rows. A row joins itemList only if it has both an
        // ImageView and a TextView, and if it has several of either, the last one wins. Every row
        // still gets both listeners.
        binding.layoutRoot.children.forEach {
            if (it !is ViewGroup) {
                return@forEach
            }
            var icon: ImageView? = null
            var textView: TextView? = null
            it.children.forEach { childView ->
                when (childView) {
                    is ImageView -> {
                        icon = childView
                    }
                    is TextView -> {
                        textView = childView
                    }
                    else -> {
                    }
                }
            }
            if (icon != null && textView != null) {
                itemList.add(Item(it, textView!!, icon!!))
            }
            it.setOnTouchListener(onItemTouchListener)
            it.setOnClickListener { clicked -> ViewClickTracker.trackClick(clicked) }
        }
        isOutsideTouchable = true
        isFocusable = true
    }

    /**
     * Selection is kept in the views themselves. A label's isSelected flag is what returnResult
     * later reads to decide what to report.
     */
    private fun onItemPressed(pressedItem: View) {
        var pressedText: Item? = null
        itemList.forEach {
            if (it.itemRoot == pressedItem) {
                pressedText = it
            } else {
                it.textView.isSelected = false
                it.icon.visibility = View.GONE
            }
        }
        pressedText?.apply {
            itemRoot.isSelected = true
            icon.visibility = View.VISIBLE
            textView.isSelected = true
        }
    }

    private fun returnResult() {
        // With no listener set, nothing is reported and the popup stays open.
        onItemSelectListener?.let { listener ->
            itemList.forEach {
                if (it.textView.isSelected) {
                    listener.onItemSelectListener(it.textView.text.toString())
                    LogUtil.d(Util.d(""), Util.d("") + it.textView.text.toString())
                }
            }
            dismiss()
        }
    }

    fun setInitSelection(selection: String) {
        if (selection.isEmpty()) {
            // An empty selection picks the first row, so itemList must not be empty. A label that
            // matches no row leaves the current highlight unchanged.
            onItemPressed(itemList[0].itemRoot)
        } else {
            itemList.forEach {
                if (it.textView.text == selection) {
                    onItemPressed(it.itemRoot)
                }
            }
        }
    }

    data class Item(
        val itemRoot: ViewGroup,
        val textView: TextView,
        val icon: ImageView
    )

    /**
     * Receives the label text of each selected row when a press ends.
     */
    var onItemSelectListener: OnItemSelectListener? = null
}
