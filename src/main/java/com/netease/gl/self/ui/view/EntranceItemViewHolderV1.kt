/*
 * View holder for one entrance cell of the self page in the V1 layout. convert binds an
 * EntranceItemController to a name, an icon and at most one of three red-tip styles, and attaches
 * the click listener passed in. The holder stores itself as a tag on its root so code holding only
 * the view can reach it. A bubble tip view shared through the constructor is moved onto this
 * cell's icon when showBubbleTip runs.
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
import com.netease.gl.self.ui.SelfFragment
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

internal class EntranceItemViewHolderV1(
    val binding: ItemSelfPageEntranceBinding,
    private val fragment: SelfFragment,
    private val bubbleTipView: SelfPageBubbleTipView,
    private val onUnShiveringClickListener: ViewUtils.OnUnShiveringClickListener,
    showed: Boolean = true
) : IEntranceItemViewHolder(showed) {

    init {
        // Lets code that only has the root view, such as the click listener, get back to this
        // holder and its item.
        binding.root.setTag(R.id.my_self_entrance_view_holder, this)
    }

    override fun convert(item: EntranceItemController) {
        binding.tvEntranceName.text = item.name
        // With an icon URL, the placeholder is shown while loading and defaultIconRedId on error.
        // With no URL, any pending request is cleared first so an older load on a reused view
        // cannot replace the default icon later.
        if (item.icon.isNotEmpty()) {
            GLImageLoader.build(fragment).displayImage(item.icon).setPlaceHolder(R.drawable.ic_self_page_entrance_default)
                .setErrorPlaceHolder(item.defaultIconRedId)
                .into(binding.ivEntranceIcon)
        } else {
            GLImageLoader.clearRequest(binding.ivEntranceIcon)
            binding.ivEntranceIcon.setImageResource(item.defaultIconRedId)
        }

        // 文字标签最大字数：MkeyHomeController为4个字，其余为3个字
        binding.tvEntranceTextRedTip.filters = arrayOf(InputFilter.LengthFilter(if (item is MkeyHomeController){4}else {3}))

        // The order sets the priority: text tip, then number tip, then tiny dot. Each branch hides
        // the other two because a reused view may still show an earlier state.
        when {
            item.isShowTextRedDot() -> {
                binding.tvEntranceTextRedTip.text = item.textRedDot
                binding.tvEntranceTextRedTip.visibility = View.VISIBLE
                binding.tvEntranceNumberRedTip.visibility = View.GONE
                binding.viewEntranceRedDot.visibility = View.GONE
            }
            item.isShowNumberRedDot() -> {
                // Counts above 99 are replaced by the fixed string Util.d(""). For example, 120
                // shows that string, while 99 shows "99".
                binding.tvEntranceNumberRedTip.text = if (item.numberRedDot > 99) Util.d("") else item.numberRedDot.toString()
                binding.tvEntranceNumberRedTip.visibility = View.VISIBLE
                binding.tvEntranceTextRedTip.visibility = View.GONE
                binding.viewEntranceRedDot.visibility = View.GONE
            }
            item.isShowTinyRedDot() -> {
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
        // The same listener instance is set again on every bind.
        binding.root.setOnClickListener(onUnShiveringClickListener)
    }

    override fun getRootView(): View {
        return binding.root
    }

    /**
     * Opens the item's destination using the root view's context.
     */
    override fun onItemViewClick(item: EntranceItemController) {
        val context = binding.root.context
        item.enter(context)
    }

    /**
     * margin is in dp and is converted to px on the Space anchor that the red tips are positioned
     * against.
     */
    override fun setRedTipsMarginEnd(margin: Float) {
        (binding.spaceEntranceRedTipAnchor.layoutParams as ConstraintLayout.LayoutParams).marginEnd =
            ScreenUtil.dip2px(margin)
    }

    override fun setRedTipsMarginTop(margin: Float) {
        (binding.spaceEntranceRedTipAnchor.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            ScreenUtil.dip2px(margin)
    }

    /**
     * The bubble view is shared, so the text and the anchor are reset for this item before it is
     * shown.
     */
    override fun showBubbleTip(item: EntranceItemController) {
        bubbleTipView.tip = item.yellowBubbleTip
        bubbleTipView.setAnchor(binding.ivEntranceIcon)
        bubbleTipView.show()
    }

    override fun dismissBubbleTip() {
        bubbleTipView.hide()
    }
}
