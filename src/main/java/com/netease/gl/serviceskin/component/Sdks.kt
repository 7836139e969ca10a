/*
 * Single entry point that passes the application to ComponentManager for initialization.
 */
package com.netease.gl.serviceskin.component

import android.app.Application

import com.plugin.component.ComponentManager

internal object Sdks {
    @JvmStatic
    fun init(application: Application) {
        ComponentManager.init(application)
    }
}
