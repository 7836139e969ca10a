/*
 * Styles service-account message rows. Time text gets the function_service_time color, and avatars
 * for FunctionService sessions come from FunctionServiceInfoStore by session id.
 */
package com.netease.gl.session.functionservice

import androidx.core.content.ContextCompat
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.im.R
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import delegate.BaseMsgViewHolderDelegate

class FunctionServiceViewHolder(msgViewHolderBase: MsgViewHolderBase) : BaseMsgViewHolderDelegate(msgViewHolderBase) {

    override fun applyTimeStyle() {
        val timeTextView = msgViewHolderBase.timeTextView
        timeTextView.setTextColor(ContextCompat.getColor(timeTextView.context, R.color.function_service_time))
    }

    override fun loadHeadImage(show: HeadImageView) {
        val message = msgViewHolderBase.message
        // Other session types use the base avatar loading. A service session with no stored info
        // loads no avatar here.
        if (message?.sessionType == SessionTypeEnum.FunctionService) {
            FunctionServiceInfoStore.getServiceInfo(message.sessionId)
                ?.let { show.loadAvatar(it.avatar) }
        } else super.loadHeadImage(show)
    }
}
