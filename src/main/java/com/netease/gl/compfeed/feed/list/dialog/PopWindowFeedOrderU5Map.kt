/*
 * Builds a dropdown popup that lets the user pick one of three feed sort orders, inflating its
 * layout once through data binding at construction. The init block sets up the content view, the
 * dismiss handling and the option taps. Each tap passes its SORT value to clickCallback without
 * closing the popup. Callers then choose which options appear with setOrderTypeMode, mark the
 * current one with setSelectOrderType, and choose an arrow side with showBelow or showAbove.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.PopupWindowU5MapSortBinding
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.service.base.proto.model.FeedOrderU5MapEntity
import com.netease.gl.service.base.proto.model.FeedOrderU5MapEntity.Companion.SORT
import java.util.EnumSet

@Suppress("LeakingThis")
class PopWindowFeedOrderU5Map(val context: Context) : SafePopupWindow() {

    private val mBinding: PopupWindowU5MapSortBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.popup_window_u5_map_sort,
            null,
            false
        )

    /**
     * When null, option taps do nothing.
     */
    var clickCallback: ((orderType: FeedOrderU5MapEntity.Companion.SORT) -> Unit)? = null

    init {
        initContent()
    }

    private fun initContent() {

        contentView = mBinding.root
        // Measuring with unspecified specs fills in the content's measured width and height before
        // the window is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        isFocusable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The key action is not checked, so a back press calls dismiss on both key down and key
        // up, and returning true consumes the event.
        contentView.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            false
        }

        mBinding.tvRecommend.setOnClickListener {
            clickCallback?.invoke(SORT.RECOMMEND)
        }
        mBinding.tvLatestPost.setOnClickListener {
            clickCallback?.invoke(SORT.POST)
        }
        mBinding.tvLatestComment.setOnClickListener {
            clickCallback?.invoke(SORT.COMMENT)
        }
        // Tapping outside the options closes the popup
        mBinding.root.setOnClickListener {
            dismiss()
        }
    }

    fun setOrderTypeMode(orderTypes: EnumSet<FeedOrderU5MapEntity.Companion.SORT>) {
        // This only ever makes options visible; any option not in the set keeps the visibility the
        // layout gives it.
        orderTypes.forEach {
            when (it) {
                SORT.RECOMMEND -> mBinding.tvRecommend.visibility = View.VISIBLE
                SORT.POST -> mBinding.tvLatestPost.visibility = View.VISIBLE
                SORT.COMMENT -> mBinding.tvLatestComment.visibility = View.VISIBLE
            }
        }
    }

    fun setSelectOrderType(selectOrderType: FeedOrderU5MapEntity.Companion.SORT) {
        // This only marks the chosen option as selected; the other options keep their current
        // selected state.
        when (selectOrderType) {
            SORT.RECOMMEND -> mBinding.tvRecommend.isSelected = true
            SORT.POST -> mBinding.tvLatestPost.isSelected = true
            SORT.COMMENT -> mBinding.tvLatestComment.isSelected = true
        }
    }

    fun showBelow() {
        mBinding.topArrow.visibility = View.VISIBLE
        mBinding.bottomArrow.visibility = View.GONE
    }

    fun showAbove() {
        mBinding.topArrow.visibility = View.GONE
        mBinding.bottomArrow.visibility = View.VISIBLE
    }
}
