/*
 * Component entry point whose attach step initializes Sdks with the application; detaching does
 * nothing.
 */
package com.netease.gl.service.base.componnet

import android.app.Application
import component.ServiceComponent

class ServiceBaseComponent : ServiceComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {
    }
}
