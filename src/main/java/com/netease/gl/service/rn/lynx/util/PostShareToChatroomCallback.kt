/*
 * When the U5GameMapAttachment request succeeds, this callback opens the chatroom select activity
 * through ServiceRnRouter, passing the activity, the attachment (possibly null) and 41. If the
 * router is null, nothing opens. onFailed and onException do nothing.
 */
package com.netease.gl.service.rn.lynx.util

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.rn.component.ServiceRnRouter
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment

class PostShareToChatroomCallback(val activity: GLActivity) : RequestCallback<U5GameMapAttachment> {

    override fun onSuccess(attachment: U5GameMapAttachment?) {
        val serviceH5Router = ServiceRnRouter.router
        serviceH5Router?.startChatroomSelectActivity(activity, attachment, 41)
    }

    override fun onFailed(code: Int) {

    }

    override fun onException(throwable: Throwable) {

    }
}
