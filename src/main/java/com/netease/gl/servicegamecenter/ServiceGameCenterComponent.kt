/*
 * Hooks into component attachment to initialise Sdks with the Application; detaching performs no
 * work.
 */
package com.netease.gl.servicegamecenter

import android.app.Application
import component.AppComponent

class ServiceGameCenterComponent : AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {

    }
}
