/*
 * Registers a privacy app component whose attach and detach hooks have empty bodies.
 */
package com.netease.gl.service.privacy.component

import android.app.Application

import component.AppComponent

class ServicePrivacyComponent : AppComponent {
    fun detachComponent() {

    }

    override fun attachComponent(application: Application) {
    }

}
