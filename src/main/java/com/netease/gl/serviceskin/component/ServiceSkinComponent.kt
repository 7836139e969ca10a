/*
 * Component hook: attaching forwards the application to Sdks.init, and detaching does nothing.
 */
package com.netease.gl.serviceskin.component

import android.app.Application

import component.AppComponent

class ServiceSkinComponent : AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {

    }
}
