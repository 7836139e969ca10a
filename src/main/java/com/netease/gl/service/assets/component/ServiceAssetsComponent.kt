package com.netease.gl.service.assets.component

import android.app.Application

import servicekit.AppComponent

class ServiceAssetsComponent : AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {
    }
}
