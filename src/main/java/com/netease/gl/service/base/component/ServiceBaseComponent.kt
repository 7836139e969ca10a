/*
 * Starts both SDK groups when the application component attaches, BaseSdks first and then Sdks;
 * detaching does nothing.
 */
package com.netease.gl.service.base.component

import android.app.Application
import com.netease.gl.service.base.componnet.Sdks
import component.AppComponent

class ServiceBaseComponent : AppComponent {
    override fun attachComponent(application: Application) {
        BaseSdks.init(application)
        Sdks.init(application)
    }

    fun detachComponent() {

    }
}
