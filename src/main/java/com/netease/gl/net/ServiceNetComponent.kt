/*
 * On attach, starts this package's Sdks and then the servicenet Sdks, both with the same
 * Application.
 */
package com.netease.gl.net

import android.app.Application
import component.AppComponent

class ServiceNetComponent: AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
        com.netease.gl.servicenet.Sdks.init(application)
    }

    fun detachComponent() {

    }
}
