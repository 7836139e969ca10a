/*
 * Binds a string title into a list row's text view, using the view binding's root as the holder's
 * view.
 */
package com.netease.gl.business.chatroom.viewholder

import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.databinding.ItemMemberTitleBinding

class MemberTitleViewHolder(val binding: ItemMemberTitleBinding) : BaseViewHolder<String>(binding.root) {

    override fun findViews() {
    }

    override fun onBindViewHolder(data: String?, payloads: List<Any>) {
        // Null data returns early, so the text view keeps whatever text it last showed.
        binding.tvTitle.text = data ?: return
    }
}
