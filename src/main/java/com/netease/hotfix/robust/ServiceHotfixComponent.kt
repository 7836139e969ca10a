/*
 * Component entry point: attaching initializes Sdks with the application, and detaching does
 * nothing.
 */
package com.netease.hotfix.robust

import android.app.Application
import com.plugin.component.IComponent

class ServiceHotfixComponent: IComponent {

    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    override fun detachComponent() {

    }

}
