/*
 * An application component whose attach step initializes the shared SDK references in Sdks; its
 * detach step does nothing.
 */
package com.netease.gl.servicepush

import android.app.Application

import component.AppComponent

class ServicePushComponent : AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {

    }
}
