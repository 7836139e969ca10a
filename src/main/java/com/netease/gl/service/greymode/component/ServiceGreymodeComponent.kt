/*
 * Component hook: attaching it to the application fills the module's shared SDK references through
 * Sdks.init.
 */
package com.netease.gl.service.greymode.component

import android.app.Application
import component.AppComponent

class ServiceGreymodeComponent : AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {

    }
}
