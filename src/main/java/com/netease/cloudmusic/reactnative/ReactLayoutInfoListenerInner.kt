/*
 * Forwards child draw and layout callbacks to the host's LCP controller. The host is held only
 * weakly, so once it is collected or has no controller, the callbacks do nothing.
 */
package com.netease.cloudmusic.reactnative

import android.view.View
import com.facebook.react.ReactInstanceManager
import java.lang.ref.WeakReference

class ReactLayoutInfoListenerInner(rnHost: RNHost) : ReactInstanceManager.l_2 {

    val referenceHost: WeakReference<RNHost> = WeakReference(rnHost)

    override fun onChildDraw(view: View?, extraInfo: Map<Any, Any>) {
        referenceHost.get()?.getLcpController()?.pushLcpView(view, extraInfo)
    }

    override fun onChildLayout(view: View?, extraInfo: Map<Any, Any>) {
        referenceHost.get()?.getLcpController()?.pushLayoutView(view, extraInfo)
    }
}
