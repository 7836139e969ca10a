/*
 * Runs after a global layout pass and caps the recycler view at the layout's measured height minus
 * a fixed dip allowance.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.view.ViewTreeObserver
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceaccount.databinding.FragmentMultiAccountBindRoleBinding

/**
 * 加载完成后重新计算recyclerview的最大高度
 */
internal class LayoutHeightListener(
    private val binding: FragmentMultiAccountBindRoleBinding,
    private val fragment: MultiAccountBindRoleFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering first makes this run once, so later layout passes don't recompute the cap.
        binding.llLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val layoutHeight = binding.llLayout.height
        val otherHeight = 182.0f
        // Converted to pixels so it matches the pixel height it is subtracted from.
        val otherSize = DisplayUtil.dip2px(fragment.context, otherHeight)
        val recyclerViewHeight = layoutHeight - otherSize
        binding.recyclerView.setMaxHeight(recyclerViewHeight)
    }

}
