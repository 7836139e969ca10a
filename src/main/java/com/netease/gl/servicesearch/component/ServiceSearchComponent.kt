/*
 * Hooks the search component into application start-up: attachComponent passes the Application on
 * unless a patch handles the call, and detachComponent does nothing.
 */
package com.netease.gl.servicesearch.component

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import component.AppComponent

class ServiceSearchComponent : AppComponent {

    override fun attachComponent(application: Application) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    application
                ),
                this@ServiceSearchComponent,
                changeQuickRedirect,
                false,
                119501,
                arrayOf<Class<*>>(Application::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // This is the Sdks object from the serviceuser package, not the Sdks declared beside this
        // class.
        com.netease.gl.serviceuser.sdk.Sdks.init(application)
    }

    fun detachComponent() {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
