/*
 * Initializes Sdks with the Application when the app attaches this component.
 */
package com.netease.gl.compfeed.component

import android.app.Application
import component.AppComponent

class CompFeed: AppComponent {
    override fun attachComponent(app: Application) {
        Sdks.init(app)
    }

    fun detachComponent() {
    }
}
