/*
 * Shows one load-state widget row driven by a MkeyLoadItem. findViews registers, for each state
 * code, the image, action text and state text the widget shows. onBindViewHolder then switches the
 * widget to the item's state and, when the item has a tip, first replaces that state's text with
 * it. The widget's action click is forwarded to the row's own click.
 */
package com.netease.mkey.gl.adapter.holder

import android.text.TextUtils
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.mkey.R
import com.netease.mkey.databinding.ItemMkeyLoadBinding

class MkeyLoadHolder(parent: ViewGroup) :
    BaseViewHolder<MkeyLoadItem?>(parent, R.layout.item_mkey_load) {
    private val mBinding by lazy { ItemMkeyLoadBinding.bind(itemView) }
    override fun findViews() {
        mBinding.loadView.isClickable = false
        mBinding.loadView.isFocusable = false
        // State 4 gets an image and the text "暂无数据" but no action text, while states 8 and 16 both
        // get a retry action; state 4 is the one MkeyOnlineRoleAdapter uses when no roles remain.
        mBinding.loadView.putImageRes(8, R.drawable.pic_defeat)
        mBinding.loadView.putImageRes(4, R.drawable.pic_nothing)
        mBinding.loadView.putImageRes(16, R.drawable.pic_net_error)
        mBinding.loadView.putActionText(8, R.string.retry)
        mBinding.loadView.putActionText(16, R.string.retry)
        mBinding.loadView.putStateText(16, R.string.not_net_tip)
        mBinding.loadView.putStateText(8, R.string.server_busy)
        mBinding.loadView.putStateText(4, "暂无数据")
    }

    override fun onBindViewHolder(data: MkeyLoadItem?, payloads: MutableList<Any>) {
        data?.run {
            // A non-empty tip replaces the text for this state before the switch; a null or empty
            // tip keeps the text already registered.
            if (!TextUtils.isEmpty(tip)) {
                mBinding.loadView.putStateText(state, tip)
            }
            mBinding.loadView.onStateChanged(state)
            // The action performs a click on itemView, so retry is handled by whatever click
            // handling the row has, not by this holder.
            mBinding.loadView.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
                override fun onActionClicked(action: Int) {
                    itemView.performClick()
                }
            })
        }
    }
}
