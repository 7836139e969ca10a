/*
 * An app component that runs Sdks.init with the application when attached; detaching does nothing.
 */
package com.netease.gl.service.runtime

import android.app.Application
import component.AppComponent

class ServiceRuntimeComponent : AppComponent {

    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {}
}
