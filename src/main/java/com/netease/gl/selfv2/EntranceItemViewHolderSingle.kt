/*
 * Binds an entrance item controller to a compact single-style layout showing a name, an icon and
 * one plain red dot. convert fills the views from the controller and installs the shared click
 * listener, and onItemViewClick enters the controller's destination. Bubble tips and red-tip
 * margins do nothing in this style.
 */
package com.netease.gl.selfv2

import android.view.View

import com.netease.gl.R
import com.netease.gl.databinding.ItemSelfPageEntranceSingleBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.entrance.controller.EntranceItemController
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.ui.view.IEntranceItemViewHolder
import com.netease.ps.widget.ViewUtils

class EntranceItemViewHolderSingle(
    val binding: ItemSelfPageEntranceSingleBinding,
    private val fragment: SelfFragment,
    private val onUnShiveringClickListener: ViewUtils.OnUnShiveringClickListener,
    showed: Boolean = true
) : IEntranceItemViewHolder(showed) {

    init {
        // Tags the root with this holder so code that has only the view can get back to it.
        binding.root.setTag(R.id.my_self_entrance_view_holder, this)
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun convert(controller: EntranceItemController) {
        binding.tvEntranceName.setText(controller.config.displayName(true))

        if (controller.singleStyleIcon.isNotEmpty()) {
            GLImageLoader.build(fragment)
                .displayImage(controller.singleStyleIcon)
                .setPlaceHolder(R.drawable.ic_self_page_entrance_default)
                .setErrorPlaceHolder(controller.defaultIconRedId)
                .into(binding.ivEntranceIcon)
        } else {
            // With no single-style icon, any image request on this view is cleared and the
            // controller's default icon is set directly.
            GLImageLoader.clearRequest(binding.ivEntranceIcon)
            binding.ivEntranceIcon.setImageResource(controller.defaultIconRedId)
        }

        when {
            // All three red-dot kinds collapse into the same plain dot in this style, and the dot
            // is hidden only when none of them applies.
            controller.isShowTinyRedDot()
                    || controller.isShowTextRedDot()
                    || controller.isShowNumberRedDot() -> {
                binding.viewEntranceRedDot.visibility = View.VISIBLE
            }
            else -> binding.viewEntranceRedDot.visibility = View.GONE
        }

        binding.root.setOnClickListener(onUnShiveringClickListener)
    }

    override fun onItemViewClick(controller: EntranceItemController) {
        // Uses the root view's context to open the controller's entry.
        val context = binding.root.context
        controller.enter(context)
    }

    override fun showBubbleTip(controller: EntranceItemController) {
    }

    override fun dismissBubbleTip() {
    }

    override fun setRedTipsMarginEnd(margin: Float) {
    }

    override fun setRedTipsMarginTop(margin: Float) {
    }
}
