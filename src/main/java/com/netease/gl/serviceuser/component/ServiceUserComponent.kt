/*
 * Hooks this module into the app's component lifecycle: attachComponent initializes the sdk
 * package's Sdks object and then this package's Sdks, passing both the same Application.
 */
package com.netease.gl.serviceuser.component

import android.app.Application

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import component.AppComponent

class ServiceUserComponent : AppComponent {

    override fun attachComponent(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(application), this, changeQuickRedirect, false, 123808, arrayOf<Class<*>>(Application::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }

        // Fully qualified because both packages declare an object named Sdks. The unqualified call
        // below resolves to this package's Sdks.
        com.netease.gl.serviceuser.sdk.Sdks.init(application)
        Sdks.init(application)
    }


    fun detachComponent() {

    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
