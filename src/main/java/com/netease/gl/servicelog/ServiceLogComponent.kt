/*
 * Implements the AppComponent contract for the service-log module, receiving the Application on
 * attach.
 */
package com.netease.gl.servicelog

import android.app.Application
import component.AppComponent

class ServiceLogComponent : AppComponent {

    override fun attachComponent(application: Application) {
    }

    fun detachComponent() {
    }
}
