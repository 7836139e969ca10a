package com.netease.gl.self.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.agreement.AgreementHelper.MyTabCheckMKeyRedDotEvent
import com.netease.xcrash.Util

object MyTabRedDotRunnable : Runnable {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 83391, arrayOfNulls(
                0), Void.TYPE).isSupported) {
            return
        }
        OrderEventHelper.getInstance().toDo(MyTabCheckMKeyRedDotEvent(), Util.d(""))
    }
}
