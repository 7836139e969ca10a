package com.netease.gl.serviceqrcode.component

import android.app.Application

import component.AppComponent

class ServiceQrcodeComponent : AppComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    override fun detachComponent() {
    }
}
