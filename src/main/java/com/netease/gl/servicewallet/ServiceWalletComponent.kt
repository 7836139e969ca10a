/*
 * Hooks the wallet module into app startup: attaching initializes Sdks with the application, and
 * detaching does nothing.
 */
package com.netease.gl.servicewallet

import android.app.Application
import com.netease.gl.servicewallet.sdks.Sdks
import component.AppComponent

class ServiceWalletComponent : AppComponent {

    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {
    }
}
