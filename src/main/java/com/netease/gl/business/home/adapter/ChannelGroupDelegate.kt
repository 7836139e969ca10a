/*
 * Adapter delegate that builds a ChannelHolder, inflated from item_channel with the group holder's
 * context, for each item of a channel group's inner list. Every item reports view type 0, so all
 * items share that one layout and holder.
 */
package com.netease.gl.business.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemChannelBinding
import com.netease.gl.serviceim.business.chatroom.model.MessageData

class ChannelGroupDelegate(
    private val adapter: ChatroomMessageAdapter,
    private val holder: ChatroomMessageAdapter.ChannelGroupHolder
) : BaseDelegate<MessageData>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        // The view is not attached to the parent on inflation, because the RecyclerView adds it
        // itself.
        return adapter.ChannelHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(holder.context),
                R.layout.item_channel,
                parent,
                false
            ) as ItemChannelBinding
        )
    }

    override fun getItemViewType(data: MessageData, position: Int): Int {
        return 0
    }
}
