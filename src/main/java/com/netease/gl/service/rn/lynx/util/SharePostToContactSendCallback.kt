/*
 * Forward-dialog send callback that reports a contact share back through OnShareParams and logs it
 * with LynxShareUtil.traceShareEvent. Each trace uses its own Util.d label and passes whether the
 * share item type is 2. onAfterSend and onCancelSend set socialNetwork to 7 on a present share
 * object, with state true after a send and false on cancel, then call onSuccess.
 */
package com.netease.gl.service.rn.lynx.util

import androidx.fragment.app.FragmentActivity
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceh5.share.OnShareParams
import com.netease.gl.serviceim.api.IForwardDialogHelper
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.xcrash.Util

class SharePostToContactSendCallback(val onShareParams: OnShareParams, val activity: FragmentActivity, val url: String, val shareItem: ShareItem) : IForwardDialogHelper.SendCallback {

    override fun onAfterSend(message: IMMessage): Boolean {
        if (onShareParams.share != null) {
            onShareParams.share.socialNetwork = 7
            onShareParams.share.state = true
            onShareParams.onSuccess()
        }
        LynxShareUtil.traceShareEvent(activity, url, shareItem.type == 2, Util.d(""))
        // false is returned after every send, whether or not a share object was present.
        return false
    }

    override fun onCancelSend() {
        if(onShareParams.share != null){
            onShareParams.share.socialNetwork = 7
            onShareParams.share.state = false
            onShareParams.onSuccess()
            // Unlike in onAfterSend, the trace here sits inside the null check, so a cancel
            // without a share object is not logged.
            LynxShareUtil.traceShareEvent(activity, url, shareItem.type == 2, Util.d(""))
        }
    }

    override fun onFail() {
        // onFail and onSuccess only trace, and leave the share object unchanged.
        LynxShareUtil.traceShareEvent(activity, url, shareItem.type == 2, Util.d(""))
    }

    override fun onSuccess() {
        LynxShareUtil.traceShareEvent(activity, url, shareItem.type == 2, Util.d(""))
    }
}
