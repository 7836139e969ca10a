package com.netease.gl.session.functionservice

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.module.Container

@Keep
class FunctionServiceMsgAdapter(
    recyclerView: RecyclerView,
    data: MutableList<IMMessage>,
    container: Container
) : MsgAdapter(recyclerView, data, container) {

    @Keep
    override fun getMsgViewHolderMode(holderBase: MsgViewHolderBase): MsgViewHolderMode {
        return FunctionServiceMsgViewHolderMode(holderBase)
    }

    // MsgAdapter extends its base raw: overriding the holder-typed method here lets Kotlin emit the one
    // onViewRecycled(RecyclerView.ViewHolder) bridge instead of inheriting two methods of that signature.
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }
}
