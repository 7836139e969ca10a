/*
 * Registers the h5 component: the annotation binds ServiceH5SdkImp as its ServiceH5Sdk
 * implementation, and attaching initializes both Sdks objects with the application.
 */
package com.netease.gl.serviceh5.component

import android.app.Application
import com.plugin.component.IComponent
import com.plugin.component.anno.AutoInjectComponent

@AutoInjectComponent(impl = ServiceH5SdkImp::class)
class ServiceH5Component : IComponent {
    /**
     * Sdks is initialized before the serviceh5.sdk hub; detachComponent does nothing.
     */
    override fun attachComponent(application: Application) {
        Sdks.init(application)
        com.netease.gl.serviceh5.sdk.Sdks.init(application)
    }

    override fun detachComponent() {
    }
}
