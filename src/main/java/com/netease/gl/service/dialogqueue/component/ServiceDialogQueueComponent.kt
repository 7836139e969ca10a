/*
 * Application-level entry point that sets up the dialog queue's dependencies when the component is
 * attached.
 */
package com.netease.gl.service.dialogqueue.component

import android.app.Application
import component.AppComponent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ServiceDialogQueueComponent : AppComponent {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun attachComponent(application: Application) {
        if (PatchProxy.proxy(arrayOf(application), this, changeQuickRedirect, false, 94386, arrayOf(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        // The config module's Sdks is initialized first, then this package's Sdks, whose init
        // looks up ServiceConfigSdk.
        com.netease.gl.serviceconfig.Sdks.init(application)
        Sdks.init(application)
    }

    fun detachComponent() {

    }
}
