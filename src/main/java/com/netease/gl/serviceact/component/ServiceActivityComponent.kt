/*
 * Hooks the component into app startup: attaching initializes Sdks with the application, while
 * detaching does nothing.
 */
package com.netease.gl.serviceact.component

import android.app.Application
import com.netease.gl.serviceact.sdk.Sdks
import component.AppComponent

class ServiceActivityComponent : AppComponent {

    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {

    }

}
