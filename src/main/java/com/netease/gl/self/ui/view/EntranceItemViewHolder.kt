/*
 * Binds one self-page entrance controller to its row view by setting the name, the icon, at most
 * one red badge and the click listener. `convert` does the binding. `onItemViewClick` passes the
 * row's context to the controller's `enter`. `showBubbleTip` and `dismissBubbleTip` drive the
 * injected `bubbleTipView`, which is anchored to this row's icon when shown. The two margin
 * setters adjust the layout params of the red-tip anchor space, converting dp values to pixels.
 */
package com.netease.gl.self.ui.view

import android.text.InputFilter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.R
import com.netease.gl.databinding.ItemSelfPageEntranceBinding
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.entrance.controller.EntranceItemController
import com.netease.gl.self.entrance.controller.MkeyHomeController
import com.netease.gl.selfv2.SelfFragmentV2
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

class EntranceItemViewHolder(
    val binding: ItemSelfPageEntranceBinding,
    private val fragment: SelfFragmentV2,
    private val bubbleTipView: SelfPageBubbleTipView,
    private val onUnShiveringClickListener: ViewUtils.OnUnShiveringClickListener,
    var showed: Boolean = true,
) {
    fun convert(controller: EntranceItemController) {
        //描述
        binding.tvEntranceName.text = controller.name
        //图标
        if (controller.icon.isNotEmpty()) {
            // A non-empty icon URL is loaded asynchronously, showing the generic entrance
            // placeholder while loading and the controller's own default icon if loading fails.
            GLImageLoader.build(fragment)
                .displayImage(controller.icon)
                .setPlaceHolder(R.drawable.ic_self_page_entrance_default)
                .setErrorPlaceHolder(controller.defaultIconRedId)
                .into(binding.ivEntranceIcon)
        } else {
            // Clears any earlier load request on this image view so that it cannot later replace
            // the default icon set on the next line.
            GLImageLoader.clearRequest(binding.ivEntranceIcon)
            binding.ivEntranceIcon.setImageResource(controller.defaultIconRedId)
        }
        //文字红点提示
        binding.tvEntranceTextRedTip.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(if (controller is MkeyHomeController) 4 else 3))
        //入口红点提示
        //只能有一种红点展示，优先级：文字 > 数字 > 小圆点
        if (controller.isShowTextRedDot()) { //文本红点
            // Every branch sets all three badge views, so exactly one badge or none is visible,
            // whatever the row showed before.
            binding.tvEntranceTextRedTip.text = controller.textRedDot
            binding.tvEntranceTextRedTip.visibility = View.VISIBLE
            binding.tvEntranceNumberRedTip.visibility = View.GONE
            binding.viewEntranceRedDot.visibility = View.GONE
        } else if (controller.isShowNumberRedDot()) { //数字红点
            // Counts above 99 show a fixed substitute text instead of the number: 120 gets the
            // substitute, while 42 shows "42".
            binding.tvEntranceNumberRedTip.text =
                if (controller.numberRedDot > 99) Util.d("") else controller.numberRedDot.toString()
            binding.tvEntranceNumberRedTip.visibility = View.VISIBLE
            binding.tvEntranceTextRedTip.visibility = View.GONE
            binding.viewEntranceRedDot.visibility = View.GONE
        } else if (controller.isShowTinyRedDot()) { //小圆点红点
            binding.viewEntranceRedDot.visibility = View.VISIBLE
            binding.tvEntranceTextRedTip.visibility = View.GONE
            binding.tvEntranceNumberRedTip.visibility = View.GONE
        } else {
            // When the controller asks for no badge, all three badge views are hidden.
            binding.tvEntranceTextRedTip.visibility = View.GONE
            binding.tvEntranceNumberRedTip.visibility = View.GONE
            binding.viewEntranceRedDot.visibility = View.GONE
        }
        // The listener is set on the whole row on every bind.
        binding.root.setOnClickListener(onUnShiveringClickListener)

    }

    fun dismissBubbleTip() {
        bubbleTipView.hide()
    }

    fun onItemViewClick(controller: EntranceItemController) {
        controller.enter(binding.root.context)
    }

    fun setRedTipsMarginEnd(marginEndDp: Float) {
        val constraintLayoutParam =
            binding.spaceEntranceRedTipAnchor.layoutParams as ConstraintLayout.LayoutParams
        // The dp value is converted to pixels with ScreenUtil, and the params object is changed in
        // place.
        constraintLayoutParam.marginEnd = ScreenUtil.dip2px(marginEndDp)
    }

    fun setRedTipsMarginTop(marginTopDp: Float) {
        val constraintLayoutParam =
            binding.spaceEntranceRedTipAnchor.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParam.topMargin = ScreenUtil.dip2px(marginTopDp)
    }

    fun showBubbleTip(controller: EntranceItemController) {
        // The tip text comes from the controller and must be set before anchoring and showing.
        bubbleTipView.tip = controller.yellowBubbleTip
        bubbleTipView.setAnchor(binding.ivEntranceIcon)
        bubbleTipView.show()
    }
}
