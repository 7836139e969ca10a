/*
 * Implements AppComponent: attachComponent initialises the serviceconfig Sdks and then this
 * package's Sdks with the same application, and detachComponent does nothing.
 */
package com.netease.gl.service.config.component

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import component.AppComponent

class ServiceConfigComponent : AppComponent {
    override fun attachComponent(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(application), this, changeQuickRedirect, false, 94191, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return;
        }
        // Two different classes named Sdks are started here, and the fully qualified one runs
        // first.
        com.netease.gl.serviceconfig.Sdks.init(application);
        Sdks.init(application);
    }

    /**
     * 插件不需要有退出的动作
     */
    fun detachComponent() {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
