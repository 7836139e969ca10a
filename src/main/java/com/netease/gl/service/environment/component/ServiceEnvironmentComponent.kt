/*
 * Component attach hook that runs Sdks.init, which must happen before BlockReportUtils can send
 * events.
 */
package com.netease.gl.service.environment.component

import android.app.Application

import component.AppComponent

class ServiceEnvironmentComponent : AppComponent {

    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {
    }
}
