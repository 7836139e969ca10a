/*
 * Builds a two-section member list: update() resets the adapter and adds a title row, then member
 * rows for the bound list, then a second title row and member rows for the unbound list. The
 * delegate registered in init turns view type 1 into a title holder. Every other type becomes a
 * member holder, which gets the view model, the member-click callback and the current share
 * callback. The share callback is read each time a holder is created, so replacing it only reaches
 * holders built after the change.
 */
package com.netease.gl.business.chatroom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.viewholder.GuildMemberViewHolder
import com.netease.gl.business.chatroom.viewholder.MemberTitleViewHolder
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemMemberBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.chatroom.model.ChatroomGuildMember
import com.netease.xcrash.Util

class GuildMemberAdapter(
    val viewModel: ChatroomMemberBaseVM,
    val glFragment: GLFragment? = null,
    val onMemberClicked: ((Boolean, Boolean, String) -> Unit)? = null,
    onShareClicked: ((ChatroomGuildMember) -> Unit)
) :
    AdvancedAdapter() {
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2

        /**
         * Static hook passed to each PatchProxy.proxy call in this class. When a call reports
         * isSupported, the method returns without running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Handed to each member holder when that holder is created. The setter defers to the patch
     * proxy and skips the assignment when the proxy reports the call as handled.
     */
    var onShareClicked: ((ChatroomGuildMember) -> Unit) = onShareClicked
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 2878, arrayOf(Function1::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    init {
        setDelegate(object : AdvancedDelegate() {
            // viewType 1 matches TYPE_TITLE. Any other value, including TYPE_ITEM, falls through
            // to the member branch.
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> =
                if (viewType == 1) {
                    MemberTitleViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent?.context),
                            R.layout.item_member_title,
                            parent,
                            false
                        )
                    )
                } else {
                    GuildMemberViewHolder(
                        ItemMemberBinding.inflate(
                            LayoutInflater.from(parent?.context),
                            parent,
                            false
                        ), viewModel, onMemberClicked, this@GuildMemberAdapter.onShareClicked
                    )
                }
        })
    }

    fun update(bindList: List<ChatroomGuildMember>, unbindList: List<ChatroomGuildMember>) {
        if (PatchProxy.proxy(arrayOf(bindList, unbindList), this, changeQuickRedirect, false, 2879, arrayOf(List::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        // Example: 3 bound and 2 unbound members give 7 rows in this order: title, 3 items, title,
        // 2 items. Each title's data is a string that ends with its section's count.
        clear()
        add(TYPE_TITLE, Util.d("") + bindList.size + "")
        bindList.forEach {
            add(TYPE_ITEM, it)
        }
        add(TYPE_TITLE, Util.d("") + unbindList.size + ")")
        unbindList.forEach {
            add(TYPE_ITEM, it)
        }
        notifyDataSetChanged()
    }
}
