/*
 * Handles the reply to the message-notify request sent from ScoreCommentHintSettingActivity. Every
 * outcome closes the progress dialog. Only success sets the toggle to the requested state and
 * posts two refresh events. A failure code shows a toast, and an exception does nothing else.
 */
package com.netease.gl.compfeed.creation.catalog.trending.activity

import com.netease.gl.compfeed.R
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.event.RecentContactRefreshEvent
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.system.event.SystemMsgRecentContactUpdateEvent

internal class OpenNotifyCallback(
    private val context: ScoreCommentHintSettingActivity,
    private val nextCheckState: Boolean
) : RequestCallback<Void?> {

    override fun onSuccess(param: Void?) {
        DialogMaker.dismissProgressDialog()
        // nextCheckState was computed before the request, so the icon only changes once the
        // service reports success.
        context.mBinding.ivOpenNotify.isSelected = nextCheckState
        //刷新会话列表系统消息
        EventbusUtil.post(SystemMsgRecentContactUpdateEvent(2))
        EventbusUtil.post(RecentContactRefreshEvent())
    }

    override fun onFailed(code: Int) {
        DialogMaker.dismissProgressDialog()
        // This toast is shown only for a failure code; onException below adds no message.
        ToastUtil.showLongToast(context, R.string.server_busy)
    }

    override fun onException(exception: Throwable) {
        DialogMaker.dismissProgressDialog()
    }
}
