/*
 * On click, asks the router to open the QR code page for the current user's uid from RepoHelper;
 * nothing happens if getRouter returns null.
 */
package com.netease.gl.service.rn.lynx.util

import android.app.Activity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.rn.component.ServiceRnRouter
import com.netease.gl.serviceshare.share.ui.ActionItem

/*
* 打开个人二维码页面
* */
class QrCodeClickListener(private val context: Activity) : ActionItem.OnActionClickListener {
    override fun onClick() {
        ServiceRnRouter.getRouter()
            ?.startQrCodePageActivityForPerson(context, RepoHelper.getUid())
    }
}
