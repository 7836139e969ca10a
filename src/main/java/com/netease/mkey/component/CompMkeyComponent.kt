/*
 * Runs Sdks.init with the application when this component is attached, while detaching does
 * nothing.
 */
package com.netease.mkey.component

import android.app.Application
import component.AppComponent

class CompMkeyComponent : AppComponent {

    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    fun detachComponent() {

    }
}
