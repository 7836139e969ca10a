/*
 * Component entry point. Attaching initialises Sdks with the application, and detaching does
 * nothing.
 */
package com.netease.gl.service.performance.component

import android.app.Application
import component.AppComponent

/**
 * Service性能模块
 */

class ServicePerformanceComponent : AppComponent{
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {

    }
}
