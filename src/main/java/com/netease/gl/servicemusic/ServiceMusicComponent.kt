/*
 * Component entry point: attaching it initializes ComponentManager with the application, and
 * detaching does nothing.
 */
package com.netease.gl.servicemusic

import android.app.Application
import component.AppComponent
import com.plugin.component.ComponentManager

class ServiceMusicComponent : AppComponent {
    override fun attachComponent(application: Application) {
        ComponentManager.init(application)
    }

    fun detachComponent() {
    }
}
