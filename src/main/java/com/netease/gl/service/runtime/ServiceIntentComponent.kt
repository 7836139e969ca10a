package com.netease.gl.service.runtime

import android.app.Application
import component.AppComponent

class ServiceIntentComponent : AppComponent {

    override fun attachComponent(application: Application) {
        // Intent handling needs no setup at attach time
    }

    fun detachComponent() {}
}
