/*
 * Shows a single section heading, inflating item_group_manager_title and writing the bound String
 * into its tvTitle view.
 */
package com.netease.gl.compfeed.group.managerlist

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemGroupManagerTitleBinding
import com.netease.gl.service.base.list.BaseBindingViewHolder

class GroupManagerTitleViewHolder(parent: ViewGroup?, layoutId: Int) : BaseBindingViewHolder<String, ItemGroupManagerTitleBinding>(parent, layoutId){
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup?): GroupManagerTitleViewHolder {
            return GroupManagerTitleViewHolder(parent, R.layout.item_group_manager_title)
        }
    }

    /**
     * The binding is cast to the title binding type, and a null data value is passed straight
     * through to the text.
     */
    override fun onBindViewHolder(data: String?, payloads: MutableList<Any>?) {
        (mBinding as ItemGroupManagerTitleBinding).tvTitle.text = data
    }
}
