/*
 * A component whose attach and detach hooks do nothing.
 */
package com.netease.gl.service.runtime

import android.app.Application
import component.AppComponent

class ServiceCacheComponent : AppComponent {

    override fun attachComponent(application: Application) {
    }

    fun detachComponent() {}
}
