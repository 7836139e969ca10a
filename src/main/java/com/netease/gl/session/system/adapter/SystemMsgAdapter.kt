package com.netease.gl.session.system.adapter

import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.system.adapter.mode.SystemMsgViewHolderMode

class SystemMsgAdapter(recyclerView: RecyclerView?, data: List<IMMessage>?, container: Container?) :
    MsgAdapter(recyclerView, data, container) {
    override fun getMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase): MsgViewHolderMode {
        return SystemMsgViewHolderMode(msgViewHolderBase)
    }

    // MsgAdapter extends its base raw: overriding the holder-typed method here lets Kotlin emit the one
    // onViewRecycled(RecyclerView.ViewHolder) bridge instead of inheriting two methods of that signature.
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }
}
