/*
 * Hooks this module into the app's component lifecycle: attachComponent takes the Application and
 * forwards it to Sdks.init, unless PatchProxy reports that a patch handled the call.
 */
package com.netease.gl.serviceappwidget.component

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import component.AppComponent

class ServiceAppWidgetComponent : AppComponent {

    override fun attachComponent(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any?>(application), this, changeQuickRedirect, false, 101104, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        Sdks.init(application)
    }

    fun detachComponent() {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
