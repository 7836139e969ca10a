/*
 * Component entry point: attaching it initializes Sdks with the application; detaching does
 * nothing.
 */
package com.netease.gl.serviceoauth

import android.app.Application
import component.AppComponent

class ServiceOAuthComponent : AppComponent {

    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }


    fun detachComponent() {
    }

}
