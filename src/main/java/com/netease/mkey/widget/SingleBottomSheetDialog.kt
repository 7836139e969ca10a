/*
 * Shows a non-draggable bottom sheet with an optional title and a wheel of item texts, and reports
 * the chosen item to a listener. Construction inflates the layout, filters the items, fills the
 * wheel and preselects the first flagged item; onStart then expands the sheet. Done looks up the
 * wheel's current index in the filtered list before dismissing, so the wheel entries and mShowData
 * must stay in the same order.
 */
package com.netease.mkey.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.service.base.ui.widget.wheelview.WheelView
import com.netease.mkey.R
import com.netease.ps.widget.ViewUtils

class SingleBottomSheetDialog(context: Context, private val title: String?, private val data: List<SheetItem>?) : SafeBottomSheetDialog(context, R.style.easy_dialog_style) {

    private var mSheetBehavior: BottomSheetBehavior<*>? = null

    private var mRootView: View? = null

    private var mWheelView: WheelView? = null

    private var mShowData: List<SheetItem>? = null

    /**
     * Set by the caller; when null, done only dismisses.
     */
    var mListener: Listener? = null

    interface Listener {
        fun onItemSelected(item: SheetItem)
    }

    init {
        setContentView(
                LayoutInflater.from(context).inflate(
                        R.layout.dialog_single_bottom_sheet, null
                )
        )
        window?.setWindowAnimations(R.style.bottomDialogStyle)
        initViews()
    }

    private fun initViews() {
        mRootView = findViewById(R.id.bottom_sheet)
        if (mRootView?.parent is View) {
            val parent = mRootView?.parent as View
            // The behavior is attached to the sheet's parent container, so it is looked up there;
            // without a View parent, mSheetBehavior stays null and onStart skips expanding.
            mSheetBehavior = BottomSheetBehavior.from(parent)
            mSheetBehavior?.let {

                it.isDraggable = false
            }
        }

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val curTitle = title ?: ""
        if (TextUtils.isEmpty(curTitle)) {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            tvTitle?.visibility = View.INVISIBLE
        } else {
            tvTitle?.text = curTitle
            tvTitle?.visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                dismiss()
            }
        })

        findViewById<TextView>(R.id.tv_done)?.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                mShowData?.let { items ->
                    val index = mWheelView?.currentIndex
                    // Guards against an index outside the filtered list, in which case no callback
                    // fires.
                    if (index != null && index in items.indices) {
                        val selectedItem = items[index]
                        mListener?.onItemSelected(selectedItem)
                    }
                }
                dismiss()
            }
        })

        mWheelView = findViewById(R.id.wv_select)

        // Only items with both an id and a text are shown
        mShowData = data?.filter { !TextUtils.isEmpty(it.id) && !TextUtils.isEmpty(it.text) }

        var selectedItem = mShowData?.firstOrNull { it.isSelected == true }
        // Falls back to 0 when there is no data or no flagged item.
        val selectedIndex = (mShowData?.indexOf(selectedItem) ?: 0).coerceAtLeast(0)

        val entries = mShowData?.map { it.text as CharSequence }
        if (entries.isNullOrEmpty()) {

            // Runs during construction, before the dialog shows; onStart closes a dialog with
            // nothing to pick once it is shown.
            dismiss()
        } else {
            mWheelView?.setEntries(*entries.toTypedArray())
            mWheelView?.setCurrentIndex(selectedIndex)
        }
    }

    override fun onStart() {
        super.onStart()
        mSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        if (mShowData.isNullOrEmpty()) {
            // Posting delays the dismiss until after onStart returns.
            mRootView?.post { dismiss() }
        }
    }

    /**
     * Only isSelected == true counts as preselected; null and false do not.
     */
    data class SheetItem(val id: String?, val text: String?, val isSelected: Boolean? = false)
}
