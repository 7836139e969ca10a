/*
 * Handles the attachment request made before sharing to a contact. A null attachment shows a toast
 * and stops there. A present attachment is handed, together with the activity, share item, Lynx
 * share params and url, to LynxShareUtil._sharePostToContact. onFailed and onException do nothing.
 */
package com.netease.gl.service.rn.lynx.util

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.rn.lynx.module.OnLynxShareParams
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.xcrash.Util

class PostShareToContactCallback(val activity: GLActivity, val shareItem: ShareItem, val onShareParams: OnLynxShareParams, val url: String)
    : RequestCallback<U5GameMapAttachment> {

    override fun onSuccess(gameMapAttachment: U5GameMapAttachment?) {
        // This null branch still arrives through onSuccess, meaning the request completed but
        // returned no attachment to send.
        if(gameMapAttachment == null){
            ToastUtil.makeToast(activity, Util.d(""))
        } else {
            LynxShareUtil._sharePostToContact(activity, shareItem, onShareParams, url, gameMapAttachment)
        }
    }

    override fun onFailed(code: Int) {

    }

    override fun onException(throwable: Throwable) {

    }
}
