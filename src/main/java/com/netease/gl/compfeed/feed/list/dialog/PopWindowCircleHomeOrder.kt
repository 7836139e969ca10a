/*
 * A popup lets the user pick a feed sort order, using the codes 0, 1 and 3 for the three option
 * rows. The caller picks which rows appear with setOrderTypeMode, marks the current one with
 * setSelectOrderType, and picks an arrow with showBelow or showAbove. It then reads the chosen
 * code through clickCallback.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.PopupWindowCircleHomeBinding
import com.netease.gl.glbase.dialog.SafePopupWindow

/**
 * 首页排序
 */

class PopWindowCircleHomeOrder(val context: Context) : SafePopupWindow() {
    /**
     * Inflated with no parent, so the root's layout params do not come from a container.
     */
    private val mBinding: PopupWindowCircleHomeBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.popup_window_circle_home, null, false
    )

    var clickCallback: ((Int) -> Unit)? = null

    init {
        initContent()
    }

    private fun initContent() {
        contentView = mBinding.root
        // Measuring with unspecified specs gives the content a measured size before the popup is
        // shown.
        mBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )

        // 设置popupWindow的方式可聚焦
        isFocusable = true
        // 设置外边可点击
        isOutsideTouchable = true
        // 设置宽高
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Back dismisses the popup and returns true to consume the key; other keys pass through.
        mBinding.root.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // A row tap only reports its code (recommend 0, new comment 3, new post 1) and does not
        // dismiss the popup.
        mBinding.tvRecommend.setOnClickListener {
            clickCallback?.invoke(0)
        }

        mBinding.tvNewComment.setOnClickListener {
            clickCallback?.invoke(3)
        }

        mBinding.tvNewPost.setOnClickListener {
            clickCallback?.invoke(1)
        }

        // A tap on the root outside the rows dismisses the popup.
        mBinding.root.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Only makes the listed rows visible and never hides any; codes other than 0, 1 and 3 are
     * ignored.
     */
    fun setOrderTypeMode(orderTypes: IntArray) {
        for (orderType in orderTypes) {
            when (orderType) {
                0 -> {
                    mBinding.tvRecommend.visibility = View.VISIBLE
                }
                1 -> {
                    mBinding.tvNewPost.visibility = View.VISIBLE
                }
                3 -> {
                    mBinding.tvNewComment.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only sets the selected flag, so earlier selections stay selected if this is called again.
     */
    fun setSelectOrderType(selectOrderType: Int) {
        when (selectOrderType) {
            0 -> {
                mBinding.tvRecommend.isSelected = true
            }
            1 -> {
                mBinding.tvNewPost.isSelected = true
            }
            3 -> {
                mBinding.tvNewComment.isSelected = true
            }
        }
    }

    /**
     * Top and bottom arrows are exclusive, so each call shows one and hides the other.
     */
    fun showBelow() {
        mBinding.topArrow.visibility = View.VISIBLE
        mBinding.bottomArrow.visibility = View.GONE
    }

    fun showAbove() {
        mBinding.topArrow.visibility = View.GONE
        mBinding.bottomArrow.visibility = View.VISIBLE
    }
}
