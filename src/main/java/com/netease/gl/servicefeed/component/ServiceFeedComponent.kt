/*
 * Joins the component startup: attaching initializes the feed SDK's Sdks and then this package's
 * Sdks with the same Application, unless a patch handles the call.
 */
package com.netease.gl.servicefeed.component

import android.app.Application

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import component.AppComponent

class ServiceFeedComponent : AppComponent {

    override fun attachComponent(application: Application) {
        if (PatchProxy.proxy(arrayOf(application as Any), this, changeQuickRedirect, false, 103080, arrayOf(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        com.netease.gl.servicefeed.sdk.Sdks.init(application)
        Sdks.init(application)
    }

    fun detachComponent() {}
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
