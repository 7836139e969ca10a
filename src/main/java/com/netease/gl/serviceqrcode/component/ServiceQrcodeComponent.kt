/*
 * Attaching this component fills the shared Sdks fields from the application.
 */
package com.netease.gl.serviceqrcode.component

import android.app.Application

import com.plugin.component.IComponent

class ServiceQrcodeComponent : IComponent {
    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    /**
     * Leaves the Sdks fields assigned.
     */
    override fun detachComponent() {
    }
}
