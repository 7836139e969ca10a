/*
 * Component hook that initializes Sdks with the application when attached; detaching does nothing.
 */
package com.netease.gl.serviceaccount.component

import android.app.Application

import component.AppComponent

class ServiceAccountComponent : AppComponent {

    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {
    }

}
