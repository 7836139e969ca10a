/*
 * Hooks the setting component into app startup: attaching initializes Sdks with the Application,
 * while detaching does nothing.
 */
package com.netease.gl.compsetting.compoent

import android.app.Application

import com.netease.gl.compsetting.Sdks

import component.AppComponent

class CompSettingComponent : AppComponent {

    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {}
}
