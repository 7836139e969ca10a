/*
 * Hooks this module into the component framework: attaching initialises Sdks, while detaching does
 * nothing.
 */
package com.netease.gl.servicemedia.component

import android.app.Application
import component.AppComponent

class ServiceMediaComponent : AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {
    }
}
