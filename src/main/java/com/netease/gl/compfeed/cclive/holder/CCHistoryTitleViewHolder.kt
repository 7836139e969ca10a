/*
 * Binds a history-list title row: the string item becomes the title text, and a spacer's
 * visibility follows the owning adapter's edit mode.
 */
package com.netease.gl.compfeed.cclive.holder

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.cclive.adapter.CCLiveHistoryAdapter
import com.netease.gl.compfeed.databinding.ItemCcHistoryTitleBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder

class CCHistoryTitleViewHolder(
    val fragment: GLFragment,
    val adapter : CCLiveHistoryAdapter,
    parent: ViewGroup,
    layoutId: Int
) : BaseBindingViewHolder<String, ItemCcHistoryTitleBinding>(
        parent, layoutId
) {

    /**
     * Edit mode is read at bind time, so a mode change appears only after the row is rebound.
     */
    override fun onBindViewHolder(data: String?, payloads: List<Any>?) {
        mBinding.tvTitle.text = data
        // The spacer is only shown while the list is in edit mode
        mBinding.editSpace.visibility = if (adapter.isEditMode()) View.VISIBLE else View.GONE
    }
}
