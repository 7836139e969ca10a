/*
 * Attaching this component runs Sdks.init with the application, and detaching does nothing.
 */
package com.netease.gl.service.cg.component

import android.app.Application
import component.AppComponent

class ServiceZennoRioComponent: AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }
    fun detachComponent() {
    }
}
