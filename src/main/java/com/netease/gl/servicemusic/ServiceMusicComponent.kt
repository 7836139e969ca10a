package com.netease.gl.servicemusic

import android.app.Application
import component.AppComponent
import component.SdkInitializer

class ServiceMusicComponent : AppComponent {
    override fun attachComponent(application: Application) {
        SdkInitializer.initialize(application)
    }

    fun detachComponent() {
    }
}
