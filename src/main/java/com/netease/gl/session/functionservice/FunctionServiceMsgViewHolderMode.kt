/*
 * Picks the avatar for a message row. Messages from a FunctionService session show the service's
 * avatar, looked up by session id in FunctionServiceDataCache. Messages from any other session use
 * the default mode's avatar logic.
 */
package com.netease.gl.session.functionservice

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase

/**
 * @description 处理功能服务号会话的头像逻辑
 **/
class FunctionServiceMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase) :
    DefaultMsgViewHolderMode(msgViewHolderBase) {
    override fun setAvatar(show: HeadImageView) {
        // When Robust's PatchProxy reports the call as supported, a loaded patch has handled it
        // and the original body is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(show), this, changeQuickRedirect, false, 129165,
                arrayOf<Class<*>>(HeadImageView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        //这里需要过滤下
        val message = msgViewHolder.message
        if (message?.sessionType == SessionTypeEnum.FunctionService) {
            // If the cache has no entry for this session id, no avatar is loaded here and the
            // default logic is not run either.
            FunctionServiceDataCache.getServiceInfo(message.sessionId)?.also {
                show.loadAvatar(it.avatar)
            }
        } else {
            super.setAvatar(show)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
