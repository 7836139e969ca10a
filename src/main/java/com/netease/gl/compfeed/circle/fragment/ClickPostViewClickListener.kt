/*
 * Shared singleton click handler. It logs the click with ViewClickTracker, then posts a
 * ClickPostViewEvent on the event bus, so listeners react without holding a reference to the
 * clicked view.
 */
package com.netease.gl.compfeed.circle.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.event.ClickPostViewEvent
import com.netease.gl.glbase.util.EventbusUtil
import tracking.ViewClickTracker

object ClickPostViewClickListener : View.OnClickListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(v: View?) {
        ViewClickTracker.track(v)
       // When the proxy reports isSupported, the handler returns before posting the event.
       if(PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect,false, 16996, arrayOf<Class<*>>(View::class.java),Void.TYPE).isSupported){
           return
       }
        EventbusUtil.post(ClickPostViewEvent())
    }
}
