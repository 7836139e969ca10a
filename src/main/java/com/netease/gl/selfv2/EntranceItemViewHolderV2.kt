/*
 * Binds an entrance item controller to the V2 layout, which shows a name, an icon, one of three
 * red-tip badges and a shared yellow bubble tip. convert sets all three badge visibilities and the
 * text filter on every branch, so a reused view keeps nothing from its last item. onItemViewClick
 * enters the controller, while showBubbleTip and dismissBubbleTip drive the single
 * SelfPageBubbleTipView passed in. The two margin setters move the anchor that the badges are
 * placed against.
 */
package com.netease.gl.selfv2

import android.text.InputFilter
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.gl.R
import com.netease.gl.databinding.ItemSelfPageEntranceV2Binding
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.entrance.controller.EntranceItemController
import com.netease.gl.self.entrance.controller.MkeyHomeController
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.ui.view.IEntranceItemViewHolder
import com.netease.gl.self.ui.view.SelfPageBubbleTipView
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

class EntranceItemViewHolderV2(
    val binding: ItemSelfPageEntranceV2Binding,
    private val fragment: SelfFragment,
    private val bubbleTipView: SelfPageBubbleTipView,
    private val onUnShiveringClickListener: ViewUtils.OnUnShiveringClickListener,
    showed: Boolean = true
) : IEntranceItemViewHolder(showed) {

    init {
        binding.root.setTag(R.id.my_self_entrance_view_holder, this)
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun convert(controller: EntranceItemController) {
        // Uses controller.name, not config.displayName as the single style does.
        binding.tvEntranceName.setText(controller.name)

        if (controller.icon.isNotEmpty()) {
            GLImageLoader.build(fragment)
                .displayImage(controller.icon)
                .setPlaceHolder(R.drawable.ic_self_page_entrance_default)
                .setErrorPlaceHolder(controller.defaultIconRedId)
                .into(binding.ivEntranceIcon)
        } else {
            GLImageLoader.clearRequest(binding.ivEntranceIcon)
            binding.ivEntranceIcon.setImageResource(controller.defaultIconRedId)
        }

        // The length filter is set before the text, so text badges are cut to 4 characters for
        // MkeyHomeController and 3 for the rest; for example, a five-letter tip shows only its
        // first three.
        binding.tvEntranceTextRedTip.filters = arrayOf(
            InputFilter.LengthFilter(if (controller is MkeyHomeController) 4 else 3)
        )
        // The order sets the priority: text tip first, then number, then tiny dot, and only the
        // first one that applies is shown.
        when {
            controller.isShowTextRedDot() -> {
                binding.tvEntranceTextRedTip.setText(controller.textRedDot)
                binding.tvEntranceTextRedTip.visibility = View.VISIBLE
                binding.tvEntranceNumberRedTip.visibility = View.GONE
                binding.viewEntranceRedDot.visibility = View.GONE
            }
            controller.isShowNumberRedDot() -> {
                binding.tvEntranceNumberRedTip.setText(
                    when {
                        // Counts above 99 show the fixed string from Util.d instead of the number,
                        // while 99 still shows "99".
                        controller.numberRedDot > 99 -> Util.d("")
                        else -> controller.numberRedDot.toString()
                    }
                )
                binding.tvEntranceNumberRedTip.visibility = View.VISIBLE
                binding.tvEntranceTextRedTip.visibility = View.GONE
                binding.viewEntranceRedDot.visibility = View.GONE
            }
            controller.isShowTinyRedDot() -> {
                binding.viewEntranceRedDot.visibility = View.VISIBLE
                binding.tvEntranceTextRedTip.visibility = View.GONE
                binding.tvEntranceNumberRedTip.visibility = View.GONE
            }
            else -> {
                binding.tvEntranceTextRedTip.visibility = View.GONE
                binding.tvEntranceNumberRedTip.visibility = View.GONE
                binding.viewEntranceRedDot.visibility = View.GONE
            }
        }
        binding.root.setOnClickListener(onUnShiveringClickListener)
    }

    override fun onItemViewClick(controller: EntranceItemController) {
        val context = binding.root.context
        controller.enter(context)
    }

    override fun showBubbleTip(controller: EntranceItemController) {
        // The tip text and the anchor are set before show, so the bubble appears at this item's
        // icon.
        bubbleTipView.tip = controller.yellowBubbleTip
        bubbleTipView.setAnchor(binding.ivEntranceIcon)
        bubbleTipView.show()
    }

    override fun dismissBubbleTip() {
        bubbleTipView.hide()
    }

    override fun setRedTipsMarginEnd(margin: Float) {
        // The cast requires the anchor's parent to be a ConstraintLayout, and the margin is given
        // in dp and converted to px.
        val params = binding.spaceEntranceRedTipAnchor.layoutParams as ConstraintLayout.LayoutParams
        params.marginEnd = ScreenUtil.dip2px(margin)
    }

    override fun setRedTipsMarginTop(margin: Float) {
        val params = binding.spaceEntranceRedTipAnchor.layoutParams as ConstraintLayout.LayoutParams
        // Applies the same dp-to-px conversion to the top margin.
        params.topMargin = ScreenUtil.dip2px(margin)
    }
}
