/*
 * Component entry point: attaching runs Sdks.init with the Application, and detaching does
 * nothing.
 */
package com.netease.gl.serviceadmin.component

import android.app.Application

import com.netease.gl.serviceadmin.admin.sdk.Sdks

import component.AppComponent

class ServiceAdminComponent:AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {
    }

}
