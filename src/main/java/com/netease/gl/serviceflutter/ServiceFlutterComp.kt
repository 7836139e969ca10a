/*
 * Component lifecycle hook for the Flutter service: on attach it installs the component helper
 * with the application and then sets up the Flutter engine group.
 */
package com.netease.gl.serviceflutter

import android.app.Application
import com.netease.gl.serviceflutter.engine.FlutterEngineHelper
import component.ComponentHelper
import component.ComponentLifecycle

class ServiceFlutterComp : ComponentLifecycle {
    override fun attachComponent(application: Application) {
        ComponentHelper.install(application)
        FlutterEngineHelper.initEngineGroup(application)
    }

    fun detachComponent() {
    }
}
