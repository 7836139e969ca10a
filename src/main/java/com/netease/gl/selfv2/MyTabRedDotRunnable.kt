/*
 * A shared Runnable that, each time it runs, hands a new MyTabCheckMKeyRedDotEvent and a string
 * from Util.d to the OrderEventHelper singleton.
 */
package com.netease.gl.selfv2

import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.agreement.AgreementHelper.MyTabCheckMKeyRedDotEvent
import com.netease.xcrash.Util

object MyTabRedDotRunnable : Runnable {

    override fun run() {
        OrderEventHelper.getInstance().toDo(MyTabCheckMKeyRedDotEvent(), Util.d(""))
    }
}
