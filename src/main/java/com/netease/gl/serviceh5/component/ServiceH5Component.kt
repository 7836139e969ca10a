package com.netease.gl.serviceh5.component

import android.app.Application
import com.plugin.component.IComponent
import com.plugin.component.anno.AutoInjectComponent
import startup.AppInitializer

/**
 * ServiceH5SdkImp is injected as this component's implementation.
 */
@AutoInjectComponent(impl = ServiceH5SdkImp::class)
class ServiceH5Component : IComponent {
    /**
     * Sdks is initialized before AppInitializer; detachComponent does nothing.
     */
    override fun attachComponent(application: Application) {
        Sdks.init(application)
        AppInitializer.initialize(application)
    }

    override fun detachComponent() {
    }
}
