/*
 * Attaching to the Application initialises the static Sdks registry; detachComponent does nothing.
 */
package com.netease.debug

import android.app.Application

import component.AppComponent

class CompServiceDebug : AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {

    }
}
