/*
 * Attaching this component runs Sdks.init, making the config SDK available; detaching does
 * nothing.
 */
package com.netease.gl.service.assets.component

import android.app.Application

import component.AppComponent

class ServiceAssetsComponent : AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {
    }
}
