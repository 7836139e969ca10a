/*
 * Supplies the message list of the bot P2P session. It reuses MsgAdapter for data and binding and
 * changes only which view-holder mode each message holder gets, handing out
 * BotP2PMsgViewHolderMode. Each overridable step first asks PatchProxy, through
 * changeQuickRedirect, whether a replacement result is registered.
 */
package com.netease.gl.session.botp2p.adapter

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.botp2p.adapter.mode.BotP2PMsgViewHolderMode

class BotP2PMessageAdapter constructor(
    recyclerView: RecyclerView?,
    data: MutableList<IMMessage?>?,
    container: Container?
) : MsgAdapter(recyclerView, data, container) {

    /**
     * Shared by all instances and handed to PatchProxy.proxy by each method; PatchProxy consults
     * it to decide whether isSupported is true.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getMsgViewHolderMode(viewHolder: MsgViewHolderBase): MsgViewHolderMode {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(viewHolder), this,
            BotP2PMessageAdapter.changeQuickRedirect, false, 127965,
            arrayOf(MsgViewHolderBase::class.java),
            MsgViewHolderMode::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MsgViewHolderMode
        }
        // Each call wraps the given holder in a new mode object, so nothing is cached per holder.
        return BotP2PMsgViewHolderMode(viewHolder)
    }

    // MsgAdapter extends its base raw: overriding the holder-typed method here lets Kotlin emit the one
    // onViewRecycled(RecyclerView.ViewHolder) bridge instead of inheriting two methods of that signature.
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }
}
