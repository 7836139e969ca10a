/*
 * Application component for this module; attach and detach both have empty bodies.
 */
package com.netease.gl.serviceupdate

import android.app.Application

import component.AppComponent

class ServiceUpdateComponent : AppComponent {

    override fun attachComponent(application: Application) {
    }

    fun detachComponent() {
    }
}
