/*
 * Runs the SDK setup when the component attaches; detaching does nothing.
 */
package com.netease.gl.servicecbg

import android.app.Application
import component.AppComponent

class ServiceCbgComponent : AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {
    }
}
